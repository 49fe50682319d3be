/*
 * Orders ShowtimeMovieApi items by ascending getOrder, and equal orders compare as 0, so a stable
 * sort keeps their input order.
 */
package com.aldano.sf.util;

import com.aldano.sf.model.ShowtimeMovieApi;

import java.util.Comparator;

public class ShowtimeMovieApiComparer implements Comparator<ShowtimeMovieApi> {
    @Override
    public int compare(ShowtimeMovieApi o1, ShowtimeMovieApi o2) {
        if (o1.getOrder() < o2.getOrder()) return -1;

        if (o1.getOrder() > o2.getOrder()) return 1;

        return 0;
    }
}
