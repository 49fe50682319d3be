/*
 * Shows a dialog that asks the user to confirm sending item itemId to a friend, then reports the
 * outcome. newInstance packs the item id and friend into the arguments, onCreate reads them back,
 * and onViewCreated fills the labels and avatar. A confirm tap shows the progress view and emits
 * on confirmSubject, which the presenter combines with the user's uid and card number to send the
 * request. The presenter answers through done, showError or showPermissionDenied, and done
 * forwards to the host's OnFriendGiftConfirmListener, which onAttach requires the host Context to
 * implement.
 */
package com.aldano.sf.ui.dialog.friendgiftconfirm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldano.sf.R
import com.aldano.sf.databinding.FragmentFriendGiftConfirmBinding
import com.aldano.sf.model.FriendModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil
import net.grandcentrix.thirtyinch.TiDialogFragment
import rx.subjects.PublishSubject

/**
 * Argument keys written by newInstance and read back in onCreate.
 */
private const val ARG_ITEM_ID = "ARG_ITEM_ID"
private const val ARG_FRIEND = "ARG_FRIEND"

class FriendGiftConfirmFragment : TiDialogFragment<FriendGiftConfirmPresenter, FriendGiftConfirmView>(), FriendGiftConfirmView {
    companion object {
        @JvmStatic
        fun newInstance(itemId: Int, friend: FriendModel): FriendGiftConfirmFragment {
            val fragment = FriendGiftConfirmFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_ITEM_ID, itemId)
            bundle.putParcelable(ARG_FRIEND, friend)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays -1 only when the fragment has no arguments bundle.
     */
    private var itemId = -1
    private var _binding: FragmentFriendGiftConfirmBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Must come from the ARG_FRIEND argument, since onViewCreated and getFid read it.
     */
    private lateinit var friend: FriendModel

    /**
     * A PublishSubject only delivers to current subscribers, so a tap counts only while the
     * presenter is subscribed; the emitted value is just a signal.
     */
    private val confirmSubject = PublishSubject.create<Void>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            itemId = getInt(ARG_ITEM_ID)
            val f = getParcelable<FriendModel>(ARG_FRIEND)
            // When the friend argument is missing, the dialog dismisses and returns without
            // assigning friend.
            if (f == null) {
                dismiss()
                return
            } else {
                friend = f
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // The root is not attached to container here; the fragment adds the returned root itself.
        _binding = FragmentFriendGiftConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the destroyed views from being held until the next
        // onCreateView.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each label is chosen by LanguageUtil.getStringLanguage from a string array, using the
        // current context.
        binding.tvTitle.text =
            LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.send_gift_confirm))
        binding.tvName.text = friend.name
        binding.tvDescription.text =
            LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.sent_gift_description))

        binding.btnConfirm.text = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.confirm))
        binding.btnCancel.text = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.cancel))

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        // A null imageUrl, or a built URL that fails URLUtil.isValidUrl, falls back to the
        // R.drawable.human image; otherwise Glide loads it with a circle crop and the same
        // drawable as placeholder.
        friend.imageUrl?.also {
            val px = UnitUtil.dpToPx(context, 32F)
            // The pixel size is appended to the base URL; with px of 64 the result is
            // "<imageUrl>=w64-h64-p-nu-rw".
            val url = "$it=w$px-h$px-p-nu-rw"
            if (URLUtil.isValidUrl(url) && context != null) {
                Glide.with(binding.ivAvatar)
                    .load(url)
                    .placeholder(getAvatarPlaceHolder(context!!))
                    .apply(RequestOptions.circleCropTransform())
                    .into(binding.ivAvatar)
            } else {
                binding.ivAvatar.setImageResource(R.drawable.human)
            }
        } ?: binding.ivAvatar.setImageResource(R.drawable.human)

        binding.btnConfirm.setOnClickListener {
            // The progress view is shown before emitting, so the wait is visible until the
            // presenter reports back.
            setProgressVisibility(true)
            confirmSubject.onNext(null)
        }
    }

    interface OnFriendGiftConfirmListener {
        fun done()
    }

    private var listener: OnFriendGiftConfirmListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that does not implement the listener fails here with a RuntimeException when
        // attached.
        if (context is OnFriendGiftConfirmListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnFriendGiftConfirmListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    private fun getAvatarPlaceHolder(context: Context): VectorDrawableCompat? {
        return VectorDrawableCompat.create(
            context.applicationContext.resources,
            R.drawable.human, null
        )
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists by onResume, so its width is stretched to the screen here while
        // the height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun providePresenter() = FriendGiftConfirmPresenter()

    //====================================== MVP View ======================================

    override fun getFid(): String = friend.id
    /**
     * getFid and getRecogId supply the friend id and item id that the presenter puts into the
     * request.
     */
    override fun getRecogId(): Int = itemId

    override fun onConfirmClicked(): PublishSubject<Void> {
        return confirmSubject
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.progress.visibility = if (isVisible) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the content's space, so the dialog keeps its size while
        // the progress view shows.
        binding.groupContent.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The message is only shown while a context is attached, but the dialog dismisses either way.
     */
    override fun showError(message: StringLanguage) {
        context?.also {
            DialogUtil.show(it, message, 1, null, null)
        }
        dismiss()
    }

    /**
     * The host is told first, then the dialog closes.
     */
    override fun done() {
        listener?.done()
        dismiss()
    }

    /**
     * Unlike showError, this neither dismisses the dialog nor hides the progress view.
     */
    override fun showPermissionDenied() {
        DialogUtil.show(
            context,
            StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)),
            1,
            null,
            null
        )
    }
}
