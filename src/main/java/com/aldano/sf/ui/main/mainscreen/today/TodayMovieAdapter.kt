/*
 * Shows the day's movie cards, which come in two kinds told apart by their type field: SUGGESTION
 * items (TodaySuggestionItemModel) pair a movie with a cinema, and RECOMMENDED items show only a
 * movie. Bind fills in the poster, the names and the trailer button, or a shimmer with empty text
 * for placeholder items. A tap on a card goes to the suggestion listener or the recommended
 * listener by kind, and the trailer button has its own listener; each listener gets the model from
 * the view's tag. A score overlay is driven by one flag that all view holders share.
 */
package com.aldano.sf.ui.main.mainscreen.today

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.aldano.sf.databinding.TodayMovieItemBinding
import com.aldano.sf.model.TodayMovieItemModel
import com.aldano.sf.model.TodayRecommendedItemModel
import com.aldano.sf.model.TodaySuggestionItemModel
import com.aldano.sf.util.ImageBindingUtils
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil

class TodayMovieAdapter(private val movieSuggestionClickListener: View.OnClickListener,
                        private val movieRecommendedClickListener: View.OnClickListener,
                        private val movieTrailerClickListener: View.OnClickListener
                        ) :
    ListAdapter<TodayMovieItemModel, TodayMovieAdapter.TodaySuggestionItemViewHolder>(
        TodaySuggestionItemDiffCallback()
    ) {

    /**
     * View holders read this as inner classes, so a change shows only after the rows are bound
     * again.
     */
    private var isDebug = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TodaySuggestionItemViewHolder {
        val binding = TodayMovieItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TodaySuggestionItemViewHolder(binding, movieSuggestionClickListener, movieRecommendedClickListener, movieTrailerClickListener)
    }

    override fun onBindViewHolder(holder: TodaySuggestionItemViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    private class TodaySuggestionItemDiffCallback : DiffUtil.ItemCallback<TodayMovieItemModel>() {

        /**
         * Items of different types are never the same. The casts rely on type matching the class:
         * a SUGGESTION item that is not a TodaySuggestionItemModel throws ClassCastException.
         */
        override fun areItemsTheSame(oldItem: TodayMovieItemModel, newItem: TodayMovieItemModel): Boolean {

            if (oldItem.type != newItem.type) { return false }

            return when (oldItem.type) {
                TodayMovieType.SUGGESTION -> {
                    val oldItem = oldItem as TodaySuggestionItemModel
                    val newItem = newItem as TodaySuggestionItemModel

                    "${oldItem.cinema.id}${oldItem.movie.id}" == "${newItem.cinema.id}${newItem.movie.id}"
                }
                TodayMovieType.RECOMMENDED -> {
                    oldItem.movie.id == newItem.movie.id
                }
            }

        }

        /**
         * Compares with each subclass's equals. A new TodayMovieType value needs a branch here and
         * in areItemsTheSame, because both when blocks must cover every value.
         */
        override fun areContentsTheSame(oldItem: TodayMovieItemModel, newItem: TodayMovieItemModel): Boolean {

            if (oldItem.type != newItem.type) { return false }

            return when (oldItem.type) {
                TodayMovieType.SUGGESTION -> {
                    (oldItem as TodaySuggestionItemModel) == (newItem as TodaySuggestionItemModel)
                }
                TodayMovieType.RECOMMENDED -> {
                    (oldItem as TodayRecommendedItemModel) == (newItem as TodayRecommendedItemModel)
                }
            }
        }
    }

    inner class TodaySuggestionItemViewHolder(
        private val binding: TodayMovieItemBinding,
        private val movieSuggestionClickListener: View.OnClickListener,
        private val movieRecommendedClickListener: View.OnClickListener,
        private val movieTrailerClickListener: View.OnClickListener
        ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(data: TodayMovieItemModel, position: Int) {

            // Set before the loading check, so the tag always holds the current model even for
            // placeholders.
            binding.root.tag = data

            // Items without an id or with a "loading" id are placeholders shown while data loads
            if (data.movie.id?.startsWith("loading") == false) {

                // Stops the loading effect that a recycled holder may still show from an earlier
                // placeholder bind.
                binding.shimmerViewContainer.hideShimmer()

                if (data.movie.image_url != null) {
                    // Built the same way as other cards but from 240dp; a null image_url or an
                    // invalid URL falls back to the placeholder after any pending load is cleared.
                    val pixel = UnitUtil.dpToPx(binding.root.context, 240f)
                    val url = data.movie.image_url + "=w" + pixel + "-h" + pixel + "-p-nu-rw"

                    if (URLUtil.isValidUrl(url)) {
                        Glide.with(binding.ivMovie)
                            .load(url)
                            .placeholder(ImageBindingUtils.getPosterPlaceHolder(binding.root.context))
                            .into(binding.ivMovie)
                    } else {
                        Glide.with(binding.ivMovie).clear(binding.ivMovie)
                        binding.ivMovie.setImageDrawable(ImageBindingUtils.getPosterPlaceHolder(binding.root.context))
                    }
                } else {
                    Glide.with(binding.ivMovie).clear(binding.ivMovie)
                    binding.ivMovie.setImageDrawable(ImageBindingUtils.getPosterPlaceHolder(binding.root.context))
                }
                binding.tvMovieName.text = LanguageUtil.getStringLanguage(binding.root.context, data.movie.name)

                // Checking the class smart-casts data so the cinema and the scores can be read;
                // any other item is drawn as recommended, with the cinema group hidden.
                if (data.type == TodayMovieType.SUGGESTION && data is TodaySuggestionItemModel) {
                    binding.tvCinema.text = LanguageUtil.getStringLanguage(binding.root.context, data.cinema.name)
                    binding.groupCinema.visibility = View.VISIBLE
                    binding.root.setOnClickListener(movieSuggestionClickListener)

                    if (isDebug) {
                        // Shows each score to three decimals, so a score of 0.12345 appears as
                        // 0.123.
                        binding.tvDebug.text = String.format("%.3f", data.score) + "\nmovie " + String.format("%.3f", data.movieScore) + "\ncinema " + String.format("%.3f", data.cinemaScore)
                        binding.tvDebug.visibility = View.VISIBLE
                    } else {
                        binding.tvDebug.visibility = View.GONE
                    }

                } else {
                    binding.groupCinema.visibility = View.GONE
                    binding.root.setOnClickListener(movieRecommendedClickListener)
                    binding.tvDebug.visibility = View.GONE
                }

                if (data.movie.youtube_id == null) {
                    binding.fabTrailer.hide()
                } else {
                    binding.fabTrailer.show()
                    binding.fabTrailer.tag = data
                    binding.fabTrailer.setOnClickListener(movieTrailerClickListener)

                    // Long press on the trailer button of the third item toggles the score overlay
                    if (position == 2) {
                        if (data.type == TodayMovieType.SUGGESTION && data is TodaySuggestionItemModel) {
                            binding.fabTrailer.setOnLongClickListener {
                                // notifyDataSetChanged rebinds every row so all cards pick up the
                                // new flag; returning true consumes the long press.
                                isDebug = !isDebug
                                this@TodayMovieAdapter.notifyDataSetChanged()
                                true
                            }
                        } else {
                            binding.fabTrailer.setOnLongClickListener(null)
                        }
                    }
                }
            } else {
                // Placeholder state: shimmer on, the stock poster, empty names and no card click,
                // so a loading row cannot be opened; the trailer button stays visible but does
                // nothing.
                binding.shimmerViewContainer.showShimmer(true)
                Glide.with(binding.ivMovie).clear(binding.ivMovie)
                binding.ivMovie.setImageDrawable(ImageBindingUtils.getPosterPlaceHolder(binding.root.context))
                binding.tvMovieName.text = ""
                binding.root.setOnClickListener(null)

                if (data.type == TodayMovieType.SUGGESTION && data is TodaySuggestionItemModel) {
                    binding.tvCinema.text = ""
                    binding.groupCinema.visibility = View.VISIBLE
                } else {
                    binding.groupCinema.visibility = View.GONE
                }

                binding.fabTrailer.show()
                binding.fabTrailer.setOnClickListener(null)
            }

        }

    }

}
