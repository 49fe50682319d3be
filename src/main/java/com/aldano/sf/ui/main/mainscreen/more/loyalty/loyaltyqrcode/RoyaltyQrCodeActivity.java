/*
 * Shows a loyalty QR code at full screen brightness on two pager tabs: the first holds the
 * regenerating code fragment, the second a static one. onCreate raises brightness and creates both
 * fragments once. It then inflates the layout, adds the localized tabs, restyles the tab text and
 * links tabs and pager in both directions. Last, it chooses translucent or opaque system bars
 * depending on multi-window mode. The layout binding is shared by every method, so it must exist
 * before any of them runs.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityRoyaltyQrCodeBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.royalqrcodedynamic.RoyalQrCodeDynamicFragment;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.royalqrcodestatic.RoyalQrCodeStaticFragment;
import com.aldano.sf.util.FontUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;
import com.aldano.sf.view.TabLayoutCustomIndicator;

public class RoyaltyQrCodeActivity extends AppCompatActivity {
    /**
     * Assigned by setContentView in onCreate and read later by setUpForTranslucentWindows, so
     * checkMultiWindowMode can only run after the layout is inflated.
     */
    private ActivityRoyaltyQrCodeBinding binding;

    /**
     * Created once in onCreate and returned by getItem for position 0, so the pager always gets
     * this same instance rather than a new one per call.
     */
    private RoyalQrCodeDynamicFragment dynamicFragment;
    private RoyalQrCodeStaticFragment staticFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Brightness 1.0f is the top of the 0 to 1 range and applies to this window only; the
        // change takes effect only once the attributes are written back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = 1.0f;
        getWindow().setAttributes(lp);

        dynamicFragment = RoyalQrCodeDynamicFragment.newInstance();
        staticFragment = RoyalQrCodeStaticFragment.newInstance();

        binding = DataBindingUtil.setContentView(this, R.layout.activity_royalty_qr_code);
        binding.setTitle(new StringLanguage(getResources().getStringArray(R.array.title_qr_club_card_popup)));

        // Tab order must match the adapter positions: tab 0 maps to the dynamic fragment and tab 1
        // to the static one.
        binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(
                        LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(R.array.qr_tab_dynamic))))
        );

        binding.tabLayout.addTab(
                binding.tabLayout.newTab().setText(
                        LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(R.array.qr_tab_static))))
        );

        // Must run after both tabs are added, because it only restyles child views that already
        // exist.
        changeTabsFont(binding.tabLayout);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions 0 and 1 are the only ones asked for, since getCount returns 2; any
                // other position falls through to null.
                switch (position) {
                    case 0:
                        return dynamicFragment;
                    case 1:
                        return staticFragment;
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        };

        binding.viewPager.setAdapter(adapter);
        // Syncs pager swipes to the selected tab; together with the tab listener below, this keeps
        // the two in step in both directions.
        binding.viewPager.addOnPageChangeListener(new TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayoutCustomIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayoutCustomIndicator.Tab tab) {
                // Tab taps move the pager to the page with the same index, which relies on the tab
                // order matching getItem.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayoutCustomIndicator.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayoutCustomIndicator.Tab tab) {
            }
        });

        // Flushes the title binding right away instead of waiting for the next frame.
        binding.executePendingBindings();
        checkMultiWindowMode();
    }

    /**
     * isInMultiWindowMode exists only from API 24 (N); the short-circuit && keeps older devices
     * from calling it, so they always get the translucent setup.
     */
    private void checkMultiWindowMode() {
        boolean isNewAndroid = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (isNewAndroid && isInMultiWindowMode()) {
            setUpForTranslucentWindows(false);
        } else {
            setUpForTranslucentWindows(true);
        }
    }

    /**
     * The true branch lets content draw under a transparent status bar and translucent navigation
     * bar, then shows two spacer views sized to those bars so content is not hidden. The false
     * branch undoes each of these steps.
     */
    private void setUpForTranslucentWindows(boolean isTranslucent) {
        if (isTranslucent) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            );
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Draws the status bar background itself instead of using the translucent status flag,
            // so the transparent colour set below can apply.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // setStatusBarColor needs API 21 and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23; the
            // M check covers both, so older devices keep the default status bar look.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                binding.svRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);

            ViewUtil.setNavigationBarHeight(getApplicationContext(), binding.vBottomBarMargin);
            binding.vBottomBarMargin.setVisibility(View.VISIBLE);

        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the translucent navigation bit, using AND with its complement, and
            // leaves every other window flag as it was.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // Removes the light status bar bit while keeping any other system UI flags already set
            // on the root view.
            binding.svRoot.setSystemUiVisibility(binding.svRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.vBottomBarMargin.setVisibility(View.GONE);
        }
    }

    /**
     * Walks three levels: the tab layout's children, each of their children and each grandchild,
     * and gives any TextView at the third level the semibold font. Every child at the first two
     * levels must be a ViewGroup, or the cast throws ClassCastException.
     */
    private void changeTabsFont(TabLayoutCustomIndicator tabLayout) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabLayout.getChildAt(i);
            int tabChildCount = tab.getChildCount();
            for (int j = 0; j < tabChildCount; j++) {
                ViewGroup tabViewChild = (ViewGroup) tab.getChildAt(j);
                int tabViewChildCount = tabViewChild.getChildCount();
                for (int k = 0; k < tabViewChildCount; k++) {
                    View tabViewChildAt = tabViewChild.getChildAt(k);
                    if (tabViewChildAt instanceof TextView) {
                        TextView textView = (TextView) tabViewChildAt;
                        textView.setTypeface(FontUtil.getSemiBold(this));
                        // Size is in density-independent units, so 16 becomes 32 pixels on a
                        // screen with density 2.0.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    }
                }
            }
        }
    }
}
