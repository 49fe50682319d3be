/*
 * Shows the promotion list: a header row with a localized heading, and promotion rows with a
 * Glide-loaded image. Each item's TodayPromotionType picks the view holder and the bind path. The
 * type's ordinal is the view type number passed from getItemViewType to onCreateViewHolder.
 * Promotion clicks go to the listener given to the constructor, with the item kept in the row's
 * tag.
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
import com.aldano.sf.R
import com.aldano.sf.databinding.TodayPromotionHeaderBinding
import com.aldano.sf.databinding.TodayPromotionItemBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TodayPromotionItemModel
import com.aldano.sf.model.TodayPromotionType
import com.aldano.sf.util.ImageBindingUtils
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil

class TodayPromotionAdapter(private val promotionClickListener: View.OnClickListener) :
        ListAdapter<TodayPromotionItemModel, RecyclerView.ViewHolder>(TodayPromotionDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        // The ordinal serves as the view type, so onCreateViewHolder can map it back with
        // values().
        return getItem(position).type.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This reverses getItemViewType, since RecyclerView passes back the viewType that method
        // returned.
        return when (TodayPromotionType.values()[viewType]) {
            TodayPromotionType.HEADER -> {
                val binding = TodayPromotionHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TodayPromotionHeaderViewHolder(binding)

            }
            TodayPromotionType.ITEM -> {
                val binding = TodayPromotionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TodayPromotionItemViewHolder(binding, promotionClickListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItem(position).type) {
            // The casts hold because each holder was created in onCreateViewHolder for the type of
            // the item at this position.
            TodayPromotionType.HEADER -> {
                (holder as TodayPromotionHeaderViewHolder).bind()
            }
            TodayPromotionType.ITEM -> {
                (holder as TodayPromotionItemViewHolder).bind(getItem(position))
            }
        }
    }


    private class TodayPromotionDiffCallback : DiffUtil.ItemCallback<TodayPromotionItemModel>() {
        override fun areItemsTheSame(oldItem: TodayPromotionItemModel, newItem: TodayPromotionItemModel): Boolean {
            // Rows match by type alone, so any two promotion items count as the same row. A
            // reorder of promotions therefore shows up as content changes rather than moves.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItem: TodayPromotionItemModel, newItem: TodayPromotionItemModel): Boolean {
            if (oldItem.type != newItem.type) return false
            // One header never differs from another; promotion items compare by the model's
            // equals.
            return when (oldItem.type) {
                TodayPromotionType.HEADER -> true
                TodayPromotionType.ITEM -> oldItem == newItem
            }
        }
    }

    inner class TodayPromotionHeaderViewHolder(private val binding: TodayPromotionHeaderBinding) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.apply {
                // The heading comes from the promotion_recommendations string array, wrapped as a
                // StringLanguage and then turned into the text for this context.
                tvPromotion.text = LanguageUtil.getStringLanguage(root.context,
                        StringLanguage(root.resources.getStringArray(R.array.promotion_recommendations)))
            }
        }
    }

    inner class TodayPromotionItemViewHolder(private val binding: TodayPromotionItemBinding, private val promotionClickListener: View.OnClickListener) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TodayPromotionItemModel): Any = binding.run {
            root.tag = data
            root.setOnClickListener(promotionClickListener)
            // With no image, or with a URL that fails the check below, any Glide load still on the
            // recycled view is cleared and the placeholder is shown.
            if (data.image != null) {
                val size = UnitUtil.dpToPx(root.context, 140f)
                val posterMaxHeight = UnitUtil.dpToPx(root.context, 200f)
                // Same suffix format as the news rows, but 140dp wide.
                val imagePath = "${data.image}=w$size-h$posterMaxHeight-p-nu-rw"
                if (URLUtil.isValidUrl(imagePath)) {
                    Glide.with(ivPromotion).load(imagePath).placeholder(ImageBindingUtils.getPosterPlaceHolder(root.context)).into(ivPromotion)
                } else {
                    Glide.with(ivPromotion).clear(ivPromotion)
                    ivPromotion.setImageDrawable(ImageBindingUtils.getPosterPlaceHolder(root.context))
                }
            } else {
                Glide.with(ivPromotion).clear(ivPromotion)
                ivPromotion.setImageDrawable(ImageBindingUtils.getPosterPlaceHolder(root.context))
            }
        }
    }
}
