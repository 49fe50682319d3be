/*
 * Plays a video ad in a full-width dialog that cannot be cancelled, and shows a countdown on a
 * button until the ad can be skipped or ends. onCreate reads the arguments from newInstance into
 * fields and a media source. onResume builds the ExoPlayer, and onPause releases it, keeping the
 * position. While the player is ready and playing, a 250 ms polling timer turns the playback
 * position into button text. On playback error, end of playback or a skip click, the fragment
 * stops the timer, asks the host PopupTaskListener for the next popup and dismisses itself.
 */
package com.aldano.sf.ui.dialog.ads

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.content.res.ResourcesCompat
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.aldano.sf.R
import com.aldano.sf.databinding.DialogFragmentAdsBinding
import com.aldano.sf.ui.dialog.PopupTaskListener
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * The polling period in milliseconds. It is also the margin below which the skip countdown counts
 * as finished.
 */
private const val POSITION_CHECK_EVERY = 250L
/**
 * Milliseconds of playback before a skippable ad can be skipped. An ad no longer than this shows
 * only the close countdown.
 */
private const val SKIP_TIME = 5000L
private const val ARG_URL = "ARG_URL"
private const val ARG_LINK_URL = "ARG_LINK_URL"
private const val ARG_SKIP = "ARG_SKIP"
private const val ARG_DURATION = "ARG_POPUP_TASK_LIST"
private const val ARG_IS_SPONSORED = "ARG_IS_SPONSORED"

class AdsDialogFragment : AppCompatDialogFragment(), Player.Listener, View.OnClickListener {

