package com.aldano.sf.ui.mainflow.selectseat.interfaces;

import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;

import java.util.List;

/**
 * Interface for returning response to Seating component
 */

public interface ISeatingCallback {
    /**
     * Return response
     *
     * @param promoListSessionId promo list session id
     * @param partnerCode partner code
     * @param areas list of areas
     * @param items list of items
     */
    void ReturnItem(String promoListSessionId, String partnerCode, List<SeatAreaModel> areas, List<SeatDiscountItemModel> items);

    /**
     * Show permission denied
     */
    void showPermissionDenied();
}
