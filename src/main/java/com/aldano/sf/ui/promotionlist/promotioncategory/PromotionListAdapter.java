/*
 * Binds each PromotionApi to an inflated item layout and passes the PromotionCategoryView along so
 * the item can report taps. The list starts empty, and setItemList swaps it without notifying, so
 * callers must notify or dispatch a diff afterwards.
 */
package com.aldano.sf.ui.promotionlist.promotioncategory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldano.sf.databinding.RecyclerViewPromotionItemBinding;
import com.aldano.sf.model.PromotionApi;

import java.util.ArrayList;
import java.util.List;

public class PromotionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = PromotionListAdapter.class.getSimpleName();

    private PromotionCategoryView baseView;
    /**
     * Held by reference, not copied, so after setItemList the owner and the adapter share one list
     * object.
     */
    private List<PromotionApi> itemList;

    public PromotionListAdapter(PromotionCategoryView view) {
        this.baseView = view;
        this.itemList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromotionItemHolder(RecyclerViewPromotionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PromotionApi api = itemList.get(position);
        // Every holder comes from onCreateViewHolder, so the cast holds. Pending bindings run at
        // once, so the item is filled before it is drawn rather than on a later frame.
        RecyclerViewPromotionItemBinding binding = ((PromotionItemHolder) holder).getBinding();
        binding.setBaseView(baseView);
        binding.setModel(api);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder != null) {
            RecyclerViewPromotionItemBinding binding = ((PromotionItemHolder) holder).getBinding();
            // Stops any Glide load into the poster and clears its image, so a recycled holder
            // neither shows nor receives the previous item's picture.
            Glide.with(binding.ivPoster).clear(binding.ivPoster);
        }
        super.onViewRecycled(holder);
    }

    public List<PromotionApi> getItemList() {
        return itemList;
    }

    public void setItemList(List<PromotionApi> itemList) {
        this.itemList = itemList;
    }

    private static class PromotionItemHolder extends RecyclerView.ViewHolder {
        private RecyclerViewPromotionItemBinding binding;

        public PromotionItemHolder(RecyclerViewPromotionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewPromotionItemBinding getBinding() {
            return binding;
        }
    }
}
