/*
 * A non-cancelable, full-screen dialog that takes the user through an ordered series of policy
 * acknowledgement and consent pages. The boolean flags given to newInstance travel as arguments,
 * and onCreate turns them into screenList. A ViewPager2, with swiping turned off, shows one
 * PdpaDialogItemFragment per entry. The Next button reads the page last passed to setCurrentPage
 * and emits its id and accept flag on saveSubject, which is exposed through onSaveObservable. Each
 * onSaved call then moves to the next page or, after the last page, dismisses. The host activity
 * must implement PopupTaskListener, and nextPopupTask is called when the dialog goes away.
 */
package com.aldano.sf.ui.dialog.pdpa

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
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.aldano.sf.R
import com.aldano.sf.databinding.DialogFragmentPdpaBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.dialog.PopupTaskListener
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil

import java.lang.ref.WeakReference

import net.grandcentrix.thirtyinch.TiDialogFragment

import rx.Observable
import rx.subjects.PublishSubject

/**
 * The keys that onCreate reads also serve as page ids: the same string is stored in PdpaScreen and
 * passed on to PdpaDialogItemFragment.
 */
const val ARG_CUSTOMER_POLICY = "ARG_CUSTOMER_POLICY"
const val ARG_MEMBER_POLICY = "ARG_MEMBER_POLICY"
const val ARG_COOKIE_POLICY = "ARG_COOKIE_POLICY"
const val ARG_SF_CONSENT = "ARG_SF_CONSENT"
const val ARG_PARTNER_CONSENT = "ARG_PARTNER_CONSENT"
const val ARG_OTHER_CONSENT = "ARG_OTHER_CONSENT"

class PdpaDialogFragment : TiDialogFragment<PdpaDialogPresenter, PdpaDialogView>(), PdpaDialogView {
    private var _binding: DialogFragmentPdpaBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Any use outside that span, including
     * enableNextButton or disableNextButton, throws through the !! operator.
     */
    private val binding get() = _binding!!
    val pager: ViewPager2 get() = binding.pager
    /**
     * Held weakly so the dialog does not keep a page fragment from being collected. currentPage is
     * null before setCurrentPage is called or after collection, and then Next does nothing.
     */
    private var _currentPage : WeakReference<PdpaDialogItemFragment>? = null
    val currentPage get() = _currentPage?.get()

    private var customerPolicy = false
    private var memberPolicy = false
    private var sfConsent = false
    private var partnerConsent = false
    private var otherConsent = false
    private var mListener: PopupTaskListener? = null
    /**
     * Filled once in onCreate, and its order is the page order. The adapter and onPageSelected
     * index into it by pager position.
     */
    private val screenList: MutableList<PdpaScreen> = mutableListOf()

