// Stand-in for HMS Core instance id (com.huawei.hms.aaid), which no registry serves. Without HMS
// Core there is no id, and a token request fails with ApiException.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getId() {
        return null;
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw ApiException.serviceMissing();
    }
}
