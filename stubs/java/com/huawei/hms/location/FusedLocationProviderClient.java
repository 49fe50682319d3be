// Stand-in for HMS Core location (com.huawei.hms.location), which no registry serves. Without HMS
// Core there is no location from it: the task fails with ApiException.
package com.huawei.hms.location;

import android.location.Location;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

public class FusedLocationProviderClient {

    public Task<Location> getLastLocation() {
        return Task.forFailure(ApiException.serviceMissing());
    }
}
