package com.aldano.sf.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The showtime rules: a session 20 minutes past its start (server time) is elapsed. */
public class TimeUtilTest {

    @After
    public void resetOffset() {
        // Restores the static offset after each test, so the one-hour skew set below does not leak
        // into other tests.
        TimeUtil.timeDiffMillis = Double.MAX_VALUE;
    }

    @Test
    public void sessionIsElapsedOnlyAfterTheTwentyMinuteGraceOnServerTime() {
        TimeUtil.timeDiffMillis = -3_600_000; // the server clock is one hour behind the device
        long serverNow = TimeUtil.getServerTimeSec();
        // on the device clock this start is 79 minutes past, so the offset must be applied
        assertFalse(TimeUtil.isTimeElapsed(serverNow - 19 * 60));
        assertTrue(TimeUtil.isTimeElapsed(serverNow - 21 * 60));
    }

    @Test
    public void reserveIsValidOnlyBeforeTheLimit() {
        long serverNow = TimeUtil.getServerTimeSec();
        // The limit counts minutes before the start: 31 minutes ahead passes a limit of 30, and 29
        // minutes does not.
        assertTrue(TimeUtil.isValidReserve(serverNow + 31 * 60, 30));
        assertFalse(TimeUtil.isValidReserve(serverNow + 29 * 60, 30));
    }
}
