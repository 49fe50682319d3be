/*
 * Overlays a translucent white cover and erases a centred circle out of it, leaving a clear
 * circular window for cropping.
 */
package com.aldano.sf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class CropImageCoverView extends View {
  private Paint coverPaint;
  private Paint eraser;

  public CropImageCoverView(Context context) {
    super(context);
    init();
  }

  public CropImageCoverView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init() {
    // A software layer gives the view its own bitmap, so the CLEAR paint cuts a transparent hole
    // in the cover.
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    coverPaint = new Paint();
    coverPaint.setStyle(Paint.Style.FILL);
    coverPaint.setColor(0x66FFFFFF);

    eraser = new Paint();
    eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    eraser.setAntiAlias(true);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    final int width = this.getWidth();
    final int height = this.getHeight();

    // Half the shorter side: a 300x200 view gets a radius of 100, centred at (150, 100).
    int radius = width > height ? height / 2 : width / 2; // circle

    canvas.drawRect(0, 0, width, height, coverPaint);
    canvas.drawCircle(width / 2, height / 2, radius, eraser);
    super.onDraw(canvas);
  }
}
