/*
 * Settings screen with language, notifications, a big-poster switch, card management, Facebook
 * account linking and the app version. It is a passive view for SettingPresenter: user actions
 * come out as RxView click observables, and the presenter calls back navigation and state methods.
 * Facebook login runs in a loop. The presenter calls loginFacebook(), which clicks the SDK button.
 * The SDK result arrives through onActivityResult at mCallbackManager. A successful token is
 * pushed into signInWithFacebookTokenObservable for the presenter to link. The big-poster choice
 * is stored in the default SharedPreferences under IS_BIG_POSTER and read again at startup.
 */
package com.aldano.sf.ui.main.mainscreen.more.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivitySettingBinding;
import com.aldano.sf.ui.main.mainscreen.more.setting.language.LanguageActivity;
import com.aldano.sf.ui.main.mainscreen.more.setting.managecard.ManageCardActivity;
import com.aldano.sf.ui.main.mainscreen.more.setting.notification.NotificationActivity;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.SfPush;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class SettingActivity extends TiActivity<SettingPresenter, SettingView> implements SettingView {

    private static final String TAG = SettingActivity.class.getSimpleName();
    private ActivitySettingBinding binding;
    /**
     * Created in onCreate before the callback is registered. onActivityResult forwards to it, so
     * it must be non-null by the time a login result returns.
     */
    private CallbackManager mCallbackManager;
    /**
     * A PublishSubject does not replay, so a token emitted while no presenter is subscribed is
     * lost.
     */
    private PublishSubject<String> signInWithFacebookTokenObservable = PublishSubject.create();

    /**
     * Assigned in onCreate. setBigPoster depends on it to persist the switch state.
     */
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.tag(TAG);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // The whole notification row group is hidden on devices without the push service.
        boolean isPushServiceAvailable = SfPush.isPushServiceAvailable(this);
        binding.gNotification.setVisibility(isPushServiceAvailable ? View.VISIBLE : View.GONE);

        // The labels come from per-language string arrays. onResume applies them again, so a
        // language changed while this screen was in the background shows on return.
        LanguageUtil.setTextLanguageResource(binding.tvHeader, R.array.settings);
        LanguageUtil.setTextLanguageResource(binding.tvLanguage, R.array.setting_language);
        LanguageUtil.setTextLanguageResource(binding.tvNotification, R.array.notifications);
        LanguageUtil.setTextLanguageResource(binding.tvBigPoster, R.array.big_poster);
        LanguageUtil.setTextLanguageResource(binding.tvManageCard, R.array.manage_card);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // When the key has never been written, the switch starts unchecked.
        boolean isBigPoster = sharedPreferences.getBoolean("IS_BIG_POSTER", false);
        binding.sBigPoster.setChecked(isBigPoster);

        checkMultiWindowMode();

        // Initialize Facebook Login button
        mCallbackManager = CallbackManager.Factory.create();

        binding.btnFacebook.setReadPermissions("email", "public_profile");
        // Only onSuccess moves the flow forward; cancel and error are just logged.
        binding.btnFacebook.registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Timber.d("facebook:onSuccess:" + loginResult);
                handleFacebookAccessToken(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                Timber.d("facebook:onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Timber.e(error, "facebook:onError");
            }
        });

        // Shows the installed versionName. If the lookup of the app's own package fails, the
        // exception is printed and tvVersion keeps its layout text.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            binding.tvVersion.setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        LanguageUtil.setTextLanguageResource(binding.tvHeader, R.array.settings);
        LanguageUtil.setTextLanguageResource(binding.tvLanguage, R.array.setting_language);
        LanguageUtil.setTextLanguageResource(binding.tvNotification, R.array.notifications);
        LanguageUtil.setTextLanguageResource(binding.tvBigPoster, R.array.big_poster);
        LanguageUtil.setTextLanguageResource(binding.tvManageCard, R.array.manage_card);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook login results return here. Without the forwarding below, the callback
        // registered in onCreate would never run.
        super.onActivityResult(requestCode, resultCode, data);

        // Pass the activity result back to the Facebook SDK
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    private void checkMultiWindowMode() {
        boolean isInMultiWindowMode;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // isInMultiWindowMode() is API 24+, so earlier versions count as full screen and get
            // translucent bars.
            isInMultiWindowMode = false;
        } else {
            isInMultiWindowMode = isInMultiWindowMode();
        }

        setUpForTranslucentWindows(!isInMultiWindowMode);
    }

    private void setUpForTranslucentWindows(boolean translucent) {
        if (translucent) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Clearing translucent status lets the transparent colour set below apply. That colour
            // needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The light-status-bar flag needs API 23 and gives dark status icons on the
            // transparent bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                binding.clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            // The spacer is sized to the status bar so the header is not drawn under it.
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);

            // Both the scroll view and the version label get bottom padding equal to the
            // navigation bar height, since the translucent bar overlaps the bottom.
            // getNavigationBarSize is evaluated once for each view.
            binding.svMain.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);
            binding.tvVersion.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);
        } else {
            // Reverses each full-screen change: the translucent navigation bit is cleared in the
            // attributes, bar backgrounds are cleared, the spacer is hidden, and the padding is
            // zeroed.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // & ~ removes only the light-status bit and leaves the other visibility flags
            // unchanged.
            binding.clMain.setSystemUiVisibility(binding.clMain.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            binding.vToolBarMargin.setVisibility(View.GONE);

            binding.svMain.setPadding(0, 0, 0, 0);
            binding.tvVersion.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public SettingPresenter providePresenter() {
        return new SettingPresenter();
    }

    @Override
    public void setFacebookLinkVisibility(boolean isVisible) {
        // The divider, icon, label and login button are toggled together, so the Facebook row
        // appears or disappears as one unit.
        binding.vFacebook.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.ivFacebook.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.tvFacebook.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.btnFacebookLogin.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public Observable<Void> onLanguageClicked() {
        return RxView.clicks(binding.vLanguage);
    }

    @Override
    public void goToLanguage() {
        startActivity(new Intent(this, LanguageActivity.class));
    }

    @Override
    public Observable<Void> onNotificationClicked() {
        return RxView.clicks(binding.vNotification);
    }

    @Override
    public void goToNotification() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    @Override
    public Observable<Void> onFacebookLoginClicked() {
        return RxView.clicks(binding.btnFacebookLogin);
    }

    @Override
    public void loginFacebook() {
        // Clicks the Facebook SDK login button in code, so the custom btnFacebookLogin row starts
        // the SDK login flow.
        binding.btnFacebook.performClick();
    }

    @Override
    public void linkFacebookError(Throwable throwable) {
        Timber.e(throwable);
    }

    @Override
    public Observable<Void> onSwitchBigPosterClicked() {
        return RxView.clicks(binding.sBigPoster);
    }

    @Override
    public boolean isSwitchBigPosterChecked() {
        // Read right after a click, when the switch already holds its new state.
        return binding.sBigPoster.isChecked();
    }

    @Override
    public void setBigPoster(Boolean checked) {
        // Resets ImageBindingUtils' poster height, stores the choice for the next onCreate, and
        // reports "big" or "small" to analytics.
        ImageBindingUtils.resetPosterHeight();
        sharedPreferences.edit()
                .putBoolean("IS_BIG_POSTER", checked)
                .apply();

        // The DO_NOT_SEND value is passed as the event value with the size label.
        GoogleAnalyticsUtil.track(((SfApplication) getApplication()), "setting",
                "poster_size", "set_poster_size",
                checked ? "big" : "small",
                GoogleAnalyticsUtil.DO_NOT_SEND);
    }

    @Override
    public Observable<Void> onManageCardClicked() {
        return RxView.clicks(binding.vManageCard);
    }

    @Override
    public void manageCard() {
        startActivity(new Intent(this, ManageCardActivity.class));
    }

    private void handleFacebookAccessToken(AccessToken token) {
        Timber.d("handleFacebookAccessToken:" + token);
        // Only the token string leaves the activity. The presenter receives it through
        // onSignInWithFacebookToken().
        signInWithFacebookTokenObservable.onNext(token.getToken());
    }

    @Override
    public Context getContext() {
        // The presenter passes this context to the SfAuth calls.
        return this;
    }

    @Override
    public Observable<String> onSignInWithFacebookToken() {
        return signInWithFacebookTokenObservable;
    }
}
