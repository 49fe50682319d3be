/*
 * Shows promotion brands as image tiles in a RecyclerView, and ListAdapter diffs each submitted
 * list by brand_id and by equality. Each bind stores its item in the root view's tag, so the one
 * click listener given to the adapter can tell which brand was tapped. The image size is read from
 * an image view's width after layout. That size is then shared by all later binds and appended to
 * the image URL. Recycled holders cancel their Glide request.
 */
package com.aldano.sf.ui.promotionlist.promotionbrand

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.aldano.sf.R
import com.aldano.sf.databinding.RecyclerViewPromotionBrandItemBinding
import com.aldano.sf.model.PromotionApi

import timber.log.Timber

class PromotionBrandAdapter(private val clickListener: View.OnClickListener) :
    ListAdapter<PromotionApi, PromotionBrandAdapter.PromotionBrandViewHolder>(PromotionBrandDiffCallback()) {

    /**
     * Shared by every holder. A value of 0 means no width is known yet, so bind waits for layout
     * before loading. This class never resets it.
     */
    var imageSize: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionBrandViewHolder {
        return PromotionBrandViewHolder(
            RecyclerViewPromotionBrandItemBinding.inflate(LayoutInflater.from(parent.context),
                parent, false),
            clickListener
        )
    }

    override fun onBindViewHolder(holder: PromotionBrandViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onViewRecycled(holder: PromotionBrandViewHolder) {
        // Clearing the request stops a recycled view from showing the image that was loading for
        // its previous item.
        Glide.with(holder.binding.ivBrand).clear(holder.binding.ivBrand)
        super.onViewRecycled(holder)
    }

    private class PromotionBrandDiffCallback : DiffUtil.ItemCallback<PromotionApi>() {
        override fun areItemsTheSame(oldItem: PromotionApi, newItem: PromotionApi): Boolean {
            // Identity is the brand id, so an edited item with the same id is animated as a change
            // rather than a removal plus an insertion.
            return oldItem.brand_id == newItem.brand_id
        }

        override fun areContentsTheSame(oldItem: PromotionApi, newItem: PromotionApi): Boolean {
            // Any difference under PromotionApi's equals causes a rebind.
            return oldItem == newItem
        }
    }

    inner class PromotionBrandViewHolder(
        val binding: RecyclerViewPromotionBrandItemBinding,
        private val clickListener: View.OnClickListener
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: PromotionApi) {
            with(binding) {
                // The click listener casts this tag back to PromotionApi.
                root.tag = data
                if (data.image_url != null) {
                    // Image size is unknown until the view has been laid out
                    if (imageSize == 0) {
                        // The runnable runs on the UI thread after layout, so the width can be
                        // read. It loads the data captured here.
                        ivBrand.post {
                            imageSize = ivBrand.width
                            loadImage(data.image_url, ivBrand)
                        }
                    } else {
                        loadImage(data.image_url, ivBrand)
                    }
                } else {
                    ivBrand.setImageResource(R.drawable.poster_place_holder)
                }
                root.setOnClickListener(clickListener)
            }
        }
    }

    private fun loadImage(imageUrl: String, view: ImageView) {
        // For an imageSize of 240 the suffix appended is "=w240-h240-p-nu-rw".
        val url = "$imageUrl=w$imageSize-h$imageSize-p-nu-rw"

        // Invalid URLs fall back to the placeholder instead of being handed to Glide.
        if (URLUtil.isValidUrl(url)) {
            Timber.d("load brand: %s", url)
            Glide.with(view)
                .load(url)
                .placeholder(R.drawable.poster_place_holder)
                .into(view)
        } else {
            view.setImageResource(R.drawable.poster_place_holder)
        }
    }
}
