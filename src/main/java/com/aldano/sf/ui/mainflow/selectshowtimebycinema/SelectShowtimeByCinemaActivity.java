/*
 * Shows the showtimes of a single cinema as one pager page per date, with a tab strip above the
 * pager and a fold-out panel holding the cinema's address and phone. onCreate reads the cinema
 * key, names, type, start date and checkout option from the launching intent, then pushes the
 * start date and cinema key into two ReplaySubjects. The presenter reads these through
 * onTodayChanged and onCinemaKeyChanged. It answers through setToday, setCinemaItem, setupAdapter
 * and addTab, which build the pages and tabs. On a first launch with a shared element transition,
 * the two values are pushed only when the enter transition ends, so loading waits for the
 * animation.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebycinema;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivitySelectShowtimeByCinemaBinding;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.OnlineEventData;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.mainflow.selectshowtimebycinema.showtimebycinemadate.ShowtimeByCinemaDateFragment;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.FontUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.OnlineEvent;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.ViewUtil;
import com.aldano.sf.view.TabLayoutCustomIndicator;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.TiActivity;

import org.parceler.Parcels;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class SelectShowtimeByCinemaActivity extends TiActivity<SelectShowtimeByCinemaPresenter, SelectShowtimeByCinemaView> implements SelectShowtimeByCinemaView {

    /**
     * Bundle key for whether the info panel was open, saved in onSaveInstanceState and read back
     * in onCreate and onRestoreInstanceState.
     */
    private static final String STATE_SHOW_INFO = "STATE_SHOW_INFO";
    public static final String EXTRA_CINEMA_TYPE = "EXTRA_CINEMA_TYPE";
    public static final String EXTRA_IS_BY_SYSTEM = "EXTRA_IS_BY_SYSTEM";
    public static final String EXTRA_CINEMA_KEY = "cinema_key";
    public static final String EXTRA_CINEMA_NAME = "EXTRA_CINEMA_NAME";
    public static final String EXTRA_CINEMA_GROUP_NAME = "EXTRA_CINEMA_GROUP_NAME";
    public static final String EXTRA_CINEMA_GROUP_KEY = "cinema_area_key";
    public static final String EXTRA_START_DATE = "start_date";
    public static final String EXTRA_SELECT_DATE = "EXTRA_SELECT_DATE";
    private static final String STATE_PAGER_POSITION = "STATE_PAGER_POSITION";
    /**
     * Carries a CheckoutOption ordinal rather than the enum itself; onCreate indexes values() with
     * it and falls back to NORMAL's ordinal when the extra is absent.
     */
    public static final String EXTRA_CHECKOUT_OPTION = "EXTRA_CHECKOUT_OPTION";
    public static final String EXTRA_MOVIE_KEY = "EXTRA_MOVIE_KEY";
    /**
     * onCreate defaults this to true, so an intent that omits it still defers loading until the
     * enter transition ends.
     */
    public static final String EXTRA_IS_SHARED_ELEMENT_TRANSITION_ENABLED = "EXTRA_IS_SHARED_ELEMENT_TRANSITION_ENABLED";

    private static final String TAG = SelectShowtimeByCinemaActivity.class.getSimpleName();

    private ActivitySelectShowtimeByCinemaBinding binding;
    private CinemaItem cinemaItem;
    /**
     * Set by the presenter through setToday and compared in addTab to decide whether the first tab
     * is labelled as today; it must be set before addTab runs.
     */
    private Date today;
    private String cinemaType = null;
    private String cinemaKey = null;
    private String movieKey = null;
    private String cinemaGroupKey = null;
    private StringLanguage cinemaName = null;
    private StringLanguage cinemaGroupName = null;
    /**
     * Written only by setType; it is bound to the layout and passed to every date fragment the
     * adapter creates.
     */
    private int mode;
    private FragmentStatePagerAdapter adapter;
    /**
     * ReplaySubject re-emits every earlier value to each new subscriber, so the presenter still
     * receives the key even if it subscribes after onCreate or the transition listener has pushed
     * it.
     */
    private ReplaySubject<String> cinemaKeyObservable = ReplaySubject.create();
    private ReplaySubject<String> todayObservable = ReplaySubject.create();
    /**
     * Page to return to after the lists change or the activity is recreated; the deferred restore
     * in setupAdapter ignores 0, since the pager already starts there.
     */
    private int pagerPosition = 0;

    private boolean isBySystem = false;
    /**
     * One reference per page, in page order, kept parallel to dateDisplayCurrentList. It starts
     * empty, so the first non-empty list from the presenter always counts as a change.
     */
    private List<String> referenceCurrentList = new ArrayList<>();
    private List<Date> dateDisplayCurrentList;
    /**
     * Date string from the intent that picks the initial page; setupAdapter clears it once it
     * matches a displayed date, and keeps retrying on later calls until then.
     */
    private String selectDate;
    private boolean isShowInfo = false;
    private String startDate;
    private CheckoutOption checkoutOption;

    /**
     * Kept in a field so onBackPressed can detach it from the shared element enter transition.
     */
    private Transition.TransitionListener mTransitionListener;

    private Subscription phoneCallSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passes the launching intent to the analytics helper, which records it as a notification
        // open.
        GoogleAnalyticsUtil.trackNotification((SfApplication) getApplication(), getIntent());

        // Runs before any layout work; when no user is signed in it only starts MainActivity, and
        // the rest of onCreate still runs.
        checkCurrentUser();
        Timber.tag(TAG);

        getWindow().setBackgroundDrawable(null);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_showtime_by_cinema);

        LanguageUtil.setTextLanguageResource(binding.tvHeader, R.array.select_showtime);

        isBySystem = getIntent().getBooleanExtra(EXTRA_IS_BY_SYSTEM, false);
        cinemaKey = getIntent().getStringExtra(EXTRA_CINEMA_KEY);

        cinemaGroupKey = getIntent().getStringExtra(EXTRA_CINEMA_GROUP_KEY);

        selectDate = getIntent().getStringExtra(EXTRA_SELECT_DATE);

        startDate = getIntent().getStringExtra(EXTRA_START_DATE);

        // The int extra is used directly as an array index, so any value outside the enum's
        // ordinal range throws ArrayIndexOutOfBoundsException here.
        checkoutOption = CheckoutOption.values()[getIntent().getIntExtra(EXTRA_CHECKOUT_OPTION, CheckoutOption.NORMAL.ordinal())];

        // Names arrive wrapped with Parceler; when the cinema name is absent here, setCinemaItem
        // fills it from the loaded item later.
        if (getIntent().getParcelableExtra(EXTRA_CINEMA_GROUP_NAME) != null) {
            cinemaGroupName = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_CINEMA_GROUP_NAME));
        }
        if (getIntent().getParcelableExtra(EXTRA_CINEMA_NAME) != null) {
            cinemaName = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_CINEMA_NAME));
            binding.setName(cinemaName);
        }
        binding.setKey(cinemaKey);
        cinemaType = getIntent().getStringExtra(EXTRA_CINEMA_TYPE);
        // A type from the intent styles the screen at once; otherwise setCinemaItem applies the
        // loaded item's type once the presenter delivers it.
        if (cinemaType != null) {
            setType(cinemaType);
            binding.setMode(mode);
        }

        // Pushes the bound name, key and mode onto the views now instead of on the next frame, so
        // they are in place before the window setup that follows.
        binding.executePendingBindings();

        // Must come after cinemaType is read, because the light status bar flag is skipped for
        // "EPV"; setCinemaItem repeats this call once the type may be known.
        checkMultiWindowMode();

        // Keeps two pages on each side of the current one alive, so nearby date pages are not
        // rebuilt on every swipe.
        binding.viewPager.setOffscreenPageLimit(2);

        // On recreation the page index and panel state come back here; onRestoreInstanceState
        // later reads the same keys and calls setInfoView again.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_PAGER_POSITION, 0);
            isShowInfo = savedInstanceState.getBoolean(STATE_SHOW_INFO, false);
            setInfoView();
        }

        boolean isSharedElementTransitionEnabled = getIntent().getBooleanExtra(EXTRA_IS_SHARED_ELEMENT_TRANSITION_ENABLED, true);

        movieKey = getIntent().getStringExtra(EXTRA_MOVIE_KEY);

        // Start loading only after the shared element transition has finished
        if (savedInstanceState == null && cinemaKey != null && cinemaName != null && isSharedElementTransitionEnabled) {
            // Chosen only on a fresh start where both key and name came from the intent and the
            // transition is enabled. A recreated activity, or one launched without a name, takes
            // the else branch and emits both values immediately.
            mTransitionListener = new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // The start date is pushed before the cinema key; both subjects replay, so the
                    // presenter gets both whatever the order it subscribes in.
                    todayObservable.onNext(startDate);
                    cinemaKeyObservable.onNext(cinemaKey);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            };

            getWindow().getSharedElementEnterTransition().addListener(mTransitionListener);

        }
        else {
            todayObservable.onNext(startDate);
            cinemaKeyObservable.onNext(cinemaKey);
        }

        RxPermissions rxPermissions = new RxPermissions(this);
        // Each tap on the phone row asks for CALL_PHONE through RxPermissions, which emits one
        // Permission result per tap, whether it was already granted or has just been answered.
        phoneCallSubscription = RxView.clicks(binding.clPhone)
                .compose(rxPermissions.ensureEach(Manifest.permission.CALL_PHONE))
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        Timber.i("Permission result " + permission);
                        if (permission.granted) {
                            callPhone();
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.dialog_phone_permission_text)), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    // A "package" URI naming this app makes the settings intent
                                    // open this app's own details page.
                                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                                    intent.setData(uri);
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                });

        // Launches by cinema system are tracked under the group name, others under the cinema
        // name. When neither is known yet, setCinemaItem tracks the view once the item loads, and
        // only when the launch was not by system.
        if (isBySystem && cinemaGroupName != null)
            GoogleAnalyticsUtil.track((SfApplication) getApplication(), "showtime_by_system", "showtime_by_system", "view_showtime", cinemaGroupName.getEn(), GoogleAnalyticsUtil.DO_NOT_SEND);
        else if (cinemaName != null)
            GoogleAnalyticsUtil.track((SfApplication) getApplication(), "showtime_by_cinema", "showtime_by_cinema", "view_showtime", cinemaName.getEn(), GoogleAnalyticsUtil.DO_NOT_SEND);
    }

    @Override
    protected void onPause() {
        // Stores the visible page before pausing, so a later setupAdapter restores it.
        pagerPosition = binding.viewPager.getCurrentItem();
        super.onPause();
    }

    /**
     * "EPV" and unrecognised types both leave mode at CinemaClassType.EMPRIVE. Only the listed
     * types change the tab and toolbar colours.
     */
    private void setType(String type){
        // An unrecognised type changes nothing: mode keeps its previous value and no colours are
        // applied. "EPV" is the only case that also recolours the toolbar, its status bar margin,
        // the header text and the pager background.
        switch (type){
            case "SFC":
                mode = CinemaClassType.SFC;
                binding.vCinemaLabel.setMode(mode);
                binding.tabLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
                binding.tabLayout.setTabTextColors(Color.parseColor("#aaaeb1"),Color.parseColor("#f58220"));
                // The custom tab layout takes two indicator colours and two shadow colours, unlike
                // a single-colour tab layout.
                binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#f58220"), Color.parseColor("#feab28"));
                binding.tabLayout.setSelectedTabIndicatorShadowColor(Color.parseColor("#00f2bf34"), Color.parseColor("#55f2bf34"));
                break;
            case "SFW":
                mode = CinemaClassType.SFW;
                binding.vCinemaLabel.setMode(mode);
                binding.tabLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
                binding.tabLayout.setTabTextColors(Color.parseColor("#aaaeb1"),Color.parseColor("#ea4e4f"));
                binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#c3313b"),Color.parseColor("#f55a58"));
                binding.tabLayout.setSelectedTabIndicatorShadowColor(Color.parseColor("#00f24746"), Color.parseColor("#55f24746"));
                break;
            case "EPV":
                mode = CinemaClassType.EMPRIVE;
                binding.vCinemaLabel.setMode(mode);
                binding.vToolBar.setBackgroundResource(R.drawable.bg_toolbar_emprive);
                binding.vToolBarMargin.setBackgroundColor(Color.parseColor("#171b34"));
                binding.tvHeader.setTextColor(Color.WHITE);
                binding.tabLayout.setBackgroundColor(Color.parseColor("#3f4458"));
                binding.tabLayout.setTabTextColors(Color.parseColor("#aaaeb1"),Color.parseColor("#e0c18d"));
                binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#c1a272"),Color.parseColor("#d6b27d"));
                binding.tabLayout.setSelectedTabIndicatorShadowColor(Color.parseColor("#00c1a173"), Color.parseColor("#55c1a173"));
                binding.viewPager.setBackgroundColor(Color.parseColor("#313445"));
                break;
            case "SFX":
                mode = CinemaClassType.SFX;
                binding.vCinemaLabel.setMode(mode);
                binding.tabLayout.setBackgroundColor(Color.parseColor("#eeeeee"));
                binding.tabLayout.setTabTextColors(Color.parseColor("#aaaeb1"),Color.parseColor("#b79e76"));
                binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#d9c588"),Color.parseColor("#a6906d"));
                binding.tabLayout.setSelectedTabIndicatorShadowColor(Color.parseColor("#00c1a173"), Color.parseColor("#55c1a173"));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends the phone click stream so the permission pipeline no longer holds this activity
        // after it is destroyed.
        if (phoneCallSubscription != null && !phoneCallSubscription.isUnsubscribed()) {
            phoneCallSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @NonNull
    @Override
    public SelectShowtimeByCinemaPresenter providePresenter() {
        // ThirtyInch calls this to create the presenter that TiActivity attaches to this view.
        return new SelectShowtimeByCinemaPresenter();
    }

    private void checkMultiWindowMode() {
        // Translucent bars are always used before Android N; from N on, only when the activity is
        // not in multi-window mode.
        setUpForTranslucentWindows(
                Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                        || !isInMultiWindowMode());
    }

    private void setUpForTranslucentWindows(boolean isTranslucent) {
        if (isTranslucent) {
            //(api 19)
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //(api 21)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor takes effect only when FLAG_TRANSLUCENT_STATUS is cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which the previous line does.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //(api 23)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                if (cinemaType != null) {
                    // setSystemUiVisibility here replaces every existing UI flag with the light
                    // status bar flag alone; "EPV" keeps the default light-on-dark icons.
                    if (!cinemaType.equals("EPV"))
                        binding.clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }

            // The margin view is sized to the status bar height so the toolbar sits below the now
            // transparent status bar.
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
        }
        else {
            // The navigation flag is removed by editing the attribute bits directly and writing
            // them back.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attrs);

            //(api 21)
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //(api 23)
            if (cinemaType != null) {
                if (!cinemaType.equals("EPV"))
                    binding.clMain.setSystemUiVisibility(binding.clMain.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            binding.vToolBarMargin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the pager directly, because pagerPosition may be stale if the user swiped after
        // the last onPause.
        pagerPosition = binding.viewPager.getCurrentItem();
        outState.putInt(STATE_PAGER_POSITION, pagerPosition);
        outState.putBoolean(STATE_SHOW_INFO, isShowInfo);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pagerPosition = savedInstanceState.getInt(STATE_PAGER_POSITION, 0);
        isShowInfo = savedInstanceState.getBoolean(STATE_SHOW_INFO, false);
        setInfoView();
    }

    @Override
    public void setupAdapter(List<String> referenceCurrentList, List<Date> dateDisplayCurrentList) {

        boolean isNeedNotify = false;

        // List.equals compares element by element, so the same references in a fresh list do not
        // trigger a refresh. On the first call the old date list is still null, so pagerPosition
        // keeps its saved value instead of being reset to the pager's 0.
        if (!this.referenceCurrentList.equals(referenceCurrentList)) {
            if (this.dateDisplayCurrentList != null && this.dateDisplayCurrentList.size() != 0)
                pagerPosition = binding.viewPager.getCurrentItem();

            this.referenceCurrentList = referenceCurrentList;
            this.dateDisplayCurrentList = dateDisplayCurrentList;
            isNeedNotify = true;
        }

        if (selectDate != null) {
            Date date = null;
            try {
                // For example, when selectDate parses to the third displayed date, pagerPosition
                // becomes 2 and selectDate is cleared, so later refreshes no longer override the
                // user's page. An unmatched or unparsable date leaves pagerPosition unchanged.
                date = LanguageUtil.getYearMonthDateFormat().parse(selectDate);

                for (Date displayDate : dateDisplayCurrentList) {
                    if (displayDate.equals(date)) {
                        pagerPosition = dateDisplayCurrentList.indexOf(displayDate);
                        selectDate = null;
                        break;
                    }
                }
            } catch (ParseException e) {
                Timber.e("parse date " + selectDate + " error: " + e.getMessage());
                Timber.e(e);
            }
        }

        if (binding.viewPager.getAdapter() == null) {
            // Built only once. getItem reads the activity's current lists each time it is called,
            // so lists replaced later are used without a new adapter.
            adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return ShowtimeByCinemaDateFragment.newInstance(
                            cinemaItem,
                            SelectShowtimeByCinemaActivity.this.referenceCurrentList.get(position),
                            mode,
                            SelectShowtimeByCinemaActivity.this.dateDisplayCurrentList.get(position),
                            movieKey,
                            checkoutOption);
                }

                @Override
                public int getItemPosition(Object object) {
                    // A fragment whose reference is still in the list moves to its new index, and
                    // one whose reference is gone is dropped. For example, going from [a,b,c] to
                    // [b,c,d] moves b's page to 0 and drops a's page.
                    ShowtimeByCinemaDateFragment fragment = (ShowtimeByCinemaDateFragment) object;
                    int index = SelectShowtimeByCinemaActivity.this.referenceCurrentList.indexOf(fragment.getReference());
                    return index >= 0 ? index : POSITION_NONE;
                }

                @Override
                public int getCount() {
                    return SelectShowtimeByCinemaActivity.this.referenceCurrentList.size();
                }
            };

            binding.viewPager.setAdapter(adapter);

            // Two page listeners run on every page change: one drives the custom indicator and the
            // other records the selected date; tab taps feed back into the pager below.
            binding.viewPager.addOnPageChangeListener(new TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(binding.tabLayout));

            ViewPager.OnPageChangeListener viewPagerChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Guards against a page change that arrives before the lists exist or after
                    // they shrank below the page index.
                    if (SelectShowtimeByCinemaActivity.this.dateDisplayCurrentList == null)
                        return;

                    if (SelectShowtimeByCinemaActivity.this.dateDisplayCurrentList.size() <= position)
                        return;

                    GoogleAnalyticsUtil.track((SfApplication) getApplication(), "showtime_by_cinema", "showtime_by_cinema", "select_date", LanguageUtil.getYearMonthDateFormat().format(SelectShowtimeByCinemaActivity.this.dateDisplayCurrentList.get(position)), GoogleAnalyticsUtil.DO_NOT_SEND);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
            binding.viewPager.addOnPageChangeListener(viewPagerChangeListener);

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
        }
        else {
            // When the pager already holds an adapter but the field is unset, the field takes the
            // pager's adapter, so the notify below has something to call.
            if (adapter == null)
                adapter = (FragmentStatePagerAdapter) binding.viewPager.getAdapter();
        }

        if (isNeedNotify) {
            try {
                // A refresh that hits an IndexOutOfBoundsException is logged instead of ending the
                // activity.
                adapter.notifyDataSetChanged();
            }
            catch (IndexOutOfBoundsException e) {
                Timber.e(e);
            }
        }

        // Restore the remembered page once pager and tabs have been laid out
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                binding.tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // The nested posts run after the pager's and then the tab layout's pending
                        // work, so the tab strip exists when the page jumps. The jump is made
                        // without animation and only for an index within the adapter's count.
                        if (binding.viewPager.getCurrentItem() != pagerPosition &&
                                binding.viewPager.getAdapter() != null &&
                                binding.viewPager.getAdapter().getCount() > pagerPosition &&
                                pagerPosition > 0) {
                            binding.viewPager.setCurrentItem(pagerPosition, false);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void addTab(Date date, int pageNumber) {

        // An existing tab is relabelled in place; a missing one is appended at the end. Calls must
        // therefore come in page order: with two tabs, addTab(date, 2) appends the third.
        TabLayoutCustomIndicator.Tab tab = binding.tabLayout.getTabAt(pageNumber);

        String tabText;
        // The "today" label applies only to page 0, and only when its date equals today to the
        // millisecond; setToday must have run first, since compareTo with a null today throws.
        if (pageNumber == 0 && date.compareTo(today) == 0) {
            tabText = LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(R.array.tab_today)));
        }
        else {
            tabText = LanguageUtil.getDayDateMonthDisplayFormat(this).format(date);
        }

        if (tab == null) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(tabText));
        }
        else if (tab.getText() == null || !tab.getText().equals(tabText)) {
            tab.setText(tabText);
        }

        // Every tab's font is reapplied on each call, including tabs that were only relabelled.
        changeTabsFont(binding.tabLayout);
    }

    private void changeTabsFont(TabLayoutCustomIndicator tabLayout) {

        // Walks three levels under the tab layout and casts the first two levels to ViewGroup, so
        // any plain View at those depths throws. Each TextView found on the third level gets the
        // semibold face, 16dp text and a 0.7 line spacing multiplier.
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ViewGroup viewGroup = (ViewGroup) tabLayout.getChildAt(i);
            int childCount = viewGroup.getChildCount();
            for (int j = 0; j < childCount; j++) {
                ViewGroup subViewGroup = (ViewGroup) viewGroup.getChildAt(j);
                int subChildCount = subViewGroup.getChildCount();
                for (int k = 0; k < subChildCount; k++) {
                    View tabViewSubChild = subViewGroup.getChildAt(k);
                    if (tabViewSubChild instanceof TextView) {
                        TextView textView = (TextView) tabViewSubChild;
                        textView.setTypeface(FontUtil.getSemiBold(this));
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        textView.setLineSpacing(0f, 0.7f);
                    }
                }
            }
        }
    }

    @Override
    public void setToday(Date today) {
        this.today = today;
    }

    @Override
    public void setCinemaItem(CinemaItem cinemaItem) {
        // Name and type from the intent take precedence; the item fills in only the ones still
        // missing.
        this.cinemaItem = cinemaItem;
        binding.setModel(cinemaItem);
        if (cinemaName == null) {
            cinemaName = cinemaItem.getName();
            binding.setName(cinemaName);
            // This is the delayed analytics view for launches that had no cinema name; onCreate
            // has already tracked by-system launches under the group name.
            if (!isBySystem)
                GoogleAnalyticsUtil.track((SfApplication) getApplication(), "showtime_by_cinema", "showtime_by_cinema", "view_showtime", cinemaName.getEn(), GoogleAnalyticsUtil.DO_NOT_SEND);
        }

        if (cinemaType == null) {
            cinemaType = cinemaItem.getType();
            setType(cinemaType);
            binding.setMode(mode);
        }

        binding.executePendingBindings();

        // Rerun because cinemaType may only now be known, which decides whether the light status
        // bar flag is set.
        checkMultiWindowMode();
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {

    }

    @Override
    public void nextPopupTask() {

    }

    @Override
    public Observable<Void> onMapClicked() {
        // The presenter subscribes to taps on the location row through this stream.
        return RxView.clicks(binding.clLocation);
    }

    public void callPhone() {
        // Nothing happens until the presenter has delivered the cinema item, because the phone
        // number comes from it.
        if (cinemaItem == null) return;
        GoogleAnalyticsUtil.track((SfApplication)getApplication(), "showtime_by_cinema", "cinema_info", "click_call", cinemaName.getEn(), GoogleAnalyticsUtil.DO_NOT_SEND);
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + cinemaItem.getPhone_number()));

        // ACTION_CALL dials at once and requires CALL_PHONE, so the permission is checked again
        // here, since callPhone is public and can be reached outside the permission stream.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "Permission denied, can't enable call phone", Toast.LENGTH_SHORT).show();
        }
        else {
            startActivity(phoneIntent);
        }
    }

    @Override
    public void goToMap() {
        if (cinemaItem == null) return;
        GoogleAnalyticsUtil.track((SfApplication)getApplication(), "showtime_by_cinema", "cinema_info", "click_map", cinemaName.getEn(), GoogleAnalyticsUtil.DO_NOT_SEND);

        // For a location of 13.7,100.5 and the name "X", the URI is "geo:13.7,100.5?q=13.7,100.5
        // (X)"; the text in parentheses is the label map apps show on the pin.
        Intent navigation = new Intent(Intent.ACTION_VIEW,
                Uri.parse("geo:" +
                        cinemaItem.getLocation().getLat() + "," + cinemaItem.getLocation().getLng() +
                        "?q=" +
                        cinemaItem.getLocation().getLat() + "," + cinemaItem.getLocation().getLng() +
                        " (" + LanguageUtil.getStringLanguage(this, cinemaItem.getName()) + ")"));
        if (navigation.resolveActivity(getPackageManager()) != null) {    //avoid crash
            startActivity(navigation);
        }
        else {
            String uri = "https://www.google.com/maps/search/?api=1&query=" + cinemaItem.getLocation().getLat() + ","
                    + cinemaItem.getLocation().getLng();
            startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
        }
    }

    @Override
    public Observable<String> onCinemaKeyChanged() {
        return cinemaKeyObservable;
    }

    @Override
    public Observable<String> onTodayChanged() {
        return this.todayObservable;
    }

    @Override
    public Observable<Void> onMaskClicked() {
        return RxView.clicks(binding.vMask);
    }

    @Override
    public Observable<Void> onCinemaLabelClicked() {
        return RxView.clicks(binding.vCinemaLabel);
    }

    @Override
    public void toggleInfoView() {
        // Flips the panel state and animates the panel towards it; onBackPressed and the presenter
        // both use this.
        isShowInfo = !isShowInfo;
        setInfoView();
    }

    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }

    @Override
    public String getCinemaKey() {
        return cinemaKey;
    }

    @Override
    public String getCinemaGroupKey() {
        return cinemaGroupKey;
    }

    @Override
    public boolean isBySystem() {
        return isBySystem;
    }

    @Override
    public String getMovieKey() {
        return movieKey;
    }

    @Override
    public void showOnlineEvent(OnlineEventData onlineEvent) {
        // Only the event's image URL is used; the other arguments passed to the helper are fixed.
        OnlineEvent.showOnlineEvent(onlineEvent.getEvent_image_url(), false, 0, getSupportFragmentManager());
    }

    private void setInfoView() {

        // The icon shows a close symbol while the panel is open and an info symbol while it is
        // closed.
        binding.ivInfo.setImageDrawable(VectorDrawableCompat.create(getResources(), isShowInfo ? R.drawable.close : R.drawable.info, null));
        Timber.d("isShowInfo: " + isShowInfo);

        float start;
        float end;
        if (isShowInfo) {
            start = 0.0f;
            end = 1.0f;

            // Opening the panel is tracked every time, including when a restored state reopens it.
            if (cinemaName != null)
                GoogleAnalyticsUtil.track((SfApplication) getApplication(), "showtime_by_cinema", "cinema_info", "click_cinema_info", cinemaName.getEn(), GoogleAnalyticsUtil.DO_NOT_SEND);

        }
        else {
            start = 1.0f;
            end = 0.0f;
        }

        // Opening animates from 0 to 1 and closing from 1 to 0 over 150 ms. The panel views scale
        // and fade with the value, except the info background, which only scales, and the mask,
        // which only fades.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(150);
        animator.addUpdateListener(animation -> {
            float value = (float)animation.getAnimatedValue();

            // At exactly 0 the views are GONE, so the closed panel takes no space and cannot catch
            // touches.
            binding.vInfo.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
            binding.ivPinLocation.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
            binding.ivPhone.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
            binding.tvAddress.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
            binding.tvPhone.setVisibility(value == 0 ? View.GONE : View.VISIBLE);
            binding.vMask.setVisibility(value == 0 ? View.GONE : View.VISIBLE);

            binding.vInfo.setScaleY(value);
            binding.ivPinLocation.setScaleY(value);
            binding.ivPhone.setScaleY(value);
            binding.tvAddress.setScaleY(value);
            binding.tvPhone.setScaleY(value);

            binding.ivPinLocation.setAlpha(value);
            binding.ivPhone.setAlpha(value);
            binding.tvAddress.setAlpha(value);
            binding.tvPhone.setAlpha(value);
            binding.vMask.setAlpha(value);

            // Rows become clickable only at exactly 1, the animator's final open value. Taps
            // during the animation or while the panel is closed are therefore ignored.
            binding.clLocation.setClickable(value == 1);
            binding.clPhone.setClickable(value == 1);
            binding.vMask.setClickable(value == 1);
        });
        animator.start();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBackPressed() {
        // Detached so the enter transition listener cannot fire and push values while the activity
        // is leaving.
        if (mTransitionListener != null) {
            getWindow().getSharedElementEnterTransition().removeListener(mTransitionListener);
        }
        // Back first closes an open info panel; only a second back finishes the activity, running
        // its shared element return transition.
        if (isShowInfo) toggleInfoView();
        else ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        // The one-button variants pass 1 with a single optional listener; showConfirmDialog passes
        // 2 with both listeners.
        DialogUtil.show(this,
                message,
                1,
                null,
                null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener okClicked) {
        DialogUtil.show(this,
                message,
                1,
                okClicked,
                null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener yesClicked, DialogInterface.OnClickListener noClicked) {
        DialogUtil.show(this,
                message,
                2,
                yesClicked,
                noClicked);
    }

    private void checkCurrentUser() {
        // Without a signed-in user, MainActivity starts in a new task, and
        // FLAG_ACTIVITY_CLEAR_TASK clears the task that holds this activity.
        if (SfAuth.currentUserUid(this) == null) {

            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

        }
    }
}
