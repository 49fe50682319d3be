/*
 * Builds the card-link entry form with ID-card, card-number and PIN fields, an acceptance checkbox
 * whose label holds a tappable terms phrase, a PIN-info button and a submit button. The fragment
 * only exposes widget events as Observables and applies the state its presenter computes; the
 * validation rules are in the presenter. Actions that leave the form, such as PIN info, terms,
 * submit and progress, are forwarded to the host activity when it implements ClubCardLinkView, and
 * do nothing otherwise. Taps on the terms phrase come from a span rather than a widget, so they
 * are relayed through a PublishSubject.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkinfo;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxCompoundButton;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentClubCardLinkInfoBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.main.mainscreen.more.clubcardlink.ClubCardLinkView;
import com.aldano.sf.util.DialogUtil;
import com.aldano.sf.util.LanguageUtil;

import net.grandcentrix.thirtyinch.TiFragment;

import rx.Observable;
import rx.subjects.PublishSubject;

public class ClubCardLinkInfoFragment extends TiFragment<ClubCardLinkInfoPresenter, ClubCardLinkInfoView> implements ClubCardLinkInfoView {

    private FragmentClubCardLinkInfoBinding binding;

    /**
     * Fed with one null item per tap on the terms phrase. A PublishSubject does not replay, so
     * only subscribers already present at the tap receive it.
     */
    private PublishSubject<Void> termClickPublishSubject = PublishSubject.create();

    public ClubCardLinkInfoFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is left empty because this fragment reads no arguments.
     */
    public static ClubCardLinkInfoFragment newInstance() {
        ClubCardLinkInfoFragment fragment = new ClubCardLinkInfoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is not attached to the container here, because the fragment manager adds the
        // returned root itself. Every accessor below dereferences binding, so they must not run
        // before this point.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_club_card_link_info, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ResourcesCompat.getFont needs a non-null context. When the fragment is detached, the
        // checkbox keeps its default typeface.
        if (getContext() != null) {
            binding.cbAccept.setTypeface(ResourcesCompat.getFont(getContext(), R.font.med));
        }

        // Each hint is picked from a string array by LanguageUtil instead of coming from a single
        // string resource.
        binding.etIdCard.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.id_card)));
        binding.etCardNumber.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.card_number)));
        binding.etPin.setHint(LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.pin)));

        // This must run after inflation because it writes the checkbox text and movement method.
        setUpCheckBox();
    }

    @NonNull
    @Override
    public ClubCardLinkInfoPresenter providePresenter() {
        return new ClubCardLinkInfoPresenter();
    }

    @Override
    public Observable<CharSequence> onIdCardChanged() {
        // Each call builds a new stream. RxTextView.textChanges emits the field's current text at
        // once on subscribe, so the presenter's combineLatest gets a first value before any
        // typing.
        return RxTextView.textChanges(binding.etIdCard);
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
    public Observable<Boolean> onAcceptCheckChanged() {
        // checkedChanges also emits the current checked state on subscribe, which lets the submit
        // button state be computed as soon as the view attaches.
        return RxCompoundButton.checkedChanges(binding.cbAccept);
    }

    @Override
    public void setSubmitButtonEnable(boolean isEnable) {
        binding.btnSubmit.setEnabled(isEnable);
    }

    @Override
    public Observable<Void> onPinInfoClicked() {
        return RxView.clicks(binding.ibPinInfo);
    }

    @Override
    public void showPinInfo() {
        // If the fragment is detached or hosted by another kind of activity, the tap is ignored.
        if (getActivity() != null && getActivity() instanceof ClubCardLinkView) {
            ((ClubCardLinkView) getActivity()).showPinInfo();
        }
    }

    @Override
    public Observable<Void> onSubmitClicked() {
        return RxView.clicks(binding.btnSubmit);
    }

    @Override
    public String getIdCard() {
        // The text is trimmed, so "  12 " is returned as "12", which matches the trimmed lengths
        // the presenter checks.
        return binding.etIdCard.getText().toString().trim();
    }

    @Override
    public String getCardNumber() {
        return binding.etCardNumber.getText().toString().trim();
    }

    @Override
    public String getPin() {
        return binding.etPin.getText().toString().trim();
    }

    @Override
    public void showTerms() {
        if (getActivity() != null && getActivity() instanceof ClubCardLinkView) {
            ((ClubCardLinkView) getActivity()).showTerms();
        }
    }

    @Override
    public void submit() {
        // The fields are read directly with the same trimming as the getters and passed in the
        // order ID card, card number, PIN.
        if (getActivity() != null && getActivity() instanceof ClubCardLinkView) {
            ((ClubCardLinkView) getActivity()).submitInfo(
                    binding.etIdCard.getText().toString().trim(),
                    binding.etCardNumber.getText().toString().trim(),
                    binding.etPin.getText().toString().trim());
        }
    }

    @Override
    public void setProgressVisibility(boolean isVisible) {
        if (getActivity() != null && getActivity() instanceof ClubCardLinkView) {
            ((ClubCardLinkView) getActivity()).setProgressVisibility(isVisible);
        }
    }

    @Override
    public void focusPin() {
        // Focus moves only if the card-number field has focus. The presenter calls this on every
        // emission while the number has 16 characters, so without this guard, later edits to the
        // ID card would keep jumping to the PIN field.
        if (binding.etCardNumber.isFocused()) {
            binding.etPin.requestFocus();
        }
    }

    @Override
    public void focusAgree() {
        // This uses the same guard as focusPin. The checkbox gets focus only when the PIN field is
        // the one being edited.
        if (binding.etPin.isFocused()) {
            binding.cbAccept.requestFocus();
        }
    }

    @Override
    public Observable<Void> onTermsClicked() {
        return termClickPublishSubject;
    }

    @Override
    public void showMessageDialog(StringLanguage message) {
        DialogUtil.show(getContext(), message, 1, null, null);
    }

    @Override
    public void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener onClickListener) {
        DialogUtil.show(getContext(), message, 1, onClickListener, null);
    }

    @Override
    public void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        DialogUtil.show(getContext(), message, 2, yesListener, noListener);
    }

    private void setUpCheckBox() {
        // Turns the terms phrase into a link that reports through termClickPublishSubject instead
        // of toggling the checkbox.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Cancels the pending click on the checkbox itself, so tapping the link does not
                // also change the acceptance state.
                widget.cancelPendingInputEvents();
                termClickPublishSubject.onNext(null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link colouring from the superclass but removes the underline.
                ds.setUnderlineText(false);
            }
        };

        final String format = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.accept_and_agree_card_link));
        final String link = LanguageUtil.getStringLanguage(getContext(), getResources().getStringArray(R.array.terms_condition));
        SpannableString spannableString = new SpannableString(link);
        spannableString.setSpan(clickableSpan, 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        CharSequence text = TextUtils.expandTemplate(format, spannableString);
        binding.cbAccept.setText(text);
        // Without LinkMovementMethod, the ClickableSpan is drawn but never receives touches, so
        // every tap would toggle the checkbox.
        binding.cbAccept.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
