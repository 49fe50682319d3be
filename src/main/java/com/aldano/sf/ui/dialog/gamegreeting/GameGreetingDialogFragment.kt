/*
 * Shows a greeting page in a dialog-sized web view, from the url and linkUrl arguments that
 * newInstance stores. Without both arguments the dialog dismisses itself in onCreate and loads
 * nothing. A loading overlay shows between page start and page finish. Every navigation the page
 * asks for goes to handleUrl, which either opens the game through the host or just closes.
 * onDismiss moves the popup queue on only when no game was opened. The host must be an activity
 * implementing GameGreetingListener, or onAttach throws.
 */
package com.aldano.sf.ui.dialog.gamegreeting

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatDialogFragment
import com.aldano.sf.databinding.DialogFragmentGameGreetingBinding
import com.aldano.sf.ui.dialog.GameGreetingListener
import timber.log.Timber

/**
 * Bundle key of the greeting page address.
 */
private const val ARG_URL = "ARG_URL"
/**
 * Bundle key of the address handed to showGame.
 */
private const val ARG_LINK_URL = "ARG_LINK_URL"

/**
 * Popup task "game": a greeting page in a web view. Following a link of the page opens the game
 * (the host's showGame with linkUrl); a link whose path has "portal" and "close", or closing the
 * dialog, moves the popup queue on.
 */
class GameGreetingDialogFragment : AppCompatDialogFragment() {
    private lateinit var url: String
    private lateinit var linkUrl: String

    private var _binding: DialogFragmentGameGreetingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; web view callbacks that can come later
     * use _binding instead.
     */
    private val binding get() = _binding!!
    private var mListener: GameGreetingListener? = null
    /**
     * Set when the game was opened: the host moves the queue on when the game returns, so the
     * dismissal must not do it too.
     */
    private var isGameShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        val argUrl = args?.getString(ARG_URL)
        val argLinkUrl = args?.getString(ARG_LINK_URL)
        // Both are required; url then stays uninitialized, and onCreateView checks that before
        // loading.
        if (argUrl == null || argLinkUrl == null) {
            dismissAllowingStateLoss()
            return
        }
        url = argUrl
        linkUrl = argLinkUrl
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogFragmentGameGreetingBinding.inflate(inflater, container, false)
        // The greeting page runs with JavaScript and DOM storage turned on.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The callback may come after the view is destroyed, so the binding is read
                // null-safely.
                _binding?.includeLoading?.root?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                _binding?.includeLoading?.root?.visibility = View.GONE
            }

            // The request form and the older string form both route to handleUrl, so either
            // WebView version takes the same path.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean =
                handleUrl(request?.url)

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean =
                handleUrl(url?.let { Uri.parse(it) })
        }
        // Reading url uninitialized would throw UninitializedPropertyAccessException, as when the
        // arguments were missing.
        if (::url.isInitialized) {
            binding.webView.loadUrl(url)
        }
        return binding.root
    }

    private fun handleUrl(uri: Uri?): Boolean {
        Timber.d("handleUrl: $uri")
        // A null address returns false, leaving the WebView to handle the load itself.
        uri ?: return false
        val segments = uri.pathSegments
        // The segments may appear anywhere in the path: "/portal/close" and "/close/x/portal" both
        // just close, while "/portal/home" opens the game.
        if (!(segments.contains("portal") && segments.contains("close"))) {
            isGameShown = true
            mListener?.showGame(linkUrl)
        }
        // Every non-null navigation closes the dialog, and returning true keeps the WebView from
        // loading the address.
        dismissAllowingStateLoss()
        return true
    }

    override fun onResume() {
        super.onResume()
        // Full width, height wrapping the content; the dialog window exists by the time onResume
        // runs.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GameGreetingListener) {
            mListener = context
        } else {
            // A host that is not a GameGreetingListener is rejected at once instead of having its
            // calls dropped later.
            throw RuntimeException("$context must implement GameGreetingListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detaching, the mListener?. calls do nothing.
        mListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Example: a "/portal/home" link sets isGameShown, so this dismissal skips nextPopupTask;
        // a "/portal/close" link or a back press calls it.
        if (!isGameShown) {
            mListener?.nextPopupTask()
        }
        super.onDismiss(dialog)
    }

    companion object {
        @JvmStatic
        fun newInstance(url: String, linkUrl: String): GameGreetingDialogFragment =
            GameGreetingDialogFragment().apply {
                // onCreate needs both values, or the dialog closes without showing anything.
                arguments = Bundle().apply {
                    putString(ARG_URL, url)
                    putString(ARG_LINK_URL, linkUrl)
                }
            }
    }
}
