/*
 * Takes an incoming link, works out which screen it points to, starts that screen and closes
 * itself. onCreate and onNewIntent pass the intent to handleDynamicLink. That method asks Firebase
 * Dynamic Links for a wrapped link and otherwise falls back to the intent's own data URI through
 * handleDeepLink. Both routes end in handleUri, which switches on the first path segment and
 * builds the intent for the matching screen. openMainActivity is the fallback for empty, short,
 * unknown or failing URIs. The promotion route is the only asynchronous branch: it keeps a
 * Realtime Database subscription in promotionSubscription, finishes from its callback, and
 * onDestroy releases it.
 */
package com.aldano.sf.util

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.kelvinapps.rxfirebase.RxFirebaseDatabase
import com.aldano.sf.model.CheckoutOption
import com.aldano.sf.model.PromotionApi
import com.aldano.sf.ui.main.MainActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentairpay.OtherPaymentAirPayActivity
import com.aldano.sf.ui.main.mainscreen.more.clubcard.otherpaymentjfin.OtherPaymentJfinActivity
import com.aldano.sf.ui.mainflow.payment.acupay.AcuPayPaymentActivity
import com.aldano.sf.ui.mainflow.payment.airpaypayment.AirPayPaymentActivity
import com.aldano.sf.ui.mainflow.payment.jfinpayment.JfinPaymentActivity
import com.aldano.sf.ui.mainflow.selectshowtimebycinema.SelectShowtimeByCinemaActivity
import com.aldano.sf.ui.mainflow.selectshowtimebymovie.SelectShowtimeByMovieActivity
import com.aldano.sf.ui.moviedetail.MovieDetailActivity
import com.aldano.sf.ui.promotiondetail.PromotionDetailActivity
import com.aldano.sf.ui.promotionlist.PromotionListActivity
import com.aldano.sf.ui.ticketlist.TicketListActivity
import com.aldano.sf.ui.ticketswap.TicketSwapActivity

import org.parceler.Parcels

import rx.Subscriber
import rx.Subscription

import timber.log.Timber

/**
 * Sets no content view. Its only work is starting other screens and calling finish, so the user
 * never interacts with it.
 */
class RouteActivity : AppCompatActivity() {
    /**
     * Holds the running promotion lookup so a later promotion link can cancel it and onDestroy can
     * release the listener. It is null when no lookup is running.
     */
    private var promotionSubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Routing happens once for each delivered intent and savedInstanceState is not consulted,
        // so a recreated instance routes its launching intent again.
        handleDynamicLink(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // onNewIntent may receive null, and only a real intent is routed. setIntent is not called,
        // so the new intent is passed straight through instead of being read from the activity's
        // intent property.
        if (intent != null) {
            handleDynamicLink(intent)
        }
    }

