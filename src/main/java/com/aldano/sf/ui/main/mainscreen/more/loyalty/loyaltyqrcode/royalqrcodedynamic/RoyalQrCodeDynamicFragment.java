/*
 * Displays the regenerating QR code. The ThirtyInch base class gets its presenter from
 * providePresenter and attaches this fragment as the presenter's view. The presenter then pushes
 * each new code string into setQrCode, which writes it into the data-bound layout.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.royalqrcodedynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentRoyalQrCodeDynamicBinding;

import net.grandcentrix.thirtyinch.TiFragment;

public class RoyalQrCodeDynamicFragment extends TiFragment<RoyalQrCodeDynamicPresenter, RoyalQrCodeDynamicView>
        implements RoyalQrCodeDynamicView {
    private FragmentRoyalQrCodeDynamicBinding binding;

    public static RoyalQrCodeDynamicFragment newInstance() {
        RoyalQrCodeDynamicFragment fragment = new RoyalQrCodeDynamicFragment();

        // The bundle stays empty; no arguments are read back anywhere in this fragment.
        Bundle arguments = new Bundle();

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_royal_qr_code_dynamic, container, false);

        return binding.getRoot();
    }

    @NonNull
    @Override
    public RoyalQrCodeDynamicPresenter providePresenter() {
        return new RoyalQrCodeDynamicPresenter();
    }

    @Override
    public void setQrCode(String code) {
        // binding is only set in onCreateView, so codes can be shown only after the view exists;
        // executePendingBindings then draws the new code at once.
        binding.setCode(code);
        binding.executePendingBindings();
    }
}
