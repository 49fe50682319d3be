/*
 * Lets the user pick a top-up amount from five preset buttons or a custom-amount dialog, and hands
 * that amount to the chosen payment screen. Every amount change goes through setPrice, which
 * updates the total label and the embedded PaymentFragment. When the presenter later reports the
 * current balance, the cap is recomputed: preset buttons above it are disabled, and a selected
 * amount above it is lowered. The payment callbacks then start a payment activity with the
 * selected price as a Long and the TOPUP action.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.topup

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityTopUpBinding
import com.aldano.sf.model.StringLanguage
import com.aldano.sf.model.TaskOtherPaymentAction
import com.aldano.sf.ui.dialog.topupamount.TopUpAmountDialogFragment
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentairpay.OtherPaymentAirPayActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentcreditcard.OtherPaymentCreditCardActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentjfin.OtherPaymentJfinActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentkmobile.OtherPaymentKmobileActivity
import com.aldano.sf.ui.mainflow.selectpayment.EmailMobileNumber
import com.aldano.sf.ui.payment.PaymentFragment
import com.aldano.sf.util.Converter
import com.aldano.sf.util.DialogUtil
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil
import java.text.NumberFormat
import java.util.Locale
import net.grandcentrix.thirtyinch.TiActivity

class TopUpActivity : TiActivity<TopUpPresenter, TopUpView>(),
    TopUpView {

    /**
     * Assigned first in onCreate; every other member reads it, so nothing may touch views before
     * inflation.
     */
    private lateinit var binding: ActivityTopUpBinding

    /**
     * The amount currently selected, in the same units as the button texts; the payment intents
     * send it as EXTRA_AMOUNT.
     */
    private var price = 0

    /**
     * Largest amount still allowed given the balance; recomputed only in setCurrentAmount, so it
     * stays 0 until the presenter reports a balance.
     */
    private var maxTopUp = 0

    /**
     * Balance reported by the presenter; passed to the custom-amount dialog when it opens.
     */
    private var amountCurrent = 0

    /**
     * Must be committed before the first setPrice call, because setPrice forwards to it and an
     * unassigned lateinit would throw.
     */
    private lateinit var paymentFragment: PaymentFragment

    private var totalPriceLabel: String? = null
    private var thbLabel: String? = null
    /**
     * Kept so that balance updates arriving while the custom dialog is open reach it as well.
     */
    private var topUpFragment: TopUpAmountDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTopUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvHeader.text = LanguageUtil.getStringLanguage(this,
            resources.getStringArray(R.array.top_up)
        )
        binding.tvTopUpValue.text = LanguageUtil.getStringLanguage(this,
            resources.getStringArray(R.array.top_up_value)
        )
        binding.tvMaxAmount.text = LanguageUtil.getStringLanguage(this,
            resources.getStringArray(R.array.amount_max)
        )
        binding.tvValueCustom.text = LanguageUtil.getStringLanguage(this,
            resources.getStringArray(R.array.specific)
        )

        // Created with price still 0; the real default is pushed to it by the setPrice call below.
        paymentFragment = PaymentFragment.newInstance(price, false)
        // commitNow makes the fragment attached at once, so its setPrice and getEmailMobileNumber
        // can be called later in this method and from callbacks.
        supportFragmentManager.beginTransaction().add(binding.fragmentPayment.id, paymentFragment)
                .commitNow()

        checkMultiWindowMode()

        // These labels must be set before setPrice, or the total would be formatted with the text
        // "null".
        totalPriceLabel = LanguageUtil.getStringLanguage(this,
            resources.getStringArray(R.array.total_price)
        )
        thbLabel = LanguageUtil.getStringLanguage(this,
            resources.getStringArray(R.array.thb)
        )

        // The first preset is the default amount. Plain toInt is used here, so a grouped text such
        // as "1,000" throws and gives 0, unlike the US-locale parse in selectAmount.
        setPrice(
            try {
                binding.tvValue1.text.toString().toInt()
            } catch (e: NumberFormatException) {
                0
            })
        selectAmount(binding.tvValue1)

        // onValueClicked is declared below but is a property initializer, so it already holds a
        // value before onCreate runs.
        binding.tvValue1.setOnClickListener(onValueClicked)
        binding.tvValue2.setOnClickListener(onValueClicked)
        binding.tvValue3.setOnClickListener(onValueClicked)
        binding.tvValue4.setOnClickListener(onValueClicked)
        binding.tvValue5.setOnClickListener(onValueClicked)
        binding.tvValueCustom.setOnClickListener(onValueClicked)
    }

    private val onValueClicked = View.OnClickListener { view ->
        selectAmount(view as TextView)
    }

    /**
     * The custom button opens the amount dialog and leaves the price for the dialog path to
     * change; a preset button sets the price straight from its own text. Either way the clicked
     * view is highlighted and the others are reset.
     */
    private fun selectAmount(view: TextView) {
        if (view.id == binding.tvValueCustom.id) {
            binding.tvValueCustom.text = LanguageUtil.getStringLanguage(this,
                resources.getStringArray(R.array.edit)
            )
            // Dismisses any dialog still showing under the tag so that repeated taps never stack
            // two dialogs.
            supportFragmentManager.findFragmentByTag("topUpAmountDialog")
                ?.let {
                    (it as DialogFragment).dismiss()
                }
            topUpFragment = TopUpAmountDialogFragment.newInstance(amountCurrent, price)
            topUpFragment?.show(supportFragmentManager, "topUpAmountDialog")
        } else {
            setPrice(
                try {
                    // The US locale reads commas as grouping, so "1,000" gives 1000; a null parse
                    // result becomes 0.
                    NumberFormat.getNumberInstance(Locale.US)
                        .parse(view.text.toString())?.toInt() ?: 0
                } catch (e: NumberFormatException) {
                    0
                })
            binding.tvValueCustom.text = LanguageUtil.getStringLanguage(this,
                resources.getStringArray(R.array.specific)
            )
        }
        selectView(view)
        if (view.id != binding.tvValue1.id) {
            // Only clickable presets are reset. Presets disabled by validateButton keep their
            // disabled look instead of turning back to normal.
            if (binding.tvValue1.isClickable) {
                unSelectView(binding.tvValue1)
            }
        }
        if (view.id != binding.tvValue2.id) {
            if (binding.tvValue2.isClickable) {
                unSelectView(binding.tvValue2)
            }
        }
        if (view.id != binding.tvValue3.id) {
            if (binding.tvValue3.isClickable) {
                unSelectView(binding.tvValue3)
            }
        }
        if (view.id != binding.tvValue4.id) {
            if (binding.tvValue4.isClickable) {
                unSelectView(binding.tvValue4)
            }
        }
        if (view.id != binding.tvValue5.id) {
            if (binding.tvValue5.isClickable) {
                unSelectView(binding.tvValue5)
            }
        }
        // The custom button is never disabled, so it is reset without a clickable check.
        if (view.id != binding.tvValueCustom.id) {
            unSelectView(binding.tvValueCustom)
        }
    }

    private fun selectView(view: TextView) {
        view.setBackgroundResource(R.drawable.bg_button_amount_selected)
        view.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    }

    private fun unSelectView(view: TextView) {
        view.setBackgroundResource(R.drawable.bg_button_amount_normal)
        view.setTextColor(ContextCompat.getColor(this, R.color.blue_common))
    }

    private fun disableView(view: TextView) {
        view.setBackgroundResource(R.drawable.bg_button_amount_disable)
        view.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    }

    /**
     * The single place where the amount changes. It keeps the field, the total text ("<total
     * label> <formatted amount> <THB label>") and the payment fragment in step.
     */
    private fun setPrice(price: Int) {
        this.price = price
        binding.tvTotal.text =
            String.format(
                "%s %s %s",
                totalPriceLabel,
                Converter.formatter.format(price),
                thbLabel
            )

        paymentFragment.setPrice(price)
    }

    private fun checkMultiWindowMode() {
        // The translucent full-window layout is used below API 24, where multi-window does not
        // exist, or when the activity fills the screen.
        val isExpandWindowsNeed =
            Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode
        setUpForTranslucentWindows(isExpandWindowsNeed)
    }

    private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
        if (isExpandWindowsNeed) {
            // Full-window mode: a translucent navigation bar, a system-drawn status bar background
            // instead of a translucent status bar, and on API 23 and up a transparent status bar
            // with dark icons.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().statusBarColor = Color.TRANSPARENT
                binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            ViewUtil.setStatusBarHeight(applicationContext, binding.vToolBarMargin)
        } else {
            // Multi-window mode: clears the translucent-navigation bit by masking it out of the
            // window flags, and drops the light-status-bar bit from the root view.
            val winParams = window.attributes
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
            window.attributes = winParams
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            binding.clRoot.systemUiVisibility = binding.clRoot.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }

        // Runs after either branch, so the margin view ends up hidden and the scroll view unpadded
        // in both modes.
        binding.vToolBarMargin.visibility = View.GONE
        binding.svContent.setPadding(0, 0, 0, 0)
    }

    override fun providePresenter(): TopUpPresenter {
        return TopUpPresenter()
    }

    override fun scrollToEnd() {
        // Posted so that it runs after the pending layout pass, when the scroll view's height is
        // known.
        binding.svContent.post { binding.svContent.smoothScrollTo(0, binding.svContent.height) }

    }

    override fun goToKmobilePayment(emailMobileNumber: EmailMobileNumber) {
        startActivity(Intent(this, OtherPaymentKmobileActivity::class.java).apply {
            putExtra("EXTRA_AMOUNT", price.toLong())
            putExtra("EXTRA_ACTION", TaskOtherPaymentAction.TOPUP.action)
            putExtra("EXTRA_EMAIL", emailMobileNumber.email)
            putExtra("EXTRA_PHONE", emailMobileNumber.mobileNumber)
        })
    }

    override fun goToAirPayPayment(emailMobileNumber: EmailMobileNumber) {
        startActivity(Intent(this, OtherPaymentAirPayActivity::class.java).apply {
            putExtra("EXTRA_AMOUNT", price.toLong())
            putExtra("EXTRA_ACTION", TaskOtherPaymentAction.TOPUP.action)
            putExtra("EXTRA_EMAIL", emailMobileNumber.email)
            putExtra("EXTRA_PHONE", emailMobileNumber.mobileNumber)
        })
    }

    override fun goToJfinPayment(emailMobileNumber: EmailMobileNumber) {
        startActivity(Intent(this, OtherPaymentJfinActivity::class.java).apply {
            putExtra("EXTRA_AMOUNT", price.toLong())
            putExtra("EXTRA_ACTION", TaskOtherPaymentAction.TOPUP.action)
            putExtra("EXTRA_EMAIL", emailMobileNumber.email)
            putExtra("EXTRA_PHONE", emailMobileNumber.mobileNumber)
        })
    }

    override fun setAmount(amount: Int) {
        setPrice(amount)
    }

    /**
     * Closes the activity when the user taps OK, so no top-up can start.
     */
    override fun showCannotTopUpDialog() {
        showMessageDialog(
            StringLanguage(resources.getStringArray(R.array.amount_max))){ _, _ ->
            finish()
        }
    }

    /**
     * Forwards the balance to an open custom dialog, then rounds the remaining room down to a
     * multiple of 100. For example, a balance of 3250 gives (10000 - 3250) / 100 * 100 = 6700. If
     * the selected 7000 would pass the cap (3250 + 7000 > 10000), the price drops to 6700. Integer
     * division truncates toward zero, so a balance of 10050 gives 0.
     */
    override fun setCurrentAmount(currentAmount: Int) {
        amountCurrent = currentAmount
        topUpFragment?.setCurrentAmount(currentAmount)

        maxTopUp = (MAX_TOP_UP - amountCurrent) / 100 * 100
        val max = maxTopUp
        if (amountCurrent + price > MAX_TOP_UP) {
            setPrice(max)
        }

        // The custom button is not checked here; the dialog gets the balance and the current price
        // itself.
        validateButton(binding.tvValue1, maxTopUp)
        validateButton(binding.tvValue2, maxTopUp)
        validateButton(binding.tvValue3, maxTopUp)
        validateButton(binding.tvValue4, maxTopUp)
        validateButton(binding.tvValue5, maxTopUp)
    }

    override val context: Context
        get() = this


    /**
     * A preset above the cap is made non-clickable and grey. Otherwise it is highlighted if it
     * equals the current price, or shown as normal. For example, with a cap of 6700, "1,000" stays
     * enabled, and it is highlighted when the price is 1000.
     */
    private fun validateButton(view: TextView, maxTopUp: Int) {
        val num = try {
            NumberFormat.getNumberInstance(Locale.US).parse(view.text.toString()) ?: 0
        } catch (e: NumberFormatException) {
            0
        }

        view.isClickable = !(num.toInt() > maxTopUp)
        if (num.toInt() > maxTopUp) {
            disableView(view)
        } else if (num.toInt() == price) {
            selectView(view)
        } else {
            unSelectView(view)
        }
    }

    override fun setProgressVisibility(isVisible: Boolean) {
        binding.includeLoading.root.visibility = if(isVisible) View.VISIBLE else View.GONE
    }

    override fun showMessageDialog(message: StringLanguage?) {
        DialogUtil.show(this, message, 1, null, null)
    }

    override fun showMessageDialog(
        message: StringLanguage?,
        okListener: DialogInterface.OnClickListener?
    ) {
        DialogUtil.show(this, message, 1, okListener, null)
    }

    override fun showConfirmDialog(
        message: StringLanguage?,
        okListener: DialogInterface.OnClickListener?,
        cancelListener: DialogInterface.OnClickListener?
    ) {
        DialogUtil.show(this,
            message, 2, okListener, cancelListener)
    }

    override fun goToCreditCardPayment(
        customerId: String?,
        cardId: String?,
        token: String?,
        isSaveCard: Boolean
    ) {
        // Starts nothing when the fragment returns no email and mobile number. Inside run, email
        // and mobileNumber come from that result, so the Intent needs this@TopUpActivity as its
        // context.
        paymentFragment.getEmailMobileNumber()?.run {
            startActivity(Intent(this@TopUpActivity, OtherPaymentCreditCardActivity::class.java)
                .apply {
                    putExtra("EXTRA_CUSTOMER_ID", customerId)
                    putExtra("EXTRA_CARD_ID", cardId)
                    putExtra("EXTRA_TOKEN", token)
                    putExtra("EXTRA_AMOUNT", price.toLong())
                    putExtra("EXTRA_ACTION", TaskOtherPaymentAction.TOPUP.action)
                    putExtra("EXTRA_IS_SAVE_CARD", isSaveCard)
                    putExtra("EXTRA_EMAIL", email)
                    putExtra("EXTRA_PHONE", mobileNumber)
                })

        }
    }

    override fun confirmClicked(emailMobileNumber: EmailMobileNumber) {
    }

    override fun goToSFPlusPayment(emailMobileNumber: EmailMobileNumber) {
    }

    companion object {
        /**
         * Upper bound on balance plus top-up; setCurrentAmount derives maxTopUp from it.
         */
        private const val MAX_TOP_UP = 10000
    }
}
