/*
 * Lazily loads four app font weights and caches them in static fields, one getter per weight. A
 * failed load falls back to Typeface.DEFAULT. Each getter treats DEFAULT the same as null, so the
 * next call tries the resource again instead of keeping the fallback.
 */
package com.aldano.sf.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.aldano.sf.R;

import timber.log.Timber;

public class FontUtil {
    private static Typeface light;
    private static Typeface medium;
    private static Typeface bold;
    private static Typeface semiBold;

    public static Typeface getBold(Context context) {
        if (bold == null || (bold == Typeface.DEFAULT))
            bold = getFont(context, R.font.bold);
        return bold;
    }

    public static Typeface getLight(Context context) {
        if (light == null || (light == Typeface.DEFAULT))
            light = getFont(context, R.font.light);
        return light;
    }

    public static Typeface getMedium(Context context) {
        if (medium == null || (medium == Typeface.DEFAULT))
            medium = getFont(context, R.font.med);
        return medium;
    }

    public static Typeface getSemiBold(Context context) {
        if (semiBold == null || (semiBold == Typeface.DEFAULT))
            semiBold = getFont(context, R.font.semi_bold);
        return semiBold;
    }

    /**
     * A missing font resource is logged and replaced by DEFAULT, so text still renders in the
     * system font. Other exceptions pass through to the caller.
     */
    private static Typeface getFont(Context context, int resId) {
        Typeface typeface;
        try {
            typeface = ResourcesCompat.getFont(context, resId);
        } catch (Resources.NotFoundException e) {
            Timber.e(e);
            typeface = Typeface.DEFAULT;
        }
        return typeface;
    }
}
