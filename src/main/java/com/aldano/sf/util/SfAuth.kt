/*
 * Wraps Firebase Authentication in RxJava 1 observables and caches whether Google or Huawei mobile
 * services are present on the device. The stream methods all start from one auth-state observable
 * and map each emitted user to a uid, email, provider list or anonymity flag. Account creation,
 * sign-in and linking calls turn a single Firebase task into an observable of the resulting uid.
 * The only state kept here is the two cached availability flags; everything else reads the
 * FirebaseAuth singleton.
 */
package com.aldano.sf.util

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FacebookAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.huawei.hms.api.HuaweiApiAvailability
import com.kelvinapps.rxfirebase.RxFirebaseAuth
import rx.Emitter
import rx.Observable
import rx.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.ExecutionException

object SfAuth {
    /**
     * Null means not yet checked. Once set, the value is reused for the rest of the process, so a
     * later change in service availability is not seen.
     */
    private var isGooglePlayServicesAvailable: Boolean? = null
    private var isHuaweiMobileServicesAvailable: Boolean? = null

    @JvmStatic
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        // The service query runs on the first call only; later calls return the stored result.
        if (isGooglePlayServicesAvailable == null) {
            isGooglePlayServicesAvailable =
                GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        }
        // The fallback queries again without storing; it is reached only if the field reads null
        // at this point.
        return isGooglePlayServicesAvailable ?: (GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS)
    }

    @JvmStatic
    fun isHuaweiMobileServicesAvailable(context: Context): Boolean {
        if (isHuaweiMobileServicesAvailable == null) {
            // Compares against the Huawei ConnectionResult.SUCCESS, not the Google constant with
            // the same simple name.
            isHuaweiMobileServicesAvailable =
                HuaweiApiAvailability.getInstance()
                    .isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS
        }
        return isHuaweiMobileServicesAvailable ?: (HuaweiApiAvailability.getInstance()
            .isHuaweiMobileServicesAvailable(context) == com.huawei.hms.api.ConnectionResult.SUCCESS)
    }

    @JvmStatic
    fun firebaseAuthStateObservable(): Observable<FirebaseUser> {
        // Emits on each auth state change, and the other stream methods below build on this one.
        return RxFirebaseAuth.observeAuthState(FirebaseAuth.getInstance())
    }

    @JvmStatic
    fun currentUserUid(context: Context): String? {
        return FirebaseAuth.getInstance().currentUser?.uid
    }

    @JvmStatic
    fun isCurrentUserAnonymous(context: Context): Boolean? {
        return FirebaseAuth.getInstance().currentUser?.isAnonymous
    }

    @JvmStatic
    fun uidObservable(context: Context): Observable<String> {
        // The user is handled as nullable, so a signed-out state maps to a null uid instead of
        // being skipped.
        return firebaseAuthStateObservable().switchMap { firebaseUser ->
            Observable.just(firebaseUser?.uid)
        }
    }

    @JvmStatic
    fun isAnonymousObservable(context: Context): Observable<Boolean> {
        return firebaseAuthStateObservable().switchMap { firebaseUser ->
            // Anonymous unless the user is linked to a password or Facebook provider
            val isAnonymous =
                firebaseUser?.providerData?.find { it.providerId == EmailAuthProvider.PROVIDER_ID || it.providerId == FacebookAuthProvider.PROVIDER_ID } == null
            // Logs Firebase's own isAnonymous flag next to the provider-based value.
            Timber.d(
                "***********isAnonymous: %s, %s",
                firebaseUser?.isAnonymous,
                isAnonymous
            )
            Observable.just<Boolean>(isAnonymous)
        }
    }

    @JvmStatic
    fun emailObservable(context: Context): Observable<String> {
        // Signed-out states are filtered out, so unlike uidObservable this emits nothing until a
        // user is present.
        return firebaseAuthStateObservable().filter { firebaseUser -> firebaseUser != null }
            .switchMap { firebaseUser ->
                Observable.just(firebaseUser.email)
            }
    }

    @JvmStatic
    fun providerDataObservable(context: Context): Observable<List<UserInfo>> {
        return firebaseAuthStateObservable().filter { firebaseUser -> firebaseUser != null }
            .switchMap { firebaseUser ->
                Observable.just(firebaseUser.providerData.map { userInfo ->
                    UserInfo(
                        userInfo.uid,
                        userInfo.providerId,
                        userInfo.displayName,
                        userInfo.photoUrl,
                        userInfo.email
                    )
                })
            }
    }

    @JvmStatic
    fun createUserWithEmailAndPassword(
        context: Context,
        email: String,
        password: String
    ): Observable<String> {
        // Emits the uid of the newly created account taken from the AuthResult.
        return RxFirebaseAuth.createUserWithEmailAndPassword(
            FirebaseAuth.getInstance(),
            email,
            password
        ).switchMap { authResult ->
            Observable.just(authResult.user?.uid)
        }
    }


    @JvmStatic
    fun linkWithEmailPassword(
        context: Context,
        email: String,
        password: String
    ): Observable<String> {
        // With no current user the safe-call chain starts no task, so this observable never emits.
        // The stream never calls onCompleted. DROP discards values the subscriber has not
        // requested.
        return Observable.create<String>({ emitter ->
            FirebaseAuth.getInstance().currentUser?.linkWithCredential(
                EmailAuthProvider.getCredential(
                    email,
                    password
                )
            )?.addOnCompleteListener({ task ->
                if (task.isSuccessful) {
                    // The linked user is the current user, so this emits the same uid, now also
                    // tied to the password credential.
                    emitter.onNext(task.result.user?.uid)
                } else {
                    emitter.onError(task.exception)
                }
            })?.addOnFailureListener {
                emitter.onError(it)
            }
        }, Emitter.BackpressureMode.DROP)
    }

    @JvmStatic
    fun linkWithFacebookToken(context: Context, facebookToken: String): Observable<String> {
        // Same pattern as linkWithEmailPassword, but with a credential built from a Facebook
        // access token.
        return Observable.create<String>({ emitter ->
            FirebaseAuth.getInstance().currentUser?.linkWithCredential(
                FacebookAuthProvider.getCredential(
                    facebookToken
                )
            )?.addOnCompleteListener({ task ->
                if (task.isSuccessful) {
                    emitter.onNext(task.result.user?.uid)
                } else {
                    emitter.onError(task.exception)
                }
            })?.addOnFailureListener {
                emitter.onError(it)
            }
        }, Emitter.BackpressureMode.DROP)
    }

    @JvmStatic
    fun signInWithEmailAndPassword(
        context: Context,
        email: String,
        password: String
    ): Observable<String> {
        return RxFirebaseAuth.signInWithEmailAndPassword(
            FirebaseAuth.getInstance(),
            email,
            password
        ).switchMap { authResult ->
            Observable.just(authResult.user?.uid)
        }
    }

    @JvmStatic
    fun signInAnonymously(context: Context): Observable<String> {
        // observeOn moves the switchMap and everything downstream onto the io scheduler; the other
        // sign-in methods do not switch threads.
        return RxFirebaseAuth.signInAnonymously(FirebaseAuth.getInstance())
            .observeOn(Schedulers.io()).switchMap { authResult ->
            Observable.just(authResult.user?.uid)
        }
    }

    @JvmStatic
    fun signInWithFacebookToken(context: Context, facebookToken: String): Observable<String> {
        return RxFirebaseAuth.signInWithCredential(
            FirebaseAuth.getInstance(),
            FacebookAuthProvider.getCredential(facebookToken)
        ).switchMap { authResult ->
            Observable.just(authResult.user?.uid)
        }
    }

    @JvmStatic
    fun sendPasswordResetEmail(context: Context, email: String): Observable<Void> {
        return RxFirebaseAuth.sendPasswordResetEmail(FirebaseAuth.getInstance(), email)
    }

    @JvmStatic
    fun reloadObservable(context: Context): Observable<Throwable> {
        // For each auth state, this reloads the user's profile. Only reload failures are emitted,
        // as values rather than errors, so the stream stays open. switchMap drops the previous
        // inner observable when the auth state changes.
        return firebaseAuthStateObservable().switchMap { firebaseUser ->
            Observable.create<Throwable>({ emitter ->
                firebaseUser?.reload()?.addOnFailureListener { e ->
                    emitter.onNext(e)
                }
            }, Emitter.BackpressureMode.DROP)
        }
    }

    @JvmStatic
    fun signOut(context: Context) {
        FirebaseAuth.getInstance().signOut()

        // After signing out, this waits for any pending auth result to finish. Tasks.await blocks
        // the calling thread and throws if called on the main thread.
        FirebaseAuth.getInstance().pendingAuthResult?.let {
            try {
                Tasks.await(it)
            } catch (e: ExecutionException) {
                // Failures of the pending task are only printed, so signOut still returns
                // normally.
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }


}
