/*
 * Fetches the online event for a user, movie, cinema and session from the event server, and shows
 * an event image as a dialog. request builds and sends the blocking POST. requestObservable defers
 * it to subscription and emits an OnlineEventRes. It turns non-200 codes, a missing body, a null
 * parse or an IOException into stream errors. showOnlineEvent is independent of the request and
 * adds a CoverDialogFragment only when the image URL is valid.
 */
package com.aldano.sf.util

import android.webkit.URLUtil
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.aldano.sf.model.OnlineEventRes
import com.aldano.sf.ui.dialog.cover.CoverDialogFragment
import java.io.IOException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import rx.Observable
import timber.log.Timber

object OnlineEvent {

    private val client = OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)).build()

    private val gson = Gson()

    @JvmStatic
    @Throws(IOException::class)
    fun request(
            uid: String?,
            movieId: String?,
            cinemaId: String?,
            sessionId: String?
    ): okhttp3.Response {
        val builder = FormBody.Builder()
        // Each null argument is left out of the form entirely instead of being sent empty.
        if (uid != null) builder.add("uid", uid)
        if (movieId != null) builder.add("movie_id", movieId)
        if (cinemaId != null) builder.add("cinema_id", cinemaId)
        if (sessionId != null) builder.add("session_id", sessionId)

        val body = builder.build()

        val request = okhttp3.Request.Builder()
                .url(Constant.eventUrl() + "/task/onlineevent")
                .post(body)
                .build()

        // Synchronous call that waits for the server, so it has to run off the main thread.
        return client.newCall(request).execute()
    }

    @JvmStatic
    fun requestObservable(
            uid: String?,
            movieId: String?,
            cinemaId: String?,
            sessionId: String?
    ): Observable<OnlineEventRes> {
        // Nothing is sent until a subscriber subscribes, and each subscription sends a fresh
        // request.
        return Observable.defer {
            try {
                val response = request(uid, movieId, cinemaId, sessionId)

                if (response.code == 200) {
                    val body = response.body

                    if (body != null) {
                        val bodyString = body.string()
                        // The body text is already held in memory, so closing here releases the
                        // connection safely before parsing.
                        response.close()

                        Timber.d("OnlineEvent response body: $bodyString")

                        val res = gson.fromJson(bodyString, OnlineEventRes::class.java)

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
                return@defer Observable.error<OnlineEventRes>(e)
            }
        }
    }

    @JvmStatic
    fun showOnlineEvent(
            imageUrl: String?,
            isShowSkip: Boolean = false,
            serviceGroupId: Int = 0,
            fragmentManager: FragmentManager
    ) {
        // A null or malformed URL shows nothing and raises no error.
        if (imageUrl != null && URLUtil.isValidUrl(imageUrl)) {
            val onlineEventDialog =
                    CoverDialogFragment.newInstance(imageUrl, isShowSkip, serviceGroupId)

            fragmentManager.beginTransaction().run {
                add(onlineEventDialog, null)
                // Permits committing after the host's state is saved, at the cost that the dialog
                // may be dropped if that state is restored.
                commitAllowingStateLoss()
            }
        }
    }
}
