package com.aldano.sf.util;

import com.aldano.sf.model.CinemaItem;

import java.util.Comparator;

public class CinemaItemEnComparer implements Comparator<CinemaItem> {

    @Override
    public int compare(CinemaItem lhs, CinemaItem rhs) {
        if (lhs.getOrder() != null && rhs.getOrder() != null) {
            // Subtraction can overflow for order values far apart in sign or magnitude.
            return lhs.getOrder().getEn() - rhs.getOrder().getEn();
        }
        // Items lacking an order compare as equal, which keeps their relative position in a stable
        // sort.
        return 0;
    }
}
