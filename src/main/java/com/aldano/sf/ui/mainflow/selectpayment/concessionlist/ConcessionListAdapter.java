/*
 * Binds concession models to data-binding rows in a RecyclerView. The owning activity replaces the
 * list through setItemList and reads it through getItemList. It also changes quantities on the
 * same model objects and then notifies the adapter. Each row receives its model, the session mode
 * and the view, so the row layout can reach the view's callbacks; cleanup breaks these links when
 * the screen is destroyed.
 */
package com.aldano.sf.ui.mainflow.selectpayment.concessionlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldano.sf.databinding.RecyclerViewConcessionItemBinding;
import com.aldano.sf.model.ConcessionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple class to add ConcessionModel view to the ConcessionList
 */
public class ConcessionListAdapter extends RecyclerView.Adapter<ConcessionListAdapter.ConcessionItemHolder> {

    private ConcessionListView baseView;

    /**
     * getItemList returns this list itself and setItemList stores the given list without copying,
     * so the activity and adapter share one list.
     */
    private List<ConcessionModel> itemList = new ArrayList<>();
    private int sessionMode;

    public ConcessionListAdapter(ConcessionListView concessionListView, int sessionMode) {
        this.baseView = concessionListView;
        this.sessionMode = sessionMode;
    }

    @Override
    public ConcessionItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerViewConcessionItemBinding binding = RecyclerViewConcessionItemBinding.inflate(layoutInflater, parent, false);
        return new ConcessionItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(ConcessionItemHolder holder, int position) {
        ConcessionModel model = itemList.get(position);
        holder.getBinding().setItem(model);
        holder.getBinding().setSessionMode(sessionMode);
        holder.getBinding().setBaseView(baseView);
        // Executes the bindings immediately, so a recycled row shows the new item's values in the
        // current frame rather than on the next binding pass.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // itemList is null after cleanup, which makes the count 0.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public void onViewRecycled(ConcessionItemHolder holder) {
        // Clears any Glide request on the row image so a recycled row does not receive an earlier
        // item's image; this is skipped once cleanup has set baseView to null.
        if (baseView != null) {
            Glide.with(holder.getBinding().ivImage).clear(holder.getBinding().ivImage);
        }
        super.onViewRecycled(holder);
    }

    /**
     * After this call getItemList returns null, so the adapter must not be reused; the activity
     * detaches it right afterwards.
     */
    public void cleanup() {
        baseView = null;
        itemList.clear();
        itemList = null;
    }

    public static class ConcessionItemHolder extends RecyclerView.ViewHolder {
        private RecyclerViewConcessionItemBinding binding;

        public ConcessionItemHolder(RecyclerViewConcessionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewConcessionItemBinding getBinding() {
            return binding;
        }

    }

    public List<ConcessionModel> getItemList() {
        return itemList;
    }

    public void setItemList(List<ConcessionModel> newItemList) {
        this.itemList = newItemList;
    }

}
