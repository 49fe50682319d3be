/*
 * The presenter drives the screen through the view interfaces. It subscribes to the click streams,
 * each of which validates the form and emits the contact or null, and it answers with a goTo call;
 * paymentIntent builds that call's intent from the fields. Two pieces of state are shared.
 * emailMobileNumber is set by a successful validation and read when the gateway intent is built.
 * concessionTotalInt is set by setConcessionSummary and added to the seat total in setSettings,
 * paymentIntent and goToTicketDetail. Used vouchers are marked through the view model when the
 * update broadcast arrives and before the ticket detail opens.
 */
package com.aldano.sf.ui.mainflow.selectpayment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.util.PatternsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.aldano.sf.R;
import com.aldano.sf.SfApplication;
import com.aldano.sf.databinding.ActivitySelectPaymentBinding;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.ConcessionModel;
import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.model.Quartet;
import com.aldano.sf.model.SettingsApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.ui.mainflow.payment.acupay.AcuPayPaymentActivity;
import com.aldano.sf.ui.mainflow.payment.airpaypayment.AirPayPaymentActivity;
import com.aldano.sf.ui.mainflow.payment.cashcardpayment.CashCardPaymentActivity;
import com.aldano.sf.ui.mainflow.payment.creditcardpayment.CreditCardPaymentActivity;
import com.aldano.sf.ui.mainflow.payment.jfinpayment.JfinPaymentActivity;
import com.aldano.sf.ui.mainflow.payment.kmobilepayment.KMobilePaymentActivity;
import com.aldano.sf.ui.mainflow.selectpayment.concessionlist.ConcessionListActivity;
import com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.CreditCardSelectFragment;
import com.aldano.sf.ui.mainflow.selectpayment.viewmodel.ISelectPayment;
import com.aldano.sf.ui.mainflow.selectpayment.viewmodel.SelectPaymentViewModel;
import com.aldano.sf.ui.mainflow.selectpayment.viewmodel.SelectPaymentViewModelFactory;
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity;
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity;
import com.aldano.sf.util.CollectionBindingUtil;
import com.aldano.sf.util.Converter;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.GoogleAnalyticsUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import timber.log.Timber;

/**
 * The payment step after the seats: e-mail and mobile, the session countdown, concessions, the
 * payment methods (each opens its gateway screen), reserve without paying and the confirm of a
 * zero-price ticket. Started by SelectSeatActivity (request 100) and, to pay for a reserved ticket,
 * through Common.getSelectPaymentIntent.
 */
