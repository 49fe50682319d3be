/*
 * Hosts the coupon list for one session as the view side of a ThirtyInch presenter. Its arguments
 * give a session key, a session mode that picks colours, and an earlier item list. After
 * recreation that list is restored from saved state, and oldList exposes it. Plus and minus taps
 * from the adapter are pushed into two subjects, read through onPlusClicked and onMinusClicked.
 * setNewList and the visibility, error and permission methods make up the rest of the view
 * interface. Calls that touch the view need the binding, which exists only between onCreateView
 * and onDestroyView.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountmycoupon.mycouponlist

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.aldano.sf.R
import com.aldano.sf.databinding.FragmentMyCouponListBinding
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.model.PrivilegeRecogModel
import com.aldano.sf.model.SeatDiscountItemModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import net.grandcentrix.thirtyinch.TiFragment
import rx.Observable
import rx.subjects.PublishSubject

private const val ARG_SESSION_KEY = "ARG_SESSION_KEY"

private const val ARG_SESSION_MODE = "ARG_SESSION_MODE"

private const val ARG_OLD_ITEM_LIST = "ARG_OLD_ITEM_LIST"

private const val STATE_ITEM_LIST = "STATE_ITEM_LIST"

class MyCouponListFragment : TiFragment<MyCouponListPresenter,
    MyCouponListView>(), MyCouponListView {
  /**
   * Cleared in onDestroyView. binding throws if it is read while no view exists, for example by
   * setNoMyCouponVisibility after the view is destroyed.
   */
  private var _binding: FragmentMyCouponListBinding? = null
  private val binding: FragmentMyCouponListBinding
    get() = _binding!!

  override lateinit var sessionKey: String
  private var sessionMode = 0
  private var adapter: MyCouponAdapter? = null
  private var oldItemList: List<SeatDiscountItemModel>? = null

  /**
   * A PublishSubject emits only to subscribers present at that moment, so taps made before the
   * presenter subscribes are dropped.
   */
  private val plusClickSubject = PublishSubject.create<PrivilegeRecogModel>()
  private val minusClickSubject = PublishSubject.create<PrivilegeRecogModel>()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // Without a session key, the host activity is finished and onCreate returns early.
      // sessionMode then stays 0 and oldItemList stays unset.
      this.sessionKey = it.getString(ARG_SESSION_KEY) ?: run {
        activity?.finish()
        return
      }
      this.sessionMode = it.getInt(ARG_SESSION_MODE)
      this.oldItemList = it.getParcelableArrayList(ARG_OLD_ITEM_LIST)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    _binding = FragmentMyCouponListBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    setUpView(sessionMode)

    // The lambdas cast the button tag set in bind back to the privilege model and forward it to
    // the matching subject.
    adapter = MyCouponAdapter(sessionMode, { view ->
      plusClickSubject.onNext(view.tag as PrivilegeRecogModel?)
    }, { view ->
      minusClickSubject.onNext(view.tag as PrivilegeRecogModel?)
    })
    binding.rvMyCoupon.adapter = adapter
  }

  private fun setUpView(sessionMode: Int) {
    binding.rvMyCoupon.setHasFixedSize(true)

    binding.tvNoCoupon.text = LanguageUtil.getStringLanguage(context,
      resources.getStringArray(R.array.no_coupons))

    // These hold colour values directly, not resource ids. Mode 0 uses white at 0.84 alpha, and
    // other modes use black at 0.16.
    val textColorResId: Int
    val textAlpha: Float
    if (sessionMode == 0) {
      textColorResId = Color.WHITE
      textAlpha = 0.84f
    } else {
      textColorResId = Color.BLACK
      textAlpha = 0.16f
    }
    binding.tvNoCoupon.setTextColor(textColorResId)
    binding.tvNoCoupon.alpha = textAlpha
  }

  /**
   * This runs after onCreate, so saved state, when present, replaces the list read from the
   * arguments.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    savedInstanceState?.let {
      oldItemList = it.getParcelableArrayList(STATE_ITEM_LIST)
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    // Saves oldItemList, not the adapter's current list. Null is stored when there is no list.
    outState.putParcelableArrayList(STATE_ITEM_LIST, oldItemList?.let { ArrayList(it) })
  }

  override fun providePresenter(): MyCouponListPresenter {
    return MyCouponListPresenter()
  }

  /**
   * submitList diffs against the previous list off the main thread, using MyCouponDiffCallback.
   * The call does nothing before onViewCreated creates the adapter.
   */
  override fun setNewList(list: List<SeatDiscountItemModel>) {
    adapter?.submitList(list)
  }

  override fun showError(message: StringLanguage) {
    activity?.let {
      if (it is SFBaseInterface) {
        // Only hosts that implement SFBaseInterface show the dialog, and pressing its button
        // finishes the activity.
        it.showMessageDialog(message) { _: DialogInterface?, _: Int -> it.finish() }
      }
    }
  }

  override fun onPlusClicked(): Observable<PrivilegeRecogModel> {
    return plusClickSubject
  }

  override fun onMinusClicked(): Observable<PrivilegeRecogModel> {
    return minusClickSubject
  }

  /**
   * With GONE, the empty-list message takes no space while hidden.
   */
  override fun setNoMyCouponVisibility(isShow: Boolean) {
    binding.tvNoCoupon.visibility = if(isShow) View.VISIBLE else View.GONE
  }

  override fun setProgressVisibility(isVisible: Boolean) {
    activity?.let {
      if(it is SFBaseInterface) {
        it.setProgressVisibility(isVisible)
      }
    }
  }

  override fun showPermissionDenied() {
    context?.let {
      DialogUtil.show(it,
        StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)),
        Toast.LENGTH_LONG, null, null)
    }
  }

  override val oldList: List<SeatDiscountItemModel>?
    get() = oldItemList

  // An empty list until the adapter exists, which happens in onViewCreated.
  val currentList: List<SeatDiscountItemModel>
    get() = adapter?.currentList ?: listOf()

  companion object {

    @JvmStatic
    fun newInstance(
      sessionKey: String, sessionMode: Int,
      oldItemList: List<SeatDiscountItemModel>
    ): MyCouponListFragment {
      val fragment = MyCouponListFragment()
      val args = Bundle()
      args.putString(ARG_SESSION_KEY, sessionKey)
      args.putInt(ARG_SESSION_MODE, sessionMode)
      // Copied into an ArrayList because a Bundle stores parcelable lists only as ArrayList.
      args.putParcelableArrayList(ARG_OLD_ITEM_LIST, ArrayList(oldItemList))
      fragment.arguments = args
      return fragment
    }
  }
}
