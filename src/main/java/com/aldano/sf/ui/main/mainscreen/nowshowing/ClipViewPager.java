/*
 * Applies the same bottom-edge cut as the clipped ConstraintLayout, but to a ViewPager. Pages draw
 * first, then a triangle rebuilt from the clip bounds is erased with a DST_OUT paint set up once
 * in init.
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

import androidx.viewpager.widget.ViewPager;

public class ClipViewPager extends ViewPager {

    private Path path;
    private Paint paint;

    public ClipViewPager(Context context) {
        super(context);
        init();
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The software layer makes the erase clear this pager's own pixels to transparency.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if(paint == null || path == null) return;

        Rect canvasRect = canvas.getClipBounds();

        path.reset();
        path.moveTo(canvasRect.left, canvasRect.bottom);
        // The slope is steeper than the layout's 0.92: a 400-pixel-tall clip from top 0 puts the
        // apex at 340, a 60-pixel rise.
        path.lineTo(canvasRect.right, (float) ((canvasRect.bottom - canvasRect.top) * 0.85));
        path.lineTo(canvasRect.right, canvasRect.bottom);
        path.close();

        canvas.drawPath(path, paint);
    }
}
