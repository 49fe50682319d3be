/*
 * Redeems a list of coupon codes for the signed-in user by posting one JSON request per code
 * through the reward-status API. Each outcome is passed straight to the view callback. The user id
 * is read once at construction and reused for every request. Because each code gets its own
 * request and callback, a view redeeming three codes receives three separate success or failure
 * calls.
 */
package com.aldano.sf.ui.mainflow.selectpayment.viewmodel;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.aldano.sf.service.api.ApiCallback;
import com.aldano.sf.service.api.ApiService;
import com.aldano.sf.ui.rewardstatus.services.RewardStatusApi;
import com.aldano.sf.util.SfAuth;

import java.util.List;

import retrofit2.Call;

public class SelectPaymentViewModel extends ViewModel {

    private ISelectPayment.View act;
    private String uId = "";

    SelectPaymentViewModel(ISelectPayment.View act){
        this.act = act;
        // If the auth lookup throws, the helper returns an empty string, and every later request
        // carries that value as userId.
        uId = getUserIDFirebaseAuthen();
    }

    public void updateVoucher(List<String> couponCodes, String authenType, String authenId, String authenCode) {
        // An empty list sends no request, so the view gets no callback at all.
        if (couponCodes.size() > 0) {
            for (int i = 0; i < couponCodes.size(); i++) {
                // enqueue returns at once, so all requests are in flight together and their
                // callbacks can arrive in any order.
                apiUpdateVoucher(uId, couponCodes.get(i), authenType, authenId, authenCode);
            }
        }
    }

    private void apiUpdateVoucher(String userId,
                                  String couponCode,
                                  String authenType,
                                  String authenId,
                                  String authenCode) {

        JsonObject obj = new JsonObject();
        obj.addProperty("userId", userId);
        obj.addProperty("couponCode", couponCode);
        obj.addProperty("authenType", authenType);
        obj.addProperty("authenId", authenId);
        obj.addProperty("authenCode", authenCode);

        // A new Retrofit service is created for every coupon rather than reused across the loop.
        RewardStatusApi serviceSession = ApiService.Companion.initEndPoint().create(RewardStatusApi.class);
        Call<UseCouponModel> call = serviceSession.useCoupon(obj);

        // Each callback goes straight to the view held in act, with no retry and no aggregation
        // across codes.
        call.enqueue(new ApiCallback<UseCouponModel>() {
            @Override
            public void success(UseCouponModel result) {
                Log.d("UseCouponModel_s", new Gson().toJson(result));
                act.paymentSuccess();
            }

            @Override
            public void fail(String code, String description) {
                Log.d("UseCouponModel_f" + code, description);
                act.paymentFail(code, description);
            }
        });
    }

    /**
     * Any exception from SfAuth is swallowed, so construction of the view model cannot fail on the
     * user lookup.
     */
    private String getUserIDFirebaseAuthen() {
        String uid = "";
        try {
            uid = SfAuth.currentUserUid(FacebookSdk.getApplicationContext());
        } catch (Exception e){
        }
        return uid;
    }
}
