/*
 * Shows one language-resolved text and a close button. The presenter feeds the text through
 * setClubCardInfo and listens to onCloseClicked to call close. Every view call uses the binding,
 * so the presenter may only call in after onCreateView has inflated the layout.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardpurchase.clubcardpurchaseinfo.clubcarddetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding.view.RxView;
import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentClubCardDetailDialogBinding;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.util.LanguageUtil;

import net.grandcentrix.thirtyinch.TiDialogFragment;

import rx.Observable;

/**
 * Dialog with the e-card details text (settings mc_ecard_info), shown over the purchase form.
 */
public class ClubCardDetailDialogFragment extends TiDialogFragment<ClubCardDetailDialogPresenter, ClubCardDetailDialogView>
        implements ClubCardDetailDialogView {

    private FragmentClubCardDetailDialogBinding binding;

    /**
     * No arguments are needed; the empty Bundle only makes getArguments return a non-null value.
     */
    public static ClubCardDetailDialogFragment newInstance() {
        ClubCardDetailDialogFragment fragment = new ClubCardDetailDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @NonNull
    @Override
    public ClubCardDetailDialogPresenter providePresenter() {
        return new ClubCardDetailDialogPresenter();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentClubCardDetailDialogBinding.inflate(inflater, container, false);
        LanguageUtil.setTextLanguageResource(binding.btnClose, R.array.close);
        return binding.getRoot();
    }

    @Override
    public void setClubCardInfo(StringLanguage clubCardInfo) {
        // getStringLanguage picks the variant of the text that matches the current app language.
        binding.tvDetail.setText(LanguageUtil.getStringLanguage(getContext(), clubCardInfo));
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public Observable<Void> onCloseClicked() {
        // binding.btnClose is read when this method is called, so the call must come after
        // onCreateView.
        return RxView.clicks(binding.btnClose);
    }
}
