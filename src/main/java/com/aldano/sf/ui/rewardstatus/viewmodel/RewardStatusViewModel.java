/*
 * Loads a promotion's data through two separate asynchronous paths that report to the same view.
 * apiGetStatusReward sends the status request and calls getPromotionDetailSuccess only for a body
 * whose status code is 200; anything else goes to getPromotionDetailFail. firebaseDataDetail
 * listens on the promotion's database node, passes each parsed detail to setData and hides the
 * loading view on every reply or cancellation. onCleared detaches that listener, and the user id
 * is set either by firebaseDataAuthen or by setUid.
 */
package com.aldano.sf.ui.rewardstatus.viewmodel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.aldano.sf.model.SeatPromotionDetail;
import com.aldano.sf.service.api.ApiCallback;
import com.aldano.sf.service.api.ApiService;
import com.aldano.sf.ui.rewardaccept.model.RewardStatusModel;
import com.aldano.sf.ui.rewardstatus.interfaces.IRewardStatus;
import com.aldano.sf.ui.rewardstatus.services.RewardStatusApi;
import com.aldano.sf.util.SfAuth;

/**
 * Loads a bank burn-point promotion for the reward status screen: its status from the rewards API
 * and its detail from the database, and keeps the signed-in user's id.
 */
public class RewardStatusViewModel extends ViewModel {

    /**
     * The view that both callbacks report to; it is held for the view model's whole life.
     */
    private IRewardStatus.View act;
    /**
     * Starts as an empty string, so it is never null even before firebaseDataAuthen or setUid
     * runs.
     */
    private String uId = "";

    /**
     * Kept together with mListener so that onCleared can detach the same listener from the same
     * reference.
     */
    private DatabaseReference mDatabaseReference;
    private ValueEventListener mListener;

    /**
     * Package-private, so only code in this package can construct it with its view.
     */
    RewardStatusViewModel(IRewardStatus.View act) {
        this.act = act;
    }

    /**
     * Reads the signed-in user's id; with no user it stays empty until setUid.
     */
    public void firebaseDataAuthen(Context context) {
        try {
            uId = SfAuth.currentUserUid(context);
        } catch (Exception e) {
            // Any exception while reading the id, not only a missing user, resets the id to empty
            // instead of reaching the caller.
            uId = "";
        }
    }

    public void apiGetStatusReward(String branchCode,
                                   String workStation,
                                   String authenType,
                                   String authenId,
                                   String authenCode,
                                   String channel,
                                   String promotionCode) {
        // Builds the API from ApiService's endpoint and passes the seven arguments in the order
        // getPromotionDetail declares them; enqueue runs the call asynchronously, so results
        // arrive later through the callback.
        ApiService.Companion.initEndPoint().create(RewardStatusApi.class).getPromotionDetail(
                branchCode,
                workStation,
                authenType,
                authenId,
                authenCode,
                channel,
                promotionCode
        ).enqueue(
                new ApiCallback<RewardStatusModel>() {
                    @Override
                    public void success(RewardStatusModel result) {
                        // A reply that arrives but carries a status code other than 200 takes the
                        // same failure path as a transport failure, so the view gets one failure
                        // callback for both cases.
                        if (result.getStatusCode() == 200) {
                            act.getPromotionDetailSuccess(result);
                        } else {
                            // A null error becomes an empty message; for example, a body with
                            // status 500 and no error calls fail("", "").
                            fail("", result.getError() == null ? "" : result.getError());
                        }
                    }

                    @Override
                    public void fail(String code, String message) {
                        // The tag is "code" followed by the code; a non-200 body passes an empty
                        // code, so its tag is just "code".
                        Log.e("code" + code, message);
                        // The view is told only that the call failed, not the code or the message.
                        act.getPromotionDetailFail();
                    }
                }
        );
    }

    public void firebaseDataDetail(String id) {
        // The path ends in the promotion id; for example, id "PB" reads
        // api/1_0/partner_promo_detail/PB.
        mDatabaseReference = FirebaseDatabase.getInstance().getReference("api/1_0/partner_promo_detail/" + id);
        mListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A missing node, or a value that parses to null, skips setData, but the loading
                // view is still hidden below.
                if (dataSnapshot.exists()) {
                    SeatPromotionDetail detail = dataSnapshot.getValue(SeatPromotionDetail.class);
                    if (detail != null) {
                        act.setData(detail);
                    }
                }
                act.hideLoading();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled read also hides the loading view, so it does not stay on screen
                // after a refused or failed read.
                act.hideLoading();
            }
        };
        // A value listener fires once for the current value and again on each later change, until
        // onCleared removes it.
        mDatabaseReference.addValueEventListener(mListener);
    }

    public void setUid(String uid) {
        // Replaces whatever firebaseDataAuthen read, including an empty id.
        uId = uid;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // mListener is null when firebaseDataDetail never ran; once it has run, mDatabaseReference
        // has been set in the same call.
        if (mListener != null) {
            mDatabaseReference.removeEventListener(mListener);
        }
    }
}
