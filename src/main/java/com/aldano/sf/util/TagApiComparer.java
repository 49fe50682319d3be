/*
 * Orders TagApi items by ascending getOrder, comparing rather than subtracting, so large values
 * cannot overflow.
 */
package com.aldano.sf.util;

import com.aldano.sf.model.TagApi;

import java.util.Comparator;

public class TagApiComparer implements Comparator<TagApi> {
    @Override
    public int compare(TagApi o1, TagApi o2) {
        if (o1.getOrder() < o2.getOrder()) return -1;

        if (o1.getOrder() > o2.getOrder()) return 1;

        return 0;
    }
}
