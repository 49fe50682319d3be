/*
 * Draws a strip as tall as two hole diameters. If a gradient drawable is set, it fills the whole
 * view, and white circles with a 3 dp radius are then drawn along the vertical middle.
 * setGradientDrawable triggers a redraw right away.
 */
package com.aldano.sf.ui.ticket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ticket's perforated edge: a strip filled with the cinema type's gradient, with a row of
 * punched holes along it.
 */
public class TicketPerforatedView extends View {
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float holeRadius;
    private Drawable gradientDrawable;

    public TicketPerforatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holeRadius = 3 * getResources().getDisplayMetrics().density;
        holePaint.setColor(Color.WHITE);
    }

    public void setGradientDrawable(Drawable drawable) {
        gradientDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred height is four radii, for example 12 px at density 1 (3 × 1 × 4), though
        // the parent's spec may override it.
        int height = resolveSize((int) (holeRadius * 4), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradientDrawable != null) {
            gradientDrawable.setBounds(0, 0, getWidth(), getHeight());
            gradientDrawable.draw(canvas);
        }
        float step = holeRadius * 4;
        // Hole centers sit one step (two diameters) apart, the first half a step in. On a 100 px
        // wide view at density 1, the step is 12 and the centers fall at 6, 18 and so on up to 90.
        for (float x = step / 2; x < getWidth(); x += step) {
            canvas.drawCircle(x, getHeight() / 2f, holeRadius, holePaint);
        }
    }
}
