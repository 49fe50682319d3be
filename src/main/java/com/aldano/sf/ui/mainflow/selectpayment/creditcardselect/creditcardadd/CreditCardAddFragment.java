/*
 * Add-card form inside the payment-selection screen, collecting name, card number, expiry and CVV
 * while typing keeps the number in blocks of four and pushes the expiry toward a month/year shape.
 * The presenter subscribes to its text and click streams and reads current values through the
 * getters. It pushes back a brand icon and a validity flag, and the flag is passed straight to the
 * parent fragment. A card number given at creation is shown read-only, and each resume asks the
 * presenter to re-check the fields.
 */
package com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.creditcardadd;

import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentCreditCardAddBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.mainflow.selectpayment.creditcardselect.CreditCardSelectView;
import com.aldano.sf.util.CardUtil;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import net.grandcentrix.thirtyinch.TiFragment;

import rx.Observable;
import rx.subjects.PublishSubject;

public class CreditCardAddFragment extends TiFragment<CreditCardAddPresenter, CreditCardAddView> implements CreditCardAddView {

    private static final String ARG_SESSION_MODE = "ARG_SESSION_MODE";
    private static final String ARG_CARD_NUMBER = "ARG_CARD_NUMBER";

    private static final char space = ' ';

    private FragmentCreditCardAddBinding binding;
    /**
     * Emits a bare null signal whenever the presenter should re-check the current values; a
     * PublishSubject keeps nothing, so a signal sent while nobody is subscribed is lost.
     */
    private PublishSubject<Void> reValidateFieldSubject = PublishSubject.create();
    /**
     * Zero unless set through newInstance; it is also bound into the layout.
     */
    private int sessionMode;
    /**
     * Null means the user types a new number; non-null pre-fills and locks the number field.
     */
    private String cardNumber;

    public CreditCardAddFragment() {
    }

    /**
     * Mode 0 maps to the gray_emprive tint, every other value to gray_normal.
     */
    private int getIconTintColor(int sessionMode){
        if(sessionMode == 0){
            return R.color.gray_emprive;
        }else{
            return R.color.gray_normal;
        }
    }

