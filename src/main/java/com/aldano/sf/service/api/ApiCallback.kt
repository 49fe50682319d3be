/*
 * Adapts Retrofit's Callback into a success/fail pair. A successful HTTP 200 response with a body
 * goes to success. Every other response, a null response and any failure go to fail, with the code
 * and message given as strings.
 */
package com.aldano.sf.service.api

import kotlin.text.contains
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ApiCallback
 * 回覆非馬上回傳的資料
 */
abstract class ApiCallback<T> : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>?) {
        if (response != null) {
            if (response.isSuccessful && response.body() != null) {
                // A successful response with another 2xx code, such as 204, still goes to fail.
                if (response.code() == 200) {
                    success(response.body()!!)
                } else {
                    fail(response.code().toString(), response.message())
                }
            } else {
                fail(response.code().toString(), response.message())
            }
        } else {
            fail("null", "null")
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable?) {
        if (t != null) {
            // A host-resolution failure is reported as code "500". Other throwables use their hash
            // code as the code.
            if (t.message != null && t.message!!.contains("Unable to resolve host")) {
                fail("500", "Internet problem")
            } else {
                fail(t.hashCode().toString(), t.message ?: "")
            }
        } else {
            fail("", "null")
        }
    }

    abstract fun success(data: T & Any)
    abstract fun fail(code: String, message: String)

}
