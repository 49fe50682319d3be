package com.aldano.sf.ui.barcodescan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view laid over the camera preview of the barcode scan screen. Nothing is drawn on it yet:
 * a processor clears it before it reports each frame's result.
 */
public class GraphicOverlay extends View {

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Removes what was drawn for the last frame. */
    public void clear() {
        // postInvalidate, not invalidate, so clear() may be called from any thread.
        postInvalidate();
    }
}
