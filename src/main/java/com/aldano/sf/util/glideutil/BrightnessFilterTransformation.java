package com.aldano.sf.util.glideutil;

import android.content.Context;

/**
 * Brightness filter for Glide, taking the context the app's callers pass; the work is done by
 * glide-transformations' GPU brightness filter (brightness from -1 to 1, 0 unchanged).
 */
public class BrightnessFilterTransformation
        extends jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation {

    public BrightnessFilterTransformation(Context context, float brightness) {
        // The context is not used; only the brightness reaches the filter.
        super(brightness);
    }
}
