/*
 * Gson response body for a coupon-use call, mapping the Result and Description JSON fields.
 */
package com.aldano.sf.ui.mainflow.selectpayment.viewmodel;

import com.google.gson.annotations.SerializedName;

public class UseCouponModel {
    @SerializedName("Result")
    String result = "";
    @SerializedName("Description")
    String description = "";
}
