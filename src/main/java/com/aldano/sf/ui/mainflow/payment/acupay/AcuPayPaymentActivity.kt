package com.aldano.sf.ui.mainflow.payment.acupay

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.databinding.DataBindingUtil

import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityCreditCardPaymentBinding
import com.aldano.sf.model.CancelEventType
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.UserTicketModel
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil

import java.net.URISyntaxException
import java.util.regex.Pattern

import net.grandcentrix.thirtyinch.TiActivity

import org.parceler.Parcels

import rx.Observable
import rx.subjects.PublishSubject

import timber.log.Timber

class AcuPayPaymentActivity : TiActivity<AcuPayPaymentPresenter, AcuPayPaymentView>(), AcuPayPaymentView {

    private lateinit var binding: ActivityCreditCardPaymentBinding

    /**
     * Null until the presenter calls setOrderNo or onCreate restores it after recreation.
     */
    private var orderNo: String? = null
    /**
     * Read from the launch intent in onCreate, defaulting to 0. It is returned by getPaymentAmount
     * and forwarded to the ticket detail screen.
     */
    private var paymentTotal: Int = 0
    /**
     * A hot subject: only observers already subscribed through onCancelOrder when timeOut emits
     * receive the TIME_OUT event.
     */
    private val cancelOrderSubject: PublishSubject<CancelEventType> = PublishSubject.create()

    /**
     * These keys read this activity's intent and also pass the same values on to
     * TicketDetailActivity. EXTRA_ORDER_NO doubles as the saved-state key.
     */
    companion object {
        const val EXTRA_MOVIE_SESSION_INFO = "EXTRA_MOVIE_SESSION_INFO"
        const val EXTRA_SELECTED_SEAT_COUNT = "EXTRA_SELECTED_SEAT_COUNT"
        const val EXTRA_IS_CONVERT = "EXTRA_IS_CONVERT"
        const val EXTRA_PAYMENT_TOTAL_INT = "EXTRA_PAYMENT_TOTAL_INT"
        const val EXTRA_ORDER_NO = "EXTRA_ORDER_NO"
        const val EXTRA_SESSION_MODE = "EXTRA_SESSION_MODE"
        const val EXTRA_TIMEOUT = "EXTRA_TIMEOUT"
        const val EXTRA_USER_SESSION_ID = "EXTRA_USER_SESSION_ID"
        const val EXTRA_EMAIL = "EXTRA_EMAIL"
        const val EXTRA_PHONE = "EXTRA_PHONE"
        const val EXTRA_SESSION_KEY = "EXTRA_SESSION_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_card_payment)

        // A fresh launch has no bundle, so orderNo stays null until the presenter sets it.
        if (savedInstanceState != null) {
            // restore the order no. of current session
            orderNo = savedInstanceState.getString(EXTRA_ORDER_NO)
        }

        setupWebView()
        setupUI()

        // Not put in the saved bundle, because recreation rereads it from the intent the system
        // hands back.
        paymentTotal = intent.getIntExtra(EXTRA_PAYMENT_TOTAL_INT, 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // save current order no.
        outState.putString(EXTRA_ORDER_NO, orderNo)
    }

    private fun setupWebView() {
        val webSettings = binding.wvCreditCard.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        // Each load fetches from the network and ignores cached copies.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        binding.wvCreditCard.webViewClient = object : WebViewClient() {
            // Both overloads funnel into handleUrl. Returning true tells the WebView the activity
            // dealt with the URL; false lets the WebView navigate to it.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return handleUrl(request?.url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleUrl(Uri.parse(url))
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setProgressVisibility(true)
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                setProgressVisibility(false)
            }
        }

