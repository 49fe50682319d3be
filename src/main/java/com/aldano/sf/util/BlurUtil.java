package com.aldano.sf.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.WeakHashMap;

public class BlurUtil {

    /**
     * Weak keys let cached entries drop once their key string is no longer referenced elsewhere.
     */
    public static WeakHashMap<String, Bitmap> blurBitmapCache = new WeakHashMap<>();

    // Blurring is disabled; the source bitmap is returned unchanged.
    public static Bitmap blur(Context context, Bitmap source, float blurRadius, float scale) {
        return source;
    }
}
