// Stand-in for HMS Core (com.huawei.hms.api), which no registry serves: availability codes.
package com.huawei.hms.api;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private ConnectionResult() {
    }
}
