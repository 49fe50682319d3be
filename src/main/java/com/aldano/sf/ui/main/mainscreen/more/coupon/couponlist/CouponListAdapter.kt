/*
 * Shows privilege records as coupon rows in a RecyclerView, with one icon for the whole list
 * chosen by the coupon type. The ListAdapter base diffs each submitted list on a background thread
 * using CouponDiffCallback. onBindViewHolder then fills a holder from the item at that position.
 * One click listener, passed in at construction, is shared by every row; when it is present, each
 * bound row carries its record as the view tag so the listener can read it back.
 */
package com.aldano.sf.ui.main.mainscreen.more.coupon.couponlist

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aldano.sf.R
import com.aldano.sf.databinding.RecyclerViewCouponItemBinding
import com.aldano.sf.model.PrivilegeRecogModel
import com.aldano.sf.util.LanguageUtil

class CouponListAdapter(
    private val type: CouponType,
    private val onClicked: View.OnClickListener?
) :
    ListAdapter<PrivilegeRecogModel, CouponListAdapter.CouponHolder>(CouponDiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponHolder {
            val itemBinding = RecyclerViewCouponItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return CouponHolder(itemBinding, onClicked)
        }

        override fun onBindViewHolder(holder: CouponHolder, position: Int) {
            holder.bind(getItem(position))
        }

        /**
         * Rows count as the same record when their ids match. The model's equals then decides
         * whether a matched row has changed and must be rebound.
         */
        private class CouponDiffCallback : DiffUtil.ItemCallback<PrivilegeRecogModel>() {
            override fun areItemsTheSame(
                oldItem: PrivilegeRecogModel,
                newItem: PrivilegeRecogModel
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: PrivilegeRecogModel,
                newItem: PrivilegeRecogModel
            ): Boolean {
                return oldItem == newItem
            }
        }

        inner class CouponHolder(
            private val binding: RecyclerViewCouponItemBinding,
            private val onClicked: View.OnClickListener?
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * This runs once per holder rather than on every bind, because the listener, icon and
             * unit label do not depend on the row's data. The ripple background is applied only
             * when rows are clickable, so rows without a listener show no touch feedback.
             */
            init {
                binding.root.setOnClickListener(onClicked)
                if (onClicked != null) {
                    val outValue = TypedValue()
                    binding.root.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                    binding.root.setBackgroundResource(outValue.resourceId)
                }

                binding.ivCoupon.setImageResource(when(type) {
                    CouponType.TICKET -> R.drawable.ic_voucher
                    CouponType.ITEM -> R.drawable.ic_item
                    CouponType.PARTNER -> R.drawable.ic_partner
                })
                // The unit label is built from a string array resource through LanguageUtil, the
                // same helper that resolves the title and description in bind.
                binding.tvRightLabel.text = LanguageUtil.getStringLanguage(
                    binding.root.context,
                    binding.root.resources.getStringArray(R.array.privilege_unit)
                )
            }

            fun bind(data: PrivilegeRecogModel) {
                with(binding) {
                    // The tag is set only when a listener exists, because only the listener reads
                    // it. It must be refreshed on each bind, since holders are recycled across
                    // positions.
                    if (onClicked != null) root.tag = data
                    tvTitle.text = LanguageUtil.getStringLanguage(root.context, data.title)
                    tvDescription.text = LanguageUtil.getStringLanguage(root.context, data.desc)
                    tvRight.text = data.qty.toString()
                }
            }
        }
    }
