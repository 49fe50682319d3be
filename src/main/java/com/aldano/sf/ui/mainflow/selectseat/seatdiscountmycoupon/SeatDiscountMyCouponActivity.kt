/*
 * Lets the user pick seat-discount coupons from a hosted list fragment and returns the choice to
 * the calling screen as an activity result. onCreate reads the session key, mode and earlier
 * selection from the intent, styles the screen, and then either adds a new fragment or reattaches
 * the one restored by the fragment manager. Continue pushes the fragment's current list into
 * continueSubject, which the presenter from providePresenter receives through onContinueClicked.
 * The presenter answers through setResultPromotion, which sets RESULT_OK with the data and
 * finishes. Back navigation compares the fragment's selection with the list received at start and
 * asks for confirmation before discarding edits.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountmycoupon

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivitySeatDiscountMyCouponBinding
import com.aldano.sf.model.SeatAreaModel
import com.aldano.sf.model.SeatDiscountItemModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountmycoupon.mycouponlist.MyCouponListFragment
import com.aldano.sf.util.ColorBindingUtil
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil
import net.grandcentrix.thirtyinch.TiActivity
import rx.Observable
import rx.subjects.PublishSubject

class SeatDiscountMyCouponActivity : TiActivity<SeatDiscountMyCouponPresenter, SeatDiscountMyCouponView>(), SeatDiscountMyCouponView {

    private lateinit var binding: ActivitySeatDiscountMyCouponBinding

    /**
     * Stays -1 when the intent has no mode; only 0 selects the emprive styling, and every other
     * value gets the normal styling.
     */
    private var sessionMode: Int = -1

    /**
     * Holds one entry per coupon already applied, so the same privilege id can repeat;
     * onBackPressed counts these repeats to detect edits.
     */
    private var oldCouponItemList: List<SeatDiscountItemModel>? = null
    /**
     * A PublishSubject does not replay, so only subscribers present at the moment of a click
     * receive the list.
     */
    private val continueSubject: PublishSubject<List<SeatDiscountItemModel>> = PublishSubject.create()

    /**
     * Stays null if the restored fragment is missing or of another type; onBackPressed and
     * continueClick then fall back to plain back or an empty list.
     */
    private var fragment: MyCouponListFragment? = null

    override lateinit var sessionKey: String
    override var promoListSessionId: String? = null

    override val context: Context
        get() = this
    override val oldList: List<SeatDiscountItemModel>?
        get() = oldCouponItemList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeatDiscountMyCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //get session key from intent
        sessionKey = intent.getStringExtra("ARG_SESSION_KEY") ?: run {
            finish()
            return
        }

        sessionMode = intent.getIntExtra("ARG_SESSION_MODE", -1)

        promoListSessionId = intent.getStringExtra("ARG_PROMO_LIST_SESSION_ID")

        setUpView(sessionMode)
        checkMultiWindowMode()

        // Null when the extra is absent; the fragment then receives an empty list.
        oldCouponItemList = intent.getParcelableArrayListExtra(
            "ARG_DISCOUNT_ITEM_LIST")

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation; otherwise the field is pointed at the restored fragment.
        if (savedInstanceState == null) {
            fragment = MyCouponListFragment.newInstance(
                sessionKey,
                sessionMode,
                this.oldCouponItemList ?: emptyList()
            )
            fragment?.let {
                supportFragmentManager.beginTransaction()
                    .replace(binding.flMyCoupon.id, it)
                    .commitAllowingStateLoss()
            }
        } else {
            fragment = supportFragmentManager.findFragmentById(binding.flMyCoupon.id) as? MyCouponListFragment
        }
    }


    override fun onBackPressed() {
        // With no fragment there is nothing to compare, so back proceeds directly.
        fragment?.also { fragment ->
            val newList = fragment.currentList?.filter {
                it.selected > 0
            } ?: run {
                emptyList<SeatDiscountItemModel>()
            }

            // check item change
            val groupById = oldCouponItemList?.groupBy { it.privilegeRecogModel.id }
            // A null old list counts as 0 groups, so with no earlier selection, selecting any item
            // triggers the alert.
            if(groupById?.size ?: 0 != newList.size) {
                // alert before finish
                alertEditedFinish()
                return
            }
            // Sizes already match here, so it is enough to check that each old id is still present
            // with the same count.
            groupById?.forEach { (t, u) ->
                val selectedCount = newList.firstOrNull { it.privilegeRecogModel.id == t }
                if(selectedCount == null) {
                    //alert before finish
                    alertEditedFinish()
                    return
                }
                if(selectedCount.selected != u.size) {
                    //alert before finish
                    alertEditedFinish()
                    return
                }
            }
            super.onBackPressed()
        } ?: super.onBackPressed()
    }

    /**
     * OK cancels the result and closes the screen; the cancel listener does nothing, so the dialog
     * closes and the user stays on the list.
     */
    private fun alertEditedFinish()  {
        showConfirmDialog(
            StringLanguage(resources.getStringArray(R.array.back_from_concession_list)),
            { _: DialogInterface, _: Int ->
                setResult(Activity.RESULT_CANCELED)
                finish()
            },
            { _: DialogInterface, _: Int ->
            }
        )
    }

    /**
     * Sends the whole current list, including items with selected 0, unlike the back check, which
     * filters to selected > 0; sends an empty list when there is no fragment or list.
     */
    private fun continueClick() {
        val couponItemList = fragment?.currentList ?: emptyList()
        continueSubject.onNext(couponItemList)
    }

    /**
     * Each colour and drawable is picked by the same rule: mode 0 gives the emprive resource,
     * anything else the normal one.
     */
    private fun setUpView(sessionMode: Int) {
        binding.vToolBarMargin.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                when (sessionMode) {
                    0 -> R.color.margin_toolbar_emprive
                    else -> R.color.margin_toolbar_normal
                },
                null
            )
        )

        binding.vToolBar.background = ResourcesCompat.getDrawable(
            resources,
            when (sessionMode) {
                0 -> R.drawable.bg_toolbar_emprive
                else -> R.drawable.rectangle_white
            },
            null
        )

        binding.tvTitle.setTextColor(
            ResourcesCompat.getColor(
                resources,
                when (sessionMode) {
                    0 -> R.color.text_toolbar_emprive
                    else -> R.color.text_toolbar_normal
                },
                null
            )
        )

        binding.tvTitle.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.my_coupons))

        binding.flMyCoupon.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                when (sessionMode) {
                    0 -> R.color.header_session_bg_emprive
                    else -> R.color.header_session_bg_normal
                },
                null
            )
        )

        binding.vBottomBarMargin.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                when (sessionMode) {
                    0 -> R.color.margin_bottombar_concession_emprive
                    else -> R.color.margin_bottombar_normal
                },
                null
            )
        )

        binding.vBottomBar.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                when (sessionMode) {
                    0 -> R.color.margin_bottombar_concession_emprive
                    else -> R.color.margin_bottombar_normal
                },
                null
            )
        )

        ColorBindingUtil.setButtonGradientColor(
            binding.btnContinue,
            sessionMode)

        binding.btnContinue.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.btn_continue))
        binding.btnContinue.setOnClickListener {
            continueClick()
        }
    }

    private fun checkMultiWindowMode() {
        // isInMultiWindowMode exists only from API 24, so earlier versions always take the
        // translucent layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            setUpForTranslucentWindows(false)
        } else {
            setUpForTranslucentWindows(true)
        }
    }

    /**
     * true lets content draw behind the status and navigation bars, with margin views sized to
     * those bars; false restores normal bars and hides the margins.
     */
    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        if (isExpandWindowsNeed) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT

                //it's auto white when translucent mode
                if(sessionMode != 0)
                    // This assignment replaces all other system UI flags on the root view, not
                    // just the light-status-bar flag.
                    binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            ViewUtil.setStatusBarHeight(
                applicationContext,
                binding.vToolBarMargin
            )
            binding.vToolBarMargin.setVisibility(View.VISIBLE)

            ViewUtil.setNavigationBarHeight(
                applicationContext,
                binding.vBottomBarMargin
            )
            binding.vBottomBarMargin.setVisibility(View.VISIBLE)
        } else {
            val winParams = window.attributes
            // Clears only the translucent-navigation bit and keeps the other window flags as they
            // were.
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = winParams
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Removes just the light-status-bar bit and leaves any other visibility flags intact.
            binding.clRoot.systemUiVisibility = binding.clRoot.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).inv()

            binding.vToolBarMargin.setVisibility(View.GONE)
            binding.vBottomBarMargin.setVisibility(View.GONE)
        }
    }

    override fun providePresenter(): SeatDiscountMyCouponPresenter {
        return SeatDiscountMyCouponPresenter()
    }

    /**
     * Returns the subject itself, so a subscriber sees only clicks made after it subscribes.
     */
    override fun onContinueClicked(): Observable<List<SeatDiscountItemModel>> {
        return continueSubject
    }

    /**
     * A null session id is still written as an extra, while null areas or item lists are left out
     * of the intent entirely.
     */
    override fun setResultPromotion(
        promoListSessionId: String?,
        areas: List<SeatAreaModel>?,
        seatDiscountItemModel: List<SeatDiscountItemModel>?
    ) {
        val intent = Intent().apply {
            putExtra("RETURN_PROMO_LIST_SESSION_ID", promoListSessionId)
            areas?.let {
                // putParcelableArrayListExtra requires an ArrayList, hence the copy from the List.
                putParcelableArrayListExtra("RETURN_AREA_LIST", ArrayList(it))
            }
            seatDiscountItemModel?.let {
                putParcelableArrayListExtra(
                    "RETURN_DISCOUNT_ITEM_LIST",
                    ArrayList(it)
                )
            }
        }

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showPermissionDenied() {
        // The string array is wrapped in StringLanguage so the dialog can pick the text for the
        // current language.
        StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied))
            .also {
                showMessageDialog(it)
            }
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * This is the same DialogUtil call as the confirm dialog, but with no listeners attached.
     */
    override fun showMessageDialog(message: StringLanguage) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener
    ) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener
    ) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }
}
