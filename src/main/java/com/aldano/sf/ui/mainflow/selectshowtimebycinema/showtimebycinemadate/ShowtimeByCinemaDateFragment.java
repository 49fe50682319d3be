/*
 * Shows the showtimes of one cinema on one date in a RecyclerView, with a sticky movie header
 * above the list that follows whichever movie's rows are at the top. Arguments packed by
 * newInstance are unpacked in onCreate, and onCreateView builds the binding once and pushes the
 * reference into a replay subject that the presenter reads through onReferenceChanged. The
 * presenter from providePresenter drives the screen through the view callbacks, and setupAdapter
 * must run before setNewShowtimeByCinemaList, which uses the adapter it creates. Each scroll runs
 * onRecyclerViewScroll, which slides the sticky header and rebinds it when the top row belongs to
 * another movie. Tapping a session opens seat selection, and the header's detail button opens
 * movie detail with a shared-element transition.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebycinema.showtimebycinemadate;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.FragmentShowtimeByCinemaDateBinding;
import com.aldano.sf.model.BaseShowtimeByCinemaItem;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.CinemaItemLocationHolder;
import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.ShowtimeByCinemaHeader;
import com.aldano.sf.model.ShowtimeByCinemaTheater;
import com.aldano.sf.model.ShowtimeMovieApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TagApi;
import com.aldano.sf.ui.main.CollapsibleFavoriteInterface;
import com.aldano.sf.ui.mainflow.CallMovieDetailView;
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity;
import com.aldano.sf.ui.mainflow.selectshowtimebycinema.CinemaClassType;
import com.aldano.sf.ui.moviedetail.MovieDetailActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ShowtimeByCinemaListDiffCallback;
import com.aldano.sf.util.ViewUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import net.grandcentrix.thirtyinch.TiFragment;

import org.parceler.Parcels;

import rx.Observable;
import rx.subjects.ReplaySubject;

import timber.log.Timber;

public class ShowtimeByCinemaDateFragment extends TiFragment<ShowtimeByCinemaDatePresenter, ShowtimeByCinemaDateView>
        implements ShowtimeByCinemaDateView, CollapsibleFavoriteInterface, CallMovieDetailView {
    private static final String TAG = ShowtimeByCinemaDateFragment.class.getSimpleName();
    private static final String ARG_CINEMA_ITEM = "ARG_CINEMA_ITEM";
    private static final String ARG_REFERENCE = "ARG_REFERENCE";
    private static final String ARG_CINEMA_MODE = "ARG_CINEMA_MODE";
    private static final String ARG_DATE = "ARG_DATE";
    private static final String ARG_MOVIE_KEY = "ARG_MOVIE_KEY";
    private static final String ARG_CHECKOUT_OPTION = "ARG_CHECKOUT_OPTION";

    /**
     * Arguments unpacked in onCreate; date holds the year-month-day string written by newInstance,
     * not a Date.
     */
    private CinemaItem cinemaItem;
    private String reference;
    private int mode;
    private String date;
    private String movieKey;
    /**
     * A ReplaySubject replays past values to late subscribers, so a subscriber that attaches after
     * onCreateView still gets the reference; each onCreateView emits it again.
     */
    private ReplaySubject<String> referenceObservable = ReplaySubject.create();
    private FragmentShowtimeByCinemaDateBinding binding;
    private LinearLayoutManager layoutManager;

    private CheckoutOption checkoutOption;
    @Nullable
    private ShowtimeByCinemaAdapter adapter;
    /**
     * First visible adapter position and its pixel offset from the list's top padding, used by
     * restoreListPosition; a positionIndex of -1 (NO_POSITION) means there is nothing to restore.
     */
    int positionIndex;
    int positionView;

    /**
     * Last first-visible index seen by onRecyclerViewScroll; -1 forces the next scroll to treat
     * the top row as new and re-evaluate the sticky header.
     */
    private int currentRecyclerIndex = -1;
    /**
     * Movie currently bound to the sticky header, compared by object identity so the header is
     * rebound only when a different movie object reaches the top.
     */
    private ShowtimeMovieApi currentMovieApi;

    /**
     * Set by the presenter; while its maintenance flag and text are present, session taps show
     * that text instead of opening seat selection.
     */
    private SettingsApi settings;

    /**
     * checkoutOption must be non-null because its ordinal is stored, and the enum order must stay
     * the same for onCreate to decode the same value; the date is stored as a year-month-day
     * string.
     */
    public static ShowtimeByCinemaDateFragment newInstance(CinemaItem cinemaItem, String reference, int mode,
                                                   Date date, String movieKey, CheckoutOption checkoutOption) {
        ShowtimeByCinemaDateFragment fragment = new ShowtimeByCinemaDateFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CINEMA_ITEM, Parcels.wrap(cinemaItem));
        args.putString(ARG_REFERENCE, reference);
        args.putInt(ARG_CINEMA_MODE, mode);
        args.putString(ARG_DATE, LanguageUtil.getYearMonthDateFormat().format(date));
        args.putString(ARG_MOVIE_KEY, movieKey);
        args.putInt(ARG_CHECKOUT_OPTION, checkoutOption.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(TAG);
        if (getArguments() != null) {
            cinemaItem = Parcels.unwrap(getArguments().getParcelable(ARG_CINEMA_ITEM));
            reference = getArguments().getString(ARG_REFERENCE);
            mode = getArguments().getInt(ARG_CINEMA_MODE);
            date = getArguments().getString(ARG_DATE);
            movieKey = getArguments().getString(ARG_MOVIE_KEY);
            // The option is read back by ordinal with NORMAL as the fallback when the key is
            // absent; an ordinal outside the enum range would throw.
            checkoutOption = CheckoutOption.values()[getArguments().getInt(ARG_CHECKOUT_OPTION, CheckoutOption.NORMAL.ordinal())];
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept while non-null so a second onCreateView reuses the same views;
        // onDestroyView clears it, so a recreated view is inflated afresh.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_showtime_by_cinema_date, container, false);
            LanguageUtil.setTextLanguageResource(binding.tvNoShowtime, R.array.no_showtime);
            // The sticky header stays hidden until setNewShowtimeByCinemaList has data to show.
            binding.includeHeaderMovie.getRoot().setVisibility(View.GONE);
            binding.includeLoading.lavLoading.setBackground(null);
            // The "**" key path matches every layer, so the whole loading animation is tinted with
            // the mode color.
            binding.includeLoading.lavLoading.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER,
                    new LottieValueCallback<>(new SimpleColorFilter(getLoadingColorByMode())));
            binding.rvList.setHasFixedSize(true);
            layoutManager = new LinearLayoutManager(getContext());
            binding.rvList.setLayoutManager(layoutManager);
            binding.rvList.setItemViewCacheSize(12);
            binding.rvList.setDrawingCacheEnabled(true);
            binding.rvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // Every scroll event, in either direction, re-runs the sticky header logic.
            binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    onRecyclerViewScroll();
                }
            });
        }
        // Bottom padding and the reference emission run on every view creation, including when the
        // binding is reused.
        checkMultiWindowMode();
        referenceObservable.onNext(reference);
        return binding.getRoot();
    }

    /**
     * Maps the cinema mode to the loading tint. The CinemaClassType modes have fixed colors, and
     * any other mode uses the common blue resource.
     */
    private int getLoadingColorByMode() {
        int color;
        switch (mode) {
            case CinemaClassType.MOVIE:
                color = Color.parseColor("#58bade");
                break;
            case CinemaClassType.EMPRIVE:
                color = Color.parseColor("#f0d9ac");
                break;
            case CinemaClassType.SFC:
                color = Color.parseColor("#f09122");
                break;
            case CinemaClassType.SFW:
                color = Color.parseColor("#ea4e4f");
                break;
            case CinemaClassType.SFX:
                color = Color.parseColor("#d9c588");
                break;
            default:
                color = ContextCompat.getColor(getContext(), R.color.blue_common);
        }
        return color;
    }

    /**
     * Runs two passes per scroll. The first slides the sticky header up as the next header row
     * reaches it, and resets it to zero when that row is off screen or absent. The second runs
     * only when the first visible index changes: it takes the movie of the top row (header or
     * theater row) and rebinds the sticky header if it differs from currentMovieApi.
     */
    private void onRecyclerViewScroll() {
        int index = layoutManager.findFirstVisibleItemPosition();
        int size = adapter.getItemList().size();
        boolean headerFound = false;
        // The scan starts after the top row because that row belongs to the movie the sticky
        // header already shows.
        for (int i = index + 1; i < size; i++) {
            if (adapter.getItemList().get(i) instanceof ShowtimeByCinemaHeader) {
                headerFound = true;
                View view = layoutManager.findViewByPosition(i);
                // The next header row exists in the data but is not laid out, so it cannot overlap
                // the sticky header.
                if (view == null) {
                    // The reset is posted to the header view, and the null checks inside guard
                    // against the view having been destroyed before the runnable runs.
                    binding.includeHeaderMovie.clMovieHeader.post(new Runnable() {
                        @Override
                        public void run() {
                            if (binding != null && binding.includeHeaderMovie != null
                                    && binding.includeHeaderMovie.clMovieHeader != null) {
                                binding.includeHeaderMovie.clMovieHeader.setTranslationY(0);
                            }
                        }
                    });
                } else {
                    // Offset is the header row's top measured from the list's top; the sticky
                    // header is pushed only while this is no greater than its own height.
                    int offset = view.getTop() - binding.rvList.getTop();
                    if (offset > binding.includeHeaderMovie.clMovieHeader.getHeight()) {
                        binding.includeHeaderMovie.clMovieHeader.post(new Runnable() {
                            @Override
                            public void run() {
                                if (binding != null && binding.includeHeaderMovie != null
                                        && binding.includeHeaderMovie.clMovieHeader != null) {
                                    binding.includeHeaderMovie.clMovieHeader.setTranslationY(0);
                                }
                            }
                        });
                    } else {
                        // push the sticky header up as the next movie header reaches it
                        binding.includeHeaderMovie.clMovieHeader.setTranslationY(
                                ((binding.includeHeaderMovie.clMovieHeader.getHeight() - offset) * -1)
                        );
                    }
                }
                // Only the first header below the top row matters, so the scan stops there.
                break;
            }
        }
        // No later header in the list, so nothing can push the sticky header and it rests at zero.
        if (!headerFound) {
            binding.includeHeaderMovie.clMovieHeader.post(new Runnable() {
                @Override
                public void run() {
                    if (binding != null && binding.includeHeaderMovie != null
                            && binding.includeHeaderMovie.clMovieHeader != null) {
                        binding.includeHeaderMovie.clMovieHeader.setTranslationY(0);
                    }
                }
            });
        }
        if (currentRecyclerIndex != index) {
            // Direction comes from comparing indices; moving from the initial -1 to 0 counts as
            // downward.
            boolean down = currentRecyclerIndex < index;
            Timber.d("isDown: " + down);
            currentRecyclerIndex = index;
            if (index > -1 && adapter.getItemList() != null && adapter.getItemList().size() > index) {
                ShowtimeMovieApi movieApi = null;
                Drawable poster = null;
                Drawable blur = null;
                String posterUrl = null;
                String blurUrl = null;
                final BaseShowtimeByCinemaItem item = adapter.getItemList().get(index);
                if (item instanceof ShowtimeByCinemaHeader) {
                    movieApi = ((ShowtimeByCinemaHeader) item).getMovieApi();
                    if (down) {
                        // reuse the images already loaded in the visible header row
                        ConstraintLayout cl = (ConstraintLayout) layoutManager.findViewByPosition(index);
                        int count = cl.getChildCount();
                        for (int i = 0; i < count; i++) {
                            View view = cl.getChildAt(i);
                            if (view instanceof ImageView) {
                                switch (view.getId()) {
                                    case R.id.ivBlur:
                                        // The blur image is reused whenever it has a drawable,
                                        // together with its URL tag.
                                        if (((ImageView) view).getDrawable() != null) {
                                            blur = ((ImageView) view).getDrawable();
                                        }
                                        if (view.getTag(R.id.url) != null) {
                                            blurUrl = (String) view.getTag(R.id.url);
                                        }
                                        break;
                                    case R.id.ivPoster:
                                        // The poster is copied only when its load_completed tag is
                                        // true, so a placeholder is never carried over as if it
                                        // were the real poster.
                                        if (view.getTag(R.id.load_completed) != null && (Boolean) view.getTag(R.id.load_completed)) {
                                            if (((ImageView) view).getDrawable() != null) {
                                                poster = ((ImageView) view).getDrawable();
                                            }
                                            if (view.getTag(R.id.url) != null) {
                                                posterUrl = (String) view.getTag(R.id.url);
                                            }
                                        }
                                        break;
                                }
                            }
                        }
                    }
                } else if (item instanceof ShowtimeByCinemaTheater) {
                    movieApi = ((ShowtimeByCinemaTheater) item).getMovieApi();
                }
                // Identity comparison keeps the header from being rebound while scrolling through
                // rows of the same movie.
                if (movieApi != null && currentMovieApi != movieApi) {
                    setStickyHeaderData(movieApi, poster, blur, posterUrl, blurUrl);
                    currentMovieApi = movieApi;
                }
            }
        }
    }

    /**
     * Binding is posted to the header view, so setStickyData runs later and must recheck that the
     * binding still exists.
     */
    private void setStickyHeaderData(final ShowtimeMovieApi movieApi, Drawable poster, Drawable blur,
                                     String posterUrl, String blurUrl) {
        binding.includeHeaderMovie.clMovieHeader.post(new Runnable() {
            @Override
            public void run() {
                setStickyData(movieApi, poster, blur, posterUrl, blurUrl);
            }
        });
    }

    private void setStickyData(final ShowtimeMovieApi movieApi, Drawable poster, Drawable blur,
                               String posterUrl, String blurUrl) {
        if (binding == null) return;
        // With no cached blur, it loads from the square image URL. An empty URL clears any pending
        // Glide load, the drawable and the URL tag, so the previous movie's image cannot remain or
        // arrive late.
        if(blur == null) {
            Timber.d("not use blur cache");
            if (movieApi.getImage_url().getSqr() != null && movieApi.getImage_url().getSqr().length() > 0) {

                ImageBindingUtils.setSrcBlur(binding.includeHeaderMovie.ivBlur, movieApi.getImage_url().getSqr());
            } else {
                Glide.with(binding.includeHeaderMovie.ivBlur).clear(binding.includeHeaderMovie.ivBlur);
                binding.includeHeaderMovie.ivBlur.setImageDrawable(null);
                binding.includeHeaderMovie.ivBlur.setTag(R.id.url, null);
            }
        } else {
            Timber.d("use blur cache");
            binding.includeHeaderMovie.ivBlur.setImageDrawable(blur);
            binding.includeHeaderMovie.ivBlur.setTag(R.id.url, blurUrl);
        }
        // Same choice for the poster using the portrait URL, with the vector placeholder and a
        // null URL tag when none is given.
        if(poster == null) {
            Timber.d("not use poster cache");
            if (movieApi.getImage_url().getPort() != null && movieApi.getImage_url().getPort().length() > 0) {

                ImageBindingUtils.setPosterUrl(binding.includeHeaderMovie.ivPoster, movieApi.getImage_url().getPort());
            } else {
                Glide.with(binding.includeHeaderMovie.ivPoster).clear(binding.includeHeaderMovie.ivPoster);
                binding.includeHeaderMovie.ivPoster.setImageDrawable(
                        VectorDrawableCompat.create(
                                getContext().getApplicationContext().getResources(),
                                R.drawable.poster_place_holder,
                                null
                        )
                );
                binding.includeHeaderMovie.ivPoster.setTag(R.id.url, null);
            }
        } else {
            Timber.d("use poster cache");
            // Any pending Glide load is cleared first so it cannot replace the cached drawable
            // when it completes.
            Glide.with(binding.includeHeaderMovie.ivPoster).clear(binding.includeHeaderMovie.ivPoster);
            binding.includeHeaderMovie.ivPoster.setImageDrawable(poster);
            binding.includeHeaderMovie.ivPoster.setTag(R.id.url, posterUrl);
        }

        // These transition names match the shared-element pairs built in movieDetailClick, the
        // movie key and key plus "shadow".
        binding.includeHeaderMovie.ivPoster.setTransitionName(movieApi.getKey());
        binding.includeHeaderMovie.vRibbon.setVisibility(View.GONE);
        binding.includeHeaderMovie.tvRibbon.setVisibility(View.GONE);
        binding.includeHeaderMovie.ivPosterShadow.setTransitionName(movieApi.getKey() + "shadow");
        binding.includeHeaderMovie.tvName.setText(LanguageUtil.getStringLanguage(getContext(), movieApi.getName()));
        binding.includeHeaderMovie.tvGenre.setText(LanguageUtil.getStringLanguage(getContext(),
                movieApi.getGenre().getName()));
        binding.includeHeaderMovie.tvRate.setText(movieApi.getRating());
        binding.includeHeaderMovie.tvTime.setText(movieApi.getRun_time_string());
        // The listener is replaced on each rebind so the button always opens the movie now shown
        // in the header.
        binding.includeHeaderMovie.btnMovieDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movieDetailClick(movieApi, binding.includeHeaderMovie.ivPoster,
                        binding.includeHeaderMovie.ivPosterShadow);
            }
        });
    }

    /**
     * Before Android N there is no multi-window mode, so the window is always treated as
     * translucent; in multi-window mode no navigation bar padding is added.
     */
    private void checkMultiWindowMode() {
        boolean translucentWindow;
        translucentWindow = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                || !getActivity().isInMultiWindowMode();
        setUpForTranslucentWindows(translucentWindow);
    }

    private void setUpForTranslucentWindows(boolean translucent) {
        // In translucent mode the list pads its bottom by the navigation bar height so the last
        // rows can scroll clear of it.
        int bottomPadding = translucent ? ViewUtil.getNavigationBarSize(getActivity()).y : 0;
        binding.rvList.setPadding(
                binding.rvList.getPaddingLeft(),
                binding.rvList.getPaddingTop(),
                binding.rvList.getPaddingRight(),
                bottomPadding
        );
    }

    @Override
    public ShowtimeByCinemaDatePresenter providePresenter() {
        return new ShowtimeByCinemaDatePresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Position is captured on every pause so onResume can return the list to the same place.
        saveListPosition();
    }

    /**
     * Example: first child top 40 with top padding 16 stores positionView 24, which
     * scrollToPositionWithOffset later uses as the offset from the padding.
     */
    private void saveListPosition() {
        // save index and top position
        LinearLayoutManager layoutManager =
                (LinearLayoutManager) binding.rvList.getLayoutManager();
        if (layoutManager != null) {
            positionIndex = layoutManager.findFirstVisibleItemPosition();
        }
        // offset of the first visible item relative to the list's top padding
        if (binding.rvList != null) {
            // With no attached child the offset defaults to 0.
            positionView = (binding.rvList.getChildAt(0) == null) ? 0
                    : (binding.rvList.getChildAt(0).getTop() - binding.rvList.getPaddingTop());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The position is restored first, then every row is rebound so changed bound data is
        // redrawn.
        restoreListPosition();
        notifyAllItemChanged();
    }

    private void restoreListPosition() {
        // restore index and top position
        if (positionIndex != -1) {
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) binding.rvList.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.scrollToPositionWithOffset(positionIndex, positionView);
            }
        }
    }

    /**
     * Reads the values written by onSaveInstanceState under the same keys; a missing index becomes
     * NO_POSITION so no restore is attempted.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            positionIndex = savedInstanceState.getInt("POSITION_INDEX", RecyclerView.NO_POSITION);
            positionView = savedInstanceState.getInt("POSITION_VIEW", 0);
            Timber.d("InstanceState positionIndex: " + positionIndex + " positionView: " + positionView);
        }
    }

    /**
     * Computes fresh values from the live list rather than the fields, and writes nothing when the
     * view is gone.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (binding != null) {
            // save index and top position
            LinearLayoutManager layoutManager =
                    (LinearLayoutManager) binding.rvList.getLayoutManager();
            if (layoutManager != null) {
                int positionIndex = layoutManager.findFirstVisibleItemPosition();
                outState.putInt("POSITION_INDEX", positionIndex);
            }
            if (binding.rvList != null) {
                int positionView = (binding.rvList.getChildAt(0) == null) ? 0
                        : (binding.rvList.getChildAt(0).getTop() - binding.rvList.getPaddingTop());
                outState.putInt("POSITION_VIEW", positionView);
            }
        }
    }

    /**
     * The adapter is cleaned up and detached from the list while the view still exists; nulling it
     * makes setupAdapter build a new one next time.
     */
    @Override
    public void onDetach() {
        if (adapter != null) {
            adapter.cleanUp();
            adapter = null;
            if (getView() != null) {
                setAdapter(null);
            }
        }
        super.onDetach();
    }

    /**
     * Clearing these makes the next view start with an unbound sticky header and re-evaluate it on
     * the first scroll.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
        currentRecyclerIndex = -1;
        currentMovieApi = null;
    }

    /**
     * Requires a live binding; passing null detaches the current adapter.
     */
    public void setAdapter(@Nullable ShowtimeByCinemaAdapter adapter) {
        binding.rvList.setAdapter(adapter);
    }

    /**
     * Cinema list callbacks from the shared interface have no action on this screen; the same
     * holds for the empty text, focus and header callbacks below.
     */
    @Override
    public void onCinemaClicked(TextView cinemaName, CinemaItem cinema) {

    }

    @Override
    public void onCinemaFavoriteClicked(ImageView button, CinemaItem cinema) {

    }

    @Override
    public void onSeeLocationClicked(CinemaItemLocationHolder cinema) {

    }

    /**
     * The presenter reads the reference from here; the stream replays the latest value.
     */
    @Override
    public Observable<String> onReferenceChanged() {
        return referenceObservable;
    }

    /**
     * Does nothing when not attached to an activity. Otherwise it logs an analytics event with the
     * English movie name and opens MovieDetailActivity, passing the poster's load_completed and
     * URL tags when present and running a shared-element transition whose pair names match those
     * set in setStickyData.
     */
    @Override
    public void movieDetailClick(ShowtimeMovieApi movieApi, ImageView shareImageView, ImageView shareImageViewShadow) {
        if (getActivity() == null) return;
        GoogleAnalyticsUtil.track(
                (SfApplication) getActivity().getApplication(),
                "showtime_by_cinema",
                "movie_info",
                "select_movie_detail",
                movieApi.getName().getEn(),
                GoogleAnalyticsUtil.DO_NOT_SEND
        );
        Intent intent = new Intent(getActivity(), MovieDetailActivity.class);
        intent.putExtra("EXTRA_IS_FROM_SHOWTIME", true);
        intent.putExtra("movie_key", movieApi.getKey());
        intent.putExtra("EXTRA_MOVIE_IMAGE_URL", Parcels.wrap(movieApi.getImage_url()));
        intent.putExtra("EXTRA_MOVIE_NAME", Parcels.wrap(movieApi.getName()));
        if (shareImageView.getTag(R.id.load_completed) != null) {
            intent.putExtra("EXTRA_IS_POSTER_LOAD_COMPLETED", ((Boolean) shareImageView.getTag(R.id.load_completed)).booleanValue());
        }
        if (shareImageView.getTag(R.id.url) != null) {
            intent.putExtra("EXTRA_POSTER_URL", (String) shareImageView.getTag(R.id.url));
        }

        Pair<View, String> pair = Pair.create(shareImageView, movieApi.getKey());
        Pair<View, String> pair2 = Pair.create(shareImageViewShadow, movieApi.getKey() + "shadow");

        startActivity(intent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), pair, pair2).toBundle());
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onHeaderClicked(ImageView clear, CinemaHeader cinemaHeader) {

    }

    /**
     * Closing the search box only clears its text.
     */
    @Override
    public void onFindCloseClicked(EditText editText) {
        editText.setText("");
    }

    /**
     * Each call builds a new listener. It reads the session data from view tags on the tapped
     * view, and the session_timestamp tag must be set because it is unboxed to a long.
     */
    @Override
    public View.OnClickListener getOnSessionClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settings != null && settings.getMaintenance() && settings.getMaintenance_text() != null) {
                    showMessageDialog(settings.getMaintenance_text());
                    return;
                }
                // Example: sticky header bottom at 400 and session bottom at 380 means the session
                // is covered by the header, so the tap is ignored.
                Rect visibleTab = new Rect();
                v.getGlobalVisibleRect(visibleTab);
                Rect visibleHeader = new Rect();
                binding.includeHeaderMovie.clMovieHeader.getGlobalVisibleRect(visibleHeader);
                // ignore clicks on sessions covered by the sticky header
                if (visibleTab.bottom < visibleHeader.bottom) return;
                String sessionKey = (String) v.getTag(R.id.session_key);
                String sessionTime = (String) v.getTag(R.id.session_time);
                long timestamp = (long) v.getTag(R.id.session_timestamp);
                StringLanguage cinemaName = (StringLanguage) v.getTag(R.id.cinema_name);
                HashMap<String, TagApi> tags = (HashMap<String, TagApi>) v.getTag(R.id.theater_tags);
                ShowtimeMovieApi movie = (ShowtimeMovieApi) v.getTag(R.id.movie_api);
                String eventId = (String)v.getTag(R.id.event_id);
                // The tap does nothing unless there is a non-empty session key, a movie and an
                // attached context.
                if (sessionKey != null && movie != null && !sessionKey.isEmpty() && getContext() != null) {
                    MovieSessionInfo movieSessionInfo = new MovieSessionInfo(
                            getContext(), movie.getName(), movie.getImage_url().getPort(),
                            sessionTime, cinemaName, tags, mode, timestamp, movie.getPaid_only()
                    );
                    Parcelable showSeatInfo = Parcels.wrap(movieSessionInfo);
                    Intent intent = new Intent(getContext(), SelectSeatActivity.class);
                    intent.putExtra("EXTRA_SESSION_KEY", sessionKey);
                    intent.putExtra("EXTRA_MOVIE_SESSION_INFO", showSeatInfo);
                    intent.putExtra("EXTRA_DATE", date);
                    // The checkout option is passed on as an ordinal, the same encoding used in
                    // the fragment arguments.
                    intent.putExtra("EXTRA_CHECKOUT_OPTION", checkoutOption.ordinal());
                    intent.putExtra("EXTRA_MOVIE_KEY", movie.getKey());
                    intent.putExtra("EXTRA_EVENT_ID", eventId);
                    startActivity(intent);
                }
            }
        };
    }

    /**
     * Creates the adapter once with the mode and cinema name and attaches it; cinemaItem must be
     * non-null. If the list already has an adapter, that one is adopted instead of creating a
     * second.
     */
    @Override
    public void setupAdapter() {
        if (binding.rvList.getAdapter() == null) {
            if (adapter == null)
                adapter = new ShowtimeByCinemaAdapter(this, mode, cinemaItem.getName());
            setAdapter(adapter);
        } else {
            if (adapter == null) {
                adapter = (ShowtimeByCinemaAdapter)binding.rvList.getAdapter();
            }
        }
    }

    /**
     * Shows the list and header and hides the empty message. The old items are copied before
     * replacement so DiffUtil compares old against new and dispatches only the changes.
     */
    @Override
    public void setNewShowtimeByCinemaList(List<BaseShowtimeByCinemaItem> items) {
        binding.rvList.setVisibility(View.VISIBLE);
        binding.tvNoShowtime.setVisibility(View.GONE);
        binding.includeHeaderMovie.getRoot().setVisibility(View.VISIBLE);
        List<BaseShowtimeByCinemaItem> oldItems = new ArrayList<>(adapter.getItemList());
        // Position is saved only when there was earlier data, so a first load keeps the saved or
        // default position.
        if (oldItems.size() > 0) {
            saveListPosition();
        }
        // Resetting makes the next scroll rebind the sticky header against the new rows.
        currentRecyclerIndex = -1;
        adapter.setItemList(items);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ShowtimeByCinemaListDiffCallback(oldItems, items));
        diffResult.dispatchUpdatesTo(adapter);
        restoreListPosition();
    }

    @Override
    public void notifyNoShowtime() {
        // Hides the list and the sticky header so only the no-showtime message remains.
        binding.rvList.setVisibility(View.GONE);
        binding.tvNoShowtime.setVisibility(View.VISIBLE);
        binding.includeHeaderMovie.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void notifyAllItemChanged() {
        if (adapter != null) {
            // Rebinds every row without changing the item count.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        // Ignored when the view has been destroyed.
        if (binding != null)
            binding.includeLoading.getRoot().setVisibility(visible? View.VISIBLE: View.GONE);
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        // The single-button message variants pass only an optional click listener; the confirm
        // variant passes both an ok and a cancel listener.
        DialogUtil.show(getActivity(), message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener listener) {
        DialogUtil.show(getActivity(), message, 1, listener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener) {
        DialogUtil.show(getActivity(), message, 2, okListener, cancelListener);
    }

    @Override
    public String getMovieKey() {
        // Returns the movie key from the fragment arguments.
        return movieKey;
    }

    public String getReference() {
        return reference;
    }

    @Override
    public void setSettings(SettingsApi settings) {
        // A null value disables the maintenance check on session taps.
        this.settings = settings;
    }
}
