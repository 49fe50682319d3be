/*
 * Shows a PIN entry screen for unlinking a club card and passes a successful PIN check on to
 * UnlinkPresenter. onCreate inflates the layout, adapts the window to multi-window mode and puts a
 * PinFragment in UNLINK mode into the PIN container. When the PIN is accepted, passed() emits on a
 * subject that the presenter watches through onUnlink(). The presenter then runs the unlink and
 * uses the dialog and progress methods below to report back.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.unlink

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityUnlinkBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinFragment
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinMode
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil
import net.grandcentrix.thirtyinch.TiActivity
import rx.Observable
import rx.subjects.PublishSubject

class UnlinkActivity : TiActivity<UnlinkPresenter, UnlinkView>(), UnlinkView {

    private lateinit var binding: ActivityUnlinkBinding

    /**
     * A PublishSubject replays nothing, so a passed() call made before the presenter subscribes to
     * onUnlink() is lost.
     */
    private val unlinkSubject: PublishSubject<Void> = PublishSubject.create()

    override val context: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnlinkBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        LanguageUtil.setTextLanguageResource(binding.tvTitle, R.array.un_link_card)
        // This must run after setContentView, because it changes views that come from the binding.
        checkMultiWindowMode()
        val ft = supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of possibly losing it on restore.
        ft.replace(binding.flPin.getId(),
                PinFragment.newInstance(PinMode.UNLINK,
                        R.array.title_insert_pin))
                .commitAllowingStateLoss()
    }

    override fun onUnlink(): Observable<Void> { 
        return unlinkSubject
    }

    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)))
    }

    /**
     * RxJava 1 allows a null onNext, so the Void stream carries only the fact that the PIN passed.
     */
    override fun passed() {
        unlinkSubject.onNext(null)
    }

    override fun useAnotherCard() {}

    override fun confirm(pin: String) {}

    private fun checkMultiWindowMode() {
        // Below Android N there is no multi-window mode, so the expanded layout is always used.
        // From N on, it is used only when the activity fills the whole window.
        val isExpandWindowsNeed: Boolean = (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || !this.isInMultiWindowMode)
        setUpForTranslucentWindows(isExpandWindowsNeed)
    }

    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        if (isExpandWindowsNeed) {
            // Draws behind a translucent navigation bar while the app paints a transparent status
            // bar. The toolbar spacer and bottom padding then keep content clear of both bars.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                this@UnlinkActivity.window.statusBarColor = Color.TRANSPARENT
                // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), which is why it
                // sits inside that check.
                binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            ViewUtil.setStatusBarHeight(this.applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE

            // The bottom padding equals the navigation bar height (its y component), so the PIN
            // pad is not hidden under the translucent bar.
            binding.flPin.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this)
                    .y)
        } else {
            val attrs: WindowManager.LayoutParams = getWindow().getAttributes()
            // Clears only the translucent-navigation bit by ANDing with its inverse, which undoes
            // the setFlags call from the other branch.
            attrs.flags = attrs.flags and (WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv())
            getWindow().setAttributes(attrs)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Masks out the light status bar flag and leaves the other system UI flags as they
            // were.
            binding.clRoot.systemUiVisibility =
                binding.clRoot.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            binding.vToolBarMargin.visibility = View.GONE
            binding.flPin.setPadding(0, 0, 0, 0)
        }
    }

    override fun providePresenter(): UnlinkPresenter { 
        return UnlinkPresenter()
    }

    override fun setProgressVisibility(isVisible: Boolean) { 
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: StringLanguage) { 
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener
    ) { 
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener
    ) { 
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }
}
