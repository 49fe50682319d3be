/*
 * Draws a session button whose look is chosen by setMode: a pressed/normal background, a text
 * colour and, for the coming modes, a soft coloured shadow behind the centred label. onMeasure
 * sizes the destination rect that the shadow is stretched into. onDraw builds the shadow lazily
 * through createBlurRect, which draws a rounded rect at dp scale in createRect, blurs it with
 * RenderScript and stores it in BlurUtil.blurBitmapCache under a key made of all its inputs. The
 * view keeps only a weak reference, so setters that change the shadow drop it and the next draw
 * rebuilds or re-fetches it.
 */
package com.aldano.sf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.util.StateSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.aldano.sf.R;
import com.aldano.sf.util.BlurUtil;
import com.aldano.sf.util.FontUtil;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class SessionButton extends View {

  /**
   * Mode values for setMode; every _COMING mode turns the shadow on, while ELAPSED and every
   * _FUTURE mode turn it off.
   */
  public static final int ELAPSED             = 0;

  public static final int MOVIE_COMING        = 1;
  public static final int MOVIE_FUTURE        = 2;

  public static final int EMPRIVE_COMING      = 3;
  public static final int EMPRIVE_FUTURE      = 4;

  public static final int SFC_COMING          = 5;
  public static final int SFC_FUTURE          = 6;

  public static final int SFW_COMING          = 7;
  public static final int SFW_FUTURE          = 8;

  public static final int SFX_COMING          = 9;
  public static final int SFX_FUTURE          = 10;

  private Paint         mBitmapPaint;
  private Context       mContext;
  private Rect          mBlurDstAreaRect;
  private Rect          mBlurSrcAreaRect;
  private String        text;
  private Paint         mTextPaint;
  /**
   * Corner radii, 1.5 dp here, converted to pixels once in init.
   */
  private float         mRoundX       = 1.5F;
  private float         mRoundY       = 1.5F;
  private int           mShadowColor;
  /**
   * Blur radius passed straight to ScriptIntrinsicBlur, which accepts values above 0 up to 25. It
   * applies in the dp-scale shadow bitmap, not in screen pixels.
   */
  private float         mBlurRadius   = 2.0F;
  /**
   * Shadow inset in dp: used as-is inside the dp-scale shadow bitmap and multiplied by density for
   * the background bounds.
   */
  private float         mPadding      = 4.0F;
  private float         density;
  private int height;
  private int width;

  private boolean isDrawShadow;

  /**
   * Only a weak reference to the shared cached bitmap; a null reference or a collected bitmap
   * makes onDraw build or re-fetch it.
   */
  private WeakReference<Bitmap> blurredRect;

  public SessionButton(Context context) {
    super(context);
    init(context, null);
  }

  public SessionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public SessionButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int newWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
    int newHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingBottom();

    // Only a size change moves the destination rect. It spans from the left/top padding to the
    // spec size minus the right/bottom padding; for example, a 200 px width with 10 px padding on
    // each side gives left 10 and right 190.
    if(newWidth != width || newHeight != height) {
      if(newWidth != width) width = newWidth;
      if(newHeight != height) height = newHeight;

      mBlurDstAreaRect.left     = getPaddingLeft();
      mBlurDstAreaRect.right    = width;
      mBlurDstAreaRect.top      = getPaddingTop();
      mBlurDstAreaRect.bottom   = height;
    }

    setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
  }

  private void init(Context context, AttributeSet attrs) {
    this.mContext = context;
    density       = context.getResources().getDisplayMetrics().density;
    // Converts the dp defaults to pixels, e.g. 1.5 becomes 4.5 at density 3; each constructor runs
    // init once, so this scaling happens once.
    mRoundX      *= density;
    mRoundY      *= density;

    mBlurDstAreaRect  = new Rect();
    mBitmapPaint      = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    mTextPaint        = new Paint();
    mTextPaint.setTextAlign(Paint.Align.CENTER);
    mTextPaint.setAntiAlias(true);
    mTextPaint.setTypeface(FontUtil.getSemiBold(context));

    setElevation(0.0f);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Nothing is drawn until onMeasure has given the destination rect a size.
    if (mBlurDstAreaRect == null || mBlurDstAreaRect.width() == 0 || mBlurDstAreaRect.height() == 0) return;

    if (isDrawShadow) {
      if(blurredRect == null || blurredRect.get() == null){
        // Skipped in the layout editor, where blurredRect stays null and no shadow is drawn.
        if (!isInEditMode()) {
          blurredRect = createBlurRect(
              mContext,
              mBlurDstAreaRect.width(),
              mBlurDstAreaRect.height(),
              mShadowColor,
              mPadding,
              mBlurRadius,
              density,
              mRoundX,
              mRoundY);
        }
      }

      if (blurredRect != null) {
        Bitmap bitmap = blurredRect.get();
        // A bitmap found in the cache skips createRect, which normally sets this source rect, so
        // here the rect is filled from the bitmap's own size.
        if (mBlurSrcAreaRect == null) mBlurSrcAreaRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The dp-scale bitmap is stretched onto the pixel destination rect, which also scales the
        // blur up by density.
        canvas.drawBitmap(bitmap, mBlurSrcAreaRect, mBlurDstAreaRect, mBitmapPaint);
      }
    }

    if(text != null) {
      // The baseline sits at the vertical centre minus half of (descent + ascent). With ascent -30
      // and descent 8 on a 100 px canvas the baseline is 50 + 11 = 61, which centres the glyph
      // box.
      canvas.drawText(text, canvas.getWidth() / 2f, (canvas.getHeight() / 2f) - ((mTextPaint.descent() + mTextPaint.ascent()) / 2f), mTextPaint);
    }
    super.onDraw(canvas);
  }

  /**
   * Draws the unblurred shadow shape at 1/density scale. Example: 300x150 px at density 3 with pad
   * 4 and blur 2 gives a 100x50 bitmap and a rect from (3, 4) to (97, 48). The sides are inset by
   * pad minus half the blur, and the bottom is inset by the blur.
   */
  private Bitmap createRect(int w, int h, int color, float pad, float blur, float density, float rx, float ry) {
    Paint fillPaint = new Paint();
    fillPaint.setColor(color);

    RectF dstRect   = new RectF();
    dstRect.left    = pad - (blur * 0.5f);
    dstRect.top     = pad;
    dstRect.right   = (w / density) - dstRect.left;
    dstRect.bottom  = (h / density) - blur;

    Bitmap bitmap   = Bitmap.createBitmap((int) (w / density), (int) (h / density), Bitmap.Config.ARGB_8888);
    Canvas canvas   = new Canvas(bitmap);
    canvas.drawRoundRect(dstRect, rx, ry, fillPaint);

    mBlurSrcAreaRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    return bitmap;
  }

  /**
   * Returns the blurred shadow for these inputs. It takes it from BlurUtil.blurBitmapCache when an
   * identical key exists, so buttons with the same size, colour and shape share one bitmap.
   */
  private WeakReference<Bitmap> createBlurRect(Context context, int width, int height, int color, float pad, float blur, float density, float rx, float ry) {
    StringBuilder idBuilder = new StringBuilder();
    idBuilder.append("w:")
        .append(width)
        .append(",")
        .append("h:")
        .append(height)
        .append(",")
        .append("c:")
        .append(color)
        .append(",")
        .append("p:")
        .append(pad)
        .append(",")
        .append("r")
        .append(blur)
        .append(",")
        .append("d:")
        .append(density)
        .append(",")
        .append("rX:")
        .append(rx)
        .append(",")
        .append("rY:")
        .append(ry);
    // Every parameter is part of the key, so changing any of them produces a separate cache entry.
    String blurBitmapId = idBuilder.toString();

    Bitmap blurBitmap = BlurUtil.blurBitmapCache.get(blurBitmapId);
    Timber.tag("createBlurRect");
    Timber.d(blurBitmap == null ? "create":"reuse");
    if (blurBitmap == null) {
      Timber.d("createBlurRect");
      Bitmap rect = createRect(width, height, color, pad, blur, density, rx, ry);
      // A copy of the sharp shape serves as the blur output; the original is the input and is
      // recycled once the blur is done.
      blurBitmap   = Bitmap.createBitmap(rect);

      RenderScript renderScript = null;
      try {
        renderScript                     = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript   = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation      allocationRect    = Allocation.createFromBitmap(renderScript, rect);
        Allocation      allocationBitmap = Allocation.createFromBitmap(renderScript, blurBitmap);
        // An out-of-range radius or any other failure lands in the catch, which only logs, so the
        // unblurred copy is then cached and drawn as the shadow.
        blurScript.setRadius(blur);
        blurScript.setInput(allocationRect);
        blurScript.forEach(allocationBitmap);
        allocationBitmap.copyTo(blurBitmap);
        allocationRect.destroy();
        allocationBitmap.destroy();
        blurScript.destroy();
      } catch (Exception e) {
        Timber.e(e);
      } finally {
        // Released in finally so a failed blur does not leave the RenderScript context open.
        if (renderScript != null) renderScript.destroy();
      }
      rect.recycle();

      BlurUtil.blurBitmapCache.put(blurBitmapId, blurBitmap);
    }

    return new WeakReference<>(blurBitmap);
  }

  public void setRoundX(float r) {
    // Takes dp and stores pixels; clearing the reference makes the next draw look up a bitmap for
    // the new key.
    this.mRoundX  = r * density;
    this.blurredRect = null;
    invalidate();
  }

  public void setRoundY(float r) {
    this.mRoundY  = r * density;
    this.blurredRect = null;
    invalidate();
  }

  public void setBlurRadius(float r) {
    // Stored without density scaling, as the blur runs on the dp-scale bitmap.
    this.mBlurRadius  = r;
    this.blurredRect = null;
    invalidate();
  }

  public void setText(String text) {
    this.text = text;
    invalidate();
  }

  public void setTextColor(int color) {
    this.mTextPaint.setColor(color);
    invalidate();
  }

  public void setTextSize(float size) {
    this.mTextPaint.setTextSize(size);
    invalidate();
  }

  public void setTextTypeface(Typeface typeface) {
    this.mTextPaint.setTypeface(typeface);
    invalidate();
  }

  public void setText(String text, int textColor) {
    this.text = text;
    this.mTextPaint.setColor(textColor);
    invalidate();
  }

  public void setText(String text, int textColor, float textSize) {
    this.text = text;
    this.mTextPaint.setColor(textColor);
    this.mTextPaint.setTextSize(textSize);
    invalidate();
  }

  public void setText(String text, float textSize, int mode) {
    this.text = text;
    this.mTextPaint.setTextSize(textSize);
    // setMode ends with invalidate, so none is needed here.
    setMode(mode);
  }

  public void setText(String text, int textColor, float textSize, Typeface typeface) {
    this.text = text;
    this.mTextPaint.setColor(textColor);
    this.mTextPaint.setTextSize(textSize);
    this.mTextPaint.setTypeface(typeface);
    invalidate();
  }

  public void setDrawShadow(boolean b) {
    this.isDrawShadow = b;
    invalidate();
  }

  /**
   * Set Mode for Session Button: text colour, background and shadow.
   * @param mode - one of ELAPSED to SFX_FUTURE (0-10)
   */
  public void setMode(int mode) {
    // A value outside 0-10 matches no case and keeps the previous colours and background. ELAPSED
    // and the _FUTURE modes leave mShadowColor as it was; they switch the shadow off, so the old
    // colour is not drawn.
    switch (mode) {
      case ELAPSED:
        this.isDrawShadow = false;
        this.mTextPaint.setColor(Color.parseColor("#aaaeb1"));
        setBackgroundResource(R.drawable.bg_button_session_elapsed_normal, R.drawable.bg_button_session_elapsed_pressed);
        break;

      case MOVIE_COMING:
        this.isDrawShadow = true;
        this.mTextPaint.setColor(Color.WHITE);
        setBackgroundResource(R.drawable.bg_button_session_coming_normal, R.drawable.bg_button_session_coming_pressed);
        this.mShadowColor = Color.parseColor("#442e65d0");
        break;

      case MOVIE_FUTURE:
        this.isDrawShadow = false;
        this.mTextPaint.setColor(Color.BLACK);
        setBackgroundResource(R.drawable.bg_button_session_future_normal, R.drawable.bg_button_session_future_pressed);
        break;

      case EMPRIVE_COMING:
        this.isDrawShadow = true;
        this.mTextPaint.setColor(Color.parseColor("#1e1f24"));
        setBackgroundResource(R.drawable.bg_button_session_coming_emprive_normal, R.drawable.bg_button_session_coming_emprive_pressed);
        this.mShadowColor = Color.parseColor("#44c1a173");
        break;

      case EMPRIVE_FUTURE:
        this.isDrawShadow = false;
        this.mTextPaint.setColor(Color.parseColor("#d5b783"));
        setBackgroundResource(R.drawable.bg_button_session_future_emprive_normal, R.drawable.bg_button_session_future_emprive_pressed);
        break;

      case SFC_COMING:
        this.isDrawShadow = true;
        this.mTextPaint.setColor(Color.WHITE);
        setBackgroundResource(R.drawable.bg_button_session_coming_sfc_normal, R.drawable.bg_button_session_coming_sfc_pressed);
        this.mShadowColor = Color.parseColor("#44f48520");
        break;

      case SFC_FUTURE:
        this.isDrawShadow = false;
        this.mTextPaint.setColor(Color.parseColor("#1e1f24"));
        setBackgroundResource(R.drawable.bg_button_session_future_sfc_normal, R.drawable.bg_button_session_future_sfc_pressed);
        break;

      case SFW_COMING:
        this.isDrawShadow = true;
        this.mTextPaint.setColor(Color.WHITE);
        setBackgroundResource(R.drawable.bg_button_session_coming_sfw_normal, R.drawable.bg_button_session_coming_sfw_pressed);
        this.mShadowColor = Color.parseColor("#44ea4e4f");
        break;

      case SFW_FUTURE:
        this.isDrawShadow = false;
        this.mTextPaint.setColor(Color.parseColor("#1e1f24"));
        setBackgroundResource(R.drawable.bg_button_session_future_sfw_normal, R.drawable.bg_button_session_future_sfw_pressed);
        break;

      case SFX_COMING:
        this.isDrawShadow = true;
        this.mTextPaint.setColor(Color.WHITE);
        setBackgroundResource(R.drawable.bg_button_session_coming_sfx_normal, R.drawable.bg_button_session_coming_sfx_pressed);
        this.mShadowColor = Color.parseColor("#44ae8c5b");
        break;

      case SFX_FUTURE:
        this.isDrawShadow = false;
        this.mTextPaint.setColor(Color.parseColor("#1e1f24"));
        setBackgroundResource(R.drawable.bg_button_session_future_sfx_normal, R.drawable.bg_button_session_future_sfx_pressed);
        break;
    }
    // Forces the shadow to be fetched again for the possibly new colour.
    this.blurredRect = null;
    invalidate();
  }

  private void setBackgroundResource(int normal, int pressed) {
    StateListDrawable drawable = new StateListDrawable();
    // Pressed is added before the wildcard because a StateListDrawable uses the first state that
    // matches, and the wildcard matches every state.
    drawable.addState(new int[] { android.R.attr.state_pressed },
      ResourcesCompat.getDrawable(mContext.getResources(), pressed, null));
    drawable.addState(StateSet.WILD_CARD, ResourcesCompat.getDrawable(mContext.getResources(), normal, null));

    // Insets by mPadding converted to pixels, e.g. 4 dp at density 2 is 8 px, using the width and
    // height from the last measure.
    int left  = this.getPaddingLeft() + (int) (mPadding * density);
    int top   = this.getPaddingTop() + (int) (mPadding * density);
    int right = width - (int) (mPadding * density);
    int bottom= height - (int) (mPadding * density);
    drawable.setBounds(left, top, right, bottom);
    this.setBackground(drawable);
  }
}
