/*
 * Hosts the credit-card payment step: it reads the booking, customer and card details from the
 * launching intent, shows a payment page in a WebView, and runs a session countdown. A
 * CreditCardPaymentPresenter, created through providePresenter, reads those values back through
 * the getters, drives the countdown through updateCountDownText, setTimeElapsed and timeOut, and
 * loads the page through setWebViewContent or setWebViewUrl. When the countdown expires, timeOut
 * shows a dialog and routes the user according to two flags. Flag isPurchaseCard sends them back
 * with a result, and isConvert chooses between the ticket list and seat selection. A cancel-order
 * event is also pushed to the presenter through onCancelOrder. On success, goToTicketDetail opens
 * the ticket screen and forwards the analytics extras.
 */
package com.aldano.sf.ui.mainflow.payment.creditcardpayment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivityCreditCardPaymentBinding;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.UserTicketModel;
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

import java.nio.charset.Charset;

public class CreditCardPaymentActivity extends TiActivity<CreditCardPaymentPresenter, CreditCardPaymentView> implements CreditCardPaymentView {
    public static final String EXTRA_CINEMA_ID = "EXTRA_CINEMA_ID";
    public static final String EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID";
    public static final String EXTRA_CARD_ID = "EXTRA_CARD_ID";
    public static final String EXTRA_TOKEN = "EXTRA_TOKEN";
    public static final String EXTRA_IS_CONVERT = "EXTRA_IS_CONVERT";
    public static final String EXTRA_IS_SAVE_CARD = "EXTRA_IS_SAVE_CARD";
    public static final String EXTRA_PROMOTION_ID = "EXTRA_PROMOTION_ID";
    public static final String EXTRA_MOVIE_SESSION_INFO = "EXTRA_MOVIE_SESSION_INFO";
    public static final String EXTRA_SESSION_KEY = "EXTRA_SESSION_KEY";
    public static final String EXTRA_SESSION_MODE = "EXTRA_SESSION_MODE";
    public static final String EXTRA_TIMEOUT = "EXTRA_TIMEOUT";
    public static final String EXTRA_USER_SESSION_ID = "EXTRA_USER_SESSION_ID";
    public static final String EXTRA_IS_PURCHASE_CARD = "EXTRA_IS_PURCHASE_CARD";
    public static final String EXTRA_PAYMENT_TOTAL_INT = "EXTRA_PAYMENT_TOTAL_INT";
    public static final String EXTRA_SELECTED_SEAT_COUNT = "EXTRA_SELECTED_SEAT_COUNT";
    private static final String TAG = "SelectPaymentActivity";
    public static final String EXTRA_EMAIL = "EXTRA_EMAIL";
    public static final String EXTRA_PHONE = "EXTRA_PHONE";
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_LAST_NAME = "EXTRA_LAST_NAME";
    public static final String EXTRA_ID_CARD = "EXTRA_ID_CARD";
    public static final String EXTRA_BIRTH_DATE = "EXTRA_BIRTH_DATE";
    public static final String EXTRA_GENDER = "EXTRA_GENDER";
    public static final String EXTRA_OCCUPATION = "EXTRA_OCCUPATION";
    public static final String EXTRA_COMPANY = "EXTRA_COMPANY";
    public static final String EXTRA_PIN = "EXTRA_PIN";
    /**
     * Set by onCreate before any other method touches views, so methods that use it assume
     * onCreate has run, except setProgressVisibility, which checks for null.
     */
    ActivityCreditCardPaymentBinding binding;
    /**
     * Kept from onCreate so onResume can tell a fresh launch (null) from an activity rebuilt from
     * saved state; it is never cleared afterwards.
     */
    private Bundle savedInstanceState;
    /**
     * Hot stream returned by onCancelOrder; a subscriber gets only the events emitted after it
     * subscribes, so the presenter must subscribe before timeOut can fire.
     */
    PublishSubject<CancelEventType> cancelOrderObservable = PublishSubject.create();
    private String userSessionId;
    private String email;
    private String phone;
    private int sessionMode;
    private int timeout;
    private String sessionKey;
    private String cinemaId;
    private boolean isConvert;
    private String customerId;
    private String cardId;
    private String token;
    private String promotionId;
    private int seatSelectedCount;
    private int paymentTotal;
    /**
     * Kept in its Parcel-wrapped form so goToTicketDetail can forward it unchanged under the same
     * extra key.
     */
    private Parcelable movieSessionInfoWrapped;
    private boolean isPurchaseCard = false;

