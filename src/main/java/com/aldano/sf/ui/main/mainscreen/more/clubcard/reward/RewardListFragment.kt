/*
 * Shows a list of reward entries in a RecyclerView and opens a redeem dialog when an entry is
 * clicked. newInstance packs the list, a current flag and a bottom padding into the arguments
 * Bundle, and onCreate reads them back. onViewCreated builds the adapter and submits the list. If
 * the adapter was empty beforehand, it also smooth-scrolls to the first entry whose status is
 * READY or NORMAL. The binding exists only between onCreateView and onDestroyView, so delayed work
 * reads the nullable backing field instead.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.reward

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.aldano.sf.databinding.FragmentRewardListBinding
import com.aldano.sf.model.RewardItem
import com.aldano.sf.model.RewardListItemType
import com.aldano.sf.model.RewardModel
import com.aldano.sf.model.RewardStatus
import com.aldano.sf.ui.dialog.rewardredeem.RewardRedeemDialogFragment
import com.aldano.sf.util.UnitUtil
import timber.log.Timber

private const val ARG_REWARD_LIST = "ARG_REWARD_LIST"
private const val ARG_IS_CURRENT = "ARG_IS_CURRENT"
private const val ARG_BOTTOM_PADDING = "ARG_BOTTOM_PADDING"

@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
class RewardListFragment : Fragment() {

    private var _binding: FragmentRewardListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private lateinit var rewardList: List<RewardModel>
    private var isCurrent: Boolean = true
    private var bottomPadding: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(rewardList: List<RewardModel>, isCurrent: Boolean, bottomPadding: Int) =
            RewardListFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_REWARD_LIST, ArrayList(rewardList))
                    putBoolean(ARG_IS_CURRENT, isCurrent)
                    putInt(ARG_BOTTOM_PADDING, bottomPadding)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If the list argument is missing, onCreate returns here, so isCurrent and
            // bottomPadding keep their defaults as well.
            rewardList = it.getParcelableArrayList(ARG_REWARD_LIST) ?: return
            isCurrent = it.getBoolean(ARG_IS_CURRENT)
            bottomPadding = it.getInt(ARG_BOTTOM_PADDING, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRewardListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvReward.apply {
            setHasFixedSize(true)
            setItemViewCacheSize(5)
            // The bottom padding is the caller's value plus 48f passed through UnitUtil.dpToPx, on
            // top of whatever else sits below the list.
            setPadding(
                0, 0, 0,
                bottomPadding + UnitUtil.dpToPx(requireContext(), 48f)
            )
        }
        val adapter = RewardAdapter(Glide.with(this), isCurrent, { parent ->
            val item = parent.tag as RewardItem
            Timber.d("click: %s", item.id)
            // Any dialog already shown under the same tag is dismissed first, so repeated taps
            // leave only one redeem dialog open.
            childFragmentManager.findFragmentByTag("rewardRedeemDialog")?.let {
                (it as DialogFragment).dismiss()
            }
            RewardRedeemDialogFragment.newInstance(
                item.id, item.name, item.detail,
                item.expireDate, item.type, item.status, item.end_date
            ).show(childFragmentManager, "rewardRedeemDialog")
        })
        binding.rvReward?.adapter = adapter

        // This is checked before submitList, so it reflects whether the adapter held items before
        // this list arrived.
        val noPage = adapter.itemCount == 0
        adapter.submitList(rewardList)

        if (noPage) {
            //find the first index which is not used
            val firstUnusedIndex = rewardList.indexOfFirst {
                (it.itemType == RewardListItemType.ITEM) &&
                        (it is RewardItem) &&
                        (it.status == RewardStatus.READY || it.status == RewardStatus.NORMAL)

            }
            // -1 means no entry matched and 0 is already at the top, so neither case needs a
            // scroll.
            if (firstUnusedIndex <= 0 || firstUnusedIndex >= rewardList.size) {
                return
            }

            val smoothScroller = object : LinearSmoothScroller(requireContext()) {
                override fun getVerticalSnapPreference(): Int {
                    // Aligns the target entry's top edge with the top of the list.
                    return SNAP_TO_START
                }

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    Timber.d("calculateSpeedPerPixel")
                    // At 480 dpi this gives about 0.104 ms per pixel, twice the time of
                    // LinearSmoothScroller's default 25f / densityDpi, so the scroll is slower.
                    return 50f / displayMetrics.densityDpi
                }
            }
            smoothScroller.targetPosition = firstUnusedIndex
            binding.rvReward?.apply {
                // The listener waits for a layout pass so the list has laid out its items before
                // scrolling.
                viewTreeObserver?.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        postDelayed({
                            // the view may already be destroyed when this runs
                            _binding?.rvReward?.layoutManager?.startSmoothScroll(smoothScroller)
                        }, 500L)
                        // The listener removes itself on its first call, so the scroll is posted
                        // only once.
                        viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    }
                })
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy.
        _binding = null
    }

}
