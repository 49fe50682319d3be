/*
 * Hosts a payment web page in a WebView and acts as the ThirtyInch view for
 * OtherPaymentAirPayPresenter, which it creates in providePresenter. onCreate copies the pack,
 * amount, contact, order and action extras from the launch intent into the properties that the
 * view interface exposes. Once the layout is set, the WebViewClient shows the loading overlay
 * while a page is loading and sends intent-scheme links to an external viewer. The presenter side
 * drives the screen through setWebViewUrl, the dialog methods and goToComplete, which picks the
 * completion screen by action. The order number is kept across new intents and activity
 * recreation.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentairpay

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityOtherPaymentAirPayBinding
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete.PrivilegePurchaseCompleteActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topupcomplete.TopUpCompleteActivity
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import java.util.regex.Pattern
import net.grandcentrix.thirtyinch.TiActivity
import timber.log.Timber

class OtherPaymentAirPayActivity : TiActivity<OtherPaymentAirPayPresenter, OtherPaymentAirPayView>(), OtherPaymentAirPayView {
    private lateinit var binding: ActivityOtherPaymentAirPayBinding
    override var packId: String? = null
    private var mPackName: StringLanguage? = null
    override var fid: String? = null
    override var message: String? = null
    override var orderNo: String? = null
    override var amount = 0L
    private lateinit var mAction: TaskOtherPaymentAction
    override lateinit var email: String
    override lateinit var phone: String
    override var items: List<PrivilegeDetailItemModel>? = null
    override var packType: String? = null
    /**
     * Any missing or unknown action ends the activity before setContentView, so binding, email and
     * phone are left uninitialised on that path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packId = intent.getStringExtra(EXTRA_PACK_ID)
        mPackName = intent.getParcelableExtra(EXTRA_PACK_NAME)
        fid = intent.getStringExtra(EXTRA_FID)
        message = intent.getStringExtra(EXTRA_MESSAGE)
        amount = intent.getLongExtra(EXTRA_AMOUNT, 0)

        val action = intent.getStringExtra(EXTRA_ACTION)
        if (action != null) {
            // The action extra must equal the action string of one TaskOtherPaymentAction value.
            // If no value matches, the run block finishes the activity and returns from onCreate.
            this.mAction = TaskOtherPaymentAction.values().find { it -> it.action == action } ?: run {
                finish()
                return
            }
        } else {
            finish()
            return
        }

        packType = intent.getStringExtra(EXTRA_PACK_TYPE)

        email = intent.getStringExtra(EXTRA_EMAIL) ?: ""
        phone = intent.getStringExtra(EXTRA_PHONE) ?: ""
        // orderNo is only overwritten when the extra is present, so an earlier value survives a
        // launch without one.
        intent.getStringExtra(EXTRA_ORDER_NO)?.let { orderNo = it }
        // Items are read only for the exact type "PackSaleCustom". Every other pack type,
        // including null, leaves items null.
        if (packType == "PackSaleCustom") {
            items = intent.getParcelableArrayListExtra(ARG_ITEMS)
        }
        binding = ActivityOtherPaymentAirPayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.wvCreditCard.settings.javaScriptEnabled = true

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

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return handleUrl(request?.url)
            }

            // This is the older String overload, routed to the same handleUrl check as the
            // WebResourceRequest overload above.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleUrl(Uri.parse(url))
            }

            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // The superclass default cancels the load on an SSL error. This override only adds
                // a log line.
                super.onReceivedSslError(view, handler, error)
                Timber.e("SslError: %s", error)
            }
        }

        binding.wvCreditCard.requestFocus(View.FOCUS_DOWN)
    }

    /**
     * A new intent replaces only the action and, if it is present, the order number. The pack,
     * amount and contact fields keep their onCreate values. A null intent changes nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null) {
            val action = intent.getStringExtra(EXTRA_ACTION)
            if (action != null) {
                // This uses the same rule as onCreate: a missing or unmatched action finishes the
                // activity.
                this.mAction = TaskOtherPaymentAction.values().find { it -> it.action == action } ?: run {
                    finish()
                    return
                }
            } else {
                finish()
                return
            }

            intent.getStringExtra(EXTRA_ORDER_NO)?.let { orderNo = it }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only orderNo is saved. The other fields are read again from the launch intent in
        // onCreate, which does not include values delivered through onNewIntent.
        orderNo?.let { outState.putString(EXTRA_ORDER_NO, it) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate, so a saved order number overrides the one read from the launch
        // intent.
        savedInstanceState.getString(EXTRA_ORDER_NO)?.let { orderNo = it }
    }

    // Opens "intent://...#...scheme=http..." links as http or https links, keeping their scheme, in an external viewer
    private fun handleUrl(uri: Uri?): Boolean {
        Timber.d("handleUrl: $uri")
        Timber.d("uri scheme: ${uri?.scheme}")

        val url = uri?.toString()
        if (uri?.scheme == "intent" && url != null && url.contains("scheme=http")) {
            val p = Pattern.compile("intent://(.*?)#")
            val m = p.matcher(url)
            if (m.find()) {
                val link = m.group(1)
                // "scheme=https" counts only when followed by ';' or at the very end of the URL.
                // Any other "scheme=http..." form falls back to http.
                val scheme = if (url.contains("scheme=https;") || url.endsWith("scheme=https")) "https" else "http"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://$link")))
                return true
            }
        }
        return false
    }

    /**
     * super is not called, so back never leaves directly. Only the dialog's OK listener sets
     * RESULT_OK and finishes, and cancel has no listener here.
     */
    override fun onBackPressed() {
        showConfirmDialog(StringLanguage(resources.getStringArray(R.array.back_from_payment)), { _, _ ->
            setResult(Activity.RESULT_OK)
            finish()
        }, null)
    }

    override fun providePresenter(): OtherPaymentAirPayPresenter {
        return OtherPaymentAirPayPresenter()
    }

    /**
     * Only the English text of the pack name is exposed.
     */
    override val packName: String? get() {
        return mPackName?.en
    }

    override val language: String get() {
        return LanguageUtil.getCurrentLanguageStr(this)
    }

    override val action: TaskOtherPaymentAction get() {
        return mAction
    }

    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)), { _, _ ->
            finish()
        })
    }

    override fun setWebViewUrl(url: String) {
        binding.wvCreditCard.loadUrl(url)
    }

    /**
     * The orderNo parameter shadows the field and is the value forwarded. The payment activity is
     * not finished after the completion screen starts.
     */
    override fun goToComplete(orderNo: String?, balance: Int?) {
        var intent: Intent? = null
        when (mAction) {
            TaskOtherPaymentAction.BUY -> {
                intent = Intent(this@OtherPaymentAirPayActivity, PrivilegePurchaseCompleteActivity::class.java)
                // A non-null fid marks the purchase as being for a friend.
                intent.putExtra("ARG_IS_FRIEND", fid != null)
                intent.putExtra("ARG_ITEM_ID", packId)
                intent.putExtra("ARG_ITEM_NAME", mPackName)
                // The String? equals extension returns false for a null packType, so a missing
                // type is never treated as a gift.
                intent.putExtra("ARG_IS_GIFT", packType.equals("PackGift", ignoreCase = true))
                intent.putExtra("ARG_ORDER_NO", orderNo)
            }
            TaskOtherPaymentAction.TOPUP -> {
                intent = Intent(this@OtherPaymentAirPayActivity, TopUpCompleteActivity::class.java)
                intent.putExtra("EXTRA_AMOUNT", amount)
                // balance is nullable and is passed through as is, so the top-up screen may
                // receive a null balance extra.
                intent.putExtra("EXTRA_BALANCE", balance)
            }
        }
        startActivity(intent)
    }

    override val context: Context get() {
        return this
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The message-only variant passes 1 and an OK listener, while showConfirmDialog passes 2 and
     * both listeners. DialogUtil interprets these values.
     */
    override fun showMessageDialog(message: StringLanguage?) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }

    /**
     * These keys name the launch intent extras, and EXTRA_ORDER_NO is also the key for the
     * saved-state bundle.
     */
    companion object {
        const val EXTRA_PACK_ID = "EXTRA_PACK_ID"
        const val EXTRA_PACK_NAME = "EXTRA_PACK_NAME"
        const val EXTRA_FID = "EXTRA_FID"
        const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        const val EXTRA_ACTION = "EXTRA_ACTION"
        const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        const val EXTRA_ORDER_NO = "EXTRA_ORDER_NO"
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
        const val EXTRA_PHONE = "EXTRA_PHONE"
        const val EXTRA_PACK_TYPE = "EXTRA_PACK_TYPE"
        const val ARG_ITEMS = "ARG_ITEMS"
    }
}
