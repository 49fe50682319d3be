/*
 * Compares an old and a new list of event-movie rows for RecyclerView's DiffUtil, which asks for
 * both sizes and then calls the two comparison methods with positions inside those sizes. Movie
 * items match by key and headers by name, and a row of any other class never matches. A null list
 * counts as empty.
 */
package com.aldano.sf.util;

import androidx.recyclerview.widget.DiffUtil;

import com.aldano.sf.model.BaseEventMovieItem;
import com.aldano.sf.model.EventMovieHeader;
import com.aldano.sf.model.EventMovieItem;

import java.util.List;

public class EventMovieListDiffCallback extends DiffUtil.Callback {
  private List<BaseEventMovieItem> newList;
  private List<BaseEventMovieItem> oldList;

  public EventMovieListDiffCallback(List<BaseEventMovieItem> oldList, List<BaseEventMovieItem> newList) {
    this.oldList = oldList;
    this.newList = newList;
  }

  @Override public int getOldListSize() {
    // A null list reports size 0, so DiffUtil never asks about positions in it.
    return oldList != null ? oldList.size() : 0;
  }

  @Override public int getNewListSize() {
    return newList != null ? newList.size() : 0;
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    // Positions past the end of either list answer false instead of throwing.
    if (oldItemPosition > (oldList.size() - 1)) return false;
    if (newItemPosition > (newList.size() - 1)) return false;

    BaseEventMovieItem oldItem = oldList.get(oldItemPosition);
    BaseEventMovieItem newItem = newList.get(newItemPosition);

    // Both rows are cast using the new row's class, which relies on equal getType() values meaning
    // the same class. Rows of differing types are never treated as the same row.
    if (oldItem.getType() == newItem.getType()) {
      if (newItem instanceof EventMovieItem) {
        EventMovieItem oldEventItem = (EventMovieItem) oldItem;
        EventMovieItem newEventItem = (EventMovieItem) newItem;
        return oldEventItem.getKey().equals(newEventItem.getKey());
      } else if (newItem instanceof EventMovieHeader) {
        EventMovieHeader oldHeaderItem = (EventMovieHeader) oldItem;
        EventMovieHeader newHeaderItem = (EventMovieHeader) newItem;
        return oldHeaderItem.getName().equals(newHeaderItem.getName());
      } else
        return false;
    } else {
      return false;
    }
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    // DiffUtil calls this only for pairs that areItemsTheSame already matched. Full equality then
    // decides whether the row must be rebound.
    if (oldItemPosition > (oldList.size() - 1)) return false;
    if (newItemPosition > (newList.size() - 1)) return false;

    BaseEventMovieItem oldItem = oldList.get(oldItemPosition);
    BaseEventMovieItem newItem = newList.get(newItemPosition);

    if (oldItem.getType() == newItem.getType()) {
      if (newItem instanceof EventMovieItem)
        return ((EventMovieItem) oldItem).equals((EventMovieItem) newItem);
      else if (newItem instanceof EventMovieHeader)
        return ((EventMovieHeader) oldItem).equals((EventMovieHeader) newItem);

      else
        return false;
    } else {
      return false;
    }


  }
}
