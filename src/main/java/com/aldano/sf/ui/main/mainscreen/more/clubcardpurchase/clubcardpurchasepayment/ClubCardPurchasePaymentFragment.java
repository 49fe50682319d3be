/*
 * Payment step of the club card purchase: it shows the price, hosts a PaymentFragment as a child
 * and runs a session countdown. The countdown starts when the session length is pushed into
 * countDownSubject, which the presenter subscribes to. The presenter then calls back each second
 * with the mm:ss text, the elapsed progress and the seconds left, which are kept in timeRemaining.
 * When a payment method is picked, the matching goTo method hands timeRemaining to the hosting
 * ClubCardPurchaseView activity, and dialogs and the progress indicator are routed to the activity
 * as an SFBaseInterface.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchasepayment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentClubCardPurchasePaymentBinding;
import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.ClubCardPurchaseView;
import com.aldano.sf.ui.mainflow.selectpayment.EmailMobileNumber;
import com.aldano.sf.ui.payment.PaymentFragment;
import com.aldano.sf.util.Converter;
import com.aldano.sf.util.LanguageUtil;

import net.grandcentrix.thirtyinch.TiFragment;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class ClubCardPurchasePaymentFragment extends TiFragment<ClubCardPurchasePaymentPresenter, ClubCardPurchasePaymentView> implements ClubCardPurchasePaymentView {

    private static final String ARG_PRICE = "ARG_PRICE";
    private static final String ARG_SESSION_TIMEOUT = "ARG_SESSION_TIMEOUT";
    private static final String STATE_TIME_REMAINING = "STATE_TIME_REMAINING";

    private FragmentClubCardPurchasePaymentBinding binding;
    private PaymentFragment paymentFragment;
    /**
     * Emits a session length in seconds to start a countdown; as a PublishSubject it keeps
     * nothing, so a value sent while the presenter is not subscribed is lost.
     */
    private PublishSubject<Integer> countDownSubject = PublishSubject.create();
    /**
     * Seconds for the next countdown start, or -1 once that start has been sent, so startCountDown
     * emits at most once for each length set through the arguments or setNewData.
     */
    private int sessionTimeout;
    /**
     * Seconds left as last reported by the presenter; it is passed to the next payment screen and
     * saved across recreation.
     */
    private int timeRemaining;
    /**
     * A price of 0 means no price yet, in which case onResume shows no price and starts no
     * countdown.
     */
    private int price;
    private String paymentTotalString;

    public static ClubCardPurchasePaymentFragment newInstance(int price, int sessionTimeout) {
        ClubCardPurchasePaymentFragment fragment = new ClubCardPurchasePaymentFragment();
        Bundle args = new Bundle();

        args.putInt(ARG_PRICE, price);
        args.putInt(ARG_SESSION_TIMEOUT, sessionTimeout);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restored state wins over arguments. With no saved state, arguments are read only while
        // price is still 0, so a price set through setNewData before onCreate is kept;
        // newInstance(990, 600) gives price 990, with timeRemaining and sessionTimeout both 600.
        if (savedInstanceState != null) {
            price = savedInstanceState.getInt(ARG_PRICE);
            sessionTimeout = savedInstanceState.getInt(ARG_SESSION_TIMEOUT);
            timeRemaining = savedInstanceState.getInt(STATE_TIME_REMAINING);
        } else if (getArguments() != null && price == 0) {
            price = getArguments().getInt(ARG_PRICE);
            timeRemaining = sessionTimeout = getArguments().getInt(ARG_SESSION_TIMEOUT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_PRICE, price);
        // This saves -1 once the countdown has started, so after a restore startCountDown sends
        // nothing, while timeRemaining holds the saved seconds.
        outState.putInt(ARG_SESSION_TIMEOUT, sessionTimeout);
        outState.putInt(STATE_TIME_REMAINING, timeRemaining);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club_card_purchase_payment, container, false);

        // After recreation the child manager already holds the restored PaymentFragment, so a new
        // one is added only when the container is empty; commitNow makes it findable by
        // onViewCreated straight away.
        if (getChildFragmentManager().findFragmentById(binding.fragmentPayment.getId()) == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(binding.fragmentPayment.getId(), PaymentFragment.newInstance(price, false))
                    .commitNow();
        }


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.setSessionMode(-1);
        binding.includeCountDown.countDownBgView.setMode(-1);

        LanguageUtil.setTextLanguageResource(binding.includeCountDown.tvTimeLabel, R.array.count_down_text);
        // Applies the pending binding values immediately rather than on the next frame.
        binding.executePendingBindings();

        paymentFragment = (PaymentFragment) getChildFragmentManager().findFragmentById(R.id.fragmentPayment);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Every resume calls startCountDown, but after the first start sessionTimeout is -1 and
        // nothing is sent again, so returning to the screen does not restart the timer.
        if (price != 0) {
            setViewPrice();
            startCountDown();
        }
    }

    /**
     * Replaces the price and session length and resets timeRemaining. If the fragment is attached
     * and the price is not 0, the view updates and a fresh countdown starts at once; otherwise
     * both wait for onResume.
     */
    public void setNewData(int price, int sessionTimeout) {
        this.price = price;
        this.sessionTimeout = sessionTimeout;
        this.timeRemaining = sessionTimeout;

        if (isAdded() && price != 0) {
            setViewPrice();
            startCountDown();
        }
    }

    private void setViewPrice() {
        String thb = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.thb));
        String totalPriceText = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.total_price));
        // The total reads as the total label, the formatted price and the currency word in the
        // current language, and tvPrice gets the same text without the label.
        paymentTotalString = String.format("%s %s %s", totalPriceText, Converter.formatter.format(price), thb);

        binding.tvTotal.setText(paymentTotalString);
        binding.tvPrice.setText(String.format("%s %s", Converter.formatter.format(price), thb));

        // paymentFragment is null until onViewCreated has run, so before then the child gets the
        // price only through its newInstance arguments.
        if (paymentFragment != null)
            paymentFragment.setPrice(price);
    }

    @Override
    public ClubCardPurchasePaymentPresenter providePresenter() {
        return new ClubCardPurchasePaymentPresenter();
    }

    @Override
    public void showTimeOut() {
        if (getActivity() == null) {
            return;
        }

        StringLanguage message = new StringLanguage(getResources().getStringArray(R.array.session_timeout));

        showMessageDialog(message, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Pressing OK on the timeout message sends the activity back to the step before
                // SMS when it is a ClubCardPurchaseView.
                if (getActivity() instanceof ClubCardPurchaseView) {
                    ((ClubCardPurchaseView) getActivity()).showBeforeSmsStep();
                }
            }
        });
    }

    @Override
    public void updateCountDownText(String text) {
        binding.includeCountDown.tvTime.setText(text);
    }

    @Override
    public void setTimeElapsed(float time) {
        Timber.d("TimeElapsed: %s", time);
        binding.includeCountDown.countDownBgView.setProgress(time);
    }

    @Override
    public void setTimeRemaining(int timeRemaining) {
        // The presenter calls this every second, so the value follows the countdown down to 0.
        this.timeRemaining = timeRemaining;
    }

    @Override
    public Observable<Integer> startCountDownObservable() {
        return countDownSubject;
    }

    @Override
    public void goToKmobilePayment(@NonNull EmailMobileNumber emailMobileNumber) {
        if (getActivity() == null) {
            return;
        }


        // The remaining seconds travel with the navigation so the next screen receives them.
        if (getActivity() instanceof ClubCardPurchaseView) {
            ((ClubCardPurchaseView) getActivity()).goToKmobile(timeRemaining);
        }
    }

    @Override
    public void goToSFPlusPayment(@NonNull EmailMobileNumber emailMobileNumber) {

    }

    @Override
    public void goToCreditCardPayment(String name, String number, String expire, boolean saveCard)
            throws IllegalStateException {
        if (getActivity() == null) {
            return;
        }

        // Card details are forwarded together with the seconds left; nothing happens when the
        // activity is not a ClubCardPurchaseView.
        if (getActivity() instanceof ClubCardPurchaseView) {
            ((ClubCardPurchaseView) getActivity()).goToCreditCard(name, number, expire, saveCard, timeRemaining);
        }
    }

    @Override
    public void goToAirPayPayment(@NonNull EmailMobileNumber emailMobileNumber) {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof ClubCardPurchaseView) {
            ((ClubCardPurchaseView) getActivity()).goToAirPay(timeRemaining);
        }
    }

    @Override
    public void goToJfinPayment(@NonNull EmailMobileNumber emailMobileNumber) {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof ClubCardPurchaseView) {
            ((ClubCardPurchaseView) getActivity()).goToJfin(timeRemaining);
        }
    }

    /**
     * Sends the pending session length once and marks it as used with -1: a 600 second session
     * emits 600 to the presenter, and later calls do nothing until setNewData sets a new length.
     */
    private void startCountDown() {
        if (sessionTimeout != -1) {
            countDownSubject.onNext(sessionTimeout);
            sessionTimeout = -1;
        }
    }

    @Override
    public void setProgressVisibility(boolean visible) {
        if (getActivity() == null) {
            return;
        }

        // Delegated to the activity when it is an SFBaseInterface; otherwise the call has no
        // effect.
        if (getActivity() instanceof SFBaseInterface) {
            ((SFBaseInterface) getActivity()).setProgressVisibility(visible);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof SFBaseInterface) {
            ((SFBaseInterface) getActivity()).showMessageDialog(message);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener onOKClick) {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof SFBaseInterface) {
            ((SFBaseInterface) getActivity()).showMessageDialog(message, onOKClick);
        }
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener onYesClick, DialogInterface.OnClickListener onNoClick) {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof SFBaseInterface) {
            ((SFBaseInterface) getActivity()).showConfirmDialog(message, onYesClick, onNoClick);
        }
    }


    @Override
    public void confirmClicked(@NonNull EmailMobileNumber emailMobileNumber) {

    }

    @Override
    public void scrollToEnd() {
        // Posted so the scroll runs after the current layout pass, when the scroll view's height
        // is known; scrolling to that height reaches the bottom.
        binding.svPayment.post(() -> binding.svPayment.smoothScrollTo(0, binding.svPayment.getHeight()));
    }
}
