/*
 * Hosts a PIN entry fragment in NORMAL mode and, once passed() is invoked, opens
 * RoyaltyQrCodeActivity and closes itself. onCreate sets the layout through data binding, adjusts
 * the system bars to the multi-window state, and then puts the fragment in the flPin container.
 * The binding field is shared by these steps, so it has to be assigned before any window setup
 * runs.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.pinqr;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityPinQrBinding;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.RoyaltyQrCodeActivity;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinFragment;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinMode;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

public class PinQrActivity extends TiActivity<PinQrPresenter, PinQrView> implements PinQrView {

    private ActivityPinQrBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is assigned before checkMultiWindowMode() because setUpForTranslucentWindows reads
        // binding.clRoot, vToolBarMargin and flPin.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pin_qr);

        checkMultiWindowMode();

        // The replace runs on every onCreate, so after recreation a fresh PinFragment takes the
        // place of any restored one. commitAllowingStateLoss lets the commit go through even after
        // state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(binding.flPin.getId(), PinFragment.newInstance(PinMode.NORMAL, R.array.pin_label))
                .commitAllowingStateLoss();
    }

    private void checkMultiWindowMode() {
        boolean isInMultiWindowMode;
        // isInMultiWindowMode() only exists from API 24, so older devices are always treated as
        // full screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            isInMultiWindowMode = false;
        } else {
            isInMultiWindowMode = isInMultiWindowMode();
        }

        // Bars are translucent only when the activity fills the screen, and opaque in
        // split-screen.
        setUpForTranslucentWindows(!isInMultiWindowMode);
    }

    private void setUpForTranslucentWindows(boolean translucent) {
        if (translucent) {
            // Making the navigation bar translucent lets content draw behind it. The bottom
            // padding set below keeps the PIN area clear of it.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Translucent status is cleared so that the transparent status bar colour set below
            // takes effect. That colour needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR requires API 23, which gives dark status icons on
            // the transparent bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                binding.clRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            // The spacer view gets the status bar's height, so the content starts below the bar it
            // now draws under.
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            // The bottom padding equals the navigation bar height (its y size), because the
            // translucent navigation bar overlaps the bottom of the window.
            binding.flPin.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);
        } else {
            // Undoes each full-screen change: the translucent navigation bit is removed from the
            // window attributes, bar backgrounds are cleared, the spacer is hidden, and the
            // padding goes back to zero.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Masking with & ~ clears only the light-status bit and keeps any other visibility
            // flags.
            binding.clRoot.setSystemUiVisibility(binding.clRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.flPin.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public PinQrPresenter providePresenter() {
        return new PinQrPresenter();
    }

    @Override
    public void confirm(String newPin) {

    }

    @Override
    public void passed() {
        // finish() removes the PIN screen, so Back from the QR screen does not return to it.
        startActivity(new Intent(this, RoyaltyQrCodeActivity.class));
        finish();
    }

    @Override
    public void useAnotherCard() {

    }
}
