/*
 * Copies a Parcelable array into an array of the requested type and wraps it as a fixed-size list;
 * null or empty input gives a new mutable ArrayList.
 */
package com.aldano.sf.util;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParcelableUtil {
    public static <T> List<T> convertParcelablesToList(Parcelable[] parcelables, Class<? extends T[]> newDataType) {
        if (parcelables != null && parcelables.length > 0) {
            return Arrays.asList(Arrays.copyOf(parcelables, parcelables.length, newDataType));
        } else {
            return new ArrayList<>();
        }
    }
}
