/*
 * Runs a credit card payment page in a WebView for either a top-up or a pack purchase. onCreate
 * reads the payment details from Intent extras and exposes them through the overridden view
 * properties, which the presenter from providePresenter can read. The presenter side then calls
 * setWebViewUrl, goToComplete, showPermissionDenied or the dialog methods. The view binding is
 * only assigned after every required extra has been checked, so the methods that use binding must
 * not run on a path where onCreate finished early.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentcreditcard

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.view.isVisible

import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityOtherPaymentCreditCardBinding
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete.PrivilegePurchaseCompleteActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topupcomplete.TopUpCompleteActivity
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil

import java.io.Serializable

import net.grandcentrix.thirtyinch.TiActivity

import timber.log.Timber

class OtherPaymentCreditCardActivity : TiActivity<OtherPaymentCreditCardPresenter, OtherPaymentCreditCardView>(),
    OtherPaymentCreditCardView {
    
    override var packId: String? = null
    private lateinit var mAction: TaskOtherPaymentAction
    private var mPackName: StringLanguage? = null
    /**
     * Assigned only when EXTRA_EMAIL is present; otherwise onCreate finishes before anything reads
     * it. The same holds for phone.
     */
    override lateinit var email: String
    override lateinit var phone: String
    override var packType: String? = null
    override var items: List<PrivilegeDetailItemModel>? = null
    private lateinit var binding: ActivityOtherPaymentCreditCardBinding
    override var customerId: String? = null
    override var cardId: String? = null
    override var isSaveCard: Boolean = false
    override var fid: String? = null
    override var message: String? = null
    /**
     * Stays 0 when EXTRA_AMOUNT is absent, because getLongExtra falls back to 0L.
     */
    override var amount = 0L
    override var token: String? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customerId = intent.getStringExtra(EXTRA_CUSTOMER_ID)
        cardId = intent.getStringExtra(EXTRA_CARD_ID)
        token = intent.getStringExtra(EXTRA_TOKEN)
        packId = intent.getStringExtra(EXTRA_PACK_ID)
        mPackName = intent.getParcelableExtra(EXTRA_PACK_NAME)
        fid = intent.getStringExtra(EXTRA_FID)
        message = intent.getStringExtra(EXTRA_MESSAGE)
        amount = intent.getLongExtra(EXTRA_AMOUNT, 0L)
        // Without an action string the screen cannot decide which completion screen to open, so it
        // finishes and returns before inflating the layout.
        val action = intent.getStringExtra(EXTRA_ACTION) ?: run {
            finish()
            return
        }
        isSaveCard = getIntent().getBooleanExtra(EXTRA_IS_SAVE_CARD, false)
        packType = getIntent().getStringExtra(EXTRA_PACK_TYPE)
        email = getIntent().getStringExtra(EXTRA_EMAIL) ?: run {
            finish()
            return
        }
        phone = getIntent().getStringExtra(EXTRA_PHONE) ?: run {
            finish()
            return
        }
        // Items are read only for the exact, case-sensitive type "PackSaleCustom". Any other pack
        // type leaves items null.
        if (packType == "PackSaleCustom") {
            items = getIntent().getParcelableArrayListExtra(ARG_ITEMS)
        }
        // Matches the string against each enum entry's action field. An unknown value, for example
        // a misspelled action, finishes the activity the same way a missing one does.
        mAction = TaskOtherPaymentAction.values().firstOrNull { it.action == action } ?: run {
            finish()
            return
        }
        
        binding = ActivityOtherPaymentCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.wvCreditCard.settings.javaScriptEnabled = true
        // onPageStarted shows the loading overlay and onPageFinished hides it, so every navigation
        // inside the WebView, including redirects, toggles it again.
        binding.wvCreditCard.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Timber.d("onPageStarted: $url")
                setProgressVisibility(true)
            }
            
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.d("onPageFinished: $url")
                setProgressVisibility(false)
            }
        }
        binding.wvCreditCard.requestFocus(View.FOCUS_DOWN)
    }
    
    override fun onBackPressed() {
        // OK reports RESULT_OK to the caller and closes the payment page. Passing a null cancel
        // listener means cancelling only dismisses the dialog and keeps the page.
        showConfirmDialog(StringLanguage(resources.getStringArray(R.array.back_from_payment)),  {_,_ ->
            setResult(Activity.RESULT_OK)
            finish()
        }, null)
    }
    
    override fun providePresenter(): OtherPaymentCreditCardPresenter {
        return OtherPaymentCreditCardPresenter()
    }
    
    /**
     * Exposes only the English text of the pack name, and gives null when EXTRA_PACK_NAME was not
     * supplied.
     */
    override val packName: String? get() = mPackName?.en
    
    override val language: String get() = LanguageUtil.getCurrentLanguageStr(this)
    
    override val action: TaskOtherPaymentAction get() = mAction
    
    override fun setWebViewUrl(url: String) {
        binding.wvCreditCard.loadUrl(url)
    }
    
    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)), { _, _ ->
            finish()
        })
    }
    
    override val context: Context get() = this
    
    /**
     * Picks the completion screen from mAction: TOPUP forwards amount and balance, while BUY
     * forwards the pack details. This method does not finish this activity.
     */
    override fun goToComplete(orderNo: String?, balance: Int?) {
        val intent: Intent = when (mAction) {
            TaskOtherPaymentAction.TOPUP -> {
                Intent(this, TopUpCompleteActivity::class.java).apply {
                    putExtra(EXTRA_AMOUNT, amount)
                    // The cast makes the nullable Int go through the Serializable overload of
                    // putExtra, so a null balance can be stored.
                    putExtra("EXTRA_BALANCE", balance as Serializable?)
                }
            }
            TaskOtherPaymentAction.BUY -> {
                Intent(this, PrivilegePurchaseCompleteActivity::class.java).apply {
                    // True whenever fid was supplied, even if it is an empty string.
                    putExtra("ARG_IS_FRIEND", fid != null)
                    putExtra("ARG_ITEM_ID", packId)
                    putExtra("ARG_ITEM_NAME", mPackName as Parcelable?)
                    // The comparison ignores case, so "packgift" also counts as a gift, and a null
                    // packType gives false.
                    putExtra("ARG_IS_GIFT", packType.equals("PackGift", true))
                    putExtra("ARG_ORDER_NO", orderNo)
                }
            }
        }
        
        startActivity(intent)
    }
    
    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.isVisible = isVisible
    }
    
    override fun showMessageDialog(message: StringLanguage) {
        showMessageDialog(message, null)
    }
    
    override fun showMessageDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener?) {
        // Both dialog methods delegate to DialogUtil. They differ only in the number passed and in
        // whether a cancel listener is forwarded.
        DialogUtil.show(this, message, 1, okListener, null)
    }
    
    override fun showConfirmDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }
    
    /**
     * These keys must match the ones callers use when building the Intent. EXTRA_AMOUNT is also
     * reused as the amount key in the top-up completion Intent.
     */
    companion object {
        const val EXTRA_ACTION = "EXTRA_ACTION"
        const val EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID"
        const val EXTRA_CARD_ID = "EXTRA_CARD_ID"
        const val EXTRA_IS_SAVE_CARD = "EXTRA_IS_SAVE_CARD"
        const val EXTRA_TOKEN = "EXTRA_TOKEN"
        const val EXTRA_PACK_ID = "EXTRA_PACK_ID"
        const val EXTRA_PACK_NAME = "EXTRA_PACK_NAME"
        const val EXTRA_FID = "EXTRA_FID"
        const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        const val EXTRA_PACK_TYPE = "EXTRA_PACK_TYPE"
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
        const val EXTRA_PHONE = "EXTRA_PHONE"
        const val ARG_ITEMS = "ARG_ITEMS"
    }
}
