/*
 * Popup that shows a code from the intent at full screen brightness, optionally with a button
 * leading to the loyalty QR screen. onCreate reads the code and the reserve flag, raises
 * brightness, inflates the layout and, if a code is present, binds it with a title built from a
 * string array. QrCodePopUpPresenter decides whether the pay button is shown and listens to its
 * clicks, while the activity supplies isReserve, getContext and the navigation. Window flags and
 * the margin views depend on whether a navigation bar is present.
 */
package com.aldano.sf.ui.qrcodepopup;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityQrCodePopUpBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pinqr.PinQrActivity;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;

import timber.log.Timber;

public class QrCodePopUpActivity extends TiActivity<QrCodePopUpPresenter, QrCodePopUpView> implements QrCodePopUpView {

    private static final String TAG = QrCodePopUpActivity.class.getSimpleName();
    public static final String EXTRA_CODE = "EXTRA_CODE";
    public static final String EXTRA_IS_RESERVE = "EXTRA_IS_RESERVE";

    private ActivityQrCodePopUpBinding binding;
    /**
     * Read once from the intent, defaulting to false. The presenter reads it through isReserve
     * when it attaches.
     */
    private Boolean isReserve;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(TAG);
        String code = getIntent().getStringExtra(EXTRA_CODE);

        isReserve = getIntent().getBooleanExtra(EXTRA_IS_RESERVE, false);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // 1 is full brightness for this window only, so the code is easy to scan; onBackPressed
        // hands brightness back to the system.
        layoutParams.screenBrightness = 1;
        getWindow().setAttributes(layoutParams);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_qr_code_pop_up);

        // Without a code the layout stays unbound, and the window setup and analytics event below
        // are skipped.
        if (code == null) {
            return;
        }

        binding.setCode(code);
        binding.setTitle(new StringLanguage(getResources().getStringArray(R.array.title_qr_popup)));
        binding.executePendingBindings();

        checkMultiWindowMode();
        GoogleAnalyticsUtil.track(((SfApplication) getApplication()), "ticket_barcode", "ticket_barcode", "view_ticket_barcode", null, GoogleAnalyticsUtil.DO_NOT_SEND);
    }

    private void checkMultiWindowMode() {
        // Before Android N a navigation bar is always assumed; from N on it is assumed only
        // outside multi-window mode.
        boolean hasNavigationBar = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode();
        setUpForTranslucentWindows(hasNavigationBar);
    }

    private void setUpForTranslucentWindows(boolean hasNavigationBar) {
        // With a bar, the window draws behind translucent system bars, and ViewUtil sizes the two
        // margin views that are then shown around the content.
        if (hasNavigationBar) {
            // Translucent navigation bar
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Setting the status bar colour and light status bar icons needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
                binding.svRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);

            ViewUtil.setNavigationBarHeight(getApplicationContext(), binding.vBottomBarMargin);
            binding.vBottomBarMargin.setVisibility(View.VISIBLE);
        } else {
            // Without a bar, this branch undoes the other one: it clears translucent navigation,
            // system bar background drawing and the light status flag, and removes the margin
            // views.
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(winParams);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            binding.svRoot.setSystemUiVisibility(binding.svRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.vBottomBarMargin.setVisibility(View.GONE);
        }
    }

    @Override
    public QrCodePopUpPresenter providePresenter() {
        return new QrCodePopUpPresenter();
    }

    @Override
    public void onBackPressed() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        getWindow().setAttributes(layoutParams);
        super.onBackPressed();
    }

    @Override
    public Observable<Void> onPayClicked() {
        // Each call returns a fresh click stream for the pay button, which emits only while it is
        // subscribed.
        return RxView.clicks(binding.fabPay);
    }

    @Override
    public void setShowLoyaltyQrCode(boolean visible) {
        binding.fabPay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void goToLoyaltyQrCode() {
        Intent intent = new Intent(this, PinQrActivity.class);
        startActivity(intent);
    }

    @Override
    public boolean isReserve() {
        // Unboxes the flag read in onCreate.
        return isReserve;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
