/*
 * Feeds seat rows to a RecyclerView through ListAdapter, which diffs each submitted list and
 * rebinds only rows that changed. Each holder receives sessionMode and baseView once, through
 * data-binding variables set at creation. bind then sets the item and a last-row flag.
 */
package com.aldano.sf.ui.mainflow.selectseat

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aldano.sf.databinding.RecyclerViewSeatItemBinding
import com.aldano.sf.model.SeatItemModel

class SeatListAdapter(
    private val sessionMode: Int,
    private val baseView: SelectSeatView
) : ListAdapter<SeatItemModel, SeatListAdapter.SeatItemHolder>(SeatItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RecyclerViewSeatItemBinding.inflate(inflater, parent, false)
        return SeatItemHolder(binding, sessionMode, baseView)
    }

    override fun onBindViewHolder(holder: SeatItemHolder, position: Int) {
        val item = getItem(position)
        // The last-row flag is computed at bind time; with 5 seats, only position 4 gets true.
        holder.bind(item, currentList.lastIndex == position)
    }

    inner class SeatItemHolder(
        private val itemViewBinding: RecyclerViewSeatItemBinding,
        sessionMode: Int,
        baseView: SelectSeatView
    ) : RecyclerView.ViewHolder(itemViewBinding.root) {

        init {
            itemViewBinding.apply {
                this.baseView = baseView
                this.sessionMode = sessionMode
            }
        }

        fun bind(item: SeatItemModel, isLastIndex: Boolean) {
            itemViewBinding.apply {
                this.item = item
                this.isLastIndex = isLastIndex
                // Applies the new values at once, so a recycled row does not briefly show the
                // previous seat.
                executePendingBindings()
            }
        }
    }

    private class SeatItemDiffCallback : DiffUtil.ItemCallback<SeatItemModel>() {
        override fun areItemsTheSame(oldItem: SeatItemModel, newItem: SeatItemModel): Boolean {
            // A seat's identity is its code, so a seat whose code changes is treated as a removal
            // plus an insertion.
            return oldItem.code == newItem.code
        }

        override fun areContentsTheSame(oldItem: SeatItemModel, newItem: SeatItemModel): Boolean {
            // Uses SeatItemModel's equals; when it returns true, the row is not rebound.
            return oldItem == newItem
        }
    }
}
