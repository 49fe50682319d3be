// Stand-in for HMS Core push (com.huawei.hms.push), which no registry serves. Without HMS Core
// topic changes fail with ApiException.
package com.huawei.hms.push;

import android.content.Context;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class HmsMessaging {

    private HmsMessaging() {
    }

    public static HmsMessaging getInstance(Context context) {
        return new HmsMessaging();
    }

    public Task<Void> subscribe(String topic) {
        return Task.forFailure(ApiException.serviceMissing());
    }

    public Task<Void> unsubscribe(String topic) {
        return Task.forFailure(ApiException.serviceMissing());
    }
}
