/*
 * Stand-in helper (not a Firebase class): the Firestore, Auth, Remote Config and Storage stand-ins
 * complete their gms Tasks and call their listeners on the main looper, as the real SDKs do.
 */
package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class MainLooperTasks {
    private MainLooperTasks() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** A Task that fails with error when it is not null, else succeeds with result, on the main looper. */
    public static <T> Task<T> complete(@Nullable T result, @Nullable Exception error) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        post(() -> {
            if (error != null) {
                source.setException(error);
            } else {
                source.setResult(result);
            }
        });
        return source.getTask();
    }
}
