/*
 * Renders the home "today" feed as one RecyclerView list whose rows have different layouts: a
 * greeting, a reward, a ticket, movie sections, promotions, news and e-commerce. Each TodayModel's
 * type picks the view type, the layout binding and the holder class. ListAdapter diffs each
 * submitted list through TodayDiffCallback. For each row, getItemViewType passes the type's
 * ordinal to onCreateViewHolder, which inflates the layout, hands over the matching click
 * listeners and, for list sections, a nested adapter. onBindViewHolder then casts the model and
 * calls the holder's bind. The inner holders share the outer adapter's listeners and its
 * getSlideUpAnimator factory.
 */
package com.aldano.sf.ui.main.mainscreen.today

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.webkit.URLUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldano.sf.R
import com.aldano.sf.databinding.TodayEcommerceBinding
import com.aldano.sf.databinding.TodayGreetingBinding
import com.aldano.sf.databinding.TodayMovieBinding
import com.aldano.sf.databinding.TodayMovieSuggestionBinding
import com.aldano.sf.databinding.TodayNewsBinding
import com.aldano.sf.databinding.TodayPromotionBinding
import com.aldano.sf.databinding.TodayRewardBinding
import com.aldano.sf.databinding.TodayTicketBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TodayEcommerceModel
import com.aldano.sf.model.TodayGreetingModel
import com.aldano.sf.model.TodayModel
import com.aldano.sf.model.TodayMovieModel
import com.aldano.sf.model.TodayMovieSuggestionModel
import com.aldano.sf.model.TodayNewsModel
import com.aldano.sf.model.TodayPromotionModel
import com.aldano.sf.model.TodayRewardModel
import com.aldano.sf.model.TodayTicketModel
import com.aldano.sf.util.ImageBindingUtils
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil
import java.util.Calendar
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import timber.log.Timber

/**
 * Takes one click listener per tappable element of the feed. The adapter never invokes them
 * itself: each one is only handed to a holder or nested adapter, which sets it on a view.
 */
