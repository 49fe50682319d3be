/*
 * Runs a timed payment session by showing a web payment page in a WebView, and exposes the values
 * it receives from the launching intent to its ThirtyInch presenter through JfinPaymentView.
 * onCreate reads the session, contact and identity extras, colours the countdown according to the
 * session mode, and installs a WebView client. That client shows the loading overlay while a page
 * loads and sends link clicks through handleUrl. The presenter drives the screen through the view
 * methods: countdown updates, loading the payment URL, dialogs, and navigation either back to the
 * caller with a result or on to the ticket detail screen. Timeout cancellations leave through the
 * cancelOrderObservable subject, orderNo survives recreation through the instance-state bundle,
 * and an activity recreated from saved state is treated as timed out when it resumes.
 */
package com.aldano.sf.ui.mainflow.payment.jfinpayment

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

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityJfinPaymentBinding
import com.aldano.sf.model.CancelEventType
import com.aldano.sf.model.MovieSessionInfo
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.UserTicketModel
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity
import com.aldano.sf.ui.ticketlist.TicketListActivity
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.ImageBindingUtils
import com.aldano.sf.util.LanguageUtil

import java.util.regex.Pattern

import net.grandcentrix.thirtyinch.TiActivity

import org.parceler.Parcels

import rx.Observable
import rx.subjects.PublishSubject

import timber.log.Timber

class JfinPaymentActivity : TiActivity<JfinPaymentPresenter, JfinPaymentView>(), JfinPaymentView {

    /**
     * Intent extra keys read here from the launching screen; the movie session info, seat count,
     * payment total and convert flag are also forwarded under the same keys to
     * TicketDetailActivity.
     */
    companion object {
        const val EXTRA_LAST_NAME = "EXTRA_LAST_NAME"
        const val EXTRA_NAME = "EXTRA_NAME"
        const val EXTRA_ID_CARD = "EXTRA_ID_CARD"
        const val EXTRA_BIRTH_DATE = "EXTRA_BIRTH_DATE"
        const val EXTRA_GENDER = "EXTRA_GENDER"
        const val EXTRA_OCCUPATION = "EXTRA_OCCUPATION"
        const val EXTRA_COMPANY = "EXTRA_COMPANY"
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
        const val EXTRA_PHONE = "EXTRA_PHONE"
        const val EXTRA_PIN = "EXTRA_PIN"
        const val EXTRA_USER_SESSION_ID = "EXTRA_USER_SESSION_ID"
        const val EXTRA_SESSION_KEY = "EXTRA_SESSION_KEY"
        const val EXTRA_TIMEOUT = "EXTRA_TIMEOUT"
        const val EXTRA_IS_CONVERT = "EXTRA_IS_CONVERT"
        const val EXTRA_IS_PURCHASE_CARD = "EXTRA_IS_PURCHASE_CARD"
        const val EXTRA_ORDER_NO = "EXTRA_ORDER_NO"
        const val EXTRA_SESSION_MODE = "EXTRA_SESSION_MODE"

        //details
        const val EXTRA_MOVIE_SESSION_INFO = "EXTRA_MOVIE_SESSION_INFO"
        const val EXTRA_SELECTED_SEAT_COUNT = "EXTRA_SELECTED_SEAT_COUNT"
        const val EXTRA_PAYMENT_TOTAL_INT = "EXTRA_PAYMENT_TOTAL_INT"


    }

    /**
     * ThirtyInch calls this to create the presenter that is bound to this view.
     */
    override fun providePresenter(): JfinPaymentPresenter = JfinPaymentPresenter()

    //region View Parameters
    override var surname: String? = null
        private set
    override var name: String? = null
        private set
    override var birthDay: String? = null
        private set
    override var gender: String? = null
        private set
    override var idCard: String? = null
        private set
    /**
     * email, phone and sessionKey fall back to an empty string when their extra is absent, so they
     * are always initialised once onCreate gets past the userSessionId check.
     */
    override lateinit var email: String
        private set
    override var occupation: Int = 0
        private set
    override var company: String? = null
        private set
    override lateinit var phone: String
        private set
    override var pin: String? = null
        private set
    override var isPurchaseCard = false
        private set
    override lateinit var sessionKey: String
        private set
    override lateinit var userSessionId: String
        private set
    override var timeout: Int = 0
        private set
    override var isConvert = false
        private set

    //endregion

    private lateinit var binding: ActivityJfinPaymentBinding

