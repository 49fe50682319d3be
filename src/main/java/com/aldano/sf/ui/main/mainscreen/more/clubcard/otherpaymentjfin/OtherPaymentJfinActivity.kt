/*
 * Runs a card-payment web page for either a privilege purchase or a top-up, taking its order
 * details from the launching intent and exposing them through OtherPaymentJfinView. onCreate reads
 * the extras, resolves the action and sets up a WebView whose page loads drive the loading
 * overlay. The page URL arrives later through setWebViewUrl, and success through goToComplete,
 * which opens the completion screen matching the action. Only the order number is carried across
 * onNewIntent and saved state. Back presses and permission errors end the activity after a dialog.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentjfin

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityOtherPaymentJfinBinding
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete.PrivilegePurchaseCompleteActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topupcomplete.TopUpCompleteActivity
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil

import java.io.Serializable
import java.util.regex.Pattern

import kotlin.text.contains

import net.grandcentrix.thirtyinch.TiActivity

import timber.log.Timber

class OtherPaymentJfinActivity : TiActivity<OtherPaymentJfinPresenter, OtherPaymentJfinView>(), OtherPaymentJfinView {
    private lateinit var binding: ActivityOtherPaymentJfinBinding
    /**
     * Set only from the EXTRA_ACTION string. An absent or unmatched value finishes the activity
     * instead of assigning.
     */
    private lateinit var mAction: TaskOtherPaymentAction

    override var packId: String? = null
    private var mPackName: StringLanguage? = null
    override var fid: String? = null
    override var message: String? = null
    override var amount: Long = 0
    /**
     * Falls back to an empty string when the extra is missing, so this lateinit is always set once
     * onCreate passes the action check.
     */
    override lateinit var email: String
    override lateinit var phone: String
    override var orderNo: String? = null
    override var packType: String? = null
    override var items: List<PrivilegeDetailItemModel>? = null

    companion object {
        const val EXTRA_ACTION = "EXTRA_ACTION"
        const val EXTRA_PACK_TYPE = "EXTRA_PACK_TYPE"
        const val EXTRA_PACK_ID = "EXTRA_PACK_ID"
        const val EXTRA_PACK_NAME = "EXTRA_PACK_NAME"
        const val EXTRA_FID = "EXTRA_FID"
        const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
        const val EXTRA_PHONE = "EXTRA_PHONE"
        const val EXTRA_ORDER_NO = "EXTRA_ORDER_NO"
        const val ARG_ITEMS = "ARG_ITEMS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        packId = intent.getStringExtra(EXTRA_PACK_ID)
        mPackName = intent.getParcelableExtra(EXTRA_PACK_NAME)
        fid = intent.getStringExtra(EXTRA_FID)
        message = intent.getStringExtra(EXTRA_MESSAGE)
        amount = intent.getLongExtra(EXTRA_AMOUNT, 0)
        // Resolved by comparing each entry's action string with the extra. Without a match the
        // activity finishes and onCreate returns before any layout is set.
        mAction = intent.getStringExtra(EXTRA_ACTION)?.let {
            TaskOtherPaymentAction.values().find { action -> action.action == it }
        } ?: run {
            finish()
            return
        }
        packType = intent.getStringExtra(EXTRA_PACK_TYPE)
        email = intent.getStringExtra(EXTRA_EMAIL) ?: ""
        phone = intent.getStringExtra(EXTRA_PHONE) ?: ""
        intent.getStringExtra(EXTRA_ORDER_NO)?.let {
            orderNo = it
        }
        // Items are read only for this pack type and stay null otherwise.
        if (packType == "PackSaleCustom") {
            items = intent.getParcelableArrayListExtra(ARG_ITEMS)
        }

        binding = ActivityOtherPaymentJfinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both URL-loading overloads below go through handleUrl, so newer and older WebView
        // versions route links the same way.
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

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleUrl(Uri.parse(url))
            }

            // The base implementation cancels the load, so the error is logged and the page does
            // not continue.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                Timber.e("SslError: %s", error)
            }
        }
        binding.wvCreditCard.requestFocus(View.FOCUS_DOWN)
    }

    /**
     * Only the action and order number are replaced; fields read in onCreate keep their first
     * values. A new intent without a known action finishes the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        when {
            intent != null -> {
                mAction = intent.getStringExtra(EXTRA_ACTION)?.let {
                    TaskOtherPaymentAction.values().find { action -> action.action == it }
                } ?: run {
                    finish()
                    return
                }

                intent.getStringExtra(EXTRA_ORDER_NO)?.let {
                    orderNo = it
                }
            }
        }
    }

    /**
     * Only orderNo is saved. Other fields are read again from the intent when the activity is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        orderNo?.let {
            outState.putString(EXTRA_ORDER_NO, it)
        }
    }

    /**
     * This runs after onCreate, so a saved order number overrides the one from the intent.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString(EXTRA_ORDER_NO)?.let {
            orderNo = it
        }

    }

    /**
     * Returning true means the link was handled here. Returning false lets the WebView load it
     * itself.
     */
    private fun handleUrl(uri: Uri?): Boolean {
        Timber.d("handleUrl: $uri")
        Timber.d("uri scheme: ${uri?.scheme}")

        val uriString = uri?.toString()
        // Open intent:// links that carry an http scheme in the browser
        if (uri?.scheme == "intent" && uriString != null && uriString.contains("scheme=http")) {
            val pattern = Pattern.compile("intent://(.*?)#")
            val matcher = pattern.matcher(uriString)
            if (matcher.find()) {
                //intent://www.example.com/page1#Intent;scheme=http;end
                val website = matcher.group(1)
                val scheme = if (uriString.contains("scheme=https")) "https" else "http"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://$website")))
                return true
            }
        }

        return false
    }

    /**
     * Does not call super, so back only leaves after the user confirms. Confirming always returns
     * RESULT_OK.
     */
    override fun onBackPressed() {
        val oc = DialogInterface.OnClickListener { _, _ ->
            setResult(Activity.RESULT_OK)
            finish()
        }
        showConfirmDialog(StringLanguage(resources.getStringArray(R.array.back_from_payment)), oc, null)
    }

    override fun providePresenter(): OtherPaymentJfinPresenter {
        return OtherPaymentJfinPresenter()
    }

    /**
     * Exposes only the English text of the pack name.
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
        val oc = DialogInterface.OnClickListener { _, _ ->
            finish()
        }
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)), oc)
    }

    override fun setWebViewUrl(url: String) {
        binding.wvCreditCard.loadUrl(url)
    }

    /**
     * The orderNo parameter, not the field, is sent to the purchase screen. This activity stays
     * open after starting the next one.
     */
    override fun goToComplete(orderNo: String?, balance: Int?) {
        val intent: Intent = when (mAction) {
            TaskOtherPaymentAction.BUY -> {
                Intent(this, PrivilegePurchaseCompleteActivity::class.java).apply {
                    // Marks the purchase as for a friend whenever a fid extra was supplied.
                    putExtra("ARG_IS_FRIEND", fid != null)
                    putExtra("ARG_ITEM_ID", packId)
                    // The cast selects the Parcelable overload of putExtra, so the StringLanguage
                    // is passed as a parcelable.
                    putExtra("ARG_ITEM_NAME", mPackName as Parcelable?)
                    putExtra("ARG_IS_GIFT",
                        packType.equals("PackGift", ignoreCase = true))
                    putExtra("ARG_ORDER_NO", orderNo)
                }
            }
            TaskOtherPaymentAction.TOPUP -> {
                Intent(this, TopUpCompleteActivity::class.java).apply {
                    putExtra("EXTRA_AMOUNT", amount)
                    // The cast selects the Serializable overload so that a nullable Int can be
                    // passed, including null.
                    putExtra("EXTRA_BALANCE", balance as Serializable?)
                }
            }
        }

        startActivity(intent)
    }

    override val context get() = this

    override fun setProgressVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE removes the overlay from layout while no page is loading.
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: StringLanguage?) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    /**
     * Passes a different dialog mode from the message variants and adds a cancel listener. A null
     * listener leaves that button without extra handling here.
     */
    override fun showConfirmDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }
}
