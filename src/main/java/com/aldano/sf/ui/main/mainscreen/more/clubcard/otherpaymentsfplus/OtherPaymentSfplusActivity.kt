/*
 * Runs the payment step for a club-card top-up or pack purchase. The user pays either with a PIN
 * against the club card or by entering another cash card, and each attempt reaches the ThirtyInch
 * presenter through one of two Rx subjects. onCreate reads the order from Intent extras and
 * finishes early if a required extra is missing or the action string is unknown. setClubCardEnable
 * then puts the PIN fragment or the other-card fragment into flPin, and isUseAnotherCard records
 * which one is showing. goToComplete opens the completion screen that matches the action.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentsfplus

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import android.os.Build.VERSION_CODES.N
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS

import androidx.core.util.Pair

import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityOtherPaymentSfplusBinding
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete.PrivilegePurchaseCompleteActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topupcomplete.TopUpCompleteActivity
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinFragment
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinMode
import com.aldano.sf.ui.mainflow.payment.cashcardpayment.othercashcardpayment.OtherCashCardPaymentFragment
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil

import net.grandcentrix.thirtyinch.TiActivity

import rx.Observable
import rx.subjects.PublishSubject

class OtherPaymentSfplusActivity : TiActivity<OtherPaymentSfplusPresenter, OtherPaymentSfplusView>(),
    OtherPaymentSfplusView {
    private lateinit var binding: ActivityOtherPaymentSfplusBinding
    private lateinit var mAction: TaskOtherPaymentAction
    override lateinit var email: String
    override lateinit var phone: String
    override var packId: String? = null
    private var mPackName: StringLanguage? = null
    override var fid: String? = null
    override var message: String? = null
    override var amount: Long = 0L
    override var items: List<PrivilegeDetailItemModel>? = null
    override var packType: String? = null

    private var isClubCardEnable: Boolean = false
    private var pinFragment: PinFragment? = null
    /**
     * A PublishSubject only delivers to subscribers already attached, so the presenter must
     * subscribe through onCashCardPay before passed() fires, or the signal is lost.
     */
    private val cashCardPayObservable: PublishSubject<Void> = PublishSubject.create()
    /**
     * Carries one card number and PIN pair per confirm from the other-card form, with nulls
     * already turned into empty strings.
     */
    private val anotherCashCardPayObservable: PublishSubject<Pair<String, String>> = PublishSubject.create()
    /**
     * True while OtherCashCardPaymentFragment occupies flPin; onBackPressed uses it to decide
     * between going back to the PIN and leaving.
     */
    private var isUseAnotherCard: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packId = intent.getStringExtra(EXTRA_PACK_ID)
        mPackName = intent.getParcelableExtra(EXTRA_PACK_NAME)
        fid = intent.getStringExtra(EXTRA_FID)
        message = intent.getStringExtra(EXTRA_MESSAGE)
        amount = intent.getLongExtra(EXTRA_AMOUNT, 0L)
        // Each early finish() and return skips inflating the layout, so binding and any later
        // lateinit fields stay unset.
        val actionStr = intent.getStringExtra(EXTRA_ACTION) ?: run {
            finish()
            return
        }
        packType = intent.getStringExtra(EXTRA_PACK_TYPE)
        email = intent.getStringExtra(EXTRA_EMAIL) ?: run {
            finish()
            return
        }
        phone = intent.getStringExtra(EXTRA_PHONE) ?: run {
            finish()
            return
        }
        // The comparison is exact and case-sensitive; for any other pack type, items stays null.
        if (packType == "PackSaleCustom") {
            items = intent.getParcelableArrayListExtra(ARG_ITEMS)
        }

        // Matches the extra against each enum value's action property; a string that matches none
        // closes the screen like a missing extra.
        mAction = TaskOtherPaymentAction.values().firstOrNull { it.action == actionStr } ?: run {
            finish()
            return
        }

        binding = ActivityOtherPaymentSfplusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        checkMultiWindowMode()
    }

    private fun checkMultiWindowMode() {
        // Below Android N there is no multi-window API, so the expanded translucent layout is
        // always used there.
        setUpForTranslucentWindows(SDK_INT < N || !isInMultiWindowMode)
    }

    @Suppress("ComplexMethod")
    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        // In the expanded layout, content draws behind transparent bars. vToolBarMargin is sized
        // to the status bar height to push the content down, and flPin gets bottom padding equal
        // to the navigation bar height so the PIN pad stays uncovered.
        if (isExpandWindowsNeed) {
            window.setFlags(FLAG_TRANSLUCENT_NAVIGATION, FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(FLAG_TRANSLUCENT_STATUS)
            if (SDK_INT >= M) {
                window.statusBarColor = Color.TRANSPARENT
                binding.clRoot.systemUiVisibility = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE
            binding.flPin.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y)
        } else {
            // Undoes each setting of the expanded branch: translucent navigation, bar backgrounds,
            // the light status-bar flag, the spacer and the padding.
            @Suppress("DEPRECATION")
            window.attributes = window.attributes.also { it.flags = it.flags and FLAG_TRANSLUCENT_NAVIGATION.inv() }
            window.clearFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            binding.clRoot.systemUiVisibility =
                binding.clRoot.systemUiVisibility and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            binding.vToolBarMargin.visibility = View.GONE
            binding.flPin.setPadding(0, 0, 0, 0)
        }
    }

    override fun providePresenter(): OtherPaymentSfplusPresenter {
        return OtherPaymentSfplusPresenter()
    }

    /**
     * The PinFragment is created once and reused on later calls. commitAllowingStateLoss lets the
     * swap run even after the activity state has been saved.
     */
    override fun setClubCardEnable(isEnable: Boolean) {
        isClubCardEnable = isEnable
        if (isEnable) {
            if (pinFragment == null) {
                pinFragment = PinFragment.newInstance(PinMode.PAYMENT, R.array.pin_payment)
            }
            supportFragmentManager
                .beginTransaction()
                .replace(binding.flPin.id, pinFragment!!)
                .commitAllowingStateLoss()
            binding.flPin.requestFocus()
            binding.flPin.requestFocusFromTouch()
            isUseAnotherCard = false
        } else {
            useAnotherCard()
        }
    }

    override fun onBackPressed() {
        // When the other-card form is showing and the club card is usable, back restores the PIN
        // fragment instead of leaving. In every other case it asks for confirmation, and OK
        // finishes the screen with RESULT_OK.
        if (isUseAnotherCard && isClubCardEnable) {
            if (pinFragment == null) {
                pinFragment = PinFragment.newInstance(PinMode.PAYMENT, R.array.pin_payment)
            }
            pinFragment?.let {
                supportFragmentManager
                    .beginTransaction()
                    .replace(binding.flPin.id, it)
                    .commitAllowingStateLoss()
            }
            binding.flPin.requestFocus()
            binding.flPin.requestFocusFromTouch()
            isUseAnotherCard = false
            return
        }

        showConfirmDialog(StringLanguage(resources.getStringArray(R.array.back_from_payment)),
            DialogInterface.OnClickListener { _, _ ->
                setResult(RESULT_OK)
                finish()
            },
            null
        )
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: StringLanguage) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(message: StringLanguage,
                                   okListener: DialogInterface.OnClickListener?,
                                   cancelListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }

    override fun passed() {
        // Emits a null item on the Void subject so that the presenter's onCashCardPay subscriber
        // runs the club-card payment.
        cashCardPayObservable.onNext(null)
    }

    override fun confirm(pin: String) {
    }

    override fun confirm(cardNumber: String?, pin: String?) {
        // Null card number or PIN becomes an empty string, so the Pair always holds non-null
        // values.
        anotherCashCardPayObservable.onNext(Pair(cardNumber ?: "", pin ?: ""))
    }

    override fun useAnotherCard() {
        supportFragmentManager
            .beginTransaction()
            .replace(binding.flPin.id, OtherCashCardPaymentFragment.newInstance())
            .commitAllowingStateLoss()
        binding.flPin.requestFocus()
        binding.flPin.requestFocusFromTouch()
        isUseAnotherCard = true
    }

    /**
     * Exposes only the English text of the pack name, and null when no name extra was passed.
     */
    override val packName: String? get() = mPackName?.en
    override val language: String get() = LanguageUtil.getCurrentLanguageStr(this)

    override val action: TaskOtherPaymentAction get() = mAction
    override fun goToComplete(orderNo: String?) {
        // Used as an expression, this when has no else branch, so TOPUP and BUY are the only
        // actions it handles. The activity is not finished after starting the next screen.
        val intent = when (mAction) {
            TaskOtherPaymentAction.TOPUP -> Intent(this, TopUpCompleteActivity::class.java)
            TaskOtherPaymentAction.BUY -> Intent(this, PrivilegePurchaseCompleteActivity::class.java).apply {
                // ARG_IS_FRIEND is true whenever a fid extra was given. ARG_IS_GIFT compares
                // packType with "PackGift" ignoring case and is false when packType is null.
                putExtra("ARG_IS_FRIEND", fid != null)
                putExtra("ARG_ITEM_ID", packId)
                putExtra("ARG_ITEM_NAME", mPackName as Parcelable?)
                putExtra("ARG_IS_GIFT",
                    packType.equals("PackGift", true))
                putExtra("ARG_ORDER_NO", orderNo)
            }
        }
        startActivity(intent)
    }

    override fun onCashCardPay(): Observable<Void> = cashCardPayObservable

    override fun onAnotherCashCardPay(): Observable<Pair<String, String>> = anotherCashCardPayObservable

    override fun clearPin() {
        // Does nothing while the other-card form has replaced the PIN fragment, because the
        // fragment is then not added.
        pinFragment?.let {
            if (it.isAdded) {
                it.clearPin()
            }
        }
    }

    override val context: Context get() = this

    override fun showPermissionDenied() {
        // Closing the permission-denied message also closes the screen.
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)),
            DialogInterface.OnClickListener { _, _ -> finish() })
    }

    companion object {
        /**
         * Intent keys read in onCreate. The action, email and phone extras are required; ARG_ITEMS
         * is read only for the "PackSaleCustom" pack type.
         */
        const val EXTRA_PACK_ID = "EXTRA_PACK_ID"
        const val EXTRA_PACK_TYPE = "EXTRA_PACK_TYPE"
        const val EXTRA_PACK_NAME = "EXTRA_PACK_NAME"
        const val EXTRA_FID = "EXTRA_FID"
        const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        const val EXTRA_ACTION = "EXTRA_ACTION"
        const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
        const val EXTRA_PHONE = "EXTRA_PHONE"
        const val ARG_ITEMS = "ARG_ITEMS"
    }
}
