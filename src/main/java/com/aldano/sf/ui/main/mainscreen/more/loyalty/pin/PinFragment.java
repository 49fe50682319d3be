/*
 * Fragment for entering a four-digit club PIN, set up by PinMode and a title resource passed in
 * its arguments. It exposes text changes and button clicks as observables that PinPresenter
 * subscribes to, and carries out the presenter's results: showing or hiding the wrong-PIN message,
 * clearing the field, and passing success, confirm or another-card requests to the host activity.
 * The mode decides the input masking and which extra buttons appear. The binding must be inflated
 * before any view method is called.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.pin;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.TransitionManager;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentPinBinding;
import com.aldano.sf.util.LanguageUtil;

import net.grandcentrix.thirtyinch.TiFragment;

import rx.Observable;

public class PinFragment extends TiFragment<PinPresenter, PinView> implements PinView{

    private FragmentPinBinding binding;

    private static final String ARG_MODE = "ARG_MODE";
    private static final String ARG_TITLE_RES_ID = "ARG_TITLE_RES_ID";

    /**
     * A value of -1 leaves the layout's own label text.
     */
    private int titleResId;
    private PinMode mode;

    /**
     * The mode is stored by ordinal, so reordering PinMode's constants would change which mode a
     * saved fragment restores.
     */
    public static PinFragment newInstance(PinMode mode, int titleResId) {
        PinFragment fragment = new PinFragment();
        Bundle args = new Bundle();

        args.putInt(ARG_MODE, mode.ordinal());
        args.putInt(ARG_TITLE_RES_ID, titleResId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Turns the stored ordinal back into the enum constant; an out-of-range value would
            // throw.
            mode = PinMode.values()[getArguments().getInt(ARG_MODE)];
            titleResId = getArguments().getInt(ARG_TITLE_RES_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pin, container, false);
        setInputType(mode);
        setTitleRes(titleResId);
        // Only PAYMENT shows the use-another-card option, and only SHOW shows the confirm button;
        // the others stay as the layout sets them.
        if(mode == PinMode.PAYMENT){
            binding.tvAnotherClubCard.setVisibility(View.VISIBLE);
            binding.btnAnotherClubCard.setVisibility(View.VISIBLE);
        }

        if(mode == PinMode.SHOW){
            binding.btnConfirm.setVisibility(View.VISIBLE);
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestFocus();
    }

    /**
     * This can be called before onCreateView, when binding is still null, hence the check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (binding != null) {
            requestFocus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        requestFocus();
    }

    /**
     * Called on view creation, on resume and on becoming visible, so the PIN field takes focus and
     * the keyboard comes up each time the page is shown.
     */
    private void requestFocus(){
        binding.pinView.requestFocus();
        binding.pinView.requestFocusFromTouch();

        if(getActivity() == null){ return; }

        InputMethodManager lManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (lManager != null) {
            lManager.showSoftInput(binding.pinView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * NORMAL, UNLINK and PAYMENT mask the digits; SHOW uses the visible-password variation so the
     * digits stay readable.
     */
    private void setInputType(PinMode mode){
        int inputType = InputType.TYPE_CLASS_NUMBER;
        switch (mode){
            case NORMAL:
            case UNLINK:
            case PAYMENT:
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                break;
            case SHOW:
                inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                break;
        }
        binding.pinView.setInputType(inputType);
    }

    private void setTitleRes(int res){
        // The title resource is a string array, from which LanguageUtil picks the entry for the
        // current language.
        if(res != -1)
            binding.tvLabel.setText(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(res)));
    }

    @Override
    public Observable<CharSequence> onPinChanged() {
        // RxBinding emits the field's current text on subscribe, then each change.
        return RxTextView.textChanges(binding.pinView);
    }

    @Override
    public void clearPin() {
        binding.pinView.setText("");
    }

    @Override
    public void passed() {
        FragmentActivity activity = getActivity();
        if(activity == null){
            return;
        }

        if(activity instanceof PinActivityView){
            ((PinActivityView) activity).passed();
        }
    }

    @Override
    public void setShowIncorrectPin(boolean show) {
        // Animates the change in visibility of the message and the shift of the views around it.
        TransitionManager.beginDelayedTransition(binding.clRoot);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(binding.clRoot);
        constraintSet.setVisibility(binding.tvIncorrectPin.getId(),show ? View.VISIBLE : View.GONE);
        constraintSet.applyTo(binding.clRoot);
    }

    @Override
    public Observable<Void> onUseAnotherCardClicked() {
        return RxView.clicks(binding.btnAnotherClubCard);
    }

    @Override
    public void useAnotherCard() {
        FragmentActivity activity = getActivity();
        if(activity == null){
            return;
        }

        if(activity instanceof PinActivityView){
            ((PinActivityView) activity).useAnotherCard();
        }
    }

    @Override
    public void setConfirmButtonEnable(boolean enable) {
        // The button is only made visible in SHOW mode; in other modes it keeps its layout
        // visibility, and enabling is skipped when that is GONE.
        if (binding.btnConfirm.getVisibility() == View.GONE){
            return;
        }

        binding.btnConfirm.setEnabled(enable);
    }

    @Override
    public Observable<Void> onConfirmClicked() {
        return RxView.clicks(binding.btnConfirm);
    }

    @Override
    public void confirm() {
        FragmentActivity activity = getActivity();
        if(activity == null){
            return;
        }

        if(activity instanceof PinActivityView){
            ((PinActivityView) activity).confirm(binding.pinView.getText().toString().trim());
        }
    }

    @Override
    public PinPresenter providePresenter() {
        return new PinPresenter();
    }


    @Override
    public PinMode getMode() {
        return mode;
    }
}
