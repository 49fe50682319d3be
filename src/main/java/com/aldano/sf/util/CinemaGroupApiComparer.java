/*
 * Orders cinema groups by ascending order value, returning -1, 1 or 0 without subtraction.
 */
package com.aldano.sf.util;

import com.aldano.sf.model.CinemaGroupApi;

import java.util.Comparator;

public class CinemaGroupApiComparer implements Comparator<CinemaGroupApi> {

    @Override
    public int compare(CinemaGroupApi left, CinemaGroupApi right) {
        return left.getOrder() < right.getOrder() ? -1 : left.getOrder() > right.getOrder() ? 1 : 0;
    }
}
