/*
 * Paints a horizontal progress fill: a gradient from an opaque colour at the left edge to full
 * transparency at the progress fraction, clamped so everything to the right of it stays
 * transparent. setMode picks the colour pair and setProgress moves the end of the fade. onMeasure
 * rebuilds the shader whenever the size changes, since the gradient's end point is in pixels.
 */
package com.aldano.sf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class CountDownBackgroundView extends View {
  private Rect  rect;
  private Paint paint;
  private int   width;
  private int   height;

  private int[] colors     = null;
  /**
   * Gradient stops as fractions of the width; only the second one moves, through setProgress.
   */
  private float[] positions = {0f, 0f};

  public CountDownBackgroundView(Context context) {
    super(context);
    init();
  }

  public CountDownBackgroundView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    rect = new Rect(0, 0, 0, 0);
    paint = new Paint();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int w = MeasureSpec.getSize(widthMeasureSpec);
    int h = MeasureSpec.getSize(heightMeasureSpec);

    if(width != w || height != h) {
      width = w;
      height = h;
      rect.right = width;
      rect.bottom = height;

      if (colors != null && positions != null && !isInEditMode()) {
        paint.setShader(new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.CLAMP));
      }

      invalidate();
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!rect.isEmpty() && colors != null && positions != null) {
      canvas.drawRect(rect, paint);
    }
  }

  public void setMode(int mode) {
    if (mode != 0) {
      colors = new int[]{Color.parseColor("#ffe3ebec"), Color.parseColor("#00e3ebec")};
    } else {
      colors = new int[]{Color.parseColor("#ffbca271"), Color.parseColor("#00bca271")};
    }
    paint.setShader(new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.CLAMP));
    invalidate();
  }

  public void setProgress(float progress) {
    // Stored even before a mode is set, so that setMode later builds the shader with it. Example:
    // progress 0.25 on a 400 px view fades out by x = 100.
    positions[1] = progress;
    if (colors == null) return;
    paint.setShader(new LinearGradient(0, 0, width, 0, colors, positions, Shader.TileMode.CLAMP));
    invalidate();
  }

}
