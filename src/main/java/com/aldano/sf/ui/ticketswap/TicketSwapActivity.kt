/*
 * Hosts a WebView that runs a ticket swap web flow and reports the outcome through the activity
 * result. The starting session id arrives as an intent extra. The activity builds and loads the
 * page URL only when setToken is called with a token. Navigations are routed through handleUrl:
 * intent-scheme links are rewritten into http(s) views, and "complete" or "fail" path segments
 * close the screen with OK or CANCELED. Follow-up session ids and order numbers from onCreate and
 * onNewIntent are pushed into BehaviorSubjects that are exposed to the presenter as Observables.
 */
package com.aldano.sf.ui.ticketswap

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.URLUtil
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityTicketSwapBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil
import java.util.regex.Pattern
import net.grandcentrix.thirtyinch.TiActivity
import rx.Observable
import rx.subjects.BehaviorSubject
import timber.log.Timber

class TicketSwapActivity : TiActivity<TicketSwapPresenter, TicketSwapView>(), TicketSwapView {
    private lateinit var binding: ActivityTicketSwapBinding

    /**
     * This is filled only from the launch intent. If it is null, setToken returns early and no
     * page is loaded.
     */
    override var userSessionId: String? = null
    /**
     * The subject is created without a seed value, so observers get nothing until an extra
     * carrying a value arrives. onNewIntent pushes later values into this same subject.
     */
    private val newUserSessionIdObservable: BehaviorSubject<String?> = BehaviorSubject.create()
    private val newOrderNoObservable: BehaviorSubject<String?> = BehaviorSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTicketSwapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        userSessionId = intent.getStringExtra(TicketSwapActivity.EXTRA_USER_SESSION_ID)
        Timber.d("userSessionId: $userSessionId")

        // This runs only here, so a later switch into or out of multi-window mode does not update
        // the window flags or the bar margins.
        checkMultiWindowMode()

        binding.tvTitle?.text = LanguageUtil.getStringLanguage(this, StringLanguage(resources.getStringArray(R.array.ticket_swap)))

        // These subjects are BehaviorSubjects, so the latest value also reaches observers that
        // subscribe later, e.g. when the presenter attaches after onCreate or after onStart.
        val newUserSessionId = intent.getStringExtra(TicketSwapActivity.EXTRA_NEW_USER_SESSION_ID)
        if (newUserSessionId != null) {
            newUserSessionIdObservable.onNext(newUserSessionId)
        }

        val newOrderNo = intent.getStringExtra(TicketSwapActivity.EXTRA_ORDER_NO)
        if (newOrderNo != null) {
            newOrderNoObservable.onNext(newOrderNo)
        }

