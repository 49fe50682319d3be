/*
 * Status code and optional error text reported in a payment response.
 */
package com.aldano.sf.model.acupay

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("status")val status:Int,
    @SerializedName("error") val error:String?)
