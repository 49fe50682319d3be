package com.aldano.sf.model;

import com.aldano.sf.ui.rewardstatus.model.ListVoucherModel;

import java.util.ArrayList;

public class DiscountVoucherItem extends BaseDiscountItem {

    /**
     * Not set by the shown constructor, so it stays null here.
     */
    private ArrayList<ListVoucherModel.Body.Data.PartnerCode> mContents;

    // The argument is ignored; the item type is always voucher.
    public DiscountVoucherItem(int type) {
        super(DiscountType.TYPE_VOUCHER);
    }
}