    companion object {
        /**
         * duration is in seconds. onCreate turns it into milliseconds.
         */
        @JvmStatic
        fun newInstance(
            url: String,
            linkUrl: String?,
            skip: Boolean,
            duration: Int,
            isSponsored: Boolean = false
        ) = AdsDialogFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_LINK_URL, linkUrl)
                putBoolean(ARG_SKIP, skip)
                putInt(ARG_DURATION, duration)
                putBoolean(ARG_IS_SPONSORED, isSponsored)
            }
        }
    }

    /**
     * Lazy, because resources and context exist only once the fragment is attached. The text is
     * picked from a string array by LanguageUtil.
     */
    private val skipAds: String by lazy {
        LanguageUtil.getStringLanguage(
            context,
            resources.getStringArray(R.array.ads_skip)
        )
    }
    /**
     * A format string that takes the whole seconds left before skipping is allowed.
     */
    private val skinIn: String by lazy {
        LanguageUtil.getStringLanguage(
            context,
            resources.getStringArray(R.array.ads_skip_in)
        )
    }
    /**
     * A format string that takes the whole seconds left until the ad ends.
     */
    private val closeIn: String by lazy {
        LanguageUtil.getStringLanguage(
            context,
            resources.getStringArray(R.array.ads_close_in)
        )
    }

    private lateinit var url: String
    private var linkUrl: String? = null
    private var skip: Boolean = true
    private var duration: Long = 0
    private var isSponsored: Boolean = false

    private var player: SimpleExoPlayer? = null
    private lateinit var mediaSource: ProgressiveMediaSource
    /**
     * Saved by releasePlayer, so that a player rebuilt by initializePlayer can seek back to it
     * after a pause.
     */
    private var playerPosition: Long = 0L
    private var timerSubscriber: Subscription? = null

    private var mListener: PopupTaskListener? = null

    private var _binding: DialogFragmentAdsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches are ignored until the skip button becomes active.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)

        arguments?.let {
            // With no URL there is nothing to play. The popup chain moves on, the dialog is
            // dismissed and onCreate returns before reading the other arguments.
            url = it.getString(ARG_URL) ?: kotlin.run {
                mListener?.nextPopupTask()
                dismissAllowingStateLoss()
                return
            }
            linkUrl = it.getString(ARG_LINK_URL)
            skip = it.getBoolean(ARG_SKIP)
            // Seconds to milliseconds: for example, 15 becomes 15000.
            duration = 1000L * it.getInt(ARG_DURATION)
            isSponsored = it.getBoolean(ARG_IS_SPONSORED)

            context?.let { ctx ->
                val dateSourceFactory = DefaultDataSourceFactory(
                    ctx, Util.getUserAgent(ctx, "com.aldano.sf")
                )
                mediaSource = ProgressiveMediaSource.Factory(dateSourceFactory)
                    .createMediaSource(Uri.parse(url))
            } ?: kotlin.run {
                mListener?.nextPopupTask()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogFragmentAdsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The whole dialog becomes a tap target that opens the link in an external viewer, but
        // only when the link is a valid URL.
        linkUrl?.let {
            if (URLUtil.isValidUrl(it)) {
                Timber.d("ads linkUrl: %s", it)
                binding.root.apply {
                    isClickable = true
                    setOnClickListener { _ ->
                        Timber.d("ads linkUrl click: %s", it)
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(it)
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws when the host does not implement PopupTaskListener, so mListener is set for as
        // long as the fragment is attached.
        if (context is PopupTaskListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement PopupTaskListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // Paired with releasePlayer in onPause, so a new player is built on each resume.
        initializePlayer()
    }

    override fun onPause() {
        releasePlayer()
        super.onPause()
    }

    private fun initializePlayer() {
        // Guards against building a second player if onResume runs while one still exists.
        if (player == null) {
            player = context?.let {
                SimpleExoPlayer.Builder(it)
                    .build()
            }
            player?.let {
                binding.playerView.player = it
                it.playWhenReady = true
                it.addListener(this)
                it.setMediaSource(mediaSource)
                it.prepare()
                Timber.d("ads seekTo: %s", playerPosition)
                // A new player starts at 0, so it seeks only when resuming after an earlier
                // release.
                if (playerPosition > 0)
                    it.seekTo(playerPosition)
            }
        }
    }

    private fun releasePlayer() {
        // The timer is stopped first so that it no longer polls this player once it is released.
        timerSubscriber?.unsubscribe()
        player?.let {
            playerPosition = it.currentPosition
            it.playWhenReady = false
            it.removeListener(this)
            it.release()
        }
        player = null
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        timerSubscriber?.unsubscribe()
        // A playback error skips the ad instead of showing an error.
        mListener?.nextPopupTask()
        dismissAllowingStateLoss()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // Buffering shows the loading view. READY hides it and, if playing, replaces any
            // running timer so that only one polls. READY while paused stops the timer. ENDED
            // finishes the popup.
            Player.STATE_BUFFERING -> {
                setProgressVisibility(true)
            }
            Player.STATE_READY -> {
                setProgressVisibility(false)
                if (playWhenReady) {
                    timerSubscriber?.unsubscribe()
                    subscribePositionCheck()
                } else {
                    timerSubscriber?.unsubscribe()
                }
            }
            Player.STATE_ENDED -> {
                timerSubscriber?.unsubscribe()
                mListener?.nextPopupTask()
                dismissAllowingStateLoss()
            }
        }
    }

    private fun subscribePositionCheck() {
        // The interval ticks on the io scheduler and each value moves to the main thread, where
        // the player is read. Null positions after release are dropped. Each position becomes
        // button text, and distinctUntilChanged lets the button update only when the text changes.
        timerSubscriber = Observable
            .interval(POSITION_CHECK_EVERY, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .switchMap {
                Observable.just(
                    player?.currentPosition
                )
            }
            .filter { it != null }
            .switchMap {
                // Uses the argument duration only when the player is null.
                val duration = player?.duration ?: this.duration
                it?.let { pos ->
                    if (skip && duration > SKIP_TIME) {
                        // For example, with skip on, a 30000 ms ad and position 2300, countDown is
                        // 2700 and skipInSec is 2700 / 1000 + 1 = 3. From position 4750 onward,
                        // countDown is at most 250 and the skip text appears.
                        val countDown = SKIP_TIME - pos
                        Timber.d("ads countDown: %s", countDown)
                        if (countDown <= POSITION_CHECK_EVERY) {
                            Observable.just(skipAds)
                        } else {
                            val skipInSec = countDown / 1000L + 1
                            Timber.d("ads skipInSec: %s", countDown)
                            val srt = String.format(skinIn, skipInSec)
                            Observable.just(srt)
                        }
                    } else {
                        // For example, duration 4000 and position 1500 give 2500 / 1000 + 1 = 3
                        // seconds.
                        val countDown = (duration - pos) / 1000L + 1
                        val srt = String.format(closeIn, countDown)
                        Observable.just(srt)
                    }
                }
            }
            .distinctUntilChanged()
            .filter { it != null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.btnSkip.text = it
                // The skip text arrives once in a row because of distinctUntilChanged. This branch
                // then turns the button into an active skip control.
                if (it.equals(skipAds)) {
                    ResourcesCompat.getDrawable(
                        resources,
                        android.R.drawable.ic_media_next,
                        null
                    ).apply {
                        binding.btnSkip.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            this,
                            null
                        )
                        binding.btnSkip.setPadding(UnitUtil.dpToPx(context, 16f), 0, 0, 0)
                        binding.btnSkip.compoundDrawablePadding = 0
                        binding.btnSkip.isClickable = true
                        binding.btnSkip.setOnClickListener(this@AdsDialogFragment)

                        // Once cancelling is allowed, a cancel stops the timer and moves the popup
                        // chain on. The dialog dismisses itself when cancelled.
                        dialog?.setOnCancelListener { _ ->
                            timerSubscriber?.unsubscribe()
                            mListener?.nextPopupTask()
                        }
                        // Passing true to Dialog.setCanceledOnTouchOutside also makes the dialog
                        // cancelable, so an outside tap now closes the ad.
                        dialog?.setCanceledOnTouchOutside(true)
                    }
                }
            }

    }

    private fun setProgressVisibility(isVisible: Boolean) {
        // The loading overlay from the included layout.
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onClick(v: View?) {
        v?.run {
            when (id) {
                // btnSkip gets this listener only after the skip text appears, so this runs only
                // once skipping is allowed.
                R.id.btnSkip -> {
                    timerSubscriber?.unsubscribe()
                    mListener?.nextPopupTask()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the view hierarchy is not held after the view is destroyed.
        _binding = null
    }

}
