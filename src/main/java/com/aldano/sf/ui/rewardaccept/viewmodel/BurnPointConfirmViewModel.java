/*
 * Holds the state of a reward redemption screen and runs its requests. It loads a promotion detail
 * from Firebase Realtime Database, fetches the card's point balance and promotion status from the
 * REST service, and submits a point burn, reporting outcomes to the View it was built with.
 * Between those calls it keeps the selected rights count as a string LiveData plus integer totals,
 * and setPlusPoint and setMinusPoint move that count within the rights limit, a hard cap and the
 * fetched balance.
 */
package com.aldano.sf.ui.rewardaccept.viewmodel;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonObject;
import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.service.api.ApiCallback;
import com.aldano.sf.service.api.ApiService;
import com.aldano.sf.ui.rewardaccept.interfaces.IBurnPointConfirm;
import com.aldano.sf.ui.rewardaccept.model.GetPointsModel;
import com.aldano.sf.ui.rewardaccept.model.RewardStatusModel;
import com.aldano.sf.ui.rewardaccept.model.UsePointsModel;
import com.aldano.sf.ui.rewardstatus.services.RewardStatusApi;

public class BurnPointConfirmViewModel extends ViewModel {

    /**
     * Screen callbacks, held for the view model's lifetime; the request and listener callbacks
     * report through it.
     */
    private IBurnPointConfirm.View act;
    /**
     * Starts at 0, so setPlusPoint rejects every step with onPointNotRight until setMaxRights is
     * called with a positive value.
     */
    private int maxRights = 0;
    /**
     * Cost of one right; totalAllPoints is the balance from apiGetPoints and totalBurnPoints the
     * cost of the rights selected so far.
     */
    int perPoints = 0;
    int totalAllPoints = 0;
    int totalBurnPoints = 0;

    private String mRef;
    private DatabaseReference mDatabaseReference;
    private ValueEventListener mListener;
    private String partnerCode = "";

    /**
     * Selected rights count as a decimal string, seeded with "0" in the constructor so the
     * Integer.parseInt calls in the stepping methods start from a number.
     */
    private MutableLiveData<String> currentRights = new MutableLiveData<>();

    /**
     * Package-private; screens get instances through BurnPointConfirmViewModelFactory, which
     * passes the View in.
     */
    BurnPointConfirmViewModel(IBurnPointConfirm.View act) {
        this.act = act;
        currentRights.setValue("0");
    }

    /**
     * Builds the JSON body from the arguments and posts it asynchronously. Success needs status
     * 200 and a coupon code in the body; a missing body or code, a non-200 status and a failed
     * call all end in showDialogError.
     */
    public void apiSubmit(String workStation,
                          String authenType,
                          String authenId,
                          String authenCode,
                          String channel,
                          String accesstoken,
                          String promotionCode,
                          String promotionQty,
                          String branchCode,
                          String userId,
                          String partnerCode,
                          String bank) {

        JsonObject params = new JsonObject();
        params.addProperty("workStation", workStation);
        params.addProperty("authenType", authenType);
        params.addProperty("authenId", authenId);
        params.addProperty("authenCode", authenCode);
        params.addProperty("channel", channel);
        params.addProperty("accesstoken", accesstoken);
        params.addProperty("promotionCode", promotionCode);
        params.addProperty("promotionQty", promotionQty);
        params.addProperty("branchCode", branchCode);
        params.addProperty("userId", userId);
        params.addProperty("partnerCode", partnerCode);
        // A null bank is sent as "BAY"; any other value, including an empty string, goes through
        // unchanged.
        params.addProperty("bank", bank == null ? "BAY" : bank);

        ApiService.Companion.initEndPoint().create(RewardStatusApi.class).usePoint(
                params
        ).enqueue(
                new ApiCallback<UsePointsModel>() {
                    @Override
                    public void success(UsePointsModel result) {
                        if (result.getStatusCode() == 200) {
                            if(result.getBody() != null && result.getBody().getCouponCode() != null){
                                act.usePointSuccess(result);
                            }
                            else{
                                act.showDialogError();
                            }

                        } else {
                            fail(String.valueOf(result.getStatusCode()),"");
                        }
                    }

                    @Override
                    public void fail(String code, String message) {
                        act.showDialogError();
                    }
                }
        );
    }

    /**
     * On status 200 the model goes to the view first and only then are the balance and card number
     * stored, so code in getPointSuccess still sees the previous totalAllPoints and partnerCode.
     */
    public void apiGetPoints(String cardNo, String cardType, String cardDigit, String channel) {
        ApiService.Companion.initEndPoint().create(RewardStatusApi.class).getPoint(
                cardNo,
                cardType,
                cardDigit,
                channel
        ).enqueue(
                new ApiCallback<GetPointsModel>() {
                    @Override
                    public void success(GetPointsModel result) {
                        if (result.getStatusCode() == 200) {
                            act.getPointSuccess(result);
                            setTotalAllPoints((int) result.getBody().getPointBalance());
                            partnerCode = result.getBody().getCardNumber();
                        } else {
                            fail(
                                    "",
                                    result.getError() == null ? "" : result.getError()
                            );
                        }
                    }

                    @Override
                    public void fail(String code, String message) {
                        act.showDialogError();
                    }
                }
        );
    }

