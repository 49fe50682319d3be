/*
 * Runs the forgot-PIN flow in three steps: request an SMS, verify its code, then set a new PIN.
 * User actions are only published, on three subjects exposed through onRequestSms, onVerifySms and
 * onNewPinSet. showSmsFragment and showPinFragment swap the fragment shown in flPin. token links
 * the steps: verifySms stores it, and confirm sends it with the new PIN. token and the PIN
 * fragment go into the saved state, so a recreated activity can return straight to the PIN step.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.pinforget;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityPinForgetBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms.ClubCardLinkSmsFragment;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinFragment;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinMode;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PinForgetActivity extends TiActivity<PinForgetPresenter, PinForgetView> implements PinForgetView {
    private ActivityPinForgetBinding binding;
    /**
     * Each pair holds a token and a value: the request id with the OTP code, or the stored token
     * with the new PIN.
     */
    private PublishSubject<Pair<String, String>> verifySmsSubject = PublishSubject.create();
    private PublishSubject<Pair<String, String>> newPinSubject = PublishSubject.create();
    /**
     * A Void stream; onNext(null) is only a signal that an SMS should be requested.
     */
    private PublishSubject<Void> requestSmsSubject = PublishSubject.create();

    /**
     * These fields record which step is showing. When both are null, no step has been shown, and
     * onResume uses that to request an SMS.
     */
    private ClubCardLinkSmsFragment smsFragment;
    private PinFragment pinFragment;

    /**
     * Request id from the SMS step. It is set in verifySms, paired with the PIN in confirm, and
     * kept in the saved state.
     */
    private String token;

    private final static String STATE_TOKEN = "STATE_TOKEN";
    private final static String STATE_FRAGMENT_PIN = "STATE_FRAGMENT_PIN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored before setContentView. The manager returns the PIN fragment only if it had been
        // added when the state was saved.
        if (savedInstanceState != null) {
            token = savedInstanceState.getString(STATE_TOKEN);
            if (getSupportFragmentManager() != null) {
                pinFragment = (PinFragment)getSupportFragmentManager().getFragment(savedInstanceState, STATE_FRAGMENT_PIN);
            }
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin_forget);

        checkMultiWindowMode();

        // The saved PIN step comes back only if the token came back too, because confirm sends
        // that token along with the new PIN.
        if (pinFragment != null && token != null) {
            getSupportFragmentManager()
                .beginTransaction()
                .replace(binding.flPin.getId(), pinFragment)
                .commitAllowingStateLoss();
            binding.flPin.requestFocus();
            binding.flPin.requestFocusFromTouch();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The token is saved even while still null; the PIN fragment is saved only under the check
        // in saveFragmentState.
        outState.putString(STATE_TOKEN, token);
        saveFragmentState(outState, pinFragment, STATE_FRAGMENT_PIN);
    }

    private void saveFragmentState(Bundle outState, Fragment fragment, String key) {
        // putFragment needs a fragment that is currently in the manager. A null or unadded
        // fragment is skipped, so on restore no entry is found and pinFragment stays null.
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().putFragment(
                outState,
                key,
                fragment
            );
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // smsFragment is not restored, so after recreation without a restored PIN step this also
        // asks for an SMS again. It fires on every resume until the SMS or PIN fragment is shown.
        if (smsFragment == null && pinFragment == null) {
            requestSmsSubject.onNext(null);
        }
    }

    /**
     * Translucent bars are used unless the device runs API 24 or later and is in multi-window
     * mode.
     */
    private void checkMultiWindowMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            setUpForTranslucentWindows(false);
        } else {
            setUpForTranslucentWindows(true);
        }
    }

    /**
     * true makes the bars translucent and pads for them; false restores opaque bars and removes
     * the spacer and padding.
     */
    private void setUpForTranslucentWindows(boolean useStatusBar) {
        if (useStatusBar) {
            getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
                binding.clRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            binding.flPin.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);

        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            binding.clRoot.setSystemUiVisibility(binding.clRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.flPin.setPadding(0, 0, 0, 0);
        }
    }

    @NonNull
    @Override
    public PinForgetPresenter providePresenter() {
        // Thirtyinch keeps the presenter across configuration changes, so it gets the application
        // context.
        return new PinForgetPresenter(getApplicationContext());
    }

    @Override
    public void passed() {

    }

    @Override
    public void showBeforeSmsStep() {
        // Going back before the SMS step closes the whole screen.
        finish();
    }

    @Override
    public void resendSms() {
        // Sends the same signal as onResume, so a resend goes down the same SMS request stream.
        requestSmsSubject.onNext(null);
    }

    @Override
    public void clearOtp() {
        // Does nothing if the SMS step has not been shown yet.
        if (smsFragment != null) {
            smsFragment.clearOtp();
        }
    }

    @Override
    public void useAnotherCard() {

    }

    @Override
    public void showMessageNotLogin() {
        showMessageDialog(
            new StringLanguage(getResources().getStringArray(R.array.user_not_login)),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The caller receives RESULT_OK once the dialog's OK button closes this
                    // screen.
                    setResult(RESULT_OK);
                    finish();
                }
            });
    }

    @Override
    public void verifySms(String requestId, String otpCode) {
        // The token is stored before onNext so that both this pair and any later confirm carry the
        // same request id.
        this.token = requestId;
        verifySmsSubject.onNext(new Pair<>(token, otpCode));
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {
        // Checks both binding and includeLoading, so a call before onCreate, or without a loading
        // view, is ignored.
        if (binding != null && binding.includeLoading != null) {
            binding.includeLoading.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(
            this,
            message,
            1,
            null,
            null
        );
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener okListener) {
        DialogUtil.show(
            this,
            message,
            1,
            okListener,
            null
        );
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        DialogUtil.show(
            this,
            message,
            2,
            okListener,
            cancelListener
        );
    }

    @Override
    public void confirm(String pin) {
        // Pairs the PIN with the token from verifySms or from the saved state; the token is null
        // if neither has happened.
        newPinSubject.onNext(new Pair<>(token, pin));
    }

    @Override
    public void showSmsFragment(String phoneNumberCensored, int smsPeriod, String requestId, String code) {
        // From here smsFragment is non-null, which stops onResume from requesting another SMS.
        smsFragment = ClubCardLinkSmsFragment.newInstance(phoneNumberCensored, smsPeriod, requestId, code);
        getSupportFragmentManager()
            .beginTransaction()
            .replace(binding.flPin.getId(), smsFragment)
            .commitAllowingStateLoss();
    }

    @Override
    public void showPinFragment() {
        // pinFragment is assigned inside the call, so onSaveInstanceState can save it and onResume
        // stops requesting SMS.
        getSupportFragmentManager()
            .beginTransaction()
            .replace(binding.flPin.getId(), pinFragment = PinFragment.newInstance(PinMode.SHOW, R.array.pin_set))
            .commitAllowingStateLoss();
        binding.flPin.requestFocus();
        binding.flPin.requestFocusFromTouch();
    }

    @Override
    public void changePinSuccess() {
        // Unlike the PIN change screen, success shows a titled dialog, and the screen closes only
        // when that dialog's button is pressed.
        DialogUtil.show(
            this,
            new StringLanguage(getResources().getStringArray(R.array.pin_changed_message)),
            1,
            null,
            new StringLanguage(getResources().getStringArray(R.array.pin_changed_header)),
            new StringLanguage("Ok", "ตกลง"),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            },
            null,
            null
        );
    }

    @Override
    public void changePinFailed(StringLanguage reason) {
        showMessageDialog(reason);
    }

    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }

    @Override
    public void showErrorAndExit(StringLanguage reason) {
        // The screen closes only after the user presses OK on the message.
        showMessageDialog(reason, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public Observable<Pair<String, String>> onNewPinSet() {
        // The subjects are returned as they are; anything emitted while nothing is subscribed is
        // dropped.
        return newPinSubject;
    }

    @Override
    public Observable<Void> onRequestSms() {
        return requestSmsSubject;
    }

    @Override
    public Observable<Pair<String, String>> onVerifySms() {
        return verifySmsSubject;
    }
}
