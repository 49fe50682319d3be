/*
 * Enables or disables an ImageButton by comparing a quantity with zero or with a maximum. For
 * example, with a maximum of 4, setEnableByQuantityMax enables the button at 3 and disables it at
 * 4.
 */
package com.aldano.sf.util;

import android.widget.ImageButton;

public class ImageButtonUtil {

    public static void setEnableByQuantity(ImageButton imageButton, int quantity) {
        imageButton.setEnabled(quantity > 0);
    }

    public static void setEnableByQuantityMax(ImageButton imageButton, int quantity, int maxQuantity) {
        imageButton.setEnabled(quantity < maxQuantity);
    }

    public static void setEnableByMaxQuantity(ImageButton imageButton, int quantity, int maxQuantity) {
        imageButton.setEnabled(quantity > maxQuantity);
    }
}