        // Hides the overlay as soon as progress hits 100, which can come before onPageFinished.
        binding.wvCreditCard.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                if (newProgress == 100) {
                    setProgressVisibility(false)
                }
            }
        }

        binding.wvCreditCard.requestFocus(View.FOCUS_DOWN)
    }

    /**
     * A returning deep link may carry only a data URI, while the session getters read extras from
     * the launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        
        // Merge extras from the original intent if the new intent is missing them
        val originalExtras = this.intent.extras
        if (originalExtras != null && intent != null) {
            if (intent.extras == null) {
                // Copies every original entry, so a key present in both bundles takes the original
                // value.
                intent.putExtras(originalExtras)
            } else {
                // If the new intent has extras, but they are missing our critical keys, merge them
                if (!intent.hasExtra(EXTRA_USER_SESSION_ID) && originalExtras.containsKey(EXTRA_USER_SESSION_ID)) {
                    intent.putExtras(originalExtras)
                }
            }
        }
        
        // Without this call, getIntent would keep returning the launch intent, and
        // isDeepLinkReturn and the ref fallback would never see the new data URI.
        setIntent(intent)
    }

    /**
     * The checks run in order and the first branch that starts an activity or loads a URL returns
     * true. A branch whose launch fails falls through, and if nothing handles the URL the result
     * is false, so the WebView loads it itself.
     */
    private fun handleUrl(uri: Uri?): Boolean {
        Timber.d("handleUrl: $uri")
        Timber.d("uri scheme: ${uri?.scheme}")
        
        val urlStr = uri?.toString()

        // 1. Handle our own custom scheme
        if (urlStr?.startsWith("sfcinema://") == true) {
             try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlStr))
                startActivity(intent)
                return true
             } catch (e: Exception) {
                 // No later branch matches this scheme, so the method ends up returning false.
                 Timber.e(e)
             }
        }

        // 2. Handle "acuwallet://" scheme (Open App)
        if (urlStr?.startsWith("acuwallet://") == true) {
             Timber.d("ACU_LOG: Passing callback/payload to Acu App: $urlStr")
             try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlStr))
                startActivity(intent)
                return true
             } catch (e: Exception) {
                 Timber.e(e)
                 // Fallback: Try to find Play Store
                 try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.acupayth")))
                    return true
                 } catch (e2: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.acupayth")))
                    return true
                 }
             }
        }

        // 3. Handle "intent://" URLs that wrap an http address
        if (uri?.scheme == "intent" && urlStr?.contains("scheme=http") == true) {
             val pattern = Pattern.compile("intent://(.*?)#")
             val matcher = pattern.matcher(urlStr)
             if (matcher.find()) {
                 val realUrl = matcher.group(1)
                 // Uses https when scheme=https appears anywhere in the URL, otherwise http.
                 val realScheme = if (urlStr?.contains("scheme=https") == true) "https" else "http"
                 val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$realScheme://$realUrl"))
                 startActivity(intent)
                 return true
             }
        }

        // 4. Fallback for intent:// (if not handled above)
        if (urlStr?.startsWith("intent://") == true) {
            try {
                // Reads the action, data, package and extras encoded after the # fragment,
                // including browser_fallback_url.
                val intent = Intent.parseUri(urlStr, Intent.URI_INTENT_SCHEME)
                if (intent != null) {
                    // only let web content reach browsable activities
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // With component and selector cleared, the system has to resolve by action,
                    // data and category, so the URL cannot name an explicit target that skips the
                    // BROWSABLE requirement.
                    intent.component = null
                    intent.selector = null
                    try {
                        startActivity(intent)
                        return true
                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                        val fallbackUrl = intent.getStringExtra("browser_fallback_url")
                        if (!fallbackUrl.isNullOrEmpty()) {
                            // The fallback page loads inside this WebView rather than in an
                            // external browser.
                            binding.wvCreditCard.loadUrl(fallbackUrl)
                            return true
                        }
                    }
                }
            } catch (e: URISyntaxException) {
                Timber.e(e)
            }
        }
        return false
    }

    private fun setupUI() {
        // Defaults to 1 when absent. The value drives the data-bound layout and the countdown
        // background.
        val sessionMode = intent.getIntExtra(EXTRA_SESSION_MODE, 1)
        binding.sessionMode = sessionMode

        binding.includeCountDown.countDownBgView.setMode(sessionMode)

        // set count down label language
        LanguageUtil.setTextLanguageResource(binding.includeCountDown.tvTimeLabel, R.array.count_down_text)
        // The overlay stays visible from launch until the first page the presenter loads finishes.
        setProgressVisibility(true)
    }

    override fun providePresenter() = AcuPayPaymentPresenter()

    override fun getContext(): Context = this


    override fun setProgressVisibility(visible: Boolean) {
        binding.includeLoading.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: String) {
        DialogUtil.show(this, StringLanguage(message), 1, null, null)
    }

    override fun showMessageDialog(message: String, onClickListener: (() -> Unit)?) {
        DialogUtil.show(this, StringLanguage(message), 1, DialogInterface.OnClickListener { dialog, which ->
            onClickListener?.invoke()
        }, null)
    }

    override fun showMessageDialog(message: StringLanguage, onClickListener: (() -> Unit)?) {
        DialogUtil.show(this, message, 1, DialogInterface.OnClickListener { dialog, which ->
            onClickListener?.invoke()
        }, null)
    }

    /**
     * Prefers the extra and, when it is missing or empty, uses the ref query parameter of a
     * returning deep link. It returns an empty string when neither exists.
     */
    override fun getUserSessionId(): String {
        val extraId = intent.getStringExtra(EXTRA_USER_SESSION_ID)
        if (!extraId.isNullOrEmpty()) {
            return extraId
        }
        val data = intent.data
        val refParam = data?.getQueryParameter("ref")
        return refParam ?: ""
    }

    override fun getEmail(): String = intent.getStringExtra(EXTRA_EMAIL) ?: ""
    override fun getPhone(): String = intent.getStringExtra(EXTRA_PHONE) ?: ""
    override fun getSessionKey(): String = intent.getStringExtra(EXTRA_SESSION_KEY) ?: ""
    override fun getLanguage(): String = LanguageUtil.getCurrentLanguageStr(this)
    /**
     * Uses the first four characters of the session key: for example, ABCD1234 gives ABCD, and a
     * key of fewer than four characters is returned whole. An empty or absent key gives the fixed
     * default.
     */
    override fun getBranchName(): String {
        val sessionKey = intent.getStringExtra(EXTRA_SESSION_KEY) ?: ""
        Timber.d("getBranchName: sessionKey present=${sessionKey.isNotEmpty()}")
        if (sessionKey.isNotEmpty()) {
            val branch = sessionKey.take(4)
            Timber.d("getBranchName: Derived branch=$branch")
            return branch
        }
        Timber.d("getBranchName: Defaulting to 9936")
        return "9936"
    }

    /**
     * Does the same as setWebViewUrl, with an added log line.
     */
    override fun openPayUrl(url: String) {
        Timber.d("ACU_LOG: Loading Payment Gateway URL: $url")
        binding.wvCreditCard.loadUrl(url)
    }

    override fun goBackToSelectPayment() {
        // The caller receives result code 200 in its activity result.
        setResult(200)
        finish()
    }

    /**
     * Passes the session info, seat count, total and convert flag on to the detail screen under
     * the same keys. Seat count defaults to 0 and the convert flag to false.
     */
    override fun goToTicketDetail(ticketModel: UserTicketModel) {
        val intent = Intent(this, TicketDetailActivity::class.java)
        intent.putExtra("EXTRA_USER_TICKET_DETAIL", Parcels.wrap(ticketModel))

        val movieSessionInfo = this.intent.getParcelableExtra<Parcelable>(EXTRA_MOVIE_SESSION_INFO)
        if (movieSessionInfo != null) {
            intent.putExtra(EXTRA_MOVIE_SESSION_INFO, movieSessionInfo)
        }

        val seatCount = this.intent.getIntExtra(EXTRA_SELECTED_SEAT_COUNT, 0)
        intent.putExtra(EXTRA_SELECTED_SEAT_COUNT, seatCount)
        intent.putExtra(EXTRA_PAYMENT_TOTAL_INT, paymentTotal)
        val isConvert = this.intent.getBooleanExtra(EXTRA_IS_CONVERT, false)
        intent.putExtra(EXTRA_IS_CONVERT, isConvert)

        startActivity(intent)
        // Finishing keeps back navigation from returning to the payment page.
        finish()
    }

    override fun isPurchaseCard(): Boolean = false

    override fun isConvert(): Boolean = intent.getBooleanExtra(EXTRA_IS_CONVERT, false)

    /**
     * Returns -1 when the extra is absent.
     */
    override fun getTimeout(): Int = intent.getIntExtra(EXTRA_TIMEOUT, -1)

    override fun setWebViewUrl(url: String) {
        binding.wvCreditCard.loadUrl(url)
    }

    override fun goBackToSelectSeat() {
        val intent = Intent(applicationContext, SelectSeatActivity::class.java)
        // If SelectSeatActivity is already in the task, the activities above it are cleared and
        // that instance receives the intent instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    override fun goBackToTicketList() {
        finish()
    }

    override fun goBackToPurchaseCardInfo() {
        finish()
    }

    override fun showPermissionDenied() {
        DialogUtil.show(this, StringLanguage("Permission Denied"), 1, null, null)
    }

    /**
     * asObservable exposes the stream without letting subscribers push events into the subject.
     */
    override fun onCancelOrder(): Observable<CancelEventType> = cancelOrderSubject.asObservable()

    override fun updateCountDownText(text: String) {
        binding.includeCountDown.tvTime.text = text
    }

    override fun getOrderNo(): String? {
        return orderNo
    }

    override fun setOrderNo(orderNo: String) {
        this.orderNo = orderNo
    }

    override fun getPaymentAmount(): Int = paymentTotal

    override fun setTimeElapsed(percent: Float) {
        binding.includeCountDown.countDownBgView.setProgress(percent)
    }

    override fun timeOut() {
        // Emits before showing the dialog, so subscribers can cancel the order while the user is
        // still reading the message.
        cancelOrderSubject.onNext(CancelEventType.TIME_OUT)
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.session_timeout)),
                {
                    setResult(200)
                    finish()
                })
    }

    /**
     * True when the intent's data contains /pg/acupay or carries a ref query parameter. A plain
     * launch with no data URI is false.
     */
    override fun isDeepLinkReturn(): Boolean {
        val data = intent.data
        if (data != null) {
            val urlString = data.toString()
            if (urlString.contains("/pg/acupay") || data.getQueryParameter("ref") != null) {
                return true
            }
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
