/*
 * Contract between PaymentFragment and PaymentPresenter. Methods marked @CallOnMainThread are
 * dispatched by ThirtyInch onto the main thread, which matters because the presenter calls them
 * from io-scheduler streams. The Observable methods expose focus, text and save events for the
 * presenter to subscribe to, and getContext supplies the auth and database lookups.
 */
package com.aldano.sf.ui.payment

import android.content.Context
import com.aldano.sf.interfaces.SFBaseInterface
import com.aldano.sf.ui.mainflow.selectpayment.EmailMobileNumber
import net.grandcentrix.thirtyinch.TiView
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread
import rx.Observable

interface PaymentView : TiView, SFBaseInterface {

  fun getContext(): Context?

  @CallOnMainThread
  fun setEmail(email: String, isAnonymous: Boolean?)

  @CallOnMainThread
  fun setMobileNumber(mobileNumber: String)

  @CallOnMainThread
  fun validateEmail(): Boolean

  @CallOnMainThread
  fun validateMobileNumber(): Boolean

  @CallOnMainThread
  fun setClearEmailVisible(isVisible: Boolean)

  @CallOnMainThread
  fun setClearMobileVisible(isVisible: Boolean)

  fun onEmailFocusChange(): Observable<Boolean>

  fun onMobileNumberFocusChange(): Observable<Boolean>

  fun onEmailChanged(): Observable<CharSequence>

  fun onMobileNumberChanged(): Observable<CharSequence>

  fun onSaveEmailMobileNumber(): Observable<EmailMobileNumber>
}
