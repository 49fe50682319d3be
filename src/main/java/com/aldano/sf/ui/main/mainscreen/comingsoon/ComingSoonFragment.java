/*
 * Shows coming-soon movies as a grid, acting as the ThirtyInch view for ComingSoonPresenter; the
 * grid's column count depends on a stored big-poster preference. Among the ComingSoonView calls,
 * setupAdapter must run before setNewComingSoonList, which diffs the old and new lists into the
 * adapter while keeping the scroll position. That position lives in positionIndex and
 * positionView. It is written on pause, on save-state and before each list swap, and read back on
 * resume and after each swap. A preference listener registered between onStart and onStop resizes
 * the grid when the poster size changes, and a movie tap opens MovieDetailActivity with
 * shared-element transitions.
 */
package com.aldano.sf.ui.main.mainscreen.comingsoon;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.aldano.sf.R;
import com.aldano.sf.RxBus.MainFragmentChangedEvent;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.FragmentComingSoonBinding;
import com.aldano.sf.model.BaseComingSoonItem;
import com.aldano.sf.model.ComingSoonMovieApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.MainFragmentType;
import com.aldano.sf.ui.moviedetail.MovieDetailActivity;
import com.aldano.sf.util.ComingSoonListDiffCallback;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.UnitUtil;
import com.aldano.sf.util.ViewUtil;
import com.aldano.sf.view.layoutmargin.GridLayoutMargin;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import net.grandcentrix.thirtyinch.TiFragment;

import org.parceler.Parcels;

import timber.log.Timber;

