/*
 * Fetches the pop-up tasks for a user and shows them as dialogs one at a time. request and
 * requestObservable follow the blocking-POST-then-deferred-parse pattern and yield a
 * PopupTasksRes. filterPopupTasks drops tasks whose required fields are missing. nextPopupTask
 * takes tasks from the front of a mutable list, shows the first one that yields a dialog and
 * returns what remains, so repeated calls with the returned list walk the queue in order.
 */
package com.aldano.sf.util

import android.webkit.URLUtil
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.aldano.sf.model.PopupTask
import com.aldano.sf.model.PopupTasksRes
import com.aldano.sf.ui.dialog.ads.AdsDialogFragment
import com.aldano.sf.ui.dialog.cover.CoverDialogFragment
import com.aldano.sf.ui.dialog.gamegreeting.GameGreetingDialogFragment
import com.aldano.sf.ui.dialog.pdpa.PdpaDialogFragment
import com.aldano.sf.ui.dialog.tutorial.TutorialDialogFragment
import java.io.IOException
import okhttp3.FormBody
import rx.Observable
import timber.log.Timber

object PopUpTask {

    /**
     * Unlike the other event clients, this one has no logging interceptor.
     */
    private val client = okhttp3.OkHttpClient()

    private val gson = Gson()

    @JvmStatic
    @Throws(IOException::class)
    fun request(
        uid: String,
        cardId: String?,
        transNo: String?,
        cinemaId: String?,
        lang: String,
        type: String,
        isLogin: Boolean
    ): okhttp3.Response {
        val builder = FormBody.Builder()
        builder.add("uid", uid)
        // cardId is sent under the key member_id; each null optional value is omitted.
        if (cardId != null) builder.add("member_id", cardId)
        if (transNo != null) builder.add("trans_no", transNo)
        if (cinemaId != null) builder.add("cinema_id", cinemaId)
        builder.add("lang", lang)
        builder.add("type", type)
        // The client platform is always sent as and, and the login state as the text true or
        // false.
        builder.add("client", "and")
        builder.add("islogin", if (isLogin) "true" else "false")

        val body = builder.build()

        val request = okhttp3.Request.Builder()
            .url(Constant.eventUrl() + "/task/getPopupTasks")
            .post(body)
            .build()

        return client.newCall(request).execute()
    }

    @JvmStatic
    fun requestObservable(
        uid: String,
        cardId: String?,
        transNo: String?,
        cinemaId: String?,
        lang: String,
        type: String,
        isLogin: Boolean
    ): Observable<PopupTasksRes> {
        // Deferred so the request happens per subscription; status 200 with a parsable body emits
        // one PopupTasksRes, and every other outcome emits an error.
        return Observable.defer {
            try {
                val response = request(uid, cardId, transNo, cinemaId, lang, type, isLogin)

                if (response.code == 200) {
                    val body = response.body

                    if (body != null) {
                        val bodyString = body.string()
                        response.close()

                        Timber.d("PopUpTasks response body: $bodyString")

                        val res = gson.fromJson(bodyString, PopupTasksRes::class.java)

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
                return@defer Observable.error<PopupTasksRes>(e)
            }
        }
    }

    @JvmStatic
    fun filterPopupTasks(tasks: ArrayList<PopupTask>): List<PopupTask> {
        // A task is kept unless one of the type checks below rejects it, so types not named here
        // pass through unchanged.
        return tasks.filter {
            // ads, cover and game tasks need a url that URLUtil accepts as valid.
            if (
                (it.type == "ads" || it.type == "cover" || it.type == "game")
                && (it.url == null || !URLUtil.isValidUrl(it.url))
            ) {
                return@filter false
            }

            if (
                (it.type == "game")
                && (it.link_url == null && !URLUtil.isValidUrl(it.link_url))
            ) {
                return@filter false
            }

            // A pdpa task is dropped only when all six policy and consent flags are false.
            if (
                it.type == "pdpa"
                && (!it.customer_policy
                        && !it.member_policy
                        && !it.cookie_policy
                        && !it.sf_consent
                        && !it.partner_consent
                        && !it.other_consent)
            ) {
                return@filter false
            }

            // A tutorial task needs a non-null, non-empty img_url.
            if (
                it.type == "tutorial"
                && (it.img_url == null || it.img_url.isEmpty())
            ) {
                return@filter false
            }

            return@filter true
        }
    }

    /**
     * Requires a non-empty list, since it reads index 0 straight away; it mutates the list and
     * returns that same list.
     */
    @JvmStatic
    fun nextPopupTask(popupTasks: MutableList<PopupTask>, fragmentManager: FragmentManager): List<PopupTask> {
        val popupTask = popupTasks[0]
        // Builds the dialog for the first task's type; a missing field or an unknown type gives
        // null.
        val dialog: AppCompatDialogFragment? = when (popupTask.type) {
            "ads" -> {
                // (url)
                if (popupTask.url != null) {
                    AdsDialogFragment.newInstance(popupTask.url, popupTask.link_url, popupTask.skip, popupTask.duration, popupTask.isSponsored)
                } else {
                    null
                }
            }
            "game" -> {
                // (url, link_url)
                if (popupTask.url != null && popupTask.link_url != null && URLUtil.isValidUrl(popupTask.link_url)) {
                    GameGreetingDialogFragment.newInstance(popupTask.url, popupTask.link_url)
                } else {
                    null
                }
            }
            "pdpa" -> {
                // A pdpa dialog is built when any of the five flags passed to it is true.
                if (popupTask.customer_policy
                    || popupTask.member_policy
                    || popupTask.sf_consent
                    || popupTask.partner_consent
                    || popupTask.other_consent) {
                    PdpaDialogFragment.newInstance(
                        popupTask.customer_policy,
                        popupTask.member_policy,
                        popupTask.sf_consent,
                        popupTask.partner_consent,
                        popupTask.other_consent)
                } else {
                    null
                }
            }
            "cover" -> {
                // (url)
                if (popupTask.url != null) {
                    CoverDialogFragment.newInstance(popupTask.url, isSponsored = popupTask.isSponsored)
                } else {
                    null
                }
            }
            "tutorial" -> {
                // (img_url)
                if (popupTask.img_url != null) {
                    TutorialDialogFragment.newInstance(popupTask.img_url)
                } else {
                    null
                }
            }
            else -> {
                null
            }
        }

        if (dialog != null) {
            // commitAllowingStateLoss keeps the transaction from being refused after state is
            // saved, though the dialog may then be lost.
            fragmentManager.beginTransaction().run {
                add(dialog, null)
                commitAllowingStateLoss()
            }
        }

        // The task is removed whether or not it produced a dialog; remove drops the first equal
        // element, which is the head.
        popupTasks.remove(popupTask)

        // Recurses past tasks that gave no dialog until one is shown or the list runs out; e.g.
        // [tutorial without img_url, ads, cover] shows the ads dialog and returns [cover].
        return if (dialog == null && popupTasks.isNotEmpty()) {
            nextPopupTask(popupTasks, fragmentManager)
        } else {
            popupTasks
        }
    }
}
