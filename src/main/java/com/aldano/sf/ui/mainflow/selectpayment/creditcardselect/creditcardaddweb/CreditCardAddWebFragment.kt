/*
 * Shows a remote card-entry form in a WebView and passes the card token it returns back to the
 * hosting activity. onAttach requires the activity to implement CreditCardSelectParentView.
 * onCreate reads the newInstance arguments, and onViewCreated builds the form's query string from
 * them (language, campaign, theme, comp). The WebViewClient shows the loading overlay from page
 * start to page finish and sends every navigation through getToken. getToken reads the token and
 * remember query parameters and calls goToCreditCardPayment. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.creditcardaddweb

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.aldano.sf.databinding.FragmentCreditCardAddWebBinding
import com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.CreditCardSelectParentView
import com.aldano.sf.util.LanguageUtil
import timber.log.Timber

class CreditCardAddWebFragment : Fragment() {

    /**
     * Set in onAttach and cleared in onDetach, so calls made through it are skipped while the
     * fragment is detached.
     */
    private var listener: CreditCardSelectParentView? = null

    /**
     * 0 selects the dark form theme; any other value selects the light one.
     */
    private var sessionMode: Int = 0
    private var promotionId: String? = null
    /**
     * Assigned only when arguments exist, so the fragment must be created through newInstance;
     * reading comp while it is unset throws UninitializedPropertyAccessException.
     */
    private lateinit var comp: String

    private var _binding: FragmentCreditCardAddWebBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws outside that window.
     */
    private val binding get() = _binding!!

    companion object {
        private const val ARG_SESSION_MODE = "ARG_SESSION_MODE"
        private const val ARG_PROMOTION_ID = "ARG_PROMOTION_ID"
        private const val ARG_COMP = "ARG_COMP"

        /**
         * Values go into the arguments Bundle rather than constructor parameters, so they survive
         * when the system re-creates the fragment.
         */
        @JvmStatic
        fun newInstance(sessionMode: Int, promotionId: String?, comp: String) =
            CreditCardAddWebFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SESSION_MODE, sessionMode)
                    putString(ARG_PROMOTION_ID, promotionId)
                    putString(ARG_COMP, comp)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            sessionMode = it.getInt(ARG_SESSION_MODE)
            promotionId = it.getString(ARG_PROMOTION_ID)
            // The fallback applies when the key is absent or holds null; the other two values fall
            // back to 0 and null.
            comp = it.getString(ARG_COMP, "WWW.PAYMENTS.EXAMPLE-CORP")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentCreditCardAddWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view tree is not retained; setProgressVisibility checks for
        // this null.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.apply {
            settings.let {
                // Turns on script and DOM storage for the loaded form; overview mode with a wide
                // viewport fits the page width to the screen.
                it.javaScriptEnabled = true
                it.loadWithOverviewMode = true
                it.useWideViewPort = true
                it.domStorageEnabled = true
            }
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    setProgressVisibility(true)
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    setProgressVisibility(false)
                }

                // The request-based overload serves newer WebView versions and the string-based
                // one older versions; both go through getToken, and returning true stops the
                // WebView from loading that URL.
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    return getToken(request?.url)
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    return getToken(Uri.parse(url))
                }
            }
        }
        // Language code 1 maps to "th" and anything else to "en"; for example, sessionMode 0 with
        // language 1 gives lang=th&theme=dark.
        val lang = if (LanguageUtil.getCurrentLanguage(context) == 1) "th" else "en"
        val theme = if (sessionMode == 0) "dark" else "light"
        // A null promotionId leaves campaign_id present but empty.
        val url =
                "https://www.payments.example/pgw/kinline/form?lang=$lang&campaign_id=${promotionId
                        ?: ""}&theme=$theme&comp=$comp"
        Timber.d("load url: %s", url)
        binding.webView.loadUrl(url)
    }


    // Reads the card token from an intercepted URL and hands it to the parent;
    // the load is consumed only when a token was present.
    private fun getToken(uri: Uri?): Boolean {
        uri?.let {
            // The query is cleared before logging, so the token value never reaches the log.
            Timber.d("intercept url: %s", it.buildUpon().clearQuery().build().toString())
            val token = it.getQueryParameter("token")
            // Only the exact value "1" counts as saving the card; a missing or different value
            // gives false.
            val isSaveCard = it.getQueryParameter("remember")?.let {
                it == "1"
            } ?: false
            Timber.d("intercept token present: %s, isSaveCard: %s", token != null, isSaveCard)
            // Runs for every non-null URI, so the parent also receives a null token for
            // navigations that carry none.
            listener?.goToCreditCardPayment(null, null, token, isSaveCard)
            return token != null
        }
        return false
    }

    /**
     * Reached from WebViewClient callbacks, so it does nothing once the view binding is gone.
     */
    fun setProgressVisibility(isVisible: Boolean) {
        _binding?.includeLoading?.root?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time instead of later when the token arrives.
        listener = when (context) {
            is CreditCardSelectParentView -> context
            else -> throw RuntimeException(
                "$context must implement CreditCardSelectParentView"
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

}
