/*
 * Converts dp to pixels in two ways: dpToPx scales by the screen's horizontal physical dpi over
 * 160 and rounds, while dpToPx2 uses the logical display density and truncates toward zero.
 */
package com.aldano.sf.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class UnitUtil {
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int dpToPx2(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,context.getResources().getDisplayMetrics());
    }
}
