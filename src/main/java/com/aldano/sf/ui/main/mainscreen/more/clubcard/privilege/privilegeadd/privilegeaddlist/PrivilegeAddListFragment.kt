/*
 * Shows a two-column grid of seat promotions that the presenter supplies through setData, in
 * either BUY or REDEEM mode taken from the fragment arguments. newInstance packs the mode ordinal,
 * session mode and movie key into arguments, onCreate unpacks them, and onViewCreated uses them to
 * tint the list and the loading animation, build the adapter and wire its click handler. A tap
 * opens PrivilegeDetailActivity with the promotion's fields in BUY mode, or starts
 * SeatDiscountPromotionApplyActivity for a result in REDEEM mode. The view binding exists only
 * between onCreateView and onDestroyView, so every method that touches binding must run inside
 * that span.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.ColorFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.aldano.sf.R
import com.aldano.sf.SfApplication
import com.aldano.sf.databinding.FragmentPrivilegeAddListBinding
import com.aldano.sf.model.SeatPromotion
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.PrivilegeDetailActivity
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountApplyType
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply.SeatDiscountPromotionApplyActivity
import com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionlist.SeatDiscountPromotionAdapter
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.GoogleAnalyticsUtil
import com.aldano.sf.util.UnitUtil
import com.aldano.sf.util.ViewUtil
import com.aldano.sf.view.layoutmargin.GridLayoutMargin

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import net.grandcentrix.thirtyinch.TiFragment

import timber.log.Timber

private const val ARG_MODE = "ARG_MODE"

/**
 * ARG_SESSION_MODE is also the extra key for the REDEEM Intent, and it has the same text as the
 * literal key used for the BUY Intent.
 */
private const val ARG_SESSION_MODE = "ARG_SESSION_MODE"
private const val ARG_MOVIE_KEY = "ARG_MOVIE_KEY"

class PrivilegeAddListFragment : TiFragment<PrivilegeAddListPresenter, PrivilegeAddListView>(), PrivilegeAddListView {

    /**
     * Assigned only in onCreate from the arguments, so reading it when the fragment was created
     * without arguments throws UninitializedPropertyAccessException.
     */
    private lateinit var mode : PrivilegeAddListMode
    /**
     * Chooses the list background and the loading tint, where 0 picks one colour set and any other
     * value picks the other; it is also passed to the adapter and to both launched activities.
     */
    private var sessionMode: Int = 0
    private var movieKey: String? = null

