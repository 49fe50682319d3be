/*
 * DiffUtil callback that compares two lists of now-showing rows so a RecyclerView updates only the
 * rows that differ. Rows match when their getType values agree: movie items also need equal keys,
 * while headers and KBank rows match by type alone. Content equality uses equals for items and the
 * gallery lists for headers, and is always true for KBank rows. Null lists count as empty.
 */
package com.aldano.sf.util;

import androidx.recyclerview.widget.DiffUtil;

import com.aldano.sf.model.BaseNowShowingItem;
import com.aldano.sf.model.NowShowingHeader;
import com.aldano.sf.model.NowShowingItem;
import com.aldano.sf.model.NowShowingKBank;

import java.util.List;

public class NowshowingListDiffCallback extends DiffUtil.Callback {
    private List<BaseNowShowingItem> oldList;
    private List<BaseNowShowingItem> newList;

    public NowshowingListDiffCallback(List<BaseNowShowingItem> oldList, List<BaseNowShowingItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // An out-of-range position counts as no match rather than throwing.
        if (oldItemPosition > oldList.size()-1)
            return false;
        if (newItemPosition> newList.size()-1)
            return false;

        BaseNowShowingItem oi = oldList.get(oldItemPosition);
        BaseNowShowingItem ni = newList.get(newItemPosition);

        // The casts on oi assume that an equal type means the same class; a type match with any
        // other class yields false.
        if (oi.getType() == ni.getType()) {
            if (ni instanceof NowShowingItem) {
                return ((NowShowingItem) oi).getKey().equals(((NowShowingItem) ni).getKey());
            } else if (ni instanceof NowShowingHeader || ni instanceof NowShowingKBank) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition > oldList.size()-1)
            return false;
        if (newItemPosition> newList.size()-1)
            return false;

        BaseNowShowingItem oi = oldList.get(oldItemPosition);
        BaseNowShowingItem ni = newList.get(newItemPosition);

        if (oi.getType() == ni.getType()) {
            if (ni instanceof NowShowingItem) {
                return ((NowShowingItem) oi).equals((NowShowingItem)ni);
            } else if (ni instanceof NowShowingHeader) {
                // Headers count as unchanged exactly when their gallery item lists are equal.
                return ((NowShowingHeader) oi).getGalleryItems().equals(((NowShowingHeader) ni).getGalleryItems());
            } else if (ni instanceof NowShowingKBank) {
                return true;
            }
        }
        return false;
    }
}
