/*
 * Runs a two-step PIN change: a PinFragment first asks for the old PIN, and once passed() is
 * called it is replaced by a second PinFragment asking for the new PIN. The new PIN arrives
 * through confirm() and is pushed into newPinSubject, which PinChangePresenter reads through
 * onNewPinSet(). The presenter answers through changePinSuccess, changePinFailed and the dialog
 * methods. Window flags are set once in onCreate: translucent bars with padding outside
 * multi-window mode, opaque bars inside it.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.pinchange;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityPinChangeBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinFragment;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinMode;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;
import rx.subjects.PublishSubject;

public class PinChangeActivity extends TiActivity<PinChangePresenter, PinChangeView> implements PinChangeView {
    private ActivityPinChangeBinding binding;
    /**
     * PublishSubject keeps no history, so a PIN sent through confirm() while nothing is subscribed
     * to onNewPinSet() is dropped.
     */
    private PublishSubject<String> newPinSubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before checkMultiWindowMode, which reads clRoot, vToolBarMargin
        // and flPin from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin_change);

        checkMultiWindowMode();

        // Starts on the old-PIN prompt; commitAllowingStateLoss lets the transaction run even
        // after state was saved, but then it may not survive recreation.
        getSupportFragmentManager()
            .beginTransaction()
            .replace(binding.flPin.getId(), PinFragment.newInstance(PinMode.NORMAL, R.array.pin_old))
            .commitAllowingStateLoss();
    }

    private void checkMultiWindowMode() {
        // isInMultiWindowMode exists only from API 24 (N), so on older devices the check
        // short-circuits and the translucent branch is taken.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            setUpForTranslucentWindows(false);
        } else {
            setUpForTranslucentWindows(true);
        }
    }

    /**
     * With true, the navigation bar is translucent and, on M and later, the status bar is
     * transparent with dark icons. A spacer takes the status bar height and flPin gets bottom
     * padding for the navigation bar. With false, each of these changes is undone.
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
            // The bottom padding is the y value of ViewUtil.getNavigationBarSize, so the PIN
            // content stays above the translucent navigation bar.
            binding.flPin.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);

        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the translucent-navigation bit and leaves every other window flag as it
            // was.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Masks out the light-status-bar bit while keeping any other visibility flags already
            // set on clRoot.
            binding.clRoot.setSystemUiVisibility(binding.clRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.flPin.setPadding(0, 0, 0, 0);
        }
    }

    @NonNull
    @Override
    public PinChangePresenter providePresenter() {
        // Thirtyinch keeps the presenter across configuration changes, so it gets the application
        // context rather than this activity.
        return new PinChangePresenter(getApplicationContext());
    }

    @Override
    public void passed() {
        // Swaps the old-PIN prompt for the new-PIN prompt in SHOW mode, then moves focus to the
        // container, in touch mode as well.
        getSupportFragmentManager()
            .beginTransaction()
            .replace(binding.flPin.getId(), PinFragment.newInstance(PinMode.SHOW, R.array.pin_new))
            .commitAllowingStateLoss();
        binding.flPin.requestFocus();
        binding.flPin.requestFocusFromTouch();
    }

    @Override
    public void confirm(String pin) {
        // Hands the new PIN to whatever is subscribed to onNewPinSet(); each PIN becomes one edit
        // request there.
        newPinSubject.onNext(pin);
    }

    @Override
    public void changePinSuccess() {
        // Success just closes the screen; no confirmation message is shown.
        finish();
    }

    @Override
    public void changePinFailed(StringLanguage reason) {
        showMessageDialog(reason);
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {
        // binding stays null until onCreate sets it, so a call made before then is ignored.
        if (binding != null) {
            binding.includeLoading.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void useAnotherCard() {

    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(this, message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener okListener) {
        DialogUtil.show(this, message, 1, okListener, null);
    }

    @Override
    public void showConfirmDialog(
        StringLanguage message,
        DialogInterface.OnClickListener okListener,
        DialogInterface.OnClickListener cancelListener
    ) {
        DialogUtil.show(
            this,
            message,
            2,
            okListener,
            cancelListener
        );
    }

    @Override
    public Observable<String> onNewPinSet() {
        return newPinSubject;
    }

    @Override
    public String getLanguage() {
        // Read afresh on each call; the presenter puts this language code into every edit request.
        return LanguageUtil.getCurrentLanguageStr(PinChangeActivity.this);
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public Context getContext() {
        return this;
    }
}
