/*
 * Orders cinema items by their Thai order value, ascending. Items with an order come before items
 * without one, and items without an order compare as equal.
 */
package com.aldano.sf.util;

import com.aldano.sf.model.CinemaItem;

import java.util.Comparator;

public class CinemaItemThComparer implements Comparator<CinemaItem> {

    @Override
    public int compare(CinemaItem lhs, CinemaItem rhs) {
        if (lhs.getOrder() != null && rhs.getOrder() != null) {
            return Integer.compare(lhs.getOrder().getTh(), rhs.getOrder().getTh());
        }
        if (lhs.getOrder() != null) {
            return -1;
        }
        if (rhs.getOrder() != null) {
            return 1;
        }
        return 0;
    }
}
