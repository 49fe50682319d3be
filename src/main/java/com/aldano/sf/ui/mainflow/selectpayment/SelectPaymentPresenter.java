/*
 * Drives the payment-method screen: it runs a session countdown, fills and checks the email and
 * mobile fields from Firebase auth and database data, and turns the view's click streams into
 * navigation, reservation, confirmation and cancellation requests. onCreate sets up the countdown
 * and the settings reference. The countdown does not tick until onAttachView reads the timeout
 * from the view and pushes into the shared subject. Navigation calls pass the seconds left,
 * computed from the shared time and timeCount fields. Successful reserve or confirm responses call
 * watchTicketReceive, which keeps one ticket listener and forwards each non-null ticket value to
 * the view.
 */
package com.aldano.sf.ui.mainflow.selectpayment;

import android.content.Context;
import android.location.Location;

import androidx.core.util.Pair;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.kelvinapps.rxfirebase.RxFirebaseDatabase;
import com.kelvinapps.rxfirebase.exceptions.RxFirebaseDataException;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskBasicResModel;
import com.aldano.sf.model.TaskCancelOrderModel;
import com.aldano.sf.model.TaskConfirmTicketReq;
import com.aldano.sf.model.TaskPaymentRequestModel;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.util.ReactiveLocationProvider;
import com.aldano.sf.util.SfAuth;
import com.aldano.sf.util.TaskUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.grandcentrix.thirtyinch.TiPresenter;
import net.grandcentrix.thirtyinch.ViewAction;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterSubscriptionHandler;
import net.grandcentrix.thirtyinch.rx.RxTiPresenterUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func4;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class SelectPaymentPresenter extends TiPresenter<SelectPaymentView> {

  private static final String TAG = "SelectPaymentPresenter";
  /**
   * Subscriptions passed to manageSubscription live until the presenter is destroyed, while those
   * passed to manageViewSubscription end when the view detaches. The countdown and the ticket
   * watcher therefore survive a detach, but every click handler is rebuilt on each attach.
   */
  private RxTiPresenterSubscriptionHandler rxSubscriptionHelper =
      new RxTiPresenterSubscriptionHandler(this);
  /**
   * Last tick number seen by the countdown, which is the number of seconds elapsed; time minus
   * this value is the number of seconds left that is passed to the payment screens.
   */
  private int timeCount;
  /**
   * Each emission restarts the countdown from tick zero, because switchMap drops any interval that
   * is already running.
   */
  private PublishSubject<Void> waitForTimeout = PublishSubject.create();
  /**
   * Session length in seconds, read from the view. The value -1 means it has not been read yet, so
   * only the first attach starts the countdown.
   */
  private int time = -1;
  private DatabaseReference settingsReference;
  /**
   * Current listener on the user's ticket node; watchTicketReceive replaces it each time it is
   * called.
   */
  private Subscription ticketSubscription;

  @Override
  protected void onCreate() {
    super.onCreate();
    // Timber.tag applies only to the next log call on this thread, so later log calls do not carry
    // TAG.
    Timber.tag(TAG);
    // Nothing ticks until onAttachView pushes into waitForTimeout. The interval then emits 0, 1,
    // 2, ... one second apart, and ticks are dropped under backpressure.
    rxSubscriptionHelper.manageSubscription(waitForTimeout.switchMap(new Func1<Void, Observable<Long>>() {
      @Override
      public Observable<Long> call(Void empty) {
        return Observable.interval(0, 1, TimeUnit.SECONDS).onBackpressureDrop();
      }
    }).takeWhile(new Func1<Long, Boolean>() {
      @Override
      public Boolean call(final Long aLong) {
        // Stored before the stop check, so the elapsed count is current even on the tick that ends
        // the stream.
        timeCount = aLong.intValue();
        // Fires once, on the tick equal to the timeout. With time = 90, tick 90 calls timeOut and
        // is still passed downstream.
        if (time == aLong) {
          sendToView(new ViewAction<SelectPaymentView>() {
            @Override
            public void call(SelectPaymentView SelectPaymentView) {
              SelectPaymentView.timeOut();
            }
          });
        }
        // Ticks 0 through time pass. Tick time + 1 completes the stream, so the display ends at
        // 00:00.
        return time >= aLong;
      }
    }).compose(RxTiPresenterUtils.deliverLatestToView(this)).map(new Func1<Long, Long>() {
      @Override
      public Long call(final Long count) {
        // deliverLatestToView holds ticks while no view is attached and delivers only the newest
        // one when a view attaches.
        sendToView(new ViewAction<SelectPaymentView>() {
          @Override
          public void call(SelectPaymentView SelectPaymentView) {
            // The bar runs from 0.75 to 1.0 over the session. With time = 120 and count = 60, the
            // value is 0.75 + 15 / 120 = 0.875. The product is a float, so the division does not
            // truncate.
            SelectPaymentView.setTimeElapsed(0.75f + (0.25f * count) / time);
          }
        });

        // Converts the elapsed tick into seconds left. For example, 300 - 45 = 255.
        return time - count;
      }
    }).map(new Func1<Long, String>() {
      @Override
      public String call(Long aLong) {
        // Formats the value as zero-padded minutes and seconds: 125 gives "02:05". Minutes are not
        // capped, so 6000 gives "100:00".
        return String.format(Locale.getDefault(), "%02d", (aLong / 60)) + ":" +
            String.format(Locale.getDefault(), "%02d", aLong % 60);
      }
    }).subscribe(new Action1<String>() {
      @Override
      public void call(final String s) {
        Timber.d("count: " + s);
        sendToView(new ViewAction<SelectPaymentView>() {
          @Override
          public void call(SelectPaymentView SelectPaymentView) {
            SelectPaymentView.updateCountDownText(s);
          }
        });
      }
    }));
    // keepSynced keeps this node cached on the device, so the settings listener in onAttachView
    // can be answered from the local copy.
    settingsReference = FirebaseDatabase.getInstance().getReference("api/1_0/settings");
    settingsReference.keepSynced(true);
  }

  @Override
  protected void onAttachView(final SelectPaymentView view) {
    super.onAttachView(view);

    // On a reattach, such as after a rotation, the running countdown keeps going; the timeout is
    // read and the timer started only once per presenter.
    if (time == -1) {
      this.time = view.getSessionTimeout();
      // time is assigned before this emission because the takeWhile step reads it on tick 0.
      waitForTimeout.onNext(null);
    }

    // Resolves the user's email. The auth email is used when present; otherwise the live value at
    // users/<uid>/email is used. Null uids are dropped, and switchMap drops the database listener
    // whenever the uid or auth email changes.
    final Observable<String> getUserEmailObservable =
        Observable.combineLatest(SfAuth.uidObservable(view.getContext())
                .observeOn(Schedulers.io())
                .filter(str -> str != null),
            SfAuth.emailObservable(view.getContext())
                .observeOn(Schedulers.io()),
            Pair::new)
            .switchMap(new Func1<Pair<String, String>, Observable<String>>() {
              @Override
              public Observable<String> call(Pair<String, String> data) {
                String uid = data.first;
                String email = data.second;
                if (email != null) {
                  return Observable.just(email);
                } else {
                  DatabaseReference reference =
                      FirebaseDatabase.getInstance().getReference("users/" + uid + "/email");
                  reference.keepSynced(true);
                  return RxFirebaseDatabase.observeValueEvent(reference, String.class);
                }
              }
            })
            .switchMap(new Func1<String, Observable<String>>() {
              @Override
              public Observable<String> call(String s) {
                return Observable.just(s == null ? "" : s);
              }
            });

    // Moves the anonymous flag onto the io scheduler so it matches the other sources in the
    // settings combine below.
    final Observable<Boolean> getUserIsAnonymousObservable =
        SfAuth.isAnonymousObservable(view.getContext()).observeOn(Schedulers.io());

    final Observable<Boolean> getUserHasEmailObservable =
        getUserEmailObservable
            .switchMap(new Func1<String, Observable<Boolean>>() {
              @Override
              public Observable<Boolean> call(String email) {
                Timber.d("Email getUserHasEmailObservable: %s", email);
                // An empty string from the email step, including a null database value, yields
                // false.
                return Observable.just(email.length() > 0);
              }
            });

    // Emits the user's blacklist flag from the blacklists node. A read error becomes false instead
    // of ending the combined settings stream; a null value is handled in the combiner below.
    final Observable<Boolean> getUserIsBlackListObservable = SfAuth.uidObservable(view.getContext())
        .observeOn(Schedulers.io()).filter(new Func1<String, Boolean>() {
          @Override
          public Boolean call(String str) {
            return str != null;
          }
        }).switchMap(new Func1<String, Observable<Boolean>>() {
          @Override
          public Observable<Boolean> call(String uid) {

            final DatabaseReference reference =
                FirebaseDatabase.getInstance().getReference("api/1_0/blacklists/" + uid);
            return RxFirebaseDatabase.observeValueEvent(reference, Boolean.class)
                .onErrorReturn(new Func1<Throwable, Boolean>() {
                  @Override
                  public Boolean call(Throwable throwable) {
                    return false;
                  }
                });
          }
        });

    // combineLatest emits only after settings, the anonymous flag, email presence and the
    // blacklist flag have each produced a value, and again on any later change. Each source shows
    // progress when it is subscribed.
    rxSubscriptionHelper.manageViewSubscription(
        Observable.combineLatest(RxFirebaseDatabase.observeValueEvent(settingsReference, SettingsApi.class)
                .observeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                  @Override
                  public void call() {
                    view.setProgressVisibility(true);
                  }
                }),
                getUserIsAnonymousObservable
                    .doOnSubscribe(new Action0() {
                      @Override
                      public void call() {
                        view.setProgressVisibility(true);
                      }
                    }),
                getUserHasEmailObservable
                    .doOnSubscribe(new Action0() {
                      @Override
                      public void call() {
                        view.setProgressVisibility(true);
                      }
                    }),
                getUserIsBlackListObservable
                    .doOnSubscribe(new Action0() {
                      @Override
                      public void call() {
                        view.setProgressVisibility(true);
                      }
                    }),
                new Func4<SettingsApi, Boolean, Boolean, Boolean, Pair<SettingsApi, HashMap<String, Boolean>>>() {

                  @Override
                  public Pair<SettingsApi, HashMap<String, Boolean>> call(
                      SettingsApi settingsApi, Boolean aBoolean, Boolean aBoolean2, Boolean aBoolean3) {
                    //关键 这里会出现null
                    if(null == aBoolean3){
                      // A null blacklist value is treated as not blacklisted.
                      aBoolean3 = Boolean.valueOf(false);
                    }

                    // The flags travel through a map keyed by name. onNext reads them back with
                    // the same keys, so a key renamed in only one place yields null there.
                    HashMap<String, Boolean> user = new HashMap<>();
                    user.put("isAnonymous", aBoolean);
                    user.put("isUserHasEmail", aBoolean2);
                    user.put("isUserBlackList", aBoolean3);
                    return new Pair<>(settingsApi, user);
                  }
                })
            .subscribe(new Subscriber<Pair<SettingsApi, HashMap<String, Boolean>>>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                // After an error this combined subscription ends, and settings stop updating until
                // the view attaches again.
                Timber.e(e);
              }

              @Override
              public void onNext(
                  Pair<SettingsApi, HashMap<String, Boolean>> settings) {
                SettingsApi settingsApi = settings.first;
                HashMap<String, Boolean> user = settings.second;
                if(user != null) {
                  Boolean isAnonymous = user.get("isAnonymous");
                  Boolean isUserHasEmail =
                      user.get("isUserHasEmail");
                  Boolean isUserBlackList =
                      user.get("isUserBlackList");

                  // isAnonymous is not checked, so a null anonymous flag still reaches
                  // setSettings, while a null email or blacklist flag skips this update.
                  if (null == isUserHasEmail || null == isUserBlackList) {
                    return;
                  }
                  view.setSettings(settingsApi, isAnonymous, isUserHasEmail, isUserBlackList);
                }
              }
            }));

    // throttleFirst runs before the null filter, so a null tap still starts the one-second window
    // in which further taps are ignored.
    rxSubscriptionHelper.manageViewSubscription(view.onKMobileBankingClicked()
        .throttleFirst(1, TimeUnit.SECONDS)
        .filter(emailMobileNumber -> emailMobileNumber != null)
        .subscribe(new Subscriber<EmailMobileNumber>() {
      @Override
      public void onCompleted() {
      }

      @Override
      public void onError(Throwable e) {
        Timber.e(e);
        e.printStackTrace();
      }

      @Override
      public void onNext(EmailMobileNumber emailMobileNumber) {
        // Contact details are written to the user record before navigating. The seconds left are
        // passed along, for example 300 - 45 = 255.
        saveEmailMobileNumber(view.getContext(), emailMobileNumber);
        view.goToKMobilePayment(time - timeCount);
      }
    }));

    // Same shape as the mobile-banking stream: throttle, drop nulls, save the details, then
    // navigate with the seconds left.
    rxSubscriptionHelper.manageViewSubscription(view
        .onAirPayClicked()
        .throttleFirst(1, TimeUnit.SECONDS)
        .filter(emailMobileNumber -> emailMobileNumber != null)
        .subscribe(new Subscriber<EmailMobileNumber>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e);
            e.printStackTrace();
          }

          @Override
          public void onNext(EmailMobileNumber emailMobileNumber) {
            saveEmailMobileNumber(view.getContext(), emailMobileNumber);
            view.goToAirPayPayment(time - timeCount);
          }
        }));

    // Same throttle, filter, save and navigate sequence, ending in goToJfinPayment.
    rxSubscriptionHelper.manageViewSubscription(view
        .onJfinClicked()
        .throttleFirst(1, TimeUnit.SECONDS)
        .filter(emailMobileNumber -> emailMobileNumber != null)
        .subscribe(new Subscriber<EmailMobileNumber>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e);
            e.printStackTrace();
          }

          @Override
          public void onNext(EmailMobileNumber emailMobileNumber) {
            saveEmailMobileNumber(view.getContext(), emailMobileNumber);
            view.goToJfinPayment(time - timeCount);
          }
        }));

    // There is no throttle here: every non-null tap saves the details and calls showEWalletPayment
    // again.
    rxSubscriptionHelper.manageViewSubscription(view
        .onEWalletClicked()
        .subscribe(new Action1<EmailMobileNumber>() {
          @Override
          public void call(final EmailMobileNumber emailMobileNumber) {
            if (emailMobileNumber == null) {
              return;
            }
            saveEmailMobileNumber(view.getContext(), emailMobileNumber);
            view.showEWalletPayment();
          }
        }));

    // The log step runs before the null filter, so null taps also appear in the log.
    rxSubscriptionHelper.manageViewSubscription(view
        .onAcuPayClicked()
        .throttleFirst(1, TimeUnit.SECONDS)
        .doOnNext(emailMobileNumber -> Timber.d("SelectPaymentPresenter: onAcuPayClicked event received: %s", emailMobileNumber))
        .filter(emailMobileNumber -> emailMobileNumber != null)
        .subscribe(new Subscriber<EmailMobileNumber>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e, "SelectPaymentPresenter: Error in AcuPay subscription");
            e.printStackTrace();
          }

          @Override
          public void onNext(EmailMobileNumber emailMobileNumber) {
            Timber.d("SelectPaymentPresenter: Navigating to AcuPayPayment");
            saveEmailMobileNumber(view.getContext(), emailMobileNumber);
            view.goToAcuPayPayment(time - timeCount);
          }
        }));

    // This stream does not navigate. Card payment navigation comes from
    // goToCreditCardPaymentObservable below.
    rxSubscriptionHelper.manageViewSubscription(view
        .onCreditCardClicked()
        .subscribe(new Action1<EmailMobileNumber>() {
          @Override
          public void call(final EmailMobileNumber emailMobileNumber) {
            if (emailMobileNumber == null) {
              return;
            }
            saveEmailMobileNumber(view.getContext(), emailMobileNumber);
            view.showCreditCardPayment();
          }
        }));

    // The four values of each non-null quartet are forwarded in order, together with the seconds
    // left at the moment of emission.
    rxSubscriptionHelper.manageViewSubscription(view
        .goToCreditCardPaymentObservable()
        .filter(quartet -> quartet != null)
        .subscribe(quartet -> view.goToCreditCardPayment(quartet.getFirst(),
            quartet.getSecond(),
            quartet.getThird(),
            quartet.getFourth(),
            time - timeCount)));

    // No throttle: each non-null tap saves the details and navigates to the club card payment.
    rxSubscriptionHelper.manageViewSubscription(view
        .onClubCardClicked()
        .subscribe(new Action1<EmailMobileNumber>() {

          @Override
          public void call(final EmailMobileNumber email) {
            if (email == null) {
              return;
            }

            saveEmailMobileNumber(view.getContext(), email);
            view.goToClubCardPayment(time - timeCount);
          }
        }));

    // Reserve flow. Nulls are filtered before throttling, the UI side effects run on the emitting
    // thread, and then a request is built on the io scheduler and sent with
    // TaskUtil.taskReserveTicket.
    rxSubscriptionHelper.manageViewSubscription(view
        .onReserveClicked()
        .filter(emailMobileNumber -> emailMobileNumber != null)
        .throttleFirst(1, TimeUnit.SECONDS)
        .switchMap(new Func1<EmailMobileNumber, Observable<EmailMobileNumber>>() {
          @Override
          public Observable<EmailMobileNumber> call(final EmailMobileNumber emailMobileNumber) {
            // These view calls run before observeOn moves the work to io.
            view.deselectCreditCardMethod();
            view.trackGoogleAnalyticsReserve();
            view.setProgressVisibility(true);

            return Observable.just(emailMobileNumber);
          }
        })
        .observeOn(Schedulers.io())
        .switchMap(new Func1<EmailMobileNumber, Observable<TaskPaymentRequestModel>>() {
          @Override
          public Observable<TaskPaymentRequestModel> call(final EmailMobileNumber emailMobileNumber) {

            // combineLatest waits for a non-null uid, a non-null anonymous flag and a location.
            // Any later emission from these sources builds and sends another request, and saves
            // the contact details again.
            return Observable.combineLatest(Observable.just(emailMobileNumber),
                SfAuth.uidObservable(view.getContext()).observeOn(Schedulers.io())
                    .filter(uid -> uid != null),
                SfAuth.isAnonymousObservable(view.getContext()).observeOn(Schedulers.io())
                    .filter(aBoolean -> aBoolean != null),
                ReactiveLocationProvider.getLocationObservable(view),
                (EmailMobileNumber emailMobileNumbers, String user_key, Boolean isAnonymous, Location location) -> {
                  Timber.d("do reserve process");
                  saveEmailMobileNumber(view.getContext(), emailMobileNumbers);

                  TaskPaymentRequestModel taskPaymentRequestModel = new TaskPaymentRequestModel();
                  taskPaymentRequestModel.setClient("and");
                  taskPaymentRequestModel.setUser_key(user_key);
                  taskPaymentRequestModel.setEmail(emailMobileNumbers.getEmail());
                  taskPaymentRequestModel.setPhone(emailMobileNumbers.getMobileNumber());
                  taskPaymentRequestModel.setUser_session_id(view.getUserSessionId());
                  taskPaymentRequestModel.setLanguage(view.getLanguage());

                  // A location whose provider is "DENIED" leaves latitude and longitude unset on
                  // the request.
                  if (! location.getProvider().equals("DENIED")) {
                    taskPaymentRequestModel.setLat(location.getLatitude());
                    taskPaymentRequestModel.setLng(location.getLongitude());
                  }
                  // is_login is the inverse of the anonymous flag: an anonymous user sends false.
                  taskPaymentRequestModel.setIs_login(! isAnonymous);
                  Timber.d(taskPaymentRequestModel.toString());
                  return taskPaymentRequestModel;
                });
          }
        })
        .switchMap(taskPaymentRequestModel -> TaskUtil.taskReserveTicket(taskPaymentRequestModel))
        .subscribe(new Subscriber<TaskBasicResModel>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e);
            e.printStackTrace();
            view.setProgressVisibility(false);
            // A Firebase error with code -3 leads to showPermissionDenied; any other error only
            // hides progress. After onError this subscription ends, so later reserve taps are
            // ignored until the view attaches again.
            if (e instanceof RxFirebaseDataException) {
              RxFirebaseDataException rxFirebaseDataException = (RxFirebaseDataException) e;
              if (rxFirebaseDataException.getError().getCode() == - 3) {
                view.showPermissionDenied();
              }
            }
          }

          @Override
          public void onNext(TaskBasicResModel result) {
            // Progress is hidden only when the result is non-null.
            if (result != null) {
              Timber.d(result.toString());

              if (result.isSuccess()) {
                // On success the presenter does not navigate directly. It starts listening for the
                // ticket, and navigation happens when the ticket node delivers a value.
                watchTicketReceive(view, "Reserve");
              } else {
                Timber.d(result.getReason().toString());
                view.showMessageDialog(result.getReason());
              }
              view.setProgressVisibility(false);
            }
          }
        }));


    rxSubscriptionHelper.manageViewSubscription(view
        .onEmailFocusChange()
        .subscribe(new Action1<Boolean>() {
          @Override
          public void call(final Boolean hasFocus) {
            // Validation runs only when the field loses focus, not while the user is typing.
            if (! hasFocus) {
              view.validateEmail();
            }
          }
        }));

    rxSubscriptionHelper.manageViewSubscription(view
        .onMobileNumberFocusChange()
        .subscribe(new Action1<Boolean>() {
          @Override
          public void call(final Boolean hasFocus) {
            if (! hasFocus) {
              view.validateMobileNumber();
            }
          }
        }));

    // The data is valid only when both fields pass. combineLatest emits nothing until each field
    // has produced a value, and errors are ignored silently.
    rxSubscriptionHelper.manageViewSubscription(
        Observable.combineLatest(view.onEmailChanged(),
            view.onMobileNumberChanged(),
            (email, mobileNumber) ->
                view.isValidateEmail(email) &&
                    view.isValidateMobileNumber(mobileNumber))
            .subscribe(new Subscriber<Boolean>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onNext(Boolean aBoolean) {
                view.setDataValid(aBoolean);
              }
            }));

    // Prefills the email field. Unlike the first email stream, this one does not filter out null
    // uids. A null auth email triggers a read of the stored email, and the result is paired with
    // the anonymous flag.
    rxSubscriptionHelper.manageViewSubscription(
        Observable.combineLatest(SfAuth.uidObservable(view.getContext())
                .observeOn(Schedulers.io()),
            SfAuth.emailObservable(view.getContext())
                .observeOn(Schedulers.io()),
            Pair::new)
            .switchMap(new Func1<Pair<String, String>, Observable<Pair<String, Boolean>>>() {
              @Override
              public Observable<Pair<String, Boolean>> call(Pair<String, String> uidAndEmail) {
                String uid = uidAndEmail.first;
                String email = uidAndEmail.second;

                Observable<String> emailObs = null;
                if (email != null) {
                  emailObs = Observable.just(email);
                } else {
                  DatabaseReference reference =
                      FirebaseDatabase.getInstance().getReference("users/" + uid + "/email");
                  reference.keepSynced(true);
                  emailObs = RxFirebaseDatabase.observeValueEvent(reference, String.class);
                }
                // Each email value is paired with the latest anonymous flag, so a change in either
                // one runs setEmail again.
                return Observable.combineLatest(emailObs, getUserIsAnonymousObservable, Pair::new);
              }
            })
            .subscribe(new Subscriber<Pair<String, Boolean>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onNext(Pair<String, Boolean> pair) {
            String email = pair.first;
            Boolean isAnonymous = pair.second;
            // An empty or missing email leaves the field as it is.
            if (email == null || email.length() == 0) {
              return;
            }

            view.setEmail(email, isAnonymous);
          }
        }));

    // Prefills the mobile number from users/<uid>/mobile_number. doOnError only logs the error,
    // and the error still ends the stream.
    rxSubscriptionHelper.manageViewSubscription(
        SfAuth.uidObservable(view.getContext())
            .observeOn(Schedulers.io())
            .filter(new Func1<String, Boolean>() {
              @Override
              public Boolean call(String str) {
                return str != null;
              }
            })
            .switchMap(new Func1<String, Observable<String>>() {
              @Override
              public Observable<String> call(String uid) {

                final DatabaseReference reference =
                    FirebaseDatabase.getInstance().getReference("users/" + uid + "/mobile_number");
                reference.keepSynced(true);
                return RxFirebaseDatabase.observeValueEvent(reference, String.class)
                    .doOnError(new Action1<Throwable>() {
                      @Override
                      public void call(Throwable error) {
                        Timber.e("error get mobile_number");
                        if (error != null) {
                          Timber.e(error);
                          error.printStackTrace();
                        }
                      }
                    });
              }
            })
            .subscribe(new Subscriber<String>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {
                e.printStackTrace();
              }

              @Override
              public void onNext(String mobileNumber) {
                // An empty or null stored number leaves the field as it is.
                if (mobileNumber == null || mobileNumber.length() == 0) {
                  return;
                }

                view.setMobileNumber(mobileNumber);
              }
            }));

    // Each cancel event sends a request built from the session key, the user session id and the
    // event's value. switchMap drops the response of an earlier request that is still pending, and
    // the result is only logged.
    rxSubscriptionHelper.manageViewSubscription(
        view
            .onCancelOrder()
            .switchMap(new Func1<CancelEventType, Observable<TaskBasicResModel>>() {

              @Override
              public Observable<TaskBasicResModel> call(CancelEventType cancelEventType) {
                TaskCancelOrderModel taskCancelOrderModel = new TaskCancelOrderModel();
                taskCancelOrderModel.setSession_key(view.getSessionKey());
                taskCancelOrderModel.setUser_session_id(view.getUserSessionId());
                taskCancelOrderModel.setEvent(cancelEventType.getValue());
                Timber.d(taskCancelOrderModel.toString());
                return TaskUtil.taskCancelOrder(taskCancelOrderModel);
              }
            })
            .subscribe(new Subscriber<TaskBasicResModel>() {
              @Override
              public void onCompleted() {
              }

              @Override
              public void onError(Throwable e) {
                // An error hides progress and ends this subscription until the next attach.
                view.setProgressVisibility(false);
              }

              @Override
              public void onNext(TaskBasicResModel taskBasicResModel) {
                if (taskBasicResModel != null) {
                  Timber.d("CancelOrder Result : " + taskBasicResModel.toString());
                }
              }
            }));

    rxSubscriptionHelper.manageViewSubscription(view
        .onEmailChanged()
        .subscribe(new Action1<CharSequence>() {
          @Override
          public void call(CharSequence charSequence) {
            // The clear button is shown only while the field has text.
            view.setClearEmailVisible(charSequence.length() != 0);
          }
        }));

    rxSubscriptionHelper.manageViewSubscription(view
        .onMobileNumberChanged()
        .subscribe(new Action1<CharSequence>() {
          @Override
          public void call(CharSequence charSequence) {
            view.setClearMobileVisible(charSequence.length() != 0);
          }
        }));

    rxSubscriptionHelper.manageViewSubscription(view
        .onClearEmailClicked()
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            view.clearEmail();
          }
        }));

    rxSubscriptionHelper.manageViewSubscription(view
        .onClearMobileClicked()
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            view.clearMobile();
          }
        }));

    rxSubscriptionHelper.manageViewSubscription(view
        .onConcessionSummaryClicked()
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            view.toggleConcessionDetail();
          }
        }));

    rxSubscriptionHelper.manageViewSubscription(view
        .onAddConcessionClicked()
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            // Both the add and edit actions open the same concession list.
            view.showConcessionListActivity();
          }
        }));

    rxSubscriptionHelper.manageViewSubscription(view
        .onEditConcessionClicked()
        .subscribe(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            view.showConcessionListActivity();
          }
        }));

    // Null input is filtered out before the throttle, so a null tap neither uses up the one-second
    // window nor shows progress.
    rxSubscriptionHelper.manageViewSubscription(view
        .onConfirmClicked()
        .filter(emailMobileNumber -> emailMobileNumber != null)
        .throttleFirst(1, TimeUnit.SECONDS)
        .switchMap(new Func1<EmailMobileNumber, Observable<EmailMobileNumber>>() {
          @Override
          public Observable<EmailMobileNumber> call(EmailMobileNumber emailMobileNumber) {
            view.setProgressVisibility(true);
            return Observable.just(emailMobileNumber);
          }
        })
        .observeOn(Schedulers.io())
        .switchMap(new Func1<EmailMobileNumber, Observable<TaskConfirmTicketReq>>() {
          @Override
          public Observable<TaskConfirmTicketReq> call(final EmailMobileNumber emailMobileNumber) {
            // The details are saved once per confirm tap, before combining. The reserve flow
            // instead saves inside its combiner.
            saveEmailMobileNumber(view.getContext(), emailMobileNumber);
            // Waits for a non-null uid, a non-null anonymous flag and a location. A later emission
            // from any of these sends another confirm request.
            return Observable.combineLatest(Observable.just(emailMobileNumber),
                SfAuth.uidObservable(view.getContext()).observeOn(Schedulers.io())
                    .filter(uid -> uid != null),
                SfAuth.isAnonymousObservable(view.getContext()).observeOn(Schedulers.io())
                    .filter(aBoolean -> aBoolean != null),
                ReactiveLocationProvider.getLocationObservable(view),
                (eMobileValue, uid, isAnonymousValue, location) -> {
                  Timber.d("Location: %s", location.toString());
                  // A denied location sends 0.0 for both coordinates, and the last argument is the
                  // inverse of the anonymous flag.
                  return new TaskConfirmTicketReq(view.getUserSessionId(),
                      uid,
                      eMobileValue.getEmail(),
                      eMobileValue.getMobileNumber(),
                      view.getLanguage(),
                      location.getProvider().equals("DENIED") ? 0.0 : location.getLatitude(),
                      location.getProvider().equals("DENIED") ? 0.0 : location.getLongitude(),
                      ! isAnonymousValue);
                });
          }
        })
        .observeOn(Schedulers.io())
        .switchMap(taskConfirmTicketReq -> TaskUtil.taskConfirmTicket(taskConfirmTicketReq))
        .filter(taskBasicResModel -> {
          // A failed response hides progress, shows its reason and is dropped here, so only
          // successful responses reach the subscriber.
          if (! taskBasicResModel.isSuccess()) {
            view.setProgressVisibility(false);
            view.showMessageDialog(taskBasicResModel.getReason());
          }
          return taskBasicResModel.isSuccess();
        })
        .subscribe(new Subscriber<TaskBasicResModel>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e);
            view.setProgressVisibility(false);
            if (e instanceof RxFirebaseDataException) {
              RxFirebaseDataException rxFirebaseDataException = (RxFirebaseDataException) e;
              if (rxFirebaseDataException.getError().getCode() == - 3) {
                view.showPermissionDenied();
                return;
              }
            }
            // Errors other than code -3 show the exception message as the dialog text.
            StringLanguage reason = new StringLanguage(e.getMessage());
            view.showMessageDialog(reason);
          }

          @Override
          public void onNext(TaskBasicResModel aBoolean) {
            // The "Zero Ticket" label is passed through to goToTicketDetail together with the
            // ticket.
            watchTicketReceive(view, "Zero Ticket");
          }
        }));
  }

  /**
   * Writes the email and the mobile number as two separate setValue calls on the signed-in user's
   * record, and the results are not observed. With no signed-in uid, nothing is written.
   */
  private void saveEmailMobileNumber(Context context, EmailMobileNumber user) {
    String uid = SfAuth.currentUserUid(context);
    if (uid == null) {
      return;
    }
    FirebaseDatabase.getInstance()
        .getReference("users/" + uid + "/email")
        .setValue(user.getEmail());
    FirebaseDatabase.getInstance()
        .getReference("users/" + uid + "/mobile_number")
        .setValue(user.getMobileNumber());
  }

  /**
   * Listens on users/<uid>/tickets/<userSessionId> and sends each non-null ticket value to the
   * view, along with the payment method label.
   */
  private void watchTicketReceive(final SelectPaymentView view, final String paymentMethod) {
    // Dropping the previous listener keeps a single ticket watcher, so repeated successes do not
    // pile up navigations.
    if (ticketSubscription != null) {
      ticketSubscription.unsubscribe();
    }
    // The session id is read once here, so the listener stays on this id even if the view's value
    // changes later.
    final String userSessionId = view.getUserSessionId();
    ticketSubscription = SfAuth.uidObservable(view.getContext())
        .filter(s -> s != null)
        .switchMap(new Func1<String, Observable<UserTicketModel>>() {
          @Override
          public Observable<UserTicketModel> call(String uid) {
            final String ref = "users/" + uid + "/tickets/" + userSessionId;
            Timber.d(ref);
            final DatabaseReference databaseReference =
                FirebaseDatabase.getInstance().getReference(ref);
            return RxFirebaseDatabase.observeValueEvent(databaseReference, UserTicketModel.class);
          }
        })
        .subscribe(new Subscriber<UserTicketModel>() {
          @Override
          public void onCompleted() {
          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e);
          }

          @Override
          public void onNext(UserTicketModel userTicketData) {
            if (userTicketData != null) {
              // sendToView runs the action when a view is attached, so a ticket that arrives while
              // the view is detached is delivered on the next attach.
              sendToView(v -> v.goToTicketDetail(userTicketData, paymentMethod));
            }
          }
        });
    // Registered with the presenter-lived handler, so the watcher keeps running while the view is
    // detached and ends when the presenter is destroyed.
    rxSubscriptionHelper.manageSubscription(ticketSubscription);
  }

  @Override
  protected void onDetachView() {
    // The handler ends the subscriptions registered with manageViewSubscription when the view
    // detaches, so nothing else is released here.
    super.onDetachView();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
