/*
 * Orders sessions by ascending numeric start time; equal times compare as 0.
 */
package com.aldano.sf.util;

import com.aldano.sf.model.SessionApi;

import java.util.Comparator;

public class SessionApiComparer implements Comparator<SessionApi> {
    @Override
    public int compare(SessionApi o1, SessionApi o2) {
        if (o1.getStart_time() < o2.getStart_time())
            return -1;
        else if (o1.getStart_time() > o2.getStart_time())
            return 1;
        else
            return 0;
    }
}
