/*
 * Declares the callbacks a voucher list sends its host: count set, voucher added or removed by
 * code or seat, all removed, price update and limit reached.
 */
package com.aldano.sf.ui.mainflow.selectseat.interfaces;

import android.view.View;

/**
 * Interface for Voucher adapter
 */
public interface OnVoucherItemClickListener {
    void initNumberVoucher(int voucherAmount);
    void onAddVoucher(String mVoucherCode);
    void onRemoveVoucher(String mVoucherCode);
    void onPromotionRemoveClick(View view);
    void onRemoveVoucherBySeat(String seatID) ;
    void onRemoveAll();
    void updatePrice();
    void onMaxVoucher();
}
