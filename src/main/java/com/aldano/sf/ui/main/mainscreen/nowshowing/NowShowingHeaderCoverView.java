/*
 * Draws two filled shapes over the whole view, sized from its measured width and height: a
 * four-sided shape with a vertical gradient, and a triangle in a flat color on top of it.
 * onMeasure rebuilds both paths and the gradient only when the measured size differs from the
 * cached size. onDraw paints the cached paths and does nothing else, so shapes are empty until the
 * first measure with a nonzero size.
 */
package com.aldano.sf.ui.main.mainscreen.nowshowing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class NowShowingHeaderCoverView extends View {

    /**
     * Last size the paths were built for; both start at 0, so the first measure with a nonzero
     * size always triggers a rebuild.
     */
    private int viewWidth;
    private int viewHeight;

    private Path transparentPath;
    private Path opaquePath;

    private Paint transparentPaint;
    private Paint opaquePaint;

    public NowShowingHeaderCoverView(Context context) {
        super(context);
        init();
    }

    public NowShowingHeaderCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        transparentPath = new Path();
        opaquePath = new Path();
        transparentPaint = new Paint();
        opaquePaint = new Paint();

        transparentPaint.setAntiAlias(true);
        opaquePaint.setAntiAlias(true);

        // The gradient shader is set on transparentPaint in onMeasure, because its end point
        // depends on the view height.
        transparentPaint.setDither(true);

        opaquePaint.setColor(Color.parseColor("#66fafcfe"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidth = MeasureSpec.getSize(widthMeasureSpec);
        int newHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Rebuild the paths and gradient only when the size changes
        if (newWidth != viewWidth || newHeight != viewHeight) {
            viewWidth = newWidth;
            viewHeight = newHeight;
            transparentPath.reset();
            opaquePath.reset();
            // Example for a 1000x500 view: (0,0) to (1000,300) to (1000,500) to (0,500), a shape
            // whose top edge slopes down from the left corner.
            transparentPath.moveTo(0, 0);
            transparentPath.lineTo(viewWidth, viewHeight * 0.6F);
            transparentPath.lineTo(viewWidth, viewHeight);
            transparentPath.lineTo(0, viewHeight);
            transparentPath.close();

            // For the same 1000x500 view this triangle is (1000,35), (0,500), (1000,500), starting
            // just below the top right corner.
            opaquePath.moveTo(viewWidth, viewHeight * 0.07F);
            opaquePath.lineTo(0, viewHeight);
            opaquePath.lineTo(viewWidth, viewHeight);
            opaquePath.close();

            // The gradient runs from y=0 to the full height, and CLAMP keeps the end colors beyond
            // that range.
            LinearGradient gradient = new LinearGradient(0, 0, 0, viewHeight, Color.parseColor("#80eff4f5"),
                    Color.parseColor("#eeeff4f5"), Shader.TileMode.CLAMP);
            transparentPaint.setShader(gradient);

            // Redraws with the new paths, because onDraw only reads the cached ones.
            invalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The gradient shape is drawn first so the triangle paints over it where they overlap.
        canvas.drawPath(transparentPath, transparentPaint);
        canvas.drawPath(opaquePath, opaquePaint);
    }
}