    /**
     * This is kept only so that onResume can tell an activity recreated from saved state apart
     * from a fresh launch.
     */
    private var savedInstanceState: Bundle? = null
    /**
     * The Parcels-wrapped session info is stored as received and passed unchanged to
     * TicketDetailActivity.
     */
    private var movieSessionInfoWrapped: Parcelable? = null
    private var seatSelectedCount: Int = 0
    private var paymentTotal: Int = 0
    private var sessionMode = 1
    /**
     * The value comes from the intent, is replaced by onNewIntent, is carried across recreation by
     * the instance-state callbacks, and can also be assigned by the presenter.
     */
    override var orderNo: String? = null

    /**
     * The language is looked up on every read, so a language change made elsewhere is picked up.
     */
    override val language: String
        get() = LanguageUtil.getCurrentLanguageStr(this)

    /**
     * Besides the wrapped ticket, this forwards the values this screen received, so the detail
     * screen can show the purchase summary; the payment method extra is a fixed string.
     */
    override fun goToTicketDetail(ticketModel: UserTicketModel) {
        val intent = Intent(this, TicketDetailActivity::class.java)
        intent.putExtra("EXTRA_USER_TICKET_DETAIL", Parcels.wrap(ticketModel))
        intent.putExtra(EXTRA_MOVIE_SESSION_INFO, movieSessionInfoWrapped)
        intent.putExtra(EXTRA_SELECTED_SEAT_COUNT, seatSelectedCount)
        intent.putExtra(EXTRA_PAYMENT_TOTAL_INT, paymentTotal)
        intent.putExtra(EXTRA_IS_CONVERT, isConvert)
        intent.putExtra("EXTRA_PAYMENT_METHOD", "ShopeePay")
        startActivity(intent)
    }

    override fun updateCountDownText(text: String) {
        binding.includeCountDown.tvTime.text = text
    }

    /**
     * For a purchase-card session, tapping OK only returns to the caller. Otherwise, a non-convert
     * session first emits TIME_OUT and then returns to seat selection, while a convert session
     * skips the cancel event and returns to the ticket list.
     */
    override fun timeOut() {
        if (isPurchaseCard) {
            showMessageDialog(StringLanguage(resources.getStringArray(R.array.session_timeout))) { _, _ -> goBackToSelectPayment() }
        } else {
            // The event is emitted before the dialog is shown, so subscribers react without
            // waiting for the user to tap OK.
            if (!isConvert) cancelOrderObservable.onNext(CancelEventType.TIME_OUT)
            showMessageDialog(StringLanguage(resources.getStringArray(R.array.session_timeout))) { _, _ -> if (!isConvert) goBackToSelectSeat() else goBackToTicketList() }
        }
    }

    override fun setTimeElapsed(percent: Float) {
        binding.includeCountDown.countDownBgView.setProgress(percent)
    }