public class SelectPaymentActivity extends TiActivity<SelectPaymentPresenter, SelectPaymentView>
        implements SelectPaymentView, ISelectPayment.View {
    /**
     * These keys are the ones the starting screens put. The gateway and ticket-detail intents use
     * their own literal keys with the same strings.
     */
    public static final String EXTRA_MOVIE_SESSION_INFO = "EXTRA_MOVIE_SESSION_INFO";
    public static final String EXTRA_SELECTED_SEAT = "EXTRA_SELECTED_SEAT";
    public static final String EXTRA_PAYMENT_TOTAL = "EXTRA_PAYMENT_TOTAL";
    public static final String EXTRA_PAYMENT_TOTAL_INT = "EXTRA_PAYMENT_TOTAL_INT";
    public static final String EXTRA_SESSION_TIMEOUT = "EXTRA_SESSION_TIMEOUT";
    public static final String EXTRA_USER_SESSION_ID = "EXTRA_USER_SESSION_ID";
    public static final String EXTRA_SESSION_KEY = "EXTRA_SESSION_KEY";
    public static final String EXTRA_SELECTED_SEAT_COUNT = "EXTRA_SELECTED_SEAT_COUNT";
    public static final String EXTRA_EXCEED_MAX_RESERVE = "EXTRA_EXCEED_MAX_RESERVE";
    public static final String EXTRA_IS_CONVERT = "EXTRA_IS_CONVERT";
    public static final String EXTRA_PROMOTION_ID = "EXTRA_PROMOTION_ID";
    public static final String EXTRA_SERVICE_ITEMS = "EXTRA_SERVICE_ITEMS";
    public static final String EXTRA_ADD_ON_ITEMS = "EXTRA_ADD_ON_ITEMS";
    public static final String LIST_VOUCHER_FOR_UPDATE = "LIST_VOUCHER_FOR_UPDATE";
    /**
     * Request code for the concession list; onActivityResult reacts only to this code.
     */
    private static final int REQUEST_CONCESSION = 101;

    private ActivitySelectPaymentBinding binding;
    private final PublishSubject<CancelEventType> cancelOrderObservable = PublishSubject.create();
    private MovieSessionInfo movieSessionInfo;
    /**
     * Stays -1 when no session info is passed. It is then handed to the countdown view, the card
     * fragment, the concession list and every gateway intent.
     */
    private int sessionMode = -1;
    private int paymentTotalInt;
    /**
     * The concession total rounded to whole units. It is 0 until setConcessionSummary first runs.
     */
    private int concessionTotalInt;
    private boolean isConvert;
    private boolean exceedMaxReserve;
    private String userSessionId;
    private String sessionKey;
    private String promotionId;
    private List<ConcessionModel> concessionList = new ArrayList<>();
    private List<ConcessionModel> addOnList = new ArrayList<>();
    /**
     * Null when the caller passed no vouchers, in which case updateVoucher does nothing.
     */
    private List<String> voucherCodes;
    /**
     * The last contact pair that passed validation, which paymentIntent reads. It stays null until
     * a pair passes.
     */
    private EmailMobileNumber emailMobileNumber;
    private SelectPaymentViewModel viewModel;
    /**
     * Replays the last setSettings call, so a change in the concession total can redraw the
     * payment and reserve views. It is null until the presenter first calls setSettings.
     */
    private Runnable applySettings;

    /**
     * The gateway screens announce a completed payment; the burn-point coupons used for the seats
     * are then marked used.
     */
    private final BroadcastReceiver updateVoucherReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The local broadcast arrives on the main thread, and its intent's contents are not
            // read.
            updateVoucher();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_payment);
        movieSessionInfo = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_MOVIE_SESSION_INFO));
        if (movieSessionInfo != null)
            sessionMode = movieSessionInfo.getMode();
        paymentTotalInt = getIntent().getIntExtra(EXTRA_PAYMENT_TOTAL_INT, 0);
        isConvert = getIntent().getBooleanExtra(EXTRA_IS_CONVERT, false);
        exceedMaxReserve = getIntent().getBooleanExtra(EXTRA_EXCEED_MAX_RESERVE, false);
        userSessionId = getIntent().getStringExtra(EXTRA_USER_SESSION_ID);
        sessionKey = getIntent().getStringExtra(EXTRA_SESSION_KEY);
        promotionId = getIntent().getStringExtra(EXTRA_PROMOTION_ID);
        // Missing concession or add-on extras leave the empty lists from the field initializers,
        // so both fields are non-null from the start.
        List<ConcessionModel> serviceItems = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_SERVICE_ITEMS));
        if (serviceItems != null)
            concessionList = new ArrayList<>(serviceItems);
        List<ConcessionModel> addOnItems = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_ADD_ON_ITEMS));
        if (addOnItems != null)
            addOnList = addOnItems;
        voucherCodes = Parcels.unwrap(getIntent().getParcelableExtra(LIST_VOUCHER_FOR_UPDATE));

        binding.setSessionModel(movieSessionInfo);
        // Starts with no payment method selected; showCreditCardPayment and
        // deselectCreditCardMethod flip this binding flag.
        binding.setIsCreditCardMethodSelected(false);
        LanguageUtil.setTextLanguageResource(binding.includeSummarySeat.tvSelectedSeatsLabel, R.array.selected_seats);
        // The seat list and the seat total arrive as display text. The numeric total used in sums
        // is EXTRA_PAYMENT_TOTAL_INT.
        binding.includeSummarySeat.tvSelectedSeats.setText(getIntent().getStringExtra(EXTRA_SELECTED_SEAT));
        binding.includeSummarySeat.tvTotal.setText(getIntent().getStringExtra(EXTRA_PAYMENT_TOTAL));
        binding.includeCountDown.countDownBgView.setMode(sessionMode);
        LanguageUtil.setTextLanguageResource(binding.includeCountDown.tvTimeLabel, R.array.count_down_text);
        LanguageUtil.setTextLanguageResource(binding.tvEnterInfo, R.array.enter_info);
        LanguageUtil.setTextLanguageResource(binding.tvSelectPaymentMethod, R.array.select_payment_method);
        LanguageUtil.setTextLanguageResource(binding.tvClubCard, R.array.club_card);
        LanguageUtil.setTextLanguageResource(binding.tvCreditCard, R.array.payment_method_credit_card);
        LanguageUtil.setTextLanguageResource(binding.tvKMobile, R.array.payment_method_k_mobile);
        LanguageUtil.setTextLanguageResource(binding.tvAirPay, R.array.payment_method_air_pay);
        LanguageUtil.setTextLanguageResource(binding.tvEWallet, R.array.payment_method_e_wallet);
        LanguageUtil.setTextLanguageResource(binding.tvJfin, R.array.payment_method_jfin);
        LanguageUtil.setTextLanguageResource(binding.rbAcuPay, R.array.payment_method_acu_pay);
        LanguageUtil.setTextLanguageResource(binding.tvReserve, R.array.payment_method_reserve);
        LanguageUtil.setTextLanguageResource(binding.tvOr, R.array.or);
        binding.etEmail.setHint(LanguageUtil.getStringLanguage(this, getResources().getStringArray(R.array.email)));
        binding.etMobile.setHint(LanguageUtil.getStringLanguage(this, getResources().getStringArray(R.array.mobile)));
        binding.includeConcessionDetail.getRoot().setVisibility(View.GONE);
        binding.clEWalletOptions.setVisibility(View.GONE);
        // setSettings has not been called yet, so applySettings is still null and only the totals
        // and concession views are drawn here.
        setConcessionSummary();
        binding.executePendingBindings();
        ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);

        // The factory receives this activity, which is the ISelectPayment.View that implements
        // paymentSuccess and paymentFail.
        viewModel = new ViewModelProvider(this, new SelectPaymentViewModelFactory(this)).get(SelectPaymentViewModel.class);
        // Registered here and unregistered in onDestroy, so the voucher update can run only while
        // this screen exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateVoucherReceiver, new IntentFilter("BROADCAST_UPDATE_VOUCHER"));
        GoogleAnalyticsUtil.track((SfApplication) getApplication(), "payment", "select_payment", "view_payment", null, GoogleAnalyticsUtil.DO_NOT_SEND);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateVoucherReceiver);
        super.onDestroy();
    }

    @Override
    public SelectPaymentPresenter providePresenter() {
        return new SelectPaymentPresenter();
    }

    /**
     * Passes the codes with the fixed values "0" and "admin" and the session id. paymentSuccess
     * and paymentFail only log the outcome.
     */
    private void updateVoucher() {
        if (voucherCodes != null)
            viewModel.updateVoucher(voucherCodes, "0", "admin", userSessionId);
    }

    @Override
    public void paymentSuccess() {
        Timber.d("coupon used");
    }

    @Override
    public void paymentFail(String code, String message) {
        Timber.e("coupon update failed %s: %s", code, message);
    }

    /**
     * The entered e-mail and mobile number when both are filled and valid, else null after telling
     * the user; the presenter drops the nulls.
     */
    private EmailMobileNumber getEmailMobileNumber() {
        // validateEmail and validateMobileNumber accept an empty field, so these length checks are
        // what make both fields required. For example, a valid e-mail with an empty mobile fails
        // here and shows the fill-all-fields message.
        if (binding.etEmail.getText().length() > 0 && binding.etMobile.getText().length() > 0
                && validateEmail() && validateMobileNumber()) {
            // Stored before returning, so the gateway intent built after this click carries the
            // same contact.
            emailMobileNumber = new EmailMobileNumber(binding.etEmail.getText().toString(), binding.etMobile.getText().toString());
            return emailMobileNumber;
        }
        showMessageDialog(new StringLanguage("Please fill all fields", "กรุณากรอกข้อความให้ครบถ้วน"));
        return null;
    }

    private Observable<EmailMobileNumber> clicksWithContact(View view) {
        // Clicks are delivered on the main thread, so the dialog and the field errors from the
        // validation show at the moment of the click.
        return RxView.clicks(view).map(v -> getEmailMobileNumber());
    }

    @Override
    public Observable<EmailMobileNumber> onReserveClicked() {
        return clicksWithContact(binding.vReserve);
    }

    @Override
    public Observable<EmailMobileNumber> onConfirmClicked() {
        return clicksWithContact(binding.btnConfirm);
    }

    @Override
    public Observable<EmailMobileNumber> onCreditCardClicked() {
        return clicksWithContact(binding.vCreditCard);
    }

    @Override
    public Observable<EmailMobileNumber> onJfinClicked() {
        return clicksWithContact(binding.vJfin);
    }

    @Override
    public Observable<EmailMobileNumber> onKMobileBankingClicked() {
        return clicksWithContact(binding.vKMobile);
    }

    @Override
    public Observable<EmailMobileNumber> onEWalletClicked() {
        return clicksWithContact(binding.vEWallet);
    }

    @Override
    public Observable<EmailMobileNumber> onClubCardClicked() {
        return clicksWithContact(binding.vClubCard);
    }

    @Override
    public Observable<EmailMobileNumber> onAirPayClicked() {
        return clicksWithContact(binding.vAirPay);
    }

    @Override
    public Observable<EmailMobileNumber> onAcuPayClicked() {
        return clicksWithContact(binding.rbAcuPay);
    }

    @Override
    public Observable<Void> onAddConcessionClicked() {
        // The concession streams carry no contact and do not validate the form.
        return RxView.clicks(binding.includeAddConcession.getRoot());
    }

    @Override
    public Observable<Void> onEditConcessionClicked() {
        return RxView.clicks(binding.includeConcessionDetail.btnEditConcession);
    }

    @Override
    public Observable<Void> onConcessionSummaryClicked() {
        return RxView.clicks(binding.includeSummaryConcession.getRoot());
    }

    @Override
    public Observable<CancelEventType> onCancelOrder() {
        return cancelOrderObservable;
    }

    /**
     * Card payments go through the card fragment (goToCreditCardPayment of CreditCardSelectParentView),
     * so this stream emits nothing.
     */
    @Override
    public Observable<Quartet<String, String, String, Boolean>> goToCreditCardPaymentObservable() {
        return Observable.empty();
    }

    /**
     * Ignores all five arguments. It opens the card screen through the other overload with no
     * customer, card or token, and with saving switched off.
     */
    @Override
    public void goToCreditCardPayment(String url, String user, String pw, boolean enable3DSecure, int orderId) {
        goToCreditCardPayment(null, null, null, false);
    }

    @Override
    public void goToCreditCardPayment(String customerId, String cardId, String token, boolean isSaveCard) {
        // Uses the full session timeout from the intent, not a remaining time passed in the way
        // the other gateways receive it.
        Intent intent = paymentIntent(CreditCardPaymentActivity.class, getSessionTimeout());
        // The cinema id is the part of the session key before the first '-'. For example,
        // "1234-56" gives "1234", and a key with no '-' is passed whole.
        intent.putExtra(CreditCardPaymentActivity.EXTRA_CINEMA_ID, sessionKey.split("-")[0]);
        intent.putExtra(CreditCardPaymentActivity.EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra(CreditCardPaymentActivity.EXTRA_CARD_ID, cardId);
        intent.putExtra(CreditCardPaymentActivity.EXTRA_TOKEN, token);
        intent.putExtra(CreditCardPaymentActivity.EXTRA_IS_SAVE_CARD, isSaveCard);
        intent.putExtra(CreditCardPaymentActivity.EXTRA_PROMOTION_ID, promotionId);
        startActivity(intent);
    }

    /**
     * The extras every gateway screen reads: contact, session, countdown left and the analytics
     * values it hands on to the ticket detail.
     */
    private Intent paymentIntent(Class<?> activity, int timeout) {
        Intent intent = new Intent(this, activity);
        // When no contact has been validated yet, the e-mail and phone extras are left out, and
        // the gateway reads them as null.
        if (emailMobileNumber != null) {
            intent.putExtra("EXTRA_EMAIL", emailMobileNumber.getEmail());
            intent.putExtra("EXTRA_PHONE", emailMobileNumber.getMobileNumber());
        }
        intent.putExtra("EXTRA_USER_SESSION_ID", userSessionId);
        intent.putExtra("EXTRA_SESSION_MODE", sessionMode);
        intent.putExtra("EXTRA_TIMEOUT", timeout);
        intent.putExtra("EXTRA_SESSION_KEY", sessionKey);
        intent.putExtra("EXTRA_IS_CONVERT", isConvert);
        intent.putExtra("EXTRA_MOVIE_SESSION_INFO", (Parcelable) getIntent().getParcelableExtra(EXTRA_MOVIE_SESSION_INFO));
        intent.putExtra("EXTRA_SELECTED_SEAT_COUNT", getIntent().getIntExtra(EXTRA_SELECTED_SEAT_COUNT, 0));
        // The gateway and its ticket detail get the combined seat and concession total; for
        // example, 300 + 201 = 501.
        intent.putExtra("EXTRA_PAYMENT_TOTAL_INT", paymentTotalInt + concessionTotalInt);
        return intent;
    }

    @Override
    public void goToJfinPayment(int timeout) {
        // The timeout is passed on unchanged as EXTRA_TIMEOUT.
        startActivity(paymentIntent(JfinPaymentActivity.class, timeout));
    }

    @Override
    public void goToKMobilePayment(int timeout) {
        startActivity(paymentIntent(KMobilePaymentActivity.class, timeout));
    }

    @Override
    public void goToClubCardPayment(int timeout) {
        startActivity(paymentIntent(CashCardPaymentActivity.class, timeout));
    }

    @Override
    public void goToAirPayPayment(int timeout) {
        startActivity(paymentIntent(AirPayPaymentActivity.class, timeout));
    }

    @Override
    public void goToAcuPayPayment(int timeout) {
        startActivity(paymentIntent(AcuPayPaymentActivity.class, timeout));
    }

    /**
     * A zero price (seats and concessions) needs no payment: only confirm shows; applied again when
     * the concessions change. Reserving needs a signed-in member who is not blacklisted, a seat
     * count within the reserve limit and a new booking.
     */
    @Override
    public void setSettings(SettingsApi settings, boolean isAnonymous, boolean isUserHasEmail, boolean isUserBlackList) {
        applySettings = () -> setSettings(settings, isAnonymous, isUserHasEmail, isUserBlackList);
        // The order is free when the combined total is zero or less, for example seats at 0 with
        // no concessions; all methods are then hidden and only confirm shows. If a paid concession
        // is added later, the total becomes positive and the replay through applySettings brings
        // the methods back.
        boolean isFree = paymentTotalInt + concessionTotalInt <= 0;
        binding.clPaymentMethod.setVisibility(isFree ? View.GONE : View.VISIBLE);
        binding.btnConfirm.setVisibility(isFree ? View.VISIBLE : View.GONE);
        boolean canReserve = !isFree && !isAnonymous && !isUserBlackList && !exceedMaxReserve && !isConvert;
        binding.vReserve.setVisibility(canReserve ? View.VISIBLE : View.GONE);
        // The "or" label and both divider lines follow the reserve button, so the separator never
        // shows on its own.
        binding.tvOr.setVisibility(canReserve ? View.VISIBLE : View.GONE);
        binding.vLeftLine.setVisibility(canReserve ? View.VISIBLE : View.GONE);
        binding.vRightLine.setVisibility(canReserve ? View.VISIBLE : View.GONE);
        // The arrival of the settings ends the initial loading overlay.
        setProgressVisibility(false);
    }

    @Override
    public void setTimeElapsed(float time) {
        // runOnUiThread lets the presenter's timer call these methods from any thread; on the main
        // thread the action runs at once.
        runOnUiThread(() -> binding.includeCountDown.countDownBgView.setProgress(time));
    }

    @Override
    public void updateCountDownText(String text) {
        runOnUiThread(() -> binding.includeCountDown.tvTime.setText(text));
    }

    @Override
    public void timeOut() {
        // Only a non-convert order sends TIME_OUT to the presenter, and it does so before the
        // dialog shows. OK then returns RESULT_OK to the seat screen.
        runOnUiThread(() -> {
            if (!isConvert)
                cancelOrderObservable.onNext(CancelEventType.TIME_OUT);
            showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.session_timeout)),
                    (dialog, which) -> goBackToSelectSeat());
        });
    }

    @Override
    public void goBackToSelectSeat() {
        // Returns RESULT_OK, whereas a confirmed back press on a new booking gives
        // RESULT_CODE_CANCEL_ORDER.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        showConfirmDialog(new StringLanguage(getResources().getStringArray(R.array.back_from_payment)), (dialog, which) -> {
            // The seat screen receives RESULT_CODE_CANCEL_ORDER for a new booking and RESULT_OK
            // for a convert. The null negative listener just closes the dialog.
            setResult(isConvert ? RESULT_OK : SelectSeatActivity.RESULT_CODE_CANCEL_ORDER);
            finish();
        }, null);
    }

    @Override
    public void setMobileNumber(String mobileNumber) {
        // Prefills only an empty field, so text the user has already typed is kept.
        if (binding.etMobile.getText().length() == 0)
            binding.etMobile.setText(mobileNumber);
    }

    @Override
    public void setEmail(String email, Boolean isEmailValid) {
        if (binding.etEmail.getText().length() == 0)
            binding.etEmail.setText(email);
    }

    @Override
    public void clearMobile() {
        // setText fires the text watcher, so the presenter's textChanges stream sees the empty
        // text.
        binding.etMobile.setText("");
    }

    @Override
    public void clearEmail() {
        binding.etEmail.setText("");
    }

    @Override
    public void setClearMobileVisible(boolean visible) {
        binding.ivClearMobile.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setClearEmailVisible(boolean visible) {
        binding.ivClearEmail.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setDataValid(boolean valid) {
        // Enables only the confirm button of a free order; the payment-method rows are not
        // disabled.
        binding.btnConfirm.setEnabled(valid);
    }

    @Override
    public boolean validateMobileNumber() {
        CharSequence mobile = binding.etMobile.getText();
        // An empty field passes here and gets no error; getEmailMobileNumber is what makes the
        // field required.
        if (mobile.length() > 0 && !isValidateMobileNumber(mobile)) {
            binding.etMobile.setError(getString(R.string.error_mobile));
            return false;
        }
        return true;
    }

    @Override
    public boolean validateEmail() {
        CharSequence email = binding.etEmail.getText();
        if (email.length() > 0 && !isValidateEmail(email)) {
            binding.etEmail.setError(getString(R.string.error_email_member));
            return false;
        }
        return true;
    }

    /**
     * Nine or more characters forming a phone number.
     */
    @Override
    public boolean isValidateMobileNumber(CharSequence mobileNumber) {
        // The length check runs first: "12345678" has 8 characters and fails even though it looks
        // like a phone number.
        return mobileNumber.length() >= 9 && PhoneNumberUtils.isGlobalPhoneNumber(mobileNumber.toString());
    }

    @Override
    public boolean isValidateEmail(CharSequence email) {
        return PatternsCompat.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public Observable<CharSequence> onMobileNumberChanged() {
        // textChanges emits the current text on subscribe and then every change after it.
        return RxTextView.textChanges(binding.etMobile);
    }

    @Override
    public Observable<Void> onClearMobileClicked() {
        return RxView.clicks(binding.ivClearMobile);
    }

    @Override
    public Observable<Boolean> onMobileNumberFocusChange() {
        // focusChanges emits the current focus state on subscribe, then each gain or loss of
        // focus.
        return RxView.focusChanges(binding.etMobile);
    }

    @Override
    public Observable<CharSequence> onEmailChanged() {
        return RxTextView.textChanges(binding.etEmail);
    }

    @Override
    public Observable<Void> onClearEmailClicked() {
        return RxView.clicks(binding.ivClearEmail);
    }

    @Override
    public Observable<Boolean> onEmailFocusChange() {
        return RxView.focusChanges(binding.etEmail);
    }

    @Override
    public void trackGoogleAnalyticsReserve() {
        GoogleAnalyticsUtil.track((SfApplication) getApplication(), "payment", "select_payment", "reserve", null, GoogleAnalyticsUtil.DO_NOT_SEND);
    }

    @Override
    public String getUserSessionId() {
        return userSessionId;
    }

    @Override
    public int getSessionTimeout() {
        // 10 * 60 = 600 is used when the intent gives no timeout.
        return getIntent().getIntExtra(EXTRA_SESSION_TIMEOUT, 10 * 60);
    }

    @Override
    public String getSessionKey() {
        return sessionKey;
    }

    @Override
    public void goToTicketDetail(UserTicketModel userTicketModel, String paymentMethod) {
        // Vouchers are marked before leaving, and finish removes this screen, so pressing back
        // from the detail skips it.
        updateVoucher();
        Intent intent = new Intent(this, TicketDetailActivity.class);
        intent.putExtra("EXTRA_USER_TICKET_DETAIL", Parcels.wrap(userTicketModel));
        // Uses the same values as paymentIntent, so the detail screen gets the same figures on
        // either path.
        intent.putExtra("EXTRA_MOVIE_SESSION_INFO", (Parcelable) getIntent().getParcelableExtra(EXTRA_MOVIE_SESSION_INFO));
        intent.putExtra("EXTRA_SELECTED_SEAT_COUNT", getIntent().getIntExtra(EXTRA_SELECTED_SEAT_COUNT, 0));
        intent.putExtra("EXTRA_PAYMENT_TOTAL_INT", paymentTotalInt + concessionTotalInt);
        intent.putExtra("EXTRA_IS_CONVERT", isConvert);
        intent.putExtra("EXTRA_PAYMENT_METHOD", paymentMethod);
        startActivity(intent);
        finish();
    }

    @Override
    public void showCreditCardPayment() {
        binding.setIsCreditCardMethodSelected(true);
        binding.clEWalletOptions.setVisibility(View.GONE);
        // replace drops any fragment already in flCreditCard, so choosing the method again still
        // leaves a single card form. commitAllowingStateLoss does not throw if the state is
        // already saved. The total passed is the on-screen text, which already includes the
        // concessions.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flCreditCard, CreditCardSelectFragment.newInstance(sessionMode,
                        binding.tvTotal.getText().toString(), promotionId, sessionKey.split("-")[0]))
                .commitAllowingStateLoss();
        // Posted so the scroll runs after the pending layout pass and reaches the card form at the
        // bottom.
        binding.flCreditCard.post(() -> binding.svPayment.fullScroll(View.FOCUS_DOWN));
    }

    @Override
    public void deselectCreditCardMethod() {
        binding.setIsCreditCardMethodSelected(false);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.flCreditCard);
        // Nothing is removed when the card method was not selected.
        if (fragment != null)
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    @Override
    public void showEWalletPayment() {
        // Choosing e-wallet drops the card form first, so at most one of the two option areas
        // shows.
        deselectCreditCardMethod();
        binding.clEWalletOptions.setVisibility(View.VISIBLE);
    }

    @Override
    public void showConcessionListActivity() {
        Intent intent = new Intent(this, ConcessionListActivity.class);
        intent.putExtra(ConcessionListActivity.EXTRA_USER_SESSION_ID, userSessionId);
        // The cinema id is split from the session key in the same way as for the card payment.
        intent.putExtra(ConcessionListActivity.EXTRA_CINEMA_ID, sessionKey.split("-")[0]);
        intent.putExtra(ConcessionListActivity.EXTRA_CINEMA_TYPE, sessionMode);
        intent.putExtra(ConcessionListActivity.EXTRA_CONCESSION_LIST, Parcels.wrap(concessionList));
        intent.putExtra(ConcessionListActivity.EXTRA_ADD_ON_LIST, Parcels.wrap(addOnList));
        // addOnList is sent, but onActivityResult reads back only the concession list.
        startActivityForResult(intent, REQUEST_CONCESSION);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request code or missing data leave the concessions as they were. A
        // result without the list still recomputes the summary from the old list.
        if (requestCode == REQUEST_CONCESSION && resultCode == RESULT_OK && data != null) {
            List<ConcessionModel> list = Parcels.unwrap(data.getParcelableExtra(ConcessionListActivity.EXTRA_CONCESSION_LIST));
            if (list != null)
                concessionList = new ArrayList<>(list);
            setConcessionSummary();
        }
    }

    /**
     * With concessions chosen the summary (count, total) replaces the add button; the detail lists the items.
     * The payment total is the seats' plus the concessions', as the order is charged.
     */
    private void setConcessionSummary() {
        // For example, items with total prices 100.5 and 100 and quantities 2 and 1 give a
        // quantity of 3 and a total of 200.5.
        int quantity = 0;
        double total = 0;
        for (ConcessionModel model : concessionList) {
            quantity += model.getQuantity();
            total += model.getTotalPrice();
        }
        // The currency label is resolved for the current language and placed after the formatted
        // number.
        String thb = LanguageUtil.getStringLanguage(this, getResources().getStringArray(R.array.thb));
        binding.includeSummaryConcession.tvConcessionQuantity.setText(String.valueOf(quantity));
        binding.includeSummaryConcession.tvTotal.setText(String.format("%s %s", Converter.formatter.format(total), thb));
        // Math.round rounds half up, so 200.5 becomes 201, while the on-screen total below adds
        // the unrounded 200.5 to the seat total.
        concessionTotalInt = (int) Math.round(total);
        binding.tvTotal.setText(String.format("%s %s", Converter.formatter.format(paymentTotalInt + total), thb));
        CollectionBindingUtil.setConcessionList(binding.includeConcessionDetail.llItem, concessionList);
        // A quantity of 0 hides the summary and shows the add button, even when the list holds
        // items.
        binding.includeSummaryConcession.getRoot().setVisibility(quantity > 0 ? View.VISIBLE : View.GONE);
        binding.includeAddConcession.getRoot().setVisibility(quantity > 0 ? View.GONE : View.VISIBLE);
        if (applySettings != null)
            applySettings.run();
    }

    @Override
    public void toggleConcessionDetail() {
        View detail = binding.includeConcessionDetail.getRoot();
        // Anything other than VISIBLE counts as hidden, so the first toggle after the GONE set in
        // onCreate shows the detail.
        detail.setVisibility(detail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {
        // Also called by setSettings; like the other view calls, it is wrapped so it can come from
        // any thread.
        runOnUiThread(() -> binding.includeLoading.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE));
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        runOnUiThread(() -> DialogUtil.show(this, message, 1, null, null));
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener okListener) {
        runOnUiThread(() -> DialogUtil.show(this, message, 1, okListener, null));
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener okListener,
                                  DialogInterface.OnClickListener cancelListener) {
        // Unlike the message dialogs, this one is not posted to the main thread, so it must be
        // called from there.
        DialogUtil.show(this, message, 2, okListener, cancelListener);
    }

    @Override
    public int checkSelfPermission(String permission) {
        return ActivityCompat.checkSelfPermission(this, permission);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
