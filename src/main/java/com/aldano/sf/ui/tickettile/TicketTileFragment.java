/*
 * Shows tickets as a grid of poster tiles and keeps the scroll position across pauses, list swaps
 * and recreation. The list arrives through fragment arguments and is unwrapped in onCreate. It is
 * handed to the adapter at the end of onViewCreated, once the grid, margins and adapter are set
 * up. The column count comes from a stored preference that is seeded once from remote config. The
 * first visible tile and its pixel offset are saved in onPause and onSaveInstanceState and
 * reapplied in onResume and after each new list, while tile clicks become a list index for the
 * host activity.
 */
package com.aldano.sf.ui.tickettile;

import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.aldano.sf.R;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.ui.ticketlist.TicketListView;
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

public class TicketTileFragment extends TiFragment<TicketTilePresenter, TicketTileView> implements TicketTileView {

    private static final String ARG_TICKET_LIST = "ARG_TICKET_LIST";

    private RecyclerView rvTicketList;
    private TicketTileAdapter adapter;
    private GridLayoutManager layoutManager;
    private List<Ticket> ticketList;

    /**
     * positionIndex is the adapter index of the first visible tile, and positionView is that
     * tile's top edge in pixels relative to the top padding; -1 in positionIndex means there is
     * nothing to restore.
     */
    private int positionIndex;
    private int positionView;

