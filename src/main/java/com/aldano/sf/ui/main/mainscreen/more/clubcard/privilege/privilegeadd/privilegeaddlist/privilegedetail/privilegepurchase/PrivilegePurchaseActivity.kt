/*
 * Runs the checkout screen for one privilege pack. It reads the pack id, title, banner, price,
 * type, an optional receiving friend and, for custom packs, the item list from the launching
 * intent. It hosts a PaymentFragment that collects the payment choice and contact details. Confirm
 * clicks reach subscribers through confirmSubject, which onConfirmClicked exposes. Each goTo
 * method copies the same purchase fields into an intent for a payment or completion activity. The
 * friend and the gift message survive recreation through saved instance state, and taps outside a
 * focused EditText clear its focus and hide the keyboard.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchase

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityPrivilegePurchaseBinding
import com.aldano.sf.databinding.PrivilegeItemBinding
import com.aldano.sf.model.FriendModel
import com.aldano.sf.model.PrivilegeDetailItemModel
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.ui.dialog.friendselect.FriendSelectDialogFragment
import com.aldano.sf.ui.friendlist.FriendListFragment
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentairpay.OtherPaymentAirPayActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentcreditcard.OtherPaymentCreditCardActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentjfin.OtherPaymentJfinActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentkmobile.OtherPaymentKmobileActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentsfplus.OtherPaymentSfplusActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist.privilegedetail.privilegepurchasecomplete.PrivilegePurchaseCompleteActivity
import com.aldano.sf.ui.mainflow.selectpayment.EmailMobileNumber
import com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.CreditCardSelectParentView
import com.aldano.sf.ui.payment.PaymentFragment
import com.aldano.sf.util.Converter
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.ImageBindingUtils
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.UnitUtil
import com.aldano.sf.util.ViewUtil
import net.grandcentrix.thirtyinch.TiActivity
import rx.Observable
import rx.subjects.PublishSubject
import timber.log.Timber

/**
 * Implements the presenter's view interface and the listener interfaces for the hosted payment
 * fragment, the friend list and card selection, so callbacks from all of them land on this
 * activity.
 */
class PrivilegePurchaseActivity : TiActivity<PrivilegePurchasePresenter, PrivilegePurchaseView>(), PrivilegePurchaseView, PaymentFragment.OnFragmentInteractionListener, FriendListFragment.OnFriendListFragmentInteractionListener, CreditCardSelectParentView {
    /**
     * ARG_ keys are the extras this screen reads from its intent, and ARG_ITEMS is reused when
     * forwarding the item list. STATE_ keys are used only inside the saved-instance-state bundle.
     */
    companion object {
        const val ARG_PROMOTION_ID = "ARG_PROMOTION_ID"
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_BANNER_URL = "ARG_BANNER_URL"
        const val ARG_PRICE = "ARG_PRICE"
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_FRIEND = "ARG_FRIEND"
        const val ARG_ITEMS = "ARG_ITEMS"

        private const val STATE_MESSAGE = "STATE_MESSAGE"
        private const val STATE_FRIEND = "STATE_FRIEND"
    }

    /**
     * Both are assigned in onCreate. paymentFragment is assigned only after the promotion id check
     * passes, so an early finish leaves it unset.
     */
    private lateinit var binding: ActivityPrivilegePurchaseBinding
    private lateinit var paymentFragment: PaymentFragment

    /**
     * Required. onCreate finishes the activity when the intent lacks it.
     */
    private lateinit var promotionId: String
    private var title: StringLanguage? = null
    /**
     * Stays a Long for the display text and every outgoing EXTRA_AMOUNT, and is 0 when the extra
     * is absent.
     */
    private var price = 0L
    /**
     * "PackSaleCustom" turns on the item rows and item forwarding. goToComplete compares it with
     * "PackGift" ignoring case.
     */
    override var packType: String? = null
    /**
     * Null means no receiver section, no message editing and a null EXTRA_FID on every payment
     * intent.
     */
    private var friend: FriendModel? = null
    /**
     * Kept equal to the message field's text by the TextWatcher registered in onCreate.
     */
    override var message = ""
    override var items: List<PrivilegeDetailItemModel>? = null

