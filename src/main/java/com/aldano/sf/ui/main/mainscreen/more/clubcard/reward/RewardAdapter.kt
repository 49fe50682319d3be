/*
 * A RecyclerView ListAdapter that shows a reward list made of four kinds of rows (header, banner,
 * start image and reward item) from RewardModel entries. The ordinal of each entry's itemType is
 * used as the view type, so onCreateViewHolder picks the binding and onBindViewHolder casts both
 * holder and model to the matching pair. Images go through the shared Glide RequestManager with
 * size suffixes added to the URL, and those loads are cleared when holders are recycled. Item rows
 * style every view by RewardStatus and store their model in the root view's tag. The isCurrent
 * flag only changes the header background.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.reward

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.aldano.sf.R
import com.aldano.sf.databinding.RewardBannerBinding
import com.aldano.sf.databinding.RewardHeaderBinding
import com.aldano.sf.databinding.RewardItemBinding
import com.aldano.sf.databinding.RewardStartBinding
import com.aldano.sf.model.RewardBanner
import com.aldano.sf.model.RewardHeader
import com.aldano.sf.model.RewardItem
import com.aldano.sf.model.RewardListItemType
import com.aldano.sf.model.RewardModel
import com.aldano.sf.model.RewardStart
import com.aldano.sf.model.RewardStatus
import com.aldano.sf.util.ImageBindingUtils
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil
import com.aldano.sf.util.glideutil.GrayscaleTransformation
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * All holders share glide for loading and clearing images, isCurrent only decides the header
 * background, and onItemClickListener is attached once to each item row's root when its holder is
 * created, not on each bind.
 */