    private var _binding: FragmentPrivilegeAddListBinding? = null
    /**
     * Non-null accessor that throws NullPointerException outside the window between onCreateView
     * and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The mode is stored as its ordinal, so a missing key reads as 0 and gives BUY, while
            // an ordinal past the end of the enum throws ArrayIndexOutOfBoundsException.
            mode = PrivilegeAddListMode.values()[it.getInt(ARG_MODE)]
            sessionMode = it.getInt(ARG_SESSION_MODE)
            movieKey = it.getString(ARG_MOVIE_KEY)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentPrivilegeAddListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkMultiWindowMode()

        context?.let {
            binding.rvList.setBackgroundColor(ContextCompat.getColor(it, if (sessionMode == 0) R.color.header_session_bg_emprive else R.color.header_session_bg_normal))
        }

        // Only REDEEM mode removes the animation's background and recolours it; KeyPath("**")
        // matches every layer, so the whole animation takes the session-mode colour.
        if (mode == PrivilegeAddListMode.REDEEM) {
            binding.includeLoading.lavLoading.background = null
            binding.includeLoading.lavLoading.addValueCallback(
                KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                LottieValueCallback<ColorFilter>(SimpleColorFilter(getLoadingColorByMode()))
            )
        }

        binding.rvList.setHasFixedSize(true)

        // GridLayoutMargin gets the span count (2) and a 16dp gap converted to pixels, which keeps
        // the spacing tied to the column count.
        val gridLayoutManager = GridLayoutManager(context, 2)
        val gridLayoutMargin = GridLayoutMargin(
            gridLayoutManager.spanCount,
            UnitUtil.dpToPx(context, 16f)
        )

        binding.rvList.layoutManager = gridLayoutManager
        binding.rvList.addItemDecoration(gridLayoutMargin)

        binding.rvList.setItemViewCacheSize(12)
        binding.rvList.isDrawingCacheEnabled = true
        binding.rvList.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

        // The handler reads the clicked SeatPromotion from the item view's tag, so the adapter
        // must set that tag on each item view; a tag of any other type throws ClassCastException.
        val adapter = SeatDiscountPromotionAdapter(sessionMode, View.OnClickListener {
            // Any running item animation is finished at once before navigating away.
            if (binding.rvList.itemAnimator != null && binding.rvList.itemAnimator!!.isRunning) {
                binding.rvList.itemAnimator!!.endAnimations()
            }

            val data: SeatPromotion = it.tag as SeatPromotion
            Timber.d("Privilege Add click: %s", data.id)

            (activity?.application as SfApplication?)?.let { application ->
                GoogleAnalyticsUtil.track(application,
                    "sf_plus_package_list",
                    "sf_plus_package_list",
                    "click_sf_plus_package_detail",
                    data.title?.en,
                    GoogleAnalyticsUtil.DO_NOT_SEND)
            }

            when (mode) {
                PrivilegeAddListMode.BUY -> {
                    val intent = Intent(context, PrivilegeDetailActivity::class.java)
                    intent.putExtra("ARG_TITLE", data.title)
                    intent.putExtra("ARG_SESSION_MODE", sessionMode)
                    intent.putExtra("ARG_PROMOTION_ID", data.id)
                    intent.putExtra("ARG_DESC", data.desc)
                    intent.putExtra("ARG_BANNER_URL", data.image_banner_url)
                    intent.putExtra("ARG_TYPE", data.type)
                    intent.putExtra("ARG_PRICE", data.price)
                    intent.putExtra("ARG_IS_SEND_ENABLE", data.send_status)
                    intent.putExtra("ARG_TOTAL_QTY", data.total_qty)
                    // The values of the items map are copied into an ArrayList for
                    // putParcelableArrayListExtra; when items is null the extra is left out.
                    data.items?.values?.toList()?.let {
                        intent.putParcelableArrayListExtra("ARG_ITEMS", ArrayList(it))
                    }
                    startActivity(intent)
                }
                PrivilegeAddListMode.REDEEM -> {
                    val intent = Intent(context, SeatDiscountPromotionApplyActivity::class.java)
                    intent.putExtra("ARG_APPLY_TYPE", SeatDiscountApplyType.PRIVILEGE.ordinal)
                    intent.putExtra("ARG_TITLE", data.title)
                    intent.putExtra("ARG_DESC", data.desc)
                    intent.putExtra("ARG_BANNER_URL", data.image_banner_url)
                    intent.putExtra(ARG_SESSION_MODE, sessionMode)
                    intent.putExtra("ARG_PROMOTION_ID", data.id)
                    // It is started through the host activity, so the result for request code 4848
                    // goes to the activity's onActivityResult and not to this fragment's.
                    activity?.startActivityForResult(intent, 4848)
                }
            }
        }, movieKey)

        binding.rvList.adapter = adapter

        // Animator
        val animator = object : SlideInUpAnimator(
            AccelerateDecelerateInterpolator()
        ) {
            override fun onAnimationFinished(viewHolder: RecyclerView.ViewHolder) {
                super.onAnimationFinished(viewHolder)

                Timber.d("onAnimationFinished")
                // Item decorations are refreshed once all running animations have finished
                if (!isRunning { binding.rvList.post { binding.rvList.invalidateItemDecorations() } }) {
                    // When no animation is running, isRunning returns false and the decorations
                    // are invalidated on the next frame through post.
                    binding.rvList.post { binding.rvList.invalidateItemDecorations() }
                }
            }
        }

        binding.rvList.itemAnimator = animator
        // Add, remove, move and change animations each last 500 ms.
        binding.rvList.itemAnimator!!.addDuration = 500
        binding.rvList.itemAnimator!!.removeDuration = 500
        binding.rvList.itemAnimator!!.moveDuration = 500
        binding.rvList.itemAnimator!!.changeDuration = 500

        binding.rvList.setHasFixedSize(true)
        binding.rvList.setItemViewCacheSize(12)
        binding.rvList.isDrawingCacheEnabled = true
        binding.rvList.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
    }

    private fun checkMultiWindowMode() {
        var isExpandWindowsNeed = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // With no attached activity the fragment is treated as being in multi-window mode, so
            // no navigation-bar padding is added; below API 24 the padding is always applied.
            val isInMultiWindowMode = activity?.isInMultiWindowMode ?: true
            isExpandWindowsNeed = !isInMultiWindowMode
        }

        setUpForTranslucentWindows(isExpandWindowsNeed)
    }

    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        // Outside multi-window mode the list is padded at the bottom for the navigation bar.
        if (isExpandWindowsNeed) {
            // Keeps the current top padding, sets left and right to 0, and uses the navigation
            // bar's height (the y of the returned size) for the bottom.
            binding.rvList.setPadding(0, binding.rvList.paddingTop,
                0, ViewUtil.getNavigationBarSize(context).y)
        } else {
            binding.rvList.setPadding(0, binding.rvList.paddingTop,
                0, 0)
        }
    }

    override fun providePresenter(): PrivilegeAddListPresenter {
        return PrivilegeAddListPresenter()
    }

    override fun getPrivilegeAddListMode(): PrivilegeAddListMode {
        return mode
    }

    override fun setData(items: List<SeatPromotion>?) {
        (binding.rvList.adapter as SeatDiscountPromotionAdapter?)?.submitList(items)
    }

    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)))
    }

    override fun setProgressVisibility(visible: Boolean) {
        binding.includeLoading.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(msg: StringLanguage?) {
        // Every dialog method silently does nothing when the fragment has no context.
        context?.let {
            DialogUtil.show(it, msg, 1, null, null)
        }
    }

    override fun showMessageDialog(msg: StringLanguage?, okListener: DialogInterface.OnClickListener?) {
        context?.let {
            DialogUtil.show(it, msg, 1, okListener, null)
        }
    }

    override fun showConfirmDialog(
        msg: StringLanguage?,
        okListener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnClickListener?
    ) {
        context?.let {
            DialogUtil.show(it, msg, 2, okListener, cancelListener)
        }
    }

    fun getLoadingColorByMode(): Int {
        // Uses the same sessionMode split as the list background, so 0 gives one tint and any
        // other value gives the other.
        return if (sessionMode == 0) Color.parseColor("#f0d9ac") else Color.parseColor("#58bade")
    }

    companion object {
        @JvmStatic
        fun newInstance(sessionMode: Int, mode: PrivilegeAddListMode, movieKey: String?) =
            PrivilegeAddListFragment().apply {
                // The arguments are set before the fragment is attached, so onCreate can read
                // them; the mode is saved by its ordinal.
                arguments = Bundle().apply {
                    putInt(ARG_MODE, mode.ordinal)
                    putInt(ARG_SESSION_MODE, sessionMode)
                    putString(ARG_MOVIE_KEY, movieKey)
                }
            }
    }
}
