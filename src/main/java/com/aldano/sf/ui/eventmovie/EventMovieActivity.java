/*
 * Lists the movies of one event for the ThirtyInch presenter made in providePresenter, acting as
 * its EventMovieView. onCreate reads the event key and pushes it into a BehaviorSubject, which the
 * presenter reads through onEventKeyChanged. The view then takes today's date, the event name, the
 * progress state and the rows from the presenter side. The rows are diffed into the adapter, whose
 * movie rows bind this activity as their base view so a movie click comes back to onMovieClicked.
 * onMovieClicked packs the movie and event into the extras of the showtime screen.
 */
package com.aldano.sf.ui.eventmovie;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityEventMovieBinding;
import com.aldano.sf.databinding.RecyclerViewEventMovieHeaderBinding;
import com.aldano.sf.databinding.RecyclerViewEventMovieItemBinding;
import com.aldano.sf.model.BaseEventMovieItem;
import com.aldano.sf.model.CheckoutOption;
import com.aldano.sf.model.EventMovieHeader;
import com.aldano.sf.model.EventMovieItem;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.EventMovieListDiffCallback;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The movies of one event (extra EXTRA_EVENT_KEY): a banner header, then the movies; a movie opens
 * its showtimes within the event.
 */
public class EventMovieActivity extends TiActivity<EventMoviePresenter, EventMovieView> implements EventMovieView {

    /**
     * Intent extra that holds the key of the event to show.
     */
    public static final String EXTRA_EVENT_KEY = "EXTRA_EVENT_KEY";

