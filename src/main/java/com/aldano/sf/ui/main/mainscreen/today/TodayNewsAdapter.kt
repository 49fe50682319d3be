/*
 * Shows news items in a RecyclerView list, each row with a Glide-loaded image and a localized
 * title and date. ListAdapter diffing matches rows by id. Every row sends its clicks to the one
 * listener given to the constructor, and keeps its item in the row's tag.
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
import com.aldano.sf.databinding.TodayNewsItemBinding
import com.aldano.sf.model.TodayNewsItemModel
import com.aldano.sf.util.ImageBindingUtils
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil

class TodayNewsAdapter(private val newsClickListener: View.OnClickListener) :
        ListAdapter<TodayNewsItemModel, TodayNewsAdapter.TodayNewsItemViewHolder>(TodayNewsDiffCallback()) {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodayNewsItemViewHolder {
        val binding = TodayNewsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TodayNewsItemViewHolder(binding, newsClickListener)
    }

    override fun onBindViewHolder(holder: TodayNewsItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }


    private class TodayNewsDiffCallback : DiffUtil.ItemCallback<TodayNewsItemModel>() {
        override fun areItemsTheSame(oldItem: TodayNewsItemModel, newItem: TodayNewsItemModel): Boolean {
            // Rows match by id. areContentsTheSame then uses the model's equals to decide whether
            // a matched row needs rebinding.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TodayNewsItemModel, newItem: TodayNewsItemModel): Boolean {
            return oldItem == newItem
        }

    }


    inner class TodayNewsItemViewHolder(private val binding: TodayNewsItemBinding, private val newsClickListener: View.OnClickListener) :
            RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TodayNewsItemModel) {
            binding.apply {
                // The shared listener receives only the clicked view, so the item is carried in
                // that view's tag.
                root.tag = data
                root.setOnClickListener(newsClickListener)
                val size = UnitUtil.dpToPx(root.context, 240f)
                val posterMaxHeight = UnitUtil.dpToPx(root.context, 200f)
                // Appends a suffix carrying the pixel width (240dp) and height (200dp) to the
                // stored image URL.
                val imagePath = "${data.imageUrl}=w$size-h$posterMaxHeight-p-nu-rw"
                // A URL that fails the check first clears any Glide load still bound to this
                // recycled view. The placeholder is set after that, so an older image cannot
                // arrive later and replace it.
                if (URLUtil.isValidUrl(imagePath)) {
                    Glide.with(ivNews).load(imagePath).placeholder(ImageBindingUtils.getPosterPlaceHolder(root.context)).into(ivNews)
                } else {
                    Glide.with(ivNews).clear(ivNews)
                    ivNews.setImageDrawable(ImageBindingUtils.getPosterPlaceHolder(root.context))
                }
                // Title and date are StringLanguage values, and LanguageUtil turns each one into
                // the text shown for this context.
                tvNews.text = LanguageUtil.getStringLanguage(root.context, data.title)
                tvDate.text = LanguageUtil.getStringLanguage(root.context, data.date)

            }
        }
    }
}
