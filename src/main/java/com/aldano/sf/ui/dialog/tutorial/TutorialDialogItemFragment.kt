/*
 * Shows a single tutorial image loaded by URL. newInstance stores the URL in the arguments bundle,
 * onCreate reads it back into imgUrl, and onViewCreated hands it to Glide once the binding exists.
 * The binding lives only between onCreateView and onDestroyView, which nulls it so the fragment
 * holds no views after they are destroyed.
 */
package com.aldano.sf.ui.dialog.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.aldano.sf.R
import com.aldano.sf.databinding.DialogFragmentTutorialItemBinding

private const val ARG_IMG_URL = "ARG_IMG_URL"

class TutorialDialogItemFragment : Fragment() {
    private var _binding: DialogFragmentTutorialItemBinding? = null
    /**
     * Non-null accessor for the binding, valid only between onCreateView and onDestroyView;
     * outside that window it throws.
     */
    private val binding get() = _binding!!

    private lateinit var imgUrl: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reading the URL from arguments keeps it across recreation, since the framework
            // restores a fragment's arguments bundle.
            imgUrl = it.getString(ARG_IMG_URL) ?: return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogFragmentTutorialItemBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Glide is tied to the ImageView and shows the placeholder drawable until the URL has
            // loaded.
            Glide.with(imageView)
                .load(imgUrl)
                .placeholder(R.drawable.poster_place_holder)
                .into(imageView)
        }
    }

    override fun onDetach() {
        super.onDetach()

        // The view binding is already released in onDestroyView by the time the fragment detaches
        _binding?.imageView
            ?.let { imageView ->
                Glide.with(imageView).clear(imageView)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    companion object {
        @JvmStatic
        fun newInstance(imgUrl: String) =
            TutorialDialogItemFragment()
                .apply {
                    arguments = Bundle()
                        .apply {
                            putString(ARG_IMG_URL, imgUrl)
                        }
                }
    }
}
