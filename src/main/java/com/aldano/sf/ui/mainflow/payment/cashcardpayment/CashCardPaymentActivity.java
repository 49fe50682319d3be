/*
 * Runs the screen for paying a booking with a club cash card, swapping a PIN entry fragment and an
 * other-card form in one container. Setup values arrive as intent extras in onCreate and are
 * exposed through getters. User actions leave through three PublishSubjects, returned as
 * observables, while the view methods update the countdown, progress, dialogs and navigation. A
 * timeout cancels the order unless converting, then returns to seat selection or the ticket list,
 * and a finished payment opens ticket detail.
 */
package com.aldano.sf.ui.mainflow.payment.cashcardpayment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityCashCardPaymentBinding;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinFragment;
import com.aldano.sf.ui.main.mainscreen.more.loyalty.pin.PinMode;
import com.aldano.sf.ui.mainflow.payment.cashcardpayment.othercashcardpayment.OtherCashCardPaymentFragment;
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity;
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity;
import com.aldano.sf.ui.ticketlist.TicketListActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import org.parceler.Parcels;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * TiActivity pairs this activity, as the CashCardPaymentView, with the presenter built in
 * providePresenter.
 */
public class CashCardPaymentActivity extends TiActivity<CashCardPaymentPresenter, CashCardPaymentView> implements CashCardPaymentView {

    /**
     * Keys for the extras read in onCreate; goToTicketDetail reuses the same literal strings for
     * the session info, seat count, total and convert flag.
     */
    public static final String EXTRA_USER_SESSION_ID = "EXTRA_USER_SESSION_ID";
    public static final String EXTRA_EMAIL = "EXTRA_EMAIL";
    public static final String EXTRA_PHONE = "EXTRA_PHONE";
    public static final String EXTRA_SESSION_MODE = "EXTRA_SESSION_MODE";
    public static final String EXTRA_TIMEOUT = "EXTRA_TIMEOUT";
    public static final String EXTRA_SESSION_KEY = "EXTRA_SESSION_KEY";
    public static final String EXTRA_IS_CONVERT = "EXTRA_IS_CONVERT";
    public static final String EXTRA_MOVIE_SESSION_INFO = "EXTRA_MOVIE_SESSION_INFO";
    public static final String EXTRA_SELECTED_SEAT_COUNT = "EXTRA_SELECTED_SEAT_COUNT";
    public static final String EXTRA_PAYMENT_TOTAL_INT = "EXTRA_PAYMENT_TOTAL_INT";

    /**
     * Subjects handed out as observables: cancel events, a card pay trigger with no value, and the
     * other-card number and expiry pair. A PublishSubject keeps no history, so events sent before
     * a subscription exists are not replayed.
     */
    private PublishSubject<CancelEventType> cancelOrderObservable = PublishSubject.create();
    private PublishSubject<Void> cashCardPayObservable = PublishSubject.create();
    private PublishSubject<Pair<String, String>> anotherCashCardPayObservable = PublishSubject.create();

    private String userSessionId;
    private String email;
    private String phone;
    private int sessionMode;
    private int timeout;
    private String sessionKey;
    private boolean isConvert;
    private int seatSelectedCount;
    private int paymentTotal;

    /**
     * Kept from onCreate so onResume can tell whether the activity was recreated from saved state.
     */
    private Bundle savedInstanceState;

    /**
     * True while the other-card form fills flPin and false while the PIN fragment does;
     * onBackPressed uses it with isClubCardEnable to decide whether back returns to the PIN.
     */
    private boolean isUseAnotherCard = false;
    private boolean isClubCardEnable;

    /**
     * Created once and reused, so switching back from the other-card form shows the same PIN
     * fragment instance.
     */
    private PinFragment pinFragment;

    private ActivityCashCardPaymentBinding binding;
    /**
     * Kept still wrapped so goToTicketDetail can forward it without wrapping it again.
     */
    private Parcelable movieSessionInfoWrapped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;

        userSessionId = getIntent().getStringExtra(EXTRA_USER_SESSION_ID);
        email = getIntent().getStringExtra(EXTRA_EMAIL);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        // Defaults are session mode 1 and a timeout of 10 * 60 = 600 when these extras are absent.
        sessionMode = getIntent().getIntExtra(EXTRA_SESSION_MODE, 1);
        timeout = getIntent().getIntExtra(EXTRA_TIMEOUT, 10 * 60);
        sessionKey = getIntent().getStringExtra(EXTRA_SESSION_KEY);
        isConvert = getIntent().getBooleanExtra(EXTRA_IS_CONVERT, false);

        // The binding must exist before the countdown label and mode are applied; the mode is also
        // pushed straight to the countdown background view.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash_card_payment);
        LanguageUtil.setTextLanguageResource(binding.includeCountDown.tvTimeLabel, R.array.count_down_text);
        binding.setSessionMode(sessionMode);
        binding.executePendingBindings();
        binding.includeCountDown.countDownBgView.setMode(sessionMode);

