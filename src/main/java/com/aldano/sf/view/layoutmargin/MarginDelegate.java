/*
 * Turns a grid item's span index and span size into left, right and bottom offsets for one spacing
 * value and span count.
 */
package com.aldano.sf.view.layoutmargin;

import android.graphics.Rect;

public class MarginDelegate {

    private int spanCount;

    private final int spacingInside;
    private final boolean isHeaderExpand;

    MarginDelegate(int spanCount, int spacingInside, boolean isHeaderExpand) {
        this.spanCount = spanCount;
        this.spacingInside = spacingInside;
        this.isHeaderExpand = isHeaderExpand;
    }

    void calculateMargin(Rect outRect, int spanIndex, int spanSize) {
        // An item that starts at index 0 and covers every span is a full-width header, so it is
        // not split by columns.
        if (spanIndex == 0 && spanIndex + spanSize == spanCount) {
            // Header view
            if (!isHeaderExpand) {
                outRect.left = spacingInside;
                outRect.right = spacingInside;
            }
        } else {
            // This split keeps the outer edges at full spacing and makes each gap between columns
            // sum to it. With spanCount 3 and spacing 30, index 0 gets 30/10, index 1 gets 20/20
            // and index 2 gets 10/30.
            outRect.left = spacingInside - spanIndex * spacingInside / spanCount;
            outRect.right = (spanIndex + spanSize) * spacingInside / spanCount;
        }
        outRect.bottom = spacingInside;
    }

    /**
     * The span count must stay positive, since the column split divides by it.
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
