/*
 * Hosts the purchase of a club e-card. The activity is the presenter's view and the parent of the
 * step fragments, which it swaps in one container through showStep; that method also records the
 * current Step and sets the header. submitInfo stores the form fields and emits an OTP request on
 * otpRequestSubject, and receiveOtpRequestResult moves to the SMS step. The SMS code goes out
 * through verifySmsSubject, and smsConfirmed opens payment with the price set earlier through
 * setPrice. Each payment method starts its own activity from paymentIntent with the stored
 * details. complete returns to the main screen with ClubCardActivity on top.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityClubCardPurchaseBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TaskLinkCardResModel;
import com.aldano.sf.ui.main.MainActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.ClubCardActivity;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkcomplete.ClubCardLinkCompleteFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms.ClubCardLinkSmsFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.ClubCardPurchaseInfoFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchasepayment.ClubCardPurchasePaymentFragment;
import com.aldano.sf.ui.mainflow.payment.airpaypayment.AirPayPaymentActivity;
import com.aldano.sf.ui.mainflow.payment.creditcardpayment.CreditCardPaymentActivity;
import com.aldano.sf.ui.mainflow.payment.jfinpayment.JfinPaymentActivity;
import com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.CreditCardSelectParentView;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Buying a new club e-card in four steps shown in one container: the personal form, the SMS code,
 * payment, and complete once the user's club record appears.
 */