    private boolean isSaveCard;
    private String name;
    private String surname;
    private String idCard;
    private String birthDay;
    private String gender;
    private String company;
    private String pin;
    private int occupation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.tag(TAG);
        this.savedInstanceState = savedInstanceState;
        userSessionId = getIntent().getStringExtra(EXTRA_USER_SESSION_ID);
        email = getIntent().getStringExtra(EXTRA_EMAIL);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
        // Missing extras fall back to session mode 1 and a timeout of 600, while the flags default
        // to false and the strings to null.
        sessionMode = getIntent().getIntExtra(EXTRA_SESSION_MODE, 1);
        timeout = getIntent().getIntExtra(EXTRA_TIMEOUT, 600);
        sessionKey = getIntent().getStringExtra(EXTRA_SESSION_KEY);
        cinemaId = getIntent().getStringExtra(EXTRA_CINEMA_ID);
        isConvert = getIntent().getBooleanExtra(EXTRA_IS_CONVERT, false);
        isSaveCard = getIntent().getBooleanExtra(EXTRA_IS_SAVE_CARD, false);
        customerId = getIntent().getStringExtra(EXTRA_CUSTOMER_ID);
        cardId = getIntent().getStringExtra(EXTRA_CARD_ID);
        token = getIntent().getStringExtra(EXTRA_TOKEN);
        promotionId = getIntent().getStringExtra(EXTRA_PROMOTION_ID);
        // The layout must be inflated here, before the binding calls below use the count-down
        // views and the WebView.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_credit_card_payment);

        LanguageUtil.setTextLanguageResource(binding.includeCountDown.tvTimeLabel, R.array.count_down_text);
        binding.setSessionMode(sessionMode);
        // Flushes the pending sessionMode binding at once, so the layout shows the right mode
        // before the count-down background is given the same mode directly.
        binding.executePendingBindings();
        binding.includeCountDown.countDownBgView.setMode(sessionMode);

        isPurchaseCard = getIntent().getBooleanExtra(EXTRA_IS_PURCHASE_CARD, false);
        name = getIntent().getStringExtra(EXTRA_NAME);
        surname = getIntent().getStringExtra(EXTRA_LAST_NAME);
        idCard = getIntent().getStringExtra(EXTRA_ID_CARD);
        birthDay = getIntent().getStringExtra(EXTRA_BIRTH_DATE);
        gender = getIntent().getStringExtra(EXTRA_GENDER);
        occupation = getIntent().getIntExtra(EXTRA_OCCUPATION, 0);
        company = getIntent().getStringExtra(EXTRA_COMPANY);
        pin = getIntent().getStringExtra(EXTRA_PIN);
        // The payment page needs JavaScript. The custom client keeps navigation inside this
        // WebView and toggles the loading overlay for each page load.
        binding.wvCreditCard.getSettings().setJavaScriptEnabled(true);
        binding.wvCreditCard.setWebViewClient(new WebViewClientListener());
        binding.wvCreditCard.requestFocus(View.FOCUS_DOWN);

        //Analytics
        MovieSessionInfo movieSessionInfo;
        movieSessionInfoWrapped = getIntent().getParcelableExtra(EXTRA_MOVIE_SESSION_INFO);
        // Unwrapped only for analytics; the wrapped Parcelable is still kept in its field for
        // forwarding.
        movieSessionInfo = Parcels.unwrap(movieSessionInfoWrapped);
        seatSelectedCount = getIntent().getIntExtra(EXTRA_SELECTED_SEAT_COUNT, 0);
        paymentTotal = getIntent().getIntExtra(EXTRA_PAYMENT_TOTAL_INT, 0);

        GoogleAnalyticsUtil.track((SfApplication) getApplication(), "payment", "payment_credit", "view_payment", null, GoogleAnalyticsUtil.DO_NOT_SEND);
        // Checkout analytics are sent only when the session info and both localized names exist,
        // because getEn() is called on each name.
        if (movieSessionInfo != null && movieSessionInfo.getMovieName() != null && movieSessionInfo.getCinemaName() != null) {
            analyticsMeasuringCheckout(movieSessionInfo.getMovieName().getEn(), movieSessionInfo.getDateAnalytics(),
                    movieSessionInfo.getCinemaName().getEn(), movieSessionInfo.getTime(), seatSelectedCount, paymentTotal);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A non-null bundle means the activity was recreated rather than freshly started, so the
        // countdown is treated as expired at once. Since the field is never reset, this happens
        // again on every later resume of this instance.
        if (savedInstanceState != null) {
            timeOut();
        }
    }

