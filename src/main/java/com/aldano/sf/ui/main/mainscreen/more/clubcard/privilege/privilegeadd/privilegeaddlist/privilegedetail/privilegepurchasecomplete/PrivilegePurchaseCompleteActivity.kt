/*
 * Shows the result screen after a privilege is bought or sent as a gift, picking header, texts and
 * button styles from the intent extras. When the buyer keeps a gift, a loading overlay stays up
 * until the presenter calls showChooseCinemaButton with a card number, which wires the branch
 * button to a reward web page and hides the overlay. The presenter can also pass a list of popup
 * tasks, which are handed to PopUpTask one step at a time; a launched game advances the list when
 * it returns. The list is kept in the saved-state bundle across recreation, and both back and the
 * main button return to PrivilegeActivity.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityPrivilegePurchaseCompleteBinding
import com.aldano.sf.model.PopupTask
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.game.GameActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.PrivilegeActivity
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.PopUpTask
import com.aldano.sf.util.ViewUtil
import net.grandcentrix.thirtyinch.TiActivity
import org.parceler.Parcels

class PrivilegePurchaseCompleteActivity :
    TiActivity<PrivilegePurchaseCompletePresenter, PrivilegePurchaseCompleteView>(),
    PrivilegePurchaseCompleteView {
    private lateinit var binding: ActivityPrivilegePurchaseCompleteBinding
    /**
     * Read from the intent and used only as the itemid parameter of the reward URL.
     */
    private var itemId: String? = null
    /**
     * Passed to PromotionDetailActivity, wrapped with Parcels, as the page title.
     */
    private var name: StringLanguage? = null
    /**
     * Part of the view interface; also sent as refid in the reward URL.
     */
    override var orderNumber: String? = null
    /**
     * Stays null until the presenter supplies tasks or a saved list is restored; nextPopupTask
     * does nothing while it is null or empty.
     */
    private var popupTasks: MutableList<PopupTask>? = null
    override var isChooseLocation = false

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires. The result code is ignored, so any return from the game, cancelled or
     * not, moves to the next popup.
     */
    private val startForResultNextPopupTask: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            nextPopupTask()
        }

    companion object {
        const val ARG_ITEM_ID = "ARG_ITEM_ID"
        const val ARG_ITEM_NAME = "ARG_ITEM_NAME"
        const val ARG_ORDER_NO = "ARG_ORDER_NO"
        const val ARG_IS_FRIEND = "ARG_IS_FRIEND"
        const val ARG_IS_GIFT = "ARG_IS_GIFT"

        private const val STATE_POPUP_TASK_LIST = "STATE_POPUP_TASK_LIST"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrivilegePurchaseCompleteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        itemId = intent.getStringExtra(ARG_ITEM_ID)
        name = intent.getParcelableExtra(ARG_ITEM_NAME)
        orderNumber = intent.getStringExtra(ARG_ORDER_NO)
        val isFriend = intent.getBooleanExtra(ARG_IS_FRIEND, false)
        val isGift = intent.getBooleanExtra(ARG_IS_GIFT, false)
        // Only a gift bought for oneself needs a branch to be chosen
        isChooseLocation = !isFriend && isGift
        // Only showChooseCinemaButton hides this overlay again; for example isFriend=false,
        // isGift=true gives true and the overlay shows, while isFriend=true gives false whatever
        // isGift is.
        if (isChooseLocation) setLoadingVisibility(true)

        // The friend flag alone picks between sent-gift wording and own-purchase wording for the
        // header, title and description.
        binding.tvHeader.text =
            LanguageUtil.getStringLanguage(
                this,
                resources.getStringArray(if (isFriend) R.array.gift_sent else R.array.payment)
            )
        binding.tvTitle.text =
            LanguageUtil.getStringLanguage(
                this,
                resources.getStringArray(
                    if (isFriend) R.array.gift_sent_complete else R.array.package_purchase_complete
                )
            )
        binding.tvDescription.text =
            LanguageUtil.getStringLanguage(
                this,
                resources.getStringArray(
                    if (isFriend) R.array.privilege_gift_complete_detail else R.array.privilege_purchase_complete_detail
                )
            )
        binding.btnMyPrivilege.text =
            LanguageUtil.getStringLanguage(
                this,
                resources.getStringArray(R.array.back_to_privilege)
            )
        binding.btnChooseLocation.isVisible = isChooseLocation
        // With the branch button visible, the main button gets the payment background and blue
        // text; otherwise the round main-action background and white text.
        binding.btnMyPrivilege.background =
            ContextCompat.getDrawable(
                this,
                if (isChooseLocation) R.drawable.bg_button_payment_normal else R.drawable.bg_button_main_action_round
            )
        binding.btnMyPrivilege.setTextColor(
            if (isChooseLocation) ContextCompat.getColor(
                this,
                R.color.blue_common
            ) else Color.WHITE
        )
        if (isChooseLocation) {
            binding.btnChooseLocation.text =
                LanguageUtil.getStringLanguage(
                    this,
                    resources.getStringArray(R.array.choose_branch)
                )
        }

        // CLEAR_TOP with SINGLE_TOP returns to an existing PrivilegeActivity in the task,
        // finishing the activities above it, including this one, and delivers the intent to that
        // instance instead of creating a new one.
        binding.btnMyPrivilege.setOnClickListener {
            val intentPrivilege = Intent(this, PrivilegeActivity::class.java)
            intentPrivilege.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intentPrivilege.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            startActivity(intentPrivilege)
        }

        checkMultiWindowMode()
    }

    /**
     * super is not called, so back never just closes this screen; it leads to the same place as
     * the main button.
     */
    override fun onBackPressed() {
        val intentPrivilege = Intent(this, PrivilegeActivity::class.java)
        intentPrivilege.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intentPrivilege.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intentPrivilege)
    }

    override val context: Context get() = this

    override fun providePresenter(): PrivilegePurchaseCompletePresenter {
        return PrivilegePurchaseCompletePresenter()
    }

    override val language: String get() = LanguageUtil.getCurrentLanguageStr(this)

    /**
     * The click listener is set only here, so before this call the branch button does nothing when
     * tapped. The URL is built at click time, so it uses the language current at that moment.
     */
    override fun showChooseCinemaButton(cardNumber: String) {
        binding.btnChooseLocation.setOnClickListener {
            // Opens the reward page where the branch is chosen
            val url =
                "https://rewards.example/reward/reward.aspx?itemid=${itemId}&cardno=${cardNumber}&lang=${LanguageUtil.getCurrentLanguageStr(
                    this
                )}&refid=${orderNumber}"
            val intent = Intent(this, PromotionDetailActivity::class.java)
            intent.putExtra("url", url)
            intent.putExtra(
                "promotion_title_language",
                Parcels.wrap(name)
            )
            startActivity(intent)
        }
        // Removes the overlay shown in onCreate for the branch-choice case.
        setLoadingVisibility(false)
    }

    override fun showPopupTasks(tasks: List<PopupTask>) {
        // Copied into a mutable list so later steps can replace it without touching the caller's
        // list.
        this.popupTasks = tasks.toMutableList()
        nextPopupTask()
    }

    override fun showGame(linkUrl: String) {
        val intent = Intent(this, GameActivity::class.java)
        intent.putExtra("ARG_LINK_URL", linkUrl)
        // Going through the launcher, instead of startActivity, is what makes the return trigger
        // nextPopupTask.
        startForResultNextPopupTask.launch(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only when a list exists; it is copied into an ArrayList because the bundle API
        // takes that type.
        if (popupTasks != null) outState.putParcelableArrayList(
            STATE_POPUP_TASK_LIST,
            ArrayList(popupTasks!!)
        )
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // If nothing was saved, the list becomes null and the following call does nothing;
        // otherwise the current popup is shown again.
        popupTasks = savedInstanceState.getParcelableArrayList(STATE_POPUP_TASK_LIST)
        nextPopupTask()
    }

    override fun nextPopupTask() {
        // The list is replaced by whatever PopUpTask.nextPopupTask returns, so this method decides
        // which tasks stay for the next call.
        popupTasks?.let { if (it.isNotEmpty()) popupTasks = PopUpTask.nextPopupTask(popupTasks!!.toMutableList(), supportFragmentManager).toMutableList() }
    }

    override fun setLoadingVisibility(isVisible: Boolean) {
        binding.includeLoading.root.isVisible = isVisible
    }


    private fun checkMultiWindowMode() {
        // Below Android N there is no multi-window mode, so the window is always expanded there.
        val needExpandWindows = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode
        setUpForTranslucentWindows(needExpandWindows)
    }

    private fun setUpForTranslucentWindows(needExpandWindows: Boolean) {
        // Expanded mode draws behind the navigation bar and a transparent status bar with dark
        // icons (from M). Spacer views sized to the bar heights keep the content clear of both
        // bars.
        if (needExpandWindows) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.isVisible = true
            ViewUtil.setNavigationBarHeight(applicationContext, binding.vBottomBarMargin)
            binding.vBottomBarMargin.isVisible = true
        } else {
            // Clears the translucent-navigation bit by masking the window attributes, then drops
            // the light status-bar flag and hides both spacers, undoing the expanded setup.
            val attrs: WindowManager.LayoutParams = window.getAttributes()
            attrs.flags =
                attrs.flags and (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv())
            window.setAttributes(attrs)

            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            binding.clRoot.systemUiVisibility =
                binding.clRoot.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            binding.vToolBarMargin.isGone = true
            binding.vBottomBarMargin.isGone = true
        }
    }
}
