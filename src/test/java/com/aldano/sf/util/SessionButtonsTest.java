/*
 * Checks how CollectionBindingUtil.addSessionChildren fills a FlexboxLayout with one child per
 * session. The children come out earliest first, whatever order the map gives, and each child
 * carries its session key as a tag under R.id.session_key.
 */
package com.aldano.sf.util;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.aldano.sf.R;
import com.aldano.sf.model.SessionApi;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TagApi;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The rule as the showtime rows draw it: a session started over 20 minutes ago can't be tapped. */
@RunWith(RobolectricTestRunner.class)
public class SessionButtonsTest {

    @Test
    public void sessionsAreInTimeOrderAndOnlyTheElapsedOneHasNoTap() {
        long now = TimeUtil.getServerTimeSec();
        // A HashMap keeps no order, so the sorted result below has to come from addSessionChildren
        // itself.
        HashMap<String, SessionApi> sessions = new HashMap<>();
        sessions.put("s-late", session("21:00", now + 3600));
        // The start times sit on either side of the 20-minute cut-off: 21 minutes ago is past it,
        // 19 minutes ago is still inside it, and an hour ahead is upcoming.
        sessions.put("s-gone", session("10:00", now - 21 * 60));
        sessions.put("s-grace", session("10:30", now - 19 * 60));
        FlexboxLayout row = new FlexboxLayout(RuntimeEnvironment.getApplication());
        View.OnClickListener open = v -> { };

        CollectionBindingUtil.addSessionChildren(row, sessions, open, -1, new StringLanguage("Central World"),
                new HashMap<String, TagApi>(), null);

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            View button = row.getChildAt(i);
            // Each child is read back by its session-key tag, and a child with no click listener
            // is marked elapsed, so one string checks both the order and which rows can be tapped.
            shown.add(button.getTag(R.id.session_key) + (button.hasOnClickListeners() ? "" : " (elapsed)"));
        }
        assertEquals("[s-gone (elapsed), s-grace, s-late]", shown.toString());
    }

    private static SessionApi session(String timeText, long startTime) {
        // Gson sets only time_text and start_time (in seconds) from this JSON.
        return new Gson().fromJson("{\"time_text\":\"" + timeText + "\",\"start_time\":" + startTime + "}", SessionApi.class);
    }
}
