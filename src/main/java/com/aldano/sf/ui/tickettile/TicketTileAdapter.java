/*
 * Feeds a list of tickets to a RecyclerView as data-bound tiles. Each holder wraps a generated
 * binding. On bind, the ticket and the owning tile view are set as that binding's variables. When
 * a holder is recycled, its poster load is cleared through Glide, and cleanUp drops both the view
 * reference and the list.
 */
package com.aldano.sf.ui.tickettile;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.aldano.sf.databinding.RecyclerViewTicketItemBinding;
import com.aldano.sf.model.Ticket;

import java.util.ArrayList;
import java.util.List;

public class TicketTileAdapter extends RecyclerView.Adapter<TicketTileAdapter.TicketItemHolder> {

    private TicketTileView baseView;

    private List<Ticket> itemList = new ArrayList<>();

    public static class TicketItemHolder extends RecyclerView.ViewHolder {
        private RecyclerViewTicketItemBinding binding;

        public TicketItemHolder(RecyclerViewTicketItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewTicketItemBinding getBinding() {
            return binding;
        }
    }

    public TicketTileAdapter(TicketTileView baseView) {
        this.baseView = baseView;
    }

    @Override
    public TicketItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView adds the item view to the list itself.
        RecyclerViewTicketItemBinding binding = RecyclerViewTicketItemBinding.inflate(inflater, parent, false);
        return new TicketItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(TicketItemHolder holder, int position) {
        final Ticket ticket = itemList.get(position);
        holder.getBinding().setTicket(ticket);
        holder.getBinding().setBaseView(baseView);
        // Applies the bindings now rather than on the next frame, so a reused holder does not
        // briefly show the previous ticket.
        holder.getBinding().executePendingBindings();

    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onViewRecycled(TicketItemHolder holder) {
        if(baseView != null) {
            Glide.with(holder.getBinding().ivPoster).clear(holder.getBinding().ivPoster);
        }
        super.onViewRecycled(holder);
    }

    public void cleanUp() {
        baseView = null;
        itemList.clear();
        itemList = null;
    }


    public List<Ticket> getItemList() {
        return itemList;
    }

    /**
     * Keeps the given list object itself, not a copy, and notifies nothing; the fragment's
     * setNewList follows this with notifyDataSetChanged.
     */
    public void setItemList(List<Ticket> itemList) {
        this.itemList = itemList;
    }
}
