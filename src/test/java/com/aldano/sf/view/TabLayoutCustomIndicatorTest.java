/*
 * Builds a TabLayoutCustomIndicator with three tabs and a listener that logs every selection
 * callback as text. One test checks that a tap on a tab view and both page-change adapters drive
 * selection through the same callbacks. The other test checks how tab views are nested: the
 * layout's first child is the strip, and each tab group in the strip holds its title TextView
 * first.
 */
package com.aldano.sf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabLayoutCustomIndicatorTest {
    private TabLayoutCustomIndicator tabLayout;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        tabLayout = new TabLayoutCustomIndicator(RuntimeEnvironment.getApplication());
        for (String title : new String[]{"A", "B", "C"}) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        // The listener is added after the tabs, so any selection made while they were added is not
        // logged; that is why the expected log starts with tab 0 being unselected.
        tabLayout.addOnTabSelectedListener(new TabLayoutCustomIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayoutCustomIndicator.Tab tab) {
                events.add("selected " + tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayoutCustomIndicator.Tab tab) {
                events.add("unselected " + tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayoutCustomIndicator.Tab tab) {
                events.add("reselected " + tab.getPosition());
            }
        });
    }

    @Test
    public void tapOnTabAndPageSwipeSelectTheTab() {
        ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1).performClick();
        // The ViewPager and ViewPager2 adapters each move the selection to the page index they are
        // given, which logs an unselect followed by a select.
        new TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeListener(tabLayout).onPageSelected(1);
        new TabLayoutCustomIndicator.TabLayoutCustomIndicatorOnPageChangeViewPager2Listener(tabLayout).onPageSelected(2);

        assertEquals(List.of("unselected 0", "selected 1", "unselected 1", "selected 2"), events);
        // Only three tabs exist, so index 3 gives null rather than throwing.
        assertNull(tabLayout.getTabAt(3));
    }

    @Test
    public void tabTextViewsSitTwoGroupsBelowTheLayout() {
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        assertEquals(3, strip.getChildCount());
        ViewGroup tab = (ViewGroup) strip.getChildAt(2);
        assertTrue(tab.getChildAt(0) instanceof TextView);
        assertEquals("C", ((TextView) tab.getChildAt(0)).getText().toString());

        tabLayout.removeAllTabs();
        // Removing all tabs also empties the strip, so no tab views are left behind.
        assertEquals(0, strip.getChildCount());
    }
}
