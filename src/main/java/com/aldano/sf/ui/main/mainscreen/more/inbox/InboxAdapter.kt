/*
 * Renders the inbox list with two row kinds, section headers and messages, chosen from each
 * model's InboxType. getItemViewType turns the type into its ordinal, onCreateViewHolder maps it
 * back to inflate the matching binding, and onBindViewHolder casts the holder and model to that
 * same kind. Message rows carry their model as the view tag, together with the click listener
 * passed in by the owner, which reads the tag back on click. InboxDiffCallback lets submitList
 * compute animated updates by header kind or message id.
 */
package com.aldano.sf.ui.main.mainscreen.more.inbox

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aldano.sf.R
import com.aldano.sf.databinding.InboxHeaderBinding
import com.aldano.sf.databinding.InboxItemBinding
import com.aldano.sf.model.InboxHeaderModel
import com.aldano.sf.model.InboxHeaderType
import com.aldano.sf.model.InboxItemModel
import com.aldano.sf.model.InboxModel
import com.aldano.sf.model.InboxType
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil

@Suppress("UNCHECKED_CAST")
class InboxAdapter(private val itemClickListener: View.OnClickListener) :
        ListAdapter<InboxModel, RecyclerView.ViewHolder>(InboxDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        // The ordinal is the view type, so a row whose type has ordinal 1 comes back in
        // onCreateViewHolder as InboxType.values()[1], the same constant.
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return when (InboxType.values()[viewType]) {
            InboxType.HEADER -> {
                InboxHeaderViewHolder(
                        InboxHeaderBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        )
                )
            }
            InboxType.ITEM -> {
                InboxItemViewHolder(
                        InboxItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false
                        ), itemClickListener
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder and model casts rely on the holder having been created from this same row
        // type via getItemViewType.
        when (getItem(position).type) {
            InboxType.HEADER -> {
                (holder as InboxHeaderViewHolder).bind(getItem(position) as InboxHeaderModel)
            }
            InboxType.ITEM -> {
                (holder as InboxItemViewHolder).bind(getItem(position) as InboxItemModel)
            }
        }
    }

    inner class InboxHeaderViewHolder(private val binding: InboxHeaderBinding) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(data: InboxHeaderModel) {
            binding.tvHeaderName.text = LanguageUtil.getStringLanguage(
                    binding.root.context,
                    when (data.headerType) {
                        InboxHeaderType.NEW -> StringLanguage(binding.root.resources.getStringArray(R.array.message_new))
                        InboxHeaderType.LAST_SEEN -> StringLanguage(binding.root.resources.getStringArray(R.array.message_seen))
                    }
            )

            // The NEW header line spans the full width, while the LAST_SEEN line is inset on both
            // sides by 16 dp converted to pixels.
            val margin = when (data.headerType) {
                InboxHeaderType.NEW -> 0
                InboxHeaderType.LAST_SEEN -> UnitUtil.dpToPx(binding.root.context, 16f)
            }

            // The cast assumes vHeaderLine sits in a LinearLayout; the params are assigned back so
            // the new margins are applied.
            val layoutParams = binding.vHeaderLine.layoutParams as LinearLayout.LayoutParams
            layoutParams.setMargins(margin, 0, margin, 0)
            binding.vHeaderLine.layoutParams = layoutParams
        }
    }

    inner class InboxItemViewHolder(
            private val binding: InboxItemBinding,
            private val itemClickListener: View.OnClickListener
    ) :
            RecyclerView.ViewHolder(binding.root) {
        fun bind(data: InboxItemModel) {
            // The activity's click listener reads this tag back as an InboxItemModel, so it must
            // be set on the same view that gets the listener.
            binding.root.tag = data
            binding.root.setOnClickListener(itemClickListener)

            binding.tvTitle.text = data.title
            binding.tvContent.text = data.body

            // INVISIBLE keeps the divider's layout space, so the row lays out the same whether or
            // not the line shows.
            binding.vLine.visibility = if (data.isShowLine) View.VISIBLE else View.INVISIBLE
        }
    }

    private class InboxDiffCallback : DiffUtil.ItemCallback<InboxModel>() {
        /**
         * Rows of different kinds never match; headers count as the same row when their header
         * kind matches and messages when their ids match, which lets DiffUtil animate a moved
         * message instead of removing and re-adding it.
         */
        override fun areItemsTheSame(oldItem: InboxModel, newItem: InboxModel): Boolean {
            if (oldItem.type != newItem.type) {
                return false
            }

            return when (oldItem.type) {
                InboxType.HEADER -> {
                    (oldItem as InboxHeaderModel).headerType == (newItem as InboxHeaderModel).headerType
                }
                InboxType.ITEM -> {
                    (oldItem as InboxItemModel).id == (newItem as InboxItemModel).id
                }
            }
        }

        /**
         * DiffUtil calls this only for pairs that areItemsTheSame accepted, so both share a type
         * and the casts hold; equality then decides whether the row is rebound.
         */
        override fun areContentsTheSame(oldItem: InboxModel, newItem: InboxModel): Boolean {
            return when (oldItem.type) {
                InboxType.HEADER -> {
                    (oldItem as InboxHeaderModel) == (newItem as InboxHeaderModel)
                }
                InboxType.ITEM -> {
                    (oldItem as InboxItemModel) == (newItem as InboxItemModel)
                }
            }
        }
    }
}
