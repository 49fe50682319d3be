package com.aldano.sf.ui.moviedetail.youtubeplayer

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.aldano.sf.databinding.ActivityYoutubeBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener

/**
 * Plays one YouTube video (extra EXTRA_VIDEO_ID) full screen in the player view.
 */
class YoutubeActivity : AppCompatActivity() {

    private lateinit var binding: ActivityYoutubeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityYoutubeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The player view follows this activity's lifecycle, so it pauses and releases with it.
        lifecycle.addObserver(binding.youtubePlayerView)
        // With no video id the screen closes before any player listener is added. `return
        // finish()` works because finish() returns Unit.
        val videoId = intent.getStringExtra(EXTRA_VIDEO_ID) ?: return finish()
        binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // The video starts from 0 seconds, and only once the player reports ready.
                youTubePlayer.loadVideo(videoId, 0f)
            }
        })
    }

    companion object {
        const val EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"
    }
}
