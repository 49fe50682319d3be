/*
 * Collects an email and a mobile number and lets the user choose how to pay a given price, then
 * hands the choice to the host through OnFragmentInteractionListener. The club card, KMobile and
 * AirPay tiles navigate at once. Credit card and e-wallet are toggles that exclude each other:
 * credit card opens a child CreditCardSelectFragment, and e-wallet reveals an AcuPay option that
 * turns the confirm button into PAY. Every path first reads the fields through
 * getEmailMobileNumber, which also pushes the pair to PaymentPresenter to be saved. The toggle
 * flags survive recreation through the saved-instance bundle, and setPrice may be called before or
 * after the view exists.
 */
package com.aldano.sf.ui.payment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.util.PatternsCompat
import androidx.fragment.app.FragmentTransaction
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.aldano.sf.R
import com.aldano.sf.databinding.FragmentPaymentBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.ui.mainflow.selectpayment.EmailMobileNumber
import com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.CreditCardSelectFragment
import com.aldano.sf.util.ColorBindingUtil
import com.aldano.sf.util.Converter
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.StateDrawableBuilder
import com.aldano.sf.util.TextBindingUtil
import net.grandcentrix.thirtyinch.TiFragment
import rx.Observable
import rx.subjects.PublishSubject

private const val ARG_PRICE = "ARG_PRICE"
private const val ARG_IS_SHOW_SF_PLUS = "ARG_IS_SHOW_SF_PLUS"

/**
 * To use this fragment, you must use newInstance
 * and must implement the [PaymentFragment.OnFragmentInteractionListener]
 * interface.
 */
