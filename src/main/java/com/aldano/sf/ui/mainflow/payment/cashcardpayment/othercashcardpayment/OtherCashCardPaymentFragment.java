/*
 * Shows a card-number field, a PIN field and a confirm button, and exposes their text changes and
 * clicks as Rx streams that the presenter combines to move focus and enable the button. Focus is
 * re-placed on view creation, resume and visibility changes, always on the first field not yet
 * full (16 card characters, then 4 PIN characters), else the button. On confirm the raw texts go
 * to the host activity, but only when it implements OtherCashCardPaymentActivityView. Every view
 * method dereferences binding, so they work only after onCreateView has run.
 */
package com.aldano.sf.ui.mainflow.payment.cashcardpayment.othercashcardpayment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentOtherCashCardPaymentBinding;

import net.grandcentrix.thirtyinch.TiFragment;

import rx.Observable;

public class OtherCashCardPaymentFragment extends TiFragment<OtherCashCardPaymentPresenter, OtherCashCardPaymentView>
        implements OtherCashCardPaymentView {

    private FragmentOtherCashCardPaymentBinding binding;

    public OtherCashCardPaymentFragment() {
    }

    public static OtherCashCardPaymentFragment newInstance() {
        OtherCashCardPaymentFragment fragment = new OtherCashCardPaymentFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_other_cash_card_payment, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestFocus();
    }

    /**
     * This can be called before the view exists, which is why requestFocus tolerates a null
     * binding.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        requestFocus();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestFocus();
    }

    // Focuses the first field that is not yet complete and shows the keyboard for it.
    private void requestFocus() {
        // Returns quietly before onCreateView, e.g. from an early setUserVisibleHint call.
        if (binding == null) return;
        View toFocusView;
        // Counts raw characters: 15 typed digits keeps focus on the card field, and 16 moves it to
        // the PIN check.
        if (binding.etCardNumber.getText().length() < 16) {
            toFocusView = binding.etCardNumber;
        } else if (binding.etPin.getText().length() < 4) {
            toFocusView = binding.etPin;
        } else {
            toFocusView = binding.btnConfirm;
        }
        toFocusView.requestFocus();
        // In touch mode a plain requestFocus can fail on views not focusable in touch mode, such
        // as the button; this call leaves touch mode so focus still lands.
        toFocusView.requestFocusFromTouch();
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(toFocusView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public OtherCashCardPaymentPresenter providePresenter() {
        return new OtherCashCardPaymentPresenter();
    }

    @Override
    public Observable<CharSequence> onCardNumberChanged() {
        return RxTextView.textChanges(binding.etCardNumber);
    }

    @Override
    public Observable<CharSequence> onPinChanged() {
        return RxTextView.textChanges(binding.etPin);
    }

    @Override
    public void focusPin() {
        // Moves focus only away from the card field, so editing the card number while the PIN or
        // button has focus does not pull focus back.
        if (binding.etCardNumber.isFocused())
            binding.etPin.requestFocus();
    }

    @Override
    public void focusConfirm() {
        if (binding.etPin.isFocused())
            binding.btnConfirm.requestFocus();
    }

    @Override
    public void setConfirmButtonEnable(boolean isEnable) {
        binding.btnConfirm.setEnabled(isEnable);
    }

    @Override
    public Observable<Void> onConfirmClicked() {
        return RxView.clicks(binding.btnConfirm);
    }

    @Override
    public void confirm() {
        if (getActivity() == null) return;
        // If the host does not implement the callback, the click does nothing.
        if (getActivity() instanceof OtherCashCardPaymentActivityView) {
            ((OtherCashCardPaymentActivityView) getActivity())
                    .confirm(binding.etCardNumber.getText().toString(), binding.etPin.getText().toString());
        }
    }

}