        // The unwrapped copy is used only for analytics; a missing extra gives null and skips the
        // checkout hit.
        movieSessionInfoWrapped = getIntent().getParcelableExtra(EXTRA_MOVIE_SESSION_INFO);
        MovieSessionInfo movieSessionInfo = Parcels.unwrap(movieSessionInfoWrapped);
        seatSelectedCount = getIntent().getIntExtra(EXTRA_SELECTED_SEAT_COUNT, 0);
        paymentTotal = getIntent().getIntExtra(EXTRA_PAYMENT_TOTAL_INT, 0);

        SfApplication application = (SfApplication) getApplication();
        GoogleAnalyticsUtil.track(application, "payment", "payment_sf_movie_club", "view_payment", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        // Guards the getEn calls, which would throw on a missing movie or cinema name.
        if(movieSessionInfo != null && movieSessionInfo.getMovieName() != null && movieSessionInfo.getCinemaName() != null) {
            analyticsMeasuringCheckout(movieSessionInfo.getMovieName().getEn(), movieSessionInfo.getDateAnalytics(), movieSessionInfo.getCinemaName().getEn(), movieSessionInfo.getTime(), seatSelectedCount, paymentTotal);
        }

        // Must run after setContentView, since the window setup changes binding views.
        checkMultiWindowMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Non-null only for a recreated activity, so a recreated screen goes straight through
        // timeOut: the order is cancelled unless converting, and the user is sent back.
        if(savedInstanceState != null) {
            timeOut();
        }
    }

