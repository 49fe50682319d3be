package com.aldano.sf.ui.mainflow.selectseat.interfaces;

import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.ui.rewardstatus.model.ListVoucherModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Interface for Select Seat module
 */
public interface ISelectSeat {

    /**
     * Contract for the select-seat screen that shows vouchers, split into the view side and the
     * call that loads the voucher list.
     */
    interface View {
        //Get List voucher fail
        void getListVoucherFail();

        //Set list voucher to adapter
        void setDataVoucherSuccess(ArrayList<ListVoucherModel.Body.Data.PartnerCode> promotionList, HashMap<String, SeatDiscountItemModel> allPrivilegeList);

        //Initial RecyclerView
        void initRecyclerView();

        //Prepare data for create voucher type
        void setDataPrepareVoucher(String promotionCode, String voucherDetail, List<SeatAreaModel> mAreaBurnpointList, SeatDiscountItemModel newBurnpointItem);
    }

    /**
     * Data side of the select-seat module; the result of getListVoucher is reported back through
     * the View callbacks.
     */
    interface Api {
        //Call api getListVoucher
        void getListVoucher();
    }
}
