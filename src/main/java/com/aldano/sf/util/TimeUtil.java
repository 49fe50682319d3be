/*
 * Estimates server time by adding a stored clock offset, timeDiffMillis, to the device clock, and
 * checks show times in epoch seconds against it. Double.MAX_VALUE marks the offset as unset, and
 * in that case the device clock is used as is.
 */
package com.aldano.sf.util;

import timber.log.Timber;

public class TimeUtil {
    public static int SHOWTIME_DATE_COUNT = 7;
    public static double timeDiffMillis = Double.MAX_VALUE;

    // grace period in seconds
    private static int overlappedTime = 60 * 20;

    public static boolean isTimeElapsed(long startTime) {
        long serverTime = getServerTimeSec();

        Timber.tag("TimeUtil");
        Timber.d("isTimeElapsedserverTime: " + serverTime + " checkTime: " + startTime + " isTimeElapsed: " + (startTime + overlappedTime < serverTime));

        // A show starting at 1000 still counts as not elapsed at server second 2199, since 1000 +
        // 1200 = 2200 is not less than 2199.
        return (startTime + overlappedTime) < serverTime;
    }

    public static boolean isValidReserve(long showDate, int limitedMinutes) {
        long serverTime = getServerTimeSec();

        Timber.tag("TimeUtil");
        Timber.d("isValidReserveserverTime: " + serverTime + " checkTime: " + showDate + " isValidReserve: " + (showDate > (serverTime + limitedMinutes * 60)));
        // With limitedMinutes 30, the show must start more than 1800 seconds after the current
        // server second to be reservable.
        return showDate > (serverTime + limitedMinutes * 60);
    }


    public static long getServerTimeSec() {
        return (System.currentTimeMillis() + (long) getTimeDiffMillis()) / 1000;
    }

    public static long getServerTimeMilliSec() {
        return System.currentTimeMillis() + (long) getTimeDiffMillis();
    }

    private static double getTimeDiffMillis() {
        return (timeDiffMillis != Double.MAX_VALUE) ? timeDiffMillis : 0;
    }
}
