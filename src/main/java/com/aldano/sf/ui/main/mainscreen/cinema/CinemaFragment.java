/*
 * Shows two cinema lists, area and system, as pages of a ViewPager with a custom tab strip above
 * them, and keeps the strip and the pager in step in both directions. The pager adapter records
 * whichever child list fragments it actually attaches, so favorite subscribe and unsubscribe calls
 * from the presenter reach the live children. Tab captions come from language-indexed string
 * arrays and are re-applied, with their font, when the app language differs on resume. The
 * fragment publishes its type on MainFragmentChangedEvent after a restore and when a transition
 * animation ends while it is visible.
 */
package com.aldano.sf.ui.main.mainscreen.cinema;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.RxBus.MainFragmentChangedEvent;
import com.aldano.sf.databinding.FragmentCinemaBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.MainFragmentType;
import com.aldano.sf.ui.main.mainscreen.cinema.cinemalist.CinemaListFragment;
import com.aldano.sf.ui.main.mainscreen.cinema.cinemalist.CinemaViewType;
import com.aldano.sf.util.FontUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.view.TabLayoutCustomIndicator;

import net.grandcentrix.thirtyinch.TiFragment;

import timber.log.Timber;

/**
 * Acts as the CinemaView for CinemaPresenter; its presenter comes from providePresenter.
 */
public class CinemaFragment extends TiFragment<CinemaPresenter, CinemaView> implements CinemaView {
    private static final String TAG = CinemaFragment.class.getSimpleName();

    /**
     * Assigned a new instance in onCreateView, then replaced in instantiateItem by the fragment
     * the child manager really attached; null until onCreateView runs.
     */
    private CinemaListFragment systemFragment;
    private CinemaListFragment areaFragment;

    private FragmentCinemaBinding binding;
    /**
     * Starts at -1, so the first onResume re-applies tab captions unless getCurrentLanguage itself
     * returns -1.
     */
    private int currentLanguage = -1;

    public static CinemaFragment newInstance() {
        return new CinemaFragment();
    }

    public CinemaFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null bundle means the fragment is being recreated, and the type is published here;
        // onAnimationEnd is the other place it is published.
        if(savedInstanceState != null) {
            MainFragmentChangedEvent.instanceOf().setEvent(MainFragmentType.CINEMA.getValue());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Timber.tag(TAG);
        // Both child lists are created anew on every onCreateView; the pager adapter hands out
        // these instances or reuses restored ones, and adapter position 0 is area and position 1 is system.
        areaFragment = CinemaListFragment.newInstance(CinemaViewType.AREA);
        systemFragment = CinemaListFragment.newInstance(CinemaViewType.SYSTEM);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_cinema, container, false);

        // Add tab
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(LanguageUtil.getStringLanguage(getContext(), new StringLanguage(getResources().getStringArray(R.array.cinema_tab_area)))));
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(LanguageUtil.getStringLanguage(getContext(), new StringLanguage(getResources().getStringArray(R.array.cinema_tab_system)))));
        // Must run after both tabs exist, because it styles only the TextViews already in the tab
        // strip.
        changeTabsFont(binding.tabLayout);
        // Init adapter
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return areaFragment;
                    case 1:
                        return systemFragment;
                }
                // Unreachable while getCount is 2, since the pager asks only for positions 0 and
                // 1.
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // For a restored child the base class returns the fragment already in the child
                // manager and does not call getItem, so storing the result keeps the fields on
                // that attached instance rather than on the unattached ones made in onCreateView.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    areaFragment = (CinemaListFragment) fragment;
                } else if (position == 1) {
                    systemFragment = (CinemaListFragment) fragment;
                }
                return fragment;
            }
        };
        binding.viewPager.setAdapter(adapter);
        // Tab sync
        binding.viewPager.addOnPageChangeListener(new TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(binding.tabLayout));

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only a focused view has a window token to close the keyboard against, so nothing
                // is hidden when no view has focus.
                View view = getActivity().getCurrentFocus();
                // Hide the soft keyboard when switching pages
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // View sync
        binding.tabLayout.addOnTabSelectedListener(new TabLayoutCustomIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayoutCustomIndicator.Tab tab) {
                // Tab position equals page index because tabs are added in the same order as
                // getItem positions: area 0, system 1.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayoutCustomIndicator.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayoutCustomIndicator.Tab tab) {

            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The new value is stored before the binding check, so a resume with no binding records
        // the language without updating captions.
        if (currentLanguage != LanguageUtil.getCurrentLanguage(getActivity())) {
            currentLanguage = LanguageUtil.getCurrentLanguage(getActivity());

            // Tab
            if (binding == null || binding.tabLayout == null) {
                return;
            }
            // Assumes the two tabs from onCreateView exist; getTabAt returns null past the last
            // tab.
            binding.tabLayout.getTabAt(0).setText(LanguageUtil.getStringLanguage(getContext(), new StringLanguage(getResources().getStringArray(R.array.cinema_tab_area))));
            binding.tabLayout.getTabAt(1).setText(LanguageUtil.getStringLanguage(getContext(), new StringLanguage(getResources().getStringArray(R.array.cinema_tab_system))));
            // Re-applies the semi-bold 16dip style to the tab TextViews after their text is
            // replaced.
            changeTabsFont(binding.tabLayout);
        }
    }

    /**
     * Walks three levels: the layout's children, each of their children, then their children,
     * styling the TextViews found at the third level. Every child at the first two levels is cast
     * to ViewGroup, so a plain View there throws ClassCastException.
     */
    private void changeTabsFont(TabLayoutCustomIndicator tabLayoutCustomIndicator) {
        ViewGroup vg = tabLayoutCustomIndicator;
        for (int j = 0; j < vg.getChildCount(); j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                ViewGroup vgTabChild = (ViewGroup) vgTab.getChildAt(i);
                int tabAndTextCount = vgTabChild.getChildCount();
                for (int k = 0; k < tabAndTextCount; k++) {
                    View tabViewChild = vgTabChild.getChildAt(k);
                    if (tabViewChild instanceof TextView) {
                        ((TextView) tabViewChild).setTypeface(FontUtil.getSemiBold(getActivity()));
                        ((TextView) tabViewChild).setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    }
                }
            }
        }
    }

    @NonNull
    @Override
    public CinemaPresenter providePresenter() {
        return new CinemaPresenter();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A zero resource id means no transition; returning null leaves the default, and no
        // listener is attached, so nothing is published from here.
        if (nextAnim == 0) {
            return null;
        }

        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Timber.d("Animation started.");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Timber.d("Animation ended.");
                // Runs at the end of any transition animation for this fragment, but only
                // publishes the type when the fragment is visible at that moment.
                if (isVisible()) {
                    MainFragmentChangedEvent.instanceOf().setEvent(MainFragmentType.CINEMA.getValue());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Timber.d("Animation repeating.");
            }
        });
        return anim;
    }

    @Override
    public void subscribeGetFavorite() {
        // Either child may be null if onCreateView has not yet run, so each is checked separately.
        if (areaFragment != null) {
            areaFragment.subscribeGetFavorite();
        }

        if (systemFragment != null) {
            systemFragment.subscribeGetFavorite();
        }
    }

    @Override
    public void unSubscribeGetFavorite() {
        if (areaFragment != null) {
            areaFragment.unSubscribeGetFavorite();
        }

        if (systemFragment != null) {
            systemFragment.unSubscribeGetFavorite();
        }
    }
}
