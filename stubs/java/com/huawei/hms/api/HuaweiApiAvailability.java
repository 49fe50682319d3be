// Stand-in for HMS Core (com.huawei.hms.api), which no registry serves. This device has Huawei
// Mobile Services: the answer is SUCCESS, so where Google Play services are missing the app takes
// its HMS path (push and location through the other com.huawei stand-ins).
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
