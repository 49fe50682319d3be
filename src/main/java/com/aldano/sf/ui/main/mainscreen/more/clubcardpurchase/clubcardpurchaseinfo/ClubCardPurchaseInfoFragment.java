/*
 * Collects an applicant's details for a club card purchase and passes them to the hosting
 * activity. Each input and button is exposed to ClubCardPurchaseInfoPresenter as an Observable of
 * text changes or clicks. The presenter validates these streams and calls back into the show, set
 * and submit methods. Birthday, occupation and gender are held in fields rather than read from
 * widgets: the date picker fills year, month and dayOfMonth, the occupation picker calls
 * setOccupation, and the presenter calls setGender. submit combines those fields with the trimmed
 * text of the other inputs and hands everything to the activity when it implements
 * ClubCardPurchaseView.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.PatternsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxRadioGroup;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentClubCardPurchaseInfoBinding;
import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.ClubCardPurchaseView;
import com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.clubcarddetail.ClubCardDetailDialogFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.occupationpicker.OccupationPickerFragment;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.TimeUtil;

import java.util.Calendar;
import java.util.Locale;

import net.grandcentrix.thirtyinch.TiFragment;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

public class ClubCardPurchaseInfoFragment extends TiFragment<ClubCardPurchaseInfoPresenter, ClubCardPurchaseInfoView> implements ClubCardPurchaseInfoView {

    /**
     * Converts between the 0-based month used by DatePickerDialog and the 1-based month kept in
     * the month field.
     */
    private static final int OFFSET_MONTH = 1;

    /**
     * Always attaches an empty argument bundle, so getArguments is non-null for this fragment.
     */
    public static ClubCardPurchaseInfoFragment newInstance() {
        final ClubCardPurchaseInfoFragment fragment = new ClubCardPurchaseInfoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private FragmentClubCardPurchaseInfoBinding binding;

    /**
     * Birth date state shared by the date picker and submit. month is 1-based, so 6 means June,
     * and year is set in onCreate to 23 years before the current year. Until the user picks a
     * date, the picker therefore opens on 1 June of that year.
     */
    private int year;
    private int month = 6;
    private int dayOfMonth = 1;
    /**
     * Emits when the terms link inside the accept checkbox text is tapped. onTermsClicked hands
     * this same subject to the presenter, so only taps after the presenter subscribes are
     * delivered.
     */
    private PublishSubject<Void> termClickPublishSubject = PublishSubject.create();
    /**
     * Set only through setGender from the presenter. It stays null until a gender button is
     * checked, and submit sends it as it is.
     */
    private String gender;
    /**
     * Occupation id chosen in the picker. It is 0 until setOccupation is called, and it is sent by
     * submit in place of the occupation text.
     */
    private int occupationId = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        year = Calendar.getInstance().get(Calendar.YEAR) - 23;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club_card_purchase_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Places the info icon at the end of the detail button text.
        binding.btnDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.drawable.info_blue, null), null);
        if (getContext() != null) binding.cbAccept.setTypeface(ResourcesCompat.getFont(getContext(), R.font.med));
        binding.etName.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.name)));
        binding.etSurName.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.surname)));
        binding.etIdCard.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.id_card)));
        binding.etEmail.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.email)));
        binding.etPhone.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.phone)));
        binding.etBirthDay.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.birth_day)));
        binding.etOccupation.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.occupation)));
        binding.etCompany.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.company)));
        binding.etPin.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.pin)));

        setUpCheckBox();

        // Removing the key listener stops typing into the birthday and occupation fields, so their
        // text comes only from the pickers. Clicks still reach onBirthDayActionClicked and
        // onOccupationClicked.
        binding.etBirthDay.setKeyListener(null);
        binding.etOccupation.setKeyListener(null);

        // Opens the card detail dialog as soon as the view exists. The same dialog also opens on
        // later taps of the detail button.
        showDetail();
    }

    @Override
    public ClubCardPurchaseInfoPresenter providePresenter() {
        return new ClubCardPurchaseInfoPresenter();
    }

    private void setUpCheckBox() {
        final ClickableSpan terms = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Cancelling pending input stops the tap on the link from also reaching the
                // checkbox, so opening the terms does not toggle acceptance.
                widget.cancelPendingInputEvents();
                termClickPublishSubject.onNext(null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link's colour but drops the default underline.
                ds.setUnderlineText(false);
            }
        };

        final String acceptAndAgree = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.accept_and_agree_card_purchase));
        final String termsCondition = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.terms_condition));
        final SpannableString ss = new SpannableString(termsCondition);
        // The span covers the whole terms text, so a tap anywhere on it opens the terms.
        ss.setSpan(terms, 0, termsCondition.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // expandTemplate puts the clickable terms text in place of the ^1 placeholder in the
        // accept sentence and keeps its span.
        final CharSequence text = TextUtils.expandTemplate(acceptAndAgree, ss);
        binding.cbAccept.setText(text);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps on the checkbox
        // text.
        binding.cbAccept.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public Observable<CharSequence> onNameChange() {
        return RxTextView.textChanges(binding.etName);
    }

    @Override
    public Observable<CharSequence> onSurnameChange() {
        return RxTextView.textChanges(binding.etSurName);
    }

    @Override
    public Observable<CharSequence> onIdCardChanged() {
        return RxTextView.textChanges(binding.etIdCard);
    }

    @Override
    public Observable<CharSequence> onEmailChange() {
        return RxTextView.textChanges(binding.etEmail);
    }

    @Override
    public Observable<CharSequence> onPhoneChange() {
        return RxTextView.textChanges(binding.etPhone);
    }

    @Override
    public Observable<CharSequence> onBirthDayChange() {
        return RxTextView.textChanges(binding.etBirthDay);
    }

    @Override
    public Observable<String> onGenderChange() {
        // Maps the checked radio id to "M" or "F". Any other id, such as the one reported when
        // nothing is checked, becomes an empty string, and the filter then drops it. The stream
        // therefore emits only real choices.
        return RxRadioGroup.checkedChanges(binding.rgGender).switchMap(new Func1<Integer, Observable<String>>() {
            @Override
            public Observable<String> call(Integer id) {
                if (id == binding.rbMale.getId()) return Observable.just("M");
                else if (id == binding.rbFemale.getId()) return Observable.just("F");
                else return Observable.just("");
            }
        }).filter(new Func1<String, Boolean>() {
            @Override
            public Boolean call(String s) {
                return s.length() > 0;
            }
        });
    }

    @Override
    public Observable<CharSequence> onOccupationChange() {
        return RxTextView.textChanges(binding.etOccupation);
    }

    @Override
    public Observable<CharSequence> onCompanyChange() {
        return RxTextView.textChanges(binding.etCompany);
    }

    @Override
    public Observable<CharSequence> onPinChange() {
        return RxTextView.textChanges(binding.etPin);
    }

    @Override
    public Observable<Boolean> onAcceptCheckChanged() {
        return RxCompoundButton.checkedChanges(binding.cbAccept);
    }

    @Override
    public Observable<Void> onDetailClicked() {
        return RxView.clicks(binding.btnDetail);
    }

    @Override
    public Observable<Void> onBirthDayActionClicked() {
        // A tap on the birthday field or on the calendar button opens the same date picker.
        return Observable.merge(
                RxView.clicks(binding.etBirthDay),
                RxView.clicks(binding.ibCalendar)
        );
    }

    @Override
    public Observable<Void> onOccupationClicked() {
        return RxView.clicks(binding.etOccupation);
    }

    @Override
    public Observable<Void> onOccupationActionClicked() {
        return RxView.clicks(binding.ibOccupationAction);
    }

    @Override
    public Observable<Void> onPinInfoClicked() {
        return RxView.clicks(binding.ibPinInfo);
    }

    @Override
    public Observable<Void> onSubmitClicked() {
        return RxView.clicks(binding.btnSubmit);
    }

    @Override
    public void showDatePicker() {
        clearFocus();
        if (getContext() == null) return;
        // The picker expects a 0-based month, so the stored 6 opens on index 5, which is June. The
        // fragment is passed as the listener, so the chosen date arrives in onDateSet.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), this, year, month - 1, dayOfMonth);
        // Dates after the server's current time cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(TimeUtil.getServerTimeMilliSec());
        datePickerDialog.show();
    }

    /**
     * Acts only when some view in the activity has focus. It clears focus from the phone and
     * birthday fields and hides the soft keyboard using the focused view's window token, so the
     * keyboard does not cover pickers or dialogs.
     */
    private void clearFocus() {
        if (getActivity() != null) {
            final View view = getActivity().getCurrentFocus();
            if (view != null) {
                binding.etPhone.clearFocus();
                binding.etBirthDay.clearFocus();
                final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void showOccupationPicker() {
        clearFocus();
        final FragmentManager fm = getChildFragmentManager();
        // Dismisses any picker already shown under the same tag, so repeated taps leave a single
        // picker on screen.
        final Fragment fragment = fm.findFragmentByTag("OccupationPickerFragment");
        if (fragment != null) {
            final DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.dismiss();
        }

        OccupationPickerFragment.newInstance().show(fm, "OccupationPickerFragment");
    }

    @Override
    public void setOccupation(int id, CharSequence name) {
        clearFocus();
        occupationId = id;
        binding.etOccupation.setText(name);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        clearFocus();
        this.year = year;
        this.month = month + OFFSET_MONTH;
        this.dayOfMonth = dayOfMonth;

        final String day = String.format(Locale.getDefault(), "%02d", this.dayOfMonth);
        final String monthStr = String.format(Locale.getDefault(), "%02d", this.month);
        final String birthDay = String.format(Locale.getDefault(), "%s-%s-%d", day, monthStr, this.year);
        binding.etBirthDay.setText(birthDay, TextView.BufferType.EDITABLE);
    }

    @Override
    public void setSubmitButtonEnable(boolean isEnable) {
        binding.btnSubmit.setEnabled(isEnable);
    }

    @Override
    public void showDetail() {
        // Dismisses any detail dialog already shown under the same tag before showing a new one,
        // so the call on view creation and later button taps never stack dialogs.
        final FragmentManager fm = getChildFragmentManager();
        final Fragment fragment = fm.findFragmentByTag("ClubCardDetailDialog");
        if (fragment != null) {
            final DialogFragment dialogFragment = (DialogFragment) fragment;
            dialogFragment.dismiss();
        }

        ClubCardDetailDialogFragment.newInstance().show(fm, "ClubCardDetailDialog");
    }

    @Override
    public void showPinInfo() {
        // Does nothing unless the hosting activity implements ClubCardPurchaseView.
        if (getActivity() != null && getActivity() instanceof ClubCardPurchaseView) ((ClubCardPurchaseView) getActivity()).showPinInfo();
    }

    @Override
    public void showTerms() {
        if (getActivity() != null && getActivity() instanceof ClubCardPurchaseView) ((ClubCardPurchaseView) getActivity()).showTerms();
    }

    @Override
    public void submit() {
        if (getActivity() != null && getActivity() instanceof ClubCardPurchaseView) {
            final String day = String.format(Locale.getDefault(), "%02d", dayOfMonth);
            final String monthStr = String.format(Locale.getDefault(), "%02d", month);
            final String birthDay = String.format(Locale.getDefault(), "%d-%s-%s", year, monthStr, day);
            ((ClubCardPurchaseView) getActivity()).submitInfo(binding.etName.getText().toString().trim(),
                    binding.etSurName.getText().toString().trim(),
                    binding.etIdCard.getText().toString().trim(),
                    binding.etEmail.getText().toString().trim(),
                    binding.etPhone.getText().toString().trim(),
                    birthDay,
                    gender,
                    occupationId,
                    binding.etCompany.getText().toString().trim(),
                    binding.etPin.getText().toString().trim());
        }
    }

    @Override
    public void focusAgree() {
        // The presenter calls this on every change while the pin has 4 characters. Focus moves to
        // the accept checkbox only while the pin field still has it, so edits in other fields keep
        // their focus.
        if (binding.etPin.isFocused()) {
            clearFocus();
            binding.cbAccept.requestFocus();
        }
    }

    @Override
    public void setPreFillEmail(String email) {
        // Fills in the account email and locks the field. The text change also reaches the
        // presenter's email validation.
        binding.etEmail.setText(email);
        binding.etEmail.setEnabled(false);
    }

    @Override
    public boolean isEmailValid(String inputEmail) {
        // The whole string must match the email address pattern; a partial match is not enough.
        return PatternsCompat.EMAIL_ADDRESS.matcher(inputEmail).matches();
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {
        // Progress display is delegated to the activity when it implements SFBaseInterface.
        if (getActivity() != null && getActivity() instanceof SFBaseInterface) ((SFBaseInterface) getActivity()).setProgressVisibility(isVisible);
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage) {
        // Message dialogs pass only a positive listener, while showConfirmDialog below passes both
        // a positive and a negative listener.
        DialogUtil.show(getContext(), stringLanguage, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener onClickListener) {
        DialogUtil.show(getContext(), stringLanguage, 1, onClickListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage stringLanguage, DialogInterface.OnClickListener onPositiveClickListener, DialogInterface.OnClickListener onNegativeClickListener) {
        DialogUtil.show(getContext(), stringLanguage, 2, onPositiveClickListener, onNegativeClickListener);
    }

    @Override
    public Observable<Void> onTermsClicked() {
        // Returns the subject itself rather than a copy, so span taps flow straight into the
        // presenter's subscription.
        return termClickPublishSubject;
    }

    @Override
    public void setGender(String genderStr) {
        gender = genderStr;
    }
}
