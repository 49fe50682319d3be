/*
 * Shows one category's promotions in a grid and opens a detail screen when one is tapped. The list
 * arrives wrapped in the arguments bundle and is unwrapped in onCreate. It is handed to
 * PromotionListAdapter when the view is first built, and setData later swaps in a new list and
 * animates the difference. The adapter reports taps back through the PromotionCategoryView
 * interface to onPromotionClicked. The first visible item and its pixel offset are saved on pause
 * and in the instance state, then restored on resume, so the grid keeps its scroll position.
 */
package com.aldano.sf.ui.promotionlist.promotioncategory;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.FragmentPromotionCategoryBinding;
import com.aldano.sf.model.PromotionApi;
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.ViewUtil;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import net.grandcentrix.thirtyinch.TiFragment;

import org.parceler.Parcels;

import timber.log.Timber;

public class PromotionCategoryFragment extends TiFragment<PromotionCategoryPresenter, PromotionCategoryView>
    implements PromotionCategoryView{

    private static final String TAG = PromotionCategoryFragment.class.getSimpleName();
    /**
     * Bundle key under which newInstance stores the wrapped list and onCreate reads it back.
     */
    public static final String ARG_REFERENCE = "ARG_REFERENCE";

    private FragmentPromotionCategoryBinding binding;
    private PromotionListAdapter adapter;
    /**
     * The list currently shown. setData compares against it as the old list before replacing it,
     * and getReference returns it.
     */
    private List<PromotionApi> apiList;

    /**
     * The list is wrapped with Parceler so it can travel in the arguments, which the system keeps
     * when it recreates the fragment.
     */
    public static PromotionCategoryFragment newInstance(List<PromotionApi> apiList){
        PromotionCategoryFragment fragment = new PromotionCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_REFERENCE, Parcels.wrap(apiList));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(TAG);
        // Without arguments, apiList stays null and onCreateView leaves the grid empty.
        if(getArguments() != null){
            this.apiList = Parcels.unwrap(getArguments().getParcelable(ARG_REFERENCE));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The binding outlives the view, so when the view is created again the grid, animator and
        // adapter are not set up a second time and the same root view is returned.
        if(binding == null){
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_promotion_category, container, false);
            binding.rvList.setItemAnimator(new SlideInUpAnimator(new AccelerateDecelerateInterpolator()));
            // All four durations are 500 ms, so the inserts, removes, moves and changes that
            // setData dispatches run at the same pace.
            binding.rvList.getItemAnimator().setAddDuration(500);
            binding.rvList.getItemAnimator().setRemoveDuration(500);
            binding.rvList.getItemAnimator().setMoveDuration(500);
            binding.rvList.getItemAnimator().setChangeDuration(500);
            binding.rvList.setHasFixedSize(true);

            Timber.d("column: " + ViewUtil.getGridPosterColumn(getContext()));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), ViewUtil.getGridPosterColumn(getContext()));
            // Every item takes exactly one span, so each row holds as many items as
            // ViewUtil.getGridPosterColumn returns.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
            binding.rvList.setLayoutManager(gridLayoutManager);
            binding.rvList.setItemViewCacheSize(12);
            binding.rvList.setDrawingCacheEnabled(true);
            binding.rvList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            // This call creates adapter, so it must run before the list is handed over below.
            setupAdaptor();

            if (apiList != null) {
                Timber.d("apiList count: " + apiList.size());
                adapter.setItemList(apiList);
                // A full refresh is enough here because the adapter has no earlier content to
                // animate from.
                adapter.notifyDataSetChanged();
            }
        }

        // This runs on every view creation, not only the first, so the bottom padding follows the
        // current multi-window state.
        checkMultiWindowMode();
        return binding.getRoot();
    }

    /**
     * adapter must already exist, so this only works after onCreateView. The adapter receives the
     * new list first. DiffUtil then compares the old field value with the argument and dispatches
     * the changes to the adapter, and only then is the field replaced.
     */
    public void setData(final List<PromotionApi> apiList){
        adapter.setItemList(apiList);
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return PromotionCategoryFragment.this.apiList.size();
            }

            @Override
            public int getNewListSize() {
                return apiList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Two entries count as the same item only when both title and link are equal, so
                // an entry whose link changed animates as a remove plus an insert rather than a
                // change.
                return PromotionCategoryFragment.this.apiList.get(oldItemPosition).getTitle().equals(apiList.get(newItemPosition).getTitle())
                    && PromotionCategoryFragment.this.apiList.get(oldItemPosition).getLink().equals(apiList.get(newItemPosition).getLink());
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return PromotionCategoryFragment.this.apiList.get(oldItemPosition).equals(apiList.get(newItemPosition));
            }
        }).dispatchUpdatesTo(adapter);

        // The field is replaced only after dispatch, because the callback reads the old list
        // through it while DiffUtil runs.
        this.apiList = apiList;
    }

    private void checkMultiWindowMode() {
        // Before Android N there is no multi-window mode, so a navigation bar is always assumed;
        // from N on it is assumed only outside multi-window mode.
        boolean hasNavigationBar = Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !getActivity().isInMultiWindowMode();
        setUpForTranslucentWindows(hasNavigationBar);
    }

    private void setUpForTranslucentWindows(boolean hasNavigationBar) {
        // The bottom padding equals the navigation bar height, or zero in multi-window mode, so
        // the last row can scroll clear of the bar; left, top and right padding are kept.
        int navigationHeight = hasNavigationBar ? ViewUtil.getNavigationBarSize(getActivity()).y : 0;
        binding.rvList.setPadding(binding.rvList.getPaddingLeft(), binding.rvList.getPaddingTop(), binding.rvList.getPaddingRight(), navigationHeight);
    }

    @Override
    public PromotionCategoryPresenter providePresenter() {
        return new PromotionCategoryPresenter();
    }

    /**
     * positionIndex is the adapter position of the first visible item, and positionView is that
     * item's top edge minus the list's top padding. Both start at 0 for a new fragment.
     */
    int positionIndex;
    int positionView;
    @Override
    public void onPause() {
        super.onPause();
        saveListPosition();
    }

    private void saveListPosition() {
        GridLayoutManager lm = (GridLayoutManager) binding.rvList.getLayoutManager();
        if (lm != null) {
            positionIndex = lm.findFirstVisibleItemPosition();
        }

        // A child exists only when rows are laid out; otherwise the offset falls back to 0. For
        // example, a first row whose top is at -24 with a top padding of 16 gives -40, which
        // restoreListPosition passes back as the scroll offset.
        if (binding.rvList != null) {
            positionView = binding.rvList.getChildAt(0) == null ? 0 : binding.rvList.getChildAt(0).getTop() - binding.rvList.getPaddingTop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreListPosition();
    }

    private void restoreListPosition() {
        // -1 is what onActivityCreated stores when the key is missing, and it is also what
        // findFirstVisibleItemPosition returns when nothing is shown; in either case no scroll
        // happens.
        if (positionIndex != -1) {
            GridLayoutManager lm = (GridLayoutManager) binding.rvList.getLayoutManager();
            if (lm != null) {
                Timber.d("Resume positionIndex: " + positionIndex + " positionView: " + positionView);
                lm.scrollToPositionWithOffset(positionIndex, positionView);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a recreated fragment has saved state. This runs before onResume, so the first
        // restoreListPosition uses these values.
        if (savedInstanceState != null) {
            positionIndex = savedInstanceState.getInt("POSITION_INDEX", -1);
            positionView = savedInstanceState.getInt("POSITION_VIEW", 0);
            Timber.d("InstanceState positionIndex: " + positionIndex + " positionView: " + positionView);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // binding is null if state is saved before any view existed. Neither key is then written,
        // and onActivityCreated later falls back to -1 and 0.
        if (binding != null) {
            GridLayoutManager lm = (GridLayoutManager) binding.rvList.getLayoutManager();
            if (lm != null) {
                outState.putInt("POSITION_INDEX", lm.findFirstVisibleItemPosition());
            }

            if (binding.rvList != null) {
                outState.putInt("POSITION_VIEW", binding.rvList.getChildAt(0) == null ? 0 : binding.rvList.getChildAt(0).getTop() - binding.rvList.getPaddingTop());
            }
        }
    }

    @Override
    public void onPromotionClicked(PromotionApi promotionApi) {
        // Records the selection, using the English title as the label, before navigating.
        GoogleAnalyticsUtil.track((SfApplication) getActivity().getApplication(), "promotion_list", "promotion_list", "select_promotion", promotionApi.getTitle().getEn(), GoogleAnalyticsUtil.DO_NOT_SEND);

        Timber.d("open link: " + promotionApi.getLink());
        Intent intent = new Intent(getActivity(), PromotionDetailActivity.class);
        // The detail activity receives the whole title object wrapped with Parceler, plus the link
        // under "url".
        intent.putExtra("promotion_title_language", Parcels.wrap(promotionApi.getTitle()));
        intent.putExtra("url", promotionApi.getLink());
        startActivity(intent);
    }

    /**
     * Keeps the field and the list's adapter on one instance. A new adapter is made only when
     * neither exists, and an adapter already attached to the list is adopted into the field.
     */
    public void setupAdaptor(){
        if (binding.rvList.getAdapter() == null) {
            if (adapter == null) {
                adapter = new PromotionListAdapter(this);
            }

            binding.rvList.setAdapter(adapter);
        } else {
            if(adapter == null){
                adapter = (PromotionListAdapter) binding.rvList.getAdapter();
            }
        }
    }

    /**
     * Returns the list last set from the arguments or by setData, or null when there were no
     * arguments.
     */
    public List<PromotionApi> getReference(){
        return apiList;
    }
}