    /**
     * Reports checkout step 2 with option "CreditCardPayment" as a screen-view hit carrying one
     * product. The movie name is the name, the date is the category, the cinema is the brand, the
     * show time is the variant, the seat count is the quantity, and the integer total is the
     * price.
     */
    private void analyticsMeasuringCheckout(String name, String category, String brand, String variant,
                                            int quantity, int price) {
        Product seat_prod1 = new Product()
                .setName(name) // Name or ID is required.
                .setCategory(category)
                .setBrand(brand)
                .setVariant(variant) //select time
                .setQuantity(quantity)
                .setPrice(price);

        ProductAction productAction = new ProductAction("checkout")
                .setCheckoutStep(2)
                .setCheckoutOptions("CreditCardPayment");

        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder()
                .addProduct(seat_prod1)
                .setProductAction(productAction);
        Tracker t = ((SfApplication) getApplication()).getDefaultTracker();
        Timber.d("analyticsMeasuring checkoutStep 2 CreditCardPayment");
        t.send(screenViewBuilder.build());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Adds nothing of its own; the system still saves view state, so a recreated activity
        // receives a non-null bundle, which onResume relies on.
        super.onSaveInstanceState(outState);

    }

    @Override
    public void updateCountDownText(String remainingTime) {
        // Called by the presenter with text it has already formatted; this method only displays
        // it.
        binding.includeCountDown.tvTime.setText(remainingTime);
    }

