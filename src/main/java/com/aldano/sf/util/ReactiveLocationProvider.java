/*
 * Produces one device location as an RxJava Observable. It uses Google Play services' fused
 * provider when available and Huawei Mobile Services otherwise. getLocationObservable first checks
 * location permission and enabled providers, and returns a Location named LocationUtil.DENIED when
 * any check fails. Otherwise it subscribes to getLastKnownLocation and takes the first emission.
 * When no service can supply a fix, subscribers receive a marker Location whose provider name
 * gives the reason, rather than an error.
 */
package com.aldano.sf.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;
import com.aldano.sf.interfaces.ContextPermissionInterface;

import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;

import timber.log.Timber;

public class ReactiveLocationProvider {

    private final Context context;

    public ReactiveLocationProvider(final Context context) {
        this.context = context;
    }

    /**
     * Emits at most one value per source and never completes. A null last location or a Google
     * failure emits nothing, leaving the timeout in getLocationObservable to end the wait.
     */
    public Observable<Location> getLastKnownLocation() {
        // LATEST backpressure keeps only the newest location if the subscriber falls behind.
        return Observable.create(e -> {
            if (SfAuth.isGooglePlayServicesAvailable(context)) {
                FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
                client.getLastLocation().addOnSuccessListener(location -> {
                    if (location != null) {
                        e.onNext(location);
                    }
                }).addOnFailureListener(Timber::e);
            } else if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context)
                    == com.huawei.hms.api.ConnectionResult.SUCCESS){
                com.huawei.hms.location.FusedLocationProviderClient client =
                        com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(context);

                client.getLastLocation().addOnSuccessListener(location -> {
                    if (location != null) {
                        e.onNext(location);
                    }
                }).addOnFailureListener(er -> {
                    // 10102: HMS Core has no location permission
                    if (((ApiException) er).getStatusCode() != 10102) {
                        Timber.e(er);
                    } else {
                        // The provider name matches LocationUtil.DENIED_HMS_CORE, telling
                        // subscribers that HMS Core itself lacks the permission.
                        Location location = new Location("DENIED_HMS_CORE");
                        e.onNext(location);
                    }
                });
            } else {
                // Neither service is available, so DENIED is emitted at once.
                Location loc = new Location(LocationUtil.DENIED);
                e.onNext(loc);
            }
        }, Emitter.BackpressureMode.LATEST);
    }

    /**
     * Emits the last known location, or a DENIED location when permission or
     * location providers are unavailable or no location arrives within a second.
     */
    public static Observable<Location> getLocationObservable(ContextPermissionInterface permissionInterface) {
        // Either fine or coarse permission is enough; DENIED is returned only when both are
        // missing.
        if (permissionInterface.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED &&
                permissionInterface.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            Timber.d("LocationUtil.DENIED getLocationObservable checkSelfPermission");
            return Observable.just(new Location(LocationUtil.DENIED));
        }
        LocationManager locationManager = (LocationManager) permissionInterface.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            Timber.d("LocationUtil.DENIED getLocationObservable LocationManager");
            return Observable.just(new Location(LocationUtil.DENIED));
        }
        boolean gps_enabled, network_enabled;
        // An exception from either provider check is treated the same as a denial.
        try {
            gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            Timber.d("LocationUtil.DENIED getLocationObservable gps_enabled");
            return Observable.just(new Location(LocationUtil.DENIED));
        }
        try {
            network_enabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            Timber.d("LocationUtil.DENIED getLocationObservable network_enabled");
            return Observable.just(new Location(LocationUtil.DENIED));
        }
        if (!gps_enabled && !network_enabled) {
            Timber.d("LocationUtil.DENIED getLocationObservable !gps_enabled && !network_enabled");

            return Observable.just(new Location(LocationUtil.DENIED));
        }

        ReactiveLocationProvider locationProvider = new ReactiveLocationProvider(permissionInterface.getContext());
        // timeout switches to a DENIED location when nothing arrives in time, and first()
        // completes the stream after one emission, so each subscription ends with a single
        // Location unless an error occurs.
        return locationProvider.getLastKnownLocation()
                .timeout(1, TimeUnit.SECONDS, Observable.just(new Location(LocationUtil.DENIED)))
                .first();
    }
}
