/*
 * Blends two packed ARGB colour integers for property animations. Alpha is interpolated linearly,
 * while the red, green and blue channels are first converted to linear light with a 2.2 power
 * curve, interpolated there and then converted back. A single shared instance is exposed through
 * getInstance.
 */
package com.aldano.sf.util;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {

    private static final ArgbEvaluator sInstance = new ArgbEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        // Each channel is scaled to 0..1 and raised to 2.2, so the midpoint between black and
        // white is later encoded as 0.5^(1/2.2) ≈ 0.73, giving 186 rather than 128.
        float startR = (float)Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float)Math.pow(((startInt >>  8) & 0xff) / 255.0f, 2.2);
        float startB = (float)Math.pow(((startInt) & 0xff) / 255.0f, 2.2);

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float)Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float)Math.pow(((endInt >>  8) & 0xff) / 255.0f, 2.2);
        float endB = (float)Math.pow(((endInt) & 0xff) / 255.0f, 2.2);

        // blend all the components
        float a = startA + fraction * (endA - startA);
        float r = (float)Math.pow(startR + fraction * (endR - startR), (1.0 / 2.2));
        float g = (float)Math.pow(startG + fraction * (endG - startG), (1.0 / 2.2));
        float b = (float)Math.pow(startB + fraction * (endB - startB), (1.0 / 2.2));

        // Each blended component in 0..1 is rounded to 0..255 and shifted into its byte of the
        // ARGB integer.
        return Math.round(a * 255) << 24 |
                Math.round(r * 255) << 16 |
                Math.round(g * 255) << 8  |
                Math.round(b * 255);
    }

    public static ArgbEvaluator getInstance() {
        return sInstance;
    }
}