        // JavaScript and DOM storage are switched on so that the web swap flow's scripts can run
        // and keep state inside the page.
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.domStorageEnabled = true
        // The page start and finish callbacks toggle the loading overlay, so every navigation
        // shows and then hides it.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                Timber.d("onPageStarted")
                setProgressVisibility(true)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Timber.d("onPageFinished")
                setProgressVisibility(false)
            }

            @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Timber.d("handleUrl: ${request?.url}")
                return handleUrl(request?.url)
            }

            // This older String overload is routed through the same handleUrl, so both entry
            // points behave the same way.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                Timber.d("handleUrl: $url")
                return handleUrl(Uri.parse(url))
            }

            // This callback runs off the UI thread, and WebView.getUrl must be called on the UI
            // thread, so the logging is posted with runOnUiThread. The request itself is passed
            // through unchanged.
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                runOnUiThread {
                    Timber.d("shouldInterceptRequest view: ${view?.url}")
                    Timber.d("shouldInterceptRequest request: ${request?.url}")
                }
                return super.shouldInterceptRequest(view, request)
            }
        }
    }

    /**
     * This is the same extra handling as in onCreate, for intents that are delivered to the
     * already-running instance.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val newUserSessionId = intent?.getStringExtra(TicketSwapActivity.EXTRA_NEW_USER_SESSION_ID)
        if (newUserSessionId != null) {
            newUserSessionIdObservable.onNext(newUserSessionId)
        }

        val newOrderNo = intent?.getStringExtra(TicketSwapActivity.EXTRA_ORDER_NO)
        if (newOrderNo != null) {
            newOrderNoObservable.onNext(newOrderNo)
        }
    }

    /**
     * A true result tells the WebView to skip the navigation. A false result lets it load the URL,
     * which includes the complete and fail pages, even though the activity then finishes.
     */
    private fun handleUrl(uri: Uri?): Boolean {
        Timber.d("handleUrl: $uri")
        val url: String? = uri?.toString()
        // The plain substring check also matches "scheme=https", so both secure and plain intent
        // links enter this branch.
        if (uri?.scheme == "intent" && url != null && url.contains("scheme=http")) {
            val pattern = Pattern.compile("intent://(.*?)#")
            val matcher = pattern.matcher(url)
            if (matcher.find()) {
                val filteredUrl = matcher.group(1)
                val scheme = if (url.contains("scheme=https")) "https" else "http"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("$scheme://$filteredUrl"))
                startActivity(intent)
                return true
            }
        }

        // A null uri gives null path segments, so the method returns false and the WebView handles
        // the URL itself.
        val pathSegments: List<String>? = uri?.pathSegments
        if (pathSegments == null) {
            return false
        }
        // Matching uses whole path segments: "/swap/complete" matches, but "/completed" does not.
        if (pathSegments.contains("complete")) {
            uri.getQueryParameter("usid")

            setResult(Activity.RESULT_OK)
            finish()
        } else if (pathSegments.contains("fail")) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        return false
    }

    override val context: Context
        get() = this

    /**
     * Nothing loads without a session id. A missing language string or an invalid built URL ends
     * the screen with RESULT_CANCELED instead of showing a blank page.
     */
    override fun setToken(token: String) {
        val userSessionId = userSessionId ?: return
        val currentLanguageStr = LanguageUtil.getCurrentLanguageStr(this)
        if (currentLanguageStr == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        Timber.d("userSessionId: $userSessionId")
        // The values are inserted as they are. For example, token "abc", lang "en" and usid "42"
        // give "...init?token=abc&lang=en&usid=42&client=and".
        val linkUrl = "https://www.ticketapp.example/swap-mobile/init?token=$token&lang=$currentLanguageStr&usid=$userSessionId&client=and"
        if (!URLUtil.isValidUrl(linkUrl)) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        binding.webView.loadUrl(linkUrl)
    }

    override fun onNewUserSessionId(): Observable<String?> {
        return newUserSessionIdObservable
    }

    override fun onNewOrderNo(): Observable<String?> {
        return newOrderNoObservable
    }

    /**
     * This only records the result and does not finish the activity. The caller decides when to
     * close the screen.
     */
    override fun setResultOk() {
        setResult(Activity.RESULT_OK)
    }

    override fun setResultError() {
        setResult(Activity.RESULT_CANCELED)
    }

    /**
     * Dismissing the permission message always ends the screen as canceled.
     */
    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied))) { _, _ ->
            setResultError()
            finish()
        }
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: StringLanguage) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener, cancelListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }

    /**
     * The presenter receives the application context rather than the activity.
     */
    override fun providePresenter(): TicketSwapPresenter {
        return TicketSwapPresenter(applicationContext)
    }

    private fun checkMultiWindowMode() {
        // Below API 24 the multi-window query does not exist, so the window is always expanded
        // there.
        val isExpandWindowsNeed = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            true
        } else {
            !isInMultiWindowMode
        }

        setUpForTranslucentWindows(isExpandWindowsNeed)
    }

    /**
     * When expanded, content draws under the system bars, and the two margin views are sized to
     * the status and navigation bar heights so the layout stays clear of them. Otherwise those
     * flags are removed and the margin views are hidden.
     */
    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        if (isExpandWindowsNeed) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE

            ViewUtil.setNavigationBarHeight(applicationContext, binding.vBottomBarMargin)
            binding.vBottomBarMargin.visibility = View.VISIBLE
        } else {
            val attrs = window.attributes
            // The flag is cleared by masking it out of the current flag bits, which leaves all
            // other window flags untouched.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Only the light status bar bit is removed, and every other system UI visibility flag
            // is kept.
            binding.clRoot.systemUiVisibility = binding.clRoot.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

            binding.vToolBarMargin.visibility = View.GONE
            binding.vBottomBarMargin.visibility = View.GONE
        }
    }

    /**
     * The default back handling is not called, so back never closes the screen directly. Only the
     * confirm action finishes with RESULT_CANCELED, and a null cancel listener leaves the screen
     * open.
     */
    override fun onBackPressed() {
        showConfirmDialog(StringLanguage(resources.getStringArray(R.array.back_from_swap)), DialogInterface.OnClickListener { _, _ ->
            setResult(Activity.RESULT_CANCELED)
            finish()
        }, null)
    }


    companion object {
        /**
         * These keys are shared between the code that builds the intent and the extras that
         * onCreate and onNewIntent read.
         */
        const val EXTRA_USER_SESSION_ID = "EXTRA_USER_SESSION_ID"
        const val EXTRA_NEW_USER_SESSION_ID = "EXTRA_NEW_USER_SESSION_ID"
        const val EXTRA_ORDER_NO = "EXTRA_ORDER_NO"

        const val REQ_CODE = 58383
    }
}
