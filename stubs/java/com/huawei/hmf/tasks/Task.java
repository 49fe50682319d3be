// Stand-in for Huawei's task API (com.huawei.hmf.tasks), which no registry serves. The HMS
// stand-ins only hand out tasks that have already failed, as this device has no HMS Core;
// listeners added to a finished task run at once.
package com.huawei.hmf.tasks;

public final class Task<TResult> {

    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    public static <TResult> Task<TResult> forFailure(Exception exception) {
        return new Task<>(exception);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<TResult> listener) {
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        listener.onFailure(exception);
        return this;
    }
}
