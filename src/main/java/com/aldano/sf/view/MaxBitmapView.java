package com.aldano.sf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing; each draw records the largest bitmap the hardware canvas accepts, which the crop
 * screen uses to bound the picture it decodes. Until the first draw both values are 0.
 */
public class MaxBitmapView extends View {
  public int maxWidth;
  public int maxHeight;

  public MaxBitmapView(Context context) {
    super(context);
  }

  public MaxBitmapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Written during each draw on the UI thread, so read these values on the UI thread after the
    // view has drawn.
    maxWidth = canvas.getMaximumBitmapWidth();
    maxHeight = canvas.getMaximumBitmapHeight();
  }
}
