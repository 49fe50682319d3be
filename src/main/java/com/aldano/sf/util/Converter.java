/*
 * Formats numbers for display and unboxes lists into primitive arrays.
 */
package com.aldano.sf.util;

import java.text.DecimalFormat;
import java.util.List;

public class Converter {
    /**
     * "#,###" groups thousands and shows no fraction digits, rounding half-even, so 1234567.5
     * gives "1,234,568". The instance is public and shared by every caller.
     */
    public static DecimalFormat formatter = new DecimalFormat("#,###");

    public static String toStringNoDecimal(Double d) {
        if (d == null) {
            return "";
        }
        return formatter.format(d);
    }

    public static int[] toIntArray(List<Integer> list){
        int[] ints = new int[list.size()];
        int i=0;
        for (Integer n :list){
            // A null element throws NullPointerException during unboxing.
            ints[i++]=n;
        }
        return ints;
    }

    public static float[] toFloatArray(List<Float> list){
        float[] floats = new float[list.size()];
        int i=0;
        for (Float n :list){
            floats[i++]=n;
        }
        return floats;
    }

}
