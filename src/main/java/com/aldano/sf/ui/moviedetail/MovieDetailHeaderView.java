/*
 * Draws a header shape with two triangles. The first is filled with a vertical translucent
 * gradient, and an opaque light triangle overlaps it to form a slanted lower edge. onMeasure
 * rebuilds the paths and the gradient only when the size changes, and onDraw just paints them in
 * order.
 */
package com.aldano.sf.ui.moviedetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class MovieDetailHeaderView extends View {

    private Path transparentPath;
    private Path opaquePath;
    private Paint transparentPaint;
    private Paint opaquePaint;

    private int viewWidth;
    private int viewHeight;

    public MovieDetailHeaderView(Context context) {
        super(context);
        init();
    }

    public MovieDetailHeaderView(Context context, AttributeSet attrs) {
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
        // Only the gradient paint dithers, which smooths banding in its colour ramp.
        transparentPaint.setDither(true);

        opaquePaint.setColor(Color.parseColor("#fafcfe"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the sizes straight from the measure specs, so the shape follows the size the
        // parent offers. Example at 1000x500: the translucent triangle has corners (0,0),
        // (1000,300) and (0,500); the opaque one has (1000,70), (0,500) and (1000,500).
        int newWidth = MeasureSpec.getSize(widthMeasureSpec);
        int newHeight = MeasureSpec.getSize(heightMeasureSpec);

        if (newWidth != viewWidth || newHeight != viewHeight) {
            viewWidth = newWidth;
            viewHeight = newHeight;
            transparentPath.reset();
            opaquePath.reset();
            transparentPath.moveTo(0, 0);
            transparentPath.lineTo(viewWidth, viewHeight * 0.6f);
            transparentPath.lineTo(0, viewHeight);
            transparentPath.close();
            opaquePath.moveTo(viewWidth, viewHeight * 0.14f);
            opaquePath.lineTo(0, viewHeight);
            opaquePath.lineTo(viewWidth, viewHeight);
            opaquePath.close();
            // The gradient runs from top to bottom over the full height and is clamped outside it.
            transparentPaint.setShader(new LinearGradient(0, 0, 0, viewHeight, Color.parseColor("#80eff4f5"), Color.parseColor("#eeeff4f5"), Shader.TileMode.CLAMP));
            invalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(transparentPath, transparentPaint);
        // Drawn second, so the opaque triangle covers the area where the two overlap.
        canvas.drawPath(opaquePath, opaquePaint);
    }

}
