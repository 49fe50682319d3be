// Stand-in for HMS Core (com.huawei.hms.api), which no registry serves. This device has no Huawei
// Mobile Services, so the answer is always SERVICE_MISSING and the app takes its Google path.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
