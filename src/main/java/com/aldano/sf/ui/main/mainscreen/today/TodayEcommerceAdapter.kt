/*
 * Shows e-commerce items as cards with an image and a title. Each bind stores the whole model in
 * the card's tag and attaches the one click listener given to the adapter, so the listener reads
 * the tapped item from the tag. The image URL is the item's base URL plus a size suffix worked out
 * from 200dp in pixels. If the result is not a valid URL, the card shows the poster placeholder
 * instead.
 */
package com.aldano.sf.ui.main.mainscreen.today

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.aldano.sf.databinding.TodayEcommerceItemBinding
import com.aldano.sf.model.TodayEcommerceItemModel
import com.aldano.sf.util.ImageBindingUtils
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil

class TodayEcommerceAdapter(private val ecommerceClickListener: View.OnClickListener):
    ListAdapter<TodayEcommerceItemModel, TodayEcommerceAdapter.TodayECommerceItemViewHolder>(
        TodayEcommerceDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayECommerceItemViewHolder {
        val binding = TodayEcommerceItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TodayECommerceItemViewHolder(binding, ecommerceClickListener)
    }

    override fun onBindViewHolder(holder: TodayECommerceItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class TodayEcommerceDiffCallback : DiffUtil.ItemCallback<TodayEcommerceItemModel>() {

        /**
         * Identity is the id alone, while contents compare the whole model with its equals, so a
         * change in any field rebinds the card.
         */
        override fun areItemsTheSame(oldItem: TodayEcommerceItemModel, newItem: TodayEcommerceItemModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TodayEcommerceItemModel, newItem: TodayEcommerceItemModel): Boolean {
            return oldItem == newItem
        }
    }

    inner class TodayECommerceItemViewHolder(private val binding: TodayEcommerceItemBinding, private val ecommerceClickListener: View.OnClickListener) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TodayEcommerceItemModel) {

            binding.root.tag = data
            binding.root.setOnClickListener(ecommerceClickListener)

            // Square edge in pixels; if dpToPx returns 400, the URL becomes imageUrl +
            // "=w400-h400-p-nu-rw".
            val pixel = UnitUtil.dpToPx(binding.root.context, 200f)
            val url = data.imageUrl + "=w" + pixel + "-h" + pixel + "-p-nu-rw"

            if (URLUtil.isValidUrl(url)) {
                Glide.with(binding.ivEcommerce)
                    .load(url)
                    .placeholder(ImageBindingUtils.getPosterPlaceHolder(binding.root.context))
                    .into(binding.ivEcommerce)
            } else {
                // Clearing cancels any Glide load still running for this recycled view, so a late
                // image from an earlier item cannot replace the placeholder.
                Glide.with(binding.ivEcommerce).clear(binding.ivEcommerce)
                binding.ivEcommerce.setImageDrawable(ImageBindingUtils.getPosterPlaceHolder(binding.root.context))
            }

            binding.tvEcommerce.text = LanguageUtil.getStringLanguage(binding.root.context, data.title)

        }
    }

}
