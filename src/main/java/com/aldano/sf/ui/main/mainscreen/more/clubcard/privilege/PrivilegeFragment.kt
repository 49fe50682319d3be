/*
 * Hosts a two-tab pager of PrivilegeListFragment pages, one in PRIVILEGE mode and one in GIFT
 * mode, both built from the same arguments that newInstance packs and onCreate unpacks.
 * myPrivilege and myGift track the page instances the pager actually holds. Friend selection and
 * done() go only to the privilege page. The seat-discount and area getters merge the results of
 * both pages. The gift page reports its count back through setPrivilegeCount, which rewrites the
 * gift tab title.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.aldano.sf.R
import com.aldano.sf.SfApplication
import com.aldano.sf.databinding.FragmentPrivilegeBinding
import com.aldano.sf.model.FriendModel
import com.aldano.sf.model.SeatAreaModel
import com.aldano.sf.model.SeatDiscountItemModel
import com.aldano.sf.ui.dialog.friendgiftconfirm.FriendGiftConfirmFragment
import com.aldano.sf.ui.friendlist.FriendListFragment
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListFragment
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListMode
import com.aldano.sf.util.FontUtil
import com.aldano.sf.util.GoogleAnalyticsUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.view.TabLayoutCustomIndicator
import kotlin.jvm.JvmStatic

private const val ARG_SESSION_MODE = "ARG_SESSION_MODE"
private const val ARG_MODE = "ARG_MODE"
private const val ARG_START_MODE = "ARG_START_MODE"
private const val ARG_SESSION_KEY = "ARG_SESSION_KEY"
private const val ARG_DISCOUNT_ITEM_LIST = "ARG_DISCOUNT_ITEM_LIST"
private const val ARG_MOVIE_KEY = "ARG_MOVIE_KEY"

class PrivilegeFragment : Fragment(),
  FriendListFragment.OnFriendListFragmentInteractionListener,
  PrivilegeListFragment.OnPrivilegeListFragmentInteractionListener,
  FriendGiftConfirmFragment.OnFriendGiftConfirmListener {
  /**
   * A value of 0 selects the custom colour scheme in setType, and any other value keeps the
   * layout's own colours.
   */
  private var sessionMode: Int = 0
  private var mode: PrivilegeMode? = null
  private var startMode: PrivilegeListMode? = null
  private var sessionKey: String? = null
  private var oldSeatDiscountItemList = listOf<SeatDiscountItemModel>()
  private var movieKey: String? = null

  private var _binding: FragmentPrivilegeBinding? = null
  private val binding get() = _binding!!

  /**
   * These stay null until the pager instantiates each page, so forwarded calls do nothing and the
   * merged getters return empty lists before then.
   */
  private var myPrivilege: PrivilegeListFragment? = null
  private var myGift: PrivilegeListFragment? = null

  companion object {
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment PrivilegeFragment.
     */
    @JvmStatic
    fun newInstance(sessionMode: Int,
                    mode: PrivilegeMode,
                    startMode: PrivilegeListMode,
                    sessionKey: String?,
                    oldSeatDiscountItemList: List<SeatDiscountItemModel>?,
                    movieKey: String?) =
        PrivilegeFragment().apply {
          arguments = Bundle().apply {
            putInt(ARG_SESSION_MODE, sessionMode)
            // The enums travel as ordinals and are read back with values()[ordinal], so their
            // constant order must match between writing and reading.
            putInt(ARG_MODE, mode.ordinal)
            putInt(ARG_START_MODE, startMode.ordinal)
            putString(ARG_SESSION_KEY, sessionKey)
            // A null list is stored as null, and onCreate turns it into an empty list.
            putParcelableArrayList(ARG_DISCOUNT_ITEM_LIST, if (oldSeatDiscountItemList != null) ArrayList(oldSeatDiscountItemList) else null)
            putString(ARG_MOVIE_KEY, movieKey)
          }
        }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      sessionMode = it.getInt(ARG_SESSION_MODE)
      // getInt returns 0 for a missing key, so absent arguments resolve to each enum's first
      // constant.
      mode = PrivilegeMode.values()[it.getInt(ARG_MODE)]
      startMode = PrivilegeListMode.values()[it.getInt(ARG_START_MODE)]
      sessionKey = it.getString(ARG_SESSION_KEY)
      oldSeatDiscountItemList = it.getParcelableArrayList(ARG_DISCOUNT_ITEM_LIST) ?: ArrayList()
      movieKey = it.getString(ARG_MOVIE_KEY)
    }
    // Tracking is skipped when no activity is attached.
    activity?.let {
      GoogleAnalyticsUtil.track(it.application as SfApplication, "sf_plus_privilege","sf_plus_privilege","view_sf_plus_privilege", null, GoogleAnalyticsUtil.DO_NOT_SEND)
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = FragmentPrivilegeBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Styling is applied before the tabs are created.
    setType(sessionMode)

    // tab
    binding.tabLayout.apply {
      addTab(newTab().setText(LanguageUtil.getStringLanguage(this@PrivilegeFragment.context, this@PrivilegeFragment.resources.getStringArray(R.array.privilege))))
      // The gift title starts at count 0 and is replaced once the gift page reports its count.
      addTab(newTab().setText(getMyGiftTitle(0)))
    }
    // This must run after both tabs are added, because it only restyles tab views that already
    // exist.
    binding.tabLayout.changeTabsFont()

    // viewPager
    binding.viewPager.apply {
      adapter = object : FragmentPagerAdapter(childFragmentManager) {
        // FragmentPagerAdapter calls getItem only when the page fragment does not already exist;
        // after recreation the restored children are reused, so instantiateItem records whichever
        // fragment each page ends up with in myPrivilege or myGift.
        override fun getItem(position: Int): PrivilegeListFragment {
          return when (position) {
            0 -> {
              getMyPrivilegeTab()
            }
            1 -> {
              getMyGiftTab()
            }
            else -> {
              // This branch is unreachable while getCount returns 2, and it falls back to a new
              // privilege page.
              getMyPrivilegeTab()
            }
          }
        }

        override fun getCount(): Int {
          return 2
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
          val fragment = super.instantiateItem(container, position)
          if (fragment is PrivilegeListFragment) {
            when (position) {
              0 -> myPrivilege = fragment
              1 -> myGift = fragment
            }
          }
          return fragment
        }
      }
    }
    // The pager and tabs are linked both ways: swipes move the tab indicator, and tab taps move
    // the pager. A null tab maps to page 0.
    binding.viewPager.addOnPageChangeListener(TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(binding.tabLayout))
    binding.tabLayout.addOnTabSelectedListener(object : TabLayoutCustomIndicator.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayoutCustomIndicator.Tab?) {
        binding.viewPager.currentItem = tab?.position ?: 0
      }

      override fun onTabUnselected(tab: TabLayoutCustomIndicator.Tab?) {

      }

      override fun onTabReselected(tab: TabLayoutCustomIndicator.Tab?) {

      }
    })

    // This runs only on first creation, so a recreated pager keeps its restored page. post defers
    // the page change until the pager has processed its adapter. For example, startMode GIFT opens
    // page 1, while PRIVILEGE or null opens page 0.
    if (savedInstanceState == null) {
      binding.viewPager.post {
        binding.viewPager.currentItem = startMode?.let {
          when (it) {
            PrivilegeListMode.GIFT -> 1
            else -> 0
          }
        } ?: 0
      }
    }
  }

  private fun setType(sessionMode: Int) {
    if (sessionMode == 0) {
      binding.tabLayout.setBackgroundColor(Color.parseColor("#3f4458"))
      binding.tabLayout.setTabTextColors(Color.parseColor("#aaaeb1"), Color.parseColor("#e0c18d"))
      binding.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#c1a272"), Color.parseColor("#d6b27d"))
      binding.tabLayout.setSelectedTabIndicatorShadowColor(Color.parseColor("#00c1a173"), Color.parseColor("#55c1a173"))
      binding.viewPager.setBackgroundColor(Color.parseColor("#313445"))
    }
  }

  private fun getMyPrivilegeTab(): PrivilegeListFragment {
    // This creates a fresh instance on every call, so the throw after it cannot fire.
    myPrivilege = PrivilegeListFragment.newInstance(PrivilegeListMode.PRIVILEGE, sessionMode, mode, sessionKey, oldSeatDiscountItemList, movieKey)
    return myPrivilege ?: throw IllegalStateException("getMyPrivilegeTab error")
  }

  private fun getMyGiftTab(): PrivilegeListFragment {
    myGift = PrivilegeListFragment.newInstance(PrivilegeListMode.GIFT, sessionMode, mode, sessionKey, oldSeatDiscountItemList, movieKey)
    return myGift ?: throw IllegalStateException("getMyGiftTab error")
  }

  /**
   * If the localized format is missing, "%s" is used and the title becomes just the number, e.g.
   * count 3 gives "3".
   */
  private fun getMyGiftTitle(count: Int) =
    String.format(LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.my_gift))
      ?: "%s", count)

  /**
   * This walks three levels: layout children, then each tab container, then each tab's children.
   * It casts every child at the first two levels to ViewGroup, so any non-ViewGroup child there
   * would throw. Each TextView found gets a semi-bold font at 16dip.
   */
  @SuppressLint("RestrictedApi")
  private fun TabLayoutCustomIndicator.changeTabsFont() {
    val childsCount = this.childCount
    for (k in 0 until childsCount) {
      val vg = this.getChildAt(k) as ViewGroup
      val tabsCount = vg.childCount
      for (j in 0 until tabsCount) {
        val vgTab = vg.getChildAt(j) as ViewGroup
        val tabChildsCount = vgTab.childCount
        for (i in 0 until tabChildsCount) {
          val tabViewChild = vgTab.getChildAt(i)
          if (tabViewChild is TextView) {
            tabViewChild.typeface = FontUtil.getSemiBold(this@PrivilegeFragment.context)
            tabViewChild.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
          }
        }
      }
    }
  }

  // FriendListFragment.OnFriendListFragmentInteractionListener
  override fun select(friend: FriendModel) {
    // Only the privilege page receives the selected friend, and the gift page is not told.
    myPrivilege?.select(friend)
  }

  override fun setFriendCount(count: Int) {

  }

  override fun setRequestCount(count: Int) {

  }

  /**
   * Privilege items come first, then gift items, and a page not yet instantiated contributes
   * nothing. For example, 2 privilege items and 1 gift item give a 3-item list in that order.
   */
  fun getSeatDiscountItemList() = (myPrivilege?.getSeatDiscountItemList() ?: listOf()).toMutableList().apply {
    addAll(myGift?.getSeatDiscountItemList() ?: listOf())
  }

  /**
   * This uses the same merge order and empty-page rule as the seat-discount list.
   */
  fun getAreaList() = (myPrivilege?.getAreaList() ?: listOf()).toMutableList().apply {
    addAll(myGift?.getAreaList() ?: listOf())
  }

  // PrivilegeListFragment.OnPrivilegeListFragmentInteractionListener
  override fun setPrivilegeCount(privilegeListMode: PrivilegeListMode?, count: Int) {
    // Only GIFT counts change the UI, and null or other modes are ignored. This touches binding,
    // so it must arrive while the view exists.
    privilegeListMode?.let {
      when (it) {
        PrivilegeListMode.GIFT -> {
          binding.tabLayout.getTabAt(1)?.text = getMyGiftTitle(count)
        }
        else -> {

        }
      }
    }
  }

  override fun done() {
    // done is forwarded only to the privilege page.
    myPrivilege?.done()
  }
}
