/*
 * Declares the contract for a reward status screen. View receives the promotion detail from the
 * service and from Firebase and handles setup and loading, while Api lists the two loading steps.
 */
package com.aldano.sf.ui.rewardstatus.interfaces;

import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.ui.rewardaccept.model.RewardStatusModel;

public interface IRewardStatus {

    interface View{
        void initView();
        void getData();
        void getPromotionDetailSuccess(RewardStatusModel from);
        void getPromotionDetailFail();
        void setData(SeatPromotionDetail tmpData);
        void setUpForTranslucentWindows(boolean b);
        void checkMultiWindowMode();
        void hideLoading();
    }

    interface Api{
        void getPromotionDetail();
        void getDataFromFirebase();
    }

}
