/*
 * Routes push-messaging calls to Firebase when Google Play services are available, otherwise to
 * Huawei Mobile Services, and otherwise to a no-push fallback. Every method repeats this check
 * with Google first, so a device that has both services always uses the Firebase path. The only
 * shared state is a cached availability flag used by isPushServiceAvailable. The token and
 * instance-id methods block or run asynchronously depending on the provider, so callers must pick
 * the variant that suits their thread.
 */
package com.aldano.sf.util

import android.content.Context

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging

import kotlin.jvm.JvmStatic

import rx.Emitter
import rx.Observable
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * Firebase or Huawei push util
 */
object SfPush {

    /**
     * Null means not yet computed; once the first call sets it, it is never reset, so later
     * changes in service availability are not seen.
     */
    private var sIsPushServiceAvailable: Boolean? = null

    /**
     * Check the app supports push or not
     */
    @JvmStatic
    fun isPushServiceAvailable(context: Context): Boolean{
        if (sIsPushServiceAvailable == null) {
            sIsPushServiceAvailable = SfAuth.isGooglePlayServicesAvailable(context) || SfAuth.isHuaweiMobileServicesAvailable(context)
        }
        // Returns the cached value; the elvis branch would recompute, without storing, only if the
        // field read null.
        return sIsPushServiceAvailable?.let {
            it
        } ?: SfAuth.isGooglePlayServicesAvailable(context) || SfAuth.isHuaweiMobileServicesAvailable(context)
    }

    /**
     * Block synchronously to get Firebase or Huawei instance id
     */
    @JvmStatic
    fun getInstanceId(context: Context): String? {
        // Blocks the calling thread until the id is ready, so this must not run on the main
        // thread.
        return when {

            SfAuth.isGooglePlayServicesAvailable(context) -> {
                // Tasks.await throws IllegalStateException on the main thread and rethrows a
                // failed task's error wrapped in ExecutionException.
                Tasks.await(FirebaseInstallations.getInstance().id)
            }

            SfAuth.isHuaweiMobileServicesAvailable(context) -> {
                HmsInstanceId.getInstance(context).id
            }

            else -> {
                // Null signals that neither push provider is available.
                null
            }
        }
    }

    /**
     * Async to get push token
     */
    @JvmStatic
    fun getToken(context: Context, onSuccessListener: OnSuccessListener<String>){
        // On the Firebase path the listener fires later and is never called on failure; on the
        // Huawei path it runs synchronously before this returns.
        when {

            SfAuth.isGooglePlayServicesAvailable(context) -> {
                FirebaseMessaging.getInstance().token.addOnSuccessListener(onSuccessListener)
            }

            SfAuth.isHuaweiMobileServicesAvailable(context) -> {
                // The app id comes from the AGConnect config key "client/app_id" and is passed
                // with the "HCM" scope; any exception thrown by getToken propagates to the caller.
                val appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id")
                onSuccessListener.onSuccess(HmsInstanceId.getInstance(context).getToken(appId, "HCM"))
            }

            else -> {
                // The listener receives null even though it is typed for String.
                onSuccessListener.onSuccess(null)
            }
        }
    }

    /**
     * Async to get push Token
     */
    @JvmStatic
    fun getTokenObservable(context: Context): Observable<String> {
        // Emits a single token via onNext and never calls onCompleted, so subscribers waiting for
        // completion do not finish; subscribeOn(io) keeps the blocking Huawei call off the
        // caller's thread.
        return Observable
            .create<String>({ emitter ->
                when {

                    SfAuth.isGooglePlayServicesAvailable(context) -> {
                        FirebaseMessaging.getInstance().token
                            .addOnSuccessListener {
                                // Firebase task listeners added without an executor run on the
                                // main thread, so emission happens there rather than on the io
                                // scheduler.
                                emitter.onNext(it)
                            }.addOnFailureListener {
                                emitter.onError(it)
                            }
                    }

                    SfAuth.isHuaweiMobileServicesAvailable(context) -> {
                        try {
                            val appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id")
                            emitter.onNext(HmsInstanceId.getInstance(context).getToken(appId, "HCM"))
                        } catch (e: Exception) {
                            emitter.onError(e)
                        }
                    }

                    else -> {
                        // Subscribers get an error rather than an empty stream when no provider
                        // exists.
                        emitter.onError(Exception("No push supported"))
                    }
                }
            }, Emitter.BackpressureMode.DROP)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Subscribe a push
     */
    @JvmStatic
    fun subscribeToTopic(context: Context, topic: String) {
        // Fire-and-forget: success or failure is only logged, nothing is returned, and with no
        // provider the call is silently ignored.
        when {

            SfAuth.isGooglePlayServicesAvailable(context) -> {
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                        .addOnSuccessListener {
                            Timber.d("subscribeToTopic: %s success", topic)
                        }
                        .addOnFailureListener {
                            Timber.d("subscribeToTopic: %s fail", topic)
                            Timber.e(it)
                        }
            }

            SfAuth.isHuaweiMobileServicesAvailable(context) -> {
                HmsMessaging.getInstance(context).subscribe(topic)
                        .addOnSuccessListener {
                            Timber.d("subscribeToTopic: %s success", topic)
                        }
                        .addOnFailureListener {
                            Timber.d("subscribeToTopic: %s fail", topic)
                            Timber.e(it)
                        }
            }

            else -> {
                // do nothing
            }
        }
    }

    /**
     * Unsubscribe a push
     */
    @JvmStatic
    fun unsubscribeFromTopic(context: Context, topic: String) {
        // Mirrors subscribeToTopic, with the same provider order and logging-only outcome.
        when {

            SfAuth.isGooglePlayServicesAvailable(context) -> {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
                        .addOnSuccessListener {
                            Timber.d("unsubscribeFromTopic: %s success", topic)
                        }
                        .addOnFailureListener {
                            Timber.d("unsubscribeFromTopic: %s fail", topic)
                            Timber.e(it)
                        }
            }

            SfAuth.isHuaweiMobileServicesAvailable(context) -> {
                HmsMessaging.getInstance(context).unsubscribe(topic)
                        .addOnSuccessListener {
                            Timber.d("unsubscribeFromTopic: %s success", topic)
                        }
                        .addOnFailureListener {
                            Timber.d("unsubscribeFromTopic: %s fail", topic)
                            Timber.e(it)
                        }
            }

            else -> {
                // do nothing
            }
        }
    }
}
