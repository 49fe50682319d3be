/*
 * Feeds a list of coming-soon entries into a RecyclerView; each entry is either a section header
 * or a movie item. An entry's getType() sets its view type, and the view type chooses which
 * data-binding layout onCreateViewHolder inflates. The resulting holder class then tells
 * onBindViewHolder which model subclass to cast the entry to. The list is replaced by
 * setComingSoonList without any notify call, so the owner must dispatch change events afterwards.
 */
package com.aldano.sf.ui.main.mainscreen.comingsoon;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.aldano.sf.databinding.RecyclerViewComingSoonHeaderBinding;
import com.aldano.sf.databinding.RecyclerViewComingSoonItemBinding;
import com.aldano.sf.model.BaseComingSoonItem;
import com.aldano.sf.model.ComingSoonHeader;
import com.aldano.sf.model.ComingSoonItem;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ComingSoonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private static final String TAG = ComingSoonAdapter.class.getSimpleName();

    /**
     * Starts empty and is swapped by setComingSoonList; getComingSoonList returns this same
     * reference, not a copy.
     */
    private List<BaseComingSoonItem> itemList;
    private ComingSoonView view;
    /**
     * Used only to cancel poster loads when an item row is recycled.
     */
    private RequestManager glide;

    @Override
    public int getItemViewType(int position)
    {
        // Out-of-range positions report -1, which matches neither the header nor the item case in
        // onCreateViewHolder or in the fragment's span lookup.
        if (position >= 0 && position < itemList.size())
        {
            return itemList.get(position).getType();
        }

        return -1;
    }

    /**
     * The list starts empty, so getItemCount is 0 until a list is set.
     */
    ComingSoonAdapter(ComingSoonView view, RequestManager glide)
    {
        Timber.tag(TAG);

        this.view = view;
        this.itemList = new ArrayList<>();
        this.glide = glide;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        Timber.d("onCreateViewHolder");

        RecyclerView.ViewHolder holder = null;

        // 0 inflates the header layout and 1 the movie-item layout, the same values
        // getItemViewType returns.
        switch (viewType)
        {
            case 0: // Type Header
                holder = new ComingSoonHeaderHolder(
                        RecyclerViewComingSoonHeaderBinding.inflate
                                (LayoutInflater.from(parent.getContext()), parent, false));
                break;
            case 1: // Type Item
                holder = new ComingSoonItemHolder(
                        RecyclerViewComingSoonItemBinding.inflate
                                (LayoutInflater.from(parent.getContext()), parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        BaseComingSoonItem obj = itemList.get(position);

        // The holder class stands in for the view type, so the cast of obj relies on type 1
        // entries being ComingSoonItem and type 0 entries being ComingSoonHeader; any other
        // pairing throws ClassCastException.
        if (holder instanceof ComingSoonItemHolder)
        {
            ComingSoonItem item = (ComingSoonItem) obj;
            RecyclerViewComingSoonItemBinding binding =
                    ((ComingSoonItemHolder) holder).getBinding();
            binding.setKey(item.getKey());
            binding.setItem(item.getApiData());
            // The row's poster, shadow and ribbon views are bound as variables; they are the same
            // kinds of views that ComingSoonView.onMovieClicked receives for its shared-element
            // transition.
            binding.setPosterView(binding.ivPoster);
            binding.setPosterShadowView(binding.ivPosterShadow);
            binding.setBaseView(view);
            binding.setRibbonView(binding.vRibbon);
            binding.setRibbonTextView(binding.tvRibbon);

            // Applies the bindings now rather than on the next frame, so the ribbon visibility
            // logged below already reflects this movie.
            binding.executePendingBindings();

            Timber.d("ComingSoonItem"
                            + " Advance: " + item.getApiData().getIs_advance_ticket()
                            + " ribbon: " + item.getApiData().getIs_ribbon()
                            + " isVisible: " + ((binding.vRibbon.getVisibility() == View.VISIBLE) ? "visible" : "gone")
            );
        }
        else if (holder instanceof ComingSoonHeaderHolder)
        {
            ComingSoonHeader header = (ComingSoonHeader) obj;
            ((ComingSoonHeaderHolder) holder).getBinding().setKey(header.getKey());
        }
    }

    @Override
    public int getItemCount()
    {
        return itemList.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder)
    {
        if (holder != null)
        {
            if (holder instanceof ComingSoonItemHolder)
            {
                RecyclerViewComingSoonItemBinding binding = ((ComingSoonItemHolder) holder).getBinding();
                // The clear is skipped once the activity is gone or finishing; otherwise it
                // cancels the poster's pending load so a reused row does not keep the previous
                // movie's image.
                if (view.getActivity() != null && !view.getActivity().isFinishing())
                {
                    glide.clear(binding.ivPoster);
                }
            }
        }

        super.onViewRecycled(holder);
    }

    public List<BaseComingSoonItem> getComingSoonList()
    {
        return itemList;
    }

    /**
     * Only swaps the reference, so the caller must dispatch the updates, as setNewComingSoonList
     * does with DiffUtil.
     */
    public void setComingSoonList(List<BaseComingSoonItem> comingSoonList)
    {
        this.itemList = comingSoonList;
    }

    /**
     * Keeps the inflated header binding so binding a header only needs to set its key.
     */
    private static class ComingSoonHeaderHolder extends RecyclerView.ViewHolder
    {
        private RecyclerViewComingSoonHeaderBinding binding;

        public ComingSoonHeaderHolder(RecyclerViewComingSoonHeaderBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewComingSoonHeaderBinding getBinding()
        {
            return binding;
        }
    }

    /**
     * Keeps the item binding so onBindViewHolder and onViewRecycled can reach its variables and
     * the poster view.
     */
    private static class ComingSoonItemHolder extends RecyclerView.ViewHolder
    {
        private RecyclerViewComingSoonItemBinding binding;

        public ComingSoonItemHolder(RecyclerViewComingSoonItemBinding binding)
        {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecyclerViewComingSoonItemBinding getBinding()
        {
            return binding;
        }
    }
}