    companion object {
        @JvmStatic
        fun newInstance(customerPolicy: Boolean, memberPolicy: Boolean, sfConsent: Boolean, partnerConsent: Boolean, otherConsent: Boolean) =
            PdpaDialogFragment().apply {
                // For example, newInstance(true, false, true, false, false) stores five booleans,
                // and onCreate later builds two pages from them.
                arguments = Bundle().apply {
                    putBoolean(ARG_CUSTOMER_POLICY, customerPolicy)
                    putBoolean(ARG_MEMBER_POLICY, memberPolicy)
                    putBoolean(ARG_SF_CONSENT, sfConsent)
                    putBoolean(ARG_PARTNER_CONSENT, partnerConsent)
                    putBoolean(ARG_OTHER_CONSENT, otherConsent)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With isCancelable false, neither the back key nor an outside touch can close the dialog;
        // only dismiss calls in this class end it.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        // Missing arguments leave every flag false, which takes the early-dismiss path below.
        arguments?.let {
            customerPolicy = it.getBoolean(ARG_CUSTOMER_POLICY, false)
            memberPolicy = it.getBoolean(ARG_MEMBER_POLICY, false)
            sfConsent = it.getBoolean(ARG_SF_CONSENT, false)
            partnerConsent = it.getBoolean(ARG_PARTNER_CONSENT, false)
            otherConsent = it.getBoolean(ARG_OTHER_CONSENT, false)
        }

        // Every flag false means there is no page to show, so the dialog closes at once; the dialog
        // does not exist yet, so nextPopupTask is called here to keep the popup chain moving.
        if (customerPolicy
            || memberPolicy
            || sfConsent
            || partnerConsent
            || otherConsent
        ) {
        } else {
            mListener?.nextPopupTask()
            dismissAllowingStateLoss()
            return
        }

        // Pages are appended in a fixed order: customer, member, sf, partner, other. For example,
        // customerPolicy and partnerConsent alone give position 0 as an ACKNOWLEDGE page and
        // position 1 as a CONSENT page.
        if (customerPolicy) {
            screenList.add(PdpaScreen(ARG_CUSTOMER_POLICY, PdpaScreenType.ACKNOWLEDGE))
        }
        if (memberPolicy) {
            screenList.add(PdpaScreen(ARG_MEMBER_POLICY, PdpaScreenType.ACKNOWLEDGE))
        }
        if (sfConsent) {
            screenList.add(PdpaScreen(ARG_SF_CONSENT, PdpaScreenType.CONSENT))
        }
        if (partnerConsent) {
            screenList.add(PdpaScreen(ARG_PARTNER_CONSENT, PdpaScreenType.CONSENT))
        }
        if (otherConsent) {
            screenList.add(PdpaScreen(ARG_OTHER_CONSENT, PdpaScreenType.CONSENT))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DialogFragmentPdpaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The label starts as the acknowledge text; onPageSelected replaces it according to each
        // selected page's type.
        LanguageUtil.setTextLanguageResource(binding.btnNext as TextView, R.array.acknowledge)

        // Pages are built only when an activity is attached. The indicator follows the pager and
        // is registered as a data observer so it tracks changes in the item count.
        activity?.let {
            val pagerAdapter = ScreenSlidePagerAdapter(it)
            binding.pager.adapter = pagerAdapter
            binding.indicator.setViewPager(binding.pager)
            pagerAdapter.registerAdapterDataObserver(binding.indicator.adapterDataObserver)
        }

        // Swiping is disabled, so the page changes only through onSaved after a save.
        binding.pager.isUserInputEnabled = false

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                LanguageUtil.setTextLanguageResource(
                    binding.btnNext as TextView,
                    when (screenList[position].type) {
                        PdpaScreenType.ACKNOWLEDGE -> R.array.acknowledge
                        PdpaScreenType.CONSENT, PdpaScreenType.FINAL -> R.array.next
                    }
                )

            }
        })

        // A click only emits when all three page values are non-null; type is read just for that
        // check. The page does not change until onSaved is called.
        binding.btnNext.setOnClickListener {
            val id = currentPage?.id
            val type = currentPage?.type
            val isAccept = currentPage?.isAccept
            if (id != null && type != null && isAccept != null) {
                saveSubject.onNext(id to isAccept)
            }
        }

        // The window setup runs each time the view is created and reads multi-window mode as it is
        // at that moment.
        checkMultiWindowMode()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun checkMultiWindowMode() {
        // True on every API below N. On N and above, it is false only when the activity is in
        // multi-window mode.
        val isExpandWindowsNeed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (activity?.isInMultiWindowMode == true)
                false
            else
                true
        } else {
            true
        }
        setUpForTranslucentWindows(isExpandWindowsNeed)
    }