    /**
     * Loads the promotion status; unlike the other requests, a failure or non-200 status only
     * writes a log entry tagged "code" plus the code, and the view gets no callback.
     */
    public void apiGetStatusReward(String userId,
                                   String cardNo,
                                   String cardType,
                                   String cardDigit,
                                   String channel,
                                   String promotionId,
                                   String channelCode) {
        ApiService.Companion.initEndPoint().create(RewardStatusApi.class).getPromotionDetail(
                userId,
                cardNo,
                cardType,
                cardDigit,
                channel,
                promotionId,
                channelCode
        ).enqueue(
                new ApiCallback<RewardStatusModel>() {
                    @Override
                    public void success(RewardStatusModel result) {
                        if (result.getStatusCode() == 200) {
                            act.getPromotionDetailSuccess(result);
                        } else {
                            fail(
                                    "",
                                    result.getError() == null ? "" : result.getError()
                            );
                        }
                    }

                    @Override
                    public void fail(String code, String message) {
                        Log.e("code" + code, message);
                    }
                }
        );
    }

    /**
     * Reads the detail under api/1_0/partner_promo_detail/<id> with a persistent value listener,
     * so setData runs again each time that node changes until onCleared detaches it.
     */
    public void firebaseDataDetail(String id) {

        final SeatPromotionDetail[] tmpData = new SeatPromotionDetail[1];

        String ref = "api/1_0/partner_promo_detail/" + id;
        mRef = ref;
        mDatabaseReference = FirebaseDatabase.getInstance()
                .getReference(ref);

        ValueEventListener eventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // For an absent node neither setData nor hideLoading runs; an existing node that
                // maps to null skips setData but still calls hideLoading.
                if (dataSnapshot.exists()) {
                    tmpData[0] = dataSnapshot.getValue(SeatPromotionDetail.class);
                    if (tmpData[0] != null) {
                        act.setData(tmpData[0]);
                    }
                    act.hideLoading();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                act.hideLoading();
            }
        };
        mListener = eventListener;
        mDatabaseReference.addValueEventListener(eventListener);
    }

    /**
     * Checks the cap, then maxRights, then the balance. Example: perPoints 500, maxRights 3,
     * balance 1200, count 1: next is 2, cost 1000 fits, so totalBurnPoints becomes 1000 and the
     * count 2; the next press costs 1500 and calls onPointNotEnough.
     */
    public void setPlusPoint() {
        int tmpRight = Integer.parseInt(currentRights.getValue());

        // Reaching 8 returns silently, so the count stays at 7 or below whatever maxRights is.
        if (tmpRight + 1 >= 8) {
            return;
        }
        if (tmpRight + 1 > getMaxRights()) {
            act.onPointNotRight();
            return;
        }
        int tmpTotalBurn = getPerPoints() * (tmpRight + 1);
        if (tmpTotalBurn <= getTotalAllPoints()) {
            setTotalBurnPoints(tmpTotalBurn);
            // postValue applies on the main thread later, so getValue returns the old count until
            // that task runs.
            currentRights.postValue(String.valueOf(tmpRight + 1));
            act.setBurnPoints(tmpTotalBurn);
        } else {
            act.onPointNotEnough();
        }
    }

    /**
     * Subtracts perPoints from the stored burn total rather than recomputing it from the count,
     * and does nothing at count 0. Example: total 1000, perPoints 500, count 2 gives total 500 and
     * count 1.
     */
    public void setMinusPoint() {
        int tmpRight = Integer.parseInt(currentRights.getValue());
        if (tmpRight - 1 < 0) {
            return;
        }
        int tmpTotalBurn = getTotalBurnPoints() - getPerPoints();
        if (tmpTotalBurn >= 0) {
            setTotalBurnPoints(tmpTotalBurn);
            currentRights.postValue(String.valueOf(tmpRight - 1));
            act.setBurnPoints(tmpTotalBurn);
        }
    }

    /**
     * Resets only the shown burn points and the LiveData count; the integer fields keep their
     * values.
     */
    public void resetPointsAndRight() {
        act.setBurnPoints(0);
        currentRights.postValue(String.valueOf(0));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // The listener and the reference are both set in firebaseDataDetail, so this runs only
        // after that method was called.
        if (mListener != null) {
            mDatabaseReference.removeEventListener(mListener);
        }
    }

    public int getMaxRights() {
        return maxRights;
    }

    public void setMaxRights(int maxRights) {
        this.maxRights = maxRights;
    }

    public int getPerPoints() {
        return perPoints;
    }

    public void setPerPoints(int perPoints) {
        this.perPoints = perPoints;
    }

    public int getTotalAllPoints() {
        return totalAllPoints;
    }

    public void setTotalAllPoints(int totalAllPoints) {
        this.totalAllPoints = totalAllPoints;
    }

    public int getTotalBurnPoints() {
        return totalBurnPoints;
    }

    public void setTotalBurnPoints(int totalBurnPoints) {
        this.totalBurnPoints = totalBurnPoints;
    }

    public LiveData<String> observeCurrentRights() {
        return currentRights;
    }

    public String getPartnerCode() {
        return partnerCode;
    }
}
