/*
 * Renders friend rows in a RecyclerView, with each row's buttons and visibility chosen by the
 * FriendModel's type. The five click listeners come from the caller and are passed into every view
 * holder. bind puts the FriendModel in the tags of the row and both buttons, so a listener can
 * tell which item its view belongs to. ListAdapter diffs submitted lists with FriendDiffCallback,
 * matching rows by id and redrawing a row when equals reports a change. Avatars load through
 * Glide, and the request is cleared when a holder is recycled.
 */
package com.aldano.sf.ui.friendlist

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldano.sf.R
import com.aldano.sf.databinding.FriendItemBinding
import com.aldano.sf.model.FriendModel
import com.aldano.sf.model.FriendType
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil

class FriendListAdapter(
    private val selectClickListener: OnClickListener,
    private val unFriendClickListener: OnClickListener,
    private val acceptClickListener: OnClickListener,
    private val rejectClickListener: OnClickListener,
    private val cancelClickListener: OnClickListener
) : ListAdapter<FriendModel, FriendListAdapter.FriendViewHolder>(FriendListAdapter.FriendDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendViewHolder {
        val binding = FriendItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FriendViewHolder(
            binding,
            selectClickListener,
            unFriendClickListener,
            acceptClickListener,
            rejectClickListener,
            cancelClickListener
        )
    }

    override fun onBindViewHolder(holder: FriendViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onViewRecycled(holder: FriendViewHolder) {
        // Clearing the pending Glide request stops a slow avatar load from landing in a holder
        // that has since been bound to another friend.
        Glide.with(holder.binding.ivAvatar).clear(holder.binding.ivAvatar)
        super.onViewRecycled(holder)
    }

    inner class FriendViewHolder(
        val binding: FriendItemBinding,
        private val selectClickListener: OnClickListener,
        private val unFriendClickListener: OnClickListener,
        private val acceptClickListener: OnClickListener,
        private val rejectClickListener: OnClickListener,
        private val cancelClickListener: OnClickListener
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(data: FriendModel) {
            with(binding) {
                // Tags are overwritten on each bind because holders are reused. The listeners
                // receive only the view, and the tag carries the FriendModel for that row.
                root.tag = data
                btnNegative.tag = data
                btnPositive.tag = data
                data.imageUrl?.let { url ->
                    val size = UnitUtil.dpToPx(root.context, 40f)
                    val newUrl = url + "=w" + size + "-h" + size + "-p-nu-rw"
                    if (URLUtil.isValidUrl(newUrl)) {
                        Glide.with(ivAvatar)
                            .load(newUrl)
                            .placeholder(getAvatarPlaceHolder(root.context))
                            .apply(RequestOptions.circleCropTransform())
                            .into(ivAvatar)
                    } else {
                        ivAvatar.setImageResource(R.drawable.human)
                    }
                } ?: kotlin.run {
                    ivAvatar.setImageResource(R.drawable.human)
                }

                tvName.text = data.name

                // Visibility is set for both outcomes because a recycled holder keeps whatever
                // state its previous item left on the views.
                tvPending.visibility = when (data.type) {
                    FriendType.PENDING -> View.VISIBLE
                    else -> View.GONE
                }

                if (data.type == FriendType.PENDING) {
                    tvPending.text = LanguageUtil.getStringLanguage(
                        root.context,
                        root.resources.getStringArray(R.array.pending)
                    )
                    btnNegative.text = LanguageUtil.getStringLanguage(
                        root.context,
                        root.resources.getStringArray(R.array.friend_cancel)
                    )
                    btnNegative.setOnClickListener(cancelClickListener)
                }

                // REQUEST rows show both buttons, with positive accepting and negative rejecting;
                // every other type hides the positive button.
                if (data.type == FriendType.REQUEST) {
                    btnPositive.visibility = View.VISIBLE
                    btnPositive.text = LanguageUtil.getStringLanguage(
                        root.context,
                        root.resources.getStringArray(R.array.accept)
                    )
                    btnPositive.setOnClickListener(acceptClickListener)
                    btnNegative.text = LanguageUtil.getStringLanguage(
                        root.context,
                        root.resources.getStringArray(R.array.reject)
                    )
                    btnNegative.setOnClickListener(rejectClickListener)
                } else {
                    btnPositive.visibility = View.GONE
                }

                if (data.type == FriendType.FRIEND) {
                    btnNegative.text = LanguageUtil.getStringLanguage(
                        root.context,
                        root.resources.getStringArray(R.array.unfriend)
                    )
                    btnNegative.setOnClickListener(unFriendClickListener)
                }

                // Only SELECT rows are clickable as a whole, and they lose the negative button.
                // Any other type clears the row listener and shows the negative button, so PENDING
                // gets cancel, REQUEST gets reject and FRIEND gets unfriend.
                if (data.type == FriendType.SELECT) {
                    root.setOnClickListener(selectClickListener)
                    binding.btnNegative.visibility = View.GONE
                } else {
                    root.setOnClickListener(null)
                    binding.btnNegative.visibility = View.VISIBLE
                }

                // A resource id of zero removes the background, so only SELECT rows get the
                // theme's selectableItemBackground.
                root.setBackgroundResource(
                    if (data.type == FriendType.SELECT) {
                        getSelectableItemBackground(root.context)
                    } else {
                        0
                    }
                )
            }
        }
    }

    /**
     * Resolves the theme attribute to a drawable resource id. Passing true follows references, so
     * resourceId names the actual drawable.
     */
    private fun getSelectableItemBackground(context: Context): Int {
        val outValue = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

        return outValue.resourceId
    }

    /**
     * Built from application resources with VectorDrawableCompat, which can inflate vector
     * drawables on older platform versions too.
     */
    private fun getAvatarPlaceHolder(context: Context) = VectorDrawableCompat.create(
        context.applicationContext.resources,
        R.drawable.human,
        null
    )

    private class FriendDiffCallback : DiffUtil.ItemCallback<FriendModel>() {
        // The same id means the same friend, even if its name, avatar or type changed;
        // areContentsTheSame then decides whether the row is rebound.
        override fun areItemsTheSame(oldItem: FriendModel, newItem: FriendModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FriendModel, newItem: FriendModel): Boolean {
            return oldItem == newItem
        }
    }
}
