/*
 * Tells DiffUtil how two snapshots of concession items differ, so the list adapter gets targeted
 * insert, remove, move and change notifications instead of a full refresh. Items count as the same
 * entry when their ids are equal; a same-id item whose model is not equal is reported as changed.
 */
package com.aldano.sf.ui.mainflow.selectpayment.concessionlist;

import androidx.recyclerview.widget.DiffUtil;

import com.aldano.sf.model.ConcessionModel;

import java.util.List;

/**
 * Diff Util callback
 */
public class ConcessionItemDiffCallback extends DiffUtil.Callback {

    /**
     * Either list may be null; the size methods then report 0, so DiffUtil sees an empty side.
     */
    private List<ConcessionModel> oldList;
    private List<ConcessionModel> newList;

    public ConcessionItemDiffCallback(List<ConcessionModel> oldList, List<ConcessionModel> newList) {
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
        // Positions past the last index answer false instead of throwing; with an old list of 3
        // items, position 3 is greater than 2 and returns false.
        if(oldItemPosition > oldList.size()-1)
            return false;

        if(newItemPosition > newList.size()-1)
            return false;

        // Identity is the id alone, compared with equals, so getId() of the old item must not
        // return null.
        return this.oldList.get(oldItemPosition).getId().equals(this.newList.get(newItemPosition).getId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if(oldItemPosition > oldList.size()-1)
            return false;

        if(newItemPosition > newList.size()-1)
            return false;

        // Uses the model's own equals, so which field changes make a row rebind depends on how
        // ConcessionModel defines equality.
        return this.oldList.get(oldItemPosition).equals(this.newList.get(newItemPosition));
    }
}
