/*
 * Shows the member's club card number through data binding and a clock line of server time, both
 * driven by RoyalQrCodeStaticPresenter through the RoyalQrCodeStaticView methods. The presenter
 * sets the code whenever the stored card number changes and calls updateTime once a second. The
 * binding is created in onCreateView and must exist before the presenter calls either view method.
 */
package com.aldano.sf.ui.main.mainscreen.more.loyalty.loyaltyqrcode.royalqrcodestatic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.aldano.sf.R;
import com.aldano.sf.databinding.FragmentRoyalQrCodeStaticBinding;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.TimeUtil;

import java.util.Date;

import net.grandcentrix.thirtyinch.TiFragment;

public class RoyalQrCodeStaticFragment extends TiFragment<RoyalQrCodeStaticPresenter, RoyalQrCodeStaticView> implements RoyalQrCodeStaticView {

    private FragmentRoyalQrCodeStaticBinding binding;

    /**
     * The arguments bundle is empty, so every instance is the same; onCreate reads nothing from
     * it.
     */
    public static RoyalQrCodeStaticFragment newInstance() {
        RoyalQrCodeStaticFragment fragment = new RoyalQrCodeStaticFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_royal_qr_code_static, container, false);
        return binding.getRoot();
    }

    @Override
    public RoyalQrCodeStaticPresenter providePresenter() {
        return new RoyalQrCodeStaticPresenter();
    }

    @Override
    public void setQrCode(String code) {
        binding.setCode(code);
        // Applies the new code at once instead of on the next frame.
        binding.executePendingBindings();
    }

    @Override
    public void updateTime() {
        // Uses server-adjusted time rather than the device clock, so the shown time does not
        // follow a changed phone clock.
        Date date = new Date(TimeUtil.getServerTimeMilliSec());
        binding.tvDateTime.setText(LanguageUtil.getDateMonthYearTimeDisplayFormat(getContext()).format(date));
    }
}
