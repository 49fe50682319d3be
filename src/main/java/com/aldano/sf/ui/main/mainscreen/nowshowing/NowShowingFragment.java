/*
 * Shows the now-showing movies as a grid RecyclerView with a full-width header banner gallery, and
 * routes taps on posters and banners to the showtime, event, movie detail, promotion or video
 * screens. The presenter that ThirtyInch creates pushes data in through the view methods:
 * setToday, setupAdapter, setNewNowShowingList, notifyHeaderChanged and notifyItemChanged. New
 * lists are applied with DiffUtil only after running item animations finish. The column count
 * follows the IS_BIG_POSTER preference, which Firebase Remote Config can seed and which a listener
 * watches between onStart and onStop. The scroll offset and the banner pager position are saved on
 * pause or state save and put back on resume or after each list update.
 */
package com.aldano.sf.ui.main.mainscreen.nowshowing;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.aldano.sf.R;
import com.aldano.sf.RxBus.MainFragmentChangedEvent;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.FragmentNowShowingBinding;
import com.aldano.sf.model.BaseNowShowingItem;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.NowShowingItem;
import com.aldano.sf.model.NowShowingType;
import com.aldano.sf.model.ShowtimeBannerApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.eventmovie.EventMovieActivity;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.MainFragmentType;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.aldano.sf.ui.moviedetail.MovieDetailActivity;
import com.aldano.sf.ui.moviedetail.youtubeplayer.YoutubeActivity;
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.NowshowingListDiffCallback;
import com.aldano.sf.util.UnitUtil;
import com.aldano.sf.util.ViewUtil;
import com.aldano.sf.view.layoutmargin.GridLayoutMargin;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import net.grandcentrix.thirtyinch.TiFragment;

import org.parceler.Parcels;