class RewardAdapter(
    val glide: RequestManager,
    private val isCurrent: Boolean,
    private val onItemClickListener: View.OnClickListener
) : ListAdapter<RewardModel, RecyclerView.ViewHolder>(RewardDiffCallback()) {

    /**
     * The view type is the enum ordinal, which onCreateViewHolder turns back into the same enum
     * constant through values().
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This reverses the ordinal from getItemViewType, so an int outside the enum's range would
        // throw ArrayIndexOutOfBoundsException here.
        return when (RewardListItemType.values()[viewType]) {
            RewardListItemType.HEADER -> HeaderViewHolder(
                binding = RewardHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            RewardListItemType.BANNER -> BannerViewHolder(
                binding = RewardBannerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            RewardListItemType.START -> StartViewHolder(
                binding = RewardStartBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
            RewardListItemType.ITEM -> ItemViewHolder(
                binding = RewardItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ).apply {
                    // The listener is set only at creation, and bind stores the RewardItem in
                    // root.tag, so a click hands the listener a view that carries whichever item
                    // is bound at that moment.
                    root.setOnClickListener(onItemClickListener)
                }
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The model casts depend on itemType agreeing with the concrete class: an entry typed ITEM
        // that is not a RewardItem would throw ClassCastException. The holder casts hold because
        // the view type came from the same itemType.
        when (getItem(position).itemType) {
            RewardListItemType.HEADER -> {
                (holder as HeaderViewHolder).bind(item as RewardHeader)
            }
            RewardListItemType.BANNER -> {
                (holder as BannerViewHolder).bind(item as RewardBanner)
            }
            RewardListItemType.START -> {
                (holder as StartViewHolder).bind(item as RewardStart)
            }
            RewardListItemType.ITEM -> {
                (holder as ItemViewHolder).bind(item as RewardItem, position)
            }
        }
    }

    /**
     * Clearing cancels any pending Glide request for the recycled ImageView, so a slow load for an
     * old row cannot land in the reused view. HeaderViewHolder has no image and matches no branch.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is BannerViewHolder -> {
                glide.clear(holder.binding.ivBanner)
            }
            is StartViewHolder -> {
                glide.clear(holder.binding.ivStart)
            }
            is ItemViewHolder -> {
                glide.clear(holder.binding.ivItem)
            }
        }
        super.onViewRecycled(holder)
    }

    inner class HeaderViewHolder(val binding: RewardHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(data: RewardHeader) {
            // Because the else branch tests !isCurrent, exactly one of the two backgrounds is
            // always applied: the greeting drawable or a solid gray color.
            if (isCurrent) {
                binding.root.background = ResourcesCompat.getDrawable(binding.root.resources, R.drawable.today_greeting_bg,null)
            } else if (!isCurrent) {
                binding.root.setBackgroundColor(Color.parseColor("#6B6B6D"))
            }

            binding.tvRewardBalance.text = data.point.toString()
            binding.tvRewardBalanceLabel.text = LanguageUtil.getStringLanguage(binding.root.context, binding.root.resources.getStringArray(R.array.reward_balance))
            binding.tvRewardBalanceUnit.text = LanguageUtil.getStringLanguage(binding.root.context, binding.root.resources.getStringArray(R.array.movie_unit))

            binding.tvRemark2.text = LanguageUtil.getStringLanguage(binding.root.context, binding.root.resources.getStringArray(R.array.reward_remark_next_day))

            val remark: String = LanguageUtil.getStringLanguage(binding.root.context, binding.root.resources.getStringArray(R.array.reward_remark_range))
            // Each date is parsed on its own, and any exception is logged and turned into null.
            // The formatted range is shown only when both dates parse.
            val startDate: Date? = try {
                LanguageUtil.getYearMonthDateFormat().parse(data.startDate)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            val endDate: Date? = try {
                LanguageUtil.getYearMonthDateFormat().parse(data.endDate)
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
            if (startDate != null && endDate != null) {
                val formattedStartDate: String = LanguageUtil.getDateShortMonthYearDisplayFormat(binding.root.context).format(startDate)
                val formattedEndDate: String = LanguageUtil.getDateShortMonthYearDisplayFormat(binding.root.context).format(endDate)
                // The remark string takes two format arguments, start date first and end date
                // second, each already formatted with the short month and year display format.
                binding.tvRemark.text = String.format(Locale.getDefault(), remark, formattedStartDate, formattedEndDate)
            } else {
                // Clearing the text stops a reused holder from keeping the range it showed for an
                // earlier header.
                binding.tvRemark.text = ""
            }
        }
    }

    inner class StartViewHolder(val binding: RewardStartBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Returns the Glide target from into(), or Unit when the URL is invalid. No caller in this
         * adapter uses the result. An invalid URL starts no load and leaves ivStart unchanged.
         */
        fun bind(data: RewardStart): Any {
            return if (URLUtil.isValidUrl(data.url)) {
                val sideLength: Int = UnitUtil.dpToPx(binding.root.context, 136f)
                // The same pixel size is used for width and height. If dpToPx returned 272, the
                // request would be data.url + "=w272-h272-p-nu-rw".
                val url: String = data.url + "=w" + sideLength + "-h" + sideLength + "-p-nu-rw"

                glide.load(url)
                    .placeholder(ImageBindingUtils.getPosterPlaceHolder(binding.root.context))
                    .into(binding.ivStart)
            } else {
                Unit
            }
        }
    }

    inner class BannerViewHolder(val binding: RewardBannerBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Returns the Boolean from post, which is false if the runnable could not be queued. The
         * runnable keeps the data from this bind call.
         */
        fun bind(data: RewardBanner): Boolean {
            // Wait for layout so the image can be requested at the view's size
            return binding.ivBanner.post {
                // Unlike the other holders, the URL is checked only after the suffix is added.
                // With a 1080 by 400 px view this gives data.url + "=w1080-h400-p-nu-rw".
                val url: String = data.url + "=w" + binding.ivBanner.width + "-h" + binding.ivBanner.height + "-p-nu-rw"
                Timber.d("reward banner: %s", url)

                if (URLUtil.isValidUrl(url)) {
                    glide.load(url)
                        .placeholder(ImageBindingUtils.getPosterPlaceHolder(binding.root.context))
                        .into(binding.ivBanner)
                }
            }
        }
    }

    inner class ItemViewHolder(val binding: RewardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: RewardItem, position: Int) {
            Timber.d("reward item %s status: %s", position, data.status)
            // With a valid URL the size comes from 122 by 140 dp. EXPIRED adds "-fbw=1" before the
            // common "-p-nu-rw" ending, while USED instead gets a client-side grayscale transform
            // at 0.5 saturation. If dpToPx gave 244 and 280 for an EXPIRED item, the request would
            // be imageUrl + "=w244-h280-fbw=1-p-nu-rw".
            if (URLUtil.isValidUrl(data.imageUrl)) {
                var url: String = data.imageUrl + "=w" + UnitUtil.dpToPx(binding.root.context, 122f) + "-h" + UnitUtil.dpToPx(binding.root.context, 140f)
                if (data.status == RewardStatus.EXPIRED ) {
                    url += "-fbw=1"
                }

                url += "-p-nu-rw"

                glide.load(url)
                    .placeholder(ImageBindingUtils.getPosterPlaceHolder(binding.root.context))
                    .apply {
                        if (data.status == RewardStatus.USED) {
                            apply(
                                RequestOptions.bitmapTransform(
                                    GrayscaleTransformation(saturationValue = 0.5f)
                                )
                            )
                        }
                    }.into(binding.ivItem)
            } else {
                // Without an image URL the placeholder is shown, then copied through constantState
                // and mutated so the color filter affects only this row's copy and not the shared
                // placeholder. If the placeholder has no constant state, the chain gives null and
                // the ImageView ends up empty.
                binding.ivItem.setImageDrawable(ImageBindingUtils.getPosterPlaceHolder(binding.root.context))

                // A saturation of 1 keeps full color, 0.5 halves it for USED, and 0 makes EXPIRED
                // fully gray.
                val withSaturation: Float = when (data.status) {
                    RewardStatus.NORMAL -> 1f
                    RewardStatus.USED -> 0.5f
                    RewardStatus.EXPIRED -> 0f
                    RewardStatus.READY -> 1f
                }
                Timber.d("reward item %s saturation: %s", position, withSaturation)
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(withSaturation)
                val colorFilter = ColorMatrixColorFilter(colorMatrix)
                val drawable: Drawable? = binding.ivItem.drawable.constantState?.newDrawable()?.mutate()
                drawable?.colorFilter = colorFilter
                binding.ivItem.setImageDrawable(drawable)
            }
            // Alternate the quote badge side from row to row
            if (position % 2 == 1) {
                binding.gQuiteLeft.visibility = View.GONE
                binding.gQuiteRight.visibility = View.VISIBLE
            } else {
                binding.gQuiteLeft.visibility = View.VISIBLE
                binding.gQuiteRight.visibility = View.GONE
            }

            // These four lookups read back the visibility just set, so even positions use the left
            // views and odd positions the right. The position counts header, banner and start rows
            // too, so position 3 uses the right side.
            val ivQuote: ImageView = if (binding.gQuiteLeft.visibility == View.VISIBLE) {
                binding.ivQuoteLeft
            } else {
                binding.ivQuoteRight
            }
            val tvQuoteCount: TextView = if (binding.gQuiteLeft.visibility == View.VISIBLE) {
                binding.tvQuoteLeftCount
            } else {
                binding.tvQuoteRightCount
            }
            val tvQuoteUnit: TextView = if (binding.gQuiteLeft.visibility == View.VISIBLE) {
                binding.tvQuiteLeftUnit
            } else {
                binding.tvQuiteRightUnit
            }
            val tvQuoteStatus: TextView = if (binding.gQuiteLeft.visibility == View.VISIBLE) {
                binding.tvQuiteLeftStatus
            } else {
                binding.tvQuiteRightStatus
            }
            // NORMAL gets the thin quote icon with its tint removed. Every other status gets the
            // bold icon with the status tint below.
            ivQuote.setImageDrawable(VectorDrawableCompat.create(
                binding.root.resources,
                when (data.status) {
                    RewardStatus.NORMAL -> R.drawable.ic_quote
                    else -> R.drawable.ic_quote_bold
                },
                null
            ))
            ImageViewCompat.setImageTintList(
                ivQuote,
                when (data.status) {
                    RewardStatus.NORMAL -> null
                    RewardStatus.READY -> ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.blue_common))
                    RewardStatus.USED -> ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.gray_215))
                    RewardStatus.EXPIRED -> ColorStateList.valueOf(ContextCompat.getColor(binding.root.context, R.color.gray_215))
                }
            )

            // NORMAL shows the count and the plural unit and hides the status word. Other statuses
            // do the opposite. The NORMAL branch of the inner when never runs but keeps the when
            // exhaustive.
            if (data.status == RewardStatus.NORMAL) {
                tvQuoteCount.visibility = View.VISIBLE
                tvQuoteCount.text = data.count.toString()
                tvQuoteUnit.visibility = View.VISIBLE
                tvQuoteUnit.text = LanguageUtil.getStringLanguage(binding.root.context, binding.root.resources.getStringArray(R.array.movie_unit_plural))
                tvQuoteStatus.visibility = View.GONE
            } else {
                tvQuoteCount.visibility = View.GONE
                tvQuoteUnit.visibility = View.GONE
                tvQuoteStatus.visibility = View.VISIBLE
                tvQuoteStatus.text = when(data.status) {
                    RewardStatus.NORMAL -> ""
                    RewardStatus.READY -> LanguageUtil.getStringLanguage(binding.root.context, binding.root.resources.getStringArray(R.array.reward_redeem))
                    RewardStatus.USED -> LanguageUtil.getStringLanguage(binding.root.context, binding.root.resources.getStringArray(R.array.reward_used))
                    RewardStatus.EXPIRED -> LanguageUtil.getStringLanguage(binding.root.context, binding.root.resources.getStringArray(R.array.reward_expired))
                }
            }

            // In the colors that follow, NORMAL is a white card with a blue stroke and gray text,
            // READY is a raised blue card with white text, and USED and EXPIRED are flat gray
            // cards with white text.
            binding.tvReward.text = LanguageUtil.getStringLanguage(binding.root.context, data.name)
            binding.tvReward.setTextColor(
                ContextCompat.getColor(
                    binding.root.context, when(data.status) {
                        RewardStatus.NORMAL -> R.color.gray_106
                        RewardStatus.READY, RewardStatus.USED, RewardStatus.EXPIRED -> android.R.color.white
                    }
                )
            )
            binding.cvItem.setCardBackgroundColor(
                ContextCompat.getColor(binding.root.context, when (data.status) {
                    RewardStatus.NORMAL -> android.R.color.white
                    RewardStatus.READY -> R.color.blue_common
                    RewardStatus.USED, RewardStatus.EXPIRED -> R.color.gray_215
                })
            )
            binding.cvItem.setStrokeColor(
                ContextCompat.getColor(binding.root.context, when(data.status) {
                    RewardStatus.NORMAL -> R.color.blue_common
                    RewardStatus.READY, RewardStatus.USED, RewardStatus.EXPIRED -> android.R.color.transparent
                })
            )
            // Only READY is raised by 4 dp. Every other status sets 0 so that a reused card does
            // not keep the elevation of an earlier READY row.
            binding.cvItem.cardElevation = when(data.status) {
                RewardStatus.READY -> UnitUtil.dpToPx(binding.root.context, 4f).toFloat()
                else -> 0f
            }
            // The status background circle is blue for READY, white for NORMAL and USED, and gray
            // for EXPIRED, so the icon tint below always contrasts with it.
            ImageViewCompat.setImageTintList(
                binding.ivStatusBg,
                ColorStateList.valueOf(ContextCompat.getColor(
                    binding.root.context, when (data.status) {
                        RewardStatus.READY -> R.color.blue_common
                        RewardStatus.NORMAL, RewardStatus.USED -> android.R.color.white
                        RewardStatus.EXPIRED -> R.color.gray_215
                    }
                ))
            )
            binding.ivStatus.setImageDrawable((
                    VectorDrawableCompat.create(
                        binding.root.resources,
                        when(data.status) {
                            RewardStatus.NORMAL, RewardStatus.READY -> R.drawable.ic_star_16dp
                            RewardStatus.USED -> R.drawable.ic_check_16dp
                            RewardStatus.EXPIRED -> R.drawable.ic_time_16dp
                        },
                        null
                    )
                ))
            ImageViewCompat.setImageTintList(
                binding.ivStatus,
                ColorStateList.valueOf(ContextCompat.getColor(
                    binding.root.context, when(data.status) {
                        RewardStatus.NORMAL, RewardStatus.USED -> R.color.blue_common
                        RewardStatus.READY, RewardStatus.EXPIRED -> android.R.color.white
                    }
                ))
            )
            // The tag is set on every bind, so the click listener reads the model of the row
            // currently bound and never a stale one.
            binding.root.tag = data
        }

    }

    /**
     * Rows of different types never match. ITEM rows match by id, while any two rows of the same
     * other type count as the same row, so a changed header is updated in place instead of being
     * removed and inserted.
     */
    private class RewardDiffCallback : DiffUtil.ItemCallback<RewardModel>() {

        override fun areItemsTheSame(oldItem: RewardModel, newItem: RewardModel): Boolean {
            return if (oldItem.itemType == newItem.itemType) {
                when (oldItem.itemType) {
                    RewardListItemType.ITEM -> (oldItem as RewardItem).id == (newItem as RewardItem).id
                    else -> true
                }
            } else {
                false
            }
        }

        /**
         * DiffUtil calls this only after areItemsTheSame returned true, so both entries share an
         * itemType and the casts hold. The == calls the model's equals, and when it returns true
         * the row is not rebound.
         */
        override fun areContentsTheSame(oldItem: RewardModel, newItem: RewardModel): Boolean {
            return when (oldItem.itemType) {
                RewardListItemType.ITEM -> (oldItem as RewardItem) == (newItem as RewardItem)
                RewardListItemType.HEADER -> (oldItem as RewardHeader) == (newItem as RewardHeader)
                RewardListItemType.BANNER -> (oldItem as RewardBanner) == (newItem as RewardBanner)
                RewardListItemType.START -> (oldItem as RewardStart) == (newItem as RewardStart)
            }
        }

    }
}
