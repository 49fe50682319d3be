// Stand-in for HMS Core (com.huawei.hms.api), which no registry serves: the availability code.
package com.huawei.hms.api;

public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