class TodayAdapter(
    private val loginClickListener: View.OnClickListener,
    private val memberClickListener: View.OnClickListener,
    private val qrCodeClickListener: View.OnClickListener,
    private val ticketClickListener: View.OnClickListener,
    private val movieSuggestionClickListener: View.OnClickListener,
    private val movieRecommendedClickListener: View.OnClickListener,
    private val movieTrailerClickListener: View.OnClickListener,
    private val promotionClickListener: View.OnClickListener,
    private val newsClickListener: View.OnClickListener,
    private val ecommerceClickListener: View.OnClickListener,
    private val cinemaClickListener: View.OnClickListener,
    private val rewardClickListener: View.OnClickListener
) : ListAdapter<TodayModel, RecyclerView.ViewHolder>(TodayDiffCallback()) {

    /**
     * The view type is the TodayType ordinal, so every item of one type shares one view type and
     * one holder pool. onCreateViewHolder turns this number back into the constant, so the two
     * stay consistent even if the constants are reordered.
     */
    override fun getItemViewType(position: Int): Int =
        getItem(position).type.ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (TodayType.values()[viewType]) {
            TodayType.GREETING -> {
                // Inflates with attachToRoot false because RecyclerView attaches the row view
                // itself; attaching here would add it to the parent twice.
                val binding = TodayGreetingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                // The greeting holder gets three listeners because bind picks which one the row
                // uses from the member state of each model.
                GreetingViewHolder(
                    binding,
                    loginClickListener,
                    memberClickListener,
                    qrCodeClickListener
                )
            }
            TodayType.REWARD -> {
                val binding = TodayRewardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RewardViewHolder(binding, rewardClickListener)
            }
            TodayType.TICKET -> {
                val binding = TodayTicketBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                TicketViewHolder(binding, ticketClickListener)
            }
            TodayType.MOVIE_SUGGESTION -> {
                // Each movie-suggestion holder owns one movie adapter and one cinema adapter,
                // created once here and reused on every bind. Rebinding a recycled holder only
                // submits new lists to them.
                val adapter = TodayMovieAdapter(
                    movieSuggestionClickListener,
                    movieRecommendedClickListener,
                    movieTrailerClickListener
                )
                val cinemaAdapter = TodayCinemaAdapter(cinemaClickListener)

                val binding = TodayMovieSuggestionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                with(binding.rvSuggestion) {
                    // Fixed size tells RecyclerView that changes in the nested adapter's contents
                    // do not change the RecyclerView's own size, so it can skip a full relayout on
                    // updates.
                    setHasFixedSize(true)
                    this.adapter = adapter
                }

                with(binding.rvCinema) {
                    setHasFixedSize(true)
                    this.adapter = cinemaAdapter
                }

                MovieSuggestionViewHolder(binding, adapter, cinemaAdapter)
            }
            TodayType.MOVIE_RECOMMENDED -> {
                // The recommended section uses the same TodayMovieAdapter class and all three
                // movie listeners as the suggestion section; it differs only in layout and in
                // having no cinema list.
                val adapter = TodayMovieAdapter(
                    movieSuggestionClickListener,
                    movieRecommendedClickListener,
                    movieTrailerClickListener
                )

                val binding = TodayMovieBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                with(binding.rvSuggestion) {
                    setHasFixedSize(true)
                    this.adapter = adapter
                }

                MovieViewHolder(binding, adapter)
            }
            TodayType.PROMOTION -> {
                // For promotion, news and e-commerce, the nested adapter is created here but
                // attached to its RecyclerView inside the holder's bind, not at creation.
                val adapter = TodayPromotionAdapter(promotionClickListener)
                val binding = TodayPromotionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                PromotionViewHolder(binding, adapter)
            }
            TodayType.NEWS -> {
                val adapter = TodayNewsAdapter(newsClickListener)
                val binding = TodayNewsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                NewsViewHolder(binding, adapter)
            }
            TodayType.ECOMMERCE -> {
                val adapter = TodayEcommerceAdapter(ecommerceClickListener)
                val binding = TodayEcommerceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EcommerceViewHolder(binding, adapter)
            }
        }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on every item of a type being an instance of the matching model class.
        // A mismatch throws ClassCastException at bind time.
        when (getItem(position).type) {
            TodayType.GREETING -> (holder as GreetingViewHolder).bind(getItem(position) as TodayGreetingModel)
            TodayType.REWARD -> (holder as RewardViewHolder).bind(getItem(position) as TodayRewardModel)
            TodayType.TICKET -> (holder as TicketViewHolder).bind(getItem(position) as TodayTicketModel)
            TodayType.MOVIE_SUGGESTION -> (holder as MovieSuggestionViewHolder).bind(getItem(position) as TodayMovieSuggestionModel)
            TodayType.MOVIE_RECOMMENDED -> (holder as MovieViewHolder).bind(getItem(position) as TodayMovieModel)
            TodayType.PROMOTION -> (holder as PromotionViewHolder).bind(getItem(position) as TodayPromotionModel)
            TodayType.NEWS -> (holder as NewsViewHolder).bind(getItem(position) as TodayNewsModel)
            TodayType.ECOMMERCE -> (holder as EcommerceViewHolder).bind(getItem(position) as TodayEcommerceModel)
        }
    }

    /**
     * Each call builds a new slide-up item animator with accelerate-decelerate easing and 500 ms
     * for add, remove, move and change animations. It is used by the promotion, news and
     * e-commerce sections.
     */
    private fun getSlideUpAnimator(): SlideInUpAnimator =
        SlideInUpAnimator(AccelerateDecelerateInterpolator()).apply {
            addDuration = 500
            removeDuration = 500
            moveDuration = 500
            changeDuration = 500
        }

    private class TodayDiffCallback : DiffUtil.ItemCallback<TodayModel>() {
        /**
         * Row identity is the type alone, so any two items of the same type count as the same row.
         * An updated item of a type moves on to areContentsTheSame and becomes a change, not a
         * remove plus insert.
         */
        override fun areItemsTheSame(oldItem: TodayModel, newItem: TodayModel): Boolean =
            oldItem.type == newItem.type

        override fun areContentsTheSame(oldItem: TodayModel, newItem: TodayModel): Boolean =
            when (oldItem.type) {
                TodayType.GREETING -> oldItem as TodayGreetingModel == newItem as TodayGreetingModel
                TodayType.REWARD -> oldItem as TodayRewardModel == newItem as TodayRewardModel
                TodayType.TICKET -> oldItem as TodayTicketModel == newItem as TodayTicketModel
                TodayType.PROMOTION -> oldItem as TodayPromotionModel == newItem as TodayPromotionModel
                TodayType.MOVIE_SUGGESTION -> oldItem as TodayMovieSuggestionModel == newItem as TodayMovieSuggestionModel
                TodayType.MOVIE_RECOMMENDED -> oldItem as TodayMovieModel == newItem as TodayMovieModel
                TodayType.NEWS -> oldItem as TodayNewsModel == newItem as TodayNewsModel
                TodayType.ECOMMERCE -> oldItem as TodayEcommerceModel == newItem as TodayEcommerceModel
            }
    }

    inner class GreetingViewHolder(
        private val binding: TodayGreetingBinding,
        private val loginClickListener: View.OnClickListener,
        private val memberClickListener: View.OnClickListener,
        private val qrCodeClickListener: View.OnClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TodayGreetingModel) {
            // The date is taken from the clock on every bind, so it reflects when the row was last
            // bound, not when the data was loaded.
            with(LanguageUtil.getDayMonthDateFormat(itemView.context).format(Calendar.getInstance().time)) {
                binding.tvToday.text = this
            }

            LanguageUtil.setTextLanguageResource(binding.btnSignIn, R.array.sign_in)

            data.avatarUrl?.let {
                // Size is the pixel value UnitUtil.dpToPx returns for 54dp. With a Facebook uid,
                // width and height are appended as query parameters; otherwise an "=s" size suffix
                // is appended. For example, if dpToPx returns 108, base U becomes
                // "U&width=108&height=108" or "U=s108-rw".
                val size = UnitUtil.dpToPx(itemView.context, 54f)
                val imageUrl = when (data.facebookUid != null) {
                    true -> "$it&width=$size&height=$size"
                    false -> "$it=s$size-rw"
                }

                // The composed string is checked, not the raw avatarUrl. If it fails the check,
                // the row falls back to the default avatar, the same as when avatarUrl is null.
                if (URLUtil.isValidUrl(imageUrl)) {
                    Glide.with(binding.ivAvatar)
                        .load(imageUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .into(binding.ivAvatar)
                } else {
                    // Clearing cancels any Glide load still pending for this recycled ImageView,
                    // so a late result cannot overwrite the default avatar set next.
                    Glide.with(binding.ivAvatar).clear(binding.ivAvatar)
                    binding.ivAvatar.setImageResource(R.drawable.ic_avatar)
                }
            } ?: run {
                Glide.with(binding.ivAvatar).clear(binding.ivAvatar)
                binding.ivAvatar.setImageResource(R.drawable.ic_avatar)
            }

            // A greeting supplied in the model wins. Otherwise the local hour picks the array:
            // 5–11 morning, 12–16 afternoon, and 17–23 or 0–4 evening. For example, 04:30 gives
            // hour 4, which falls to evening.
            val stringLanguage = data.greeting ?: run {
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                when (hour) {
                    in 5 until 12 -> StringLanguage(itemView.resources.getStringArray(R.array.morning))
                    in 12 until 17 -> StringLanguage(itemView.resources.getStringArray(R.array.afternoon))
                    else -> StringLanguage(itemView.resources.getStringArray(R.array.evening))
                }
            }

            // The trailing comma and space separate the greeting from tvName, which shows the name
            // or "Guest" when it is null.
            binding.tvGreeting.text = "${LanguageUtil.getStringLanguage(itemView.context, stringLanguage)}, "
            binding.tvName.text = data.name ?: "Guest"

            // Order matters: isAnonymous is checked first, so an anonymous model shows the sign-in
            // state even if isSFPlusMember is true. Every branch sets all four visibilities and
            // the row click listener, so a recycled holder keeps nothing from its previous state.
            when {
                data.isAnonymous -> {
                    binding.btnSignIn.visibility = View.VISIBLE
                    binding.ivClubCard.visibility = View.GONE
                    binding.ivQrCode.visibility = View.GONE
                    binding.gPoint.visibility = View.GONE
                    itemView.setOnClickListener(loginClickListener)
                }
                data.isSFPlusMember -> {
                    binding.btnSignIn.visibility = View.GONE
                    binding.ivClubCard.visibility = View.GONE
                    binding.ivQrCode.visibility = View.VISIBLE
                    binding.gPoint.visibility = View.VISIBLE
                    // Points and their unit label appear only in the plus-member branch; the other
                    // branches hide the gPoint group instead of clearing its text.
                    binding.tvPoint.text = data.point.toString()
                    LanguageUtil.setTextLanguageResource(binding.tvPointLabel, R.array.movie_unit)
                    itemView.setOnClickListener(qrCodeClickListener)
                }
                else -> {
                    binding.btnSignIn.visibility = View.GONE
                    binding.ivClubCard.visibility = View.VISIBLE
                    binding.ivQrCode.visibility = View.GONE
                    binding.gPoint.visibility = View.GONE
                    itemView.setOnClickListener(memberClickListener)
                }
            }
        }
    }

    inner class TicketViewHolder(
        private val binding: TodayTicketBinding,
        private val ticketClickListener: View.OnClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TodayTicketModel) {
            // Only the card, not the whole row, responds to taps for the ticket.
            binding.card.setOnClickListener(ticketClickListener)

            // A null portrait image goes straight to the poster placeholder. Otherwise a height
            // suffix is appended; for example, if dpToPx returns 172 for 86dp, base P becomes
            // "P=h172-rw".
            if (data.image.port != null) {
                val posterHeight = UnitUtil.dpToPx(itemView.context, 86f)

                val imageUrl = "${data.image.port}=h$posterHeight-rw"

                Timber.d("today ticket image: $imageUrl")

                if (URLUtil.isValidUrl(imageUrl)) {
                    Glide.with(binding.ivPoster)
                        .load(imageUrl)
                        .placeholder(ImageBindingUtils.getPosterPlaceHolder(itemView.context))
                        .into(binding.ivPoster)
                } else {
                    Glide.with(binding.ivPoster).clear(binding.ivPoster)
                    binding.ivPoster.setImageDrawable(ImageBindingUtils.getPosterPlaceHolder(itemView.context))
                }
            } else {
                // Glide is cleared before the placeholder is set, so a pending load from an
                // earlier bind of this holder cannot replace it.
                Glide.with(binding.ivPoster).clear(binding.ivPoster)
                binding.ivPoster.setImageDrawable(ImageBindingUtils.getPosterPlaceHolder(itemView.context))
            }

            LanguageUtil.setTextLanguageResource(binding.tvHeader, R.array.see_you_at_the_cinema)

            binding.tvMovieName.text = LanguageUtil.getStringLanguage(itemView.context, data.name)
            binding.tvCinema.text = LanguageUtil.getStringLanguage(itemView.context, data.cinemaName)
            binding.tvTheater.text =
                "${LanguageUtil.getStringLanguage(itemView.context, data.theaterName)} : "
            LanguageUtil.setTextDateShortMonthFormat(binding.tvDate, data.date)
            binding.tvTime.text = data.time

            // Only the exact value "no_seat" hides the seat label and seats. INVISIBLE keeps their
            // layout space, so the rest of the card does not shift. Both branches set visibility
            // for recycled holders.
            if (data.ticketType == "no_seat") {
                binding.tvSeatLabel.visibility = View.INVISIBLE
                binding.tvSeats.visibility = View.INVISIBLE
            } else {
                // This label comes from two literal strings, one per language, instead of a
                // string-array resource like the other labels.
                binding.tvSeatLabel.text = LanguageUtil.getStringLanguage(
                    itemView.context,
                    "Seat no : ",
                    "ที่นั่ง : "
                )
                binding.tvSeats.text = data.seats
                binding.tvSeatLabel.visibility = View.VISIBLE
                binding.tvSeats.visibility = View.VISIBLE
            }
        }
    }

    inner class MovieSuggestionViewHolder(
        private val binding: TodayMovieSuggestionBinding,
        private val adapter: TodayMovieAdapter,
        private val cinemaAdapter: TodayCinemaAdapter,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TodayMovieSuggestionModel) {
            // The header follows data.type: MOVIE_RECOMMENDED uses the recommendations array, and
            // any other type, including MOVIE_SUGGESTION, uses the suggestion array.
            binding.tvSuggestionHeader.text = LanguageUtil.getStringLanguage(
                itemView.context,
                when (data.type) {
                    TodayType.MOVIE_SUGGESTION -> {
                        StringLanguage(itemView.resources.getStringArray(R.array.movie_suggestion))
                    }
                    TodayType.MOVIE_RECOMMENDED -> {
                        StringLanguage(itemView.resources.getStringArray(R.array.movie_recommendations))
                    }
                    else -> StringLanguage(itemView.resources.getStringArray(R.array.movie_suggestion))
                }
            )

            binding.tvSuggestionHeader.text = when (data.type) {
                TodayType.MOVIE_SUGGESTION -> {
                    LanguageUtil.getStringLanguage(
                        itemView.context,
                        StringLanguage(itemView.resources.getStringArray(R.array.movie_suggestion))
                    )
                }
                TodayType.MOVIE_RECOMMENDED -> {
                    LanguageUtil.getStringLanguage(
                        itemView.context,
                        StringLanguage(itemView.resources.getStringArray(R.array.movie_recommendations))
                    )
                }
                else -> {
                    LanguageUtil.getStringLanguage(
                        itemView.context,
                        StringLanguage(itemView.resources.getStringArray(R.array.movie_suggestion))
                    )
                }
            }

            // Both nested adapters diff their new lists against the ones they already show, so
            // rebinding with equal lists leaves their rows in place.
            adapter.submitList(data.list)
            cinemaAdapter.submitList(data.cinemaList)
        }
    }

    inner class MovieViewHolder(
        private val binding: TodayMovieBinding,
        private val adapter: TodayMovieAdapter,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TodayMovieModel) {
            // The same type-to-header mapping as in the suggestion section applies here, so this
            // layout can show either heading.
            binding.tvSuggestionHeader.text = LanguageUtil.getStringLanguage(
                itemView.context,
                when (data.type) {
                    TodayType.MOVIE_SUGGESTION -> {
                        StringLanguage(itemView.resources.getStringArray(R.array.movie_suggestion))
                    }
                    TodayType.MOVIE_RECOMMENDED -> {
                        StringLanguage(itemView.resources.getStringArray(R.array.movie_recommendations))
                    }
                    else -> StringLanguage(itemView.resources.getStringArray(R.array.movie_suggestion))
                }
            )

            binding.tvSuggestionHeader.text = when (data.type) {
                TodayType.MOVIE_SUGGESTION -> {
                    LanguageUtil.getStringLanguage(
                        itemView.context,
                        StringLanguage(itemView.resources.getStringArray(R.array.movie_suggestion))
                    )
                }
                TodayType.MOVIE_RECOMMENDED -> {
                    LanguageUtil.getStringLanguage(
                        itemView.context,
                        StringLanguage(itemView.resources.getStringArray(R.array.movie_recommendations))
                    )
                }
                else -> {
                    LanguageUtil.getStringLanguage(
                        itemView.context,
                        StringLanguage(itemView.resources.getStringArray(R.array.movie_suggestion))
                    )
                }
            }

            adapter.submitList(data.list)
        }
    }

    inner class PromotionViewHolder(
        private val binding: TodayPromotionBinding,
        private val adapter: TodayPromotionAdapter,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TodayPromotionModel) {
            // The animator, fixed size and adapter are reassigned on every bind, and each bind
            // installs a fresh animator from getSlideUpAnimator.
            binding.rvPromotion.apply {
                itemAnimator = getSlideUpAnimator()
                setHasFixedSize(true)
                this.adapter = this@PromotionViewHolder.adapter
            }

            // The nested adapter diffs this list against its current one; since it stays with this
            // holder, a rebind animates only the differences.
            adapter.submitList(data.list)
        }
    }

    inner class EcommerceViewHolder(
        private val binding: TodayEcommerceBinding,
        private val adapter: TodayEcommerceAdapter,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TodayEcommerceModel) {
            // The header text is set on every bind from the movie_collectible array.
            LanguageUtil.setTextLanguageResource(binding.tvEcommerceHeader, R.array.movie_collectible)

            binding.rvEcommerce.apply {
                itemAnimator = getSlideUpAnimator()
                setHasFixedSize(true)
                // The adapter qualifier picks the holder's own adapter field, not the
                // RecyclerView's adapter property being assigned.
                this.adapter = this@EcommerceViewHolder.adapter
            }

            adapter.submitList(data.list)
        }
    }

    inner class NewsViewHolder(
        private val binding: TodayNewsBinding,
        private val adapter: TodayNewsAdapter,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TodayNewsModel) {
            // The header text is set on every bind from the news_and_activity array.
            LanguageUtil.setTextLanguageResource(binding.tvNewsHeader, R.array.news_and_activity)

            binding.rvNews.apply {
                itemAnimator = getSlideUpAnimator()
                setHasFixedSize(true)
                this.adapter = this@NewsViewHolder.adapter
            }

            adapter.submitList(data.list)
        }
    }

    inner class RewardViewHolder(
        private val binding: TodayRewardBinding,
        private val rewardClickListener: View.OnClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: TodayRewardModel) {
            // The whole reward row is tappable, unlike the ticket row where only the card is.
            itemView.setOnClickListener(rewardClickListener)
            val posterHeight = UnitUtil.dpToPx(itemView.context, 72f)

            val imageUrl = "${data.imageUrl}=h$posterHeight-rw"

            Timber.d("RewardViewHolder image: $imageUrl")

            if (URLUtil.isValidUrl(imageUrl)) {
                Glide.with(binding.ivReward)
                    .load(imageUrl)
                    .placeholder(ImageBindingUtils.getPosterPlaceHolder(itemView.context))
                    .into(binding.ivReward)
            } else {
                Glide.with(binding.ivReward).clear(binding.ivReward)
                binding.ivReward.setImageDrawable(ImageBindingUtils.getPosterPlaceHolder(itemView.context))
            }

            // The format template depends on count: above zero uses will_receive, and zero or
            // below uses received. The localized reward name is the single format argument.
            binding.tvName.text = String.format(
                if (data.count > 0) {
                    LanguageUtil.getStringLanguage(
                        itemView.context,
                        itemView.resources.getStringArray(R.array.will_receive)
                    )
                } else {
                    LanguageUtil.getStringLanguage(
                        itemView.context,
                        itemView.resources.getStringArray(R.array.received)
                    )
                },
                LanguageUtil.getStringLanguage(
                    itemView.context,
                    data.name
                )
            )

            // A positive count shows the "just" text, the count and its unit; for example, count 2
            // shows "2". Otherwise it shows the congratulations text and hides the count and unit
            // views, leaving their text as it was.
            if (data.count > 0) {
                binding.tvMore.text = LanguageUtil.getStringLanguage(
                    itemView.context,
                    itemView.resources.getStringArray(R.array.just)
                )

                binding.tvMovie.text = LanguageUtil.getStringLanguage(
                    itemView.context,
                    itemView.resources.getStringArray(R.array.reward_movie_unit)
                )

                binding.tvCount.text = data.count.toString()

                binding.tvCount.visibility = View.VISIBLE
                binding.tvMovie.visibility = View.VISIBLE
            } else {
                binding.tvMore.text = LanguageUtil.getStringLanguage(
                    itemView.context,
                    itemView.resources.getStringArray(R.array.congratulations)
                )
                binding.tvCount.visibility = View.GONE
                binding.tvMovie.visibility = View.GONE
            }
        }
    }
}