    /**
     * PublishSubject delivers only to current subscribers, so a confirm click emitted before
     * anyone subscribes to onConfirmClicked is dropped.
     */
    private val confirmSubject = PublishSubject.create<EmailMobileNumber>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPrivilegePurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // finish() followed by return skips all remaining setup, including creating the payment
        // fragment.
        promotionId = intent.getStringExtra(ARG_PROMOTION_ID) ?: run { finish(); return }
        title = intent.getParcelableExtra(ARG_TITLE)
        val bannerUrl = intent.getStringExtra(ARG_BANNER_URL)
        price = intent.getLongExtra(ARG_PRICE, 0)
        packType = intent.getStringExtra(ARG_TYPE)
        Timber.d("type: $packType")
        friend = intent.getParcelableExtra(ARG_FRIEND)

        // Saved values replace the intent's friend, so a friend picked later through select
        // survives recreation instead of reverting to the original one.
        if (savedInstanceState != null) {
            friend = savedInstanceState.getParcelable(STATE_FRIEND)
            message = savedInstanceState.getString(STATE_MESSAGE, "")
        }

        // Each item gets its own row showing quantity and localized name, appended in list order
        // to llItem.
        if (packType == "PackSaleCustom") {
            items = intent.getParcelableArrayListExtra(ARG_ITEMS)
            items?.forEach {
                val itemBinding = PrivilegeItemBinding.inflate(LayoutInflater.from(this), binding.llItem, false)
                // A 32dp row height converted with the system density, so a density of 2.0 gives
                // 64 px.
                val height = (32 * Resources.getSystem().displayMetrics.density).toInt()
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                itemBinding.root.layoutParams = params
                binding.llItem.addView(itemBinding.root)

                itemBinding.tvQuantity.text = it.qty.toString()
                itemBinding.tvName.text = LanguageUtil.getStringLanguage(this, it.name)
            }
        }

        // Picks translucent or opaque window chrome before the rest of the content is filled.
        checkMultiWindowMode()

        // The fragment receives the price narrowed to Int, while the outgoing intents carry the
        // Long value.
        paymentFragment = PaymentFragment.newInstance(price.toInt(), true)
        // commitNow attaches the fragment synchronously, so it is in place before the methods
        // below run.
        supportFragmentManager.beginTransaction()
                .add(binding.fragmentPayment.id, paymentFragment)
                .commitNow()