import rx.Observable;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class NowShowingFragment
        extends TiFragment<NowShowingPresenter, NowShowingView>
        implements NowShowingView, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Timber tag set at the start of onCreateView.
     */
    private static final String TAG = NowShowingFragment.class.getSimpleName();

    /**
     * Null after onDestroyView; posted runnables and animator callbacks check it because they can
     * run after the view is gone.
     */
    private FragmentNowShowingBinding binding;

    /**
     * Language seen on the last resume; it starts at -1, so the first onResume counts as a change
     * unless LanguageUtil reports -1.
     */
    private int currentLanguage = -1;

    /**
     * Set by the presenter; it is the fallback start date passed to the showtime screen when a
     * movie has no usable date of its own.
     */
    private String today;

    private GridLayoutManager layoutManager;
    /**
     * Holds the GridLayoutMargin item decoration, not a layout manager; its span count has to be
     * kept equal to layoutManager's.
     */
    private GridLayoutMargin gridLayoutManager;

    /**
     * Chooses the column count through ViewUtil.getGridColumn; it is read from IS_BIG_POSTER,
     * Remote Config, or the preference listener.
     */
    private boolean isBigPoster;
    private SharedPreferences sharedPreferences;

    public static NowShowingFragment newInstance() {

        return new NowShowingFragment();
    }

    private NowShowingAdapter adapter;

    /**
     * Signals subscribers from onAdaptorReady each time setupLayoutManager finishes; being a
     * ReplaySubject, a subscriber that arrives late still receives the earlier emissions.
     */
    private ReplaySubject<Void> adaptorReadyObservable = ReplaySubject.create(1);

    @Override
    public void setToday(String today) {
        this.today = today;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Timber.tag(TAG);
        Timber.d("onCreateView");

        // The view is inflated and configured only while no binding exists, so a repeated
        // onCreateView with a live binding returns the same root without adding a second
        // decoration or adapter.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_now_showing, container, false);

            // After each holder's animation ends, item decorations are invalidated on a later
            // frame once all item animations are done, so grid margins are recomputed against the
            // final positions.
            SlideInUpAnimator animator = new SlideInUpAnimator(new AccelerateDecelerateInterpolator()) {
                @Override
                public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                    super.onAnimationFinished(viewHolder);

                    Timber.d("onAnimationFinished");

                    // isRunning(listener) registers the listener when animations are still
                    // running, or calls it at once and returns false when none are running.
                    if (!isRunning(new ItemAnimatorFinishedListener() {
                        @Override
                        public void onAnimationsFinished() {

                            if (binding == null) {
                                return;
                            }

                            binding.rvNowShowing.post(new Runnable() {
                                @Override
                                public void run() {

                                    if (binding == null) {
                                        return;
                                    }

                                    binding.rvNowShowing.invalidateItemDecorations();
                                }
                            });

                        }
                    })) {

                        if (binding == null) {
                            return;
                        }

                        binding.rvNowShowing.post(new Runnable() {
                            @Override
                            public void run() {

                                if (binding == null) {
                                    return;
                                }

                                binding.rvNowShowing.invalidateItemDecorations();
                            }
                        });
                    }
                }
            };

            binding.rvNowShowing.setItemAnimator(animator);

            // Every add, remove, move and change animation lasts 500 ms; setNewNowShowingList
            // waits for these to finish before applying a diff.
            binding.rvNowShowing.getItemAnimator().setAddDuration(500);
            binding.rvNowShowing.getItemAnimator().setRemoveDuration(500);
            binding.rvNowShowing.getItemAnimator().setMoveDuration(500);
            binding.rvNowShowing.getItemAnimator().setChangeDuration(500);

            binding.rvNowShowing.setHasFixedSize(true);
            // Keeps up to 12 off-screen item views attached before they are recycled.
            binding.rvNowShowing.setItemViewCacheSize(12);
            binding.rvNowShowing.setDrawingCacheEnabled(true);
            binding.rvNowShowing.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

            // Only an explicitly stored value overrides isBigPoster; otherwise the current value
            // (false, or one set from Remote Config) is kept.
            if (sharedPreferences.contains("IS_BIG_POSTER")) {
                isBigPoster = sharedPreferences.getBoolean("IS_BIG_POSTER", false);
            }

            setupLayoutManager();

            // The adapter calls back into this fragment through the NowShowingView click methods
            // and loads images through a Glide request manager tied to this fragment.
            adapter = new NowShowingAdapter(getContext(), this, Glide.with(this));
            this.setAdapter(adapter);

        }

        return binding.getRoot();
    }

    /**
     * Seeds the poster size from the Remote Config key default_poster_is_big, stores it under
     * IS_BIG_POSTER and builds the grid, but only while no layout manager exists, so an existing
     * grid is never rebuilt from the remote value.
     */
    public void checkRemoteConfigPosterIsBig() {

        if (layoutManager != null) {
            return;
        }

        FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        isBigPoster = mFirebaseRemoteConfig.getBoolean("default_poster_is_big");
        Timber.d("isBigPoster: " + isBigPoster);

        // Storing the value means later onCreateView calls read it from preferences; if the
        // listener is registered, it sees a value equal to isBigPoster and does nothing.
        sharedPreferences.edit().putBoolean("IS_BIG_POSTER", isBigPoster).apply();

        setupLayoutManager();
    }

    /**
     * Builds the grid manager and its margin decoration with the same span count, then signals
     * onAdaptorReady; the column count depends on isBigPoster at the time of the call.
     */
    private void setupLayoutManager() {
        layoutManager = new GridLayoutManager(getContext(), ViewUtil.getGridColumn(getContext(), isBigPoster));
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                if (binding == null) {
                    return -1;
                }

                if (binding.rvNowShowing == null) {
                    return -1;
                }

                if (adapter == null) {
                    return -1;
                }

                int itemViewType = adapter.getItemViewType(position);

                // With a span count of 3, a header at position 0 takes all 3 spans and fills one
                // row, and the items at positions 1 to 3 take 1 span each and share the next row.
                if (itemViewType == NowShowingType.ITEM.getValue()) {
                    return 1;
                } else if ((itemViewType == NowShowingType.HEADER.getValue()) || (itemViewType == NowShowingType.KBANK.getValue())) {
                    // Header and KBank cells take all columns
                    return layoutManager.getSpanCount();
                }

                return -1;
            }
        });
        binding.rvNowShowing.setLayoutManager(layoutManager);
        // The decoration gets the same span count as the manager and an 8 dp spacing converted to
        // pixels for the device's density.
        gridLayoutManager = new GridLayoutMargin(layoutManager.getSpanCount(), UnitUtil.dpToPx(getContext(), 8.0F));
        binding.rvNowShowing.addItemDecoration(gridLayoutManager);

        adaptorReadyObservable.onNext(null);
    }

    /**
     * Adapter position of the first visible item; -1 (no saved state, or an empty list) makes
     * restoreListPosition skip the scroll.
     */
    int positionIndex;
    /**
     * Pixel offset of the first child's top from the list padding, usually zero or negative when
     * that row is partly scrolled off.
     */
    int positionView;

    /**
     * Page of the header banner pager, kept so the gallery reopens on the same banner.
     */
    int viewpagerPosition;

    @Override
    public void onPause() {
        super.onPause();
        saveListPosition();
    }

    /**
     * Captures the scroll state that restoreListPosition replays; onSaveInstanceState records the
     * same two values into the Bundle.
     */
    private void saveListPosition() {
        GridLayoutManager layoutManager = (GridLayoutManager) binding.rvNowShowing.getLayoutManager();
        if (layoutManager != null) {
            positionIndex = layoutManager.findFirstVisibleItemPosition();
        }
        if (binding.rvNowShowing != null) {
            // For example, a first child whose top is at -30 px, with 16 px top padding, gives
            // -46, and scrollToPositionWithOffset(index, -46) puts that row back partly hidden.
            positionView = (binding.rvNowShowing.getChildAt(0) == null) ? 0 : (binding.rvNowShowing.getChildAt(0).getTop() - binding.rvNowShowing.getPaddingTop());
        }

        viewpagerPosition = adapter.getViewpagerPosition();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the scroll before the language check, which may rebind every item in place.
        restoreListPosition();

        if (currentLanguage != LanguageUtil.getCurrentLanguage(getActivity())) {
            currentLanguage = LanguageUtil.getCurrentLanguage(getActivity());

            if (adapter != null) {
                // Rebinds all rows and the header so localized text is redrawn in the new
                // language.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
                adapter.notifyHeaderDataSetChanged();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered only between onStart and onStop, so a poster-size change made
        // while stopped (in the settings screen) is compared here.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Passing the key explicitly runs the same comparison as a live change, and rebuilds the
        // span count if the preference changed while stopped.
        onSharedPreferenceChanged(sharedPreferences, "IS_BIG_POSTER");
    }

    private void restoreListPosition() {
        // The field defaults to 0, so without saved state the first restore scrolls to the top.
        if (positionIndex != -1) {
            GridLayoutManager layoutManager = (GridLayoutManager) binding.rvNowShowing.getLayoutManager();
            if (layoutManager != null) {
                Timber.d("Resume positionIndex: " + positionIndex + " positionView: " + positionView);
                layoutManager.scrollToPositionWithOffset(positionIndex, positionView);
            }
        }

        if (adapter != null) {
            adapter.setViewpagerPosition(viewpagerPosition);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Values come from the keys written in onSaveInstanceState; a missing index becomes -1 so
        // no scroll is forced.
        if (savedInstanceState != null) {
            positionIndex = savedInstanceState.getInt("POSITION_INDEX", -1);
            positionView = savedInstanceState.getInt("POSITION_VIEW", 0);
            viewpagerPosition = savedInstanceState.getInt("VIEW_PAGER_POSITION", 0);

            Timber.d("InstanceState positionIndex: " + positionIndex + " positionView: " + positionView);

            // After a recreation, the main screen is told again that now showing is the current
            // tab, because no enter animation will run to report it.
            MainFragmentChangedEvent.instanceOf().setEvent(MainFragmentType.NOW_SHOWING.getValue());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (binding != null) {

            GridLayoutManager layoutManager = (GridLayoutManager) binding.rvNowShowing.getLayoutManager();
            if (layoutManager != null) {
                outState.putInt("POSITION_INDEX", layoutManager.findFirstVisibleItemPosition());
            }
            if (binding.rvNowShowing != null) {
                outState.putInt("POSITION_VIEW", (binding.rvNowShowing.getChildAt(0) == null) ? 0 : (binding.rvNowShowing.getChildAt(0).getTop() - binding.rvNowShowing.getPaddingTop()));
            }
        }

        if (adapter != null) {
            outState.putInt("VIEW_PAGER_POSITION", adapter.getViewpagerPosition());
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onStop() {
        Timber.d("onStop");
        // Unregistered before super.onStop so that no preference callback reaches a stopped
        // fragment.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Timber.d("onDestroyView");
        if (adapter != null) {
            // The adapter is cleaned up and dropped here, so setupAdapter or onCreateView has to
            // create a new one when the view is rebuilt.
            adapter.cleanUp();
            adapter = null;

            if (getView() != null) {
                setAdapter(null);

            }
        }
        binding = null;
        super.onDestroyView();
    }

    /**
     * Attaches the adapter only if the list has none yet, so a list that already has an adapter
     * keeps it.
     */
    public void setAdapter(NowShowingAdapter adapter) {
        if (binding.rvNowShowing.getAdapter() == null) {
            binding.rvNowShowing.setAdapter(adapter);
        }
    }

    @Override
    public void onMovieClicked(ImageView poster, ImageView shadow, View ribbon, TextView ribbonText, NowShowingItem nowShowingItem) {

        // Running item animations are ended first, so the views passed to the scene transition are
        // at their final positions.
        if (binding.rvNowShowing.getItemAnimator().isRunning()) {
            binding.rvNowShowing.getItemAnimator().endAnimations();
        }

        if (getActivity() == null) {
            return;
        }

        ((MainActivity) getActivity()).endTicketCountAnimator();

        // Check is_event_group
        if (nowShowingItem.getIs_event_group() != null && nowShowingItem.getIs_event_group()
                && nowShowingItem.getKey() != null && nowShowingItem.getKey().length() > 0) {
            // Event groups go to the event screen with only the key; the showtime branch below,
            // with its transitions, is skipped.
            Intent intent = new Intent(getActivity(), EventMovieActivity.class);
            intent.putExtra("EXTRA_EVENT_KEY", nowShowingItem.getKey());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), SelectShowtimeByMovieActivity.class);
            // An advance-ticket or ribboned movie opens on its own showtime start date when it has
            // a non-empty one; every other case falls back to today.
            if ((nowShowingItem.getIs_advance_ticket() || nowShowingItem.getIs_ribbon()) && nowShowingItem.getShowtime_start_date() != null && nowShowingItem.getShowtime_start_date().length() != 0) {
                intent.putExtra("start_date", nowShowingItem.getShowtime_start_date());
            } else {
                intent.putExtra("start_date", today);
            }

            if (nowShowingItem.getIs_advance_ticket() || nowShowingItem.getIs_ribbon()) {
                intent.putExtra("EXTRA_IS_ADVANCE_TICKET", nowShowingItem.getIs_advance_ticket());
                intent.putExtra("EXTRA_IS_RIBBON", nowShowingItem.getIs_ribbon());

                if (nowShowingItem.getRibbon() != null) {
                    if (nowShowingItem.getRibbon().getColor() != null) {
                        intent.putExtra("EXTRA_RIBBON_COLOR", nowShowingItem.getRibbon().getColor());
                    }
                    if (nowShowingItem.getRibbon().getColor2() != null) {
                        intent.putExtra("EXTRA_RIBBON_COLOR2", nowShowingItem.getRibbon().getColor2());
                    }
                    if (nowShowingItem.getRibbon().getText() != null) {
                        intent.putExtra("EXTRA_RIBBON_TEXT", nowShowingItem.getRibbon().getText());
                    }
                }
            }

            intent.putExtra("movie_key", nowShowingItem.getKey());
            intent.putExtra("EXTRA_MOVIE_IMAGE_URL", Parcels.wrap(nowShowingItem.getImage_url()));
            intent.putExtra("EXTRA_MOVIE_NAME", Parcels.wrap(nowShowingItem.getName()));

            // These tags are forwarded only when the poster view carries them, so the next screen
            // can reuse the already loaded poster image.
            if(poster.getTag(R.id.load_completed) != null){
                intent.putExtra("EXTRA_IS_POSTER_LOAD_COMPLETED", (boolean) poster.getTag(R.id.load_completed));
            }

            if(poster.getTag(R.id.url) != null) {
                intent.putExtra("EXTRA_POSTER_URL", (String) poster.getTag(R.id.url));
            }

            intent.putExtra("EXTRA_CHECKOUT_OPTION", CheckoutOption.NORMAL.ordinal());

            // Transition names come from the movie key: for key "m1" they are "m1" and "m1shadow",
            // plus "m1ribbon" and "m1ribbonText" for ribboned or advance-ticket movies; the target
            // screen's views must use the same names.
            Pair<View, String> p1 = Pair.create(poster, nowShowingItem.getKey());
            Pair<View, String> p2 = Pair.create(shadow, nowShowingItem.getKey() + "shadow");
            ActivityOptionsCompat options;
            if (nowShowingItem.getIs_advance_ticket() || nowShowingItem.getIs_ribbon()) {
                Pair<View, String> p3 = Pair.create(ribbon, nowShowingItem.getKey() + "ribbon");
                Pair<View, String> p4 = Pair.create(ribbonText, nowShowingItem.getKey() + "ribbonText");
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1, p2, p3, p4);
            } else {
                options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1, p2);
            }

            startActivity(intent, options.toBundle());
        }
    }

    @Override
    public void onGalleryClicked(ShowtimeBannerApi showtimeBannerItem) {

        if (showtimeBannerItem == null) {
            return;
        }

        if (showtimeBannerItem.getType().equals("nolink")) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (binding.rvNowShowing.getItemAnimator().isRunning()) {
            binding.rvNowShowing.getItemAnimator().endAnimations();
        }

        ((MainActivity) getActivity()).endTicketCountAnimator();

        switch (showtimeBannerItem.getType()) {
            case "promotion":
                // Each banner tap is logged with the banner's English title as the label, whatever
                // the current language is.
                GoogleAnalyticsUtil.track(
                        (SfApplication) getActivity().getApplication(),
                        "now_showing",
                        "banner_promotion",
                        "click_image",
                        showtimeBannerItem.getTitle().getEn(),
                        GoogleAnalyticsUtil.DO_NOT_SEND);
                Intent promotionIntent = new Intent(getActivity(), PromotionDetailActivity.class);
                // The image handler passes the title already resolved to the current language as a
                // plain string, while the button handler passes the whole StringLanguage.
                promotionIntent.putExtra("title", LanguageUtil.getStringLanguage(getContext(), showtimeBannerItem.getTitle()));
                promotionIntent.putExtra("url", showtimeBannerItem.getImage_action_url());
                startActivity(promotionIntent);

                break;
            case "movie":
                GoogleAnalyticsUtil.track(
                        (SfApplication) getActivity().getApplication(),
                        "now_showing",
                        "banner_movie",
                        "click_image",
                        showtimeBannerItem.getTitle().getEn(),
                        GoogleAnalyticsUtil.DO_NOT_SEND);
                Intent movieIntent = new Intent(getActivity(), MovieDetailActivity.class);
                movieIntent.putExtra("movie_key", showtimeBannerItem.getImage_action_key());
                startActivity(movieIntent);
                break;
            default:
                GoogleAnalyticsUtil.track(
                        (SfApplication) getActivity().getApplication(),
                        "now_showing",
                        "banner_news",
                        "click_image",
                        showtimeBannerItem.getTitle().getEn(),
                        GoogleAnalyticsUtil.DO_NOT_SEND);
                Intent newsIntent = new Intent(getActivity(), PromotionDetailActivity.class);
                newsIntent.putExtra("title", LanguageUtil.getStringLanguage(getContext(), showtimeBannerItem.getTitle()));
                newsIntent.putExtra("url", showtimeBannerItem.getImage_action_url());
                startActivity(newsIntent);
        }
    }

    @Override
    public void onGalleryButtonClicked(ShowtimeBannerApi showtimeBannerItem) {

        if (showtimeBannerItem == null) {
            return;
        }

        if (showtimeBannerItem.getType().equals("nolink")) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        switch (showtimeBannerItem.getType()) {
            case "promotion":
                GoogleAnalyticsUtil.track(
                        (SfApplication) getActivity().getApplication(),
                        "now_showing",
                        "banner_promotion",
                        "click_button",
                        showtimeBannerItem.getTitle().getEn(),
                        GoogleAnalyticsUtil.DO_NOT_SEND);
                Intent promotionIntent = new Intent(getActivity(), PromotionDetailActivity.class);
                promotionIntent.putExtra("promotion_title_language", Parcels.wrap(showtimeBannerItem.getTitle()));
                promotionIntent.putExtra("url", showtimeBannerItem.getButton_action_url());
                startActivity(promotionIntent);
                break;
            case "movie":
                GoogleAnalyticsUtil.track(
                        (SfApplication) getActivity().getApplication(),
                        "now_showing",
                        "banner_movie",
                        "click_button",
                        showtimeBannerItem.getTitle().getEn(),
                        GoogleAnalyticsUtil.DO_NOT_SEND);
                // For movie banners the button key is treated as a video id and opens the YouTube
                // player, not the movie detail screen.
                Intent videoIntent = new Intent(getActivity(), YoutubeActivity.class);
                videoIntent.putExtra("EXTRA_VIDEO_ID", showtimeBannerItem.getButton_action_key());
                startActivity(videoIntent);
                break;
            default:
                GoogleAnalyticsUtil.track(
                        (SfApplication) getActivity().getApplication(),
                        "now_showing",
                        "banner_news",
                        "click_button",
                        showtimeBannerItem.getTitle().getEn(),
                        GoogleAnalyticsUtil.DO_NOT_SEND);
                Intent newsIntent = new Intent(getActivity(), PromotionDetailActivity.class);
                newsIntent.putExtra("promotion_title_language", Parcels.wrap(showtimeBannerItem.getTitle()));
                newsIntent.putExtra("url", showtimeBannerItem.getButton_action_url());
                startActivity(newsIntent);
        }

    }

    @Override
    public void setupAdapter() {


        if (binding.rvNowShowing.getAdapter() == null) {
            if (adapter == null) {
                adapter = new NowShowingAdapter(getContext(), this, Glide.with(this));
            }
            this.setAdapter(adapter);
        } else if (adapter == null) {
            adapter = (NowShowingAdapter) binding.rvNowShowing.getAdapter();
        }


    }

    @Override
    public void setProgressVisibility(boolean show) {
    }

    @Override
    public void notifyItemChanged(int position) {
        Timber.d("notifyItemChanged: " + position);
        if (adapter != null)
            adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyHeaderChanged(List<ShowtimeBannerApi> bannerList) {
        // Banner data goes to the adapter's header only; movie rows are not rebound.
        if (adapter != null)
            adapter.notifyHeaderDataSetChanged(bannerList);
    }

    @Override
    public void setNewNowShowingList(final List<BaseNowShowingItem> itemList) {

        // A null list is ignored, so the current items stay on screen.
        if (itemList == null) {
            return;
        }

        if (binding == null) {
            return;
        }

        binding.rvNowShowing.getItemAnimator().isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
            @Override
            public void onAnimationsFinished() {

                if (adapter == null) {
                    return;
                }

                binding.rvNowShowing.post(new Runnable() {
                    @Override
                    public void run() {

                        if (adapter == null) {
                            return;
                        }

                        // The old contents are copied before setNowShowingList, so the diff still
                        // compares against the previous items even if the adapter's list object is
                        // reused.
                        List<BaseNowShowingItem> oldList = new ArrayList<>(adapter.getNowShowingList());

                        // The position is saved only when more than one old entry exists, so an
                        // empty or header-only list does not replace a saved position with the
                        // top.
                        if (oldList.size() > 1) {
                            saveListPosition();
                        }

                        Timber.d("**** setNewNowShowingList");
                        // The adapter must already hold the new list when the diff results are
                        // dispatched, because the notified positions refer to the new data.
                        adapter.setNowShowingList(itemList);

                        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new NowshowingListDiffCallback(
                                oldList, itemList));

                        diffResult.dispatchUpdatesTo(adapter);

                        restoreListPosition();

                        Timber.d("NowShowingList count: %s", adapter.getItemCount());
                    }
                });
            }
        });
    }

    @Override
    public void notifyErrorAndFinishActivity() {
        // The error text comes from the error_finish string array; pressing OK finishes the
        // hosting activity.
        showMessageDialog(
                new StringLanguage(getResources().getStringArray(R.array.error_finish)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                });
    }

    @Override
    public boolean isShowSplash() {
        // Requires the host activity to be MainActivity, like the click handlers that call
        // endTicketCountAnimator.
        return ((MainActivity) getActivity()).isShowSplash();
    }

    @Override
    public NowShowingPresenter providePresenter() {

        return new NowShowingPresenter();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Without an animation resource, the default transition is used and the tab-changed event
        // is not posted from here.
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
                // The now-showing tab is announced only if the fragment is still visible when its
                // transition animation ends.
                if (isVisible()) {
                    MainFragmentChangedEvent.instanceOf().setEvent(MainFragmentType.NOW_SHOWING.getValue());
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
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(getActivity(), message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener onOkListener) {
        DialogUtil.show(getActivity(), message, 1, onOkListener, null);
    }

    /**
     * Same dialog helper as the message dialogs, but given both the yes and the no listener.
     */
    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener onYesListener, DialogInterface.OnClickListener onNoListener) {
        DialogUtil.show(getActivity(), message, 2, onYesListener, onNoListener);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        boolean newIsBigPoster = sharedPreferences.getBoolean("IS_BIG_POSTER", false);

        if (isBigPoster != newIsBigPoster) {
            isBigPoster = newIsBigPoster;

            if (layoutManager != null) {
                // The manager and the margin decoration both get the new column count, so spacing
                // matches the new layout.
                layoutManager.setSpanCount(ViewUtil.getGridColumn(getContext(), isBigPoster));

                if (gridLayoutManager != null) {
                    gridLayoutManager.setSpanCount(layoutManager.getSpanCount());
                }
            }

            if (adapter != null) {
                // Rebinds from position 1 onward, leaving the header at position 0 as it is, so
                // posters are redrawn at the new size.
                adapter.notifyItemRangeChanged(1, adapter.getItemCount());
            }
        }
    }

    @Override
    public Observable<Void> onAdaptorReady() {
        return adaptorReadyObservable;
    }

}
