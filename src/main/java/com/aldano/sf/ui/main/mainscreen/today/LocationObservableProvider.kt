/*
 * Requests fine and coarse location permission through the given activity. It emits either the
 * provider's location stream or a placeholder Location whose provider name is "DENIED".
 */
package com.aldano.sf.ui.main.mainscreen.today

import android.Manifest
import android.app.Activity
import android.location.Location
import com.aldano.sf.interfaces.ContextPermissionInterface
import com.aldano.sf.util.ReactiveLocationProvider
import com.tbruyelle.rxpermissions.RxPermissions
import rx.Observable
import timber.log.Timber

/**
 * Requests the location permissions and provides the location,
 * or a "DENIED" location when there is no activity or no permission.
 */
class LocationObservableProvider(private val view: TodayView) : (Activity?) -> Observable<out Location> {
    override fun invoke(activity: Activity?): Observable<out Location> {
        // requestEach emits one result per permission, so the switchMap runs once for each. A
        // later result replaces the stream started for an earlier one, so one refusal, or a false
        // canAccessLocation, ends with the DENIED location.
        return activity?.let { RxPermissions(activity)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .switchMap { permission ->
                    if (!permission.granted || !view.canAccessLocation()) {
                        Timber.d("LocationUtil.DENIED getLocationObservable permission not grant")
                        Observable.just(Location("DENIED"))
                    } else
                        ReactiveLocationProvider.getLocationObservable(view as ContextPermissionInterface)
                }
        } ?: run {
            // Without an activity, no permission is requested and the DENIED placeholder is
            // emitted at once.
            Timber.d("LocationUtil.DENIED getLocationObservable activity == null")
            Observable.just(Location("DENIED"))
        }
    }
}
