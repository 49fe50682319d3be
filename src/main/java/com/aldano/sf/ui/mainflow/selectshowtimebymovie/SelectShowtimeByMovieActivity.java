/*
 * Shows one movie's showtimes as a pager of date pages under a movie header, and acts as the view
 * that its presenter drives. onCreate reads the intent extras, binds the header and loads the
 * poster, then pushes the start date and movie key into two replay subjects. On a fresh launch
 * with a poster this waits for the shared-element enter transition (and the ribbon fade-out) to
 * end; otherwise it happens at once. The presenter reads these through onTodayChanged and
 * onMovieKeyChanged and answers through setToday, setupAdapter, addTab, setHeaderBinding,
 * hideHeader and showHeader. referenceCurrentList, dateDisplayCurrentList and pagerPosition are
 * shared between those callbacks, the pager adapter and the lifecycle methods. setToday must run
 * before addTab for the "today" tab label to be used.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebymovie;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.transition.ChangeBounds;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivitySelectShowtimeByMovieBinding;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.ImageUrl;
import com.aldano.sf.model.OnlineEventData;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.mainflow.CallMovieDetailView;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.showtimebymoviedate.ShowtimeByMovieDateFragment;
import com.aldano.sf.ui.moviedetail.MovieDetailActivity;
import com.aldano.sf.util.FontUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.OnlineEvent;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.ViewUtil;
import com.aldano.sf.view.TabLayoutCustomIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.grandcentrix.thirtyinch.TiActivity;

import org.parceler.Parcels;

import rx.Observable;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

/**
 * TiActivity builds its presenter from providePresenter; the activity also passes itself as base
 * view to both data bindings, so header actions can reach movieDetailClick.
 */