    public TicketTileFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TicketTileFragment.
     */
    public static TicketTileFragment newInstance(List<Ticket> list) {
        TicketTileFragment fragment = new TicketTileFragment();
        Bundle args = new Bundle();
        // Parceler wraps the list into a Parcelable so it can be stored in the arguments Bundle,
        // which the framework keeps when it recreates the fragment.
        Parcelable parcelable = Parcels.wrap(list);
        args.putParcelable(ARG_TICKET_LIST, parcelable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ticketList = Parcels.unwrap(getArguments().getParcelable(ARG_TICKET_LIST));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_ticket_tile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvTicketList = view.findViewById(R.id.rvTicketList);
        SlideInUpAnimator animator = new SlideInUpAnimator(new AccelerateDecelerateInterpolator()) {
            @Override
            public void onAnimationFinished(RecyclerView.ViewHolder viewHolder) {
                super.onAnimationFinished(viewHolder);
                Timber.d("onAnimationFinished");
                // When nothing is animating, isRunning calls the listener at once and returns
                // false; while animations still run, it holds the listener and calls it when they
                // all end.
                if(!isRunning(new ItemAnimatorFinishedListener() {
                            @Override
                            public void onAnimationsFinished() {

                                // Posting runs invalidateItemDecorations after the current
                                // animation callback, so the grid margins are recomputed once the
                                // tiles have settled.
                                rvTicketList.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        rvTicketList.invalidateItemDecorations();
                                    }
                                });

                            }
                        })) {
                    rvTicketList.post(new Runnable() {
                        @Override
                        public void run() {
                            rvTicketList.invalidateItemDecorations();
                        }
                    });
                }
            }
        };
        rvTicketList.setItemAnimator(animator);
        rvTicketList.getItemAnimator().setAddDuration(500);
        rvTicketList.getItemAnimator().setRemoveDuration(500);
        rvTicketList.getItemAnimator().setMoveDuration(500);
        rvTicketList.getItemAnimator().setChangeDuration(500);
        rvTicketList.setHasFixedSize(true);

        // Keeps up to 18 off-screen tiles bound, so scrolling back to them needs no rebind.
        rvTicketList.setItemViewCacheSize(18);
        rvTicketList.setDrawingCacheEnabled(true);
        rvTicketList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        boolean isBigPoster = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        // A stored choice wins; only when none is stored is the default read from remote config,
        // and only if Google Play services are available, otherwise it stays false.
        if (prefs.contains("IS_BIG_POSTER")) {
            isBigPoster = prefs.getBoolean("IS_BIG_POSTER", false);
        } else {
            if (getContext() != null && SfAuth.isGooglePlayServicesAvailable(getContext())) {
                FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                isBigPoster = firebaseRemoteConfig.getBoolean("default_poster_is_big");
            }
            // The choice is stored even when it fell back to false, so later runs skip remote
            // config.
            prefs.edit().putBoolean("IS_BIG_POSTER", isBigPoster).apply();
        }

        layoutManager = new GridLayoutManager(getContext(), ViewUtil.getGridColumn(getContext(), isBigPoster));
        rvTicketList.setLayoutManager(layoutManager);
        // The margin decoration gets the grid's own span count and an 8 dp gap converted to pixels
        // for this screen.
        GridLayoutMargin margin = new GridLayoutMargin(layoutManager.getSpanCount(), UnitUtil.dpToPx(getContext(), 8), true);
        rvTicketList.addItemDecoration(margin);

        if (savedInstanceState != null) {
            // Without saved state both fields keep their initial 0, so restoring scrolls to the
            // first tile with no offset; a bundle lacking the index yields -1, which turns
            // restoring off.
            positionIndex = savedInstanceState.getInt("POSITION_INDEX", -1);
            positionView = savedInstanceState.getInt("POSITION_VIEW", 0);
        }

        checkMultiWindowMode();
        // setupAdapter has to run before setNewList, which dereferences the adapter.
        setupAdapter();
        setNewList(ticketList);
    }

    private void checkMultiWindowMode() {
        // The version check comes first because isInMultiWindowMode exists only from Android N;
        // below N, with no activity, or outside multi-window mode, navigation bar padding is
        // applied.
        boolean isNavBarPaddingRequired = (Build.VERSION.SDK_INT < Build.VERSION_CODES.N ||
                this.getActivity() == null || !this.getActivity().isInMultiWindowMode());
        setUpForTranslucentWindows(isNavBarPaddingRequired);
    }

    private void setUpForTranslucentWindows(boolean isPaddingNeeded) {
        int navBarHeight = 0;
        if (isPaddingNeeded) {
            Point p = ViewUtil.getNavigationBarSize(getActivity());
            navBarHeight = p.y;
        }

        // Only the bottom padding changes, to the navigation bar height or to 0; the other three
        // sides keep their current values.
        rvTicketList.setPadding(rvTicketList.getPaddingLeft(),
                rvTicketList.getPaddingTop(),
                rvTicketList.getPaddingRight(),
                navBarHeight);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveListPosition();
    }

    private void saveListPosition() {
        GridLayoutManager layout = (GridLayoutManager) rvTicketList.getLayoutManager();
        if (layout != null) {
            positionIndex = layout.findFirstVisibleItemPosition();
        }

        if (rvTicketList != null) {
            // Measured from the content area: a first tile scrolled 30 px up under a 16 px top
            // padding has top -14, giving -30, which scrollToPositionWithOffset later reproduces;
            // with no child laid out the offset is 0.
            positionView = (rvTicketList.getChildAt(0) == null) ? 0 : (rvTicketList.getChildAt(0).getTop() - rvTicketList.getPaddingTop());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreListPosition();
    }

    private void restoreListPosition() {
        // scrollToPositionWithOffset puts that tile positionView pixels below the top padding.
        if (positionIndex != -1) {
            GridLayoutManager layout = (GridLayoutManager) rvTicketList.getLayoutManager();
            if (layout != null) {
                Timber.d("Resume positionIndex: " + positionIndex + " positionView: " + positionView);
                layout.scrollToPositionWithOffset(positionIndex, positionView);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (rvTicketList != null) {
            GridLayoutManager layout = (GridLayoutManager) rvTicketList.getLayoutManager();
            if (layout != null) {
                // Same values as saveListPosition, stored under the keys onViewCreated reads back,
                // so the position survives recreation.
                outState.putInt("POSITION_INDEX", layout.findFirstVisibleItemPosition());
            }

            if (rvTicketList != null) {
                outState.putInt("POSITION_VIEW", (rvTicketList.getChildAt(0) == null) ? 0 : (rvTicketList.getChildAt(0).getTop() - rvTicketList.getPaddingTop()));
            }
        }
    }

    public void setupAdapter() {
        // Reuses an adapter already attached or kept in the field instead of building a new one;
        // the cast expects any attached adapter to be a TicketTileAdapter.
        if (rvTicketList.getAdapter() == null) {
            if (adapter == null) {
                adapter = new TicketTileAdapter(this);
            }
            rvTicketList.setAdapter(adapter);
        } else if (adapter == null) {
            adapter = (TicketTileAdapter) rvTicketList.getAdapter();
        }
    }

    public void setNewList(List<Ticket> ticketList) {
        if (ticketList == null)
            return;

        // Position is captured only when tiles are already shown; for the first list, the values
        // from saved state or the defaults remain.
        if (new ArrayList<>(adapter.getItemList()).size() > 0) {
            saveListPosition();
        }
        adapter.setItemList(ticketList);
        adapter.notifyDataSetChanged();

        // Reapplies the saved position after the full rebind, so swapping the list keeps the same
        // tile index at the top.
        restoreListPosition();
    }

    @Override
    public void onDetach() {
        if (adapter != null) {
            // Empties the adapter's list and clears its view reference, then detaches it from the
            // RecyclerView.
            adapter.cleanUp();
            adapter = null;
            rvTicketList.setAdapter(null);
        }
        super.onDetach();
    }

    @Override
    public TicketTilePresenter providePresenter() {
        return new TicketTilePresenter();
    }

    @Override
    public void onTicketClicked(Ticket ticket) {
        if (getActivity() != null && getActivity() instanceof TicketListView) {
            // indexOf compares with equals against the list given at creation and returns -1 when
            // the ticket is absent; the call reaches the activity only if it implements
            // TicketListView.
            int pos = ticketList.indexOf(ticket);
            ((TicketListView) getActivity()).changeToItemPosition(pos);
        }
    }
}
