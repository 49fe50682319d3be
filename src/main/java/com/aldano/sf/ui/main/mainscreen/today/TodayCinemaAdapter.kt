/*
 * Shows cinemas as checkable rows, one per TodayCinema in the list given to submitList. Each bind
 * stores the cinema id in the row's tag and attaches the one click listener passed to the adapter,
 * so that listener tells rows apart by the tag. The selected cinema's row is checked and cannot be
 * tapped.
 */
package com.aldano.sf.ui.main.mainscreen.today

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.aldano.sf.R
import com.aldano.sf.model.TodayCinema
import com.aldano.sf.util.LanguageUtil

import timber.log.Timber

class TodayCinemaAdapter(private val cinemaClickListener: View.OnClickListener) :
    ListAdapter<TodayCinema, TodayCinemaAdapter.TodayCinemaItemViewHolder>(
        TodayCinemaItemDiffCallback()
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): TodayCinemaItemViewHolder {
        Timber.d("TodayCinemaAdapter onCreateViewHolder")

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.today_cinema_item, parent, false)

        return TodayCinemaItemViewHolder(view, cinemaClickListener)
    }

    override fun onBindViewHolder(holder: TodayCinemaItemViewHolder, position: Int
    ) {
        Timber.d("TodayCinemaAdapter onBindViewHolder %s", position)

        holder.bind(getItem(position))
    }

    /**
     * Rows match by id and are redrawn only when the name or the selection changes; other fields
     * of the model never cause a rebind.
     */
    private class TodayCinemaItemDiffCallback : DiffUtil.ItemCallback<TodayCinema>() {

        override fun areItemsTheSame(oldItem: TodayCinema, newItem: TodayCinema): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TodayCinema, newItem: TodayCinema): Boolean {
            return oldItem.id == newItem.id && oldItem.name == newItem.name&& oldItem.isSelected == newItem.isSelected
        }
    }

    inner class TodayCinemaItemViewHolder(itemView: View, private val cinemaClickListener: View.OnClickListener) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * itemView is cast to both TextView and CompoundButton, so the root of the row layout must
         * be a CompoundButton or bind throws ClassCastException.
         */
        fun bind(data: TodayCinema) {
            itemView.tag = data.id
            itemView.setOnClickListener(cinemaClickListener)
            // Both flags are set on every bind because a recycled row may still hold the previous
            // cinema's disabled state.
            itemView.isClickable = !data.isSelected
            itemView.isEnabled = !data.isSelected
            (itemView as TextView).text = LanguageUtil.getStringLanguage(itemView.context, data.name)
            (itemView as CompoundButton).isChecked = data.isSelected

            Timber.d("id: %s, isSelected: %s, isClickable: %s", data.id, data.isSelected, (itemView as CompoundButton).isClickable)
        }
    }

}
