/*
 * Gives each item of a GridLayoutManager grid horizontal spacing and a bottom gap. For every child
 * it reads the span index from the child's layout params and the span size from the manager's span
 * size lookup. It then hands both to a shared MarginDelegate that fills the offsets. setSpanCount
 * must follow any change to the grid's span count, so the delegate divides by the right value.
 */
package com.aldano.sf.view.layoutmargin;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutMargin extends RecyclerView.ItemDecoration {

    private final MarginDelegate marginDelegate;

    public GridLayoutMargin(int spanCount, int spacingInside) {
        this(spanCount, spacingInside, false);
    }

    public GridLayoutMargin(int spanCount, int spacingInside, boolean isHeaderExpand) {
        marginDelegate = new MarginDelegate(spanCount, spacingInside, isHeaderExpand);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any other layout manager is rejected, because the cast to grid layout params below would
        // not hold.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) {
            throw new RuntimeException("Parent view is not GridLayoutManager.");
        }
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int position = parent.getChildAdapterPosition(view);
        int spanIndex = layoutParams.getSpanIndex();
        int spanSize = ((GridLayoutManager) parent.getLayoutManager()).getSpanSizeLookup().getSpanSize(position);
        marginDelegate.calculateMargin(outRect, spanIndex, spanSize);
    }

    public void setSpanCount(int spanCount) {
        marginDelegate.setSpanCount(spanCount);
    }
}