class PaymentFragment : TiFragment<PaymentPresenter, PaymentView>(),
    PaymentView {

    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?., so a click after detach
     * does nothing.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * Non-null only while the credit card toggle has its child form on screen; setPrice pushes new
     * totals into it.
     */
    private var creditCardSelectFragment: CreditCardSelectFragment? = null
    /**
     * At most one of the two toggle flags is true, because selecting either tile first deselects
     * the other; both are written to the saved-instance bundle.
     */
    private var isCreditCardMethodSelected: Boolean = false
    private var isEWalletMethodSelected: Boolean = false
    /**
     * Stays null until setPrice runs with a positive price while the view exists.
     */
    private var paymentTotalString: String? = null

    /**
     * Zero means nothing to pay, so only the confirm button is offered; a positive price shows the
     * payment methods instead.
     */
    private var price = 0
    private var isShowSFPlus = false
    /**
     * Each successful getEmailMobileNumber emits here, and the presenter subscribes through
     * onSaveEmailMobileNumber; a PublishSubject holds no value, so an emission with no subscriber
     * is lost.
     */
    private val emailMobileNumberSubject = PublishSubject.create<EmailMobileNumber>()

    private var _binding: FragmentPaymentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, where the !! would throw; setPrice checks
     * _binding for this reason.
     */
    private val binding: FragmentPaymentBinding
        get() = _binding!!

    /**
     * Only the flags are restored here; their visuals are applied in onViewCreated, once the views
     * exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            price = it.getInt(ARG_PRICE)
            isShowSFPlus = it.getBoolean(ARG_IS_SHOW_SF_PLUS)
        }

        if (savedInstanceState != null) {
            isCreditCardMethodSelected =
                    savedInstanceState.getBoolean(STATE_IS_CREDIT_CARD_METHOD_SELECTED)
            isEWalletMethodSelected =
                savedInstanceState.getBoolean(STATE_IS_E_WALLET_METHOD_SELECTED)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_IS_CREDIT_CARD_METHOD_SELECTED, isCreditCardMethodSelected)
        outState.putBoolean(STATE_IS_E_WALLET_METHOD_SELECTED, isEWalletMethodSelected)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentPaymentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the destroyed view hierarchy while the fragment instance itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Text
        binding.tvEnterInfo.text = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.enter_info))
        binding.etEmail.hint = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.email))
        binding.etMobile.hint = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.mobile))
        // With the club card hidden, the remaining four tiles are rebuilt into two packed rows of
        // two.
        if (!isShowSFPlus) {
            binding.clPayment.apply {
                val constraintSet = ConstraintSet()
                constraintSet.clone(this)
                constraintSet.setVisibility(binding.vClubCard.id, ConstraintSet.GONE)
                // First row
                constraintSet.setHorizontalChainStyle(binding.vCreditCard.id, ConstraintSet.CHAIN_PACKED)
                constraintSet.connect(binding.vCreditCard.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                constraintSet.connect(binding.vCreditCard.id, ConstraintSet.RIGHT, binding.vKMobile.id, ConstraintSet.LEFT)
                constraintSet.connect(binding.vKMobile.id, ConstraintSet.LEFT, binding.vCreditCard.id, ConstraintSet.RIGHT)
                constraintSet.connect(binding.vKMobile.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                constraintSet.connect(binding.vKMobile.id, ConstraintSet.TOP, binding.tvSelectPaymentMethod.id, ConstraintSet.BOTTOM)
                // Second row
                constraintSet.connect(binding.vAirPay.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT)
                constraintSet.setHorizontalChainStyle(binding.vAirPay.id, ConstraintSet.CHAIN_PACKED)
                constraintSet.connect(binding.vAirPay.id, ConstraintSet.RIGHT, binding.vEWallet.id, ConstraintSet.LEFT)
                // Both second-row tiles hang from the bottom of the credit card tile, so the
                // second row sits under the first.
                constraintSet.connect(binding.vAirPay.id, ConstraintSet.TOP, binding.vCreditCard.id, ConstraintSet.BOTTOM)
                constraintSet.connect(binding.vEWallet.id, ConstraintSet.LEFT, binding.vAirPay.id, ConstraintSet.RIGHT)
                constraintSet.connect(binding.vEWallet.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT)
                constraintSet.connect(binding.vEWallet.id, ConstraintSet.TOP, binding.vCreditCard.id, ConstraintSet.BOTTOM)
                constraintSet.applyTo(this)
            }
        }

        binding.tvSelectPaymentMethod.text = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.select_payment_method))

        // Reapplies restored toggle visuals; selectEWallet(false) also unchecks AcuPay.
        selectCreditCard(isCreditCardMethodSelected)
        selectEWallet(isEWalletMethodSelected)

        // Reopens the credit card form after recreation; paymentTotalString may still be null
        // here, and setPrice at the end of this method pushes the total into the new fragment.
        if (isCreditCardMethodSelected) {
            showCreditCardSelect()
        }

        if (isShowSFPlus) {
            binding.vClubCard.setOnClickListener {

                // A null result means the fields failed and a dialog is already on screen;
                // otherwise both toggles are cleared before navigating.
                val emailMobileNumber = getEmailMobileNumber() ?: return@setOnClickListener

                deselectCreditCardMethod()
                deselectEWalletMethod()

                // With a zero price the click only clears the toggles and goes nowhere.
                if (price > 0) {
                    listener?.goToSFPlusPayment(emailMobileNumber)
                }
            }
        }
        binding.vKMobile.setOnClickListener {
            val emailMobileNumber = getEmailMobileNumber() ?: return@setOnClickListener

            deselectCreditCardMethod()
            deselectEWalletMethod()

            if (price > 0) {
                listener?.goToKmobilePayment(emailMobileNumber)
            }
        }
        binding.vAirPay.setOnClickListener {
            val emailMobileNumber = getEmailMobileNumber() ?: return@setOnClickListener

            deselectCreditCardMethod()
            deselectEWalletMethod()

            if (price > 0) {
                listener?.goToAirPayPayment(emailMobileNumber)
            }
        }
        binding.vEWallet.setOnClickListener {
            // Tapping an already selected toggle does nothing; e-wallet is cleared only when
            // another tile is tapped.
            if (isEWalletMethodSelected){ return@setOnClickListener}

            // The result is discarded, but the call still validates, shows the dialog on failure
            // and emits to the save subject.
            getEmailMobileNumber() ?: return@setOnClickListener

            deselectCreditCardMethod()

            isEWalletMethodSelected = true
            selectEWallet(true)
        }
        // Also fires when selectEWallet(false) unchecks the button, so leaving e-wallet hides PAY
        // for a positive price.
        binding.rbAcuPay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.btnConfirm.visibility = View.VISIBLE
                binding.btnConfirm.text = "PAY"
                // The text watcher only runs on a text change, so PAY takes its enabled state here.
                binding.btnConfirm.isEnabled = !binding.etEmail.text.isBlank() && validateEmail()
                        && !binding.etMobile.text.isBlank() && validateMobileNumber()
                // Replaces the confirm listener set further down in this method; the last
                // setOnClickListener call wins.
                binding.btnConfirm.setOnClickListener {
                    val emailMobileNumber = getEmailMobileNumber() ?: return@setOnClickListener

                    // A host that does not implement OnAcuPayListener gets no callback, so PAY
                    // then only validates and saves.
                    if(listener is OnAcuPayListener){
                        (listener as OnAcuPayListener).goToAcuPayPayment(emailMobileNumber)
                    }
                }
            }else {
                // With a positive price, payment goes through the tiles, so the button hides; with
                // a zero price it returns to a plain confirm.
                if (price > 0) {
                    binding.btnConfirm.visibility = View.GONE
                } else {
                    binding.btnConfirm.text = LanguageUtil.getStringLanguage(
                        context,
                        resources.getStringArray(R.array.confirm)
                    )
                    binding.btnConfirm.visibility = View.VISIBLE
                    binding.btnConfirm.setOnClickListener {
                        val emailMobileNumber = getEmailMobileNumber() ?: return@setOnClickListener
                        listener?.confirmClicked(emailMobileNumber)
                    }
                }
            }
        }
        binding.vCreditCard.setOnClickListener{
            // Same toggle rule as e-wallet: a second tap on the selected tile is ignored.
            if (isCreditCardMethodSelected) { return@setOnClickListener }

            getEmailMobileNumber() ?: return@setOnClickListener

            deselectEWalletMethod()

            isCreditCardMethodSelected = true
            selectCreditCard(true)
            showCreditCardSelect()
        }
        // A disabled field keeps its text even when its clear icon is tapped.
        binding.ivClearEmail.setOnClickListener { if(binding.etEmail.isEnabled) binding.etEmail.text.clear() }
        binding.ivClearMobile.setOnClickListener { if(binding.etMobile.isEnabled) binding.etMobile.text.clear() }

        val drawable =
                ResourcesCompat.getDrawable(resources, R.drawable.bg_cinema_header, null)
        // Normal, pressed and selected share one drawable, and only the disabled state turns grey,
        // so the button's enabled state is what the user sees.
        binding.btnConfirm.background = (StateDrawableBuilder().setNormalDrawable(drawable)
                .setPressedDrawable(drawable).setSelectedDrawable(drawable)
                .setDisabledDrawable(ColorDrawable(Color.parseColor("#bbbbbb"))).build())
        binding.btnConfirm.setText(
            LanguageUtil.getStringLanguage(
                context,
                resources.getStringArray(R.array.confirm)
            )
        )
        // Default action for the zero-price case; the AcuPay listener replaces it while PAY is
        // shown.
        binding.btnConfirm.setOnClickListener {
            val emailMobileNumber = getEmailMobileNumber() ?: return@setOnClickListener
            listener?.confirmClicked(emailMobileNumber)
        }

        // One watcher serves both fields, so a change in either re-evaluates the button from both.
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Confirm is enabled only for a zero price or while AcuPay is checked; otherwise, with
            // a positive price, it stays disabled even with valid fields, because payment then goes
            // through one of the method tiles instead.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Both fields are validated on every change so each shows its own error
                val isEmailValid = !binding.etEmail.text.isBlank() && validateEmail()
                val isMobileValid = !binding.etMobile.text.isBlank() && validateMobileNumber()
                // Example: with a price of 150, both fields valid and AcuPay unchecked, the button
                // stays disabled, and setPrice has hidden it anyway.
                binding.btnConfirm.isEnabled = isEmailValid
                        && isMobileValid && (price == 0 || binding.rbAcuPay.isChecked)
            }
        }
        binding.etEmail.addTextChangedListener(textWatcher)
        binding.etMobile.addTextChangedListener(textWatcher)
        // Applies the price now that the views exist, including a price the host set before
        // onCreateView.
        setPrice(price)
    }

    /**
     * The host may call this at any time; the value is always stored, and the view is updated only
     * if it exists.
     */
    fun setPrice(price: Int) {
        this.price = price

        if (_binding == null) { return }

        if (price > 0) {
            val stringThb = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.thb))
            val stringTotalPrice = LanguageUtil.getStringLanguage(context, resources.getStringArray(R.array.total_price))
            // Joins the total-price label, the price as formatted by Converter.formatter and the
            // THB label, separated by single spaces.
            paymentTotalString = String.format("%s %s %s", stringTotalPrice, Converter.formatter.format(price), stringThb)

            // The !! holds because paymentTotalString was assigned on the line above; the open
            // credit card form is kept in step with the price.
            creditCardSelectFragment?.setPaymentTotal(paymentTotalString!!)
            binding.gPayment.visibility = View.VISIBLE

            if (isShowSFPlus) {
                binding.vClubCard.visibility = View.VISIBLE
            }

            // For a positive price, confirm is shown again only as PAY through the AcuPay radio.
            binding.btnConfirm.visibility = View.GONE
        } else {
            // A zero price hides the methods and closes any credit card form; the e-wallet toggle
            // is left as it is.
            binding.gPayment.visibility = View.GONE
            binding.vClubCard.visibility = View.GONE
            binding.btnConfirm.visibility = View.VISIBLE
            deselectCreditCardMethod()
        }
    }

    /**
     * Each call builds a new child fragment and replaces whatever occupies flCreditCard;
     * commitAllowingStateLoss lets the commit run even after state has been saved, at the risk
     * that it is not restored.
     */
    private fun showCreditCardSelect() {
        creditCardSelectFragment =
            CreditCardSelectFragment.newInstance(-1, paymentTotalString, null, "9901")

        creditCardSelectFragment?.let { fragment ->
            childFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                    R.animator.fade_in,
                    R.animator.fade_out
                )
                .replace(R.id.flCreditCard, fragment)
                .commitAllowingStateLoss()

            // Posting defers scrollToEnd to a later main-thread pass, after the replace has been
            // queued.
            binding.flCreditCard.post {
                listener?.scrollToEnd()
            }
        }
    }

    /**
     * No-op when not selected, so the tile handlers can call it unconditionally.
     */
    private fun deselectCreditCardMethod() {
        if (!isCreditCardMethodSelected) { return }

        isCreditCardMethodSelected = false
        selectCreditCard(false)

        creditCardSelectFragment?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.animator.fade_in,
                R.animator.fade_out
            )
            transaction.remove(it).commit()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            // Clearing the reference stops setPrice from pushing totals into a removed fragment.
            creditCardSelectFragment = null
        }
    }

    /**
     * Only changes the visuals; callers set isCreditCardMethodSelected themselves.
     */
    private fun selectCreditCard(isSelected: Boolean) {
        ColorBindingUtil.setCreditCardBackground(binding.vCreditCard, -1, isSelected)
        ColorBindingUtil.setPaymentTintSelectedSelector(binding.ivCreditCard, -1, isSelected)
        TextBindingUtil.setPaymentTextColorSelector(binding.tvCreditCard, -1, isSelected)
    }

    private fun selectEWallet(isSelected: Boolean) {
        ColorBindingUtil.setCreditCardBackground(binding.vEWallet, -1, isSelected)
        ColorBindingUtil.setPaymentTintSelectedSelector(binding.ivEWallet, -1, isSelected)
        TextBindingUtil.setPaymentTextColorSelector(binding.tvEWallet, -1, isSelected)

        // Unchecking AcuPay when hiding the options fires its checked-change listener, which
        // updates the confirm button.
        binding.clEWalletOptions.visibility = if(isSelected) View.VISIBLE else View.GONE
        if(!isSelected)binding.rbAcuPay.isChecked = false
    }

    /**
     * No-op when e-wallet is not selected, mirroring deselectCreditCardMethod.
     */
    private fun deselectEWalletMethod() {
        if (!isEWalletMethodSelected) { return }

        isEWalletMethodSelected = false
        selectEWallet(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host, a parent fragment (ClubCardPurchasePaymentFragment) or else the activity, must
        // implement OnFragmentInteractionListener; any other host fails when the fragment is attached.
        listener = parentFragment as? OnFragmentInteractionListener ?: if (context is OnFragmentInteractionListener) {
            context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After this, every listener?. call in the click handlers is skipped.
        listener = null
    }

    /**
     * Implemented by the host; scrollToEnd is requested after the credit card form opens, and
     * confirmClicked serves the zero-price confirm.
     */
    interface OnFragmentInteractionListener {
        fun scrollToEnd()
        fun confirmClicked(emailMobileNumber: EmailMobileNumber)
        fun goToJfinPayment(emailMobileNumber: EmailMobileNumber)
        fun goToKmobilePayment(emailMobileNumber: EmailMobileNumber)
        fun goToAirPayPayment(emailMobileNumber: EmailMobileNumber)
        fun goToSFPlusPayment(emailMobileNumber: EmailMobileNumber)
    }

    /**
     * Optional second interface, checked with is only when PAY is tapped.
     */
    interface OnAcuPayListener{
        fun goToAcuPayPayment(emailMobileNumber: EmailMobileNumber)
    }

    override fun providePresenter() = PaymentPresenter()

    /**
     * The presenter subscribes to these focus streams and validates a field when it loses focus.
     */
    override fun onEmailFocusChange() = RxView.focusChanges(binding.etEmail)

    override fun onMobileNumberFocusChange() = RxView.focusChanges(binding.etMobile)

    /**
     * The 24dp margin is converted to pixels through the display density; at density 2 it becomes
     * 48px, and 0 removes it.
     */
    private fun setClearHaveRightMargin(view: ImageView, isMargin: Boolean) {
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.rightMargin = if (isMargin) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt() else 0
    }

    /**
     * An empty field counts as valid and gets no error, so callers check blankness separately; the
     * margin is reset only for non-empty valid text.
     */
    override fun validateEmail(): Boolean {
        return if (binding.etEmail.text.isNotEmpty() && !PatternsCompat.EMAIL_ADDRESS.matcher(binding.etEmail.text).matches()) {
            binding.etEmail.error = resources.getString(R.string.error_email_member)
            setClearHaveRightMargin(binding.ivClearEmail, true)
            false
        } else {
            if (binding.etEmail.text.isNotEmpty()) {
                setClearHaveRightMargin(binding.ivClearEmail, false)
            }
            true
        }
    }

    /**
     * Three cases: text of 9 or more characters goes through PhoneNumberUtils.isGlobalPhoneNumber;
     * 1 to 8 characters, such as "12345", is an error; empty text passes.
     */
    override fun validateMobileNumber(): Boolean {
        if (binding.etMobile.text.length >= 9) {
            if (!PhoneNumberUtils.isGlobalPhoneNumber(binding.etMobile.text.toString())) {
                binding.etMobile.error = resources.getString(R.string.error_mobile)
                setClearHaveRightMargin(binding.ivClearMobile, true)
                return false
            }
        } else if (binding.etMobile.text.isNotEmpty()) {
            binding.etMobile.error = resources.getString(R.string.error_mobile)
            setClearHaveRightMargin(binding.ivClearMobile, true)
            return false
        }
        // Reached for valid or empty text, where the clear icon loses its error margin.
        setClearHaveRightMargin(binding.ivClearMobile, false)
        return true
    }

    /**
     * The presenter maps these text streams to clear-icon visibility.
     */
    override fun onEmailChanged() = RxTextView.textChanges(binding.etEmail)

    override fun onMobileNumberChanged() = RxTextView.textChanges(binding.etMobile)

    /**
     * Fills only an empty field, so a profile value arriving later does not overwrite what the
     * user typed.
     */
    override fun setEmail(email: String, isAnonymous: Boolean?) {
        if (binding.etEmail.text.isEmpty()) {
            binding.etEmail.setText(email)
        }
    }

    override fun setMobileNumber(mobileNumber: String) {
        if (binding.etMobile.text.isEmpty()) {
            binding.etMobile.setText(mobileNumber)
        }
    }

    override fun setProgressVisibility(isVisible: Boolean) {
    }

    /**
     * INVISIBLE keeps the icon's space in the layout, so the field does not shift as text appears.
     */
    override fun setClearEmailVisible(isVisible: Boolean) {
        binding.ivClearEmail.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        setClearHaveRightMargin(binding.ivClearEmail, false)
    }

    override fun setClearMobileVisible(isVisible: Boolean) {
        binding.ivClearMobile.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        setClearHaveRightMargin(binding.ivClearMobile, false)
    }

    override fun onSaveEmailMobileNumber(): Observable<EmailMobileNumber> {
        return emailMobileNumberSubject
    }

    /**
     * Thin wrappers over DialogUtil.show; the confirm variant passes both an ok and a cancel
     * listener.
     */
    override fun showMessageDialog(message: StringLanguage) {
        DialogUtil.show(context, message, 1, null, null)
    }

    override fun showMessageDialog(message: StringLanguage, okListener: DialogInterface.OnClickListener?) {
        DialogUtil.show(context, message, 1, okListener, null)
    }

    override fun showConfirmDialog(
        message: StringLanguage,
        okListener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnClickListener?
    ) {
        DialogUtil.show(context, message, 2, okListener, cancelListener)
    }

    /**
     * The && chain short-circuits, so the validators, and their inline errors, run only when both
     * fields have text; on success the pair is also emitted for the presenter to save, which
     * happens on every tile or button tap that passes.
     */
    fun getEmailMobileNumber(): EmailMobileNumber? {
        return if (binding.etEmail.text.isNotEmpty()
            && binding.etMobile.text.isNotEmpty()
            && validateEmail()
            && validateMobileNumber()) {

            EmailMobileNumber(
                binding.etEmail.text.toString(),
                binding.etMobile.text.toString()
            ).also { emailMobileNumberSubject.onNext(it) }
        } else {
            // The same dialog covers empty and invalid fields.
            showMessageDialog(
                StringLanguage(
                    "Please fill all fields",
                    "กรุณากรอกข้อความให้ครบถ้วน"
                )
            )
            null
        }
    }

    companion object {
        private const val STATE_IS_CREDIT_CARD_METHOD_SELECTED = "STATE_IS_CREDIT_CARD_METHOD_SELECTED"
        private const val STATE_IS_E_WALLET_METHOD_SELECTED = "STATE_IS_E_WALLET_METHOD_SELECTED"

        private const val ARG_PRICE = "ARG_PRICE"
        private const val ARG_IS_SHOW_SF_PLUS = "ARG_IS_SHOW_SF_PLUS"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.

         * @return A new instance of fragment PaymentFragment.
         */
        @JvmStatic
        fun newInstance(price: Int, isShowSFPlus: Boolean) =
            PaymentFragment().apply {
                // onCreate reads both values back from these arguments.
                arguments = Bundle().apply {
                    putInt(ARG_PRICE, price)
                    putBoolean(ARG_IS_SHOW_SF_PLUS, isShowSFPlus)
                }
            }
    }
}
