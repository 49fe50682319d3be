/*
 * Reads payment parameters from the launching intent, shows payment content in a WebView with a
 * loading overlay, and exposes its fields to a presenter through the view getters. The presenter
 * comes from providePresenter and reads action, amount, email, phone and pack data through the
 * getters. It reports back through setWebViewContent, the progress and dialog methods, or
 * goToComplete. onCreate reads the intent before the layout is bound, so a missing action, email
 * or phone, or an unknown action, ends the activity before setContentView runs. goToComplete picks
 * the next screen from the resolved action.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentkmobile

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityOtherPaymentKmobileBinding
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete.PrivilegePurchaseCompleteActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.topupcomplete.TopUpCompleteActivity
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import net.grandcentrix.thirtyinch.TiActivity
import timber.log.Timber

class OtherPaymentKmobileActivity : TiActivity<OtherPaymentKmobilePresenter, OtherPaymentKmobileView>(), OtherPaymentKmobileView {

    /**
     * Keys that callers use when launching this activity; ARG_ITEMS is read only when the pack
     * type is "PackSaleCustom".
     */
    companion object {
        const val EXTRA_ACTION = "EXTRA_ACTION"
        const val EXTRA_PACK_ID = "EXTRA_PACK_ID"
        const val EXTRA_PACK_TYPE = "EXTRA_PACK_TYPE"
        const val EXTRA_PACK_NAME = "EXTRA_PACK_NAME"
        const val EXTRA_FID = "EXTRA_FID"
        const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
        const val EXTRA_PHONE = "EXTRA_PHONE"
        const val EXTRA_MESSAGE = "EXTRA_MESSAGE"
        const val ARG_ITEMS = "ARG_ITEMS"
    }

    private var packId: String? = null
    private var packType: String? = null
    private var packName: StringLanguage? = null
    private var fid: String? = null
    private var message: String? = null
    /**
     * Stays 0 when the extra is absent, because getLongExtra is given 0 as its fallback.
     */
    private var amount: Long = 0L
    private lateinit var email: String
    private lateinit var phone: String
    /**
     * Resolved in onCreate from the raw action string; lateinit, so it must be set before
     * getAction or goToComplete run.
     */
    private lateinit var mAction: TaskOtherPaymentAction
    private var items: List<PrivilegeDetailItemModel>? = null
    private lateinit var binding: ActivityOtherPaymentKmobileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        packId = intent.getStringExtra(EXTRA_PACK_ID)
        packName = intent.getParcelableExtra(EXTRA_PACK_NAME)
        fid = intent.getStringExtra(EXTRA_FID)
        message = intent.getStringExtra(EXTRA_MESSAGE)
        amount = intent.getLongExtra(EXTRA_AMOUNT, 0)
        // Action, email and phone are required: each `?: run { finish(); return }` finishes the
        // activity and leaves onCreate, skipping every later step, including layout inflation.
        val rawAction = intent.getStringExtra(EXTRA_ACTION) ?: run { finish(); return }
        packType = intent.getStringExtra(EXTRA_PACK_TYPE)
        email = intent.getStringExtra(EXTRA_EMAIL) ?: run { finish(); return }
        phone = intent.getStringExtra(EXTRA_PHONE) ?: run { finish(); return }
        // Exact, case-sensitive match; for any other pack type items stays null and getItems
        // returns null, while goToComplete compares "PackGift" ignoring case.
        if (packType == "PackSaleCustom") {
            items = intent.getParcelableArrayListExtra(ARG_ITEMS)
        }
        // Checks each enum entry's action string in declaration order; a raw string that matches
        // no entry yields null and finishes the activity.
        mAction = TaskOtherPaymentAction.values().firstOrNull { it.action == rawAction }
                ?: run { finish(); return }

        binding = ActivityOtherPaymentKmobileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Scripts may run in pages loaded here; the client only shows the loading overlay when a
        // page starts and hides it when the page finishes.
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
        }
        binding.wvCreditCard.requestFocus(View.FOCUS_DOWN)
    }

    /**
     * Back does not close the screen directly: a confirm dialog asks first, and only its OK path
     * sets RESULT_OK and finishes, since no cancel listener is given.
     */
    override fun onBackPressed() {
        showConfirmDialog(
                StringLanguage(resources.getStringArray(R.array.back_from_payment)),
                DialogInterface.OnClickListener { _, _ ->
                    setResult(Activity.RESULT_OK)
                    finish()
                }, null)
    }

    override fun providePresenter() = OtherPaymentKmobilePresenter()

    override fun getPackId() = packId

    /**
     * Passes only the en field of packName; returns null when no pack name extra was supplied.
     */
    override fun getPackName() = packName?.en

    override fun getPackType() = packType

    override fun getFid(): String? = fid

    override fun getMessage(): String? = message

    override fun getAmount() = amount

    override fun getEmail() = email

    override fun getPhone() = phone

    override fun getItems() = items

    /**
     * Asks LanguageUtil on each call instead of caching, so it reflects the language current at
     * call time.
     */
    override fun getLanguage() = LanguageUtil.getCurrentLanguageStr(this)

    override fun getAction() = mAction

    override fun setWebViewContent(webContent: String?) {
        // loadData takes the content inline with an explicit utf-8 charset; a null content falls
        // back to a fixed English waiting notice. The content is read as data-URL text, so '%' and
        // '#' are escaped to keep them from being decoded or cutting the page off.
        binding.wvCreditCard.loadData(
                (webContent
                        ?: "Please wait for ticket bill and complete the payment through K-Mobile Banking PLUS within 3 minutes.")
                        .replace("%", "%25").replace("#", "%23"),
                "text/html; charset=utf-8", "utf-8")
    }

    /**
     * The when is used as an expression, so it must cover every TaskOtherPaymentAction; a new
     * action needs a branch here. BUY sends the friend flag (fid present), pack id, name, gift
     * flag and order number, and TOPUP sends the stored amount and the given balance. This
     * activity stays open after the new one starts.
     */
    override fun goToComplete(orderNo: String?, balance: Int?) {
        val intent = when (mAction) {
            TaskOtherPaymentAction.BUY -> Intent(this, PrivilegePurchaseCompleteActivity::class.java).apply {
                putExtra("ARG_IS_FRIEND", fid != null)
                putExtra("ARG_ITEM_ID", packId)
                putExtra("ARG_ITEM_NAME", packName)
                putExtra("ARG_IS_GIFT", packType.equals("PackGift", true))
                putExtra("ARG_ORDER_NO", orderNo)
            }
            TaskOtherPaymentAction.TOPUP -> Intent(this, TopUpCompleteActivity::class.java).apply {
                putExtra("EXTRA_AMOUNT", amount)
                putExtra("EXTRA_BALANCE", balance)
            }
        }
        startActivity(intent)
    }

    override fun getContext(): Context = this

    /**
     * Acknowledging the dialog finishes the activity, so the user cannot stay on this screen after
     * a permission denial.
     */
    override fun showPermissionDenied() {
        showMessageDialog(
                StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)),
                DialogInterface.OnClickListener { _, _ -> finish() }
        )
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes no layout space.
     */
    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Same DialogUtil call as the overload below, with no OK listener, so dismissing the dialog
     * only closes it.
     */
    override fun showMessageDialog(message: StringLanguage) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }
}