    private fun handleDynamicLink(intent: Intent) {
        // The lookup is asynchronous. Both listeners are scoped to this activity, so Play Services
        // drops them if the activity stops before the result arrives. Either outcome leads to a
        // single routing call.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                var deepLink: Uri? = pendingDynamicLinkData?.link

                // A null pendingDynamicLinkData also ends up in the else branch, because the safe
                // call leaves deepLink null. Such intents are treated as plain deep links.
                if (deepLink != null) {
                    Timber.d("handleDynamicLink")
                    handleUri(deepLink)
                } else {
                    handleDeepLink(intent)
                }
            }
            .addOnFailureListener(this) { e ->
                Timber.w(e, "getDynamicLink:onFailure")
                // A failed dynamic-link lookup is not fatal. The intent's own data URI still gets
                // a chance to route.
                handleDeepLink(intent)
            }
    }

    private fun handleDeepLink(intent: Intent) {
        // With no data URI there is nothing to route, so the main screen opens. openMainActivity
        // already finishes this activity, and the return skips handleUri.
        val deepLink: Uri = intent.data ?: run {
            openMainActivity()
            return
        }
        Timber.d("handleDeepLink")
        handleUri(deepLink)
    }

    private fun handleUri(uri: Uri) {
        Timber.d("deepLink: %s", uri)
        try {
            // For a path such as /movie/abc, pathSegments is [movie, abc]. The first segment picks
            // the route and the second carries its key or sub-route.
            val pathSegments: List<String> = uri.pathSegments
            if (pathSegments.isNotEmpty()) {

                val pathSegment: String = uri.pathSegments[0]
                // Every route below reads pathSegments[1], so any one-segment path falls back to
                // the main screen. This includes /ticket_list, which therefore needs a second
                // segment that it never reads.
                if (uri.pathSegments.size < 2) {
                    openMainActivity()
                    return
                }
                when (pathSegment) {
                    "ticket_list" -> {
                        val intent = Intent(this, TicketListActivity::class.java)
                        // FLAG_ACTIVITY_CLEAR_TOP closes any screens above an existing ticket list
                        // in this task instead of stacking a second copy on top of them.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }
                    "movie" -> {
                        // /movie/{key} passes the second segment unchanged as the movie_key extra.
                        val movieKey = uri.pathSegments[1]
                        val intent = Intent(this, MovieDetailActivity::class.java)
                            .putExtra(
                                "movie_key",
                                movieKey
                            )
                        startActivity(intent)
                    }
                    "promotion" -> {
                        val promotionId = uri.pathSegments[1]
                        // A second promotion link delivered through onNewIntent cancels the
                        // earlier lookup. That way only the latest id can open a detail screen and
                        // finish the activity.
                        promotionSubscription?.let {
                            it.unsubscribe()
                            promotionSubscription = null
                        }
                        // observeValueEvent listens on api/1_0/promotions_list/{id}, where the id
                        // is the raw second segment. The subscriber finishes the activity on the
                        // first value it gets. Finishing leads to onDestroy, which unsubscribes
                        // the listener.
                        promotionSubscription =
                            RxFirebaseDatabase.observeValueEvent(
                                FirebaseDatabase.getInstance()
                                    .getReference("api/1_0/promotions_list/" + promotionId),
                                PromotionApi::class.java
                            )
                                // A missing promotion arrives as null and still ends this screen.
                                .subscribe(object : Subscriber<PromotionApi?>() {
                                    override fun onNext(promotionApi: PromotionApi?) {
                                        promotionApi?.let {
                                            // The detail screen is started before finish, so it
                                            // takes this screen's place in the back stack.
                                            goToPromotionDetail(it)
                                        }
                                        finish()
                                    }

                                    override fun onCompleted() {

                                    }

                                    // A database error closes the screen without opening any other
                                    // screen.
                                    override fun onError(e: Throwable) {
                                        finish()
                                    }
                                })
                        // Returns early so the shared finish() at the end of handleUri does not
                        // close the activity before the lookup answers. On this branch the
                        // subscriber callbacks are the only place the activity finishes.
                        return
                    }
                    "promotions" -> {
                        // /promotions/{category} passes the second segment as EXTRA_CATEGORY_ID.
                        val categoryId = uri.pathSegments[1]
                        startActivity(
                            Intent(
                                this,
                                PromotionListActivity::class.java
                            )
                                .putExtra("EXTRA_CATEGORY_ID", categoryId)
                        )
                    }
                    "showtime" -> {
                        // The second segment picks the showtime list type. The supported forms are
                        // /showtime/movie/{movieKey} and /showtime/cinema/{cinemaKey}, each with
                        // an optional date query parameter.
                        val condition: String = uri.pathSegments[1]
                        // A two-segment path such as /showtime/movie returns here without opening
                        // a screen and without reaching the finish() at the end of handleUri.
                        if (uri.pathSegments.size < 3)
                            return
                        // A second segment other than movie or cinema matches neither branch.
                        // Nothing opens and the method falls through to finish().
                        if (condition == "movie") {
                            val movieKey: String = uri.pathSegments[2]
                            // date is forwarded as a raw string. For example, ?date=X adds
                            // EXTRA_SELECT_DATE=X, and without the parameter the extra is left out
                            // entirely.
                            val date = uri.getQueryParameter("date")
                            // EXTRA_CHECKOUT_OPTION carries CheckoutOption.NORMAL as its ordinal
                            // int. The receiver must map it back using the same enum declaration
                            // order, so reordering CheckoutOption changes what this link means.
                            startActivity(
                                Intent(
                                    this,
                                    SelectShowtimeByMovieActivity::class.java
                                )
                                    .putExtra("movie_key", movieKey)
                                    .also {
                                        date?.let { date ->
                                            it.putExtra(
                                                "EXTRA_SELECT_DATE",
                                                date
                                            )
                                        }
                                    }
                                    .putExtra(
                                        "EXTRA_CHECKOUT_OPTION",
                                        CheckoutOption.NORMAL.ordinal
                                    )
                            )
                        } else if (condition == "cinema") {
                            val cinemaKey: String = uri.pathSegments[2]
                            val date = uri.getQueryParameter("date")
                            // Unlike the movie branch, the cinema branch also sends
                            // EXTRA_IS_SHARED_ELEMENT_TRANSITION_ENABLED=false, because there is
                            // no source view here to animate from.
                            startActivity(
                                Intent(
                                    this,
                                    SelectShowtimeByCinemaActivity::class.java
                                )
                                    .putExtra("cinema_key", cinemaKey)
                                    .putExtra("EXTRA_IS_SHARED_ELEMENT_TRANSITION_ENABLED", false)
                                    .putExtra(
                                        "EXTRA_CHECKOUT_OPTION",
                                        CheckoutOption.NORMAL.ordinal
                                    )
                                    .also {
                                        if (date != null) {
                                            it.putExtra("EXTRA_SELECT_DATE", date)
                                        }
                                    }
                            )
                        }
                    }
                    "pg" -> {
                        // /pg/{name} handles payment links. The second segment chooses among jfin,
                        // airpay and acupay, and for the first two the mode query parameter picks
                        // the flow.
                        val pg: String? = uri.pathSegments[1]

                        // A name other than jfin, airpay or acupay matches no branch, so nothing
                        // opens before finish() runs.
                        pg?.let {
                            when (pg) {
                                "jfin" -> {
                                    // A missing or unrecognised mode matches no case, so this jfin
                                    // link opens nothing.
                                    when (uri.getQueryParameter("mode")) {
                                        "normal" -> {
                                            // usid and order_no are forwarded as they are and may
                                            // be null. Only whether usid is present gets logged,
                                            // never its value.
                                            val userSessionId: String? = uri.getQueryParameter("usid")
                                            Timber.d("userSessionId present: ${userSessionId != null}")

                                            val orderNo: String? = uri.getQueryParameter("order_no")
                                            Timber.d("orderNo: $orderNo")


                                            startActivity(
                                                Intent(
                                                    this,
                                                    JfinPaymentActivity::class.java
                                                )
                                                    .putExtra(
                                                        "EXTRA_USER_SESSION_ID",
                                                        userSessionId
                                                    )
                                                    .putExtra(
                                                        "EXTRA_IS_CONVERT",
                                                        false
                                                    )
                                                    .putExtra("EXTRA_ORDER_NO", orderNo)
                                            )
                                        }
                                        "convert" -> {
                                            // Sends the same extras as the normal mode, except
                                            // that EXTRA_IS_CONVERT is true. JfinPaymentActivity
                                            // tells the two flows apart by that flag.
                                            val userSessionId: String? = uri.getQueryParameter("usid")
                                            Timber.d("userSessionId present: ${userSessionId != null}")

                                            val orderNo: String? = uri.getQueryParameter("order_no")
                                            Timber.d("orderNo: $orderNo")


                                            startActivity(
                                                Intent(
                                                    this,
                                                    JfinPaymentActivity::class.java
                                                )
                                                    .putExtra(
                                                        "EXTRA_USER_SESSION_ID",
                                                        userSessionId
                                                    )
                                                    .putExtra(
                                                        "EXTRA_IS_CONVERT",
                                                        true
                                                    )
                                                    .putExtra("EXTRA_ORDER_NO", orderNo)
                                            )
                                        }
                                        "topup", "buypack" -> {
                                            val orderNo: String? = uri.getQueryParameter("order_no")
                                            Timber.d("orderNo: $orderNo")

                                            // mode is read again to turn the link term into an
                                            // action name. buypack becomes buy_package, and topup,
                                            // the only other value that reaches this branch, stays
                                            // topup.
                                            val action = when (uri.getQueryParameter("mode")) {
                                                "buypack" -> "buy_package"
                                                else -> "topup"
                                            }

                                            startActivity(
                                                Intent(
                                                    this,
                                                    OtherPaymentJfinActivity::class.java
                                                )
                                                    .putExtra("EXTRA_ACTION", action)
                                                    .putExtra("EXTRA_ORDER_NO", orderNo)
                                            )
                                        }
                                        "swap" -> {
                                            // Swap goes to TicketSwapActivity instead of a payment
                                            // screen and passes usid under
                                            // EXTRA_NEW_USER_SESSION_ID rather than
                                            // EXTRA_USER_SESSION_ID.
                                            val intent = Intent(this, TicketSwapActivity::class.java)

                                            val userSessionId: String? = uri.getQueryParameter("usid")
                                            Timber.d("userSessionId present: ${userSessionId != null}")

                                            val orderNo: String? = uri.getQueryParameter("order_no")
                                            Timber.d("orderNo: $orderNo")

                                            intent.putExtra("EXTRA_NEW_USER_SESSION_ID", userSessionId)
                                            intent.putExtra("EXTRA_ORDER_NO", orderNo)
                                            startActivity(intent)
                                        }
                                    }
                                }
                                "airpay" -> {
                                    // airpay takes the same four modes as jfin with the same
                                    // extras. Its targets are OtherPaymentAirPayActivity and
                                    // AirPayPaymentActivity, and swap still goes to
                                    // TicketSwapActivity.
                                    when (uri.getQueryParameter("mode")) {
                                        "topup", "buypack" -> {

                                            val orderNo: String? = uri.getQueryParameter("order_no")
                                            Timber.d("orderNo: $orderNo")

                                            // Same mapping as the jfin branch: buypack becomes
                                            // buy_package, and topup stays topup.
                                            val action = when (uri.getQueryParameter("mode")) {
                                                "buypack" -> "buy_package"
                                                else -> "topup"
                                            }

                                            startActivity(
                                                Intent(
                                                    this,
                                                    OtherPaymentAirPayActivity::class.java
                                                )
                                                    .putExtra("EXTRA_ACTION", action)
                                                    .putExtra("EXTRA_ORDER_NO", orderNo)
                                            )
                                        }
                                        "normal" -> {

                                            // The normal mode sends EXTRA_IS_CONVERT=false, and
                                            // the convert mode below differs only by sending true.
                                            val userSessionId: String? = uri.getQueryParameter("usid")
                                            Timber.d("userSessionId present: ${userSessionId != null}")

                                            val orderNo: String? = uri.getQueryParameter("order_no")
                                            Timber.d("orderNo: $orderNo")


                                            startActivity(
                                                Intent(
                                                    this,
                                                    AirPayPaymentActivity::class.java
                                                )
                                                    .putExtra(
                                                        "EXTRA_USER_SESSION_ID",
                                                        userSessionId
                                                    )
                                                    .putExtra(
                                                        "EXTRA_IS_CONVERT",
                                                        false
                                                    )
                                                    .putExtra("EXTRA_ORDER_NO", orderNo)
                                            )
                                        }
                                        "convert" -> {

                                            val userSessionId: String? = uri.getQueryParameter("usid")
                                            Timber.d("userSessionId present: ${userSessionId != null}")

                                            val orderNo: String? = uri.getQueryParameter("order_no")
                                            Timber.d("orderNo: $orderNo")


                                            startActivity(
                                                Intent(
                                                    this,
                                                    AirPayPaymentActivity::class.java
                                                )
                                                    .putExtra(
                                                        "EXTRA_USER_SESSION_ID",
                                                        userSessionId
                                                    )
                                                    .putExtra(
                                                        "EXTRA_IS_CONVERT",
                                                        true
                                                    )
                                                    .putExtra("EXTRA_ORDER_NO", orderNo)
                                            )
                                        }
                                        "swap" -> {
                                            // Same swap handling as under jfin: usid is forwarded
                                            // as EXTRA_NEW_USER_SESSION_ID together with order_no.
                                            val intent = Intent(this, TicketSwapActivity::class.java)

                                            val userSessionId: String? = uri.getQueryParameter("usid")
                                            Timber.d("userSessionId present: ${userSessionId != null}")

                                            val orderNo: String? = uri.getQueryParameter("order_no")
                                            Timber.d("orderNo: $orderNo")

                                            intent.putExtra("EXTRA_NEW_USER_SESSION_ID", userSessionId)
                                            intent.putExtra("EXTRA_ORDER_NO", orderNo)
                                            startActivity(intent)
                                        }
                                    }
                                }
                                "acupay" -> {
                                    // acupay reads no query parameters here and hands the whole
                                    // URI to AcuPayPaymentActivity as its data, so that screen
                                    // parses the link itself.
                                    startActivity(
                                        Intent(
                                            this,
                                            AcuPayPaymentActivity::class.java
                                        ).apply {
                                            // CLEAR_TOP together with SINGLE_TOP lets an
                                            // AcuPayPaymentActivity already in the task receive
                                            // this URI through onNewIntent instead of being
                                            // recreated, and it closes any screens above it.
                                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                            data = uri
                                        }
                                    )
                                }
                            }
                        }
                    }
                    else -> {
                        // An unrecognised first segment falls back to the main screen.
                        openMainActivity()
                    }
                }
            } else {
                // An empty path, such as a link with only a host, also goes to the main screen.
                openMainActivity()
            }
        } catch (e: Exception) {
            // Any exception while reading the URI or starting a screen is logged, and the main
            // screen opens instead, so a bad link still lands the user somewhere.
            Timber.e(e)
            openMainActivity()
        }
        // Closes the router after the chosen screen has been started, so pressing back does not
        // return to this blank activity.
        finish()
    }

    /**
     * Shared fallback that finishes by itself, so a caller such as handleDeepLink can simply
     * return after calling it. CLEAR_TOP closes any screens above an existing main screen in the
     * task.
     */
    private fun openMainActivity() {
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        )
        finish()
    }

    /**
     * Parcels.wrap turns the title object into a Parcelable so it can travel in the Intent. The
     * URL adds the current language as a query string: a link L becomes L?lang= followed by the
     * value from LanguageUtil.getCurrentLanguageStr.
     */
    private fun goToPromotionDetail(promotionApi: PromotionApi) {
        val intent = Intent(this, PromotionDetailActivity::class.java)
            .putExtra(
                "promotion_title_language",
                Parcels.wrap(promotionApi.title)
            )
            .putExtra(
                "url",
                promotionApi.link + "?lang=" + LanguageUtil.getCurrentLanguageStr(this)
            )
        startActivity(intent)
    }

    /**
     * The check keeps the Realtime Database listener from outliving the screen when the activity
     * is destroyed before the promotion lookup answers, for example when the user leaves or the
     * system closes it.
     */
    override fun onDestroy() {
        super.onDestroy()
        promotionSubscription?.let {
            if (!it.isUnsubscribed) {
                promotionSubscription?.unsubscribe()
                promotionSubscription = null
            }
        }
    }
}
