/*
 * Draws the ConstraintLayout children, then erases a thin triangle along the bottom edge so the
 * layout ends in a slanted cut. Every constructor runs init, which builds the one Path and erasing
 * Paint that each draw reuses.
 */
package com.aldano.sf.ui.main.mainscreen.nowshowing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ClipConstraintLayout extends ConstraintLayout {

    private Path path;
    private Paint paint;

    public ClipConstraintLayout(Context context) {
        super(context);
        init();
    }

    public ClipConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClipConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A software layer keeps the DST_OUT erase on this view's own pixels, leaving transparency
        // where the triangle lies.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // Under DST_OUT only the source alpha counts, so opaque black fully removes the covered
        // pixels.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if(paint == null || path == null) return;

        Rect canvasRect = canvas.getClipBounds();

        path.reset();
        path.moveTo(canvasRect.left, canvasRect.bottom);
        // The apex y is the height times 0.92, counted from 0: clip bounds from 0,0 to 1080,500
        // give 460, so the cut rises 40 pixels at the right edge.
        path.lineTo(canvasRect.right, (float) ((canvasRect.bottom - canvasRect.top) * 0.92));
        path.lineTo(canvasRect.right, canvasRect.bottom);
        path.close();

        canvas.drawPath(path, paint);
    }
}
