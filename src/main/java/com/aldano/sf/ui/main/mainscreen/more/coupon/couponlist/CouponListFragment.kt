/*
 * Displays one list of coupons of a single type, with both the list and the type passed in through
 * the arguments Bundle that newInstance builds. onCreate reads the list and type back.
 * onViewCreated builds a CouponListAdapter, adding a click listener for every type except TICKET,
 * and submits the list. onDestroyView drops the binding. Tapping a row opens CouponItemActivity
 * with that row's record. The list's bottom padding is set to the navigation bar height unless the
 * activity runs in multi-window mode.
 */
package com.aldano.sf.ui.main.mainscreen.more.coupon.couponlist

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.aldano.sf.databinding.FragmentCouponListBinding
import com.aldano.sf.model.PrivilegeRecogModel
import com.aldano.sf.ui.main.mainscreen.more.coupon.couponitem.CouponItemActivity
import com.aldano.sf.util.ViewUtil
import timber.log.Timber

private const val ARG_COUPON_LIST = "ARG_COUPON_LIST"
private const val ARG_TYPE = "ARG_TYPE"

class CouponListFragment : Fragment() {

    lateinit var type: CouponType
    private lateinit var list: List<PrivilegeRecogModel>

    /**
     * This is non-null only between onCreateView and onDestroyView. The binding getter throws
     * outside that span, so any code that touches views must run inside it.
     */
    private var _binding: FragmentCouponListBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("CouponListFragment")
        arguments?.let {
            list = it.getParcelableArrayList(ARG_COUPON_LIST) ?: emptyList()
            // The type is rebuilt from the ordinal that newInstance stored, falling back to the
            // first constant, TICKET, when the key is missing. Reordering CouponType changes which
            // type a stored ordinal maps to.
            type = CouponType.values()[it.getInt(ARG_TYPE, 0)]
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCouponListBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkMultiWindowMode()
        binding.rvCoupon.isDrawingCacheEnabled = true
        binding.rvCoupon.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        binding.rvCoupon.setHasFixedSize(true)

        // TICKET lists get no listener, so the adapter leaves those rows unclickable and untagged.
        // For other types, the listener reads the record from the row tag set in bind and passes
        // it to CouponItemActivity as a Parcelable extra.
        val listener = when(type) {
            CouponType.TICKET -> null
            else -> View.OnClickListener {
                val privilege = it.tag as PrivilegeRecogModel
                Timber.d("click type: %s, id: %s", type, privilege.id)
                val intent = Intent(context, CouponItemActivity::class.java)
                intent.putExtra("ARG_COUPON_ITEM", privilege as Parcelable)
                startActivity(intent)
            }
        }

        val adapter = CouponListAdapter(type, listener)
        binding.rvCoupon.adapter = adapter
        adapter.submitList(list)
    }

    // Leave room for the navigation bar unless the activity is in multi-window mode
    private fun checkMultiWindowMode(){
        // Expansion is needed when the API level is below N, when there is no activity, or when
        // the activity is not in multi-window mode. For example, a full-screen activity on API 30
        // gives true, so the bottom padding becomes the navigation bar height.
        val isExpandWindowsNeed = if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N
            || activity == null
            || !requireActivity().isInMultiWindowMode) {
            true
        } else {
            false
        }

        setUpForTranslucentWindows(isExpandWindowsNeed)
    }

    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        val height = if(isExpandWindowsNeed) ViewUtil.getNavigationBarSize(activity).y
        else 0

        // Only the bottom padding changes; the left, top and right padding keep their layout
        // values.
        binding.rvCoupon.setPadding(
            binding.rvCoupon.paddingLeft,
            binding.rvCoupon.paddingTop,
            binding.rvCoupon.paddingRight,
            height
        )
    }

    companion object {

        @JvmStatic
        fun newInstance(list: List<PrivilegeRecogModel>, type: CouponType): CouponListFragment {
            val fragment = CouponListFragment()
            val args = Bundle()
            // The list is copied into an ArrayList because a Bundle stores parcelable lists only
            // as ArrayList. The type is stored as its ordinal and decoded in onCreate.
            args.putParcelableArrayList(ARG_COUPON_LIST, ArrayList(list))
            args.putInt(ARG_TYPE, type.ordinal)
            fragment.arguments = args
            return fragment
        }
    }
}
