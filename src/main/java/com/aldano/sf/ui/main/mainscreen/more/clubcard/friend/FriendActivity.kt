/*
 * Shows the friend screen: a localized title, two tabs for all friends and for friend requests,
 * and a view pager with a FriendListFragment in LIST mode and one in REQUEST mode. Listeners run
 * in both directions, so tapping a tab moves the pager and swiping the pager moves the tab
 * indicator. On creation the window draws edge to edge behind a transparent status bar, except in
 * multi-window mode on Android N and later. As a ThirtyInch view it gets a FriendPresenter, shows
 * progress and dialogs, and rewrites the tab labels whenever a friend or request count arrives.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.friend

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ArrayRes
import androidx.fragment.app.FragmentPagerAdapter
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityFriendBinding
import com.aldano.sf.model.FriendModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.friendlist.FriendListFragment
import com.aldano.sf.ui.friendlist.FriendListMode
import com.aldano.sf.ui.main.mainscreen.more.clubcard.friend.friendadd.FriendAddActivity
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.FontUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil
import com.aldano.sf.view.TabLayoutCustomIndicator
import net.grandcentrix.thirtyinch.TiActivity

class FriendActivity : TiActivity<FriendPresenter, FriendView>(), FriendView {
    /**
     * Assigned first in onCreate; every view callback below reads it, so none may run before
     * inflation.
     */
    private lateinit var binding: ActivityFriendBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFriendBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must come after setContentView, because setUpForTranslucentWindows touches clRoot and
        // vToolBarMargin through binding.
        checkMultiWindowMode()

        binding.tvTitle.text = LanguageUtil.getStringLanguage(
                this,
                resources.getStringArray(R.array.friend)
        )

        // Both tabs start with a count of 0. The all-friends tab must be added first:
        // setFriendCount writes index 0 and setRequestCount writes index 1.
        binding.tabLayout.addTab(
                binding.tabLayout.newTab()
                        .setText(
                                getTabText(R.array.friend_all, 0)
                        )
        )

        binding.tabLayout.addTab(
                binding.tabLayout.newTab()
                        .setText(
                                getTabText(R.array.friend_request, 0)
                        )
        )

        // Only restyles tab views that already exist, so it has to run after both addTab calls.
        binding.tabLayout.changeTabsFont()

        val adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            // Positions must match the tab order above. Any unexpected position falls back to a
            // LIST page.
            override fun getItem(position: Int): FriendListFragment {
                return when (position) {
                    0 -> FriendListFragment.newInstance(FriendListMode.LIST)
                    1 -> FriendListFragment.newInstance(FriendListMode.REQUEST)
                    else -> FriendListFragment.newInstance(FriendListMode.LIST)
                }
            }

            override fun getCount() = 2
        }

        binding.viewPager.adapter = adapter
        // Moves the tab indicator when the user swipes; the tab listener below handles the other
        // direction.
        binding.viewPager.addOnPageChangeListener(
                TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(binding.tabLayout)
        )

        binding.tabLayout.addOnTabSelectedListener(object : TabLayoutCustomIndicator.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayoutCustomIndicator.Tab?) {}

            override fun onTabUnselected(tab: TabLayoutCustomIndicator.Tab?) {}

            override fun onTabSelected(tab: TabLayoutCustomIndicator.Tab?) {
                // A null tab selects page 0.
                binding.viewPager.currentItem = tab?.position ?: 0
            }
        })

        binding.ibtnAdd.setOnClickListener { startActivity(Intent(this, FriendAddActivity::class.java)) }

        // Runs only on first creation, so a restored pager page is not overwritten. The post
        // defers the page switch until the pager has been laid out.
        if (savedInstanceState == null) {
            // Open the request tab directly when launched with the request action
            binding.viewPager.post {
                binding.viewPager.currentItem = when (intent.action) {
                    "OPEN_FRIEND_REQUEST" -> 1
                    else -> 0
                }
            }
        }
    }

    /**
     * Formats the count into the string for the current language. If no string is found, "%s" is
     * used, so a count of 3 gives just "3".
     */
    private fun getTabText(@ArrayRes resId: Int, count: Int): String {
        val stringLanguage = LanguageUtil.getStringLanguage(this, resources.getStringArray(resId)) ?: "%s"

        return String.format(stringLanguage, count)
    }

    /**
     * Walks three levels of children (tab strip, tab views, their children) and makes every
     * TextView semi-bold at 16dp. The casts assume the first two levels are ViewGroups.
     */
    private fun TabLayoutCustomIndicator.changeTabsFont() {
        for (i in 0 until binding.tabLayout.childCount) {
            val vg = binding.tabLayout.getChildAt(i) as ViewGroup
            for (j in 0 until vg.childCount) {
                val vgTab = vg.getChildAt(j) as ViewGroup
                for (k in 0 until vgTab.childCount) {
                    val tabViewChild = vgTab.getChildAt(k)
                    if (tabViewChild is TextView) {
                        tabViewChild.typeface = FontUtil.getSemiBold(this@FriendActivity)
                        tabViewChild.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f)
                    }
                }
            }
        }
    }

    /**
     * Multi-window mode only exists from Android N, so older devices always take the translucent
     * layout. The check runs once, in onCreate.
     */
    private fun checkMultiWindowMode() {
        val isTranslucentWithWindows =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    true
                } else {
                    !isInMultiWindowMode
                }

        setUpForTranslucentWindows(isTranslucentWithWindows)
    }

    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        if (isExpandWindowsNeed) {
            // Translucent navigation is set, and translucent status is cleared so that
            // statusBarColor, which needs DRAWS_SYSTEM_BAR_BACKGROUNDS, takes effect.
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            // The light status bar flag needs API 23, so the transparent color and dark icons are
            // applied together only from M.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.statusBarColor = Color.TRANSPARENT
                binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // The spacer is sized to the status bar height, so the toolbar sits below the
            // transparent status bar.
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
            binding.vToolBarMargin.visibility = View.VISIBLE
        } else {
            // Clears only the translucent-navigation bit through a mask on the window attributes,
            // leaving the other flags as they are.
            val attributes = window.attributes
            attributes.flags =
                    attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = attributes
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Removes just the light-status-bar bit and keeps any other system UI flags.
            binding.clRoot.systemUiVisibility =
                    binding.clRoot.systemUiVisibility and
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

            binding.vToolBarMargin.visibility = View.GONE
        }
    }

    override fun providePresenter() = FriendPresenter()

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: StringLanguage) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener
    ) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }

    override fun select(friend: FriendModel) {
    }

    override fun setFriendCount(count: Int) {
        // getTabAt can return null, which the safe call skips. A count of 5 turns the label into
        // the localized string formatted with 5.
        binding.tabLayout.getTabAt(0)?.text = getTabText(R.array.friend_all, count)
    }

    override fun setRequestCount(count: Int) {
        // Index 1 is the request tab, the second one added in onCreate.
        binding.tabLayout.getTabAt(1)?.text = getTabText(R.array.friend_request, count)
    }
}
