/*
 * Shows the SMS one-time-password step: the phone number, the OTP reference, a countdown and an
 * OTP field. Phone number, remaining time, token and reference come from the arguments at creation
 * or from setData on an existing instance; the token is never displayed and is only passed to the
 * host on verify. The remaining time is pushed once through countDownSubject and then set to -1,
 * so later resumes do not restart the timer. Countdown text and progress are applied through
 * updateCountDownText and setTimeElapsed. Resend, verify, progress, not-logged-in messages and
 * stepping back go to the host activity when it implements ClubCardSmsActivityView.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinksms;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentClubCardLinkSmsBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;

import net.grandcentrix.thirtyinch.TiFragment;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ClubCardLinkSmsFragment extends TiFragment<ClubCardLinkSmsPresenter, ClubCardLinkSmsView> implements ClubCardLinkSmsView {

    private static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";
    private static final String ARG_TIME_REMAINING = "ARG_TIME_REMAINING";
    private static final String ARG_OTP_TOKEN = "ARG_OTP_TOKEN";
    private static final String ARG_OTP_REFERENCE = "ARG_OTP_REFERENCE";

    private String mPhoneNumber;
    /**
     * A value of -1 means the countdown for the current data has already been started.
     */
    private int timeRemaining;
    private String otpToken;
    private String otpReference;

    private FragmentClubCardLinkSmsBinding binding;

    /**
     * These subjects do not replay. countDownSubject carries the seconds to count from, and
     * resendOtpSubject emits null when the user picks resend in the time-out dialog.
     */
    private PublishSubject<Integer> countDownSubject = PublishSubject.create();
    private PublishSubject<Void> resendOtpSubject = PublishSubject.create();

    public ClubCardLinkSmsFragment() {
        // Required empty public constructor
    }

    public static ClubCardLinkSmsFragment newInstance(String phoneNumber, int timeRemaining, String otpToken, String otpReference) {
        ClubCardLinkSmsFragment fragment = new ClubCardLinkSmsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE_NUMBER, phoneNumber);
        args.putInt(ARG_TIME_REMAINING, timeRemaining);
        args.putString(ARG_OTP_TOKEN, otpToken);
        args.putString(ARG_OTP_REFERENCE, otpReference);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only fields still null are filled from the arguments, so values set by setData before
        // onCreate are not overwritten. timeRemaining is read only together with the phone number.
        if (getArguments() != null) {
            if (mPhoneNumber == null) {
                mPhoneNumber = getArguments().getString(ARG_PHONE_NUMBER);
                timeRemaining = getArguments().getInt(ARG_TIME_REMAINING);
            }
            if (otpToken == null) {
                otpToken = getArguments().getString(ARG_OTP_TOKEN);
            }
            if (otpReference == null) {
                otpReference = getArguments().getString(ARG_OTP_REFERENCE);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club_card_link_sms, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.countDownBgView.setMode(-1);

        binding.tvPhoneNumber.setText(mPhoneNumber);
        // The reference is shown as "Ref. " plus the value. A null reference is printed as "Ref.
        // null", because %s formats null that way.
        binding.tvReference.setText(String.format("Ref. %s", otpReference));

        binding.etOtp.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.otp_edit_text)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text is set again so that values changed by setData while the fragment was not added
        // become visible. Then a stale OTP is cleared, and the countdown starts only if a fresh
        // time is pending.
        binding.tvPhoneNumber.setText(mPhoneNumber);
        binding.tvReference.setText(String.format("Ref. %s", otpReference));

        clearOtp();
        startCountDown();
    }

    private void startCountDown() {
        // The time is consumed once. For example, 60 emits 60 and stores -1, so the next onResume
        // emits nothing. Data given with -1 never starts a countdown.
        if (timeRemaining != -1) {
            countDownSubject.onNext(timeRemaining);
            timeRemaining = -1;
        }
    }

    @NonNull
    @Override
    public ClubCardLinkSmsPresenter providePresenter() {
        return new ClubCardLinkSmsPresenter();
    }

    /**
     * Replaces all four values. If the fragment is added, the screen is refreshed and a new
     * countdown starts now; otherwise onCreate and onResume pick the values up later.
     */
    public void setData(String phoneNumber, int timeRemaining, String otpToken, String otpReference) {
        this.mPhoneNumber = phoneNumber;
        this.timeRemaining = timeRemaining;
        this.otpToken = otpToken;
        this.otpReference = otpReference;

        if (isAdded()) {
            binding.tvPhoneNumber.setText(mPhoneNumber);
            binding.tvReference.setText(String.format("Ref. %s", otpReference));
            clearOtp();
            startCountDown();
        }
    }

    @Override
    public Observable<CharSequence> onOtpChanged() {
        return RxTextView.textChanges(binding.etOtp);
    }

    @Override
    public Observable<Void> onConfirmClicked() {
        return RxView.clicks(binding.btnConfirm);
    }

    @Override
    public void setConfirmButtonEnable(boolean isEnable) {
        binding.btnConfirm.setEnabled(isEnable);
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {
        if (getActivity() != null && getActivity() instanceof ClubCardSmsActivityView) {
            ((ClubCardSmsActivityView) getActivity()).setProgressVisibility(isVisible);
        }
    }

    @Override
    public void showMessageDialog(StringLanguage messageLang) {
        DialogUtil.show(getContext(), messageLang, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage messageLang, DialogInterface.OnClickListener onClickListener) {
        DialogUtil.show(getContext(), messageLang, 1, onClickListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage messageLang, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        DialogUtil.show(getContext(), messageLang, 2, yesListener, noListener);
    }

    @Override
    public void showTimeOut() {
        // All four texts are picked from string arrays by LanguageUtil.
        String title = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.otp_expired));
        String subTitle = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.otp_expired_info));
        String submit = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.resend));
        String cancel = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.cancel));

        // Clears the expired code from the field before the dialog offers resend or going back.
        binding.etOtp.setText("");
        // Resend only emits on resendOtpSubject. Cancel asks the host activity to return to the
        // step before SMS, and does nothing if the host is of another type.
        DialogUtil.show(getContext(), subTitle, 2, title, null, submit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                resendOtpSubject.onNext(null);
            }
        }, cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (getActivity() != null && getActivity() instanceof ClubCardSmsActivityView) {
                    ((ClubCardSmsActivityView) getActivity()).showBeforeSmsStep();
                }
            }
        });
    }

    @Override
    public void updateCountDownText(String countDown) {
        binding.tvCountDown.setText(countDown);
    }

    @Override
    public void setTimeElapsed(float timeElapsed) {
        // The elapsed value is passed unchanged to the countdown background view as its progress.
        binding.countDownBgView.setProgress(timeElapsed);
    }

    @Override
    public void resend() {
        if (getActivity() != null && getActivity() instanceof ClubCardSmsActivityView) {
            ((ClubCardSmsActivityView) getActivity()).resendSms();
        }
    }

    @Override
    public String getOtp() {
        return binding.etOtp.getText().toString().trim();
    }

    @Override
    public void showMessageNotLogin() {
        if (getActivity() != null && getActivity() instanceof ClubCardSmsActivityView) {
            ((ClubCardSmsActivityView) getActivity()).showMessageNotLogin();
        }
    }

    @Override
    public void clearOtp() {
        binding.etOtp.setText("");
    }

    @Override
    public void verifySms() {
        // The stored token is sent together with the trimmed OTP text. If there is no matching
        // host activity, nothing is sent.
        if (getActivity() != null && getActivity() instanceof ClubCardSmsActivityView) {
            ((ClubCardSmsActivityView) getActivity()).verifySms(otpToken, getOtp());
        }
    }

    @Override
    public String getOtpToken() {
        return otpToken;
    }

    @Override
    public Observable<Void> resendOtpObservable() {
        // Exposes the subject as an Observable, so the time-out dialog's resend choice reaches
        // subscribers.
        return resendOtpSubject;
    }

    @Override
    public Observable<Integer> startCountDownObservable() {
        // Emits the seconds to count from, once per fresh time given through the arguments or
        // setData.
        return countDownSubject;
    }
}
