/*
 * Tiles a QR code bitmap across the view through a repeating BitmapShader. setBitmapQrCode
 * installs the shader and requests layout. onMeasure trims the drawn area to whole half-tiles, and
 * onDraw shifts it by half the leftover to centre the tiling.
 */
package com.aldano.sf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class QrCodeTileView extends View {

  private Paint paint;
  private Rect rect;
  private int qrWidth;
  private int qrHeight;
  int marginVertical;
  int marginHorizontal;

  public QrCodeTileView(Context context) {
    super(context);
    init();
  }

  public QrCodeTileView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public QrCodeTileView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public QrCodeTileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  private void init() {
    paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    paint.setAntiAlias(false);
    paint.setFilterBitmap(false);
    rect = new Rect();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int w = this.getMeasuredWidth();
    int h = this.getMeasuredHeight();
    // Leftover after whole half-tiles: a width of 1000 with a 300 px bitmap gives 1000 % 150 =
    // 100, so 900 px are drawn. Before a bitmap is set the divisor is 0, the result is NaN and the
    // cast gives 0.
    marginHorizontal = (int) (w % (qrWidth/2.0));
    marginVertical = (int) (h % (qrHeight/2.0));
    rect.right = w - marginHorizontal;
    rect.bottom = h - marginVertical;
    setMeasuredDimension(w, h);
    invalidate();
  }

  public void setBitmapQrCode(Bitmap bitmap) {
    qrWidth = bitmap.getWidth();
    qrHeight = bitmap.getHeight();
    BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
        Shader.TileMode.REPEAT);
    paint.setShader(shader);
    requestLayout();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (!rect.isEmpty()) {
      canvas.save();
      // The shader tiles in canvas coordinates, so translating moves the pattern together with the
      // rect; a 100 px leftover shifts both by 50.
      canvas.translate(marginHorizontal/2f, marginVertical/2f);
      canvas.drawRect(rect, paint);
      canvas.restore();
    }
  }
}
