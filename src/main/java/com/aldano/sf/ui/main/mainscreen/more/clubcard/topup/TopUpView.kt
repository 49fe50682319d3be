/*
 * Contract the top-up presenter drives. It also inherits the base, card-selection, payment and
 * amount-dialog listener contracts, so one screen implements all of them.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.topup

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.ui.dialog.topupamount.TopUpAmountDialogFragment
import com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.CreditCardSelectParentView
import com.aldano.sf.ui.payment.PaymentFragment
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread

interface TopUpView : TiView,
	SFBaseInterface,
	CreditCardSelectParentView,
	PaymentFragment.OnFragmentInteractionListener,
	TopUpAmountDialogFragment.OnTopUpAmountDialogFragmentInteractionListener {

	/**
	 * CallOnMainThread makes ThirtyInch deliver these calls on the main thread, whatever thread
	 * the presenter calls them from.
	 */
	@CallOnMainThread
	fun setCurrentAmount(currentAmount: Int)

	@CallOnMainThread
	fun showCannotTopUpDialog()

	@CallOnMainThread
	fun finish()

	val context: Context

}