        binding.tvHeader.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.purchase))
        binding.tvProductLabel.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.package_title))
        binding.tvPriceLabel.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.price))
        binding.tvReceiver.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.receiver))
        binding.btnEdit.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.edit))
        binding.etMessage.hint = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.friend_purchase_message_hint))
        binding.tvProduct.text = LanguageUtil.getStringLanguage(this, title)
        binding.tvProductName.text = LanguageUtil.getStringLanguage(this, title)


        // Localized currency label, placed after the formatted number in both price texts.
        val currency = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.currency))

        with(binding) {
            val totalPrice = LanguageUtil.getStringLanguage(this@PrivilegePurchaseActivity, resources.getStringArray(R.array.total_price))
            // Shows the number formatted by Converter.formatter followed by the currency, and
            // tvTotal prefixes the same text with the total label.
            tvPrice.text = String.format("%s %s", Converter.formatter.format(price), currency)

            tvTotal.text = String.format("%s %s %s", totalPrice, Converter.formatter.format(price), currency)
        }

        // The banner URL gets a size suffix from 80dp in pixels. If dpToPx yields 240, the loaded
        // URL ends in "=w240-h240-p-nu-rw".
        bannerUrl?.let {
            val size = UnitUtil.dpToPx(this, 80f)
            val url = "$it=w$size-h$size-p-nu-rw"
            ImageBindingUtils.loadImage(binding.ivProduct, url)
        }

        // The receiver group is visible only when a friend is known at creation.
        binding.groupFriend.visibility = if (friend == null) View.GONE else View.VISIBLE

        // The edit button, the message watcher and the initial message are wired only when a
        // friend exists. Without one, message keeps its restored or empty value.
        friend?.let {
            binding.btnEdit.setOnClickListener {
                showSelectFriendDialog()
            }

            binding.etMessage.addTextChangedListener(object: TextWatcher{
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // On every edit this refreshes the length counter and copies the text into
                // message, which is what the payment intents send.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    Timber.d("etMessage %s length: %s", s, s?.length)
                    binding.tvMessageLengthCount.text = getMessageCount(s?.length ?: 0)

                    // save message
                    this@PrivilegePurchaseActivity.message = s.toString()
                }

            })

            // The watcher is already registered, so setText here also fills the counter and
            // message. setSelection then moves the cursor after the last character.
            setFriendData(it)
            binding.etMessage.setText(message, TextView.BufferType.EDITABLE)
            binding.etMessage.setSelection(binding.etMessage.text.length)
        }
    }

    /**
     * Persists the friend and message so onCreate and onRestoreInstanceState can reapply them.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_MESSAGE, message)
        outState.putParcelable(STATE_FRIEND, friend)
    }
    /**
     * Runs after onCreate on recreation and reapplies the saved friend and message. setText
     * triggers the watcher only if it was registered because a friend existed at creation.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        friend = savedInstanceState.getParcelable(STATE_FRIEND)
        message = savedInstanceState.getString(STATE_MESSAGE, "")
        friend?.let {
            setFriendData(it)
        }
        binding.etMessage.setText(message, TextView.BufferType.EDITABLE)
        binding.etMessage.setSelection(binding.etMessage.text.length)
    }

    /**
     * Both count callbacks are accepted and ignored on this screen.
     */
    override fun setRequestCount(count: Int) {
    }
    override fun setFriendCount(count: Int) {
    }

    /**
     * Shows a 76dp circle-cropped avatar with a human placeholder while loading. When imageUrl is
     * null the avatar is left unchanged, but the name is always set.
     */
    private fun setFriendData(friend: FriendModel) {
        val imageUrl = friend.imageUrl
        imageUrl?.let {
            val size = UnitUtil.dpToPx(this, 76f)
            val url = "$it=w$size-h$size-p-nu-rw"
            Glide.with(binding.ivAvatar)
                    .load(url)
                    .apply(RequestOptions.centerCropTransform()
                            .circleCrop()
                            .placeholder(VectorDrawableCompat.create(resources, R.drawable.human, null)))
                    .into(binding.ivAvatar)
        }
        binding.tvName.text = friend.name
    }

    /**
     * Dismisses any dialog already shown under the same tag first, so repeated edit taps never
     * stack two friend pickers.
     */
    private fun showSelectFriendDialog() {
        val previousDialog = supportFragmentManager.findFragmentByTag("selectFriendDialog")
        previousDialog?.let {
            (it as DialogFragment).dismiss()
        }

        val fragment = FriendSelectDialogFragment.newInstance(-1)
        fragment.show(supportFragmentManager, "selectFriendDialog")
    }

    /**
     * The localized resource is a format string whose single placeholder receives the character
     * count.
     */
    private fun getMessageCount(length: Int): String {
        val message = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.friend_purchase_message_count))
        return String.format(message, length)
    }

    override fun providePresenter(): PrivilegePurchasePresenter {
        return PrivilegePurchasePresenter()
    }

    /**
     * Below API 24 there is no multi-window, so the window always gets the translucent setup. From
     * API 24, not being in multi-window passes true and picks the translucent branch, and being in
     * multi-window picks the opaque one.
     */
    private fun checkMultiWindowMode() {
        val isExpandWindowsNeed = when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> false
            else -> this@PrivilegePurchaseActivity.isInMultiWindowMode
        }
        setUpForTranslucentWindows(isExpandWindowsNeed.not())
    }

    /**
     * When true, the content draws behind transparent system bars with light status icons from API
     * 23 on. A spacer of status-bar height and bottom padding of the navigation bar height keep
     * the content clear of both bars. Otherwise each of these settings is reverted.
     */
    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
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
            binding.svContent.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y)
        } else {
            val attributes = window.attributes
            // Clears only the translucent-navigation bit by masking with its inverse, leaving the
            // other window flags unchanged.
            attributes.flags = (attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv())
            window.attributes = attributes
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // Removes only the light-status-bar flag and keeps any other system UI flags.
            binding.clRoot.systemUiVisibility = binding.clRoot.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            binding.vToolBarMargin.visibility = View.GONE
            binding.svContent.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Posting waits until layout has finished. Scrolling to the view's own height lands at the
     * bottom because the scroll view clamps to its maximum offset.
     */
    override fun scrollToEnd() {
        binding.svContent.post {
            binding.svContent.smoothScrollTo(0, binding.svContent.height)
        }
    }

    /**
     * The four wallet methods share one extras layout: amount, BUY action, the confirmed email and
     * phone, pack id, the full localized title, type, friend id and message, plus the items for
     * custom packs.
     */
    override fun goToKmobilePayment(emailMobileNumber: EmailMobileNumber) {
        val intent = Intent(this, OtherPaymentKmobileActivity::class.java)
        intent.putExtra("EXTRA_AMOUNT", price)
        intent.putExtra("EXTRA_ACTION", TaskOtherPaymentAction.BUY.action)
        intent.putExtra("EXTRA_EMAIL", emailMobileNumber.email)
        intent.putExtra("EXTRA_PHONE", emailMobileNumber.mobileNumber)
        intent.putExtra("EXTRA_PACK_ID", promotionId)
        intent.putExtra("EXTRA_PACK_NAME", title)
        intent.putExtra("EXTRA_PACK_TYPE", packType)
        intent.putExtra("EXTRA_FID", friend?.id)
        intent.putExtra("EXTRA_MESSAGE", message)
        if (packType == "PackSaleCustom") {
            intent.putParcelableArrayListExtra(ARG_ITEMS, ArrayList(items))
        }
        startActivity(intent)
    }

    override fun goToSFPlusPayment(emailMobileNumber: EmailMobileNumber) {
        val intent = Intent(this, OtherPaymentSfplusActivity::class.java)
        intent.putExtra("EXTRA_AMOUNT", price)
        intent.putExtra("EXTRA_ACTION", TaskOtherPaymentAction.BUY.action)
        intent.putExtra("EXTRA_EMAIL", emailMobileNumber.email)
        intent.putExtra("EXTRA_PHONE", emailMobileNumber.mobileNumber)
        intent.putExtra("EXTRA_PACK_ID", promotionId)
        intent.putExtra("EXTRA_PACK_NAME", title)
        intent.putExtra("EXTRA_PACK_TYPE", packType)
        intent.putExtra("EXTRA_FID", friend?.id)
        intent.putExtra("EXTRA_MESSAGE", message)
        if (packType == "PackSaleCustom") {
            intent.putParcelableArrayListExtra(ARG_ITEMS, ArrayList(items))
        }
        startActivity(intent)
    }

    override fun goToAirPayPayment(emailMobileNumber: EmailMobileNumber) {
        val intent = Intent(this, OtherPaymentAirPayActivity::class.java)
        intent.putExtra("EXTRA_AMOUNT", price)
        intent.putExtra("EXTRA_ACTION", TaskOtherPaymentAction.BUY.action)
        intent.putExtra("EXTRA_EMAIL", emailMobileNumber.email)
        intent.putExtra("EXTRA_PHONE", emailMobileNumber.mobileNumber)
        intent.putExtra("EXTRA_PACK_ID", promotionId)
        intent.putExtra("EXTRA_PACK_NAME", title)
        intent.putExtra("EXTRA_PACK_TYPE", packType)
        intent.putExtra("EXTRA_FID", friend?.id)
        intent.putExtra("EXTRA_MESSAGE", message)
        if (packType == "PackSaleCustom") {
            intent.putParcelableArrayListExtra(ARG_ITEMS, ArrayList(items))
        }
        startActivity(intent)
    }

    override fun goToJfinPayment(emailMobileNumber: EmailMobileNumber) {
        val intent = Intent(this, OtherPaymentJfinActivity::class.java)
        intent.putExtra("EXTRA_AMOUNT", price)
        intent.putExtra("EXTRA_ACTION", TaskOtherPaymentAction.BUY.action)
        intent.putExtra("EXTRA_EMAIL", emailMobileNumber.email)
        intent.putExtra("EXTRA_PHONE", emailMobileNumber.mobileNumber)
        intent.putExtra("EXTRA_PACK_ID", promotionId)
        intent.putExtra("EXTRA_PACK_NAME", title)
        intent.putExtra("EXTRA_PACK_TYPE", packType)
        intent.putExtra("EXTRA_FID", friend?.id)
        intent.putExtra("EXTRA_MESSAGE", message)
        if (packType == "PackSaleCustom") {
            intent.putParcelableArrayListExtra(ARG_ITEMS, ArrayList(items))
        }
        startActivity(intent)
    }

    /**
     * Forwards the payment fragment's confirmation to whoever subscribed through onConfirmClicked.
     */
    override fun confirmClicked(emailMobileNumber: EmailMobileNumber) {
        confirmSubject.onNext(emailMobileNumber)
    }

    override fun onConfirmClicked(): Observable<EmailMobileNumber> {
        return confirmSubject
    }

    /**
     * These read-only properties expose purchase data through the view interface, so they reflect
     * the current friend.
     */
    override val context: Context get() {
        return this
    }
    override val language: String get() {
        return LanguageUtil.getCurrentLanguageStr(this)
    }
    override val action: TaskOtherPaymentAction get() {
        return TaskOtherPaymentAction.BUY
    }
    override val packId: String get() {
        return promotionId
    }
    /**
     * Only the English part of the title is exposed, and it is null when no title was passed.
     */
    override val packName: String? get() {
        return title?.en
    }
    override val fid: String? get() {
        return friend?.id
    }

    /**
     * ARG_IS_FRIEND is true only when the friend has an id. ARG_IS_GIFT is false for a null
     * packType, because Kotlin's nullable equals handles null.
     */
    override fun goToComplete(orderNo: String?) {
        val intent = Intent(this, PrivilegePurchaseCompleteActivity::class.java)
        intent.putExtra("ARG_IS_FRIEND", friend?.id != null)
        intent.putExtra("ARG_ITEM_ID", promotionId)
        intent.putExtra("ARG_ITEM_NAME", title)
        intent.putExtra("ARG_IS_GIFT", packType.equals("PackGift", ignoreCase = true))
        intent.putExtra("ARG_ORDER_NO", orderNo)
        startActivity(intent)
    }

    override fun showPermissionDenied() {
        showMessageDialog(StringLanguage(resources.getStringArray(R.array.rtdb_permission_denied)))
    }

    /**
     * Navigation happens only when the payment fragment returns contact details. On null it
     * returns silently and no card payment starts.
     */
    override fun goToCreditCardPayment(customerId: String?, cardId: String?, token: String?, isSaveCard: Boolean) {
        val value = paymentFragment.getEmailMobileNumber() ?: return

        val intent = Intent(this, OtherPaymentCreditCardActivity::class.java)
        intent.putExtra("EXTRA_CUSTOMER_ID", customerId)
        intent.putExtra("EXTRA_CARD_ID", cardId)
        intent.putExtra("EXTRA_TOKEN", token)
        intent.putExtra("EXTRA_AMOUNT", price)
        intent.putExtra("EXTRA_ACTION", TaskOtherPaymentAction.BUY.action)
        intent.putExtra("EXTRA_IS_SAVE_CARD", isSaveCard)
        intent.putExtra("EXTRA_EMAIL", value.email)
        intent.putExtra("EXTRA_PHONE", value.mobileNumber)
        intent.putExtra("EXTRA_PACK_ID", promotionId)
        intent.putExtra("EXTRA_PACK_NAME", title)
        intent.putExtra("EXTRA_PACK_TYPE", packType)
        intent.putExtra("EXTRA_FID", friend?.id)
        intent.putExtra("EXTRA_MESSAGE", message)
        if (packType == "PackSaleCustom") {
            intent.putParcelableArrayListExtra(ARG_ITEMS, ArrayList(items))
        }
        startActivity(intent)
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The single-button variants pass 1 to DialogUtil.show, and the confirm variant passes 2 along
     * with both listeners.
     */
    override fun showMessageDialog(message: StringLanguage?) {
        DialogUtil.show(this, message, 1, null, null)
    }
    override fun showMessageDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 1, okListener, null)
    }
    override fun showConfirmDialog(message: StringLanguage?, okListener: DialogInterface.OnClickListener?, cancelListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(this, message, 2, okListener, cancelListener)
    }

    // OnFriendListFragmentInteractionListener
    override fun select(friend: FriendModel) {
        // The stored friend feeds saved state, the fid property and every later payment intent.
        // The picker dialog is then dismissed by its tag.
        this.friend = friend

        setFriendData(friend)
        val previousDialog = supportFragmentManager.findFragmentByTag("selectFriendDialog")
        previousDialog?.let {
            (it as DialogFragment).dismiss()
        }
    }

    /**
     * The keyboard check runs only on ACTION_DOWN, and the event is always passed on to normal
     * dispatch afterwards.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Touch中Edittext Focus clear 並隱藏鍵盤
        if (MotionEvent.ACTION_DOWN == event.action) {
            // The focused field's on-screen rectangle is compared with the raw screen coordinates.
            // A tap at y=900 against a field spanning 400 to 480 clears focus and hides the
            // keyboard.
            val currentFocus = currentFocus
            if (currentFocus is EditText) {
                val editText = currentFocus
                val rect = Rect()
                editText.getGlobalVisibleRect(rect)
                if(!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    editText.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(editText.windowToken, 0)
                }
            }
        }

        // an IllegalArgumentException during dispatch is ignored and the event reported as not handled
        var isDispatch: Boolean
        try {
            isDispatch = super.dispatchTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            isDispatch = false
        }
        return isDispatch
    }
}
