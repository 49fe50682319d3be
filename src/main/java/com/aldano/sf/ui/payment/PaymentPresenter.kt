/*
 * Fills the payment form from the signed-in user's data and saves what the form submits. On attach
 * it sets up subscriptions, each bound to the view's lifetime by RxTiPresenterSubscriptionHandler:
 * email prefill from the auth layer or the database, mobile prefill from the database, validation
 * when focus leaves a field, clear-icon visibility on text change, and writes of each submitted
 * pair under the user's node. Database and auth streams observe on the io scheduler, while the
 * view methods they reach are marked @CallOnMainThread.
 */
package com.aldano.sf.ui.payment

import android.content.Context
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.aldano.sf.ui.mainflow.selectpayment.EmailMobileNumber
import com.aldano.sf.util.SfAuth
import net.grandcentrix.thirtyinch.TiPresenter
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

class PaymentPresenter : TiPresenter<PaymentView>() {

  /**
   * Subscriptions handed to manageViewSubscription end when the view detaches, so each attach
   * builds them afresh.
   */
  private val rxSubscriptionHelper = RxTiPresenterSubscriptionHandler(this)

  override fun onAttachView(view: PaymentView) {
    super.onAttachView(view)

    // combineLatest emits nothing until both the email and the anonymous flag have produced a
    // value, then once for every later change of either.
    rxSubscriptionHelper.manageViewSubscription(
        Observable.combineLatest(
                getEmailObservable(view.getContext()!!),
                getUserIsAnonymousObservable(view.getContext()!!),
                { l, r -> Pair(l, r) })
            .subscribe(object : Subscriber<Pair<String, Boolean>>() {
              override fun onCompleted() {}

              override fun onError(e: Throwable) {}

              override fun onNext(pair: Pair<String, Boolean>) {
                val (email, isAnonymous) = pair

                // Empty emails are skipped, and setEmail itself fills only an empty field.
                if (email.isNotEmpty()) {
                  view.setEmail(email, isAnonymous)
                }
              }
            }))

    rxSubscriptionHelper.manageViewSubscription(
        SfAuth
            .uidObservable(view.getContext()!!)
            .observeOn(Schedulers.io())
            .filter { it != null }
            .switchMap { uid ->
              val mobileNumberRef = FirebaseDatabase.getInstance().getReference("users/$uid/mobile_number")
              mobileNumberRef.keepSynced(true)
              RxFirebaseDatabase.observeValueEvent(mobileNumberRef as Query, String::class.java)
            }
            .subscribe(object : Subscriber<String>() {
              override fun onCompleted() {}

              override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
              }

              override fun onNext(mobileNumber: String?) {
                // A missing database value arrives as null, and both null and empty leave the
                // field alone.
                if (mobileNumber != null && mobileNumber.isNotEmpty()) {
                  view.setMobileNumber(mobileNumber)
                }
              }
            }))

    // Validation runs only when a field loses focus, not while it gains it.
    rxSubscriptionHelper.manageViewSubscription(
        view.onEmailFocusChange()
            .subscribe { hasFocus ->
              if (!hasFocus) {
                view.validateEmail()
              }
            })

    rxSubscriptionHelper.manageViewSubscription(
        view.onMobileNumberFocusChange()
            .subscribe { hasFocus ->
              if (!hasFocus) {
                view.validateMobileNumber()
              }
            })

    rxSubscriptionHelper.manageViewSubscription(
        view.onEmailChanged()
            .subscribe { charSequence ->
              view.setClearEmailVisible(charSequence.isNotEmpty())
            })

    rxSubscriptionHelper.manageViewSubscription(
        view.onMobileNumberChanged()
            .subscribe { charSequence ->
              view.setClearMobileVisible(charSequence.isNotEmpty())
            })

    // Each save request is written once, under the uid that is signed in when the request is made.
    rxSubscriptionHelper.manageViewSubscription(
        view.onSaveEmailMobileNumber().withLatestFrom(
            SfAuth
                .uidObservable(view.getContext()!!)
                .observeOn(Schedulers.io())
                .filter { it != null },
            { r, l -> Pair(l!!, r) })
        .subscribe(object : Subscriber<Pair<String, EmailMobileNumber>>() {
          override fun onCompleted() {

          }

          override fun onError(e: Throwable) {

          }

          // The combiner swaps its arguments, so the pair holds the uid first and the submitted
          // email and mobile second; any save emitted before a non-null uid has arrived is dropped
          // by withLatestFrom.
          override fun onNext(pair: Pair<String, EmailMobileNumber>) {
            val (uid, emailMobileNumber) = pair

            // The email and mobile are two separate writes, each to its own path.
            FirebaseDatabase.getInstance().getReference("users/$uid/email")
              .setValue(emailMobileNumber.email)

            FirebaseDatabase.getInstance().getReference("users/$uid/mobile_number")
              .setValue(emailMobileNumber.mobileNumber)
          }
        }))
  }

  private fun getUserIsAnonymousObservable(context: Context): Observable<Boolean> {
    return SfAuth.isAnonymousObservable(context)
        .observeOn(Schedulers.io())
  }

  /**
   * Needs both a non-null uid and an auth email emission before it produces anything.
   */
  private fun getEmailObservable(context: Context): Observable<String> {
    val uid = SfAuth.uidObservable(context)
        .observeOn(Schedulers.io())
        .filter { it != null }

    val onAuthChanged = SfAuth.emailObservable(context)
        .observeOn(Schedulers.io())

    return Observable.combineLatest(
            uid,
            onAuthChanged,
            { l, r -> Pair(l, r) })
        .switchMap { pair ->
          val (uid, fromAuthEmail) = pair

          // An auth email wins; only a null one falls back to the stored users/<uid>/email value,
          // which stays live until the uid or auth email changes.
          if (fromAuthEmail != null) {
            Observable.just(fromAuthEmail)
          } else {
            val emailRef = FirebaseDatabase.getInstance().getReference("users/$uid/email")
            emailRef.keepSynced(true)
            RxFirebaseDatabase.observeValueEvent(emailRef as Query, String::class.java)
          }
        }
  }
}
