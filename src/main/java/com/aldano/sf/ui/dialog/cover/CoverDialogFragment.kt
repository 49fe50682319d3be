/*
 * Shows a full-width dialog with a cover image loaded from a URL, optional skip and close buttons
 * and an optional sponsored label. The factory stores the URL and flags in the arguments. onCreate
 * reads them back and closes the dialog at once when the URL is missing or invalid, and
 * onViewCreated binds the views from those values. The host must implement PopupTaskListener,
 * which is told to move to its next popup on dismissal, while skip clicks, finish and the group id
 * reach the presenter through the view interface.
 */
package com.aldano.sf.ui.dialog.cover

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.jakewharton.rxbinding.view.RxView
import com.aldano.sf.R
import com.aldano.sf.databinding.DialogFragmentCoverBinding
import com.aldano.sf.ui.dialog.PopupTaskListener
import com.aldano.sf.util.LanguageUtil
import net.grandcentrix.thirtyinch.TiDialogFragment
import rx.Observable

private const val ARG_URL = "ARG_URL"
private const val ARG_IS_SHOW_SKIP = "ARG_IS_SHOW_SKIP"
private const val ARG_SERVICE_GROUP_ID = "ARG_SERVICE_GROUP_ID"
private const val ARG_IS_SPONSORED = "ARG_IS_SPONSORED"

class CoverDialogFragment : TiDialogFragment<CoverDialogPresenter, CoverDialogView>(), CoverDialogView {
    /**
     * Set only in onCreate from the arguments and read later by the image load.
     */
    private lateinit var url: String
    private var isShowSkip = false
    private var serviceGroupId = 0
    private var isSponsored = false

    private var _binding: DialogFragmentCoverBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var mListener: PopupTaskListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing URL closes the dialog and returns, so the remaining flags keep their
            // defaults.
            url = it.getString(ARG_URL) ?: run {
                dismissAllowingStateLoss()
                return
            }
            isShowSkip = it.getBoolean(ARG_IS_SHOW_SKIP)
            serviceGroupId = it.getInt(ARG_SERVICE_GROUP_ID)
            isSponsored = it.getBoolean(ARG_IS_SPONSORED)
        }
        // An unparseable URL also advances the host's popup queue before closing.
        if (!URLUtil.isValidUrl(url)) {
            mListener?.nextPopupTask()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogFragmentCoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The binding's image view is nullable, so the image load is skipped for layouts without
        // it.
        binding.imageView?.let {
            Glide.with(it)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
                .placeholder(R.drawable.poster_place_holder)
                .into(it)
        }
        binding.btnSkip.visibility = if (isShowSkip) View.VISIBLE else View.GONE
        // The close button shares the skip button's visibility, so both show only when skipping is
        // offered.
        binding.btnClose.visibility = binding.btnSkip.visibility
        if (isShowSkip) {
            LanguageUtil.setTextLanguageResource(binding.btnSkip, R.array.dont_show_again)
            LanguageUtil.setTextLanguageResource(binding.btnClose, R.array.close)
        }
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        if (isSponsored) {
            LanguageUtil.setTextLanguageResource(binding.tvSponsored, R.array.sponsored)
        }
        binding.tvSponsored.visibility = if (isSponsored) View.VISIBLE else View.GONE
    }

    /**
     * Fails fast when the host context cannot receive popup callbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PopupTaskListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement PopupTaskListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onDestroyView() {
        // Cancels the pending image load before the binding is dropped, so no result is drawn into
        // a destroyed view.
        _binding?.imageView?.let { Glide.with(it).clear(it) }
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists by this point, so its width is stretched to match its parent
        // here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs for every way the dialog closes: tapping the root, the close button, or the
        // presenter's finish.
        mListener?.nextPopupTask()
        super.onDismiss(dialog)
    }

    override fun providePresenter(): CoverDialogPresenter {
        return CoverDialogPresenter()
    }

    override fun onSkipClicked(): Observable<Void> {
        // Reads the binding, so it must only be called while the view exists.
        return RxView.clicks(binding.btnSkip)
    }

    override fun finish() {
        dismissAllowingStateLoss()
    }

    override fun getServiceGroupId(): Int {
        // Comes from the arguments and is 0 when none was given.
        return serviceGroupId
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param url Parameter to load url.
         * @return A new instance of fragment CoverDialogFragment.
         */
        @JvmStatic
        fun newInstance(url: String, isShowSkip: Boolean = false, serviceGroupId: Int = 0, isSponsored: Boolean = false): CoverDialogFragment {
            // Arguments survive fragment re-creation, unlike constructor parameters; omitted flags
            // default to off and the group id to 0.
            val fragment = CoverDialogFragment()
            val args = Bundle().apply {
                putString(ARG_URL, url)
                putBoolean(ARG_IS_SHOW_SKIP, isShowSkip)
                putInt(ARG_SERVICE_GROUP_ID, serviceGroupId)
                putBoolean(ARG_IS_SPONSORED, isSponsored)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