    /**
     * Sends an enhanced-ecommerce checkout hit at step 2 with this screen's option; quantity is
     * the seat count and price the integer total, so 2 seats at a total of 440 give quantity 2 and
     * price 440.
     */
    private void analyticsMeasuringCheckout(String movieName, String dateAnalytics, String cinemaName, String time, int quantity, int price) {
        Product product = new Product().setName(movieName).setCategory(dateAnalytics).setBrand(cinemaName).setVariant(time).setQuantity(quantity).setPrice(price);
        ProductAction productAction = new ProductAction(ProductAction.ACTION_CHECKOUT).setCheckoutStep(2).setCheckoutOptions("SFMovieClubCardPayment");
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction);
        Tracker tracker = ((SfApplication) getApplication()).getDefaultTracker();
        Timber.d("analyticsMeasuring checkoutStep 2 SFMovieClubCardPayment");
        tracker.send(screenViewBuilder.build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Back from the other-card form returns to the PIN entry when a club card is enabled
        // instead of leaving; the state-loss-tolerant commit avoids an exception if state was
        // already saved.
        if(isUseAnotherCard && isClubCardEnable) {
            if(pinFragment == null) {
                pinFragment = PinFragment.newInstance(PinMode.PAYMENT, R.array.pin_payment);
            }
            getSupportFragmentManager().beginTransaction().replace(binding.flPin.getId(), pinFragment).commitAllowingStateLoss();
            binding.flPin.requestFocus();
            binding.flPin.requestFocusFromTouch();
            isUseAnotherCard = false;
            return;
        }
        // Otherwise asks before leaving; only the positive button finishes with RESULT_OK, and the
        // negative button has no listener.
        showConfirmDialog(new StringLanguage(getResources().getStringArray(R.array.back_from_payment)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_OK);
                finish();
            }
        }, null);
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        // The binding is assigned only after super.onCreate, so a call made before that is
        // ignored.
        if(binding != null) {
            binding.includeLoading.getRoot().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(this, message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener positiveListener) {
        DialogUtil.show(this, message, 1, positiveListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        DialogUtil.show(this, message, 2, positiveListener, negativeListener);
    }

    @Override
    public CashCardPaymentPresenter providePresenter() {
        // Gives the presenter the application context rather than this activity as its Context.
        return new CashCardPaymentPresenter(getApplicationContext());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getUserSessionId() {
        return userSessionId;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public void passed() {
        // The subject is typed Void, so the event carries null; it reaches whoever subscribed
        // through onCashCardPay.
        cashCardPayObservable.onNext(null);
    }

    @Override
    public void updateCountDownText(String time) {
        binding.includeCountDown.tvTime.setText(time);
    }

    @Override
    public void timeOut() {
        // A converted booking is not cancelled on timeout; only a normal booking emits TIME_OUT.
        if(!isConvert) {
            cancelOrderObservable.onNext(CancelEventType.TIME_OUT);
        }
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.session_timeout)), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Navigation waits for the dialog button: normal bookings go back to seat
                // selection and converted ones to the ticket list.
                if(!isConvert) {
                    goBackToSelectSeat();
                } else {
                    goBackToTicketList();
                }
            }
        });
    }

    @Override
    public void setTimeElapsed(float timeElapsed) {
        binding.includeCountDown.countDownBgView.setProgress(timeElapsed);
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public boolean isConvert() {
        return isConvert;
    }

    @Override
    public void goBackToSelectPayment() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void goBackToSelectSeat() {
        // CLEAR_TOP with SINGLE_TOP brings an existing seat selection instance forward and removes
        // the activities above it, including this one; if none exists, a new one starts.
        Intent intent = new Intent(getApplicationContext(), SelectSeatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void goBackToTicketList() {
        // Same flags and behavior as goBackToSelectSeat, aimed at the ticket list.
        Intent intent = new Intent(getApplicationContext(), TicketListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void goToTicketDetail(UserTicketModel userTicketModel) {
        // The broadcast goes first so local receivers refresh vouchers; this activity is not
        // finished here.
        sendBroadcastUpdateVoucher();
        Intent intent = new Intent(this, TicketDetailActivity.class);
        intent.putExtra("EXTRA_USER_TICKET_DETAIL", Parcels.wrap(userTicketModel));
        intent.putExtra("EXTRA_MOVIE_SESSION_INFO", movieSessionInfoWrapped);
        intent.putExtra("EXTRA_SELECTED_SEAT_COUNT", seatSelectedCount);
        intent.putExtra("EXTRA_PAYMENT_TOTAL_INT", paymentTotal);
        intent.putExtra("EXTRA_IS_CONVERT", isConvert);
        intent.putExtra("EXTRA_PAYMENT_METHOD", "SF+");
        startActivity(intent);
    }

    @Override
    public Observable<Void> onCashCardPay() {
        return cashCardPayObservable;
    }

    @Override
    public Observable<CancelEventType> onCancelOrder() {
        return cancelOrderObservable;
    }

    @Override
    public void setClubCardEnable(boolean isClubCardEnable) {
        this.isClubCardEnable = isClubCardEnable;
        // An enabled club card puts the PIN fragment in flPin; otherwise useAnotherCard shows the
        // other-card form, and back then leads to the confirm dialog because isClubCardEnable is
        // false.
        if(isClubCardEnable) {
            if(pinFragment == null) {
                pinFragment = PinFragment.newInstance(PinMode.PAYMENT, R.array.pin_payment);
            }
            getSupportFragmentManager().beginTransaction().replace(binding.flPin.getId(), pinFragment).commitAllowingStateLoss();
            binding.flPin.requestFocus();
            binding.flPin.requestFocusFromTouch();
            isUseAnotherCard = false;
        } else {
            useAnotherCard();
        }
    }

    private void checkMultiWindowMode() {
        // isInMultiWindowMode exists only from API N, so older devices short-circuit to the
        // translucent layout; in multi-window mode the translucent settings are removed.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode()) {
            setUpForTranslucentWindows(true);
        } else {
            setUpForTranslucentWindows(false);
        }
    }

    private void setUpForTranslucentWindows(boolean isTranslucent) {
        if(isTranslucent) {
            // The navigation bar becomes translucent and the app draws the system bar backgrounds,
            // so content extends under the bars.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // A transparent status bar color and the light-status-bar flag both need API M.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                binding.clRoot.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            // The spacer takes the status bar height and flPin gets bottom padding equal to the
            // navigation bar height, so neither the toolbar nor the PIN pad sits under a system
            // bar.
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            binding.flPin.setPadding(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Undoes each translucent setting by clearing only those bits, keeping the other
            // window and UI flags.
            attrs.flags = attrs.flags & ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            binding.clRoot.setSystemUiVisibility(binding.clRoot.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.flPin.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int checkSelfPermission(String permission) {
        // Returns -1, the value of PackageManager.PERMISSION_DENIED, when no context is available.
        if(getContext() == null) {
            return -1;
        }
        return ActivityCompat.checkSelfPermission(getContext(), permission);
    }

    @Override
    public void confirm(String pin) {

    }

    @Override
    public void useAnotherCard() {
        // A new form fragment is made on each call, unlike the reused PIN fragment.
        getSupportFragmentManager().beginTransaction().replace(binding.flPin.getId(), OtherCashCardPaymentFragment.newInstance()).commitAllowingStateLoss();
        binding.flPin.requestFocus();
        binding.flPin.requestFocusFromTouch();
        isUseAnotherCard = true;
    }

    @Override
    public void confirm(String cardNumber, String expiryDate) {
        // The pair holds the card number first and the expiry date second.
        anotherCashCardPayObservable.onNext(new Pair<>(cardNumber, expiryDate));
    }

    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }

    @Override
    public void clearPin() {
        // Clears only when the PIN fragment is attached, so a call while the other-card form is
        // shown does nothing.
        if(pinFragment != null && pinFragment.isAdded()) {
            pinFragment.clearPin();
        }
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public Observable<Pair<String, String>> onAnotherCashCardPay() {
        return anotherCashCardPayObservable;
    }

    private void sendBroadcastUpdateVoucher() {
        // Sent through LocalBroadcastManager, so only receivers in this app registered for this
        // action get it.
        Intent intent = new Intent("BROADCAST_UPDATE_VOUCHER");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
