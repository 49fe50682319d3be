/*
 * Runs a phone number change as one screen whose container flPin swaps from a PIN fragment to an
 * input fragment holding the old number, then to an SMS code fragment. User steps reach the
 * presenter as PublishSubject emissions: a new number to send an SMS to, a token/OTP pair to
 * verify, and a bare signal to fetch the old number. The presenter answers through view methods
 * such as setOldPhoneNumber, showSmsScreen and complete. The token and new number are read back
 * from the saved bundle on recreation; the old number and the fragment references start empty
 * again.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.phonechange

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.util.Pair
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityPhoneChangeBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.main.mainscreen.more.clubcard.phonechange.phonechangeinput.PhoneChangeInputFragment
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms.ClubCardLinkSmsFragment
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinFragment
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinMode
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil
import net.grandcentrix.thirtyinch.TiActivity
import rx.Observable
import rx.subjects.PublishSubject

class PhoneChangeActivity :
    TiActivity<PhoneChangePresenter, PhoneChangeView>(), PhoneChangeView {

    private lateinit var binding: ActivityPhoneChangeBinding

    /**
     * Cached fragment references, reused only while the fragment is still added; otherwise
     * showSmsScreen and setOldPhoneNumber commit a new instance.
     */
    private var smsFragment: ClubCardLinkSmsFragment? = null
    private var phoneChangeInputFragment: PhoneChangeInputFragment? = null

    private var token: String? = null
    private var oldPhoneNumber: String? = null
    private var newPhoneNumber: String? = null

    /**
     * PublishSubjects do not replay, so anything emitted before the presenter subscribes is lost.
     */
    private val requestSMSSubject = PublishSubject.create<String>()
    private val verifySmsSubject = PublishSubject.create<Pair<String, String>>()
    /**
     * Void has no instances, so this subject only ever emits null as a signal.
     */
    private val requestOldPhoneNumberSubject = PublishSubject.create<Void>()

    companion object {
        private const val STATE_TOKEN = "STATE_TOKEN"
        private const val STATE_PHONE_NUMBER_NEW = "STATE_PHONE_NUMBER_NEW"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPhoneChangeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Only these two values are restored; oldPhoneNumber stays null until the presenter sends
        // it again.
        if (savedInstanceState != null) {
            token = savedInstanceState.getString(STATE_TOKEN)
            newPhoneNumber = savedInstanceState.getString(STATE_PHONE_NUMBER_NEW)
        }

        binding.tvTitle.text =
            LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.phone_change))

        checkMultiWindowMode()

        // Each creation, recreation included, starts the flow at a fresh PinFragment and replaces
        // any fragment the framework restored into flPin; a passed PIN leads to passed().
        supportFragmentManager.beginTransaction()
            .replace(binding.flPin.id, PinFragment.newInstance(PinMode.NORMAL, R.array.pin_payment))
            .commitAllowingStateLoss()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val target = currentFocus
            if (target is EditText) {
                // Hide soft keyboard on touch outside
                val outRect = Rect()
                target.getGlobalVisibleRect(outRect)
                // Example: if the focused field spans raw y 200 to 260, a press at y 500 lies
                // outside it, so focus is cleared and the keyboard hidden; the event is still
                // dispatched below.
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    target.clearFocus()

                    // Hide keyboard from selected EditText
                    val imr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imr.hideSoftInputFromWindow(target.windowToken, 0)
                }
            }
        }
        // An IllegalArgumentException from the normal dispatch is swallowed, and the touch is then
        // reported as not handled (false).
        var ret = false
        try {
            ret = super.dispatchTouchEvent(event)
        } catch (ignore: IllegalArgumentException) {
        }
        return ret
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString(STATE_TOKEN, token)
        outState.putString(STATE_PHONE_NUMBER_NEW, newPhoneNumber)
    }

    private fun checkMultiWindowMode() {
        // The edge-to-edge layout is used below API 24, where multi-window does not exist, or when
        // the window is not split.
        setUpForTranslucentWindows(Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || !isInMultiWindowMode)
    }

    /**
     * In the true branch, content draws under the navigation bar and a transparent status bar with
     * dark icons on API 23+. A status-bar-high spacer is shown and flPin is padded by the
     * navigation bar height so content is not covered. The false branch undoes each of these
     * steps.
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
                // StatusBar showed text dark
                window.statusBarColor = Color.TRANSPARENT
                binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE
            binding.flPin.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y)
        } else {
            val attrs = window.attributes
            // Masks out only the translucent navigation bit and leaves the other window flags as
            // they were.
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            binding.clRoot.systemUiVisibility =
                binding.clRoot.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            binding.vToolBarMargin.visibility = View.GONE
            binding.flPin.setPadding(0, 0, 0, 0)
        }
    }

    override fun providePresenter(): PhoneChangePresenter {
        return PhoneChangePresenter(applicationContext)
    }

    override fun getLanguage(): String = LanguageUtil.getCurrentLanguageStr(this)
    override fun getContext(): Context = this
    override fun onRequestSMS(): Observable<String> = requestSMSSubject
    override fun onRequestOldPhoneNumber(): Observable<Void> = requestOldPhoneNumberSubject

    override fun showSmsScreen(
        phoneNumber: String,
        timeRemaining: Int,
        otpToken: String,
        otpReference: String
    ) {
        // A reference to a fragment that is no longer attached is dropped, so a new one is
        // committed instead of updating a detached instance.
        if (smsFragment?.isAdded != true) smsFragment = null
        if (smsFragment == null) {
            smsFragment = ClubCardLinkSmsFragment.newInstance(
                phoneNumber,
                timeRemaining,
                otpToken,
                otpReference
            )
            smsFragment?.let {
                supportFragmentManager.beginTransaction()
                    .replace(binding.flPin.id, it).commitAllowingStateLoss()
            }
        } else {
            // An SMS screen that is already shown is updated in place with the new OTP data rather
            // than replaced.
            smsFragment?.setData(phoneNumber, timeRemaining, otpToken, otpReference)
        }
    }

    override fun complete() {
        finish()
    }

    override fun setOldPhoneNumber(oldPhoneNumber: String) {
        this.oldPhoneNumber = oldPhoneNumber
        // The same reuse rule as for the SMS fragment applies to the input fragment.
        if (phoneChangeInputFragment?.isAdded != true) phoneChangeInputFragment = null
        if (phoneChangeInputFragment == null) {
            phoneChangeInputFragment = PhoneChangeInputFragment.newInstance(oldPhoneNumber)
            phoneChangeInputFragment?.let {
                supportFragmentManager.beginTransaction()
                    .replace(binding.flPin.id, it).commitAllowingStateLoss()
            }
        } else {
            phoneChangeInputFragment?.setOldPhoneNumber(oldPhoneNumber)
        }
    }

    override fun showNoOldPhoneNumber() {
        // Without an old number the flow cannot continue, so confirming the dialog closes the
        // screen.
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.no_old_phone_message))) { _, _ -> finish() }
    }

    override fun passed() {
        // After the PIN passes, this asks the presenter for the old number; it replies with
        // setOldPhoneNumber or showNoOldPhoneNumber.
        requestOldPhoneNumberSubject.onNext(null)
    }

    override fun setNewPhoneNumber(phoneNumber: String) {
        newPhoneNumber = phoneNumber
        // The number is stored before the SMS request so that resendSms can repeat it later.
        requestSMSSubject.onNext(phoneNumber)
    }

    override fun showBeforeSmsStep() {
        finish()
    }

    override fun resendSms() {
        // With a known new number, the SMS request is simply sent again.
        if (newPhoneNumber != null) {
            requestSMSSubject.onNext(newPhoneNumber)
        } else {
            // Otherwise the flow goes back one step: the SMS reference is dropped so a later
            // showSmsScreen builds a fresh fragment, and the input screen is shown again from the
            // cached old number.
            smsFragment = null
            oldPhoneNumber?.let {
                supportFragmentManager.beginTransaction()
                    .replace(binding.flPin.id, PhoneChangeInputFragment.newInstance(it))
                    .commitAllowingStateLoss()
            } ?: run {
                // If no old number is cached either, the presenter is asked for it again, as after
                // the PIN step.
                requestOldPhoneNumberSubject.onNext(null)
            }
        }
    }

    override fun clearOtp() {
        smsFragment?.clearOtp()
    }

    override fun showMessageNotLogin() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.user_not_login))) { _, _ ->
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun verifySms(token: String, otp: String) {
        verifySmsSubject.onNext(Pair(token, otp))
    }

    /**
     * The presenter subscribes here and receives each token/OTP pair sent by verifySms.
     */
    override fun onVerifySms(): Observable<Pair<String, String>> = verifySmsSubject

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = when (isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun showMessageDialog(message: StringLanguage) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener
    ) {
        DialogUtil.show(
            this,
            message,
            2,
            okListener,
            cancelListener
        )
    }

    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)))
    }

    /**
     * These PIN-screen callbacks have no role in this flow and do nothing.
     */
    override fun confirm(pin: String?) {}
    override fun useAnotherCard() {}
}
