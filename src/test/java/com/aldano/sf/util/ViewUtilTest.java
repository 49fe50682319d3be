/*
 * Checks ViewUtil's grid column counts under Robolectric screen qualifiers. A phone-sized window
 * gets two columns for big items and three for small ones. An 800dp-wide window gets more columns
 * for both grids, and four for the poster grid.
 */
package com.aldano.sf.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void phoneGridHasTwoBigOrThreeSmallPosterColumns() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(2, ViewUtil.getGridColumn(context, true));
        assertEquals(3, ViewUtil.getGridColumn(context, false));
    }

    /**
     * Only the window-size qualifier differs from the phone test, so the higher counts come from
     * the width alone.
     */
    @Test
    @Config(qualifiers = "w800dp-h1280dp")
    public void wideWindowGetsMoreColumns() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(4, ViewUtil.getGridColumn(context, true));
        assertEquals(6, ViewUtil.getGridColumn(context, false));
        assertEquals(4, ViewUtil.getGridPosterColumn(context));
    }
}
