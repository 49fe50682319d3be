/*
 * Shows a list of seat discount items, each with a title, description, available quantity and a
 * selected count changed by plus and minus buttons. The adapter diffs each submitted list by item
 * id and equality, creates one holder per row and rebinds holders as rows scroll. Each holder sets
 * its colours once, when it is created, from the session mode: 0 picks one palette and any other
 * value picks the other. bind then fills the text, button states and status display for each item.
 * All rows share the two click listeners, and bind stores the item's privilege model in each
 * button's tag so a listener can tell which row was tapped.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountmycoupon.mycouponlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.aldano.sf.R
import com.aldano.sf.databinding.ItemMyCouponBinding
import com.aldano.sf.model.SeatDiscountItemModel
import com.aldano.sf.util.LanguageUtil

/**
 * sessionMode and both listeners pass unchanged to every holder, which reads them only in init, so
 * changing them needs a new adapter.
 */
class MyCouponAdapter(
  private val sessionMode: Int,
  private val onPlusClickListener: View.OnClickListener,
  private val onMinusClickListener: View.OnClickListener
) :
  ListAdapter<SeatDiscountItemModel, MyCouponAdapter.MyCouponItemHolder>(MyCouponAdapter.MyCouponDiffCallback()) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCouponItemHolder {
    val binding = ItemMyCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return MyCouponItemHolder(binding, sessionMode, onPlusClickListener, onMinusClickListener)
  }

  override fun onBindViewHolder(holder: MyCouponItemHolder, position: Int) {
    val data = getItem(position)
    holder.bind(data)
  }

  /**
   * As an inner class, each holder keeps a reference to the adapter instance.
   */
  inner class MyCouponItemHolder(
    private val binding: ItemMyCouponBinding,
    sessionMode: Int,
    onPlusClickListener: View.OnClickListener,
    onMinusClickListener: View.OnClickListener
  ) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Status labels are resolved lazily for each holder and cached after the first non-null
     * lookup. A null result is looked up again on the next bind.
     */
    private var mRecogDefautStatusText: String? = null
    private var mRecogExpiredStatusText: String? = null
    private var mRecogGiftExpiredStatusText: String? = null
    private var mRecogMovieUsedStatusText: String? = null
    private var mRecogPendingStartStatusText: String? = null

    /**
     * Runs once per holder, not on each bind, so a reused holder keeps the colours it was created
     * with.
     */
    init {
      with(binding) {
        btnPlus.setOnClickListener(onPlusClickListener)
        btnMinus.setOnClickListener(onMinusClickListener)

        vBackground.background = ResourcesCompat.getDrawable(itemView.resources,
          when (sessionMode) {
            0 -> R.drawable.bg_icon_privilege_emprive
            else -> R.drawable.bg_icon_privilege
          }, null
        )
        ivPrivilege.setColorFilter(
          ContextCompat.getColor(itemView.context, when (sessionMode) {
            0 -> R.color.text_select_payment_method_emprive
            else -> R.color.blue_common
          })
        )

        tvDescription.setTextColor(
          ResourcesCompat.getColor(itemView.resources,
            when (sessionMode) {
              0 -> R.color.concession_item_text_sub_emprive
              else -> R.color.concession_item_text_sub_normal
            }, null
          )
        )
        // The title, selected count, quantity and its unit label all share this one colour.
        ResourcesCompat.getColor(itemView.resources,
          when (sessionMode) {
            0 -> R.color.text_icon_cinema_info_normal
            else -> R.color.blue_common
          }, null
        ).run {
          tvTitle.setTextColor(this)
          tvCount.setTextColor(this)
          tvRight.setTextColor(this)
          tvRightLabel.setTextColor(this)
        }

        val buttonColor = when (sessionMode) {
          0 -> R.color.concession_button_emprive
          else -> R.color.payment_logo_normal
        }
        // A colour state list, rather than a single colour, lets the tint vary with the enabled
        // state that bind sets on each button.
        DrawableCompat.setTintList(btnPlus.drawable,
          ContextCompat.getColorStateList(itemView.context, buttonColor))
        DrawableCompat.setTintList(btnMinus.drawable,
          ContextCompat.getColorStateList(itemView.context, buttonColor))

        // The capsule label shown for items that are not active gets its text colour and
        // background from the mode.
        tvPrivilegeFull.setTextColor(ResourcesCompat.getColor(itemView.resources, when (sessionMode) {
          0 -> R.color.privilege_full_text_white
          else -> R.color.privilege_full_text_black
        }, null))
        tvPrivilegeFull.setBackgroundResource(when (sessionMode) {
          0 -> R.drawable.bg_capsule_white
          else -> R.drawable.bg_capsule
        })
      }
    }


    fun bind(data: SeatDiscountItemModel) {
      with(binding) {
        // The shared listeners read this tag to identify the row. It must be set on every bind
        // because holders are recycled across items.
        btnPlus.tag = data.privilegeRecogModel
        btnMinus.tag = data.privilegeRecogModel

        tvTitle.text = LanguageUtil.getStringLanguage(itemView.context,
          data.privilegeRecogModel.title)
        tvDescription.text = LanguageUtil.getStringLanguage(itemView.context,
          data.privilegeRecogModel.desc)

        // Right side
        tvRight.text = data.privilegeRecogModel.qty.toString()
        // The unit label is the same for every row and is looked up again on each bind.
        tvRightLabel.text = LanguageUtil.getStringLanguage(itemView.context,
          itemView.resources.getStringArray(R.array.privilege_unit))

        // Selected
        tvCount.text = data.selected.toString()
        // Plus allows selection up to the available quantity, and minus allows it down to zero.
        // For example, qty 3 with 3 selected disables only plus, and qty 2 with 0 selected
        // disables only minus.
        btnPlus.isEnabled = data.privilegeRecogModel.qty > data.selected
        btnMinus.isEnabled = data.selected > 0

        val isStatusActive = data.privilegeRecogModel.status == "Active"
        // Only "Active" gives no label. The four known statuses get their own text, and any other
        // string falls back to the default text.
        val statusLabel = when (data.privilegeRecogModel.status) {
          "Active" -> null
          "Expired" -> getRecogExpiredStatusText(itemView.context)
          "MovieUsed" -> getRecogMovieUsedStatusText(itemView.context)
          "PendingStart" -> getRecogPendingStartStatusText(itemView.context)
          "GiftExpired" -> getRecogGiftExpiredStatusText(itemView.context)
          else -> getRecogDefaultStatusText(itemView.context)
        }

        // INVISIBLE, unlike GONE, keeps the space taken by the edit controls, so inactive rows
        // keep the same layout.
        groupEdit.visibility = when (isStatusActive) {
          true -> View.VISIBLE
          false -> View.INVISIBLE
        }
        tvPrivilegeFull.visibility = when (isStatusActive) {
          true -> View.GONE
          false -> View.VISIBLE
        }
        // When the label is null, the capsule keeps whatever text it had from an earlier bind.
        if (!isStatusActive && statusLabel != null) {
          tvPrivilegeFull.text = statusLabel
        }
      }
    }

    /**
     * All five status getters follow this pattern: the string array is read and resolved for the
     * current language on first use, then reused.
     */
    private fun getRecogExpiredStatusText(context: Context): String? {
      if (mRecogExpiredStatusText == null) {
        mRecogExpiredStatusText = LanguageUtil.getStringLanguage(context,
          context.resources.getStringArray(R.array.recog_expired_status))
      }
      return mRecogExpiredStatusText
    }

    private fun getRecogDefaultStatusText(context: Context): String? {
      if (mRecogDefautStatusText == null) {
        mRecogDefautStatusText = LanguageUtil.getStringLanguage(context,
          context.resources.getStringArray(R.array.recog_default_status))
      }
      return mRecogDefautStatusText
    }


    private fun getRecogGiftExpiredStatusText(context: Context): String? {
      if (mRecogGiftExpiredStatusText == null) {
        mRecogGiftExpiredStatusText = LanguageUtil.getStringLanguage(context,
          context.resources.getStringArray(R.array.recog_gift_expired_status))
      }
      return mRecogGiftExpiredStatusText
    }

    private fun getRecogMovieUsedStatusText(context: Context): String? {
      if (mRecogMovieUsedStatusText == null) {
        mRecogMovieUsedStatusText = LanguageUtil.getStringLanguage(context,
          context.resources.getStringArray(R.array.recog_movie_used_status))
      }
      return mRecogMovieUsedStatusText
    }

    private fun getRecogPendingStartStatusText(context: Context): String? {
      if (mRecogPendingStartStatusText == null) {
        mRecogPendingStartStatusText = LanguageUtil.getStringLanguage(context,
          context.resources.getStringArray(R.array.recog_pending_start_status))
      }
      return mRecogPendingStartStatusText
    }
  }

  /**
   * Items match by privilege id, so a changed item with the same id is rebound in place. Equal
   * contents skip the rebind.
   */
  private class MyCouponDiffCallback : DiffUtil.ItemCallback<SeatDiscountItemModel>() {
    override fun areItemsTheSame(
      oldItem: SeatDiscountItemModel,
      newItem: SeatDiscountItemModel
    ): Boolean {
      return oldItem.privilegeRecogModel.id == newItem.privilegeRecogModel.id
    }

    override fun areContentsTheSame(
      oldItem: SeatDiscountItemModel,
      newItem: SeatDiscountItemModel
    ): Boolean {
      // Uses the model's equals, so a difference in any compared field, such as a new selected
      // count, causes a rebind.
      return oldItem == newItem
    }
  }
}
