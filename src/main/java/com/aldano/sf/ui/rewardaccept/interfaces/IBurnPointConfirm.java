/*
 * Declares the contracts between a point-burning confirmation screen and its view model. View
 * holds the callbacks that view model drives for loading, the rights count, burn totals and the
 * results of the promotion, balance and point-use requests. Api lists the fetch and submit steps
 * the screen performs.
 */
package com.aldano.sf.ui.rewardaccept.interfaces;

import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.ui.rewardaccept.model.GetPointsModel;
import com.aldano.sf.ui.rewardaccept.model.RewardStatusModel;
import com.aldano.sf.ui.rewardaccept.model.UsePointsModel;

public interface IBurnPointConfirm {

    /**
     * BurnPointConfirmViewModel calls setData, hideLoading, setBurnPoints, onPointNotRight,
     * onPointNotEnough and the success and error methods here from its request and Firebase
     * callbacks.
     */
    interface View {
        void initView();

        void initObserve();

        void getData();

        void getPromotionDetail();

        void setUpForTranslucentWindows(boolean ori);

        void checkMultiWindowMode();

        void onClickSubmit();

        void showDialogError();

        void showLoading();

        void hideLoading();

        void onPointNotRight();

        void onPointNotEnough();

        void setBurnPoints(int i);

        void onPointNotMaxRight(boolean isPlus);

        void onPlusPoints();

        void onMinusPoints();

        void setData(SeatPromotionDetail tmpData);

        void getPromotionDetailSuccess(RewardStatusModel rewardStatusModel);

        void getPromotionDetailFail();

        void getPointSuccess(GetPointsModel getPointsModel);

        void getPointFail();

        void buttonDisable();

        void buttonEnable();

        void usePointSuccess(UsePointsModel usePointsModel);

        void usePointFail();
    }

    interface Api {
        void getDataFromFirebase();

        void getPoint();

        void usePoint();
    }

    interface Navigation{
    }

}
