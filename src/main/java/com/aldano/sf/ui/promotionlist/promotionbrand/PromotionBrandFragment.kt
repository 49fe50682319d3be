/*
 * Shows a list of brand promotions in a grid. The list travels through the fragment arguments:
 * newInstance wraps it with Parceler, and onCreate unwraps it. onViewCreated sets up the grid,
 * with a column count taken from the window width, margins, animations and an adapter that
 * receives the list. Tapping a tile opens PromotionBrandListActivity with that brand's id and
 * localized title. The list gets bottom padding for the navigation bar except in multi-window
 * mode. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.aldano.sf.ui.promotionlist.promotionbrand

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.aldano.sf.databinding.FragmentPromotionBrandBinding
import com.aldano.sf.model.PromotionApi
import com.aldano.sf.ui.promotionlist.promotionbrand.promotionbrandlist.PromotionBrandListActivity
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil
import com.aldano.sf.util.ViewUtil
import com.aldano.sf.view.layoutmargin.GridLayoutMargin

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import org.parceler.Parcels

import timber.log.Timber

/**
 * This Bundle key is shared by newInstance, which writes it, and onCreate, which reads it.
 */
private const val ARG_DATA_LIST = "ARG_DATA_LIST"

class PromotionBrandFragment : Fragment() {

    private var _binding: FragmentPromotionBrandBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Stays null when no arguments were set. Submitting null to the adapter then shows an empty
     * list.
     */
    var dataList: List<PromotionApi>? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            dataList = Parcels.unwrap(it.getParcelable(ARG_DATA_LIST))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPromotionBrandBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference to the destroyed views is dropped
        // here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvList.apply {
            // Adds, removes, moves and changes each animate for 500 ms with the slide-up animator.
            itemAnimator = SlideInUpAnimator(AccelerateDecelerateInterpolator())
            itemAnimator?.addDuration = 500
            itemAnimator?.removeDuration = 500
            itemAnimator?.moveDuration = 500
            itemAnimator?.changeDuration = 500

            // Tells RecyclerView that content changes do not change its own size, so it can skip
            // relayout of itself.
            setHasFixedSize(true)

            // The window width in dp is divided by 80 and truncated. For example, 411 dp gives 5
            // columns.
            val span = (ViewUtil.getWindowWidthDp(this@PromotionBrandFragment.context).div(80)).toInt()
            Timber.d("Brand grid span count: %s", span)
            val gridLayoutManager = GridLayoutManager(this@PromotionBrandFragment.context, span).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Every item takes one column, so each row holds span items.
                    override fun getSpanSize(position: Int): Int {
                        return 1
                    }
                }
            }
            layoutManager = gridLayoutManager

            // The margin decoration gets the same span as the layout manager, plus an 8 dp spacing
            // converted to pixels.
            addItemDecoration(
                GridLayoutMargin(
                    span,
                    UnitUtil.dpToPx(this@PromotionBrandFragment.context, 8f)
                )
            )

            adapter = PromotionBrandAdapter(
                clickListener = { view ->
                    val data = view.tag as PromotionApi
                    val intent = Intent(this@PromotionBrandFragment.context, PromotionBrandListActivity::class.java).apply {
                        putExtra("EXTRA_BRAND_ID", data.brand_id)
                        // The title is resolved through LanguageUtil before it is passed as an
                        // extra.
                        putExtra("EXTRA_TITLE", LanguageUtil.getStringLanguage(this@PromotionBrandFragment.context, data.title))
                    }
                    startActivity(intent)
                }
            ).apply {
                submitList(dataList)
            }
        }

        // This has to run after rvList is set up, because it changes that view's padding.
        checkMultiWindowMode()
    }

    private fun checkMultiWindowMode() {
        // Expand unless the device supports multi window mode and is currently in it
        val isNormalMode =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity?.isInMultiWindowMode == true) {
                false
            } else {
                true
            }
        setUpForTranslucentWindows(isNormalMode)
    }

    /**
     * Add bottom padding to the list.
     *
     * @param isExpandWindowsNeed if true, extend to system navigation bar area,
     * otherwise stop at the line above system navigation bar.
     * Typically, enter multi windows mode will set isExpandWindowsNeed to false
     */
    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        // Add bottom padding to avoid UI blocked by translucent navigation bar

        val paddingBottom =
            if (isExpandWindowsNeed)
                // The y component of the navigation bar size is used as the padding height.
                ViewUtil.getNavigationBarSize(activity as Context).y
            else 0

        // Only the bottom padding changes. The left, top and right values are kept as they are.
        binding.rvList.setPadding(
            binding.rvList.paddingLeft, binding.rvList.paddingTop,
            binding.rvList.paddingRight, paddingBottom
        )
    }

    companion object {
        /**
         * Exposes newInstance as a static method to Java callers.
         */
        @JvmStatic
        fun newInstance(dataList: List<PromotionApi>) =
            PromotionBrandFragment().apply {
                arguments = Bundle().apply {
                    // Parcels.wrap turns the list into a Parcelable, so it can be stored in the
                    // Bundle.
                    putParcelable(ARG_DATA_LIST, Parcels.wrap(dataList))
                }
            }
    }
}
