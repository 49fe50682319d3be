/*
 * Shows the result of a finished club card top-up. It labels the screen in the chosen language and
 * counts the balance up from its pre-top-up value to the new one, and a button opens the
 * transaction history. Window flags are set once at creation for either an edge-to-edge or a
 * multi-window layout, and Back returns to MainActivity.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.topupcomplete

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import com.aldano.sf.R
import com.aldano.sf.databinding.ActivityTopUpCompleteBinding
import com.aldano.sf.ui.main.MainActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory.TransactionHistoryActivity
import com.aldano.sf.util.LanguageUtil
import com.aldano.sf.util.ViewUtil
import net.grandcentrix.thirtyinch.TiActivity
import timber.log.Timber

class TopUpCompleteActivity :
	TiActivity<TopUpCompletePresenter, TopUpCompleteView>(),
	TopUpCompleteView {

	/**
	 * Callers must put the amount as a Long and the balance as an Int, matching the getters in
	 * onCreate.
	 */
	companion object {
		const val EXTRA_AMOUNT = "EXTRA_AMOUNT"
		const val EXTRA_BALANCE = "EXTRA_BALANCE"
	}

	private lateinit var binding: ActivityTopUpCompleteBinding

	override fun providePresenter(): TopUpCompletePresenter {
		return TopUpCompletePresenter()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// -1 marks a missing extra; both values become floats so they can drive the ValueAnimator.
		val amount = intent.getLongExtra(EXTRA_AMOUNT, -1).toFloat()
		val balance = intent.getIntExtra(EXTRA_BALANCE, -1).toFloat()

		binding = ActivityTopUpCompleteBinding.inflate(layoutInflater)
		setContentView(binding.root)
		binding.tvHeader.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.top_up))
		binding.tvTopUpComplete.text =
			LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.top_up_complete))
		binding.tvAmountLabel.text =
			LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.amount_remaining))
		binding.tvAmountUnit.text = LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.currency))
		binding.tvDescription.text =
			LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.sf_plus_amount_description))
		binding.btnHistory.text =
			LanguageUtil.getStringLanguage(this, resources.getStringArray(R.array.transaction_history))
		// The history screen is told through EXTRA_IS_FROM_TOP_UP that it was opened from here.
		binding.btnHistory.setOnClickListener {
			val intent = Intent(applicationContext, TransactionHistoryActivity::class.java)
			intent.putExtra("EXTRA_IS_FROM_TOP_UP", true)
			startActivity(intent)
		}

		checkMultiWindowMode()

		// With no balance the whole amount row is hidden; with no amount the balance is shown as
		// is, without animation.
		if (balance == -1f) {
			binding.tvAmountLabel.visibility = View.GONE
			binding.tvAmount.visibility = View.GONE
			binding.tvAmountUnit.visibility = View.GONE
		} else if (amount == -1f) {
			binding.tvAmount.text =
				LanguageUtil.getFractionTwoDigits(binding.tvAmount.context, balance.toDouble())
		} else {
			// With balance 500 and amount 200, the text starts at 300 and eases up to 500 over one
			// second.
			val startValue = balance - amount
			binding.tvAmount.text =
				LanguageUtil.getFractionTwoDigits(binding.tvAmount.context, startValue.toDouble())
			val animator = ValueAnimator.ofFloat(startValue, balance)
			animator.interpolator = AccelerateDecelerateInterpolator()
			animator.duration = 1000
			animator.addUpdateListener {
				val animatedValue: Float = it.animatedValue as Float
				binding.tvAmount.text =
					LanguageUtil.getFractionTwoDigits(binding.tvAmount.context, animatedValue.toDouble())
			}
			// The start is posted to run after 166 ms, which is 1000 / 6 under integer division.
			binding.tvAmount.postDelayed({
				animator.start()
			}, 1000 / 6)
		}

	}

	/**
	 * Edge-to-edge is chosen unless the device runs API 24 or higher and is in multi-window mode.
	 * The version test comes first, so isInMultiWindowMode is only read where it exists. This runs
	 * only from onCreate, so a later change of mode is not applied.
	 */
	private fun checkMultiWindowMode() {
		// Whenever you're inside a multi-window mode, Window flags can interfere with the system's windows layout ( since screen size is reduced and windows may overlap).
		setUpForTranslucentWindows((Build.VERSION.SDK_INT < Build.VERSION_CODES.N
				|| !this.isInMultiWindowMode))
	}

	/**
	 * true lets both system bars draw over the content and shows spacer views sized to each bar;
	 * false removes those flags and hides the spacers.
	 */
	private fun setUpForTranslucentWindows(isExpandWindowsNeed: Boolean) {
		if (isExpandWindowsNeed) {
			window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

			// Transparent status bar with dark status bar icons (only for API >= 23)
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				window.statusBarColor = Color.TRANSPARENT
				binding.clRoot.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
			}

			// Setting TOP and BOTTOM margins to account for translucent (Status and Navigation) bars
			ViewUtil.setStatusBarHeight(applicationContext = applicationContext, view = binding.vToolBarMargin)
			binding.vToolBarMargin.visibility = View.VISIBLE
			ViewUtil.setNavigationBarHeight(applicationContext = applicationContext, view = binding.vBottomBarMargin)
			binding.vBottomBarMargin.visibility = View.VISIBLE
		} else {
			// FLAG_TRANSLUCENT_NAVIGATION is cleared by masking the flags with its inverse and
			// writing the attributes back.
			val attrs: WindowManager.LayoutParams = window.attributes
			attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION.inv()
			window.attributes = attrs
			window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			// Only the light-status-bar bit is removed; the root keeps its other system UI bits.
			binding.clRoot.systemUiVisibility =
				binding.clRoot.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()

			// No TOP and BOTTOM margins
			binding.vToolBarMargin.visibility = View.GONE
			binding.vBottomBarMargin.visibility = View.GONE
		}
	}

	/**
	 * super is not called, so Back always opens MainActivity rather than returning to the previous
	 * screen.
	 */
	override fun onBackPressed() {
		val intent = Intent(applicationContext, MainActivity::class.java)
		// A live MainActivity is brought to the front and the activities above it in its task are
		// closed. Otherwise any existing task for it is cleared and a new one is started.
		if (MainActivity.isActive) {
			Timber.d("MainActivity is Active")
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
		} else {
			Timber.d("MainActivity is not Active")
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
		}
		startActivity(intent)
	}
}
