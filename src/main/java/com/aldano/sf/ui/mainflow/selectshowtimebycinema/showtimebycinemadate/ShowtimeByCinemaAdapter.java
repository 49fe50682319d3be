/*
 * Shows a flat list of movie header rows and theater showtime rows in a RecyclerView.
 * getItemViewType reads each item's own type, and onCreateViewHolder inflates a header binding for
 * type 0 or a theater binding for type 1. onBindViewHolder then casts the item to the matching
 * model and pushes its fields into that data-bound layout. The owner replaces the list through
 * setItemList, and nothing here calls a notify method, so the caller must trigger the refresh. The
 * mode and cinema name are fixed at construction and handed to every theater row.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebycinema.showtimebycinemadate;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.databinding.HeaderMovieBinding;
import com.aldano.sf.databinding.RecyclerViewCinemaTheaterBinding;
import com.aldano.sf.model.BaseShowtimeByCinemaItem;
import com.aldano.sf.model.ShowtimeByCinemaHeader;
import com.aldano.sf.model.ShowtimeByCinemaTheater;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.mainflow.selectshowtimebycinema.CinemaClassType;

import java.util.ArrayList;
import java.util.List;

public class ShowtimeByCinemaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "CinemaListAdapter";

    /**
     * Starts empty, so getItemCount returns 0 until setItemList runs; setItemList keeps the
     * caller's list reference rather than a copy.
     */
    private List<BaseShowtimeByCinemaItem> itemList = new ArrayList<>();
    private ShowtimeByCinemaDateFragment baseView;
    /**
     * Compared against CinemaClassType constants for the divider color and passed to each theater
     * binding.
     */
    private int mode;
    private StringLanguage cinemaName;

    public ShowtimeByCinemaAdapter(ShowtimeByCinemaDateFragment baseView, int mode, StringLanguage cinemaName) {
        this.baseView = baseView;
        this.mode = mode;
        this.cinemaName = cinemaName;
    }

    @Override
    public int getItemViewType(int position) {
        // The type decides the holder: 0 gets a HeaderHolder and 1 a TheaterHolder; any other
        // value matches no case in onCreateViewHolder, which then returns null.
        return itemList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0:
                viewHolder = new HeaderHolder(HeaderMovieBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 1:
                RecyclerViewCinemaTheaterBinding binding = RecyclerViewCinemaTheaterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                // The EMPRIVE mode gets its own divider color; other modes keep the layout's color.
                if (mode == CinemaClassType.EMPRIVE)
                    binding.vLine.setBackgroundColor(Color.parseColor("#545764"));
                viewHolder = new TheaterHolder(binding);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on an item's getType matching its class: type 0 must be a
        // ShowtimeByCinemaHeader and type 1 a ShowtimeByCinemaTheater.
        BaseShowtimeByCinemaItem item = itemList.get(position);
        if (holder instanceof HeaderHolder) {
            ShowtimeByCinemaHeader header = (ShowtimeByCinemaHeader) item;
            HeaderMovieBinding headerViewHolder = ((HeaderHolder) holder).getBinding();
            headerViewHolder.setModel(header.getMovieApi());
            headerViewHolder.setName(header.getMovieApi().getName());
            // The square image is used as the header background and the portrait image as the
            // poster.
            headerViewHolder.setBackgroundUrl(header.getMovieApi().getImage_url().getSqr());
            headerViewHolder.setPosterUrl(header.getMovieApi().getImage_url().getPort());
            headerViewHolder.setMovieKey(header.getKey());
            headerViewHolder.setBaseView(baseView);
            // The binding's own poster and shadow views are passed back in as variables so its
            // layout expressions can hand them to baseView.
            headerViewHolder.setPosterView(headerViewHolder.ivPoster);
            headerViewHolder.setShadowView(headerViewHolder.ivPosterShadow);
            // Applies the variables now instead of on the next frame, so a reused row never
            // briefly shows the previous item's values.
            headerViewHolder.executePendingBindings();
        } else if (holder instanceof TheaterHolder) {
            ShowtimeByCinemaTheater theater = (ShowtimeByCinemaTheater) item;

            RecyclerViewCinemaTheaterBinding viewCinemaTheaterBinding = ((TheaterHolder) holder).getBinding();
            viewCinemaTheaterBinding.setModel(theater.getShowtimeApi());
            viewCinemaTheaterBinding.setBaseView(baseView);
            viewCinemaTheaterBinding.setCinemaName(cinemaName);
            viewCinemaTheaterBinding.setMovieApi(theater.getMovieApi());
            viewCinemaTheaterBinding.setMode(mode);
            viewCinemaTheaterBinding.executePendingBindings();
        }
    }

    public List<BaseShowtimeByCinemaItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<BaseShowtimeByCinemaItem> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    public void cleanUp() {

    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            if (holder instanceof HeaderHolder) {
                HeaderMovieBinding headerViewHolder = ((HeaderHolder) holder).getBinding();

            } else if (holder instanceof TheaterHolder) {
                RecyclerViewCinemaTheaterBinding viewCinemaTheaterBinding = ((TheaterHolder) holder).getBinding();
                // Empties the tag and session containers so children added while the row was bound
                // don't carry over to the next showtime bound into this holder.
                viewCinemaTheaterBinding.flTag.removeAllViews();
                for (int i = 0; i < viewCinemaTheaterBinding.flTag.getChildCount(); i++) {
                    viewCinemaTheaterBinding.flTag.getChildAt(i).setOnClickListener(null);
                }
                viewCinemaTheaterBinding.flSession.removeAllViews();
            }

        }
        super.onViewRecycled(holder);
    }

    /**
     * Keeps the generated binding so bind and recycle can reach the row's views and variables
     * directly.
     */
    private static class HeaderHolder extends RecyclerView.ViewHolder {
        private HeaderMovieBinding binding;

        HeaderHolder(HeaderMovieBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public HeaderMovieBinding getBinding() {
            return binding;
        }
    }

    /**
     * Same pattern as HeaderHolder, for the theater row layout.
     */
    private static class TheaterHolder extends RecyclerView.ViewHolder {
        private RecyclerViewCinemaTheaterBinding binding;

        public TheaterHolder(RecyclerViewCinemaTheaterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewCinemaTheaterBinding getBinding() {
            return binding;
        }
    }
}
