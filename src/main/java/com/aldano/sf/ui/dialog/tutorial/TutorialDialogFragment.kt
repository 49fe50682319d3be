package com.aldano.sf.ui.dialog.tutorial

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.aldano.sf.R
import com.aldano.sf.databinding.DialogFragmentTutorialBinding
import com.aldano.sf.ui.dialog.PopupTaskListener
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil

private const val ARG_IMG_URL = "ARG_IMG_URL"

class TutorialDialogFragment : AppCompatDialogFragment() {

    private lateinit var imgUrl: ArrayList<String>

    // View binding
    private var _binding: DialogFragmentTutorialBinding? = null
    private val binding get() = _binding!!

    private var mListener: PopupTaskListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing list, an empty list or any invalid URL dismisses the dialog. Here return
            // leaves onCreate early, and if arguments is null imgUrl stays uninitialised.
            imgUrl = it.getStringArrayList(ARG_IMG_URL) ?: run {
                dismissAllowingStateLoss()
                return
            }
        }
        if (imgUrl.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // Stops at the first bad URL, because one dismiss is enough.
        for (url in imgUrl) {
            if (!URLUtil.isValidUrl(url)) {
                // No dialog exists yet, so onDismiss will not run; the host is told here.
                mListener?.nextPopupTask()
                dismissAllowingStateLoss()
                break
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogFragmentTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initial text
        LanguageUtil.setTextLanguageResource(binding.btnSkip, R.array.skip)
        LanguageUtil.setTextLanguageResource(binding.btnNext, R.array.next)

        // Instantiate a ViewPager and a PagerAdapter.
        activity?.let {
            val pagerAdapter = ScreenSlidePagerAdapter(it)
            binding.pager.adapter = pagerAdapter
            binding.indicator.setViewPager(binding.pager)
            // Keeps the page indicator in step when the adapter's item count changes.
            pagerAdapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
        }

        // Set text while swiping through ViewPager
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // On the last page the Next button reads Done, and a click there dismisses instead
                // of advancing.
                if (position == imgUrl.lastIndex) {
                    LanguageUtil.setTextLanguageResource(binding.btnNext, R.array.done)
                } else {
                    LanguageUtil.setTextLanguageResource(binding.btnNext, R.array.next)
                }
            }
        })

        // Set onClick
        binding.btnSkip.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnNext.setOnClickListener {
            if (binding.pager.currentItem == imgUrl.lastIndex) {
                // Done
                dismissAllowingStateLoss()
            } else {
                // Next
                binding.pager.currentItem = binding.pager.currentItem + 1
            }
        }

        checkMultiWindowMode()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // View binding
        _binding = null
    }

    private fun checkMultiWindowMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Full-screen drawing behind the system bars is used only outside multi-window mode;
            // versions before N have no multi-window mode, so they always expand.
            setUpForTranslucentWindows(activity?.isInMultiWindowMode != true)
        } else {
            setUpForTranslucentWindows(true)
        }
    }

    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        if (isExpandWindowsNeed) {
            // If not in multi window mode, expand window, show transparent status bar

            // Let the window draw behind a translucent navigation bar
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )

            // Let the window draw the system bar backgrounds
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            @Suppress("DEPRECATION")
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Make status bar background transparent
                @Suppress("DEPRECATION")
                activity?.window?.statusBarColor = Color.TRANSPARENT

                // Make Status Bar Icon Dark
                binding.root.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Dialog window draws transparent system bars, root layout gets padding for them
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            dialog?.window?.statusBarColor = resources.getColor(android.R.color.transparent)
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            dialog?.window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            // Top and bottom padding equal to the status and navigation bar sizes keep the content
            // clear of bars that are drawn translucent over it.
            binding.root.setPadding(
                0, ViewUtil.getStatusBarHeight(context), 0,
                ViewUtil.getNavigationBarSize(context).y
            )
        } else {
            // If in multi window mode, show default status bar and navigation bar

            // Remove translucent navigation bar
            activity?.window?.attributes?.let {
                // Clears only the translucent navigation flag bit and leaves the other window
                // flags as they were.
                it.flags = it.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
                activity?.window?.attributes = it
            }
            @Suppress("DEPRECATION")
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            // Make Status Bar Icon Bright
            binding.root.systemUiVisibility =
                binding.root.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

            // Remove padding bottom of navigation bar
            binding.root.setPadding(0, 0, 0, 0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement PopupTaskListener, or attaching fails at once.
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

    override fun onResume() {
        super.onResume()
        // Get the Dialog width properly
        val window = dialog?.window
        // Full-screen, transparent dialog window so the pager layout sets its own background.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Transparent background for pager layout
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
    }

    /**
     * Called after the dialog is dismissed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Tells the host to show the next queued popup before the base dismiss handling runs.
        // An invalid URL dismisses in onCreate, before the dialog exists, and tells the host there.
        mListener?.nextPopupTask()
        super.onDismiss(dialog)
    }

    /**
     * Pager adapter showing one tutorial page per image URL
     */
    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        /**
         * One page per URL, taken from the same list that the Done check uses.
         */
        override fun getItemCount() = imgUrl.size

        override fun createFragment(position: Int): Fragment =
            TutorialDialogItemFragment.newInstance(imgUrl[position])
    }

    companion object {
        @JvmStatic
        fun newInstance(imgUrl: ArrayList<String>): TutorialDialogFragment {
            return TutorialDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_IMG_URL, imgUrl)
                }
            }
        }
    }
}
