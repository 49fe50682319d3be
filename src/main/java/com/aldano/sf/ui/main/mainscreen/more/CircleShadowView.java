/*
 * Draws a filled, anti-aliased oval inset from the view's edges, with a soft shadow offset
 * downward, as a circular backdrop. onMeasure recomputes the oval bounds and shadow only when the
 * measured size changes, and onDraw just paints the stored oval.
 */
package com.aldano.sf.ui.main.mainscreen.more;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class CircleShadowView extends View {
    private RectF circleRect;
    private Paint circlePaint;
    private int width, height;

    /**
     * These values are in dp and are multiplied by display density. At density 2, PADDING becomes
     * 32px, so a 200px-wide view gets an oval running from 32 to 168.
     */
    private static int PADDING = 16;
    private static int DY = 7;
    private static int RADIUS = 8;

    public CircleShadowView(Context context) {
        super(context);
        init();
    }

    public CircleShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors share this setup, so inflating from XML and creating the view in code
     * give the same paint.
     */
    private void init() {
        circleRect = new RectF();

        circlePaint = new Paint();
        circlePaint.setColor(Color.parseColor("#0f274f"));
        circlePaint.setAntiAlias(true);

        // software layer for the drop shadow on APIs lower than P
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, circlePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only right and bottom padding are subtracted, and left and top padding do not enter the
        // oval bounds.
        int newWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int newHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom();

        if (newWidth != width || newHeight != height) {
            if (newWidth != width) width = newWidth;
            if (newHeight != height) height = newHeight;

            circleRect.left = PADDING * getResources().getDisplayMetrics().density;
            circleRect.right = width - PADDING * getResources().getDisplayMetrics().density;
            circleRect.top = PADDING * getResources().getDisplayMetrics().density;
            circleRect.bottom = height - PADDING * getResources().getDisplayMetrics().density;

            // The shadow is skipped in the layout editor preview.
            if (!isInEditMode()) {
                circlePaint.setShadowLayer(RADIUS * getResources().getDisplayMetrics().density,
                        0,
                        DY * getResources().getDisplayMetrics().density,
                        Color.parseColor("#3c0f274f"));
            }

            // A redraw is requested because the oval geometry changed.
            invalidate();
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(circleRect, circlePaint);
    }
}
