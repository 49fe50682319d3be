/*
 * Declares the Retrofit endpoints for vouchers, coupons, promotion details and reward points. Each
 * method returns an unexecuted Call that the caller must execute or enqueue. GET methods send
 * their arguments as path or query parameters, and POST methods send a prebuilt Gson JsonObject as
 * the request body.
 */
package com.aldano.sf.ui.rewardstatus.services

import com.google.gson.JsonObject
import com.aldano.sf.ui.mainflow.selectpayment.viewmodel.UseCouponModel
import com.aldano.sf.ui.rewardaccept.model.GetPointsModel
import com.aldano.sf.ui.rewardaccept.model.RewardStatusModel
import com.aldano.sf.ui.rewardaccept.model.UsePointsModel
import com.aldano.sf.ui.rewardstatus.model.ListVoucherModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RewardStatusApi{
    /**
     * The userId argument is substituted into the {userId} path segment, and the three authen
     * values are appended as query parameters.
     */
    @GET("api/coupon-code/{userId}")
    fun getListVoucher(
        @Path("userId") userId: String,
        @Query("authenType") authenType: String,
        @Query("authenId") authenId: String,
        @Query("authenCode") authenCode: String): Call<ListVoucherModel>

    /**
     * The JsonObject is serialized through the Retrofit instance's converter, so its fields must
     * already match what the endpoint expects.
     */
    @POST("api/coupon-code/useCoupon")
    fun useCoupon(@Body jsonObject: JsonObject): Call<UseCouponModel>

    /**
     * All seven arguments are sent as query parameters in declaration order.
     */
    @GET("api/promotions/detail")
    fun getPromotionDetail(
        @Query("branchCode") branchCode: String,
        @Query("workStation") workStation: String,
        @Query("authenType") authenType: String,
        @Query("authenId") authenId: String,
        @Query("authenCode") authenCode: String,
        @Query("channel") channel : String,
        @Query("promotionCode") promotionCode: String): Call<RewardStatusModel>

    @POST("api/redeems/usepoints")
    fun usePoint(@Body jsonObject: JsonObject): Call<UsePointsModel>


    /**
     * The access token travels as the "accesstoken" query parameter, not as a header.
     */
    @GET("api/redeems/getpoints")
    fun getPoint(
       @Query("authenType") authenType: String,
       @Query("authenId") authenId: String,
       @Query("authenCode") authenCode: String,
       @Query("accesstoken") accesstoken: String): Call<GetPointsModel>

}