public class ClubCardPurchaseActivity extends TiActivity<ClubCardPurchasePresenter, ClubCardPurchaseView>
        implements ClubCardPurchaseView, CreditCardSelectParentView {

    /**
     * Country code sent with the phone number of the OTP request.
     */
    private static final String COUNTRY_CODE = "66";

    /**
     * Set in onCreate; setProgressVisibility is the only method here that checks it for null.
     */
    private ActivityClubCardPurchaseBinding binding;

    /**
     * Filled only by submitInfo and read later by resendSms and paymentIntent; before submitInfo
     * the strings are null and occupation is 0.
     */
    private String name;
    private String surname;
    private String idCard;
    private String email;
    private String phone;
    private String birthDate;
    private String gender;
    private int occupation;
    private String company;
    private String pin;

    /**
     * Set through setPrice and setUserSessionId. smsConfirmed and paymentIntent read them as they
     * stand at that moment, so setPrice must come before smsConfirmed.
     */
    private int price;
    private String userSessionId;

    /**
     * Each step fragment is created once and reused, so returning to a step gives it the same
     * instance.
     */
    private ClubCardPurchaseInfoFragment infoFragment;
    private ClubCardLinkSmsFragment smsFragment;
    private ClubCardPurchasePaymentFragment paymentFragment;
    /**
     * Null until onCreate calls showBeforeSmsStep; onBackPressed and receiveOtpRequestResult read
     * it.
     */
    private Step step;

    /**
     * PublishSubject passes events only to current subscribers, so a request emitted before the
     * presenter subscribes is lost.
     */
    private final PublishSubject<Pair<String, String>> otpRequestSubject = PublishSubject.create();
    private final PublishSubject<Pair<String, String>> verifySmsSubject = PublishSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_club_card_purchase);
        // The terms overlay starts hidden; showTerms and hideTerms toggle these three views
        // together.
        binding.svTermAndCondition.setVisibility(View.GONE);
        binding.tvTermAndCondition.setVisibility(View.GONE);
        binding.ivClose.setVisibility(View.GONE);
        showBeforeSmsStep();
    }

    @Override
    public ClubCardPurchasePresenter providePresenter() {
        return new ClubCardPurchasePresenter(getApplicationContext());
    }

    private void showStep(Step step, Fragment fragment, int headerRes) {
        this.step = step;
        // replace swaps out whatever fragment the container holds; commit schedules the change
        // rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commit();
        // The header text comes from a string-array resource, picked by the current language.
        binding.tvHeader.setText(LanguageUtil.getStringLanguage(this, getResources().getStringArray(headerRes)));
    }

    @Override
    public void submitInfo(String name, String surname, String idCard, String email, String phone,
                           String birthDate, String gender, int occupation, String company, String pin) {
        this.name = name;
        this.surname = surname;
        this.idCard = idCard;
        this.email = email;
        this.phone = phone;
        this.birthDate = birthDate;
        this.gender = gender;
        this.occupation = occupation;
        this.company = company;
        this.pin = pin;
        // The presenter receives the phone number paired with COUNTRY_CODE.
        otpRequestSubject.onNext(new Pair<>(phone, COUNTRY_CODE));
    }

    @Override
    public void resendSms() {
        // Uses the phone stored by submitInfo, so it is null if the form was never submitted.
        otpRequestSubject.onNext(new Pair<>(phone, COUNTRY_CODE));
    }

    @Override
    public Observable<Pair<String, String>> onOtpRequest() {
        return otpRequestSubject;
    }

    @Override
    public void receiveOtpRequestResult(TaskLinkCardResModel response) {
        // A failed request shows its reason and leaves the current step in place.
        if (!response.isSuccess()) {
            showMessageDialog(response.getReason());
            return;
        }
        // On a resend the existing SMS fragment only gets the new token, expiry and reference.
        if (smsFragment == null) {
            smsFragment = ClubCardLinkSmsFragment.newInstance(response.getTel_no(), response.getExpiry_sec(),
                    response.getOtp_token(), response.getRef());
        } else {
            smsFragment.setData(response.getTel_no(), response.getExpiry_sec(), response.getOtp_token(), response.getRef());
        }
        // The fragment is not swapped again while already on the SMS step, so a resend only
        // refreshes its data.
        if (step != Step.SMS) {
            showStep(Step.SMS, smsFragment, R.array.otp);
        }
    }

    @Override
    public void verifySms(String otp, String otpToken) {
        verifySmsSubject.onNext(new Pair<>(otp, otpToken));
    }

    @Override
    public Observable<Pair<String, String>> onVerifySms() {
        return verifySmsSubject;
    }

    @Override
    public void clearOtp() {
        if (smsFragment != null && smsFragment.isAdded()) {
            smsFragment.clearOtp();
        }
    }

    @Override
    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }

    @Override
    public void smsConfirmed(int sessionTimeout) {
        // The existing payment fragment gets the current price and the new session timeout.
        if (paymentFragment == null) {
            paymentFragment = ClubCardPurchasePaymentFragment.newInstance(price, sessionTimeout);
        } else {
            paymentFragment.setNewData(price, sessionTimeout);
        }
        showStep(Step.PAYMENT, paymentFragment, R.array.payment);
    }

    @Override
    public void showBeforeSmsStep() {
        // Always swaps the form back in, even when it is already showing, and keeps the same form
        // instance.
        if (infoFragment == null) {
            infoFragment = ClubCardPurchaseInfoFragment.newInstance();
        }
        showStep(Step.INFO, infoFragment, R.array.club_card_purchase);
    }

    @Override
    public void showComplete() {
        // A new complete fragment each time; the header reuses the purchase form's title.
        showStep(Step.COMPLETE, ClubCardLinkCompleteFragment.newInstance(ClubCardLinkCompleteFragment.PURCHASE),
                R.array.club_card_purchase);
    }

    @Override
    public void complete() {
        // The chooser that opened this screen for a result closes too.
        setResult(RESULT_OK);
        Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
        // With the main screen active, CLEAR_TOP and SINGLE_TOP return to it; otherwise a new task
        // is started that clears the old one.
        if (MainActivity.isActive) {
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(mainIntent);
        // Started after the main screen, so the club card screen ends up on top of it.
        startActivity(new Intent(getApplicationContext(), ClubCardActivity.class));
        finish();
    }

    /**
     * The payment screens take the form's details to create the card once paid.
     */
    private Intent paymentIntent(Class<?> activityClass, int timeRemaining) {
        // Carries everything the payment screen needs. Values are read when the intent is built,
        // so they must already be set by submitInfo, setPrice and setUserSessionId.
        return new Intent(this, activityClass)
                .putExtra("EXTRA_IS_PURCHASE_CARD", true)
                .putExtra("EXTRA_USER_SESSION_ID", userSessionId)
                .putExtra("EXTRA_TIMEOUT", timeRemaining)
                .putExtra("EXTRA_PAYMENT_TOTAL_INT", price)
                .putExtra("EXTRA_EMAIL", email)
                .putExtra("EXTRA_PHONE", phone)
                .putExtra("EXTRA_NAME", name)
                .putExtra("EXTRA_LAST_NAME", surname)
                .putExtra("EXTRA_ID_CARD", idCard)
                .putExtra("EXTRA_BIRTH_DATE", birthDate)
                .putExtra("EXTRA_GENDER", gender)
                .putExtra("EXTRA_OCCUPATION", occupation)
                .putExtra("EXTRA_COMPANY", company)
                .putExtra("EXTRA_PIN", pin);
    }

    @Override
    public void goToCreditCard(String customerId, String cardId, String token, boolean isSaveCard, int timeRemaining) {
        // The chosen card's extras are added on top of the shared purchase extras.
        startActivity(paymentIntent(CreditCardPaymentActivity.class, timeRemaining)
                .putExtra(CreditCardPaymentActivity.EXTRA_CUSTOMER_ID, customerId)
                .putExtra(CreditCardPaymentActivity.EXTRA_CARD_ID, cardId)
                .putExtra(CreditCardPaymentActivity.EXTRA_TOKEN, token)
                .putExtra(CreditCardPaymentActivity.EXTRA_IS_SAVE_CARD, isSaveCard));
    }

    /**
     * The payment form's card picker hands the chosen card here; the payment step adds the time left.
     */
    @Override
    public void goToCreditCardPayment(String customerId, String cardId, String token, boolean isSaveCard) {
        // Nothing happens if the payment step has never been created.
        if (paymentFragment != null) {
            paymentFragment.goToCreditCardPayment(customerId, cardId, token, isSaveCard);
        }
    }

    @Override
    public void goToAirPay(int timeRemaining) {
        startActivity(paymentIntent(AirPayPaymentActivity.class, timeRemaining));
    }

    @Override
    public void goToJfin(int timeRemaining) {
        startActivity(paymentIntent(JfinPaymentActivity.class, timeRemaining));
    }

    @Override
    public void goToKmobile(int timeRemaining) {
        // paymentIntent supplies the extras; setClassName then changes the target, so the class
        // named by the string is started, not this activity.
        Intent intent = paymentIntent(ClubCardPurchaseActivity.class, timeRemaining);
        intent.setClassName(this, "com.aldano.sf.ui.mainflow.payment.kmobilepayment.KMobilePaymentActivity");
        startActivity(intent);
    }

    @Override
    public void setTermAndCondition(StringLanguage terms) {
        binding.tvTermAndCondition.setText(LanguageUtil.getStringLanguage(this, terms));
    }

    @Override
    public void showTerms() {
        binding.svTermAndCondition.setVisibility(View.VISIBLE);
        binding.tvTermAndCondition.setVisibility(View.VISIBLE);
        binding.ivClose.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTerms() {
        binding.svTermAndCondition.setVisibility(View.GONE);
        binding.tvTermAndCondition.setVisibility(View.GONE);
        binding.ivClose.setVisibility(View.GONE);
    }

    @Override
    public Observable<Void> onTermsCloseClicked() {
        return RxView.clicks(binding.ivClose);
    }

    @Override
    public void showPinInfo() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.pin_info)));
    }

    @Override
    public void setBannerImageUrl(String url) {
        // A null, empty or invalid URL leaves the banner unchanged.
        if (url == null || url.length() == 0 || !URLUtil.isValidUrl(url)) {
            return;
        }
        Glide.with(binding.ivBanner).load(url).apply(RequestOptions.centerCropTransform()).into(binding.ivBanner);
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public void showMessageNotLogin() {
        // Confirming the dialog sets RESULT_OK and closes this screen.
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.link_card_user_not_login)),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back closes the terms first, then steps from SMS or payment back to the form.
        if (binding.svTermAndCondition.getVisibility() == View.VISIBLE) {
            hideTerms();
        } else if (step == Step.SMS || step == Step.PAYMENT) {
            // From SMS or payment, back returns to the same form instance; from INFO or COMPLETE
            // it falls through to the default behaviour.
            showBeforeSmsStep();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setProgressVisibility(boolean isProgress) {
        if (binding != null) {
            // The shared loading overlay covers the whole screen while progress is shown.
            binding.includeLoading.getRoot().setVisibility(isProgress ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage msg) {
        DialogUtil.show(this, msg, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage msg, DialogInterface.OnClickListener confirmListener) {
        DialogUtil.show(this, msg, 1, confirmListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage msg, DialogInterface.OnClickListener yesListener,
                                  DialogInterface.OnClickListener noListener) {
        DialogUtil.show(this, msg, 2, yesListener, noListener);
    }

    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Only SMS and PAYMENT change what back does; INFO and COMPLETE take the default behaviour.
     */
    private enum Step {
        INFO, SMS, PAYMENT, COMPLETE
    }
}
