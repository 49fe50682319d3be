package com.aldano.sf.ui.mainflow.selectseat.interfaces;

import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.service.api.ApiCallback;
import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointPromotionModel;
import com.aldano.sf.ui.rewardstatus.model.ListVoucherModel;

import java.util.List;

/**
 * Interface for Promotion component.
 */

public interface IPromotion {
    /**
     * Get current firebase user uid
     *
     * @return firebase user uid
     */
    String GetFirebaseUser();

    /**
     * Get promotion Burnpoint list
     *
     * @param firebaseUID firebase user uid
     * @param cinemaCode cinema code
     * @param language language
     * @param callback callback to hold response
     */
    void GetPromotionBurnpointList(String firebaseUID, String cinemaCode, String language, ApiCallback<ListVoucherModel> callback);

    /**
     * Process response for getPromotionBurnpointList()
     *
     * @param response response from server
     * @return list of BurnpointPromotionModel that is active and type Burnpoint
     */
    List<BurnpointPromotionModel> ProcessResponseGetPromotionBurnpointList(ListVoucherModel response);

    /**
     * Apply promotion code
     *
     * @param showSessionID show session id
     * @param promoCode promo code
     * @param burnpointPromotionModel the promotion model
     * @param callback callback for updating data
     */
    void ApplyPromotion(String showSessionID, String promoCode, BurnpointPromotionModel burnpointPromotionModel, ISeatingCallback callback);

    /**
     * Sort burnpoint list according to expiration time.
     *
     * @param mBurnpointList original burnpoint list
     * @return sorted burnpoint list
     */
    List<SeatDiscountItemModel> SortBurnpointList(List<SeatDiscountItemModel> mBurnpointList);

    /**
     * Sort burnpoint promotion list according to expiration time.
     *
     * @param mBurnpointPromotionList burnpoint promotion list
     * @return sorted burnpoint promotion list
     */
    List<BurnpointPromotionModel> SortBurnpointPromotionModelList(List<BurnpointPromotionModel> mBurnpointPromotionList);
}