    /**
     * Both values go in the arguments bundle so they survive the fragment being recreated;
     * cardNumber may be null.
     */
    public static CreditCardAddFragment newInstance(int sessionMode, @Nullable String cardNumber) {
        CreditCardAddFragment fragment = new CreditCardAddFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SESSION_MODE, sessionMode);
        args.putString(ARG_CARD_NUMBER, cardNumber);
        fragment.setArguments(args);
        return fragment;
    }

    //region ----Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            sessionMode = getArguments().getInt(ARG_SESSION_MODE);
            cardNumber = getArguments().getString(ARG_CARD_NUMBER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_credit_card_add, container, false);
        binding.setSessionMode(sessionMode);

        // The number field is disabled, but getCardNumber still reads it, so the supplied number
        // still counts toward validation.
        if(cardNumber != null){
            binding.etCardNumber.setText(CardUtil.separateCardNumber(cardNumber));
            binding.etCardNumber.setEnabled(false);
        }

        setCompoundDrawableColor(binding.etCardExpiry, getIconTintColor(sessionMode));
        setCompoundDrawableColor(binding.etCvv, getIconTintColor(sessionMode));
        binding.executePendingBindings();

        // Hints come from string arrays that LanguageUtil resolves to the current language.
        binding.etName.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.name_on_card)));
        binding.etCardNumber.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.card_number_on_card)));
        binding.etCardExpiry.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.mm_yy)));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A chunk is kept only if every character is a digit or space, so a paste such as
        // 1234-5678 is dropped whole; deletions arrive as an empty source and pass.
        binding.etCardNumber.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.equals("")) { // for backspace
                    return source;
                }
                if (source.toString().matches("[0-9 ]+")) {
                    return source;
                }
                return "";
            }
        }});
        binding.etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rescan from the start after each edit until no more spaces need fixing
                int i = 0;
                do {
                    // Positions 4, 9 and 14, where index+1 is a multiple of five, must hold a
                    // space, and a space anywhere else or at the end is deleted. For example,
                    // typing 12345 inserts a space at 4, giving 1234 5, and the next scan finds
                    // nothing to fix. Backspacing 1234 5 leaves a trailing space, which is then
                    // deleted.
                    for (int index = 0; index < s.length(); index = i) {
                        int next = index + 1;
                        if (next % 5 == 0 && s.charAt(index) != space) {
                            // Each insert or delete fires this watcher again recursively, so the
                            // nested call reformats the text before this loop resumes.
                            s.insert(index, String.valueOf(space));
                            break;
                        } else if (next % 5 != 0 && s.charAt(index) == space) {
                            s.delete(index, next);
                            break;
                        } else if (next == s.length() && s.charAt(index) == space) {
                            s.delete(index, next);
                            break;
                        }
                        i = next;
                    }
                } while (i < s.length());

                // CREDIT_CARD_DISPLAY_LENGTH is 16 digits plus three spaces, matching the 16-digit
                // check in the presenter.
                if(s.length() > CardUtil.CREDIT_CARD_DISPLAY_LENGTH){
                    s.delete(CardUtil.CREDIT_CARD_DISPLAY_LENGTH, s.length());
                }
            }
        });

        binding.etCardExpiry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every expiry edit, including the edits validateExpiry makes itself
                // through setText.
                validateExpiry(s);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ask the presenter for a fresh check of the current values each time the fragment comes
        // back to the foreground.
        reValidateFieldSubject.onNext(null);
    }
    //endregion

    //region ----Method
    //region UI input format
    String mLastInput = "";
    /**
     * Reformats only text that the shared month/short-year format cannot parse; text it can parse
     * is left alone and does not update mLastInput. Each setText fires the watcher again, so the
     * nested call handles the new text first.
     */
    private void validateExpiry(Editable s) {
        String currentInput = s.toString();

        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(getMonthShortYearDisplayFormat().parse(currentInput));
        } catch (ParseException e2){
        } catch (java.text.ParseException e) {
            // Two digits reached by typing (the previous text did not end in a slash): 00 is cut
            // back to 0, 01 to 12 gain a slash (11 becomes 11/), and larger values are split, so
            // 13 becomes 01/3.
            if(s.length() == 2 && !mLastInput.endsWith("/") && !currentInput.contains("/")) {
                int month = Integer.parseInt(currentInput);
                if (month == 0) {
                    binding.etCardExpiry.setText(String.format("%s", binding.etCardExpiry.getText().toString().charAt(0)));
                } else if (month <= 12) {
                    binding.etCardExpiry.setText(String.format("%s/", binding.etCardExpiry.getText().toString()));
                } else {
                    binding.etCardExpiry.setText(String.format("0%s/%s", binding.etCardExpiry.getText().toString().charAt(0), binding.etCardExpiry.getText().toString().charAt(1)));
                }
                binding.etCardExpiry.setSelection(binding.etCardExpiry.getText().toString().length());
            } else if(s.length() == 2 && mLastInput.endsWith("/") && !currentInput.contains("/")){
                int month = Integer.parseInt(currentInput);
                if (month <= 12) {
                    binding.etCardExpiry.setText(binding.etCardExpiry.getText().toString().substring(0, 1));
                    binding.etCardExpiry.setSelection(binding.etCardExpiry.getText().toString().length());
                }else{
                    binding.etCardExpiry.setText("");
                    binding.etCardExpiry.setSelection(binding.etCardExpiry.getText().toString().length());
                }
            }else if(s.length() == 1 && !currentInput.contains("/") && Integer.parseInt(currentInput) > 1){
                binding.etCardExpiry.setText(String.format("0%s/", binding.etCardExpiry.getText().toString()));
                binding.etCardExpiry.setSelection(binding.etCardExpiry.getText().toString().length());
            }

            // Remembered so the next call can tell whether the slash was just removed.
            mLastInput = binding.etCardExpiry.getText().toString();
            return;
        }
    }

    /**
     * Tints each non-null compound drawable of the field, wrapping it with DrawableCompat so
     * tinting also works on older platform versions.
     */
    private void setCompoundDrawableColor(EditText editText, @ColorRes int colorRes){
        Drawable[] drawables = editText.getCompoundDrawables();
        for(Drawable drawable:drawables){
            if(drawable != null){
                DrawableCompat.setTint(DrawableCompat.wrap(drawable), getResources().getColor(colorRes));
            }
        }
    }
    //endregion
    //endregion

    //region ----Presenter

    @Override
    public CreditCardAddPresenter providePresenter() {
        return new CreditCardAddPresenter();
    }

    //endregion

    //region ----UI action

    @Override
    public SimpleDateFormat getMonthShortYearDisplayFormat() {
        // validateExpiry and the presenter both use this, so they parse the expiry with the same
        // format.
        return LanguageUtil.getMonthShortYearDisplayFormat();
    }

    @Override
    public Observable<CharSequence> onNameChanged() {
        return RxTextView.textChanges(binding.etName);
    }

    @Override
    public Observable<CharSequence> onCardNumberChanged() {
        // The text includes the grouping spaces; the presenter strips them before matching and
        // counting digits.
        return RxTextView.textChanges(binding.etCardNumber);
    }

    @Override
    public Observable<CharSequence> onCardExpiryChange() {
        return RxTextView.textChanges(binding.etCardExpiry);
    }

    @Override
    public Observable<CharSequence> onCvvChange() {
        return RxTextView.textChanges(binding.etCvv);
    }

    @Override
    public void setCardType(String cardType) {
        // Returns early when the fragment has no activity or is not added, because resources are
        // needed below.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        @DrawableRes int resourceId = 0;
        // The keys match the brand names the presenter takes from CardUtil's pattern map; any
        // other value, including UNKNOWN, leaves resourceId at 0 and clears the icon.
        switch (cardType) {
            case "visa":
                resourceId = R.drawable.ic_credit_card_visa;
                break;
            case "master":
                resourceId = R.drawable.ic_credit_card_master_card;
                break;
            case "union":
                resourceId = R.drawable.ic_credit_card_unionpay;
                break;
            case "jcb":
                resourceId = R.drawable.ic_credit_card_jcb;
                break;
            default:
                break;
        }
        final Drawable cardTypeDrawable = resourceId != 0 ? VectorDrawableCompat.create(getResources(), resourceId, null) : null;
        binding.ivCardType.setImageDrawable(cardTypeDrawable);
    }

    @Override
    public void setValidateResult(boolean valid) {
        // Validity is handed up to the parent payment screen; without such a parent it is dropped.
        if (getParentFragment() != null && getParentFragment() instanceof CreditCardSelectView) {
            ((CreditCardSelectView) getParentFragment()).setValidateResult(valid);
        }
    }

    @Override
    public Observable<Void> onInfoClicked() {
        return RxView.clicks(binding.ibInfo);
    }

    @Override
    public void showInfo() {
        StringLanguage stringLanguage = new StringLanguage(getResources().getStringArray(R.array.credit_card_remember_info));
        DialogUtil.show(getContext(), stringLanguage, 1, null, null);
    }
    //endregion

    //region ----View method
    @Override
    public String getName() {
        return binding.etName.getText().toString().trim();
    }

    @Override
    public String getCardNumber() {
        // Returns digits only, for example 4111 1111 1111 1111 becomes 4111111111111111, the
        // 16-character form the presenter checks.
        return binding.etCardNumber.getText().toString().replaceAll("\\s+","");
    }

    @Override
    public String getCardExpiry() {
        // Raw text, slash included.
        return binding.etCardExpiry.getText().toString();
    }

    @Override
    public String getCvv() {
        return binding.etCvv.getText().toString();
    }

    public boolean isSaveCard(){
        return binding.cbRemember.isChecked();
    }

    /**
     * Sends the same re-check signal as onResume, on demand.
     */
    public void reValidateField(){
        reValidateFieldSubject.onNext(null);
    }
    //endregion

    //region ----View callback
    @Override
    public Observable<Void> onReValidateField() {
        // The presenter turns each signal into a one-shot validation of the values read at that
        // moment.
        return reValidateFieldSubject;
    }

    //endregion
}
