/*
 * Runs a three-step card linking flow, INFO, then SMS, then COMPLETE, swapping fragments in one
 * container and tracking the step in currentFragment. Fragments call submitInfo, resendSms and
 * verifySms, which push values into two PublishSubjects. The presenter observes these through
 * onLinkCard and onVerifySms. The presenter replies through receiveLinkResult, smsConfirmed,
 * complete and the dialog methods. The entered id card, card number and PIN are kept so a resend
 * can repeat the request. They are saved with the fragments and step across recreation, but the
 * SMS step itself is never restored.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityClubCardLinkBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskLinkCardResModel;
import com.aldano.sf.model.Triplet;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubCardActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkcomplete.ClubCardLinkCompleteFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkinfo.ClubCardLinkInfoFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms.ClubCardLinkSmsFragment;
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class ClubCardLinkActivity extends TiActivity<ClubCardLinkPresenter, ClubCardLinkView> implements ClubCardLinkView {

    /**
     * Bundle keys for the entered card fields, the three fragments, and the current step's enum
     * name.
     */
    private static final String STATE_INFO_ID_CARD = "STATE_INFO_ID_CARD";
    private static final String STATE_INFO_CARD_NUMBER = "STATE_INFO_CARD_NUMBER";
    private static final String STATE_INFO_PIN = "STATE_INFO_PIN";
    private static final String STATE_FRAGMENT_INFO = "STATE_FRAGMENT_INFO";
    private static final String STATE_FRAGMENT_SMS = "STATE_FRAGMENT_SMS";
    private static final String STATE_FRAGMENT_COMPLETE = "STATE_FRAGMENT_COMPLETE";
    private static final String STATE_FRAGMENT_CURRENT = "STATE_FRAGMENT_CURRENT";

    private ActivityClubCardLinkBinding binding;

    /**
     * The last submitted values, reused by resendSms and written to the saved state.
     */
    private String idCard;
    private String cardNumber;
    private String pin;

    private ClubCardLinkInfoFragment infoFragment;
    private ClubCardLinkSmsFragment smsFragment;
    private ClubCardLinkCompleteFragment completeFragment;

    private CurrentFragment currentFragment;

    /**
     * Bridge fragment input to the presenter. A PublishSubject replays nothing, so values pushed
     * before the presenter subscribes are lost.
     */
    private PublishSubject<Triplet<String, String, String>> linkCardSubject = PublishSubject.create();
    private PublishSubject<Pair<String, String>> verifySmsSubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_club_card_link);
        checkMultiWindowMode();

        // Fragments come back only if they were added when state was saved. The step is read back
        // by its enum name.
        if (savedInstanceState != null) {
            if (getSupportFragmentManager() != null) {
                infoFragment = (ClubCardLinkInfoFragment) getSupportFragmentManager().getFragment(savedInstanceState, STATE_FRAGMENT_INFO);
                smsFragment = (ClubCardLinkSmsFragment) getSupportFragmentManager().getFragment(savedInstanceState, STATE_FRAGMENT_SMS);
                completeFragment = (ClubCardLinkCompleteFragment) getSupportFragmentManager().getFragment(savedInstanceState, STATE_FRAGMENT_COMPLETE);
            }

            String stringFragment = savedInstanceState.getString(STATE_FRAGMENT_CURRENT);
            if (stringFragment != null) {
                currentFragment = CurrentFragment.valueOf(stringFragment);
            }

            idCard = savedInstanceState.getString(STATE_INFO_ID_CARD);
            cardNumber = savedInstanceState.getString(STATE_INFO_CARD_NUMBER);
            pin = savedInstanceState.getString(STATE_INFO_PIN);
        }

        // A fresh start, or a saved state without a step, always begins at INFO.
        if (currentFragment == null) {
            if (infoFragment == null) {
                infoFragment = ClubCardLinkInfoFragment.newInstance();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, infoFragment).commit();

            currentFragment = CurrentFragment.INFO;
            setHeaderText(R.array.link_sf_movie_club_card);
        } else {
            // The SMS step is not restored; go back to the info step instead
            if (currentFragment == CurrentFragment.SMS) {
                currentFragment = CurrentFragment.INFO;
            }

            switch (currentFragment) {
                // Any value other than COMPLETE falls through to INFO.
                default:
                case INFO:
                    if (infoFragment == null) {
                        infoFragment = ClubCardLinkInfoFragment.newInstance();
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, infoFragment).commit();

                    currentFragment = CurrentFragment.INFO;
                    setHeaderText(R.array.link_sf_movie_club_card);
                    break;

                case COMPLETE:
                    if (completeFragment == null) {
                        // Rebuilt with 0 only when the complete fragment was not restored.
                        // currentFragment is already COMPLETE here.
                        completeFragment = ClubCardLinkCompleteFragment.newInstance(0);
                    }
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, completeFragment).commit();

                    setHeaderText(R.array.link_sf_movie_club_card);
                    break;
            }
        }
    }

    private void checkMultiWindowMode() {
        // The version check short-circuits, so isInMultiWindowMode is never called below API 24,
        // where the translucent layout is always used.
        setUpForTranslucentWindows(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N || !isInMultiWindowMode());
    }

    /**
     * Same window handling as the choice screen, but the bottom padding goes on the fragment
     * container. In multi-window mode the flags and paddings are reset to 0.
     */
    private void setUpForTranslucentWindows(boolean toDraw) {
        if (toDraw) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The light status bar flag needs API 23, so both status bar calls are gated on it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                binding.clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            // Pads the container by the navigation bar height, so fragment content ends above the
            // translucent bar.
            binding.flContainer.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);
            binding.svTermAndCondition.setPadding(0, ViewUtil.getStatusBarHeight(this), 0, ViewUtil.getNavigationBarSize(this).y);
        } else {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(winParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            binding.clMain.setSystemUiVisibility(binding.clMain.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.flContainer.setPadding(0, 0, 0, 0);
            binding.svTermAndCondition.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down outside the focused text field's on-screen bounds, focus is cleared and
        // the keyboard hidden. The event is still dispatched normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                // Raw coordinates are used because getGlobalVisibleRect gives screen-relative
                // bounds.
                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
        }
        // If normal dispatch throws IllegalArgumentException, the event is reported as not
        // handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
        }
        return false;
    }

    @Override
    public ClubCardLinkPresenter providePresenter() {
        // Gets the application context rather than the activity.
        return new ClubCardLinkPresenter(getApplicationContext());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveFragmentState(outState, infoFragment, STATE_FRAGMENT_INFO);
        saveFragmentState(outState, smsFragment, STATE_FRAGMENT_SMS);
        saveFragmentState(outState, completeFragment, STATE_FRAGMENT_COMPLETE);

        // currentFragment is always set by the end of onCreate, so toString gives the enum name
        // that valueOf reads back on restore.
        outState.putString(STATE_FRAGMENT_CURRENT, currentFragment.toString());

        outState.putString(STATE_INFO_ID_CARD, idCard);
        outState.putString(STATE_INFO_CARD_NUMBER, cardNumber);
        // The PIN is stored in the bundle along with the other entered fields.
        outState.putString(STATE_INFO_PIN, pin);
    }

    /**
     * Only added fragments are saved, since putFragment needs a fragment attached to the manager.
     * Others come back null and are recreated on demand.
     */
    private void saveFragmentState(Bundle outState, Fragment fragment, String fragmentTag) {
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, fragmentTag, fragment);
        }
    }

    @Override
    public void submitInfo(String idCard, String cardNumber, String pin) {
        this.idCard = idCard;
        this.cardNumber = cardNumber;
        this.pin = pin;

        linkCardSubject.onNext(new Triplet<>(idCard, cardNumber, pin));
    }

    @Override
    public void resendSms() {
        // Re-emits the stored fields. If nothing was submitted yet, all three are null.
        linkCardSubject.onNext(new Triplet<>(idCard, cardNumber, pin));
    }

    @Override
    public void smsConfirmed(int memberId) {
        if (completeFragment == null) {
            completeFragment = ClubCardLinkCompleteFragment.newInstance(0);
        }
        // Moves to the final step; the complete fragment is created with 0 if none exists yet.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, completeFragment).commit();

        currentFragment = CurrentFragment.COMPLETE;

        setHeaderText(R.array.link_sf_movie_club_card);
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public void clearOtp() {
        // Skipped when the SMS fragment is missing or detached, for example after the user went
        // back to INFO.
        if (smsFragment != null && smsFragment.isAdded()) {
            smsFragment.clearOtp();
        }
    }

    @Override
    public void complete() {
        setResult(RESULT_OK);

        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        // If the main screen is running, CLEAR_TOP with SINGLE_TOP reuses that instance and
        // removes activities above it in its task. Otherwise the task is cleared and a new main
        // screen starts.
        if (MainActivity.isActive) {
            Timber.d("MainActivity is Active");
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            Timber.d("MainActivity is not Active");
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(mainIntent);

        // Started after the main screen, so the club card screen opens on top of it.
        startActivity(new Intent(getApplicationContext(), ClubCardActivity.class));
    }

    @Override
    public void showPinInfo() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.pin_info)));
    }

    @Override
    public void showTerms() {
        // Logs a terms-viewed event before opening the terms page.
        GoogleAnalyticsUtil.track((SfApplication) getApplication(),
                "ticket_complete",
                "ticket",
                "view_terms_and_conditions",
                null,
                GoogleAnalyticsUtil.DO_NOT_SEND);

        Intent intent = new Intent(this, PromotionDetailActivity.class);
        // The title is resolved for the current language, and the page address carries the current
        // language code as a query value.
        intent.putExtra("title", LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.pdpa2)));
        intent.putExtra("url", "https://www.cinema-portal.example/pdpa/user-mobile/?lang=" + LanguageUtil.getCurrentLanguageStr(this));
        startActivity(intent);
    }

    @Override
    public void hideTerms() {
        // Only hides the overlay; onBackPressed uses its visibility to decide whether back closes
        // it.
        binding.svTermAndCondition.setVisibility(View.GONE);
    }

    @Override
    public Observable<Void> onTermsCloseClicked() {
        // The close icon's taps go to the presenter, which can answer with hideTerms.
        return RxView.clicks(binding.ivClose);
    }

    @Override
    public void showMessageNotLogin() {
        // Confirming the dialog sets RESULT_OK before finishing, so the choice screen behind
        // closes too.
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.link_card_user_not_login)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void verifySms(String otp, String refCode) {
        // The pair holds the entered OTP first and the reference code second.
        verifySmsSubject.onNext(new Pair<String, String>(otp, refCode));
    }

    @Override
    public void receiveLinkResult(TaskLinkCardResModel response) {
        // On success the SMS fragment is created or updated with the phone number, expiry seconds,
        // OTP token and reference. If already on SMS, as after a resend, only its data changes,
        // with no transaction or header change. On failure the returned reason is shown.
        if (response.isSuccess()) {
            if (smsFragment == null) {
                smsFragment = ClubCardLinkSmsFragment.newInstance(response.getTel_no(), response.getExpiry_sec(), response.getOtp_token(), response.getRef());
            } else {
                smsFragment.setData(response.getTel_no(), response.getExpiry_sec(), response.getOtp_token(), response.getRef());
            }

            if (currentFragment != CurrentFragment.SMS) {
                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, smsFragment).commit();

                currentFragment = CurrentFragment.SMS;

                setHeaderText(R.array.otp);
            }
        } else {
            showMessageDialog(response.getReason());
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the terms overlay first. From SMS it returns to INFO. Only from INFO or
        // COMPLETE does it leave the activity.
        if (binding.svTermAndCondition.getVisibility() == View.VISIBLE) {
            hideTerms();
        } else {
            if (currentFragment == CurrentFragment.SMS) {
                showBeforeSmsStep();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void showBeforeSmsStep() {
        // Reuses the existing info fragment, so its fields can keep what was typed before.
        if (infoFragment == null) {
            infoFragment = ClubCardLinkInfoFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, infoFragment).commit();

        currentFragment = CurrentFragment.INFO;

        setHeaderText(R.array.link_sf_movie_club_card);
    }

    @Override
    public void setProgressVisibility(boolean isProgress) {
        // Calls made before onCreate has set the binding are ignored.
        if (binding != null) {
            binding.includeLoading.getRoot().setVisibility(isProgress ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage msg) {
        // Single-listener dialog; the confirm-dialog variant passes 2 with separate yes and no
        // listeners.
        DialogUtil.show(this, msg, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage msg, DialogInterface.OnClickListener confirmListener) {
        DialogUtil.show(this, msg, 1, confirmListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage msg, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        DialogUtil.show(this, msg, 2, yesListener, noListener);
    }

    /**
     * Turns a per-language string array into the text for the current language.
     */
    private void setHeaderText(int stringArrayResId) {
        binding.tvHeader.setText(LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(stringArrayResId))));
    }

    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }

    @Override
    public void setTermAndCondition(StringLanguage msg) {
        binding.tvTermAndCondition.setText(LanguageUtil.getStringLanguage(this, msg));
    }

    /**
     * Same banner loading as the choice screen. It ignores null, empty or malformed URLs, and
     * defers loading until the view has a height.
     */
    @Override
    public void setBannerImageUrl(String url) {
        if (url == null || url.length() == 0 || !URLUtil.isValidUrl(url)) {
            return;
        }
        binding.ivBanner.post(new Runnable() {
            @Override
            public void run() {
                // Request the banner scaled to the view's height
                String urlLoad = url + "=h" + binding.ivBanner.getHeight() + "-rw";
                Timber.d("load: %s", urlLoad);
                // Glide is tied to the banner view, so the request follows the view's lifecycle.
                Glide.with(binding.ivBanner).load(urlLoad)
                        .apply(RequestOptions.centerCropTransform()
                                .placeholder(VectorDrawableCompat.create(binding.ivBanner.getContext().getApplicationContext().getResources(), R.drawable.header_place_holder, null))
                        )
                        .into(binding.ivBanner);
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Returns the subject itself, so every subscriber sees each later submitInfo and resendSms.
     */
    @Override
    public Observable<Triplet<String, String, String>> onLinkCard() {
        return linkCardSubject;
    }

    @Override
    public Observable<Pair<String, String>> onVerifySms() {
        return verifySmsSubject;
    }

    /**
     * Stored by name in the saved state, so renaming a constant makes valueOf throw on restoring
     * older state.
     */
    private enum CurrentFragment {
        INFO, SMS, COMPLETE
    }
}
