package com.aldano.sf.util;

import com.aldano.sf.model.CinemaItem;

import java.util.Comparator;

public class CinemaItemEnComparer implements Comparator<CinemaItem> {

    @Override
    public int compare(CinemaItem lhs, CinemaItem rhs) {
        if (lhs.getOrder() != null && rhs.getOrder() != null) {
            // Compared directly, since subtraction can overflow for order values far apart in sign or magnitude.
            return Integer.compare(lhs.getOrder().getEn(), rhs.getOrder().getEn());
        }
        if (lhs.getOrder() != null) {
            return -1;
        }
        if (rhs.getOrder() != null) {
            return 1;
        }
        // Items lacking an order sort after ordered items and compare as equal among themselves,
        // which keeps their relative position in a stable sort.
        return 0;
    }
}
