package com.aldano.sf.interfaces;

import android.content.Context;

/**
 * A screen that can answer a permission check and hand out its context, as location lookups need.
 */
public interface ContextPermissionInterface {
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the permission.
     */
    int checkSelfPermission(String permission);

    Context getContext();
}
