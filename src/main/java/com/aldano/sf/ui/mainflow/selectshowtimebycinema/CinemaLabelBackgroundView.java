/*
 * Draws a horizontal linear gradient that fills the whole view, with colours and stop positions
 * chosen by a cinema class code passed to setMode. Nothing is drawn until setMode has set both
 * arrays and the view has a non-empty size. onMeasure rebuilds the shader when the measured size
 * changes, and setMode builds it from the last measured width. Outside edit mode, either order of
 * calls therefore ends with a gradient that spans the full width.
 */
package com.aldano.sf.ui.mainflow.selectshowtimebycinema;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CinemaLabelBackgroundView  extends View {

    private Rect rect;
    private Paint paint;

    /**
     * Both stay null until setMode runs, and onMeasure and onDraw check them before using the
     * paint.
     */
    private int[] colors = null;
    private float[] positions = null;
    private int width;
    private int height;

    public CinemaLabelBackgroundView(Context context) {
        super(context);

        init();
    }

    public CinemaLabelBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CinemaLabelBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        rect = new Rect(0, 0, 0, 0);
        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Only a change in size updates the rect and shader, which are sized from the spec sizes
        // whatever the measure mode is.
        if (this.width != measuredWidth || this.height != measuredHeight) {
            this.width = measuredWidth;
            this.height = measuredHeight;
            rect.right = measuredWidth;
            rect.bottom = measuredHeight;
            if (colors != null && positions != null) {
                // In the layout editor preview the shader is not rebuilt on resize.
                if(!isInEditMode())
                paint.setShader(new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.CLAMP));
            }
            invalidate();
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Skips drawing before setMode has been called or while either dimension is still zero.
        if (!rect.isEmpty() && colors != null && positions != null) {
            canvas.drawRect(rect, paint);
        }
    }

    /**
     * Each call replaces both arrays and the shader, so the latest mode wins.
     */
    public void setMode(int mode) {

        switch (mode) {
            case CinemaClassType.EMPRIVE:
                this.colors = new int[] {Color.parseColor("#bca271"), Color.parseColor("#f0d9ac"), Color.parseColor("#bca271")};
                this.positions = new float[]{0.01f, 0.31f, 0.96f};
                break;

            case CinemaClassType.SFC:
                this.colors = new int[] {Color.parseColor("#f58220"), Color.parseColor("#feab28")};
                this.positions = new float[]{0.01f, 0.69f};
                break;
            case CinemaClassType.SFW:
                this.colors = new int[] {Color.parseColor("#c3313b"), Color.parseColor("#f55a58")};
                this.positions = new float[]{0.0f, 0.69f};
                break;

            case CinemaClassType.SFX:
                this.colors = new int[] {Color.parseColor("#d9c588"), Color.parseColor("#c1ae7f"), Color.parseColor("#a6906d")};
                this.positions = new float[]{0.01f, 0.65f, 1.0f};
                break;

            // Any code without its own case, including MOVIE (-1), gets the two-colour blue
            // gradient.
            default:
                this.colors = new int[] {Color.parseColor("#58bade"), Color.parseColor("#2c61cf")};
                this.positions = new float[]{0, 1.0f};
                break;

        }

        // Uses the width from the last size change; before any measure that width is zero, so the
        // gradient spans no pixels until onMeasure rebuilds it.
        paint.setShader(new LinearGradient(0,0,width,0, colors, positions, Shader.TileMode.CLAMP));
        invalidate();
    }
}
