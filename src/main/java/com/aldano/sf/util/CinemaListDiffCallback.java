/*
 * Tells RecyclerView's DiffUtil how a mixed cinema list changed. It does this by comparing the
 * item at an old position with the item at a new position. A null list counts as empty. Rows match
 * only when their item types are equal, and then by a per-kind rule.
 */
package com.aldano.sf.util;

import androidx.recyclerview.widget.DiffUtil;

import com.aldano.sf.model.BaseCinemaListItem;
import com.aldano.sf.model.CinemaFind;
import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.CinemaTheater;

import java.util.List;

public class CinemaListDiffCallback extends DiffUtil.Callback {

	private List<BaseCinemaListItem> oldList;
	private List<BaseCinemaListItem> newList;

	public CinemaListDiffCallback(List<BaseCinemaListItem> oldList, List<BaseCinemaListItem> newList) {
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
		// A position beyond either list's end is reported as no match rather than read.
		if (oldItemPosition > oldList.size() - 1) {
			return false;
		}

		if (newItemPosition > newList.size() - 1) {
			return false;
		}

		BaseCinemaListItem oldItem = oldList.get(oldItemPosition);
		BaseCinemaListItem newItem = newList.get(newItemPosition);

		if (oldItem.getItemType() == newItem.getItemType()) {
			// The old item is cast to the same class as the new one, which relies on equal item
			// types meaning equal classes.
			if (newItem instanceof CinemaItem) {
				return ((CinemaItem) oldItem).getKey().equals(((CinemaItem) newItem).getKey());

			} else if (newItem instanceof CinemaHeader) {
				// Headers are the same row only when both their English and Thai texts are equal.
				return ((CinemaHeader) oldItem).getText().getEn().equals(((CinemaHeader) newItem).getText().getEn())
						&& ((CinemaHeader) oldItem).getText().getTh().equals(((CinemaHeader) newItem).getText().getTh());

			} else if (newItem instanceof CinemaFind) {
				// Any two find rows count as the same row, so a change in a find row's text is
				// handled by areContentsTheSame.
				return true;

			} else if (newItem instanceof CinemaTheater) {
				return ((CinemaTheater) oldItem).getKey().equals(((CinemaTheater) newItem).getKey());
			}
		}

		return false;
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		if (oldItemPosition > oldList.size() - 1) {
			return false;
		}

		if (newItemPosition > newList.size() - 1) {
			return false;
		}

		BaseCinemaListItem oldItem = oldList.get(oldItemPosition);
		BaseCinemaListItem newItem = newList.get(newItemPosition);

		if (oldItem.getItemType() == newItem.getItemType()) {
			if (newItem instanceof CinemaItem) {
				// Cinema items and headers defer to their own equals, so DiffUtil notifies a
				// change only when that returns false.
				return ((CinemaItem) oldItem).equals(((CinemaItem) newItem));

			} else if (newItem instanceof CinemaHeader) {
				return ((CinemaHeader) oldItem).equals(((CinemaHeader) newItem));

			} else if (newItem instanceof CinemaFind) {
				return ((CinemaFind) oldItem).getText().equals(((CinemaFind) newItem).getText());

			} else if (newItem instanceof CinemaTheater) {
				// Theater rows compare contents by key alone, so two theater rows with the same
				// key are never reported as changed.
				return ((CinemaTheater) oldItem).getKey().equals(((CinemaTheater) newItem).getKey());
			}
		}

		return false;
	}
}
