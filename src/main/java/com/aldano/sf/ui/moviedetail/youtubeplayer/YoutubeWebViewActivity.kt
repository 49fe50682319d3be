/*
 * Loads the YouTube embed page for the intent's video id into a JavaScript-enabled web view and
 * hides the progress bar once the page has finished loading. Without an id the screen closes at
 * once. The close button is wired before that check, so it works on every path.
 */
package com.aldano.sf.ui.moviedetail.youtubeplayer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.aldano.sf.databinding.ActivityYoutubeWebviewBinding

/**
 * Shows a YouTube trailer (extra EXTRA_VIDEO_ID) in its embed page inside a web view, with a close
 * button.
 */
class YoutubeWebViewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityYoutubeWebviewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnClose.setOnClickListener { finish() }
        // A missing id finishes the activity before the web view is set up or loaded.
        val videoId = intent.getStringExtra(EXTRA_VIDEO_ID) ?: return finish()
        binding.youtubeWebView.settings.javaScriptEnabled = true
        binding.youtubeWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                binding.progressBar.visibility = View.GONE
            }
        }
        // The id is appended to the embed path exactly as given, so id abc loads EMBED_URL
        // followed by abc.
        binding.youtubeWebView.loadUrl(EMBED_URL + videoId)
    }

    override fun onDestroy() {
        // The web view is destroyed before super so it lets go of its page while the activity is
        // still being torn down.
        binding.youtubeWebView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"
        private const val EMBED_URL = "https://www.youtube.com/embed/"
    }
}
