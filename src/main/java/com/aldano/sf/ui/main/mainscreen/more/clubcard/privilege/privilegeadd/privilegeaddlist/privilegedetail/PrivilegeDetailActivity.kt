/*
 * Shows one privilege promotion from the launching Intent's extras and lets the user pay for it or
 * send it as a gift, restyled through resources whose names end in emprive when the session mode
 * is 0. When the type is "PackSaleCustom" with a positive total quantity and a non-empty item
 * list, a list lets the user change each item's quantity. Paying and gifting are enabled only
 * while the quantities add up to that total. Both paths end in goToPurchase: paying passes no
 * friend, while gifting opens a friend picker whose select callback passes the chosen friend.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.SimpleItemAnimator

import com.aldano.sf.R
import com.aldano.sf.SfApplication
import com.aldano.sf.databinding.ActivityPrivilegeDetailBinding
import com.aldano.sf.model.FriendModel
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.SeatPromotionItem
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.dialog.friendselect.FriendSelectDialogFragment
import com.aldano.sf.ui.friendlist.FriendListFragment
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchase.PrivilegePurchaseActivity
import com.aldano.sf.util.GoogleAnalyticsUtil
import com.aldano.sf.util.ImageBindingUtils
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil

import timber.log.Timber

class PrivilegeDetailActivity : AppCompatActivity(), FriendListFragment.OnFriendListFragmentInteractionListener {
    companion object {
        /**
         * These keys are read from the incoming Intent and reused unchanged as the extra keys sent
         * to PrivilegePurchaseActivity.
         */
        const val ARG_SESSION_MODE = "ARG_SESSION_MODE"
        const val ARG_PROMOTION_ID = "ARG_PROMOTION_ID"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_DESC = "ARG_DESC"
        const val ARG_BANNER_URL = "ARG_BANNER_URL"
        const val ARG_PRICE = "ARG_PRICE"
        const val ARG_IS_SEND_ENABLE = "ARG_IS_SEND_ENABLE"
        const val ARG_ITEMS = "ARG_ITEMS"
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_TOTAL_QTY = "ARG_TOTAL_QTY"
    }

    private lateinit var binding: ActivityPrivilegeDetailBinding
    /**
     * Stays -1 when the extra is missing; only 0 picks the emprive colours, and any other value
     * gets the normal ones.
     */
    private var sessionMode = -1
    private lateinit var promotionId: String
    private var title: StringLanguage? = null
    private var desc: StringLanguage? = null
    private var bannerUrl: String? = null
    private var price: Long? = 0L
    private var isSendEnable = false
    /**
     * Required total quantity across the items; stays 0 unless the type is "PackSaleCustom", and 0
     * hides the item list.
     */
    private var maxCount = 0
    private var type: String? = null
    private var adapter: PrivilegeDetailItemAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrivilegeDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionMode = intent.getIntExtra(ARG_SESSION_MODE, -1)
        // Without a promotion id the screen finishes and returns before any other setup, so the
        // lateinit field is always set once later code runs.
        promotionId = intent.getStringExtra(ARG_PROMOTION_ID) ?: run {
            finish()
            return
        }
        desc = intent.getParcelableExtra(ARG_DESC)
        title = intent.getParcelableExtra(ARG_TITLE)
        bannerUrl = intent.getStringExtra(ARG_BANNER_URL)
        type = intent.getStringExtra(ARG_TYPE)
        // Read with a default of 0, so the field is never null after this line despite its
        // nullable type.
        price = intent.getLongExtra(ARG_PRICE, 0)
        isSendEnable = intent.getBooleanExtra(ARG_IS_SEND_ENABLE, false)
        if (sessionMode == 0) {
            binding.tvCondition.setTextColor(Color.WHITE)
        }
        binding.vToolBarMargin.setBackgroundColor(
            ContextCompat.getColor(this, if (sessionMode == 0) R.color.margin_toolbar_emprive else R.color.margin_toolbar_normal)
        )
        binding.vToolBar.background = ContextCompat.getDrawable(this, if (sessionMode == 0) R.drawable.bg_toolbar_emprive else R.drawable.rectangle_white)
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(this, if (sessionMode == 0) R.color.text_toolbar_emprive else R.color.text_toolbar_normal)
        )
        binding.svContent.setBackgroundColor(
            ContextCompat.getColor(this, if (sessionMode == 0) R.color.header_session_bg_emprive else R.color.header_session_bg_normal)
        )

        binding.tvConditionLabel.setTextColor(
            ContextCompat.getColor(this, if (sessionMode == 0) R.color.text_select_payment_method_emprive else R.color.blue_common)
        )

        title?.let {
            binding.tvTitle.text = LanguageUtil.getStringLanguage(this, it)
            val application = application as SfApplication
            GoogleAnalyticsUtil.track(application, "sf_plus_package_detail", "sf_plus_package_detail", "view_sf_plus_package_detail", title?.en, GoogleAnalyticsUtil.DO_NOT_SEND)
        }
        desc?.let {
            binding.tvCondition.text = LanguageUtil.getStringLanguage(this, it)
        }
        bannerUrl?.let {
            ImageBindingUtils.loadImage(binding.ivPromotion, it)
        }

        binding.tvConditionLabel.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.apply_promotion_condition))

        binding.btnPurchase.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.payment))
        binding.btnPurchase.setOnClickListener {
            goToPurchase(null)
        }

        binding.btnGift.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.send_as_gift))
        // The click listener is attached only when sending is allowed; validateItemCount later
        // re-checks isSendEnable so counting cannot enable a gift that was never allowed.
        binding.btnGift.isEnabled = isSendEnable
        if (isSendEnable) {
            binding.btnGift.setOnClickListener {
                showSelectFriendDialog()
            }
        }

        // Runs once here, so the window layout matches the multi-window state at creation time.
        checkMultiWindowMode()

        val items = when (type) {
            "PackSaleCustom" -> {
                maxCount = intent.getIntExtra(ARG_TOTAL_QTY, 0)
                intent.getParcelableArrayListExtra<SeatPromotionItem>(ARG_ITEMS)
            }
            else -> null
        }

        // When the list is hidden, validateItemCount never runs and the purchase button keeps its
        // enabled state from the layout.
        if (maxCount > 0 && items != null && items.isNotEmpty()) {
            (binding.rvList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = PrivilegeDetailItemAdapter(sessionMode,
                maxCount,
                View.OnClickListener {
                    // The tapped view's tag must hold the item id as a String, or the cast throws;
                    // the plus and minus listeners differ only in the +1 or -1 step.
                    appendItemCount(it.tag as String, 1)
                },
                View.OnClickListener {
                    appendItemCount(it.tag as String, -1)
                }
            )
            binding.rvList.adapter = adapter

            // The starting quantity falls back from default_qty to min_qty to 0; for example,
            // default_qty null and min_qty 2 gives 2.
            val data = items.map {
                PrivilegeDetailItemModel(
                    it.id,
                    it.default_qty,
                    it.max_qty,
                    it.min_qty,
                    it.name,
                    it.price,
                    it.default_qty ?: it.min_qty ?: 0)
            }
            adapter?.submitList(data)
            validateItemCount()
        } else {
            binding.rvList.visibility = View.GONE
        }
    }

    /**
     * The matching item's qty is changed in place, so the whole list is refreshed with
     * notifyDataSetChanged rather than by submitting a new list. An unknown id changes nothing,
     * and this method applies no lower or upper bound of its own.
     */
    private fun appendItemCount(id: String, flag: Int) {
        adapter?.currentList?.find {
            it.id == id
        }?.apply {
            this.qty += flag
            adapter?.notifyDataSetChanged()

            validateItemCount()
        }
    }

    /**
     * For example, with maxCount 5, quantities 2 and 3 enable the buttons, while 2 and 2 or 3 and
     * 3 disable both.
     */
    private fun validateItemCount() {
        var totalCount = 0
        adapter?.currentList?.forEach {
            totalCount += it.qty
        }
        // currentList is null only when there is no adapter, and then both buttons turn off.
        val isEnable = adapter?.currentList != null && totalCount == maxCount
        binding.btnGift.isEnabled = isSendEnable && isEnable
        binding.btnPurchase.isEnabled = isEnable
    }

    /**
     * friend is null for a plain purchase and set when gifting; the other values come from the
     * fields filled in onCreate.
     */
    private fun goToPurchase(friend: FriendModel?) {
        val intent = Intent(this, PrivilegePurchaseActivity::class.java).apply {
            putExtra(ARG_TITLE, title)
            putExtra(ARG_PROMOTION_ID, promotionId)
            putExtra(ARG_DESC, desc)
            putExtra(ARG_BANNER_URL, bannerUrl)
            putExtra(ARG_PRICE, price)
            putExtra("ARG_FRIEND", friend)
            // this screen's type, not the Intent's own (MIME) type that apply would give
            putExtra(ARG_TYPE, this@PrivilegeDetailActivity.type)
            // Only custom packs forward their items, as an ArrayList copy of the current list that
            // carries the user's chosen quantities; an empty list sends no items extra.
            if (this@PrivilegeDetailActivity.type == "PackSaleCustom") {
                adapter?.currentList?.let { data ->
                    if (data.isNotEmpty()) {
                        putParcelableArrayListExtra(ARG_ITEMS, ArrayList(data))
                    }
                }
            }
        }
        startActivity(intent)
    }

    private fun showSelectFriendDialog() {
        // Any dialog still showing under the same tag is dismissed first, so repeated taps do not
        // stack pickers.
        supportFragmentManager.findFragmentByTag("selectFriendDialog")?.run {
            (this as DialogFragment).dismiss()
        }

        FriendSelectDialogFragment.newInstance(-1)
            .show(supportFragmentManager, "selectFriendDialog")
    }

    /**
     * Multi-window mode exists only from API 24, so older devices always get the expanded layout,
     * and the short-circuit keeps isInMultiWindowMode from being called there.
     */
    private fun checkMultiWindowMode() {
        setUpForTranslucentWindows(
            Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode
        )
    }

    // Draws behind the system bars outside multi-window mode, otherwise restores the normal layout
    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        if (isExpandWindowsNeed) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    statusBarColor = Color.TRANSPARENT
                    // Dark status-bar icons are requested only for the normal style, which uses
                    // the white toolbar background; mode 0 keeps the default icons.
                    if(sessionMode != 0) {
                        binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                }
            }

            // The spacer takes the status bar's height so the toolbar sits below the transparent
            // status bar. The bottom padding equal to the navigation bar's height keeps content
            // clear of the translucent navigation bar.
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE

            val size = ViewUtil.getNavigationBarSize(this)
            binding.svContent.setPadding(0, 0, 0, size.y)
        } else {
            val attr: WindowManager.LayoutParams = window.attributes
            // Masks out only the translucent-navigation bit and leaves the other window flags as
            // they are.
            attr.flags = attr.flags and (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION).inv()
            window.attributes = attr
            window.apply {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                binding.clRoot.systemUiVisibility = binding.clRoot.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).inv()
            }

            binding.vToolBarMargin.visibility = View.GONE
            binding.svContent.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Called when a friend is picked in the dialog; the dialog is closed before the purchase
     * screen opens with that friend.
     */
    override fun select(friend: FriendModel) {
        Timber.d("Select %s", friend.name)
        supportFragmentManager.findFragmentByTag("selectFriendDialog")?.run {
            (this as DialogFragment).dismiss()
        }
        goToPurchase(friend)
    }

    /**
     * The friend and request counts are not used on this screen, so both callbacks do nothing.
     */
    override fun setFriendCount(count: Int) {

    }

    override fun setRequestCount(count: Int) {

    }

}