public class ComingSoonFragment extends TiFragment<ComingSoonPresenter, ComingSoonView>
        implements ComingSoonView, SharedPreferences.OnSharedPreferenceChangeListener
{
    private static final String TAG = ComingSoonFragment.class.getSimpleName();

    private FragmentComingSoonBinding binding;

    private ComingSoonAdapter adapter;
    private GridLayoutManager layoutManager;
    private GridLayoutMargin gridLayoutMargin;
    /**
     * Starts at -1, so the first onResume records the current language; any later change triggers
     * a full rebind.
     */
    private int currentLanguage = -1;
    /**
     * Set in onCreateView from the stored preference or Remote Config, then changed only by
     * onSharedPreferenceChanged.
     */
    private boolean isBigPoster;
    /**
     * Scroll state used by restoreListPosition: the adapter position of the first visible item,
     * and that item's top offset in pixels below the list's top padding. Both are 0 until
     * something is saved.
     */
    int positionIndex, positionView;
    private SharedPreferences sharedPreferences;

    public static ComingSoonFragment newInstance()
    {
        return new ComingSoonFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        Timber.tag(TAG);

        // The binding outlives view destruction, so a later onCreateView reuses the existing
        // hierarchy, layout manager and decoration instead of adding them again.
        if (binding == null)
        {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coming_soon, container, false);

            binding.includeLoading.lavLoading.setBackground(null);
            // The "**" key path matches every layer of the loading animation, so the whole
            // animation is tinted blue_common.
            binding.includeLoading.lavLoading.addValueCallback(
                    new KeyPath("**"),
                    LottieProperty.COLOR_FILTER,
                    new LottieValueCallback<>(new SimpleColorFilter(ContextCompat.getColor(requireContext(), R.color.blue_common)))
            );

            SlideInUpAnimator slideInUpAnimator = new SlideInUpAnimator(new AccelerateDecelerateInterpolator())
            {
                @Override
                public void onAnimationFinished(RecyclerView.ViewHolder viewHolder)
                {
                    super.onAnimationFinished(viewHolder);
                    Timber.d("onAnimationFinished");
                    // isRunning(listener) calls the listener at once when nothing is animating,
                    // and otherwise when the last animation ends. In both cases the item
                    // decorations are invalidated in a posted runnable, outside the animation
                    // callback, so GridLayoutMargin recomputes offsets for rows that moved.
                    if (!isRunning(new ItemAnimatorFinishedListener()
                    {
                        @Override
                        public void onAnimationsFinished()
                        {
                            binding.rvComingSoon.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    binding.rvComingSoon.invalidateItemDecorations();
                                }
                            });
                        }
                    }))
                    {
                        binding.rvComingSoon.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                binding.rvComingSoon.invalidateItemDecorations();
                            }
                        });
                    }
                }
            };
            binding.rvComingSoon.setItemAnimator(slideInUpAnimator);
            binding.rvComingSoon.getItemAnimator().setAddDuration(500L);
            binding.rvComingSoon.getItemAnimator().setRemoveDuration(500L);
            binding.rvComingSoon.getItemAnimator().setMoveDuration(500L);
            binding.rvComingSoon.getItemAnimator().setChangeDuration(500L);
            // Fixed size means adapter changes do not resize the RecyclerView itself; 12
            // off-screen rows are kept so scrolling back a little avoids rebinding.
            binding.rvComingSoon.setHasFixedSize(true);
            binding.rvComingSoon.setItemViewCacheSize(12);
            binding.rvComingSoon.setDrawingCacheEnabled(true);
            binding.rvComingSoon.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            // A stored preference wins. Otherwise the default comes from Remote Config when Play
            // Services are present, or is false, and it is then stored so later launches read the
            // same value.
            if (sharedPreferences.contains("IS_BIG_POSTER"))
            {
                isBigPoster = sharedPreferences.getBoolean("IS_BIG_POSTER", false);
            }
            else
            {
                /**
                 * Remote Config is only read when Google Play Services are available
                 */
                if (SfAuth.isGooglePlayServicesAvailable(getContext()))
                {
                    isBigPoster = FirebaseRemoteConfig.getInstance().getBoolean("default_poster_is_big");
                }
                else
                {
                    isBigPoster = false;
                }

                sharedPreferences.edit().putBoolean("IS_BIG_POSTER", isBigPoster).apply();
            }

            // The column count follows the poster size; onSharedPreferenceChanged uses the same
            // helper when the preference changes.
            layoutManager = new GridLayoutManager(getContext(), ViewUtil.getGridColumn(getContext(), isBigPoster));
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
            {
                @Override
                public int getSpanSize(int position)
                {
                    // -1 is returned while the binding, list or adapter is not yet set.
                    if (binding == null)
                    {
                        return -1;
                    }
                    else if (binding.rvComingSoon == null)
                    {
                        return -1;
                    }
                    else if (adapter == null)
                    {
                        return -1;
                    }

                    // The value is a view type, not a position. Movie items (type 1) take one
                    // column and headers (type 0) span the whole row, so each header sits on its
                    // own line above its movies.
                    int adapterPosition = adapter.getItemViewType(position);
                    if (adapterPosition == 1)
                    {
                        return 1;
                    }
                    else if (adapterPosition == 0)
                    {
                        return layoutManager.getSpanCount();
                    }

                    return -1;
                }
            });

            binding.rvComingSoon.setLayoutManager(layoutManager);

            // The decoration keeps its own span count, so onSharedPreferenceChanged must update it
            // along with the layout manager.
            gridLayoutMargin = new GridLayoutMargin(layoutManager.getSpanCount(), UnitUtil.dpToPx(getContext(), 8), true);
            binding.rvComingSoon.addItemDecoration(gridLayoutMargin);
        }

        return binding.getRoot();
    }

    @Override
    public ComingSoonPresenter providePresenter()
    {
        return new ComingSoonPresenter();
    }

    /**
     * Reports this fragment as the current main fragment once its animation has ended.
     *
     * @param transit  the transition type.
     * @param enter    {@code true} when the fragment is added/attached/shown,
     *                 {@code false} when it is removed/detached/hidden.
     * @param nextAnim the animation resource, or 0 for none.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim)
    {
        // With no animation resource, returning null leaves the default behaviour and publishes no
        // event.
        if (nextAnim == 0)
        {
            return null;
        }

        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                Timber.d("Animation started.");
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
                Timber.d("Animation repeating.");
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                Timber.d("Animation ended.");

                // The event is published only if the fragment is still visible when the animation
                // ends, so an exit that leaves it hidden or removed announces nothing.
                if (isVisible())
                {
                    MainFragmentChangedEvent.instanceOf().setEvent(MainFragmentType.COMING_SOON.getValue());
                }
            }
        });

        return animation;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Registered only between onStart and onStop, so the stored value is re-checked here to
        // pick up poster-size changes made while stopped.
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Passing the key runs the same comparison as a live change; nothing happens if the stored
        // value still equals isBigPoster.
        onSharedPreferenceChanged(sharedPreferences, "IS_BIG_POSTER");
    }

    @Override
    public void onStop()
    {
        super.onStop();

        // Pairs with the registration in onStart, so preference changes are only heard while the
        // fragment is started.
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Capturing the position on pause lets onResume return to the same row after another
        // screen has covered this one.
        saveListPosition();

    }

    private void saveListPosition()
    {
        GridLayoutManager layoutManager = (GridLayoutManager) binding.rvComingSoon.getLayoutManager();
        if (layoutManager != null)
        {
            // For an empty list this returns -1 (RecyclerView.NO_POSITION), which
            // restoreListPosition treats as nothing to restore.
            positionIndex = layoutManager.findFirstVisibleItemPosition();
        }

        if (binding.rvComingSoon != null)
        {
            View startView = binding.rvComingSoon.getChildAt(0);
            // Offset of the first laid-out child from the top padding: a child top of 20px with
            // 8px padding gives 12, which is later passed to scrollToPositionWithOffset. With no
            // child the offset is 0.
            positionView = (startView == null) ? 0 : (startView.getTop()
                    - binding.rvComingSoon.getPaddingTop());
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        restoreListPosition();

        // A language switch made while away rebinds every row, so the bound text follows the new
        // language.
        if (currentLanguage != LanguageUtil.getCurrentLanguage(getActivity()))
        {
            currentLanguage = LanguageUtil.getCurrentLanguage(getActivity());
            if (adapter != null)
            {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
    }

    private void restoreListPosition()
    {
        // Skips the restore when the saved index is -1, which comes from an empty list or a
        // missing saved-state key.
        if (positionIndex != -1)
        {
            GridLayoutManager layoutManager =
                    (GridLayoutManager) binding.rvComingSoon.getLayoutManager();
            if (layoutManager != null)
            {
                Timber.d("Resume" + " positionIndex: " + positionIndex + " positionView: " + positionView);
                // Puts item positionIndex positionView pixels below the top, which restores the
                // exact pixel position, not just the row.
                layoutManager.scrollToPositionWithOffset(positionIndex, positionView);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Runs only on recreation. The values written by onSaveInstanceState replace the fields,
        // defaulting to -1 and 0 when a key is absent, and onResume scrolls back to them.
        if (savedInstanceState != null)
        {
            positionIndex = savedInstanceState.getInt("POSITION_INDEX", -1);
            positionView = savedInstanceState.getInt("POSITION_VIEW", 0);

            Timber.d("InstanceState" + " positionIndex: " + positionIndex + " positionView: " + positionView);
            MainFragmentChangedEvent.instanceOf().setEvent(2);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Same calculation as saveListPosition, but written to the bundle under the keys
        // onActivityCreated reads; when there is no binding, nothing is saved.
        if (binding != null)
        {
            GridLayoutManager layoutManager = (GridLayoutManager) binding.rvComingSoon.getLayoutManager();
            if (layoutManager != null)
            {
                outState.putInt("POSITION_INDEX", layoutManager.findFirstVisibleItemPosition());
            }
            if (binding.rvComingSoon != null)
            {
                View startView = binding.rvComingSoon.getChildAt(0);
                outState.putInt("POSITION_VIEW", (startView == null) ? 0 : (startView.getTop()
                        - binding.rvComingSoon.getPaddingTop()));
            }
        }
    }

    @Override
    public void setupAdapter()
    {
        // Because the RecyclerView can outlive a view destruction, any existing adapter is reused;
        // a new one is built only when neither the view nor the field holds one.
        if (binding.rvComingSoon.getAdapter() == null)
        {
            if (adapter == null)
            {
                adapter = new ComingSoonAdapter(this, Glide.with(this));
            }

            binding.rvComingSoon.setAdapter(adapter);
        }
        else if (adapter == null)
        {
            adapter = (ComingSoonAdapter) binding.rvComingSoon.getAdapter();
        }
    }

    @Override
    public void setNewComingSoonList(List<BaseComingSoonItem> newComingSoonList)
    {
        // A null list is ignored. The adapter must already exist, so setupAdapter has to run
        // first.
        if (newComingSoonList == null)
        {
            return;
        }

        // The old list is copied because getComingSoonList returns the live list that is about to
        // be replaced, and DiffUtil needs the old contents unchanged.
        List<BaseComingSoonItem> oldComingSoonList = new ArrayList<>(adapter.getComingSoonList());
        if (oldComingSoonList.size() > 0)
        {
            // The position is saved only when rows were already shown; on the first load, the
            // values from onPause or saved state stay in place for the restore below.
            saveListPosition();
        }

        adapter.setComingSoonList(newComingSoonList);

        // The diff turns the swap into item-level insert, remove, move and change events, which
        // the SlideInUpAnimator animates over 500 ms each.
        DiffUtil.calculateDiff(new ComingSoonListDiffCallback(oldComingSoonList, newComingSoonList)).dispatchUpdatesTo(adapter);

        // Re-applies the saved position so inserted or removed rows do not shift what the user was
        // looking at.
        restoreListPosition();
    }

    @Override
    public void onMovieClicked(ImageView posterView,
                               ImageView posterShadowView,
                               View ribbonView,
                               TextView ribbonTextView,
                               ComingSoonMovieApi comingSoonMovieApi,
                               String movieKey)
    {
        // Running item animations are finished first, so the shared views are in their final
        // positions when the transition captures them.
        if (binding.rvComingSoon.getItemAnimator().isRunning())
        {
            binding.rvComingSoon.getItemAnimator().endAnimations();
        }

        if (getActivity() == null)
        {
            return;
        }

        /**
         * close Ticket Count View if available before shared view clicked
         */
        ((MainActivity) getActivity()).endTicketCountAnimator();

        // The event label is the English movie name, whatever the current language.
        GoogleAnalyticsUtil.track(
                (SfApplication) getActivity().getApplication(),
                "coming_soon",
                "coming_soon",
                "select_movie",
                comingSoonMovieApi.getName().getEn(),
                GoogleAnalyticsUtil.DO_NOT_SEND);

        Intent movieDetailsActivity = new Intent(getActivity(), MovieDetailActivity.class);
        movieDetailsActivity.putExtra("movie_key", movieKey);
        movieDetailsActivity.putExtra("EXTRA_MOVIE_IMAGE_URL", Parcels.wrap(comingSoonMovieApi.getImage_url()));
        movieDetailsActivity.putExtra("EXTRA_MOVIE_NAME", Parcels.wrap(comingSoonMovieApi.getName()));

        // The poster's load state and URL are stored as view tags and forwarded only when set.
        if (posterView.getTag(R.id.load_completed) != null)
        {
            movieDetailsActivity.putExtra(
                    "EXTRA_IS_POSTER_LOAD_COMPLETED",
                    (boolean) posterView.getTag(R.id.load_completed));
        }

        if (posterView.getTag(R.id.url) != null)
        {
            movieDetailsActivity.putExtra(
                    "EXTRA_POSTER_URL",
                    (String) posterView.getTag(R.id.url));
        }

        // Ribbon extras are sent only for advance-ticket or ribbon movies, and each ribbon field
        // only when it is non-null.
        if (comingSoonMovieApi.getIs_advance_ticket() || comingSoonMovieApi.getIs_ribbon())
        {
            movieDetailsActivity.putExtra("EXTRA_IS_ADVANCE_TICKET", comingSoonMovieApi.getIs_advance_ticket());
            movieDetailsActivity.putExtra("EXTRA_IS_RIBBON", comingSoonMovieApi.getIs_ribbon());
            if (comingSoonMovieApi.getRibbon() != null)
            {
                if (comingSoonMovieApi.getRibbon().getColor() != null)
                    movieDetailsActivity.putExtra("EXTRA_RIBBON_COLOR", comingSoonMovieApi.getRibbon().getColor());
                if (comingSoonMovieApi.getRibbon().getColor2() != null)
                    movieDetailsActivity.putExtra("EXTRA_RIBBON_COLOR2", comingSoonMovieApi.getRibbon().getColor2());
                if (comingSoonMovieApi.getRibbon().getText() != null)
                    movieDetailsActivity.putExtra("EXTRA_RIBBON_TEXT", comingSoonMovieApi.getRibbon().getText());
            }
        }

        // Transition names are movieKey plus a fixed suffix per view, so the poster, shadow and
        // ribbon of one movie get distinct names.
        Pair<View, String> p1 = Pair.create((View) posterView, movieKey);
        Pair<View, String> p2 = Pair.create((View) posterShadowView, movieKey + "shadow");

        ActivityOptionsCompat activityOptions = null;
        // A plain movie shares two views; an advance-ticket or ribbon movie also shares the ribbon
        // and its text, for four.
        if (!comingSoonMovieApi.getIs_advance_ticket() && !comingSoonMovieApi.getIs_ribbon())
        {
            activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1, p2);
        }
        else
        {
            Pair<View, String> p3 = Pair.create(ribbonView, movieKey + "ribbon");
            Pair<View, String> p4 = Pair.create((View) ribbonTextView, movieKey + "ribbonText");

            activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), p1, p2, p3, p4);
        }

        startActivity(movieDetailsActivity, activityOptions.toBundle());
    }

    @Override
    public void setProgressVisibility(boolean isVisible)
    {
        if (binding != null)
        {
            // If this is called before onCreateView, binding is still null and nothing changes.
            binding.includeLoading.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage dialog)
    {
        // The message variants pass only a positive listener; the confirm variant below passes
        // both the yes and no listeners.
        DialogUtil.show(getActivity(), dialog, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage dialog, DialogInterface.OnClickListener onOkClick)
    {
        DialogUtil.show(getActivity(), dialog, 1, onOkClick, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage dialog,
                                  DialogInterface.OnClickListener onYesClick,
                                  DialogInterface.OnClickListener onNoClick)
    {
        DialogUtil.show(getActivity(), dialog, 2, onYesClick, onNoClick);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s)
    {
        // The key s is ignored: any preference change re-reads IS_BIG_POSTER, and work is done
        // only when that value differs from isBigPoster.
        boolean pref = sharedPreferences.getBoolean("IS_BIG_POSTER", false);
        if (isBigPoster != pref)
        {
            isBigPoster = pref;

            if (layoutManager != null)
            {
                // The new column count goes to both the layout manager and the margin decoration.
                // Every row is then rebound so it lays out at the new poster size.
                layoutManager.setSpanCount(ViewUtil.getGridColumn(getContext(), isBigPoster));
                if (gridLayoutMargin != null)
                {
                    gridLayoutMargin.setSpanCount(layoutManager.getSpanCount());
                }
            }

            if (adapter != null)
            {
                adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            }
        }
    }
}
