/*
 * Shows the inbox as a list of header and message rows, fed through setNewList and rendered by
 * InboxAdapter. onCreate inflates the binding, sets up the window insets, header text and list
 * animation, and attaches the adapter. setNewList and isHasNewItem cast that adapter, so they
 * depend on onCreate having run first. Tapping a message resolves its click_action and data
 * through IntentUtil and opens the result unless it targets the main or inbox screen. Pressing
 * back while the list starts with a NEW header emits on updateLastSeenSubject instead of closing,
 * leaving the reaction to whoever subscribed through updateLastSeenObservable.
 */
package com.aldano.sf.ui.main.mainscreen.more.inbox

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityInboxBinding
import com.aldano.sf.model.InboxHeaderModel
import com.aldano.sf.model.InboxHeaderType
import com.aldano.sf.model.InboxItemModel
import com.aldano.sf.model.InboxModel
import com.aldano.sf.model.InboxType
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.main.MainActivity
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.IntentUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import net.grandcentrix.thirtyinch.TiActivity
import rx.subjects.PublishSubject
import timber.log.Timber

class InboxActivity : TiActivity<InboxPresenter, InboxView>(), InboxView {
    private lateinit var binding: ActivityInboxBinding

    /**
     * Emits a Void signal each time back is pressed while unseen messages are listed; as a
     * PublishSubject it delivers only signals sent after a subscriber has subscribed.
     */
    private val updateLastSeenSubject = PublishSubject.create<Void>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityInboxBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Runs after binding is assigned because the window setup touches clMain, vToolBarMargin
        // and recyclerView.
        checkMultiWindowMode()

        LanguageUtil.setTextLanguageResource(binding.tvHeader, R.array.inbox)

        // Every add, remove, move and change animation lasts 500 ms, so list updates from
        // submitList slide rows in from below.
        val animator = SlideInUpAnimator(AccelerateDecelerateInterpolator())
        animator.addDuration = 500
        animator.removeDuration = 500
        animator.moveDuration = 500
        animator.changeDuration = 500
        binding.recyclerView.itemAnimator = animator
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setItemViewCacheSize(5)
        binding.recyclerView.isDrawingCacheEnabled = true
        binding.recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        val itemClickListener = View.OnClickListener {
            // The tag is the InboxItemModel set by InboxItemViewHolder.bind; only message rows
            // receive this listener, so the cast matches.
            val item = it.tag as InboxItemModel
            Timber.d("Inbox id: ${item.id}")

            val componentHandlePushPair =
                IntentUtil.handlePushIntent(this, item.click_action, item.data)
            // The pair's first value is the target component and the second is the intent; main
            // and inbox targets are skipped, so a tap never stacks another main screen or inbox on
            // top of this one.
            if (componentHandlePushPair.first != MainActivity::class.java && componentHandlePushPair.first != InboxActivity::class.java) {
                startActivity(componentHandlePushPair.second)
            }
        }

        val adapter = InboxAdapter(itemClickListener)
        binding.recyclerView.adapter = adapter
    }

    override fun setNewList(list: List<InboxModel>) {
        (binding.recyclerView.adapter as InboxAdapter).submitList(list)
    }

    /**
     * True only when the first row is the NEW header; an empty list, a null first row or any other
     * first row gives false.
     */
    private fun isHasNewItem(): Boolean {
        val list = (binding.recyclerView.adapter as InboxAdapter).currentList
        if (list.isEmpty()) {
            return false
        }

        val firstItem = list[0] ?: return false

        return if (firstItem.type != InboxType.HEADER) false else {
            firstItem is InboxHeaderModel && firstItem.headerType == InboxHeaderType.NEW
        }
    }

    override fun providePresenter(): InboxPresenter {
        return InboxPresenter()
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @Suppress("DEPRECATION")
    private fun checkMultiWindowMode() {
        // Before Android N there is no multi-window mode, so the window is always expanded; from N
        // on it is expanded only when the activity is not in multi-window mode.
        setUpForTranslucentWindows(
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                //multi window mode introduced in N
                true
            } else {
                //non multi window mode
                !isInMultiWindowMode
            }
        )
    }

    /**
     * When true, the content draws under a transparent status bar and translucent navigation bar.
     * vToolBarMargin is then sized to the status bar, and the list gets bottom padding equal to
     * the navigation bar height so its last row is not hidden. When false, the translucent
     * navigation and bar background flags, the light status bar bit, the margin view and the
     * padding are undone.
     */
    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        if (isExpandWindowsNeed) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                // Dark status bar icons stay readable over the transparent bar; the light status
                // bar flag exists from M on, hence the version check.
                binding.clMain.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE
            binding.recyclerView.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y)
        } else {
            val winParams = window.attributes
            // Clears only the translucent navigation bit with a mask, leaving the other window
            // flags as they were.
            winParams.flags =
                winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = winParams
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            binding.clMain.systemUiVisibility =
                binding.clMain.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            binding.vToolBarMargin.visibility = View.GONE
            binding.recyclerView.setPadding(0, 0, 0, 0)
        }
    }

    override fun showMessageDialog(message: StringLanguage?) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(
            message: StringLanguage?,
            okListener: DialogInterface.OnClickListener?,
            cancelListener: DialogInterface.OnClickListener?
    ) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }

    override fun onBackPressed() {
        // While unseen messages are shown, a back press does not close the screen but signals
        // subscribers through updateLastSeenSubject.
        if (isHasNewItem()) {
            updateLastSeenSubject.onNext(null)
        } else {
            super.onBackPressed()
        }
    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Returns the subject itself, so subscribers receive the signals emitted in onBackPressed.
     */
    override fun updateLastSeenObservable(): PublishSubject<Void> {
        return updateLastSeenSubject
    }
}
