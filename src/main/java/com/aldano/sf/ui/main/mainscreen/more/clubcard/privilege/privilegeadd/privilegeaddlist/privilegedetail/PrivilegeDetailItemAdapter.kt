/*
 * Shows each privilege item as a row with a name, a count and plus/minus buttons, limited per item
 * and by a shared total. Every row's buttons share the two listeners passed in, and each button
 * carries its item's id as its tag, so a listener can tell which item was tapped. Counts are
 * changed outside the adapter and come back as a new list, which DiffUtil matches to the rows by
 * id.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.aldano.sf.databinding.RecyclerViewPrivilegeDetailItemBinding
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.util.ColorBindingUtil
import com.aldano.sf.util.LanguageUtil

class PrivilegeDetailItemAdapter(
    private val sessionMode: Int,
    private val maxCount: Int,
    private val onPlusClickedListener: View.OnClickListener,
    private val onMinusClickedListener: View.OnClickListener
) :
    ListAdapter<PrivilegeDetailItemModel, PrivilegeDetailItemAdapter.PrivilegeDetailItemViewHolder>(
        PrivilegeDetailItemDiffCallback()
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeDetailItemViewHolder {
        val binding = RecyclerViewPrivilegeDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrivilegeDetailItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PrivilegeDetailItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class PrivilegeDetailItemDiffCallback :
        DiffUtil.ItemCallback<PrivilegeDetailItemModel>() {
        override fun areItemsTheSame(
            oldItem: PrivilegeDetailItemModel,
            newItem: PrivilegeDetailItemModel
        ): Boolean {
            // Rows are matched by id only, so an item whose name or qty changes keeps its row.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: PrivilegeDetailItemModel,
            newItem: PrivilegeDetailItemModel
        ): Boolean {
            // A change in name or qty makes DiffUtil rebind that row; max_qty and min_qty are not
            // compared.
            return oldItem.id == newItem.id &&
                    oldItem.name == newItem.name &&
                    oldItem.qty == newItem.qty
        }
    }

    inner class PrivilegeDetailItemViewHolder(val binding: RecyclerViewPrivilegeDetailItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PrivilegeDetailItemModel) {
            // The shared listeners read this tag to find the item, so it must be set on every bind
            // because rows are reused.
            binding.btnPlus.tag = data.id
            binding.btnMinus.tag = data.id
            ColorBindingUtil.setConcessionTintSelector(binding.btnPlus, sessionMode)
            ColorBindingUtil.setConcessionTintSelector(binding.btnMinus, sessionMode)
            // Plus needs room both in the item and in the whole list. For example, with maxCount 5
            // and max_qty null, the item limit is 5. If the list's quantities add up to 5, plus is
            // off even when this item holds 2. If max_qty is 2 and qty is 2, plus is off too.
            binding.btnPlus.isEnabled = data.qty < (data.max_qty ?: maxCount) && currentList.sumBy { it.qty } < maxCount
            // A null min_qty counts as 0, so minus turns off once qty reaches 0.
            binding.btnMinus.isEnabled = data.qty > (data.min_qty ?: 0)
            binding.btnPlus.setOnClickListener(onPlusClickedListener)
            binding.btnMinus.setOnClickListener(onMinusClickedListener)
            binding.tvName.text = LanguageUtil.getStringLanguage(binding.tvName.context, data.name)
            ColorBindingUtil.setConcessionTextMainColorSelector(binding.tvCount, sessionMode)
            binding.tvCount.text = data.qty.toString()
        }
    }
}
