package com.aldano.sf.ui.webviewincident

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.aldano.sf.databinding.ActivityWebviewIncidentBinding

/**
 * Shows one web page (contact us, group booking) in a WebView: EXTRA_URL is the page and
 * EXTRA_INITIAL_TITLE the screen title until the page gives its own.
 */
class WebviewIncidentActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_INITIAL_TITLE = "EXTRA_INITIAL_TITLE"
    }

    private lateinit var binding: ActivityWebviewIncidentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewIncidentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a page there is nothing to show.
        val url = intent.getStringExtra(EXTRA_URL) ?: run {
            // finish() only schedules the close, so the return keeps the setup below from running
            // without a URL.
            finish()
            return
        }
        title = intent.getStringExtra(EXTRA_INITIAL_TITLE)

        // Pages are loaded with JavaScript on; pages that use localStorage or sessionStorage also
        // need domStorageEnabled.
        binding.wvContent.settings.javaScriptEnabled = true
        binding.wvContent.settings.domStorageEnabled = true
        binding.wvContent.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                // This fires for every page the view starts, including redirects and links
                // followed inside it.
                binding.includeLoading.root.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                binding.includeLoading.root.visibility = View.GONE
                // A page without a title leaves the title from the intent in place instead of
                // blanking it.
                if (!view.title.isNullOrEmpty()) title = view.title
            }
        }
        // The client is set before loading, so the first page already shows the loading view.
        binding.wvContent.loadUrl(url)
    }

    override fun onBackPressed() {
        // Back steps through the page history before it leaves the screen.
        if (binding.wvContent.canGoBack()) binding.wvContent.goBack() else super.onBackPressed()
    }
}
