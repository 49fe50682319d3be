/*
 * Binds a mixed list of BaseCinemaListItem rows to six view types: cinema items, headers, a find
 * box, theaters, a favorite placeholder and a location placeholder. getItemViewType turns each
 * item's type into an int; onCreateViewHolder inflates the matching data-binding layout; and
 * onBindViewHolder chooses by holder class, casts the item to the subclass that type implies and
 * fills the binding. Click and input handling is delegated to the CollapsibleFavoriteInterface
 * passed into each binding. The item and suggestion lists are set from outside, and only
 * setSuggestList notifies RecyclerView itself. Recycling clears the header image load and the
 * theater containers.
 */
package com.aldano.sf.ui.main.mainscreen.cinema.cinemalist;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.aldano.sf.R;
import com.aldano.sf.databinding.RecyclerViewCinemaFindBinding;
import com.aldano.sf.databinding.RecyclerViewCinemaHeaderBinding;
import com.aldano.sf.databinding.RecyclerViewCinemaItemBinding;
import com.aldano.sf.databinding.RecyclerViewCinemaItemFavoriteHolderBinding;
import com.aldano.sf.databinding.RecyclerViewCinemaItemLocationHolderBinding;
import com.aldano.sf.databinding.RecyclerViewCinemaTheaterBinding;
import com.aldano.sf.model.BaseCinemaListItem;
import com.aldano.sf.model.CinemaFind;
import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.CinemaItemLocationHolder;
import com.aldano.sf.model.CinemaListItemType;
import com.aldano.sf.model.CinemaTheater;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.CollapsibleFavoriteInterface;
import com.aldano.sf.util.FontUtil;
import com.aldano.sf.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class CinemaListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = CinemaListAdapter.class.getSimpleName();

    /**
     * Starts empty so getItemCount returns 0 before setItemList; setting it to null makes
     * getItemCount and getItemViewType throw NullPointerException.
     */
    private List<BaseCinemaListItem> itemList = new ArrayList<>();
    /**
     * Null until setSuggestList; read only when the find row binds.
     */
    private List<String> suggestList;
    private CollapsibleFavoriteInterface baseView;
    /**
     * Fixed at construction and read only when ITEM rows are inflated.
     */
    private boolean isShowtime;
    /**
     * Used only in onViewRecycled to clear the header's image.
     */
    private RequestManager glide;

    public CinemaListAdapter(CollapsibleFavoriteInterface baseView, boolean isShowtime, RequestManager glide) {
        this.baseView = baseView;
        this.isShowtime = isShowtime;
        this.glide = glide;
    }

    @Override
    public int getItemViewType(int position) {
        // The int must match one of the branches in onCreateViewHolder; an unmatched value reaches
        // its final return null.
        return itemList.get(position).getItemType().getValue();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CinemaListItemType.ITEM.getValue()) {
            RecyclerViewCinemaItemBinding binding = RecyclerViewCinemaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Showtime styling is applied once at inflation; onBindViewHolder never resets these
            // properties, so they persist as the holder is rebound.
            if (isShowtime) {
                binding.clItem.setBackgroundColor(Color.parseColor("#e0e5f2"));
                binding.tvName.setTypeface(FontUtil.getBold(parent.getContext()));
                binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
                binding.tvName.setTextColor(ResourcesCompat.getColor(parent.getResources(), R.color.blue_common, null));
                binding.vLine.setVisibility(View.GONE);
            }
            return new CinemaItemHolder(binding);
        } else if (viewType == CinemaListItemType.HEADER.getValue()) {
            RecyclerViewCinemaHeaderBinding binding = RecyclerViewCinemaHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CinemaHeaderHolder(binding);
        } else if (viewType == CinemaListItemType.FIND.getValue()) {
            RecyclerViewCinemaFindBinding binding = RecyclerViewCinemaFindBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CinemaFindHolder(binding);
        } else if (viewType == CinemaListItemType.THEATER.getValue()) {
            RecyclerViewCinemaTheaterBinding binding = RecyclerViewCinemaTheaterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CinemaTheaterHolder(binding);
        } else if (viewType == CinemaListItemType.ITEM_FAVORITE_HOLDER.getValue()) {
            RecyclerViewCinemaItemFavoriteHolderBinding binding = RecyclerViewCinemaItemFavoriteHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CinemaItemFavoriteHolderHolder(binding);
        } else if (viewType == CinemaListItemType.ITEM_LOCATION_HOLDER.getValue()) {
            RecyclerViewCinemaItemLocationHolderBinding binding = RecyclerViewCinemaItemLocationHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CinemaItemLocationHolderHolder(binding);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, final int position) {
        BaseCinemaListItem baseModel = itemList.get(position);
        // The model casts assume the item at this position is the subclass its type names, for
        // example ITEM with CinemaItem; a mismatch throws ClassCastException.
        if (baseHolder instanceof CinemaItemHolder) {
            CinemaItem model = (CinemaItem) baseModel;
            CinemaItemHolder holder = (CinemaItemHolder) baseHolder;
            RecyclerViewCinemaItemBinding viewBinding = holder.getBinding();
            viewBinding.setItem(model);
            viewBinding.setBaseView(baseView);
            // The views themselves are handed to the binding so layout expressions can pass them
            // to baseView handlers.
            viewBinding.setNameView(viewBinding.tvName);
            viewBinding.setIconView(viewBinding.ivIcon);
            // Applies pending bindings now rather than on the next frame, so the row is laid out
            // with this position's data.
            viewBinding.executePendingBindings();
        } else if (baseHolder instanceof CinemaHeaderHolder) {
            CinemaHeader model = (CinemaHeader) baseModel;
            CinemaHeaderHolder holder = (CinemaHeaderHolder) baseHolder;
            RecyclerViewCinemaHeaderBinding viewBinding = holder.getBinding();
            viewBinding.setHeader(model);
            viewBinding.setArrow(viewBinding.ivArrow);
            viewBinding.setBaseView(baseView);
            viewBinding.executePendingBindings();
        } else if (baseHolder instanceof CinemaFindHolder) {
            CinemaFindHolder holder = (CinemaFindHolder) baseHolder;
            RecyclerViewCinemaFindBinding viewBinding = holder.getBinding();
            viewBinding.setBaseView(baseView);
            viewBinding.setEditTextView(viewBinding.etFind);
            // The hint is recomputed on every bind, so a rebind after a language change picks up
            // the new text.
            viewBinding.tvHint.setText(LanguageUtil.getStringLanguage(viewBinding.tvHint.getContext(), new StringLanguage(viewBinding.tvHint.getResources().getStringArray(R.array.place_holder_find))));
            CinemaFind model = (CinemaFind) baseModel;
            viewBinding.setModel(model);
            viewBinding.executePendingBindings();
            // An adapter is installed only for a non-empty list; a null or empty list leaves any
            // earlier ArrayAdapter on the field.
            if (this.suggestList != null && this.suggestList.size() > 0) {
                viewBinding.etFind.setAdapter(new ArrayAdapter<String>(viewBinding.etFind.getContext(), R.layout.select_dialog_item, this.suggestList));
            }
        } else if (baseHolder instanceof CinemaTheaterHolder) {
            CinemaTheater model = (CinemaTheater) baseModel;
            CinemaTheaterHolder holder = (CinemaTheaterHolder) baseHolder;
            RecyclerViewCinemaTheaterBinding viewBinding = holder.getBinding();
            viewBinding.setModel(model.getShowtime());
            viewBinding.setBaseView(baseView);
            viewBinding.setCinemaName(model.getCinemaName());
            viewBinding.setMode(-1);
            viewBinding.executePendingBindings();
        } else if (baseHolder instanceof CinemaItemFavoriteHolderHolder) {
            // The favorite placeholder has no model binding; only its two captions are set for the
            // current language.
            CinemaItemFavoriteHolderHolder holder = (CinemaItemFavoriteHolderHolder) baseHolder;
            RecyclerViewCinemaItemFavoriteHolderBinding viewBinding = holder.getBinding();
            LanguageUtil.setTextLanguageResource(viewBinding.tvTap, R.array.holder_favorite_tap);
            LanguageUtil.setTextLanguageResource(viewBinding.tvText, R.array.holder_favorite_text);
        } else if (baseHolder instanceof CinemaItemLocationHolderHolder) {
            CinemaItemLocationHolder model = (CinemaItemLocationHolder) baseModel;
            CinemaItemLocationHolderHolder holder = (CinemaItemLocationHolderHolder) baseHolder;
            RecyclerViewCinemaItemLocationHolderBinding viewBinding = holder.getBinding();
            viewBinding.setItem(model);
            viewBinding.setBaseView(baseView);
            viewBinding.executePendingBindings();
            // Set after the pending bindings run, so this text is what remains on tvText.
            LanguageUtil.setTextLanguageResource(viewBinding.tvText, R.array.holder_location_text);
        }
    }

    /**
     * Each holder keeps its binding so binding and recycling reach child views without lookups;
     * the six holder classes differ only in binding type.
     */
    private static class CinemaItemHolder extends RecyclerView.ViewHolder {
        private RecyclerViewCinemaItemBinding binding;

        CinemaItemHolder(RecyclerViewCinemaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewCinemaItemBinding getBinding() {
            return binding;
        }
    }

    private static class CinemaHeaderHolder extends RecyclerView.ViewHolder {
        private RecyclerViewCinemaHeaderBinding binding;

        CinemaHeaderHolder(RecyclerViewCinemaHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewCinemaHeaderBinding getBinding() {
            return binding;
        }
    }

    private static class CinemaFindHolder extends RecyclerView.ViewHolder {
        private RecyclerViewCinemaFindBinding binding;

        CinemaFindHolder(RecyclerViewCinemaFindBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewCinemaFindBinding getBinding() {
            return binding;
        }
    }

    private static class CinemaTheaterHolder extends RecyclerView.ViewHolder {
        private RecyclerViewCinemaTheaterBinding binding;

        CinemaTheaterHolder(RecyclerViewCinemaTheaterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewCinemaTheaterBinding getBinding() {
            return binding;
        }
    }

    private static class CinemaItemFavoriteHolderHolder extends RecyclerView.ViewHolder {
        private RecyclerViewCinemaItemFavoriteHolderBinding binding;

        public CinemaItemFavoriteHolderHolder(RecyclerViewCinemaItemFavoriteHolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewCinemaItemFavoriteHolderBinding getBinding() {
            return binding;
        }
    }

    private static class CinemaItemLocationHolderHolder extends RecyclerView.ViewHolder {
        private RecyclerViewCinemaItemLocationHolderBinding binding;

        public CinemaItemLocationHolderHolder(RecyclerViewCinemaItemLocationHolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewCinemaItemLocationHolderBinding getBinding() {
            return binding;
        }
    }


    /**
     * Returns the live list; changes made through it show only after the caller notifies the
     * adapter.
     */
    public List<BaseCinemaListItem> getItemList() {
        return itemList;
    }

    /**
     * Swaps the reference without any notify call, so the caller must notify RecyclerView
     * afterwards.
     */
    public void setItemList(List<BaseCinemaListItem> itemList) {
        this.itemList = itemList;
    }


    public void setSuggestList(List<String> suggestList) {
        this.suggestList = suggestList;
        // Only refreshes row 0, and only when it is a CinemaFind; a find row at any other position
        // is not rebound by this method.
        if (itemList != null && itemList.size() > 0 && itemList.get(0) != null && itemList.get(0) instanceof CinemaFind) {
            // Rebinds the find row so onBindViewHolder attaches the new suggestions to its text
            // field.
            this.notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder baseHolder) {
        if (baseHolder != null) {
            if (baseHolder instanceof CinemaItemHolder) {
                CinemaItemHolder holder = (CinemaItemHolder) baseHolder;
                RecyclerViewCinemaItemBinding viewBinding = holder.getBinding();
            } else if (baseHolder instanceof CinemaHeaderHolder) {
                CinemaHeaderHolder holder = (CinemaHeaderHolder) baseHolder;
                RecyclerViewCinemaHeaderBinding viewBinding = holder.getBinding();
                // Cancels any pending load into ivSystem and releases its image, so a reused
                // header doesn't show the previous system's picture.
                glide.clear(viewBinding.ivSystem);
            } else if (baseHolder instanceof CinemaFindHolder) {
                CinemaFindHolder holder = (CinemaFindHolder) baseHolder;
                RecyclerViewCinemaFindBinding viewBinding = holder.getBinding();
            } else if (baseHolder instanceof CinemaTheaterHolder) {
                CinemaTheaterHolder holder = (CinemaTheaterHolder) baseHolder;
                RecyclerViewCinemaTheaterBinding viewBinding = holder.getBinding();
                // Theater rows get tag and session views added at bind time; removing them here
                // lets the next bind start with empty containers.
                viewBinding.flTag.removeAllViews();
                for (int i =0; i < viewBinding.flTag.getChildCount(); i ++) {
                    viewBinding.flTag.getChildAt(i).setOnClickListener(null);
                }
                viewBinding.flSession.removeAllViews();
            }
        }

        super.onViewRecycled(baseHolder);
    }

    public void cleanUp() {
    }
}
