/*
 * A screen where the user types a code into a field and sends it with a request button. The title,
 * header and button texts come from string arrays passed through LanguageUtil, and the system bars
 * are set up according to the window mode. As a FriendAddView, the activity gives its presenter
 * the field's text changes and the button's clicks as Observables. The presenter in turn sets the
 * button's enabled state, shows or hides the loading overlay, and opens dialogs.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.friend.friendadd

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityFriendAddBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import net.grandcentrix.thirtyinch.TiActivity
import rx.Observable

class FriendAddActivity : TiActivity<FriendAddPresenter, FriendAddView>(), FriendAddView {

    private lateinit var binding: ActivityFriendAddBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFriendAddBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // This must run after setContentView, because the translucent setup writes to
        // binding.clRoot and the lateinit binding would throw if it were not yet assigned.
        checkMultiWindowMode()

        binding.tvTitle.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.friend_add))

        binding.tvHeader.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.friend_add_desc))

        binding.btnRequest.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.friend_add_request))
    }

    private fun checkMultiWindowMode() {
        // Below API 24 the || short-circuits, so isInMultiWindowMode is never read there. An API
        // 23 device always expands, and an API 28 device in split screen does not.
        this.setUpForTranslucentWindows(isExpandWindowsNeed = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode)
    }

    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {

        if (isExpandWindowsNeed) {
            // Draw under the system bars
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            // Status bar color is changed to transparent
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. The assignment replaces all of
            // clRoot's visibility flags instead of adding to them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                // Dark status bar icon
                @Suppress("DEPRECATION")
                binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        } else {

            // Stop drawing under the system bars
            val params = window.attributes
            // Only the translucent-navigation bit is masked out, so every other window flag stays
            // as it was.
            @Suppress("INACCESSIBLE_TYPE")
            params.flags = params.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = params

            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Only the light-status-bar bit is cleared; the view's other visibility flags are
            // kept.
            binding.clRoot.systemUiVisibility = binding.clRoot.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /**
     * ThirtyInch calls this to get the presenter, and every call builds a new one.
     */
    override fun providePresenter(): FriendAddPresenter {
        return FriendAddPresenter()
    }

    /**
     * The presenter passes this to SfAuth.uidObservable.
     */
    override val context: Context
        get() = this

    /**
     * RxTextView.textChanges emits the current text as soon as it is subscribed, so the button's
     * enabled state is set right away, before any typing.
     */
    override fun fieldObservable(): Observable<CharSequence> {
        return RxTextView.textChanges(binding.etField)
    }

    override fun setFieldValid(isValid: Boolean) {
        binding.btnRequest.isEnabled = isValid
    }

    /**
     * Each click is turned into the field's text as it stands at the moment of the click,
     * untrimmed. The presenter trims and checks it.
     */
    override fun onRequestClicked(): Observable<String> {
        return RxView.clicks(binding.btnRequest).switchMap {
            return@switchMap Observable.just(binding.etField.text.toString())
        }
    }

    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)))
    }

    /**
     * This toggles the root of the included loading layout. GONE also takes it out of the layout.
     */
    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: StringLanguage) {
        DialogUtil.show(this, message, 1, null, null)
    }

    /**
     * This is the same as the one-argument overload, except that the caller supplies the OK
     * listener. The cancel listener is always null here.
     */
    override fun showMessageDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    /**
     * Both listeners are forwarded, and DialogUtil gets a different number than in the message
     * overloads.
     */
    override fun showConfirmDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }
}