    /**
     * The true branch makes the navigation bar translucent and the status bar transparent with
     * light-status-bar icons, and pins the dialog to the top. It pads the activity's decor view by
     * the status bar height and the navigation bar height. The false branch clears those activity
     * flags and that bit, and resets the padding to zero.
     */
    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        val decorView = activity?.window?.decorView
        if (isExpandWindowsNeed) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )

            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity?.window?.statusBarColor = Color.TRANSPARENT
                // This assignment replaces the whole systemUiVisibility value with just the
                // light-status-bar flag, dropping any other bits. The else branch later clears
                // only that one bit.
                decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog?.window?.statusBarColor = resources.getColor(android.R.color.transparent)
            dialog?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            dialog?.window?.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            decorView?.setPadding(
                0,
                ViewUtil.getStatusBarHeight(context),
                0,
                ViewUtil.getNavigationBarSize(context).y
            )

        } else {
            val attrs = activity?.window?.attributes
            if (attrs != null) {
                // ANDing with the inverted mask clears just the translucent-navigation bit and
                // keeps every other flag. For example, flags with that bit set lose only that bit.
                attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            }
            // The changed attributes are assigned back so the window applies the cleared flag.
            activity?.window?.attributes = attrs
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (decorView != null) {
                decorView.systemUiVisibility = decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            decorView?.setPadding(0, 0, 0, 0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so the listener is already set when onCreate's
        // early-dismiss path calls nextPopupTask.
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
        // Set in onResume, once the dialog window exists, so the dialog fills the screen over a
        // transparent background.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }

    /**
     * nextPopupTask runs before super so the listener hears of every dismissal. The early dismiss
     * in onCreate when there are no pages calls nextPopupTask itself.
     */
    override fun onDismiss(dialog: DialogInterface) {
        mListener?.nextPopupTask()
        super.onDismiss(dialog)
    }

    private inner class ScreenSlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        /**
         * The item count stays fixed after onCreate, because screenList is not changed anywhere
         * else.
         */
        override fun getItemCount(): Int = screenList.size

        override fun createFragment(position: Int): Fragment =
            PdpaDialogItemFragment.newInstance(screenList[position].id, screenList[position].type)
    }

    /**
     * Replaces the page that the Next button reads. Only the most recent call counts.
     */
    fun setCurrentPage(page: PdpaDialogItemFragment) {
        _currentPage = WeakReference(page)
    }

    /**
     * The enabled state and the tint always change together: blue when enabled, gray in
     * disableNextButton.
     */
    fun enableNextButton() {
        with(binding.btnNext) {
            isEnabled = true
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.blue_common)
        }
    }

    fun disableNextButton() {
        with(binding.btnNext) {
            isEnabled = false
            backgroundTintList = ContextCompat.getColorStateList(context, R.color.gray_cc)
        }
    }

    override fun providePresenter(): PdpaDialogPresenter =
        PdpaDialogPresenter()

    /**
     * Each value is (page id, accepted). Because this is a PublishSubject, a click made before
     * anything subscribes is not replayed.
     */
    private val saveSubject = PublishSubject.create<Pair<String, Boolean>>()
    override fun onSaveObservable(): Observable<Pair<String, Boolean>> = saveSubject

    override fun onSaved() {
        // With three pages, currentItem 2 equals lastIndex 2, so the dialog dismisses and
        // onDismiss calls nextPopupTask. At currentItem 0 it moves to page 1, and onPageSelected
        // relabels the button.
        if (pager.currentItem == screenList.lastIndex)
            dismissAllowingStateLoss()
        else
            pager.currentItem += 1
    }

    override fun showPermissionDenied() {
        // The message text comes from a string-array resource wrapped in StringLanguage, and it is
        // shown with no button listener.
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)))
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        // Toggles the included loading layout; hiding it uses GONE, so it takes no layout space.
        binding.includeLoading.root.visibility = when(isVisible) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    override fun showMessageDialog(message: StringLanguage) {
        DialogUtil.show(context, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener?) {
        // Same call as the one-argument version, but with a listener for the OK button.
        DialogUtil.show(context, message, 1, okListener, null)
    }

    override fun showConfirmDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        // Passes 2 instead of 1, along with both an OK and a cancel listener.
        DialogUtil.show(context, message, 2, okListener, cancelListener)
    }
}
