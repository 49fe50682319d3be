package com.aldano.sf.util;

import com.aldano.sf.model.ComingSoonMovieApi;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

/**
 * Sorts by "yyyy-MM-dd" opening date; dates that fail to parse sort after all parsed dates
 * and count as equal to each other.
 */
public class OpeningDateComparer implements Comparator<ComingSoonMovieApi> {
    @Override
    public int compare(ComingSoonMovieApi o1, ComingSoonMovieApi o2) {
        Date d1 = null;
        Date d2 = null;
        SimpleDateFormat dateFormat = LanguageUtil.getYearMonthDateFormat();
        try {
            d1 = dateFormat.parse(o1.getOpening_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            d2 = dateFormat.parse(o2.getOpening_date());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (d1 == null || d2 == null)
            return d1 == d2 ? 0 : (d1 == null ? 1 : -1);
        return d1.compareTo(d2);
    }
}
