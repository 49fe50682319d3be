// Stand-in for HMS Core location (com.huawei.hms.location), which no registry serves: hands out
// the fused location client over the platform's LocationManager.
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