    @Override
    public void timeOut() {

        // If a card is being purchased, no order exists to cancel, so the dialog just returns
        // RESULT_OK to the previous screen. Otherwise the cancel event and navigation depend on
        // isConvert.
        if (isPurchaseCard) {
            showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.session_timeout)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goBackToSelectPayment();
                }
            });
        } else {
            // For a normal booking, TIME_OUT is emitted before the dialog appears, so the
            // presenter can cancel the order while the user reads the message. Conversions skip
            // the cancel event.
            if (!isConvert)
                cancelOrderObservable.onNext(CancelEventType.TIME_OUT);

            showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.session_timeout)), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!isConvert) {
                        goBackToSelectSeat();
                    } else {
                        goBackToTicketList();
                    }
                }
            });
        }

    }

    @Override
    public void goBackToSelectPayment() {
        // RESULT_OK matches what onBackPressed returns, while goBackToPurchaseCardInfo returns
        // RESULT_CANCELED, so the caller tells these exits apart only by the result code.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void goBackToSelectSeat() {
        Intent intent = new Intent(getApplicationContext(), SelectSeatActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing SelectSeatActivity in the task,
        // finishing everything above it, this screen included, and delivering the intent to
        // onNewIntent. If no such instance exists, a new one is started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void goBackToTicketList() {
        // Same flag pair as goBackToSelectSeat, so an existing ticket list is brought forward and
        // the screens above it are removed.
        Intent intent = new Intent(getApplicationContext(), TicketListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void goBackToPurchaseCardInfo() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void showPermissionDenied() {
        StringLanguage stringLanguage = new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied));
        showMessageDialog(stringLanguage);
    }

    @Override
    public void setTimeElapsed(float timeElapsed) {
        // Passes the elapsed value straight to the count-down background, which draws it as
        // progress; the presenter decides the scale.
        binding.includeCountDown.countDownBgView.setProgress(timeElapsed);
    }

    private void checkMultiWindowMode() {
        boolean isTranslucent = false;
        // isInMultiWindowMode exists only from API 24 (N), so the version test short-circuits
        // first. Older devices and full-window sessions get the translucent setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInMultiWindowMode()) {
            isTranslucent = true;
        }
        setUpForTranslucentWindows(isTranslucent);
    }

    private void setUpForTranslucentWindows(boolean isTranslucent) {
        //Set full screen
        if (isTranslucent) {
            // Draws behind the status and navigation bars; the spacer view then takes the
            // status-bar height, and the WebView gets a bottom margin equal to the navigation-bar
            // height, so neither bar covers the page.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
            binding.vToolBarMargin.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.wvCreditCard.getLayoutParams();
            params.setMargins(0, 0, 0, ViewUtil.getNavigationBarSize(this).y);

        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Clears only the two translucent bits with AND-NOT and leaves the other window flags
            // untouched. The change takes effect only when the attributes are written back on the
            // next line.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().setAttributes(attrs);
            binding.vToolBarMargin.setVisibility(View.GONE);
            binding.wvCreditCard.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void setWebViewContent(String unicode) {
        // The page is sent base64-encoded so that characters such as '#' or '%' in the HTML are
        // not read as URL syntax. For example, "<b>" becomes bytes 3C 62 3E and then "PGI+".
        // Encoding the text as UTF-8 first keeps non-ASCII text, and the mime type declares that
        // charset.
        String encoded = Base64.encodeToString(unicode.getBytes(Charset.forName("UTF-8")), Base64.NO_PADDING);
        binding.wvCreditCard.loadData(encoded, "text/html; charset=utf-8", "base64");
    }

    @Override
    public void setWebViewUrl(String url) {
        binding.wvCreditCard.loadUrl(url);
    }

    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }

    @Override
    public void goToTicketDetail(UserTicketModel userTicketModel) {
        // The voucher-update broadcast is sent before the detail screen starts, so local receivers
        // can refresh vouchers used by this payment.
        sendBroadcastUpdateVoucher();
        Intent intent = new Intent(CreditCardPaymentActivity.this, TicketDetailActivity.class);
        // The ticket model is Parcel-wrapped, and the session info, seat count, total and convert
        // flag are passed on so the detail screen can report the completed purchase.
        intent.putExtra("EXTRA_USER_TICKET_DETAIL", Parcels.wrap(userTicketModel));
        intent.putExtra(EXTRA_MOVIE_SESSION_INFO, movieSessionInfoWrapped);
        intent.putExtra(EXTRA_SELECTED_SEAT_COUNT, seatSelectedCount);
        intent.putExtra(EXTRA_PAYMENT_TOTAL_INT, paymentTotal);
        intent.putExtra(EXTRA_IS_CONVERT, isConvert);
        intent.putExtra("EXTRA_PAYMENT_METHOD", "Credit Card");
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        StringLanguage titleLanguage;
        titleLanguage = new StringLanguage(getResources().getStringArray(R.array.back_from_payment));
        // Leaving needs confirmation, because the countdown and pending order are left behind.
        // Confirming returns RESULT_OK like a normal return, and no action is given for the
        // negative button.
        showConfirmDialog(titleLanguage, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setResult(RESULT_OK);
                finish();
            }
        }, null);
    }

    @Override
    public CreditCardPaymentPresenter providePresenter() {
        return new CreditCardPaymentPresenter();
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {
        // Guards against calls that arrive before onCreate has set the binding.
        if (binding != null)
            binding.includeLoading.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        // The one-button form, with an optional click listener; showConfirmDialog uses the
        // two-button form with separate positive and negative listeners.
        DialogUtil.show(CreditCardPaymentActivity.this, message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener onClickListener) {
        DialogUtil.show(CreditCardPaymentActivity.this, message, 1, onClickListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener onPositiveListener,
                                  DialogInterface.OnClickListener onNegativeListener) {
        DialogUtil.show(CreditCardPaymentActivity.this, message, 2, onPositiveListener, onNegativeListener);
    }

    @Override
    public int checkSelfPermission(String permission) {
        // Falls back to PERMISSION_DENIED when no context is available, instead of passing null to
        // ActivityCompat.
        if (getContext() == null)
            return PackageManager.PERMISSION_DENIED;
        return ActivityCompat.checkSelfPermission(getContext(), permission);
    }

    private void sendBroadcastUpdateVoucher() {
        // Sent only within this app's process through LocalBroadcastManager; receivers must
        // register for this exact action string.
        Intent intent = new Intent("BROADCAST_UPDATE_VOUCHER");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * The getters from here down return the intent values captured in onCreate, for the presenter
     * to read through the view interface. Each string is null and each number or flag keeps its
     * default when its extra was not supplied.
     */
    @Override
    public String getBirthDay() {
        return birthDay;
    }

    @Override
    public String getCardId() {
        return cardId;
    }

    @Override
    public String getCinemaId() {
        return cinemaId;
    }

    @Override
    public String getCompany() {
        return company;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getCustomerId() {
        return customerId;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public String getIdCard() {
        return idCard;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getOccupation() {
        return occupation;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getPin() {
        return pin;
    }

    @Override
    public String getPromotionId() {
        return promotionId;
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }

    @Override
    public String getSurname() {
        return surname;
    }

    @Override
    public int getTimeout() {
        return timeout;
    }

    @Override
    public String getToken() {
        return token;
    }


    @Override
    public String getUserSessionId() {
        return userSessionId;
    }

    @Override
    public boolean isConvert() {
        return isConvert;
    }

    @Override
    public boolean isPurchaseCard() {
        return isPurchaseCard;
    }

    @Override
    public boolean isSaveCard() {
        return isSaveCard;
    }

    @Override
    public Observable<CancelEventType> onCancelOrder() {
        // Returned directly as an Observable, so the presenter can subscribe but cannot emit; only
        // timeOut emits.
        return cancelOrderObservable;
    }

    private class WebViewClientListener extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page start, redirects included, shows the loading overlay again, and the
            // matching onPageFinished hides it.
            super.onPageStarted(view, url, favicon);
            Timber.d("### onPageStarted image:" + url);
            setProgressVisibility(true);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Timber.d("### onPageFinished image:" + url);
            // Hides the overlay whenever a load finishes, whether the page loaded fully or not.
            setProgressVisibility(false);

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            // The SSL error is logged, and the base class then handles it; WebViewClient's default
            // cancels the load, so the page does not proceed.
            Timber.e("SslError: %s", error);
            super.onReceivedSslError(view, handler, error);
        }
    }

}
