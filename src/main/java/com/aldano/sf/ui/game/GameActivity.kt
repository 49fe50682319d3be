/*
 * Shows a web page in a full-screen WebView, taking its address from an intent extra and closing
 * at once when that extra is missing. A WebViewClient shows a loading overlay from page start to
 * page finish, copies the page title into the toolbar and logs load errors. It also passes every
 * navigation through handleUrl, which finishes the activity when the path holds both a "portal"
 * and a "close" segment. onCreate sets the window layout once: edge-to-edge with spacer views
 * sized to the system bars, except in multi-window mode. A back press asks for confirmation and
 * returns RESULT_OK before leaving.
 */
package com.aldano.sf.ui.game

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityGameBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.ViewUtil
import timber.log.Timber

class GameActivity : AppCompatActivity() {

    private lateinit var binding: ActivityGameBinding

    private lateinit var linkUrl: String

    companion object {
        const val REQ_CODE = 7145
        const val ARG_LINK_URL = "ARG_LINK_URL"
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is missing, the activity finishes and returns before binding is assigned,
        // so no later code in onCreate may run in that case.
        linkUrl = intent.getStringExtra(ARG_LINK_URL) ?: run {
            finish()
            return
        }

        binding = ActivityGameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // This must run after setContentView, because setUpForTranslucentWindows reads and changes
        // views held by binding.
        checkMultiWindowMode()

        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true

        val webViewClient = object: WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                setProgressVisibility(true)
            }
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The toolbar text changes only when the page has a non-null title; otherwise the
                // previous text stays.
                view?.title?.let {
                    binding.tvTitle.text = it
                }
                setProgressVisibility(false)
            }
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return handleUrl(request?.url)
            }
            // This older String overload sends its URL to the same handleUrl as the request-based
            // overload, so both WebView callback paths behave the same.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return handleUrl(Uri.parse(url))
            }
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                error ?: return
                // The errorCode and description getters exist only from API 23, so older devices
                // log the error object's string form instead.
                if (VERSION.SDK_INT >= VERSION_CODES.M) {
                    Timber.e("error code: ${error.errorCode}: ${error.description}")
                } else {
                    Timber.e("error: $error")
                }
            }
        }
        binding.webView.webViewClient = webViewClient
        Timber.d("load: $linkUrl")
        binding.webView.loadUrl(linkUrl)

    }

    private fun handleUrl(uri: Uri?): Boolean {
        Timber.d("handleUrl: $uri")
        // Segment order is not checked. For example, both "/game/portal/close" and
        // "/close/x/portal" end the activity. A null uri, or a path missing either segment, just
        // lets the load proceed.
        uri?.pathSegments?.let { segments ->
            if (segments.contains("portal") && segments.contains("close")) {
                finish()
            }
        }
        // always return false to allow the load to continue
        return false
    }


    private fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun checkMultiWindowMode() {
        // Multi-window mode does not exist before API 24, so older devices always get the expanded
        // layout. The short-circuit also keeps isInMultiWindowMode from being called there.
        setUpForTranslucentWindows(VERSION.SDK_INT < VERSION_CODES.N || !isInMultiWindowMode)
    }

    // draws behind the system bars, or restores the default window layout in multi-window mode
    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        if (isExpandWindowsNeed) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (VERSION.SDK_INT >= VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                // This assignment replaces every other system UI flag on the root, leaving only
                // dark status-bar icons over the transparent bar.
                binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE
            ViewUtil.setNavigationBarHeight(applicationContext, binding.vBottomBarMargin)
            binding.vBottomBarMargin.visibility = View.VISIBLE
        } else {
            val attributes = window.attributes
            // Only the translucent-navigation bit is masked out, so other window flags survive.
            // The attributes must be assigned back for the change to take effect.
            attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = attributes
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Only the light-status-bar bit is cleared, so any other visibility flags stay as they
            // are.
            binding.clRoot.systemUiVisibility = binding.clRoot.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            binding.vToolBarMargin.visibility = View.GONE
            binding.vBottomBarMargin.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // Every text is built from a string array wrapped in StringLanguage. Only the confirm
        // listener sets RESULT_OK and runs the default back handling, which closes the activity;
        // cancel has no listener, so the game stays open.
        DialogUtil.show(
            this,
            StringLanguage(resources.getStringArray(R.array.back_from_game_message)),
            2,
            StringLanguage(resources.getStringArray(R.array.back_from_game_title)),
            null,
            StringLanguage(resources.getStringArray(R.array.back_from_game_ok)),
            { _, _ ->
                setResult(RESULT_OK)
                super.onBackPressed()
            },
            StringLanguage(resources.getStringArray(R.array.back_from_game_cancel)),
            null
        )
    }
}
