/*
 * Shows reward lists as swipeable pages in a ViewPager2, with a tab bar only when there is more
 * than one page, and serves as the view for a thirtyinch presenter. onCreate first sizes the
 * window for the system bars, which fixes bottomPadding, and only then builds the adapter whose
 * fragments read that padding. The presenter pushes data through setNewList; each inner list
 * becomes one page and one tab. Each new list bumps the adapter's generation so every page id
 * changes and old fragments are replaced. Messages and confirmations go through DialogUtil.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.reward

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityRewardBinding
import com.aldano.sf.model.RewardModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.FontUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil
import com.aldano.sf.view.TabLayoutCustomIndicator
import net.grandcentrix.thirtyinch.TiActivity

class RewardActivity : TiActivity<RewardPresenter, RewardView>(), RewardView {

    private lateinit var binding: ActivityRewardBinding
    private lateinit var adapter: ScreenSlidePagerAdapter
    /**
     * Navigation bar height when the window extends under the system bars, otherwise 0; read only
     * when a page fragment is created.
     */
    private var bottomPadding = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityRewardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        LanguageUtil.setTextLanguageResource(binding.tvTitle, R.array.reward_point)

        // Must run before the adapter exists so bottomPadding is already set when createFragment
        // reads it.
        checkMultiWindowMode()

        // Lets page content draw into the pager's padding instead of being clipped at it.
        binding.pager.clipToPadding = false

        adapter = ScreenSlidePagerAdapter(this)
        binding.pager.adapter = adapter
        // Swiping the pager moves the tab indicator; the listener below does the reverse, so tabs
        // and pages stay in step.
        binding.pager.registerOnPageChangeCallback(TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeViewPager2Listener(binding.tabLayout))
        binding.tabLayout.addOnTabSelectedListener(object: TabLayoutCustomIndicator.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayoutCustomIndicator.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayoutCustomIndicator.Tab?) {

            }

            override fun onTabSelected(tab: TabLayoutCustomIndicator.Tab?) {
                // A null tab is ignored.
                tab?.run {
                    binding.pager.currentItem = tab.position
                }
            }
        })
    }

    override fun setNewList(list: List<List<RewardModel>>) {
        // An empty list leaves the current pages and tabs as they are.
        if (list.isEmpty()) {
            return
        }
        var tabVisibility = View.VISIBLE
        // With two or more pages, the first tab uses the "current" text and the rest "past"; three
        // lists give current, past, past.
        if (list.size > 1) {
            // Clearing first keeps repeated calls from stacking duplicate tabs.
            binding.tabLayout.removeAllTabs()

            list.forEachIndexed { index, _ ->
                binding.tabLayout.addTab(binding.tabLayout.newTab().setText(LanguageUtil.getStringLanguage(
                    this, StringLanguage(resources.getStringArray(
                            if (index == 0) R.array.current else R.array.past
                        )
                    )
                )))
            }
            // Runs after the tabs are added because it restyles the tab views that exist at that
            // moment.
            changeTabsFont(binding.tabLayout)
        }
        else {
            // A single page needs no tabs, so the tab bar and its separator are hidden.
            tabVisibility = View.GONE
        }
        binding.tabLayout.visibility = tabVisibility
        binding.vSeparate.visibility = tabVisibility

        // The setter bumps the generation before the notify, so every page id changes and the
        // pager rebuilds all fragments.
        adapter.list = list
        adapter.notifyDataSetChanged()
    }

    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        /**
         * Counts list replacements; it forms the high half of each page id.
         */
        private var generation = 0L

        var list: List<List<RewardModel>> = emptyList()
            set(value) {
                field = value
                generation++
            }

        override fun getItemCount(): Int = list.size

        /**
         * High 32 bits hold the generation, low bits the position; generation 2, position 1 gives
         * 2·2³² + 1 = 8589934593.
         */
        override fun getItemId(position: Int): Long = (generation shl 32) + position

        /**
         * Ids from an earlier generation, or past the end of the list, return false, so their
         * fragments are dropped; 8589934593 is kept while the generation is 2 and the list has at
         * least two pages.
         */
        override fun containsItem(itemId: Long): Boolean =
            (itemId ushr 32) == generation && (itemId and 0xFFFFFFFFL) < list.size

        override fun createFragment(position: Int): Fragment {
            // Only the first page is flagged true, matching the "current" tab.
            return RewardListFragment.newInstance(list[position], position == 0, bottomPadding)
        }
    }

    override fun getContext(): Context = this

    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)))
    }

    // Tab text views sit two view groups below the tab layout
    private fun changeTabsFont(tabLayout: TabLayoutCustomIndicator) {
        // Each child and grandchild is cast to ViewGroup, so a child that is not a ViewGroup
        // throws; TextViews found get the semi-bold font at 16dp.
        for (k in 0 until tabLayout.childCount) {
            val vg = tabLayout.getChildAt(k) as ViewGroup
            val tabsCount = vg.childCount
            for (j in 0 until tabsCount) {
                val vgTab = vg.getChildAt(j) as ViewGroup
                val tabChildCount = vgTab.childCount
                for (i in 0 until tabChildCount) {
                    val tabViewChild = vgTab.getChildAt(i)
                    if (tabViewChild is TextView) {
                        tabViewChild.typeface = FontUtil.getSemiBold(this)
                        tabViewChild.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                    }
                }
            }
        }
    }

    private fun checkMultiWindowMode() {
        // Before API 24 there is no multi-window mode, so the window is always expanded, and the
        // short-circuit keeps isInMultiWindowMode from being called there.
        setUpForTranslucentWindows(Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode)
    }

    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        if (isExpandWindowsNeed) {
            window.run {
                setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                )
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                // The light status bar flag needs API 23; below that the status bar keeps its
                // color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    statusBarColor = Color.TRANSPARENT
                    binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }

            // The spacer view takes the status bar height so the toolbar is not drawn under the
            // transparent status bar.
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE

            // The navigation bar height is passed to each page as bottom padding.
            bottomPadding = ViewUtil.getNavigationBarSize(this).y
        }
        else {
            window.run {
                val params = attributes
                // Masks out only the translucent navigation bit and keeps the other window flags.
                params.flags = params.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
                attributes = params
                clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // Removes only the light status bar bit and keeps the other visibility bits.
                binding.clRoot.systemUiVisibility = binding.clRoot.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }

            binding.vToolBarMargin.visibility = View.GONE

            // Content no longer extends under the navigation bar, so pages need no extra padding.
            bottomPadding = 0
        }
    }

    override fun providePresenter() = RewardPresenter()
    override fun setProgressVisibility(isVisible: Boolean) {
        // Shows or hides the loading overlay.
        binding.includeLoading.root.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun showMessageDialog(message: StringLanguage) {
        // Same dialog as below, without a click listener.
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnClickListener?
    ) {
        // Passes 2 where the message dialogs pass 1 and adds the cancel listener.
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }
}
