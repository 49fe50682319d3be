/*
 * Hosts a payment web page in a WebView and acts as the ThirtyInch view for
 * AirPayPaymentPresenter. onCreate copies the order, session and buyer extras from the launching
 * intent into the view properties that the presenter reads. It also colours the countdown by
 * session mode and configures the WebView. The presenter then drives the screen through
 * setWebViewUrl, the countdown setters, timeOut and the navigation methods, and it hears about
 * cancellations through the onCancelOrder subject. Only orderNo is kept across a saved state, and
 * an activity recreated from saved state goes straight to the timeout dialog on resume.
 */
package com.aldano.sf.ui.mainflow.payment.airpaypayment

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
import com.aldano.sf.databinding.ActivityAirPayPaymentBinding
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

class AirPayPaymentActivity : TiActivity<AirPayPaymentPresenter, AirPayPaymentView>(),
    AirPayPaymentView {

    /**
     * Intent keys shared with the launching screen; goToTicketDetail reuses several of them so
     * values pass unchanged to the ticket detail screen.
     */
    companion object {
        const val EXTRA_NAME = "EXTRA_NAME"
        const val EXTRA_LAST_NAME = "EXTRA_LAST_NAME"
        const val EXTRA_ID_CARD = "EXTRA_ID_CARD"
        const val EXTRA_BIRTH_DATE = "EXTRA_BIRTH_DATE"
        const val EXTRA_GENDER = "EXTRA_GENDER"
        const val EXTRA_OCCUPATION = "EXTRA_OCCUPATION"
        const val EXTRA_COMPANY = "EXTRA_COMPANY"
        const val EXTRA_PIN = "EXTRA_PIN"
        const val EXTRA_IS_PURCHASE_CARD = "EXTRA_IS_PURCHASE_CARD"
        const val EXTRA_USER_SESSION_ID = "EXTRA_USER_SESSION_ID"
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
        const val EXTRA_PHONE = "EXTRA_PHONE"
        const val EXTRA_SESSION_MODE = "EXTRA_SESSION_MODE"
        const val EXTRA_TIMEOUT = "EXTRA_TIMEOUT"
        const val EXTRA_SESSION_KEY = "EXTRA_SESSION_KEY"
        const val EXTRA_MOVIE_SESSION_INFO = "EXTRA_MOVIE_SESSION_INFO"
        const val EXTRA_SELECTED_SEAT_COUNT = "EXTRA_SELECTED_SEAT_COUNT"
        const val EXTRA_PAYMENT_TOTAL_INT = "EXTRA_PAYMENT_TOTAL_INT"
        const val EXTRA_IS_CONVERT = "EXTRA_IS_CONVERT"
        const val EXTRA_ORDER_NO = "EXTRA_ORDER_NO"
    }

    private lateinit var binding: ActivityAirPayPaymentBinding

    // 0 is the emprive session, anything else the normal one
    private var sessionMode = 1

    override lateinit var userSessionId: String

    override lateinit var email: String

    override lateinit var phone: String

    override var timeout: Int = 0

    override lateinit var sessionKey: String

    override var orderNo: String? = null

    override var isPurchaseCard: Boolean = false

    override var isConvert: Boolean = false

    override var name: String? = null

    override var surname: String? = null

    override var idCard: String? = null

    override var birthDay: String? = null

    override var gender: String? = null

    override var occupation: Int = 0

    override var company: String? = null

    override var pin: String? = null

    /**
     * Kept in its wrapped Parcelable form so goToTicketDetail can forward it without rewrapping.
     */
    private var movieSessionInfoWrapped: Parcelable? = null

    private var seatSelectedCount: Int = 0

    private var paymentTotal: Int = 0

    /**
     * Non-null only when the activity was recreated, and onResume uses that as its signal; nothing
     * here clears it, so every later resume of a recreated instance calls timeOut again.
     */
    private var savedInstanceState: Bundle? = null

    /**
     * A PublishSubject delivers only to subscribers present at the time of emission, so a TIME_OUT
     * sent before the presenter subscribes reaches no one.
     */
    private val cancelOrderObservable = PublishSubject.create<CancelEventType>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.savedInstanceState = savedInstanceState

        // Without a user session id the activity finishes and returns before the layout is
        // inflated, so none of the setup below runs.
        userSessionId = intent.getStringExtra(EXTRA_USER_SESSION_ID) ?: run {
            // userSessionId is not found
            finish()
            return
        }

        email = intent.getStringExtra(EXTRA_EMAIL) ?: ""
        phone = intent.getStringExtra(EXTRA_PHONE) ?: ""
        sessionMode = intent.getIntExtra(EXTRA_SESSION_MODE, 1)
        // Falls back to 10 * 60 = 600 when the extra is absent.
        timeout = intent.getIntExtra(EXTRA_TIMEOUT, 10 * 60)
        sessionKey = intent.getStringExtra(EXTRA_SESSION_KEY) ?: ""
        isConvert = intent.getBooleanExtra(EXTRA_IS_CONVERT, false)
        // orderNo is set only when the extra exists; onRestoreInstanceState may still supply it
        // later.
        intent.getStringExtra(EXTRA_ORDER_NO)?.let {
            orderNo = it
        }

        binding = ActivityAirPayPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        LanguageUtil.setTextLanguageResource(binding.includeCountDown.tvTimeLabel, R.array.count_down_text)

        // Mode 0 selects the emprive colours for the toolbar margin and both countdown texts; any
        // other value, including the default 1, selects the normal colours.
        binding.vToolBarMargin.setBackgroundColor(
            ContextCompat.getColor(
                this, if (sessionMode == 0)
                    R.color.margin_toolbar_emprive else R.color.margin_toolbar_normal
            )
        )
        ImageBindingUtils.setTextColor(
            binding.includeCountDown.tvTimeLabel,
            if (sessionMode == 0)
                R.color.text_time_label_emprive else R.color.text_time_label_normal
        )
        ImageBindingUtils.setTextColor(
            binding.includeCountDown.tvTime,
            if (sessionMode == 0)
                R.color.text_time_emprive else R.color.text_time_normal
        )

        isPurchaseCard = intent.getBooleanExtra(EXTRA_IS_PURCHASE_CARD, false)
        name = intent.getStringExtra(EXTRA_NAME)
        surname = intent.getStringExtra(EXTRA_LAST_NAME)
        idCard = intent.getStringExtra(EXTRA_ID_CARD)
        birthDay = intent.getStringExtra(EXTRA_BIRTH_DATE)
        gender = intent.getStringExtra(EXTRA_GENDER)
        occupation = intent.getIntExtra(EXTRA_OCCUPATION, 0)
        company = intent.getStringExtra(EXTRA_COMPANY)
        pin = intent.getStringExtra(EXTRA_PIN)

        // The payment page runs with JavaScript enabled. The client below shows the loading
        // overlay from page start to page finish and sends every link navigation through
        // handleUrl.
        binding.wvCreditCard.settings.javaScriptEnabled = true
        binding.wvCreditCard.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setProgressVisibility(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setProgressVisibility(false)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return handleUrl(request?.url)
            }

            // The String overload routes older WebView callbacks through the same handleUrl logic
            // as the request-based one.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                return handleUrl(Uri.parse(url))
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default super implementation cancels the load, so a page with a certificate
                // error is not shown; the error is also logged here.
                super.onReceivedSslError(view, handler, error)
                Timber.e("SslError: %s", error)
            }
        }
        binding.wvCreditCard.requestFocus(View.FOCUS_DOWN)

        movieSessionInfoWrapped = intent.getParcelableExtra(EXTRA_MOVIE_SESSION_INFO)
        val movieSessionInfo = Parcels.unwrap<MovieSessionInfo>(movieSessionInfoWrapped)
        seatSelectedCount = intent.getIntExtra(EXTRA_SELECTED_SEAT_COUNT, 0)
        paymentTotal = intent.getIntExtra(EXTRA_PAYMENT_TOTAL_INT, 0)

    }

    /**
     * Only the session id, the convert flag and the order number are refreshed from the new
     * intent; all other fields keep their onCreate values. A missing session id finishes the
     * activity and skips the rest.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.let {
            userSessionId = it.getStringExtra(EXTRA_USER_SESSION_ID) ?: run {
                // userSessionId is not found
                finish()
                return
            }

            isConvert = it.getBooleanExtra(EXTRA_IS_CONVERT, false)

            it.getStringExtra(EXTRA_ORDER_NO)?.let {
                orderNo = it
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A recreated payment screen is not resumed; it goes straight to the timeout flow.
        if (savedInstanceState != null) {
            // Activity was recreated from a saved state
            timeOut()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // orderNo is the only state persisted here, and it is written only when non-null.
        orderNo?.let { outState.putString(EXTRA_ORDER_NO, it) }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This runs after onCreate, so a saved order number overrides the one read from the
        // intent.
        savedInstanceState.getString(EXTRA_ORDER_NO)?.let { orderNo = it }
    }

    private fun handleUrl(uri: Uri?): Boolean {
        Timber.d("handleUrl: $uri")
        Timber.d("uri scheme: ${uri?.scheme}")
        val uriString = uri?.toString()
        // The contains("scheme=http") check also matches scheme=https; the exact scheme is picked
        // below.
        if (uri?.scheme == "intent" && uriString?.contains("scheme=http") == true) {
            val regex = "intent://(.*?)#"
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(uriString)
            if (matcher.find()) {
                val data = matcher.group(1)
                val scheme = if (uriString.contains("scheme=https")) "https" else "http"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://$data")))
                return true
            }
        }
        // False lets the WebView load the URL itself. This covers non-intent URIs and intent URIs
        // with no "#" after the host part.
        return false
    }

    override fun providePresenter(): AirPayPaymentPresenter =
        AirPayPaymentPresenter()

    override fun getContext(): Context = this

    override fun getLanguage(): String = LanguageUtil.getCurrentLanguageStr(this)

    /**
     * Forwards the seat count, the payment total, the convert flag and the still-wrapped session
     * info, together with a fixed payment method label.
     */
    override fun goToTicketDetail(ticketModel: UserTicketModel) {
        startActivity(Intent(this, TicketDetailActivity::class.java).also {
            it.putExtra("EXTRA_USER_TICKET_DETAIL", Parcels.wrap(ticketModel))
            it.putExtra(
                EXTRA_MOVIE_SESSION_INFO,
                movieSessionInfoWrapped
            )
            it.putExtra(EXTRA_SELECTED_SEAT_COUNT, seatSelectedCount)
            it.putExtra(EXTRA_PAYMENT_TOTAL_INT, paymentTotal)
            it.putExtra(EXTRA_IS_CONVERT, isConvert)
            it.putExtra("EXTRA_PAYMENT_METHOD", "ShopeePay")
        })
    }

    override fun updateCountDownText(text: String) {
        binding.includeCountDown.tvTime.text = text
    }

    /**
     * For a purchase card the dialog only returns to payment selection. Otherwise a non-convert
     * flow first asks the presenter to cancel the order with TIME_OUT, and its dialog returns to
     * seat selection. A convert flow skips the cancel, and its dialog returns to the ticket list.
     */
    override fun timeOut() {
        if (isPurchaseCard) {
            showMessageDialog(StringLanguage(resources.getStringArray(R.array.session_timeout))
                , DialogInterface.OnClickListener { _, _ ->
                    goBackToSelectPayment()
                })
        } else {
            if (!isConvert) {
                cancelOrderObservable.onNext(CancelEventType.TIME_OUT)
            }
            showMessageDialog(StringLanguage(resources.getStringArray(R.array.session_timeout))
                , DialogInterface.OnClickListener { _, _ ->
                    if (!isConvert) {
                        goBackToSelectSeat()
                    } else {
                        goBackToTicketList()
                    }
                })
        }
    }

    override fun setTimeElapsed(percent: Float) {
        binding.includeCountDown.countDownBgView.setProgress(percent)
    }

    /**
     * RESULT_OK here versus RESULT_CANCELED in goBackToPurchaseCardInfo lets the caller tell the
     * two exits apart.
     */
    override fun goBackToSelectPayment() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * CLEAR_TOP finishes every activity above an existing SelectSeatActivity in the task,
     * including this one.
     */
    override fun goBackToSelectSeat() {
        startActivity(Intent(this.applicationContext, SelectSeatActivity::class.java).also {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // reuse the existing instance instead of recreating it
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

    override fun goBackToTicketList() {
        startActivity(Intent(this.applicationContext, TicketListActivity::class.java).also {
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // reuse the existing instance instead of recreating it
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        })
    }

    override fun goBackToPurchaseCardInfo() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Exposed as a read-only Observable, so the presenter can subscribe but cannot emit.
     */
    override fun onCancelOrder(): Observable<CancelEventType> = cancelOrderObservable

    override fun setWebViewUrl(url: String) {
        binding.wvCreditCard.loadUrl(url)
    }

    /**
     * A denied permission shows a message, and dismissing it leaves through the same RESULT_OK
     * exit as a purchase-card timeout.
     */
    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied))
            , DialogInterface.OnClickListener { _, _ ->
                goBackToSelectPayment()
            })
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: StringLanguage?) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(
        message: StringLanguage?,
        okListener: DialogInterface.OnClickListener?
    ) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    /**
     * Unlike the message variants, this one also passes a cancel listener to DialogUtil.
     */
    override fun showConfirmDialog(
        message: StringLanguage?,
        okListener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnClickListener?
    ) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }

    /**
     * The check runs against this activity, which getContext returns.
     */
    override fun checkSelfPermission(permission: String): Int {
        return ActivityCompat.checkSelfPermission(getContext(), permission)
    }

}
