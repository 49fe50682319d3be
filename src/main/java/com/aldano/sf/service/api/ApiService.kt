package com.aldano.sf.service.api

import android.os.Handler
import android.os.Looper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the rewards API (coupons, promotion detail, bank points; see RewardStatusApi). Its
 * base URL is the system property sf.rewards.url, ending in "/"; there is no built-in address, so a
 * run sets it to the server it uses. Callbacks run on the main thread, where the screens take them.
 */
class ApiService {
    companion object {
        const val BASE_URL_PROPERTY = "sf.rewards.url"

        /**
         * Fails at the first call when the property is unset, instead of building Retrofit with no
         * base URL.
         */
        fun getBaseUrl(): String = System.getProperty(BASE_URL_PROPERTY)
            ?: throw IllegalStateException("System property $BASE_URL_PROPERTY (rewards API base URL) is not set")

        /**
         * A new Retrofit is built on every call; Retrofit.Builder.baseUrl rejects a URL whose path
         * does not end in "/".
         */
        fun initEndPoint(): Retrofit = Retrofit.Builder()
            .baseUrl(getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .build()
    }
}
