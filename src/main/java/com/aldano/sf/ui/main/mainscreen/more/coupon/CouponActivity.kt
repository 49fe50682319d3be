/*
 * Shows a screen with three tabbed lists of privilege records (coupons, items, partners) in a view
 * pager, and keeps the chosen page across data refreshes and activity recreation. Each setData
 * call from the view contract stores the lists, rebuilds the tabs with count titles, creates the
 * pager adapter once or refreshes it, and then moves tabs and pager to pagerPosition. That field
 * is the shared state: onCreate restores it from the bundle, and onPause, onSaveInstanceState and
 * setData read it from the pager once an adapter exists. onCreate also adapts window flags to
 * multi-window mode.
 */
package com.aldano.sf.ui.main.mainscreen.more.coupon

import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.FragmentStatePagerAdapter

import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityCouponBinding
import com.aldano.sf.model.PrivilegeRecogModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.main.mainscreen.more.coupon.couponlist.CouponListFragment
import com.aldano.sf.ui.main.mainscreen.more.coupon.couponlist.CouponType
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.FontUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil
import com.aldano.sf.view.TabLayoutCustomIndicator

import net.grandcentrix.thirtyinch.TiActivity

/**
 * Bundle key for pagerPosition, written in onSaveInstanceState and read back in onCreate.
 */
private const val STATE_PAGER_POSITION = "STATE_PAGER_POSITION"

class CouponActivity: TiActivity<CouponPresenter, CouponView>(), CouponView {

    private lateinit var binding: ActivityCouponBinding

    /**
     * Assigned only in setData, before the adapter is created, so getItem never reads them
     * uninitialized.
     */
    private lateinit var coupons: List<PrivilegeRecogModel>
    private lateinit var items: List<PrivilegeRecogModel>
    private lateinit var partners: List<PrivilegeRecogModel>

