/*
 * Tells DiffUtil how two snapshots of the coming-soon list differ, so a RecyclerView adapter
 * updates only changed rows. Rows match when getType is equal and, for ComingSoonItem and
 * ComingSoonHeader, their keys are equal; contents match when equals holds. Rows of any other
 * subclass always compare as different, and a null list counts as empty for the size methods.
 */
package com.aldano.sf.util;

import androidx.recyclerview.widget.DiffUtil;

import com.aldano.sf.model.BaseComingSoonItem;
import com.aldano.sf.model.ComingSoonHeader;
import com.aldano.sf.model.ComingSoonItem;

import java.util.List;

public class ComingSoonListDiffCallback extends DiffUtil.Callback {
    private List<BaseComingSoonItem> oldList;
    private List<BaseComingSoonItem> newList;

    public ComingSoonListDiffCallback(List<BaseComingSoonItem> oldList, List<BaseComingSoonItem> newList) {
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
        // Positions past the end return false instead of throwing IndexOutOfBoundsException.
        if (oldItemPosition > oldList.size() -1 ) {
            return false;
        }
        if (newItemPosition > newList.size() -1 ) {
            return false;
        }

        BaseComingSoonItem oldItem = oldList.get(oldItemPosition);
        BaseComingSoonItem newItem = newList.get(newItemPosition);

        if(oldItem.getType() != newItem.getType()){
            return false;
        }

        boolean result = false;
        // Only newItem is checked with instanceof; the cast of oldItem relies on equal getType
        // values meaning the same class.
        if (newItem instanceof ComingSoonItem) {
            ComingSoonItem oldMovieSchedule = (ComingSoonItem) oldItem;
            ComingSoonItem newMovieSchedule = (ComingSoonItem) newItem;


            // Key equality alone marks the same row, so a movie whose other fields changed is
            // reported as changed rather than removed and re-added.
            result = oldMovieSchedule.getKey().equals(newMovieSchedule.getKey());
        }else if(newItem instanceof ComingSoonHeader){
            ComingSoonHeader oldHeader = (ComingSoonHeader) oldItem;
            ComingSoonHeader newHeader = (ComingSoonHeader) newItem;
            result = oldHeader.getKey().equals(newHeader.getKey());
        }
        return result;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition > oldList.size() -1 ) {
            return false;
        }
        if (newItemPosition > newList.size() -1 ) {
            return false;
        }

        BaseComingSoonItem oldItem = oldList.get(oldItemPosition);
        BaseComingSoonItem newItem = newList.get(newItemPosition);

        if(oldItem.getType() != newItem.getType()){
            return false;
        }

        boolean result = false;
        if (newItem instanceof ComingSoonItem) {
            ComingSoonItem oldMovieSchedule = (ComingSoonItem) oldItem;
            ComingSoonItem newMovieSchedule = (ComingSoonItem) newItem;


            // DiffUtil asks this only for pairs areItemsTheSame already matched; false here makes
            // the row rebind.
            result = oldMovieSchedule.equals(newMovieSchedule);
        }else if(newItem instanceof ComingSoonHeader){
            ComingSoonHeader oldHeader = (ComingSoonHeader) oldItem;
            ComingSoonHeader newHeader = (ComingSoonHeader) newItem;
            result = oldHeader.equals(newHeader);
        }
        return result;
    }
}