public class SelectShowtimeByMovieActivity
        extends TiActivity<SelectShowtimeByMoviePresenter, SelectShowtimeByMovieView>
        implements SelectShowtimeByMovieView, CallMovieDetailView {

    private static final String TAG = "SelectShowtimeByMovieActivity";

    /**
     * Bundle key for the pager's current item, written in onSaveInstanceState and read in both
     * onCreate and onRestoreInstanceState.
     */
    private static final String STATE_PAGER_POSITION = "STATE_PAGER_POSITION";

    /**
     * Bundle key for todayDateFormatted, so the "today" tab label survives recreation.
     */
    private static final String STATE_TODAY = "STATE_TODAY";

    /**
     * Intent extra keys; EXTRA_MOVIE_KEY, EXTRA_MOVIE_IMAGE_URL, EXTRA_MOVIE_NAME,
     * EXTRA_IS_POSTER_LOAD_COMPLETED and EXTRA_POSTER_URL are also used to build the intent for
     * the movie detail screen.
     */
    public static final String EXTRA_MOVIE_KEY = "movie_key";
    public static final String EXTRA_START_DATE = "start_date";
    public static final String EXTRA_CHECKOUT_OPTION = "EXTRA_CHECKOUT_OPTION";
    public static final String EXTRA_MOVIE_IMAGE_URL = "EXTRA_MOVIE_IMAGE_URL";
    public static final String EXTRA_MOVIE_NAME = "EXTRA_MOVIE_NAME";
    public static final String EXTRA_POSTER_URL = "EXTRA_POSTER_URL";
    public static final String EXTRA_IS_POSTER_LOAD_COMPLETED = "EXTRA_IS_POSTER_LOAD_COMPLETED";
    public static final String EXTRA_IS_ADVANCE_TICKET = "EXTRA_IS_ADVANCE_TICKET";
    public static final String EXTRA_RIBBON_TEXT = "EXTRA_RIBBON_TEXT";
    public static final String EXTRA_RIBBON_COLOR = "EXTRA_RIBBON_COLOR";
    public static final String EXTRA_RIBBON_COLOR2 = "EXTRA_RIBBON_COLOR2";
    public static final String EXTRA_IS_RIBBON = "EXTRA_IS_RIBBON";
    public static final String EXTRA_SELECT_DATE = "EXTRA_SELECT_DATE";
    public static final String EXTRA_EVENT_ID = "EXTRA_EVENT_ID";

    private String movieKey;
    /**
     * Date to open on, in the LanguageUtil year-month-date format; setupAdapter sets it to null
     * once it has matched a page, so it acts only once.
     */
    private String selectDate;
    private String startDate;
    private CheckoutOption checkoutOption;
    private ImageUrl imageUrl;
    private String posterUrl;
    /**
     * Becomes true only in a Glide onResourceReady callback, and is passed on to the detail screen
     * so that screen knows whether the poster was already loaded.
     */
    private boolean isCurrentPosterLoadCompleted;
    private StringLanguage name;
    private String eventId;

    /**
     * ReplaySubject keeps every value and replays it to late subscribers, so the presenter still
     * receives the key and date if it subscribes after they were emitted.
     */
    private ReplaySubject<String> movieKeyObservable = ReplaySubject.create();
    private ReplaySubject<String> todayObservable = ReplaySubject.create();

    private FragmentStatePagerAdapter adapter;

    private ActivitySelectShowtimeByMovieBinding binding;

    /**
     * Page to show. It is saved on pause and on state save, restored on recreation, and may be
     * overridden by selectDate; setupAdapter applies it after layout.
     */
    private int pagerPosition = 0;
    /**
     * Today's date in the tab display format, compared as a string against each tab's formatted
     * date in addTab.
     */
    private String todayDateFormatted;
    private List<Date> dateDisplayCurrentList;
    /**
     * Starts empty, so an empty list passed to setupAdapter counts as unchanged and triggers no
     * notifyDataSetChanged.
     */
    private List<String> referenceCurrentList = new ArrayList<>();
    private boolean isAdvanceTicket;
    private boolean isRibbon;

    /**
     * Constraint snapshots of clMain. showSet is the layout as it was on the first hideHeader
     * call, and stays null until then, so showHeader and page changes do nothing before that.
     */
    private ConstraintSet showSet;
    private ConstraintSet hideSet;

    /**
     * Kept in a field so onBackPressed can detach it and the return transition cannot emit the key
     * and date again.
     */
    private Transition.TransitionListener transitionListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reports to analytics from the launch intent before anything else reads it.
        GoogleAnalyticsUtil.trackNotification((SfApplication) getApplication(), getIntent());

        // If no user is signed in, this starts MainActivity in a cleared task; onCreate still runs
        // to the end.
        checkCurrentUser();

        Timber.tag(TAG);

        getWindow().setBackgroundDrawable(null);

        isAdvanceTicket = getIntent().getBooleanExtra(EXTRA_IS_ADVANCE_TICKET, false);
        isRibbon = getIntent().getBooleanExtra(EXTRA_IS_RIBBON, false);
        String ribbonText = getIntent().getStringExtra(EXTRA_RIBBON_TEXT);
        String ribbonColor = getIntent().getStringExtra(EXTRA_RIBBON_COLOR);
        String ribbonColor2 = getIntent().getStringExtra(EXTRA_RIBBON_COLOR2);

        startDate = getIntent().getStringExtra(EXTRA_START_DATE);

        // The checkout option travels as an enum ordinal; NORMAL is the default, and an ordinal
        // outside the enum's range would throw here.
        checkoutOption = CheckoutOption.values()[getIntent().getIntExtra(EXTRA_CHECKOUT_OPTION, CheckoutOption.NORMAL.ordinal())];
        imageUrl = (ImageUrl) Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_MOVIE_IMAGE_URL));
        Parcelable n = getIntent().getParcelableExtra(EXTRA_MOVIE_NAME);
        // The name extra is optional; when it is absent, setHeaderBinding later fills it from the
        // API model.
        if (n != null) name = (StringLanguage) Parcels.unwrap(n); else name = null;
        eventId = getIntent().getStringExtra(EXTRA_EVENT_ID);

        movieKey = getIntent().getStringExtra(EXTRA_MOVIE_KEY);
        selectDate = getIntent().getStringExtra(EXTRA_SELECT_DATE);
        // The binding must exist before any of the view work below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_showtime_by_movie);
        LanguageUtil.setTextLanguageResource(
                binding.tvHeader,
                R.array.select_showtime);

        posterUrl = getIntent().getStringExtra(EXTRA_POSTER_URL);

        // The enter transition is postponed only when the caller says its poster had loaded, so
        // the shared poster can appear with its image in place. Both Glide callbacks restart it,
        // which means a failed load also releases the transition.
        final boolean isPosterLoadCompleted = getIntent().getBooleanExtra(EXTRA_IS_POSTER_LOAD_COMPLETED, false);
        if (posterUrl != null) {
            if (isPosterLoadCompleted) supportPostponeEnterTransition();

            Timber.d("start load image: " + posterUrl);

            isCurrentPosterLoadCompleted = false;

            // Posting defers the load until the view is attached. The isDestroyed check covers a
            // runnable that runs after the activity has gone.
            binding.includeHeaderMovie.ivPoster.post(new Runnable() {
                @Override
                public void run() {
                    if (isDestroyed()) return;

                    Glide.with(binding.includeHeaderMovie.ivPoster.getContext())
                            .load(posterUrl)
                            .apply(RequestOptions.centerCropTransform()
                                    .placeholder(VectorDrawableCompat.create(getResources(), R.drawable.poster_place_holder, null))
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    Timber.e("error load image: " + posterUrl);
                                    Timber.e(e);
                                    if (isPosterLoadCompleted) supportStartPostponedEnterTransition();
                                    // Returning false leaves Glide's own handling (placeholder or
                                    // error drawable) in place.
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Timber.d("end load image: " + posterUrl);
                                    isCurrentPosterLoadCompleted = true;
                                    if (isPosterLoadCompleted) supportStartPostponedEnterTransition();
                                    // Returning false lets Glide set the drawable on the target
                                    // itself.
                                    return false;
                                }
                            })
                            .into(binding.includeHeaderMovie.ivPoster);
                }
            });
        }

        binding.setBaseView(this);

        binding.setMovieKey(movieKey);

        if (imageUrl != null) binding.setBackgroundUrl(imageUrl.getSqr());
        if (name != null) binding.setName(name);
        binding.setIsAdvanceTicket(isAdvanceTicket);
        binding.setIsRibbon(isRibbon);
        binding.setRibbonColor(ribbonColor);
        binding.setRibbonColor2(ribbonColor2);
        binding.setRibbonText(ribbonText);
        binding.executePendingBindings();

        checkMultiWindowMode();

        // Keeps two date pages on each side of the current one alive, so nearby fragments are not
        // rebuilt on swipes.
        binding.viewPager.setOffscreenPageLimit(2);

        // A restored instance takes back the page index and the today label before setupAdapter
        // and addTab run again.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_PAGER_POSITION, 0);
            Timber.d("pagerPosition onCreate: " + pagerPosition);

            todayDateFormatted = savedInstanceState.getString(STATE_TODAY);
            Timber.d("STATE_TODAY onCreate: " + todayDateFormatted);
        }

        // The key and date are held back only on a fresh launch with a shared poster. The else
        // branch (a recreation, or no poster) hides the ribbon at once and emits straight away, so
        // the presenter is not blocked waiting for a transition that will not run.
        if ((posterUrl != null) && savedInstanceState == null) {
            transitionListener = new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) { Timber.d("onTransitionStart"); }

                @Override
                public void onTransitionEnd(Transition transition) {
                    Timber.d("onTransitionEnd");

                    // The ribbon fades out first, and the values go out only when the ribbon
                    // view's fade ends. The text fade on the next statement has no listener and
                    // runs alongside it.
                    if (isAdvanceTicket || isRibbon) {
                        binding.includeHeaderMovie.vRibbon.animate().alpha(0.0f).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {}
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                // The date is emitted before the key, in the same order as in the
                                // other two emit paths.
                                todayObservable.onNext(startDate);
                                movieKeyObservable.onNext(movieKey);
                            }
                            @Override
                            public void onAnimationCancel(Animator animator) {}
                            @Override
                            public void onAnimationRepeat(Animator animator) {}
                        }).start();
                        binding.includeHeaderMovie.tvRibbon.animate().alpha(0.0f).start();
                    } else {
                        todayObservable.onNext(startDate);
                        movieKeyObservable.onNext(movieKey);
                    }
                }

                @Override
                public void onTransitionCancel(Transition transition) { Timber.d("onTransitionCancel"); }

                @Override
                public void onTransitionPause(Transition transition) { Timber.d("onTransitionPause"); }

                @Override
                public void onTransitionResume(Transition transition) { Timber.d("onTransitionResume"); }
            };

            getWindow()
                    .getSharedElementEnterTransition()
                    .addListener(transitionListener);
        } else {
            binding.includeHeaderMovie.vRibbon.setVisibility(View.GONE);
            binding.includeHeaderMovie.tvRibbon.setVisibility(View.GONE);

            todayObservable.onNext(startDate);
            movieKeyObservable.onNext(movieKey);
        }

        if (name != null) {
            // Tracked only when the name came with the intent; otherwise setHeaderBinding sends
            // this event once the API supplies the name.
            GoogleAnalyticsUtil.track((SfApplication) getApplication(), "showtime_by_movie", "showtime_by_movie", "view_showtime", name.getEn(), GoogleAnalyticsUtil.DO_NOT_SEND);
        }
    }

    @Override
    protected void onPause() {
        // Records the visible page so setupAdapter and state saving keep it across pauses.
        pagerPosition = binding.viewPager.getCurrentItem();
        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch that starts outside the focused EditText's on-screen rectangle clears focus and
        // hides the keyboard. Raw event coordinates and getGlobalVisibleRect are both
        // screen-based, so they can be compared directly.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if ( v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }

        // An IllegalArgumentException thrown while dispatching is caught, and the event is
        // reported as not handled.
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("onNewIntent:" + (intent.getExtras() != null ? intent.getExtras().toString() : ""));
    }

    /**
     * Before API 24 multi-window mode does not exist, so the window is always set up as
     * translucent there.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private void checkMultiWindowMode() {
        boolean isInMultiWindowMode = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) isInMultiWindowMode = isInMultiWindowMode();
        setUpForTranslucentWindows(!isInMultiWindowMode);
    }

    /**
     * Translucent mode lets the layout draw under the status bar with dark status icons on a
     * transparent bar, and shows vToolBarMargin sized to the status bar. The other branch turns
     * these flags back off and hides the margin view.
     */
    private void setUpForTranslucentWindows(boolean isTranslucent) {
        if (isTranslucent) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                // This replaces all system UI flags on clMain with the light-status-bar flag; the
                // other branch clears only that bit.
                binding.clMain.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // The margin view takes the status bar's height, so the toolbar sits below the status
            // bar while the layout draws behind it.
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
        } else {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            // The flag is cleared through the attributes object; the result is written back on the
            // next line.
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(winParams);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            binding.clMain.setSystemUiVisibility(binding.clMain.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            binding.vToolBarMargin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read fresh from the pager, because the field may be stale if the user swiped since the
        // last pause.
        pagerPosition = binding.viewPager.getCurrentItem();
        Timber.d("pagerPosition save: " + pagerPosition);
        outState.putInt(STATE_PAGER_POSITION, pagerPosition);

        Timber.d("STATE_TODAY save: " + todayDateFormatted);
        outState.putString(STATE_TODAY, todayDateFormatted);
    }

    /**
     * If the pager already exists, it jumps to the saved page without animation. setupAdapter may
     * still override this once data arrives.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        pagerPosition = savedInstanceState.getInt(STATE_PAGER_POSITION, 0);
        Timber.d("pagerPosition restored: " + pagerPosition);
        if (binding != null && binding.viewPager != null) {
            binding.viewPager.setCurrentItem(pagerPosition, false);
            Timber.d("pagerPosition restored set: " + pagerPosition);
        }

        todayDateFormatted = savedInstanceState.getString(STATE_TODAY);
        Timber.d("STATE_TODAY restored: " + todayDateFormatted);
    }

    @Override
    public SelectShowtimeByMoviePresenter providePresenter() { return new SelectShowtimeByMoviePresenter(); }

    /**
     * Swaps in new date lists only when the reference list differs. Before the swap it captures
     * the current page, so a refresh keeps the user's place. For example, going from three
     * references to four while on page 2 keeps pagerPosition 2, then notifies the adapter.
     */
    @Override
    public void setupAdapter(List<String> referenceList, final List<Date> dateDisplayList) {
        boolean isListChanged = false;
        if (!this.referenceCurrentList.equals(referenceList)) {
            isListChanged = true;
            // With no previous dates, pagerPosition is left as restored or saved.
            if (this.dateDisplayCurrentList != null && dateDisplayCurrentList.size() != 0) {
                pagerPosition = binding.viewPager.getCurrentItem();
            }
            this.referenceCurrentList = referenceList;
            this.dateDisplayCurrentList = dateDisplayList;
        }

        // A pending selectDate turns into a page index. If it matches the third date,
        // pagerPosition becomes 2 and selectDate is set to null. With no match it stays pending
        // for the next call; a parse error is only logged.
        if (selectDate != null) {
            try {
                Date date = LanguageUtil.getYearMonthDateFormat().parse(selectDate);
                for (Date d: dateDisplayList) {
                    if (d.equals(date)) {
                        pagerPosition = dateDisplayList.indexOf(d);
                        selectDate = null;
                        break;
                    }
                }
            } catch (ParseException e) {
                Timber.e("parse date " + selectDate + " error: " + e.getMessage());
                Timber.e(e);
            }
        }

        // The adapter and all listeners are created on the first call only; later calls reuse
        // them, so listeners are not added twice.
        if (binding.viewPager.getAdapter() == null) {
            adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

                @Override
                public Fragment getItem(int position) {
                    // Pages read the current list fields at creation time, so fragments built
                    // after a swap get the new reference and date.
                    return ShowtimeByMovieDateFragment.newInstance(movieKey, referenceCurrentList.get(position),
                            dateDisplayCurrentList.get(position), checkoutOption, eventId);
                }

                // Tells the pager where an existing fragment's reference now sits. A reference
                // that moved from index 1 to 0 returns 0; one that is gone returns POSITION_NONE,
                // so the pager removes that fragment on notifyDataSetChanged.
                @Override
                public int getItemPosition(Object object) {
                    int position = referenceCurrentList.indexOf(((ShowtimeByMovieDateFragment) object).getReference());
                    return position >= 0 ? position : POSITION_NONE;
                }

                @Override
                public int getCount() {
                    return referenceCurrentList.size();
                }
            };
            binding.viewPager.setAdapter(adapter);
            // Keeps the custom tab indicator in step with pager scrolling.
            binding.viewPager.addOnPageChangeListener(new TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(binding.tabLayout));

            ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrollStateChanged(int state) {}
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {}

                @Override
                public void onPageSelected(int position) {
                    // Logs the selected page's date, formatted with the same year-month-date
                    // format used to parse selectDate.
                    GoogleAnalyticsUtil.track((SfApplication) getApplication(), "showtime_by_movie", "showtime_by_movie", "select_date", LanguageUtil.getYearMonthDateFormat().format(dateDisplayCurrentList.get(position)), GoogleAnalyticsUtil.DO_NOT_SEND);

                    View view = getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }

                    // A page change brings back the header if hideHeader had collapsed it,
                    // animating the bounds change.
                    if (showSet != null) {
                        ChangeBounds transition = new ChangeBounds();
                        TransitionManager.go(new Scene(binding.clMain), transition);
                        showSet.applyTo(binding.clMain);
                    }
                }
            };
            binding.viewPager.addOnPageChangeListener(pageListener);

            binding.tabLayout.addOnTabSelectedListener(new TabLayoutCustomIndicator.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayoutCustomIndicator.Tab tab) {
                    try {
                        // Tab clicks drive the pager; any exception from the move is logged and
                        // dropped.
                        binding.viewPager.setCurrentItem(tab.getPosition());
                    } catch (Exception e) { Timber.e(e); }
                }
                @Override
                public void onTabUnselected(TabLayoutCustomIndicator.Tab tab) {}
                @Override
                public void onTabReselected(TabLayoutCustomIndicator.Tab tab) {}
            });
        } else {
            // Takes the pager's existing adapter if the field was never set.
            if (adapter == null) adapter = (FragmentStatePagerAdapter) binding.viewPager.getAdapter();
        }

        // Only a real list change triggers a refresh, so fragments are not rebuilt for identical
        // data.
        if (isListChanged) adapter.notifyDataSetChanged();

        // The double post waits for the pager, then the tab layout, to handle pending work before
        // moving. The move happens only for an in-range pagerPosition above 0 that differs from
        // the current page: with three pages, position 5 is ignored, and position 0 needs no move.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                binding.tabLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (binding.viewPager.getCurrentItem() != pagerPosition
                                && binding.viewPager.getAdapter() != null
                                && binding.viewPager.getAdapter().getCount() > pagerPosition
                                && pagerPosition > 0) {
                            Timber.d("pagerPosition adaptor set: " + pagerPosition);
                            binding.viewPager.setCurrentItem(pagerPosition, false);
                        }
                    }
                });
            }
        });
    }

    /**
     * The presenter receives the replay subjects themselves, including any value already emitted.
     */
    @Override
    public Observable<String> onMovieKeyChanged() { return movieKeyObservable; }

    @Override
    public Observable<String> onTodayChanged() { return todayObservable; }

    /**
     * Opens the detail screen with this screen's header poster and shadow as shared elements,
     * named movieKey and movieKey + "shadow". It forwards the image, name and poster state so the
     * detail screen can show them without waiting.
     */
    @Override
    public void movieDetailClick(ShowtimeMovieApi model, ImageView poster, ImageView shadow) {
        if (name != null) {
            GoogleAnalyticsUtil.track((SfApplication) getApplication(), "showtime_by_movie", "movie_info", "select_movie_detail", name.getEn(), GoogleAnalyticsUtil.DO_NOT_SEND);
        }
        // Nothing is launched when there is no movie key, although the analytics event above is
        // still sent.
        if (movieKey != null) {
            Intent intent = new Intent(this, MovieDetailActivity.class);
            intent.putExtra("EXTRA_IS_FROM_SHOWTIME", true);
            intent.putExtra(EXTRA_MOVIE_KEY, movieKey);
            intent.putExtra(EXTRA_MOVIE_IMAGE_URL, Parcels.wrap(imageUrl));
            intent.putExtra(EXTRA_MOVIE_NAME, Parcels.wrap(name));
            intent.putExtra(EXTRA_IS_POSTER_LOAD_COMPLETED, isCurrentPosterLoadCompleted);
            intent.putExtra(EXTRA_POSTER_URL, posterUrl);
            startActivity(intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this,
                            Pair.create((View) binding.includeHeaderMovie.ivPoster, movieKey),
                            Pair.create((View) binding.includeHeaderMovie.ivPosterShadow, movieKey + "shadow")
                    ).toBundle()
            );
        }
    }

    /**
     * The header model is bound only once. Everything after it runs only when the intent brought
     * no image URL, filling background, name, analytics and poster from the API model instead.
     */
    @Override
    public void setHeaderBinding(ShowtimeMovieApi apiModel) {

        if (binding.includeHeaderMovie.getModel() == null) {
            binding.includeHeaderMovie.setModel(apiModel);
            binding.includeHeaderMovie.setBaseView(this);
            binding.includeHeaderMovie.executePendingBindings();
        }

        if (imageUrl == null) {
            imageUrl = apiModel.getImage_url();
            binding.setMovieKey(movieKey);
            if (imageUrl != null) binding.setBackgroundUrl(imageUrl.getSqr());
            if (name == null) {
                name = apiModel.getName();
                binding.setName(name);
                GoogleAnalyticsUtil.track((SfApplication) getApplication(), "showtime_by_movie", "showtime_by_movie", "view_showtime", name.getEn(), GoogleAnalyticsUtil.DO_NOT_SEND);
            }
            binding.executePendingBindings();

            // With no poster URL from the intent, the portrait image URL is used, provided it is a
            // valid URL.
            if (posterUrl == null && imageUrl != null) {
                posterUrl = imageUrl.getPort();
                isCurrentPosterLoadCompleted = false;

                if (posterUrl != null && URLUtil.isValidUrl(posterUrl)) {
                    binding.includeHeaderMovie.ivPoster.post(new Runnable() {
                        @Override
                        public void run() {
                            // The size is measured inside a post so the view has been laid out. It
                            // is the content area without padding; the larger side goes into the
                            // URL, so width 300 and height 450 gives "=s450-rw".
                            int imageWidth = (binding.includeHeaderMovie.ivPoster.getWidth() - binding.includeHeaderMovie.ivPoster.getPaddingLeft() - binding.includeHeaderMovie.ivPoster.getPaddingRight());
                            int imageHeight = (binding.includeHeaderMovie.ivPoster.getHeight() - binding.includeHeaderMovie.ivPoster.getPaddingTop() - binding.includeHeaderMovie.ivPoster.getPaddingBottom());
                            Timber.d("image view width: " + imageWidth + " height: " + imageHeight);

                            posterUrl += "=s" + (imageHeight > imageWidth ? imageHeight : imageWidth) + "-rw";

                            Timber.d("load uri: " + posterUrl);
                            // The URL and a load-completed flag are stored as view tags, and the
                            // flag is set to true when the bitmap arrives.
                            binding.includeHeaderMovie.ivPoster.setTag(R.id.url, posterUrl);
                            binding.includeHeaderMovie.ivPoster.setTag(R.id.load_completed, false);

                            Glide.with(binding.includeHeaderMovie.ivPoster.getContext())
                                    .asBitmap()
                                    .load(posterUrl)
                                    .apply(RequestOptions.centerCropTransform()
                                            .placeholder(VectorDrawableCompat.create(binding.includeHeaderMovie.ivPoster.getContext().getResources(), R.drawable.poster_place_holder, null))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                                    .listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) { return false; }
                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            isCurrentPosterLoadCompleted = true;
                                            binding.includeHeaderMovie.ivPoster.setTag(R.id.load_completed, true);
                                            Timber.d("image bitmap width: " + resource.getWidth() + " height: " + resource.getHeight());
                                            return false;
                                        }
                                    })
                                    .into(binding.includeHeaderMovie.ivPoster);
                        }
                    });
                }
            }
        }
    }

    /**
     * Reformats the API's today date into the same display format addTab uses, so the two strings
     * can be compared. A parse failure leaves the previous value in place.
     */
    @Override
    public void setToday(String todayApi) {
        SimpleDateFormat formatDate = LanguageUtil.getYearMonthDateFormat();
        try {
            Date date = formatDate.parse(todayApi);
            todayDateFormatted = LanguageUtil.getDayDateMonthDisplayFormat(this).format(date);
            Timber.d("STATE_TODAY set: %s", todayDateFormatted);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the movie name in the header text and collapses the movie header. The first call
     * snapshots the current layout as showSet and builds hideSet from it.
     */
    @Override
    public void hideHeader() {
        binding.tvHeader.setText(LanguageUtil.getStringLanguage(this, name));
        if (showSet == null) {
            showSet = new ConstraintSet();
            showSet.clone(binding.clMain);
        }
        if (hideSet == null) {
            hideSet = new ConstraintSet();
            hideSet.clone(showSet);
            // The tab row is pinned to the toolbar's bottom, the header is moved above the
            // parent's top (off screen), and the pager now starts right under the toolbar.
            hideSet.connect(binding.tabLayout.getId(), ConstraintSet.BOTTOM, binding.vToolBar.getId(), ConstraintSet.BOTTOM);
            hideSet.clear(R.id.includeHeaderMovie, ConstraintSet.TOP);
            hideSet.connect(R.id.includeHeaderMovie, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            hideSet.connect(binding.viewPager.getId(), ConstraintSet.TOP, binding.vToolBar.getId(), ConstraintSet.BOTTOM);
        }

        ChangeBounds transition = new ChangeBounds();
        // Starting a ChangeBounds transition on clMain just before applying the set animates the
        // constraint change instead of jumping.
        TransitionManager.go(new Scene(binding.clMain), transition);

        hideSet.applyTo(binding.clMain);
    }

    /**
     * Puts back the "select showtime" header text, and restores the layout only if hideHeader has
     * run before.
     */
    @Override
    public void showHeader() {
        LanguageUtil.setTextLanguageResource(
                binding.tvHeader,
                R.array.select_showtime);
        if (showSet != null) {
            ChangeBounds transition = new ChangeBounds();
            TransitionManager.go(new Scene(binding.clMain), transition);

            showSet.applyTo(binding.clMain);
        }
    }

    @Override
    public String getLanguage() { return LanguageUtil.getCurrentLanguageStr(this); }

    @Override
    public Context getContext() { return this; }

    @Override
    public void showOnlineEvent(OnlineEventData apiModel) {
        // Shows the event's image through OnlineEvent with the fixed arguments false and 0.
        OnlineEvent.showOnlineEvent(apiModel.getEvent_image_url(), false, 0, getSupportFragmentManager());
    }

    @Override
    public void nextPopupTask() {

    }

    /**
     * Formats the date for the tab at this position, using the "today" string when it matches
     * todayDateFormatted. It adds a tab if none exists at that index, and otherwise changes the
     * text only when it differs. All tab fonts are then set again.
     */
    @Override
    public void addTab(Date date, int position) {
        TabLayoutCustomIndicator.Tab tab = binding.tabLayout.getTabAt(position);
        String dateFormatted = LanguageUtil.getDayDateMonthDisplayFormat(this).format(date);
        Timber.d("STATE_TODAY get: " + todayDateFormatted);
        if (dateFormatted.equals(todayDateFormatted)) {
            dateFormatted = LanguageUtil.getStringLanguage(this, new StringLanguage(getResources().getStringArray(R.array.tab_today)));
        }
        if (tab == null) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(dateFormatted));
        } else if (tab.getText() == null || !tab.getText().equals(dateFormatted))
            tab.setText(dateFormatted);
        changeTabsFont(binding.tabLayout);
    }

    /**
     * Walks three levels (tab layout children, then their children, then those tabs' children) and
     * styles every TextView found. The casts expect the first two levels to be ViewGroups.
     */
    private void changeTabsFont(TabLayoutCustomIndicator mTabLayout) {
        for (int k = 0; k < mTabLayout.getChildCount(); k++) {
            ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(k);
            int tabsCount = vg.getChildCount();
            for (int j = 0; j < tabsCount; j++) {
                ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
                int tabChildsCount = vgTab.getChildCount();
                for (int i = 0; i < tabChildsCount; i++) {
                    View tabViewChild = vgTab.getChildAt(i);
                    if (tabViewChild instanceof TextView) {
                        TextView tab = ((TextView) tabViewChild);
                        tab.setTypeface(FontUtil.getSemiBold(this));
                        // The size is in dp, and the 0.7 line-spacing multiplier tightens two-line
                        // tab labels.
                        tab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                        tab.setLineSpacing(0, 0.7f);
                    }
                }
            }
        }
    }

    /**
     * Empties the page list and notifies, so getCount is 0 and the pages are dropped before the
     * exit transition. The enter-transition listener is removed so the return transition does not
     * emit values again.
     */
    @Override
    public void onBackPressed() {
        referenceCurrentList.clear();

        if (binding != null && adapter != null) adapter.notifyDataSetChanged();

        if (transitionListener != null) getWindow().getSharedElementEnterTransition().removeListener(transitionListener);

        // When a ribbon is shown, it fades back in first, and the activity finishes with the
        // transition only after the ribbon view's fade ends.
        if (isAdvanceTicket || isRibbon) {
            if (binding != null) {
                binding.includeHeaderMovie.vRibbon.animate().alpha(1.0f).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) { }
                    @Override
                    public void onAnimationEnd(Animator animator) { ActivityCompat.finishAfterTransition(SelectShowtimeByMovieActivity.this); }
                    @Override
                    public void onAnimationCancel(Animator animator) {}
                    @Override
                    public void onAnimationRepeat(Animator animator) {}
                }).start();
                binding.includeHeaderMovie.tvRibbon.animate().alpha(1.0f).start();
            } else {
                ActivityCompat.finishAfterTransition(this);
            }
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    /**
     * With no signed-in user, MainActivity is started in a new, cleared task.
     */
    private void checkCurrentUser() {
        if (SfAuth.currentUserUid(this) == null) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    /**
     * Returns the key from the intent, which can be null if the extra was absent.
     */
    @Override
    public String getMovieKey() {
        return this.movieKey;
    }
}