    private ActivityEventMovieBinding binding;
    /**
     * Also sent on as the event id of the showtime screen.
     */
    private String eventKey;
    /**
     * Fallback start date for movies without one; null until setToday is called.
     */
    private String today;
    private EventMovieAdapter adapter;
    /**
     * A BehaviorSubject hands its latest key to a subscriber that arrives after onCreate emitted
     * it.
     */
    private final BehaviorSubject<String> eventKeySubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_event_movie);
        // Sizes the toolbar spacer to the status bar height.
        ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
        binding.rvEventMovieList.setLayoutManager(new LinearLayoutManager(this));
        eventKey = getIntent().getStringExtra(EXTRA_EVENT_KEY);
        // Without the extra nothing is emitted, so a subscriber to onEventKeyChanged gets no key.
        if (eventKey != null) eventKeySubject.onNext(eventKey);
    }

    @NonNull
    @Override
    public EventMoviePresenter providePresenter() {
        // ThirtyInch calls this when the activity needs a new presenter.
        return new EventMoviePresenter();
    }

    @Override
    public Observable<String> onEventKeyChanged() {
        return eventKeySubject;
    }

    @Override
    public void setToday(String today) {
        this.today = today;
    }

    @Override
    public void setupAdapter() {
        // Made once; later calls keep the adapter and its current rows.
        if (adapter == null) {
            adapter = new EventMovieAdapter();
            binding.rvEventMovieList.setAdapter(adapter);
        }
    }

    @Override
    public void setName(final StringLanguage name) {
        // The presenter calls this from its io thread.
        runOnUiThread(() -> LanguageUtil.setTextByLanguage(binding.tvHeader, name));
    }

    @Override
    public void setNewList(List<BaseEventMovieItem> list, String type) {
        // The type argument is ignored; setupAdapter must have run first, since adapter is null
        // until then.
        adapter.submit(list);
    }

    /**
     * Only item and albumId are used; the view arguments play no part here.
     */
    @Override
    public void onMovieClicked(ImageView noPosterView, ImageView poster, View headerMovie, TextView tvSubtitle,
                               EventMovieItem item, String albumId) {
        Intent intent = new Intent(this, SelectShowtimeByMovieActivity.class);
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_MOVIE_KEY, albumId);
        // Example: a movie whose showtime_start_date is null opens at the date given to setToday.
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_START_DATE,
                item.getShowtime_start_date() != null ? item.getShowtime_start_date() : today);
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_EVENT_ID, eventKey);
        // The advance-ticket and ribbon flags are always sent, while the ribbon colours and text
        // are sent only when a ribbon object exists.
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_IS_ADVANCE_TICKET, item.getIs_advance_ticket());
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_IS_RIBBON, item.getIs_ribbon());
        if (item.getRibbon() != null) {
            intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_RIBBON_COLOR, item.getRibbon().getColor());
            intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_RIBBON_COLOR2, item.getRibbon().getColor2());
            intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_RIBBON_TEXT, item.getRibbon().getText());
        }
        // Parcels.wrap lets the image url and the name models travel as Intent extras.
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_MOVIE_IMAGE_URL, Parcels.wrap(item.getImage_url()));
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_MOVIE_NAME, Parcels.wrap(item.getName()));
        // Sent as an ordinal, so the receiver maps it back by position and the order of
        // CheckoutOption matters.
        intent.putExtra(SelectShowtimeByMovieActivity.EXTRA_CHECKOUT_OPTION, CheckoutOption.NORMAL.ordinal());
        startActivity(intent);
    }

    @Override
    public void setProgressVisibility(final boolean isVisible) {
        // Hops to the UI thread, as setName does, since view changes must run there.
        runOnUiThread(() -> binding.includeLoading.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE));
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        // A dialog with no OK or cancel action.
        DialogUtil.show(this, message, DialogUtil.MODE_INFO, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener okListener) {
        // The same info dialog with an action when OK is tapped.
        DialogUtil.show(this, message, DialogUtil.MODE_INFO, okListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener) {
        // A dialog with both OK and cancel actions.
        DialogUtil.show(this, message, DialogUtil.MODE_CONFIRM, okListener, cancelListener);
    }

    /**
     * The header (type 0) and the movie rows (type 1), each bound through its data-binding layout.
     */
    private class EventMovieAdapter extends RecyclerView.Adapter<EventMovieAdapter.Holder> {
        /**
         * Starts empty, so the first submit inserts every row.
         */
        private List<BaseEventMovieItem> list = new ArrayList<>();

        void submit(List<BaseEventMovieItem> newList) {
            // The diff is taken against the old list before the swap, and dispatched only after
            // list holds the new one, so the RecyclerView reads the new rows and count.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new EventMovieListDiffCallback(list, newList));
            list = newList;
            result.dispatchUpdatesTo(this);
        }

        @Override
        public int getItemViewType(int position) {
            // The row's own type decides the layout in onCreateViewHolder.
            return list.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Type 0 gets the header layout; every other type gets the movie layout.
            ViewDataBinding itemBinding = viewType == 0
                    ? RecyclerViewEventMovieHeaderBinding.inflate(inflater, parent, false)
                    : RecyclerViewEventMovieItemBinding.inflate(inflater, parent, false);
            return new Holder(itemBinding);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            BaseEventMovieItem row = list.get(position);
            // The binding is chosen by the row's class, so a row's getType must agree with its
            // class or the cast throws ClassCastException.
            if (row instanceof EventMovieHeader) {
                RecyclerViewEventMovieHeaderBinding header = (RecyclerViewEventMovieHeaderBinding) holder.binding;
                header.setName(((EventMovieHeader) row).getName());
                ImageBindingUtils.loadImage(header.ivEventBanner, ((EventMovieHeader) row).getBannerUrl());
            } else {
                EventMovieItem item = (EventMovieItem) row;
                RecyclerViewEventMovieItemBinding movie = (RecyclerViewEventMovieItemBinding) holder.binding;
                // Gives the layout this activity, through which a movie click reaches
                // onMovieClicked.
                movie.setBaseView(EventMovieActivity.this);
                movie.setItem(item);
                movie.setKey(item.getKey());
                // Ribbon text only when the flag is set and a ribbon object exists; otherwise
                // null.
                movie.setRibbonName(item.getIs_ribbon() && item.getRibbon() != null ? item.getRibbon().getText() : null);
                movie.setPosterView(movie.ivPoster);
                movie.setPosterShadowView(movie.ivPosterShadow);
                movie.setRibbonView(movie.vRibbon);
                movie.setRibbonTextView(movie.tvRibbon);
                // The ribbon views follow only the flag, even when no ribbon object exists.
                movie.vRibbon.setVisibility(item.getIs_ribbon() ? View.VISIBLE : View.GONE);
                movie.tvRibbon.setVisibility(item.getIs_ribbon() ? View.VISIBLE : View.GONE);
            }
            // Applies the bindings now rather than on the next frame, so a recycled view never
            // shows the previous row.
            holder.binding.executePendingBindings();
        }

        class Holder extends RecyclerView.ViewHolder {
            /**
             * Kept as the generic binding type and cast in onBindViewHolder by row class.
             */
            final ViewDataBinding binding;

            Holder(ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
