/*
 * Everything the presenter needs comes from the launching intent. The getters read the contact,
 * session and club-card fields on each call, while isConvert and isPurchaseCard are fixed in
 * onCreate. The presenter pushes the form HTML, the countdown text and the progress into the
 * views. On expiry it calls timeOut, which uses those two flags to pick the screen to go back to.
 * A ticket order's cancellation is signalled through the onCancelOrder stream rather than by a
 * direct call.
 */
package com.aldano.sf.ui.mainflow.payment.kmobilepayment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.aldano.sf.R;
import com.aldano.sf.databinding.ActivityKmobilePaymentBinding;
import com.aldano.sf.model.CancelEventType;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.UserTicketModel;
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatActivity;
import com.aldano.sf.ui.ticketdetail.TicketDetailActivity;
import com.aldano.sf.ui.ticketlist.TicketListActivity;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.ViewUtil;

import net.grandcentrix.thirtyinch.TiActivity;

import org.parceler.Parcels;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * K PLUS (KBank mobile banking) payment: the presenter asks for the bank's form and this screen
 * shows it in a web view while the session counts down. Pays for tickets, or for a club card when
 * EXTRA_IS_PURCHASE_CARD is set.
 */
public class KMobilePaymentActivity extends TiActivity<KMobilePaymentPresenter, KMobilePaymentView> implements KMobilePaymentView {
    /**
     * These key strings equal the literal keys that SelectPaymentActivity.paymentIntent writes, so
     * renaming one side breaks the hand-off between the two screens.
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
    public static final String EXTRA_IS_PURCHASE_CARD = "EXTRA_IS_PURCHASE_CARD";
    public static final String EXTRA_NAME = "EXTRA_NAME";
    public static final String EXTRA_LAST_NAME = "EXTRA_LAST_NAME";
    public static final String EXTRA_ID_CARD = "EXTRA_ID_CARD";
    public static final String EXTRA_BIRTH_DATE = "EXTRA_BIRTH_DATE";
    public static final String EXTRA_GENDER = "EXTRA_GENDER";
    public static final String EXTRA_OCCUPATION = "EXTRA_OCCUPATION";
    public static final String EXTRA_COMPANY = "EXTRA_COMPANY";
    public static final String EXTRA_PIN = "EXTRA_PIN";

    private ActivityKmobilePaymentBinding binding;
    /**
     * A PublishSubject passes on only the events sent after the presenter has subscribed through
     * onCancelOrder; nothing is replayed.
     */
    private final PublishSubject<CancelEventType> cancelOrderObservable = PublishSubject.create();
    private boolean isConvert;
    private boolean isPurchaseCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isConvert = getIntent().getBooleanExtra(EXTRA_IS_CONVERT, false);
        isPurchaseCard = getIntent().getBooleanExtra(EXTRA_IS_PURCHASE_CARD, false);
        // Falls back to mode 1 when the caller gives none. The mode drives both the bound layout
        // and the countdown background.
        int sessionMode = getIntent().getIntExtra(EXTRA_SESSION_MODE, 1);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_kmobile_payment);
        LanguageUtil.setTextLanguageResource(binding.includeCountDown.tvTimeLabel, R.array.count_down_text);
        binding.setSessionMode(sessionMode);
        // Runs the pending binding now, so the mode is applied before the first frame rather than
        // on a later one.
        binding.executePendingBindings();
        binding.includeCountDown.countDownBgView.setMode(sessionMode);
        ViewUtil.setStatusBarHeight(getApplicationContext(), binding.vToolBarMargin);
        // JavaScript is switched on so the scripts of the loaded form can run.
        binding.wvCreditCard.getSettings().setJavaScriptEnabled(true);
        // The overlay shows from the start to the end of each page load, including every page the
        // form navigates to.
        binding.wvCreditCard.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                setProgressVisibility(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setProgressVisibility(false);
            }
        });
    }

    @Override
    public KMobilePaymentPresenter providePresenter() {
        return new KMobilePaymentPresenter();
    }

    /**
     * For example, a form containing "50%" is loaded as "50%25", which the view reads back as
     * "50%". A null form is passed through as null.
     */
    @Override
    public void setWebViewContent(String form) {
        // Data that is not base64 is read as URL-encoded, so '%' and '#' in the form are escaped.
        binding.wvCreditCard.loadData(form == null ? null : form.replace("%", "%25").replace("#", "%23"),
                "text/html; charset=utf-8", "utf-8");
    }

    @Override
    public void updateCountDownText(String text) {
        binding.includeCountDown.tvTime.setText(text);
    }

    @Override
    public void setTimeElapsed(float percent) {
        binding.includeCountDown.countDownBgView.setProgress(percent);
    }

    /**
     * Only a plain ticket order, which is neither a card purchase nor a convert, asks the
     * presenter to cancel, and it does so before the dialog shows. On OK, a card purchase returns
     * to its caller, a convert goes to the ticket list and a ticket order goes back to seat
     * selection.
     */
    @Override
    public void timeOut() {
        if (!isPurchaseCard && !isConvert)
            cancelOrderObservable.onNext(CancelEventType.TIME_OUT);
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.session_timeout)), (dialog, which) -> {
            if (isPurchaseCard) {
                goBackToSelectPayment();
            } else if (isConvert) {
                goBackToTicketList();
            } else {
                goBackToSelectSeat();
            }
        });
    }

    @Override
    public void goToTicketDetail(UserTicketModel model) {
        // Copies the session info, seat count and total from this screen's intent, so the detail
        // screen gets the same values. This screen is not finished here.
        Intent intent = new Intent(this, TicketDetailActivity.class);
        intent.putExtra("EXTRA_USER_TICKET_DETAIL", Parcels.wrap(model));
        intent.putExtra(EXTRA_MOVIE_SESSION_INFO, (Parcelable) getIntent().getParcelableExtra(EXTRA_MOVIE_SESSION_INFO));
        intent.putExtra(EXTRA_SELECTED_SEAT_COUNT, getIntent().getIntExtra(EXTRA_SELECTED_SEAT_COUNT, 0));
        intent.putExtra(EXTRA_PAYMENT_TOTAL_INT, getIntent().getIntExtra(EXTRA_PAYMENT_TOTAL_INT, 0));
        intent.putExtra(EXTRA_IS_CONVERT, isConvert);
        intent.putExtra("EXTRA_PAYMENT_METHOD", "K-mobile Banking");
        startActivity(intent);
    }

    @Override
    public void goBackToSelectPayment() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void goBackToSelectSeat() {
        // When the seat screen is already in the task, CLEAR_TOP with SINGLE_TOP brings that
        // instance forward and closes every activity above it, this one included. No second seat
        // screen is created.
        Intent intent = new Intent(getApplicationContext(), SelectSeatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Returns RESULT_CANCELED, while goBackToSelectPayment and the confirmed back press return
     * RESULT_OK, so the caller can tell these exits apart.
     */
    @Override
    public void goBackToPurchaseCardInfo() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void goBackToTicketList() {
        // Same flags as goBackToSelectSeat, here applied to the ticket list.
        Intent intent = new Intent(getApplicationContext(), TicketListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation. The negative listener is null, so declining just closes the
        // dialog and the payment stays open.
        showConfirmDialog(new StringLanguage(getResources().getStringArray(R.array.back_from_payment)), (dialog, which) -> {
            setResult(RESULT_OK);
            finish();
        }, null);
    }

    @Override
    public void showPermissionDenied() {
        showMessageDialog(new StringLanguage(getResources().getStringArray(R.array.rtdb_permission_denied)));
    }

    @Override
    public Observable<CancelEventType> onCancelOrder() {
        return cancelOrderObservable;
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {
        // binding is null until onCreate inflates the layout, so any call before that does
        // nothing.
        if (binding != null)
            binding.includeLoading.getRoot().setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        // Form 1 is the one-button message; form 2, used in showConfirmDialog, takes two
        // listeners.
        DialogUtil.show(this, message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener onClickListener) {
        DialogUtil.show(this, message, 1, onClickListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener onPositiveListener,
                                  DialogInterface.OnClickListener onNegativeListener) {
        DialogUtil.show(this, message, 2, onPositiveListener, onNegativeListener);
    }

    @Override
    public int checkSelfPermission(String permission) {
        // Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this activity.
        return ActivityCompat.checkSelfPermission(this, permission);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public String getLanguage() {
        return LanguageUtil.getCurrentLanguageStr(this);
    }

    /**
     * Each value is read from the intent on every call. A missing string comes back as null, and a
     * missing occupation as 0.
     */
    @Override
    public String getSessionKey() {
        return getIntent().getStringExtra(EXTRA_SESSION_KEY);
    }

    @Override
    public String getUserSessionId() {
        return getIntent().getStringExtra(EXTRA_USER_SESSION_ID);
    }

    @Override
    public String getEmail() {
        return getIntent().getStringExtra(EXTRA_EMAIL);
    }

    @Override
    public String getPhone() {
        return getIntent().getStringExtra(EXTRA_PHONE);
    }

    @Override
    public String getIdCard() {
        return getIntent().getStringExtra(EXTRA_ID_CARD);
    }

    @Override
    public String getBirthDay() {
        return getIntent().getStringExtra(EXTRA_BIRTH_DATE);
    }

    @Override
    public int getOccupation() {
        return getIntent().getIntExtra(EXTRA_OCCUPATION, 0);
    }

    @Override
    public String getPin() {
        return getIntent().getStringExtra(EXTRA_PIN);
    }

    @Override
    public String getCompany() {
        return getIntent().getStringExtra(EXTRA_COMPANY);
    }

    @Override
    public String getName() {
        return getIntent().getStringExtra(EXTRA_NAME);
    }

    @Override
    public String getSurname() {
        return getIntent().getStringExtra(EXTRA_LAST_NAME);
    }

    @Override
    public String getGender() {
        return getIntent().getStringExtra(EXTRA_GENDER);
    }

    @Override
    public int getTimeout() {
        // Defaults to 10 * 60 = 600 when the caller gives no timeout.
        return getIntent().getIntExtra(EXTRA_TIMEOUT, 10 * 60);
    }

    @Override
    public boolean isConvert() {
        return isConvert;
    }

    @Override
    public boolean isPurchaseCard() {
        return isPurchaseCard;
    }
}