    /**
     * RESULT_OK here and RESULT_CANCELED in goBackToPurchaseCardInfo let the caller tell these two
     * exits apart.
     */
    override fun goBackToSelectPayment() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP brings back the existing SelectSeatActivity and removes
     * this screen and everything above it, instead of stacking a new instance.
     */
    override fun goBackToSelectSeat() {
        val intent = Intent(applicationContext, SelectSeatActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    override fun goBackToTicketList() {
        val intent = Intent(applicationContext, TicketListActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    override fun goBackToPurchaseCardInfo() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }


    /**
     * A PublishSubject replays nothing, so only subscribers that are attached when timeOut fires
     * receive the event.
     */
    private val cancelOrderObservable: PublishSubject<CancelEventType> = PublishSubject.create()
    override fun onCancelOrder(): Observable<CancelEventType> {
        return cancelOrderObservable
    }

    override fun setWebViewUrl(url: String) {
        binding.wvCreditCard.loadUrl(url)
    }

    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied))) { _, _ -> goBackToSelectPayment() }
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun getContext(): Context {
        return this
    }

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
     * context resolves to getContext(), which is this activity.
     */
    override fun checkSelfPermission(permission: String): Int {
        return ActivityCompat.checkSelfPermission(context, permission)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.savedInstanceState = savedInstanceState

        // If the session id extra is missing, the activity finishes and returns at once, before
        // the layout is inflated or any other extra is read.
        userSessionId = intent.getStringExtra(EXTRA_USER_SESSION_ID) ?: return finish()
        email = intent.getStringExtra(EXTRA_EMAIL) ?: ""
        phone = intent.getStringExtra(EXTRA_PHONE) ?: ""
        sessionMode = intent.getIntExtra(EXTRA_SESSION_MODE, 1)
        // The timeout defaults to 600 when the launcher does not supply one.
        timeout = intent.getIntExtra(EXTRA_TIMEOUT, 600)
        sessionKey = intent.getStringExtra(EXTRA_SESSION_KEY) ?: ""
        isConvert = intent.getBooleanExtra(EXTRA_IS_CONVERT, false)
        // orderNo is only overwritten when the extra is present, so a value the presenter already
        // set is kept otherwise.
        intent.getStringExtra(EXTRA_ORDER_NO)?.let { orderNo = it }

        binding = ActivityJfinPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LanguageUtil.setTextLanguageResource(binding.includeCountDown.tvTimeLabel, R.array.count_down_text)
        // Session mode 0 uses the "emprive" colour set, any other mode the normal one
        binding.vToolBarMargin.setBackgroundColor(
            ContextCompat.getColor(this, when (sessionMode == 0) {
                true -> R.color.margin_toolbar_emprive
                false -> R.color.margin_toolbar_normal
            }))
        ImageBindingUtils.setTextColor(binding.includeCountDown.tvTimeLabel, when (sessionMode == 0) {
            true -> R.color.text_time_label_emprive
            false -> R.color.text_time_label_normal
        })
        ImageBindingUtils.setTextColor(binding.includeCountDown.tvTime, when (sessionMode == 0) {
            true -> R.color.text_time_emprive
            false -> R.color.text_time_normal
        })

        isPurchaseCard = intent.getBooleanExtra(EXTRA_IS_PURCHASE_CARD, false)

        name = intent.getStringExtra(EXTRA_NAME)
        surname = intent.getStringExtra(EXTRA_LAST_NAME)
        idCard = intent.getStringExtra(EXTRA_ID_CARD)
        birthDay = intent.getStringExtra(EXTRA_BIRTH_DATE)
        gender = intent.getStringExtra(EXTRA_GENDER)
        occupation = intent.getIntExtra(EXTRA_OCCUPATION, 0)
        company = intent.getStringExtra(EXTRA_COMPANY)
        pin = intent.getStringExtra(EXTRA_PIN)

        binding.wvCreditCard.settings.apply {
            javaScriptEnabled = true
        }
        binding.wvCreditCard.webViewClient = object : WebViewClient() {

            // The onPageStarted and onPageFinished callbacks wrap every page load in the loading
            // overlay.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setProgressVisibility(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setProgressVisibility(false)
            }

            // Both overloads, the request-based one and the older string-based one, go through
            // handleUrl. Returning true means the app handled the link and the WebView will not
            // load it; false lets the WebView load it.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val uri: Uri? = request?.url
                return handleUrl(uri)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                val uri = Uri.parse(url)
                return handleUrl(uri)
            }

            // The super call keeps the default WebViewClient handling, which cancels the load; the
            // error is only logged.
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                Timber.e("SslError: %s", error)
            }
        }
        binding.wvCreditCard.requestFocus(View.FOCUS_DOWN)

        intent.getParcelableExtra<Parcelable>(EXTRA_MOVIE_SESSION_INFO).also {
            movieSessionInfoWrapped = it
            val movieSessionMap = Parcels.unwrap<MovieSessionInfo>(it)
        }

        seatSelectedCount = intent.getIntExtra(EXTRA_SELECTED_SEAT_COUNT, 0)
        paymentTotal = intent.getIntExtra(EXTRA_PAYMENT_TOTAL_INT, 0)
    }

    /**
     * Only the session id, the convert flag and the order number are refreshed; a new intent
     * without a session id finishes the activity.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            userSessionId = intent.getStringExtra(EXTRA_USER_SESSION_ID) ?: return finish()
            isConvert = intent.getBooleanExtra(EXTRA_IS_CONVERT, false)
            intent.getStringExtra(EXTRA_ORDER_NO)?.let { orderNo = it }
        }
    }

    /**
     * savedInstanceState is never cleared, so every resume of a recreated activity shows the
     * timeout dialog and takes the timeout navigation.
     */
    override fun onResume() {
        super.onResume()
        if (savedInstanceState != null) {
            timeOut()
        }
    }

    /**
     * A null orderNo is not written, and onRestoreInstanceState then leaves the current value in
     * place.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        orderNo?.let { outState.putString(EXTRA_ORDER_NO, it) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.getString(EXTRA_ORDER_NO)?.let { orderNo = it }
    }

    // Opens "intent://...#Intent;scheme=http..." links from the payment page in an external viewer
    private fun handleUrl(uri: Uri?): Boolean {
        Timber.d("handleUrl: $uri")
        Timber.d("uri scheme: ${uri?.scheme}")
        val url = uri?.toString()
        if (uri?.scheme == "intent" && url?.contains("scheme=http") == true) {
            val p = Pattern.compile("intent://(.*?)#")
            val m = p.matcher(url)

            if (m.find()) {
                val s = m.group(1)
                // The guard's "scheme=http" check also matches "scheme=https", so this second test
                // picks between the two.
                val scheme = if (url?.contains("scheme=https") == true) "https" else "http"
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://$s"))
                startActivity(i)
                return true
            }
        }
        return false
    }
}