    /**
     * Page to show after the next setData; defaults to 0 when nothing was saved.
     */
    private var pagerPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvTitle.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.coupons))

        // Window flags and the status bar spacer are set before any data arrives.
        checkMultiWindowMode()

        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout

        // This listener moves the indicator when the pager swipes, and the tab listener below
        // moves the pager when a tab is tapped, linking them both ways.
        viewPager.addOnPageChangeListener(
            TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(tabLayout)
        )
        binding.tabLayout.addOnTabSelectedListener(object:
            TabLayoutCustomIndicator.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayoutCustomIndicator.Tab?) {
                // A null tab sends the pager to the first page.
                binding.viewPager.currentItem = tab?.position ?: 0
            }
            override fun onTabReselected(tab: TabLayoutCustomIndicator.Tab?) {}
            override fun onTabUnselected(tab: TabLayoutCustomIndicator.Tab?) {}
        })

        // Only the number is restored here; the pager has no adapter yet, so setData applies it
        // later.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_PAGER_POSITION, 0)
        }
    }

    override fun onPause() {
        // Remember the page when leaving, so a later setData restores this page and not one left
        // over from an earlier call. Without an adapter the pager reports page 0, so the restored
        // position is kept then.
        if (binding.viewPager.adapter != null) {
            pagerPosition = binding.viewPager.currentItem
        }
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same guard as onPause, so a position restored but not yet applied survives another
        // recreation before data arrives.
        if (binding.viewPager.adapter != null) {
            pagerPosition = binding.viewPager.currentItem
        }
        outState.putInt(STATE_PAGER_POSITION, pagerPosition)
    }

    override fun setData(
        newCoupons: List<PrivilegeRecogModel>,
        newItems: List<PrivilegeRecogModel>,
        newPartners: List<PrivilegeRecogModel>
    ) {
        // Read the current page before the tabs are removed and re-added, since rebuilding them
        // can fire tab selection and move the pager back to the first page.
        // On the first call the pager has no adapter yet and would report page 0, so the restored
        // position is kept instead.
        if (binding.viewPager.adapter != null) {
            pagerPosition = binding.viewPager.currentItem
        }

        // Must come before the adapter is created or notified, because getItem reads these fields
        // when it builds pages.
        coupons = newCoupons
        items = newItems
        partners = newPartners

        // Tabs are rebuilt on every call so the titles show the new sizes; for example, 4 partners
        // puts 4 into the partner_count format.
        binding.tabLayout.removeAllTabs()
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getTitle(R.array.ticket_count, coupons.size)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getTitle(R.array.item_count, items.size)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getTitle(R.array.partner_count, partners.size)))

        // Runs after addTab because it styles only the tab views that already exist.
        changeTabsFont(binding.tabLayout)

        // The adapter is created on the first call only; later calls refresh it instead.
        if (binding.viewPager.adapter == null) {

            binding.viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {

                override fun getItem(position: Int): CouponListFragment {
                    return when (position) {
                        // Positions 0, 1 and 2 must match the tab order added above.
                        0 -> CouponListFragment.newInstance(this@CouponActivity.coupons, CouponType.TICKET)
                        1 -> CouponListFragment.newInstance(this@CouponActivity.items, CouponType.ITEM)
                        2 -> CouponListFragment.newInstance(this@CouponActivity.partners, CouponType.PARTNER)
                        else -> CouponListFragment.newInstance(this@CouponActivity.coupons, CouponType.TICKET)
                    }
                }

                // Drops existing fragments so each page is rebuilt with the current lists
                override fun getItemPosition(item: Any): Int {
                    // Every page is reported as POSITION_NONE, so notifyDataSetChanged makes the
                    // adapter ask getItem for new pages when new lists arrive.
                    return POSITION_NONE
                }

                // Fixed at three pages to match the three tabs added in setData.
                override fun getCount(): Int = 3
            }
        } else {
            (binding.viewPager.adapter as FragmentStatePagerAdapter).notifyDataSetChanged()
        }

        // Posting waits until the rebuilt tabs are laid out, and the nested post runs after any
        // tab selection callbacks fired by the rebuild, so pagerPosition wins over the reset to
        // page 0.
        binding.tabLayout.post {
            binding.tabLayout.setScrollPosition(pagerPosition, 0f, true)
            binding.viewPager.post {
                binding.viewPager.currentItem = pagerPosition
            }
        }
    }

    /**
     * Picks the format string for the current language from the array; if none is found, "%s"
     * leaves just the count, so 5 becomes "5".
     */
    private fun getTitle(resource: Int, count: Int): String {
        val text = LanguageUtil.getStringLanguage(this, resources.getStringArray(resource)) ?: "%s"
        return String.format(text, count)
    }

    /**
     * Walks three view levels below the tab layout (its children, their children, and each tab's
     * children) and sets every TextView it finds to semi-bold 16sp.
     */
    private fun changeTabsFont(tabLayout: TabLayoutCustomIndicator) {
        for (k in 0 until tabLayout.childCount) {
            val vg = tabLayout.getChildAt(k) as ViewGroup
            for (j in 0 until vg.childCount) {
                val vgTab = vg.getChildAt(j) as ViewGroup
                for (i in 0 until vgTab.childCount) {
                    val tabViewChild = vgTab.getChildAt(i)
                    if (tabViewChild is TextView) {
                        tabViewChild.typeface = FontUtil.getSemiBold(this)
                        tabViewChild.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    }
                }
            }
        }
    }

    /**
     * Passes true below API N, where multi-window does not exist, or when not in multi-window; the
     * short-circuit means isInMultiWindowMode is only called on N and later.
     */
    private fun checkMultiWindowMode() {
        setUpForTranslucentWindows(
            Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode()
        )
    }

    // Draws content under the status bar unless the activity runs in multi-window mode
    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        // Makes the navigation bar translucent and the status bar transparent with dark icons on M
        // and later, then sizes a spacer to the status bar height so the toolbar sits below it.
        if (isExpandWindowsNeed) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE
        } else {
            // Undoes the expanded layout: masks out the translucent navigation bit, drops the bar
            // background flag, clears only the light status bar bit, and hides the spacer.
            val winParams = window.attributes
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = winParams
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            binding.clRoot.systemUiVisibility = binding.clRoot.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            binding.vToolBarMargin.visibility = View.GONE
        }
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        // Shows or hides the included loading layout.
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: StringLanguage?) {
        // Passes null for both listeners, so the dialog has no OK or cancel callback.
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        // Uses mode value 2 with both listeners, where the message dialogs use 1.
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }

    /**
     * TiActivity asks this method for the presenter it attaches to this view.
     */
    override fun providePresenter(): CouponPresenter = CouponPresenter()

}
