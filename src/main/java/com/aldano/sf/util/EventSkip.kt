/*
 * Posts a skip flag for a user and service group to the event server and turns the reply into an
 * EventSkipRes stream. request performs the blocking HTTP call. requestObservable wraps it so the
 * call runs only at subscription, and maps status, body and parse failures to stream errors. One
 * OkHttpClient and one Gson instance are shared by every call.
 */
package com.aldano.sf.util

import com.google.gson.Gson
import com.aldano.sf.model.EventSkipRes
import java.io.IOException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import rx.Observable
import timber.log.Timber

object EventSkip {

    /**
     * Logs full request and response bodies for every call made through this client.
     */
    private val client = OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)).build()

    private val gson = Gson()

    @JvmStatic
    @Throws(IOException::class)
    fun request(
            uid: String,
            isSkip: Boolean,
            serviceGroupId: Int
    ): okhttp3.Response {
        val builder = FormBody.Builder()
        builder.add("uid", uid)
        // The flag is sent as the literal text true or false, and the group id as its decimal
        // text.
        builder.add("isskip", if(isSkip) "true" else "false")
        builder.add("service_group_id", serviceGroupId.toString())


        val body = builder.build()

        val request = okhttp3.Request.Builder()
                .url(Constant.eventUrl() + "/task/eventskip")
                .post(body)
                .build()

        // Blocks until the response arrives, so it cannot run on Android's main thread.
        return client.newCall(request).execute()
    }

    @JvmStatic
    fun requestObservable(
            uid: String,
            isSkip: Boolean,
            serviceGroupId: Int
    ): Observable<EventSkipRes> {
        // defer postpones the network call until subscription, on whatever scheduler the
        // subscriber uses, and repeats it for each subscription.
        return Observable.defer {
            try {
                val response = request(uid, isSkip, serviceGroupId)

                // Only status 200 counts as success; any other code becomes an error carrying that
                // code.
                if (response.code == 200) {
                    val body = response.body

                    if (body != null) {
                        val bodyString = body.string()
                        // string() reads the whole body into memory first, so closing afterwards
                        // loses nothing.
                        response.close()

                        Timber.d("OnlineEvent response body: $bodyString")

                        val res = gson.fromJson(bodyString, EventSkipRes::class.java)

                        // Gson yields null for an empty body, which is reported here as a parse
                        // error.
                        if (res != null) {
                            return@defer Observable.just(res)
                        } else {
                            return@defer Observable.error(
                                    Throwable("parse error")
                            )
                        }

                    } else {
                        response.close()

                        return@defer Observable.error(
                                Throwable("body is null")
                        )
                    }

                } else {
                    return@defer Observable.error(
                            Throwable("code: ${response.code}")
                    )
                }

            } catch (e: IOException) {
                return@defer Observable.error<EventSkipRes>(e)
            }
        }
    }
}
