/*
 * Sets up a screen that shows PrivilegeAddListFragment lists. It reads a mode, a session mode and
 * a movie key from the launching intent, inflates a data-bound layout, sets up the system bars and
 * logs an analytics view event. DISPLAY mode builds a two-tab pager with a BUY list and a REDEEM
 * list that stays in step with the tabs. USE mode places a single REDEEM list in a frame. The
 * session mode goes to every list and picks the tab colours and the status bar icon style, and a
 * RESULT_OK reply to request code 4848 is passed upward and closes the screen.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityPrivilegeAddBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.PrivilegeMode;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.PrivilegeAddListFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.PrivilegeAddListMode;
import com.aldano.sf.util.FontUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;
import com.aldano.sf.view.TabLayoutCustomIndicator;

import net.grandcentrix.thirtyinch.TiActivity;

public class PrivilegeAddActivity extends TiActivity<PrivilegeAddPresenter, PrivilegeAddView> implements PrivilegeAddView {
    /**
     * Intent extra keys: ARG_MODE holds a PrivilegeMode ordinal, ARG_SESSION_MODE an int and
     * ARG_MOVIE_KEY a string, as read in onCreate.
     */
    public static final String ARG_MODE = "ARG_MODE";
    public static final String ARG_SESSION_MODE = "ARG_SESSION_MODE";
    public static final String ARG_MOVIE_KEY = "ARG_MOVIE_KEY";

    /**
     * Session mode 0 gets the fixed colours in setType and no light status bar flag; any other
     * value, including the default -1 when the extra is absent, keeps the layout colours and gets
     * dark status bar icons.
     */
    private int sessionMode;

    private String movieKey;

    private ActivityPrivilegeAddBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives ordinal 0, the first PrivilegeMode constant; an ordinal past the
        // last constant throws ArrayIndexOutOfBoundsException.
        PrivilegeMode mode = PrivilegeMode.values()[getIntent().getIntExtra(ARG_MODE, 0)];
        sessionMode = getIntent().getIntExtra(ARG_SESSION_MODE, -1);
        movieKey = getIntent().getStringExtra(ARG_MOVIE_KEY);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privilege_add);
        binding.setSessionMode(sessionMode);
        // Must run after sessionMode is assigned and the binding exists, since the translucent
        // setup reads both.
        checkMultiWindowMode();
        GoogleAnalyticsUtil.track(
                (SfApplication) getApplication(),
                "sf_plus_package_list",
                "sf_plus_package_list",
                "view_sf_plus_privilege_list",
                null,
                GoogleAnalyticsUtil.DO_NOT_SEND
        );

        setType(sessionMode);

        switch (mode) {
            case DISPLAY:
                binding.groupViewpager.setVisibility(View.VISIBLE);
                binding.flList.setVisibility(View.GONE);
                // Tab order has to match the adapter positions: the first tab pairs with the BUY
                // list at position 0, the second with the REDEEM list at position 1.
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(LanguageUtil.getStringLanguage(this,
                        new StringLanguage(getResources().getStringArray(R.array.buy_package)))));
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(LanguageUtil.getStringLanguage(this,
                        new StringLanguage(getResources().getStringArray(R.array.use_code)))));
                // Runs after both tabs are added, because it restyles only the tab views that
                // exist at call time.
                changeTabsFont(binding.tabLayout);

                // getItem maps position 1 to a REDEEM list and 0 or any other position to a BUY
                // list; the getCount of 2 matches the two tabs added above.
                FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        switch (position) {
                            case 0:
                            default:
                                return PrivilegeAddListFragment.newInstance(sessionMode, PrivilegeAddListMode.BUY, movieKey);
                            case 1:
                                return PrivilegeAddListFragment.newInstance(sessionMode, PrivilegeAddListMode.REDEEM, movieKey);
                        }
                    }

                    @Override
                    public int getCount() {
                        return 2;
                    }
                };
                binding.viewPager.setAdapter(pagerAdapter);
                // Page swipes move the tab indicator and tab taps move the pager, so the two stay
                // in step whichever the user touches.
                binding.viewPager.addOnPageChangeListener(new TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(binding.tabLayout));
                binding.tabLayout.addOnTabSelectedListener(new TabLayoutCustomIndicator.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayoutCustomIndicator.Tab tab) {
                        binding.viewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayoutCustomIndicator.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayoutCustomIndicator.Tab tab) {

                    }
                });
                break;

            case USE:
                binding.groupViewpager.setVisibility(View.GONE);
                binding.flList.setVisibility(View.VISIBLE);

                // commitAllowingStateLoss does not throw if state was already saved, but the
                // transaction can then be lost when the activity is restored.
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(binding.flList.getId(), PrivilegeAddListFragment.newInstance(sessionMode, PrivilegeAddListMode.REDEEM, movieKey))
                        .commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public PrivilegeAddPresenter providePresenter() {
        return new PrivilegeAddPresenter();
    }

    /**
     * Applies fixed tab, indicator, shadow and pager colours for type 0; for any other type the
     * layout's own colours stay.
     */
    private void setType(int type) {
        // session mode 0 uses the dark tab styling
        if (type == 0) {
            binding.tabLayout.setBackgroundColor(Color.parseColor("#3f4458"));
            binding.tabLayout.setTabTextColors(Color.parseColor("#aaaeb1"), Color.parseColor("#e0c18d"));
            binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#c1a272"), Color.parseColor("#d6b27d"));
            binding.tabLayout.setSelectedTabIndicatorShadowColor(Color.parseColor("#00c1a173"), Color.parseColor("#55c1a173"));
            binding.viewPager.setBackgroundColor(Color.parseColor("#313445"));
        }
    }

    /**
     * Walks three view levels below the tab layout (strip, tab view, tab child) and gives every
     * TextView found a semi-bold font, a 16dip size and a 0.70 line spacing multiplier. The casts
     * assume the first two levels are ViewGroups; any other child type throws ClassCastException.
     */
    private void changeTabsFont(TabLayoutCustomIndicator tabLayoutCustomIndicator) {
        for (int i = 0; i < tabLayoutCustomIndicator.getChildCount(); i++) {
            ViewGroup vg = (ViewGroup) tabLayoutCustomIndicator.getChildAt(i);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildCount = vgTab.getChildCount();
                for (int k = 0; k < tabChildCount; k++) {
                    View tabViewChild = vgTab.getChildAt(k);
                    if (tabViewChild instanceof TextView) {
                        TextView tabViewTextView = (TextView) tabViewChild;
                        tabViewTextView.setTypeface(FontUtil.getSemiBold(this));

                        tabViewTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tabViewTextView.setLineSpacing(0, 0.70f);
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // close once the started screen reports success
        if (requestCode == 4848 && resultCode == Activity.RESULT_OK) {
            // Other request codes, or any result other than RESULT_OK, leave this screen open.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * isInMultiWindowMode exists only from API 24, so older devices count as never in multi-window
     * and always get the translucent setup.
     */
    private void checkMultiWindowMode() {
        boolean isMultiWindow = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isMultiWindow = isInMultiWindowMode();
        }
        setUpForTranslucentWindows(!isMultiWindow);
    }

    /**
     * With true, the navigation bar turns translucent, the status bar becomes transparent on API
     * 23 and later, and a spacer view is sized to the status bar height so content starts below
     * it. With false, those window flags and the light status bar bit are removed again.
     */
    private void setUpForTranslucentWindows(boolean setTranslucent) {
        if (setTranslucent) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                if (sessionMode != 0) {
                    // setSystemUiVisibility replaces every earlier flag on the root with just the
                    // light status bar bit, which gives dark icons for non-zero session modes.
                    binding.getRoot().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
        } else {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(winParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            binding.clRoot.setSystemUiVisibility(binding.clRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
