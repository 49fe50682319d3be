/*
 * Tells DiffUtil how two snapshots of a mixed list of header and theater rows relate, so a
 * RecyclerView can animate changes instead of rebinding everything. Rows with different getType
 * never match. Headers count as the same row when their keys are equal. Theater rows count as the
 * same row when the movie key and the name of the "theater" tag both match. Whether matched rows
 * need rebinding is decided by the models' own equals.
 */
package com.aldano.sf.util;

import androidx.recyclerview.widget.DiffUtil;

import com.aldano.sf.model.BaseShowtimeByCinemaItem;
import com.aldano.sf.model.ShowtimeByCinemaHeader;
import com.aldano.sf.model.ShowtimeByCinemaTheater;
import com.aldano.sf.model.TagApi;

import java.util.List;

public class ShowtimeByCinemaListDiffCallback extends DiffUtil.Callback {
    private List<BaseShowtimeByCinemaItem> oldList;
    private List<BaseShowtimeByCinemaItem> newList;

    public ShowtimeByCinemaListDiffCallback(List<BaseShowtimeByCinemaItem> oldList, List<BaseShowtimeByCinemaItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list is treated as empty, so DiffUtil asks for no positions in it.
        return oldList != null ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newList != null ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Positions past the end return false rather than throwing.
        if (oldItemPosition > oldList.size() - 1) return false;
        if (newItemPosition > newList.size() - 1) return false;

        BaseShowtimeByCinemaItem newBaseItem = newList.get(newItemPosition);
        BaseShowtimeByCinemaItem oldBaseItem = oldList.get(oldItemPosition);

        // The old item is cast based only on the new item's class, so this type check must come
        // first.
        if (oldBaseItem.getType() != newBaseItem.getType()) return false;

        if (newBaseItem instanceof ShowtimeByCinemaHeader) {
            ShowtimeByCinemaHeader oldHeader = (ShowtimeByCinemaHeader) oldBaseItem;
            ShowtimeByCinemaHeader newHeader = (ShowtimeByCinemaHeader) newBaseItem;

            return oldHeader.getKey().equals(newHeader.getKey());
        }

        if (newBaseItem instanceof ShowtimeByCinemaTheater) {
            ShowtimeByCinemaTheater oldTheater = (ShowtimeByCinemaTheater) oldBaseItem;
            ShowtimeByCinemaTheater newTheater = (ShowtimeByCinemaTheater) newBaseItem;

            TagApi oldTag = oldTheater.getShowtimeApi().getTags().get("theater");
            TagApi newTag = newTheater.getShowtimeApi().getTags().get("theater");
            // A missing tag or tag name on either side makes the rows differ, so DiffUtil treats
            // them as a removal plus an insertion rather than a change.
            boolean equalName = oldTag != null && newTag != null && oldTag.getName() != null && newTag.getName() != null && oldTag.getName().equals(newTag.getName());

            return oldTheater.getMovieApi().getKey().equals(newTheater.getMovieApi().getKey()) && equalName;
        }

        // Item kinds other than header and theater never match.
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (oldItemPosition > oldList.size() - 1) return false;
        if (newItemPosition > newList.size() - 1) return false;

        BaseShowtimeByCinemaItem newBaseItem = newList.get(newItemPosition);
        BaseShowtimeByCinemaItem oldBaseItem = oldList.get(oldItemPosition);


        if (oldBaseItem.getType() != newBaseItem.getType()) return false;

        if (newBaseItem instanceof ShowtimeByCinemaHeader) {
            ShowtimeByCinemaHeader oldHeader = (ShowtimeByCinemaHeader) oldBaseItem;
            ShowtimeByCinemaHeader newHeader = (ShowtimeByCinemaHeader) newBaseItem;

            // A false result here makes DiffUtil report a change for a row it already matched by
            // key.
            return oldHeader.equals(newHeader);
        }

        if (newBaseItem instanceof ShowtimeByCinemaTheater) {
            ShowtimeByCinemaTheater oldTheater = (ShowtimeByCinemaTheater) oldBaseItem;
            ShowtimeByCinemaTheater newTheater = (ShowtimeByCinemaTheater) newBaseItem;

            return oldTheater.equals(newTheater);
        }

        return false;
    }
}
