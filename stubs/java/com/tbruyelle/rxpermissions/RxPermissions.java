// Stand-in for RxPermissions 0.9 (com.tbruyelle.rxpermissions, RxJava 1), which no registry
// serves: asks the Activity for runtime permissions and emits one Permission per name. Granted
// permissions are answered from checkSelfPermission; the rest are requested together through the
// Activity's ActivityResultRegistry (ActivityCompat.requestPermissions underneath).
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Cancellable;
import rx.functions.Func1;

/**
 * Requests runtime permissions through the Activity's ActivityResultRegistry under a new key each
 * time, and emits one Permission per name in the given order. Each grant comes from the answer map
 * when the name is in it, and from checkSelfPermission otherwise.
 */
public class RxPermissions {

    private static final AtomicInteger REQUESTS = new AtomicInteger();

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One Permission per name, in the given order, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Action1<Emitter<Permission>>() {
            @Override
            public void call(final Emitter<Permission> emitter) {
                Runnable request = new Runnable() {
                    @Override
                    public void run() {
                        request(permissions, emitter);
                    }
                };
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    request.run();
                } else {
                    new Handler(Looper.getMainLooper()).post(request);
                }
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    /** Asks again on each upstream item, one request after the other. */
    public Observable.Transformer<Object, Permission> ensureEach(final String... permissions) {
        return new Observable.Transformer<Object, Permission>() {
            @Override
            public Observable<Permission> call(Observable<Object> trigger) {
                return trigger.concatMap(new Func1<Object, Observable<Permission>>() {
                    @Override
                    public Observable<Permission> call(Object ignored) {
                        return requestEach(permissions);
                    }
                });
            }
        };
    }

    private void request(final String[] permissions, final Emitter<Permission> emitter) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        // With no missing permission, or with a host that is not a ComponentActivity, this stub
        // asks nothing and only reports the current grants. RxPermissions itself asks from any
        // Activity.
        if (missing.isEmpty() || !(activity instanceof ComponentActivity)) {
            emit(permissions, null, emitter);
            return;
        }
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "rxpermissions#" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        emit(permissions, result, emitter);
                    }
                });
        // Runs on completion too, so the registry forgets the request once answered.
        emitter.setCancellation(new Cancellable() {
            @Override
            public void cancel() {
                launcher[0].unregister();
            }
        });
        launcher[0].launch(missing.toArray(new String[0]));
    }

    private void emit(String[] permissions, Map<String, Boolean> result, Emitter<Permission> emitter) {
        for (String permission : permissions) {
            Boolean answer = result == null ? null : result.get(permission);
            boolean granted = answer != null ? answer : isGranted(permission);
            emitter.onNext(new Permission(permission, granted, !granted
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)));
        }
        emitter.onCompleted();
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }
}
