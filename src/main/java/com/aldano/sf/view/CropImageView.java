/*
 * Shows a bitmap behind a centred crop frame whose aspect ratio comes from setCropSize, lets the
 * user pan with one finger, pinch-zoom with two and double-tap to recentre, and renders the framed
 * region into a new bitmap of the crop size. onMeasure and setCropSize feed CalculateBorder, which
 * places the frame and then refreshes the zoom limits through CalculateZoomRatioMin;
 * setImageBitmap and setRotation also refresh those limits, and adjustToCenterCrop sets a starting
 * zoom and offset. The image offset, display size and zoom ratio are shared state kept in the
 * canvas frame before rotation and flip, read by DrawImage, onTouchEvent, limitBoundaries and
 * getCropAndScaleBitmap. Frame placement, zoom limits and centring do nothing until a crop size, a
 * measured size and a bitmap are present.
 */
package com.aldano.sf.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Implements OnGestureListener so the GestureDetector can be built with this view; each callback
 * of that interface returns false or does nothing, and only the double-tap listener set in setup
 * acts.
 */
public class CropImageView extends View implements
        GestureDetector.OnGestureListener {
    /**
     * Four quarter-turn constants whose angle is used directly as canvas degrees; the constructor
     * is private, so only these four instances exist and the class compares them with ==.
     */
    public static class Rotation {
        public static final Rotation ROTATION_270 = new Rotation(270.0f);
        public static final Rotation ROTATION_180 = new Rotation(180.0f);
        public static final Rotation ROTATION_90 = new Rotation(90.0f);
        public static final Rotation ROTATION_0 = new Rotation(0.0f);

        private float angle;

        private Rotation(float angle) {
            this.angle = angle;
        }

        public float getAngle() {
            return this.angle;
        }
    }

    /**
     * Touch state set by onTouchEvent: DRAG pans with one pointer, ZOOM pinches with two, NONE
     * after the last pointer lifts.
     */
    private enum Mode {
        MODE_NONE, MODE_DRAG, MODE_ZOOM
    }

    private Bitmap image = null;

    /**
     * Last measured size; onMeasure recomputes the frame only when one of these changes.
     */
    private int viewWidth;
    private int viewHeight;
    /**
     * Output size in pixels for getCropAndScaleBitmap; their ratio shapes the on-screen frame.
     */
    private int cropWidth;
    private int cropHeight;
    /**
     * Frame size and position in view pixels, set by CalculateBorder so the frame is centred and
     * touches two opposite view edges.
     */
    private int borderWidth;
    private int borderHeight;
    private int borderMarginLeft;
    private int borderMarginTop;

    private Paint paint;

    private Rotation rotation = Rotation.ROTATION_0;
    private boolean isFlip = false;
    /**
     * Both start false. isInitZoom stops onMeasure and CalculateZoomRatioMin from resetting a zoom
     * and offset given through the setters; isLetterBox lets the image shrink to fit inside the
     * frame instead of covering it.
     */
    private boolean isInitZoom, isLetterBox = false;
    private Mode mode;

    /**
     * Last touch point while dragging, or last finger midpoint while pinching; both become -1
     * after a finger lifts so the next move re-anchors.
     */
    private double mCurrentX, mCurrentY;
    private double cropRatio, viewRatio, imageRatio;
    /**
     * Top-left of the drawn image in view pixels, measured in the canvas frame before rotation
     * about the view centre and flip.
     */
    private double imageScrollLeft, imageScrollTop;
    /**
     * Bitmap size times imageZoomRatio, truncated to int.
     */
    private int imageDisplayWidth, imageDisplayHeight;
    /**
     * View pixels per bitmap pixel.
     */
    private double imageZoomRatio;
    /**
     * Zoom and finger distance captured when a pinch starts; each pinch move scales from these,
     * not from the previous move.
     */
    private double oldDist, initZoomRatio;
    /**
     * zoomRatioMin starts at 0 and zoomRatioMax at 2 until CalculateZoomRatioMin runs.
     */
    private double zoomRatioMin, zoomRatioMax = 2;
    /**
     * Created in setImageBitmap and reused by every DrawImage call.
     */
    private Rect imageSourceRect;
    private Rect imageDestinationRect;
    /**
     * Guards onDraw against running again while a draw is in progress.
     */
    private boolean isDrawing = false;
    private GestureDetector gestureScanner;

    public CropImageView(Context context) {
        super(context);
        setup(context);
    }

    public CropImageView(Context context, AttributeSet attr) {
        super(context, attr);
        setup(context);
    }

    public CropImageView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        setup(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context);
    }

    /**
     * Called by every constructor; the double-tap listener recentres the image through
     * adjustToCenterCrop, and every other gesture callback returns false.
     */
    public void setup(Context context) {
        paint = new Paint();
        gestureScanner = new GestureDetector(context, this);
        gestureScanner.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                adjustToCenterCrop();
                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes as given whatever the spec mode.
        int _viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int _viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Only a size change recomputes the frame and, unless isInitZoom is set, refits and
        // recentres the image; measuring the same size again keeps the user's pan and zoom.
        if (_viewWidth != viewWidth || _viewHeight != viewHeight) {
            viewWidth = _viewWidth;
            viewHeight = _viewHeight;
            viewRatio = (double) viewWidth / (double) viewHeight;
            setMeasuredDimension(viewWidth, viewHeight);
            CalculateBorder();

            if (isInitZoom) {
                return;
            }
            adjustToCenterCrop();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only the ratio shapes the on-screen frame; the pixel sizes are used later as the output
     * size. Before the view is measured, CalculateBorder returns early and onMeasure completes the
     * layout.
     */
    public void setCropSize(int _cropWidth, int _cropHeight) {
        this.cropWidth = _cropWidth;
        this.cropHeight = _cropHeight;
        this.cropRatio = (double) cropWidth / (double) cropHeight;

        CalculateBorder();
    }

    /**
     * Toggles the mirror and redraws; the offset stays as it is because offsets live in the canvas
     * frame before the flip.
     */
    public void Flip() {
        this.isFlip = !this.isFlip;
        invalidate();
    }

    /**
     * Overload of View.setRotation(float) taking a quarter turn; refreshing the zoom limits also
     * re-clamps the offset for the new orientation, which swaps the frame side each image side
     * must cover.
     */
    public void setRotation(Rotation _rotation) {
        this.rotation = _rotation;
        CalculateZoomRatioMin();
        invalidate();
    }

    /**
     * Fits the largest rectangle of the crop ratio inside the view and centres it. Every branch
     * reduces to one test: when cropRatio exceeds viewRatio the frame spans the full width,
     * otherwise the full height. Example: a 1080x1920 view (0.5625) with a 1:1 crop gives a
     * 1080x1080 frame with top margin (1920-1080)/2 = 420; a 1920x1080 view with a 4:3 crop gives
     * 1440x1080 with left margin 240.
     */
    private void CalculateBorder() {
        // A zero ratio means setCropSize or onMeasure has not run yet.
        if (cropRatio == 0f) {
            return;
        }
        if (viewRatio == 0) {
            return;
        }

        // Only one margin is set by the branch taken below, so both are reset first.
        borderMarginLeft = 0;
        borderMarginTop = 0;

        if (cropRatio > 1) {
            //Crop比率是寬圖
            if (viewRatio > 1) {
                //View比率是寬圖
                if (cropRatio > viewRatio) {
                    //上下切齊
                    borderWidth = viewWidth;
                    borderHeight = (int) (borderWidth / cropRatio);
                    borderMarginTop = (int) ((viewHeight - borderHeight) / 2.0);
                } else {
                    //左右切齊
                    borderHeight = viewHeight;
                    borderWidth = (int) (borderHeight * cropRatio);
                    borderMarginLeft = (int) ((viewWidth - borderWidth) / 2.0);
                }
            } else {
                //View比率是窄圖
                borderWidth = viewWidth;
                borderHeight = (int) (borderWidth / cropRatio);
                borderMarginTop = (int) ((viewHeight - borderHeight) / 2.0);
            }
        } else {
            //Crop比率是窄圖
            if (viewRatio > 1) {
                //View比率是寬圖
                borderHeight = viewHeight;
                borderWidth = (int) (borderHeight * cropRatio);
                borderMarginLeft = (int) ((viewWidth - borderWidth) / 2.0);
            } else {
                //View比率是窄圖
                if (cropRatio > viewRatio) {
                    //上下切齊
                    borderWidth = viewWidth;
                    borderHeight = (int) (borderWidth / cropRatio);
                    borderMarginTop = (int) ((viewHeight - borderHeight) / 2.0);
                } else {
                    //左右切齊
                    borderHeight = viewHeight;
                    borderWidth = (int) (borderHeight * cropRatio);
                    borderMarginLeft = (int) ((viewWidth - borderWidth) / 2.0);
                }
            }
        }
        invalidate();

        // The zoom limits depend on the frame size, so they are refreshed after each frame change.
        CalculateZoomRatioMin();
    }

    /**
     * Derives zoom limits from the frame and bitmap, then, unless isInitZoom is set, raises the
     * current zoom to the minimum and clamps the offset. The maximum is 2 unless the frame is
     * wider than the bitmap, when it is twice the larger frame-to-bitmap ratio: a 1080x1080 frame
     * over an 800x600 bitmap gives max(2160/800, 2160/600) = 3.6.
     */
    private void CalculateZoomRatioMin() {
        if (image == null) {
            return;
        }
        if (imageRatio == 0f) {
            return;
        }
        if (cropRatio == 0f) {
            return;
        }
        if (borderWidth == 0) {
            return;
        }
        if (borderHeight == 0) {
            return;
        }

        if (borderWidth > image.getWidth()) {
            double wRatio = (double) (borderWidth * 2) / (double) image.getWidth();
            double hRatio = (double) (borderHeight * 2) / (double) image.getHeight();
            zoomRatioMax = wRatio < hRatio ? hRatio : wRatio;
        } else {
            zoomRatioMax = 2;
        }
        // The letterbox minimum fits the whole image inside the frame; the other minimum makes the
        // image cover it. At 90 or 270 degrees the image's width lies along the frame's height, so
        // the ratio is inverted and the sides swapped. Example at 0 degrees, 800x600 bitmap
        // (1.33), 1080x1080 frame: letterbox gives 1080/800 = 1.35, an image of 1080x810; cover
        // gives 1080/600 = 1.8, an image of 1440x1080.
        if (isLetterBox) {
            if ((rotation == Rotation.ROTATION_0) || (rotation == Rotation.ROTATION_180)) {
                if (imageRatio > cropRatio) {
                    zoomRatioMin = (double) borderWidth / image.getWidth();
                } else {
                    zoomRatioMin = (double) borderHeight / image.getHeight();
                }
            } else {
                if (1 / imageRatio > cropRatio) {
                    zoomRatioMin = (double) borderWidth / image.getHeight();
                } else {
                    zoomRatioMin = (double) borderHeight / image.getWidth();
                }
            }
        } else {
            if ((rotation == Rotation.ROTATION_0) || (rotation == Rotation.ROTATION_180)) {
                if (imageRatio > cropRatio) {
                    zoomRatioMin = (double) borderHeight / image.getHeight();
                } else {
                    zoomRatioMin = (double) borderWidth / image.getWidth();
                }
            } else {
                if (1 / imageRatio > cropRatio) {
                    zoomRatioMin = (double) borderHeight / image.getWidth();
                } else {
                    zoomRatioMin = (double) borderWidth / image.getHeight();
                }
            }
        }
        // Only raises the zoom; a zoom already above the new minimum is kept, and the display size
        // is recomputed from it.
        if (!isInitZoom) {
            if (imageZoomRatio < zoomRatioMin) {
                imageZoomRatio = zoomRatioMin;
            }
            imageDisplayWidth = (int) (image.getWidth() * imageZoomRatio);
            imageDisplayHeight = (int) (image.getHeight() * imageZoomRatio);
            limitBoundaries();
        }
    }

    /**
     * Dims the four areas around the frame with half-transparent black, then outlines the frame in
     * grey with a 3 pixel stroke, all in plain view coordinates without rotation or flip.
     */
    private void DrawBorder(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        //左邊
        canvas.drawRect(0, 0, borderMarginLeft, viewHeight, paint);
        //右邊
        canvas.drawRect(borderMarginLeft + borderWidth, 0, viewWidth,
                viewHeight, paint);
        //上邊
        canvas.drawRect(borderMarginLeft, 0, borderMarginLeft + borderWidth,
                borderMarginTop, paint);
        //下邊
        canvas.drawRect(borderMarginLeft, borderMarginTop + borderHeight,
                borderMarginLeft + borderWidth, viewHeight, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xFF666666);
        canvas.drawRect(borderMarginLeft, borderMarginTop, borderMarginLeft
                + borderWidth, borderMarginTop + borderHeight, paint);
    }

    /**
     * Keeps a reference to the given bitmap, so clearBitmap later recycles the caller's own
     * object. No redraw is requested here; a null bitmap is ignored and the previous image stays.
     */
    public void setImageBitmap(Bitmap bmp) {
        if (bmp == null) {
            return;
        }
        imageSourceRect = new Rect();
        imageDestinationRect = new Rect();
        image = bmp;
        imageRatio = (double) image.getWidth() / image.getHeight();
        CalculateZoomRatioMin();
    }

    /**
     * 清除圖
     */
    public void clearBitmap() {
        // Recycles the bitmap that was passed to setImageBitmap; afterwards onDraw draws nothing
        // and onTouchEvent consumes nothing until a new bitmap is set.
        if (image == null) {
            return;
        }
        if (!image.isRecycled()) {
            image.recycle();
        }
        image = null;
        System.gc();
    }

    /**
     * 讓圖片填滿裁切框，並置中於View
     */
    public void adjustToCenterCrop() {
        if (image == null) {
            return;
        }

        if (imageRatio == 0f) {
            return;
        }

        if (borderWidth == 0) {
            return;
        }

        if (borderHeight == 0) {
            return;
        }

        // At 90 or 270 degrees the image appears with its sides swapped, so its inverted ratio is
        // compared with the frame. A relatively wider image fills the frame height and overflows
        // sideways, a narrower one fills the width, so the result covers the frame even in
        // letterbox mode.
        double checkRatio = imageRatio;
        if ((rotation == Rotation.ROTATION_90) || rotation == Rotation.ROTATION_270) {
            checkRatio = 1 / imageRatio;
        }

        if (checkRatio > cropRatio) {
            FitHeight();
        } else {
            FitWidth();
        }

        // Keeps the starting zoom inside the pinch range, so the next pinch does not clamp it
        // upward.
        imageZoomRatio = (double) imageDisplayWidth / image.getWidth();
        if (zoomRatioMin > imageZoomRatio) {
            zoomRatioMin = imageZoomRatio;
        }

        // Centres the image on the view, which also centres it on the frame because the frame is
        // centred. Example: a 1440x1080 image in a 1080x1920 view gives left -180 and top 420, the
        // frame's own top.
        imageScrollLeft = ((int) ((double) (imageDisplayWidth - viewWidth) / 2.0)) * -1;
        imageScrollTop = ((int) ((double) (imageDisplayHeight - viewHeight) / 2.0)) * -1;

        invalidate();
    }

    /**
     * Makes the on-screen width equal the frame width; at 90 or 270 degrees that on-screen width
     * is the bitmap's height, so the display height takes the frame width.
     */
    private void FitWidth() {
        if ((rotation == Rotation.ROTATION_0) || (rotation == Rotation.ROTATION_180)) {
            imageDisplayWidth = borderWidth;
            imageDisplayHeight = (int) (imageDisplayWidth / imageRatio);
        } else {
            imageDisplayHeight = borderWidth;
            imageDisplayWidth = (int) (imageDisplayHeight * imageRatio);
        }
    }

    /**
     * Same as FitWidth for the frame height, with the sides swapped at 90 or 270 degrees.
     */
    private void FitHeight() {
        if ((rotation == Rotation.ROTATION_0) || (rotation == Rotation.ROTATION_180)) {
            imageDisplayHeight = borderHeight;
            imageDisplayWidth = (int) (imageDisplayHeight * imageRatio);
        } else {
            imageDisplayWidth = borderHeight;
            imageDisplayHeight = (int) (imageDisplayWidth / imageRatio);
        }
    }

    /**
     * Rotates the canvas about the view centre, mirrors it, then draws the whole bitmap into the
     * rectangle given by the offset and display size, so all offsets live in this transformed
     * frame. At 90 or 270 degrees the mirror scales the canvas y axis, which after rotation runs
     * along the screen's horizontal, so the flip appears as a horizontal mirror in every
     * orientation.
     */
    private void DrawImage(Canvas canvas) {

        canvas.save();

        // 搞定旋轉和翻轉
        canvas.rotate(rotation.getAngle(), viewWidth >> 1, viewHeight >> 1);

        if (isFlip) {
            if ((rotation == Rotation.ROTATION_0)
                    || (rotation == Rotation.ROTATION_180)) {
                canvas.scale(-1.0f, 1.0f, viewWidth >> 1, viewHeight >> 1);
            } else {
                canvas.scale(1.0f, -1.0f, viewWidth >> 1, viewHeight >> 1);
            }
        }

        // 來源矩陣
        imageSourceRect.setEmpty();
        imageDestinationRect.setEmpty();
        imageSourceRect.left = 0;
        // 來源左上角
        imageSourceRect.top = 0;
        // 來源右下角
        imageSourceRect.right = image.getWidth();
        imageSourceRect.bottom = image.getHeight();

        // 目標矩陣
        imageDestinationRect.left = (int) imageScrollLeft;
        imageDestinationRect.top = (int) imageScrollTop;
        imageDestinationRect.right = (int) (imageScrollLeft + imageDisplayWidth);
        imageDestinationRect.bottom = (int) (imageScrollTop + imageDisplayHeight);

        canvas.drawBitmap(image, imageSourceRect, imageDestinationRect, paint);
        // Restores so later drawing on the same canvas is untransformed.
        canvas.restore();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (image == null) {
            return;
        }
        // A nested call while drawing returns without drawing.
        if (isDrawing) {
            return;
        }
        isDrawing = true;

        DrawImage(canvas);
        isDrawing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap the down event is not consumed, so the rest of that gesture is not
        // delivered here.
        if (image == null) {
            return false;
        }
        // Masking strips the pointer index bits so secondary pointer down and up events reach
        // their cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                //第一隻指頭
                mode = Mode.MODE_DRAG;
                // Each gesture starts from the current zoom.
                initZoomRatio = imageZoomRatio;
                mCurrentX = event.getX();
                mCurrentY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                mode = Mode.MODE_NONE;
                break;

            // Falls back to panning with the remaining finger, which is not at the old midpoint;
            // -1 marks the position unknown so the next move re-anchors instead of jumping.
            case MotionEvent.ACTION_POINTER_UP:
                mode = Mode.MODE_DRAG;
                mCurrentX = -1;
                mCurrentY = -1;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                //第二隻指頭
                mode = Mode.MODE_ZOOM;
                // Pinch baseline taken when the second finger lands: zoom, finger distance and
                // midpoint.
                initZoomRatio = imageZoomRatio;
                oldDist = getDistance(event);
                mCurrentX = getMidPoint(event).x;
                mCurrentY = getMidPoint(event).y;
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == Mode.MODE_DRAG) {
                    // The first move after a finger lifted only records the position, still
                    // passing the event to the gesture detector before returning.
                    if ((mCurrentX == -1) && (mCurrentY == -1)) {
                        mCurrentX = event.getX();
                        mCurrentY = event.getY();
                        gestureScanner.onTouchEvent(event);
                        return true;
                    }

                    float x = event.getX();
                    float y = event.getY();
                    double shiftX = x - mCurrentX;// 移動距離
                    double shiftY = y - mCurrentY;

                    // The flip mirrors the screen horizontally, so a horizontal finger move runs
                    // the other way in the canvas frame.
                    if (isFlip) {
                        shiftX *= (-1);
                    }

                    // Maps the screen move into the rotated canvas frame: at 90 degrees a move
                    // down raises the canvas x and a move right lowers the canvas y; 180 negates
                    // both; 270 is the reverse of 90.
                    if (rotation == Rotation.ROTATION_0) {
                        imageScrollLeft += shiftX;
                        imageScrollTop += shiftY;
                    } else if (rotation == Rotation.ROTATION_90) {
                        imageScrollLeft += shiftY;
                        imageScrollTop -= shiftX;
                    } else if (rotation == Rotation.ROTATION_180) {
                        imageScrollLeft -= shiftX;
                        imageScrollTop -= shiftY;
                    } else if (rotation == Rotation.ROTATION_270) {
                        imageScrollLeft -= shiftY;
                        imageScrollTop += shiftX;
                    }

                    mCurrentX = x;
                    mCurrentY = y;
                    limitBoundaries();
                    invalidate();
                } else if (mode == Mode.MODE_ZOOM) {
                    double dist = getDistance(event);
                    // Scales from the pinch start by the ratio of current to initial finger
                    // distance: starting at 1.5 with fingers 200 px apart, 300 px apart gives
                    // 2.25, then the value is clamped, maximum checked first.
                    double tempZoomRatio = initZoomRatio * dist / oldDist;

                    if (tempZoomRatio > zoomRatioMax) {
                        tempZoomRatio = zoomRatioMax;
                    } else if (tempZoomRatio < zoomRatioMin) {
                        tempZoomRatio = zoomRatioMin;
                    }

                    imageZoomRatio = tempZoomRatio;

                    // The old size measures how much the image grew in this move.
                    int lastDisplayWidth = imageDisplayWidth;
                    int lastDisplayHeight = imageDisplayHeight;
                    imageDisplayWidth = (int) (image.getWidth() * imageZoomRatio);
                    imageDisplayHeight = (int) (image.getHeight() * imageZoomRatio);

                    float x = getMidPoint(event).x;
                    float y = getMidPoint(event).y;
                    double shiftX = x - mCurrentX;
                    double shiftY = y - mCurrentY;

                    mCurrentX = x;
                    mCurrentY = y;

                    // Pans by the midpoint's move, then pulls the offset back by the growth times
                    // the midpoint's share of the new size, so the area under the fingers stays
                    // near them. Example at 0 degrees: offset 0, width from 1000 to 1100, midpoint
                    // x 500 moves the left edge by -100*500/1100, about -45.
                    if (rotation == Rotation.ROTATION_0) {
                        imageScrollLeft += shiftX;
                        imageScrollTop += shiftY;
                        imageScrollLeft -= (imageDisplayWidth - lastDisplayWidth)
                                * (x - imageScrollLeft) / imageDisplayWidth;
                        imageScrollTop -= (imageDisplayHeight - lastDisplayHeight)
                                * (y - imageScrollTop) / imageDisplayHeight;
                    } else if (rotation == Rotation.ROTATION_90) {
                        imageScrollLeft += shiftY;
                        imageScrollTop -= shiftX;
                        imageScrollLeft -= (imageDisplayWidth - lastDisplayWidth)
                                * (viewWidth - x - imageScrollLeft) / imageDisplayWidth;
                        imageScrollTop -= (imageDisplayHeight - lastDisplayHeight)
                                * (y - imageScrollTop) / imageDisplayHeight;
                    } else if (rotation == Rotation.ROTATION_180) {
                        imageScrollLeft -= shiftX;
                        imageScrollTop -= shiftY;
                        imageScrollLeft -= (imageDisplayWidth - lastDisplayWidth)
                                * (viewWidth - x - imageScrollLeft) / imageDisplayWidth;
                        imageScrollTop -= (imageDisplayHeight - lastDisplayHeight)
                                * (viewHeight - y - imageScrollTop) / imageDisplayHeight;
                    } else if (rotation == Rotation.ROTATION_270) {
                        imageScrollLeft -= shiftY;
                        imageScrollTop += shiftX;
                        imageScrollLeft -= (imageDisplayWidth - lastDisplayWidth)
                                * (x - imageScrollLeft) / imageDisplayWidth;
                        imageScrollTop -= (imageDisplayHeight - lastDisplayHeight)
                                * (viewHeight - y - imageScrollTop) / imageDisplayHeight;
                    }

                    limitBoundaries();
                    invalidate();
                }
                break;
        }

        // Every event also reaches the detector so double taps are recognised; returning true
        // keeps the gesture's later events coming.
        gestureScanner.onTouchEvent(event);
        return true;
    }

    /**
     * 求圖兩點間的距離
     */
    private double getDistance(MotionEvent event) {
        // Reads pointer indices 0 and 1, so the event must carry at least two pointers, as on a
        // secondary pointer down or a move while pinching.
        double x = event.getX(0) - event.getX(1);
        double y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    /**
     * 求兩點的中心點
     */
    private PointF getMidPoint(MotionEvent event) {
        float x = (event.getX(0) + event.getX(1)) * 0.5f;
        float y = (event.getY(0) + event.getY(1)) * 0.5f;
        return new PointF(x, y);
    }

    /**
     * Clamps the offset per axis: where the image is smaller than the frame it must stay inside
     * the frame; where larger it must cover the frame with no gap. Example at 0 degrees: frame
     * left 0 and width 1080 with an image 1440 wide keep the left offset between -360 and 0.
     */
    private void limitBoundaries() {
        if ((rotation == Rotation.ROTATION_0)
                || (rotation == Rotation.ROTATION_180)) {
            if (imageDisplayWidth < borderWidth) {
                if (imageScrollLeft < borderMarginLeft) {
                    imageScrollLeft = borderMarginLeft;
                }
                if (imageScrollLeft + imageDisplayWidth > borderMarginLeft
                        + borderWidth) {
                    imageScrollLeft = borderMarginLeft + borderWidth
                            - imageDisplayWidth;
                }
            } else {
                if (imageScrollLeft > borderMarginLeft) {
                    imageScrollLeft = borderMarginLeft;
                }
                if (imageScrollLeft + imageDisplayWidth < borderMarginLeft
                        + borderWidth) {
                    imageScrollLeft = borderMarginLeft + borderWidth
                            - imageDisplayWidth;
                }
            }

            if (imageDisplayHeight < borderHeight) {
                if (imageScrollTop < borderMarginTop) {
                    imageScrollTop = borderMarginTop;
                }
                if (imageScrollTop + imageDisplayHeight > borderMarginTop
                        + borderHeight) {
                    imageScrollTop = borderMarginTop + borderHeight
                            - imageDisplayHeight;
                }
            } else {
                if (imageScrollTop > borderMarginTop) {
                    imageScrollTop = borderMarginTop;
                }
                if (imageScrollTop + imageDisplayHeight < borderMarginTop
                        + borderHeight) {
                    imageScrollTop = borderMarginTop + borderHeight
                            - imageDisplayHeight;
                }
            }
        } else if ((rotation == Rotation.ROTATION_90)
                || (rotation == Rotation.ROTATION_270)) {
            // At 90 or 270 degrees the canvas x axis runs along the screen's vertical, so the
            // image width meets the frame height, and the frame's top and bottom move into the
            // canvas frame by subtracting (viewHeight - viewWidth)/2, the shift from rotating
            // about the view centre. Example: a 1080x1920 view gives 420, so a frame top of 420
            // maps to canvas x 0.
            if (imageDisplayWidth < borderHeight) {
                if (imageScrollLeft < borderMarginTop
                        - ((viewHeight - viewWidth) / 2.0)) {
                    imageScrollLeft = borderMarginTop
                            - ((viewHeight - viewWidth) / 2.0);
                }
                if (imageScrollLeft + imageDisplayWidth > (borderMarginTop + borderHeight)
                        - ((viewHeight - viewWidth) / 2.0)) {
                    imageScrollLeft = borderMarginTop + borderHeight
                            - imageDisplayWidth - ((viewHeight - viewWidth) / 2.0);
                }
            } else {
                if (imageScrollLeft > borderMarginTop
                        - ((viewHeight - viewWidth) / 2.0)) {
                    imageScrollLeft = borderMarginTop
                            - ((viewHeight - viewWidth) / 2.0);
                }
                if (imageScrollLeft + imageDisplayWidth < (borderMarginTop + borderHeight)
                        - ((viewHeight - viewWidth) / 2.0)) {
                    imageScrollLeft = borderMarginTop + borderHeight
                            - imageDisplayWidth - ((viewHeight - viewWidth) / 2.0);
                }
            }

            // Likewise the image height meets the frame width, whose left edge maps to canvas y by
            // adding the same half difference; this holds because the frame is centred
            // horizontally.
            if (imageDisplayHeight < borderWidth) {
                if (imageScrollTop < borderMarginLeft
                        + ((viewHeight - viewWidth) / 2.0)) {
                    imageScrollTop = borderMarginLeft
                            + ((viewHeight - viewWidth) / 2.0);
                }
                if (imageScrollTop + imageDisplayHeight > (borderMarginLeft + borderWidth)
                        + ((viewHeight - viewWidth) / 2.0)) {
                    imageScrollTop = borderMarginLeft + borderWidth
                            - imageDisplayHeight + ((viewHeight - viewWidth) / 2.0);
                }
            } else {
                if (imageScrollTop > borderMarginLeft
                        + ((viewHeight - viewWidth) / 2.0)) {
                    imageScrollTop = borderMarginLeft
                            + ((viewHeight - viewWidth) / 2.0);
                }
                if (imageScrollTop + imageDisplayHeight < (borderMarginLeft + borderWidth)
                        + ((viewHeight - viewWidth) / 2.0)) {
                    imageScrollTop = borderMarginLeft + borderWidth
                            - imageDisplayHeight + ((viewHeight - viewWidth) / 2.0);
                }
            }
        }
    }

    /**
     * 得到被裁切過且縮放過的圖片資料
     */
    public Bitmap getCropAndScaleBitmap() {
        // Returns null without a bitmap, with a crop side below one pixel, or when the output
        // cannot be allocated; otherwise an ARGB_8888 bitmap of exactly cropWidth by cropHeight.
        if (image == null) {
            return null;
        }
        if ((cropWidth < 1) || (cropHeight < 1)) {
            return null;
        }
        Bitmap bmpResult = null;
        try {
            bmpResult = Bitmap.createBitmap(cropWidth, cropHeight,
                    Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError err) {
            System.gc();
            return null;
        }

        Canvas canvas = new Canvas(bmpResult);
        // Applies the screen's rotation and mirror about the output's centre, so the result
        // matches what the frame shows.
        if (rotation != Rotation.ROTATION_0) {
            canvas.rotate(rotation.getAngle(), cropWidth >> 1, cropHeight >> 1);
        }

        if (isFlip) {
            if ((rotation == Rotation.ROTATION_0)
                    || (rotation == Rotation.ROTATION_180)) {
                canvas.scale(-1.0f, 1.0f, cropWidth >> 1, cropHeight >> 1);
            } else {
                canvas.scale(1.0f, -1.0f, cropWidth >> 1, cropHeight >> 1);
            }
        }

        Rect srcRect = new Rect();
        Rect dstRect = new Rect();
        // Maps the frame back to bitmap pixels: the frame's distance from the image's top-left in
        // view pixels, divided by the display size, times the bitmap size. Example: offset -180,
        // margin 0, display width 1440, bitmap width 800 and frame width 1080 give source left
        // 180/1440*800 = 100 and right 1260/1440*800 = 700.
        if ((rotation == Rotation.ROTATION_0)
                || (rotation == Rotation.ROTATION_180)) {
            srcRect.left = (int) (((imageScrollLeft - borderMarginLeft) * -1 / (double) imageDisplayWidth) * image.getWidth());
            srcRect.top = (int) (((imageScrollTop - borderMarginTop) * -1 / (double) imageDisplayHeight) * image.getHeight());
            srcRect.right = (int) ((((imageScrollLeft - borderMarginLeft) * -1 + borderWidth) / (double) imageDisplayWidth) * image.getWidth());
            srcRect.bottom = (int) ((((imageScrollTop - borderMarginTop) * -1 + borderHeight) / (double) imageDisplayHeight) * image.getHeight());

            dstRect.left = 0;
            dstRect.top = 0;
            dstRect.right = cropWidth;
            dstRect.bottom = cropHeight;
        } else {
            // 旋轉後邊框寬高互換，依較長的一邊決定位移方向
            double offsetLeft;
            double offsetTop;
            if (borderWidth > borderHeight) {
                offsetTop = Math.abs(borderHeight - borderWidth) / 2.0;
                offsetLeft = offsetTop * -1.0;
            } else {
                offsetLeft = Math.abs(borderHeight - borderWidth) / 2.0;
                offsetTop = offsetLeft * -1.0;
            }

            srcRect.left = (int) (((imageScrollLeft - borderMarginLeft
                    + offsetLeft) * -1.0 / (double) imageDisplayWidth) * image.getWidth());
            srcRect.top = (int) (((imageScrollTop - borderMarginTop
                    + offsetTop) * -1.0 / (double) imageDisplayHeight) * image.getHeight());
            srcRect.right = (int) ((((imageScrollLeft - borderMarginLeft
                    + offsetLeft) * -1 + borderHeight) / (double) imageDisplayWidth) * image.getWidth());
            srcRect.bottom = (int) ((((imageScrollTop - borderMarginTop
                    + offsetTop) * -1 + borderWidth) / (double) imageDisplayHeight) * image.getHeight());

            int tempCropWidth = cropWidth;
            int tempCropHeight = cropHeight;

            // The destination has the crop sides swapped and is centred on the output, so turning
            // it about the output centre fills the output: a 400x300 crop gives a destination from
            // (50, -50) to (350, 350), 300 wide and 400 tall.
            double dstLeft;
            double dstTop;
            if (tempCropWidth > tempCropHeight) {
                dstLeft = Math.abs(tempCropHeight - tempCropWidth) / 2.0;
                dstTop = -1.0 * dstLeft;
            } else {
                dstTop = Math.abs(tempCropHeight - tempCropWidth) / 2.0;
                dstLeft = dstTop * -1.0;
            }
            dstRect.left = (int) dstLeft;
            dstRect.top = (int) dstTop;
            dstRect.right = (int) (dstLeft + cropHeight);
            dstRect.bottom = (int) (dstTop + cropWidth);
        }

        // Filtering smooths the scale from source pixels to crop pixels.
        paint.setFilterBitmap(true);
        paint.setDither(false);
        if (image != null) {
            canvas.drawBitmap(image, srcRect, dstRect, paint);
        }
        return bmpResult;
    }

    // ======================== Getter / Setter ========================

    public int getImageDisplayHeight() {
        return imageDisplayHeight;
    }

    public int getImageDisplayWidth() {
        return imageDisplayWidth;
    }

    public double getImageScrollLeft() {
        return imageScrollLeft;
    }

    public double getImageScrollTop() {
        return imageScrollTop;
    }

    public double getImageZoomRatio() {
        return imageZoomRatio;
    }

    public boolean isFlip() {
        return isFlip;
    }

    /**
     * Unlike Flip, requests no redraw.
     */
    public void setFlip(boolean isFlip) {
        this.isFlip = isFlip;
    }

    /**
     * These setters store raw values without clamping or redrawing; with isInitZoom set, a zoom
     * and offset given here survive later measuring and limit updates.
     */
    public void setImageDisplayHeight(int imageDisplayHeight) {
        this.imageDisplayHeight = imageDisplayHeight;
    }

    public void setImageDisplayWidth(int imageDisplayWidth) {
        this.imageDisplayWidth = imageDisplayWidth;
    }

    public void setImageScrollLeft(double imageScrollLeft) {
        this.imageScrollLeft = imageScrollLeft;
    }

    public void setImageScrollTop(double imageScrollTop) {
        this.imageScrollTop = imageScrollTop;
    }

    public void setImageZoomRatio(double imageZoomRatio) {
        this.imageZoomRatio = imageZoomRatio;
    }

    /**
     * Must be set before the first size change in onMeasure and before setImageBitmap to stop the
     * initial centring and zoom clamp.
     */
    public void setInitZoom(boolean isInitZoom) {
        this.isInitZoom = isInitZoom;
    }

    /**
     * Read only by CalculateZoomRatioMin, so it takes effect at the next limit refresh from
     * setImageBitmap, setRotation or a frame change.
     */
    public void setLetterBox(boolean isLetterBox) {
        this.isLetterBox = isLetterBox;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent event, MotionEvent event1, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    /**
     * Panning is handled in onTouchEvent itself, not through this callback.
     */
    @Override
    public boolean onScroll(MotionEvent event, MotionEvent event1, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }
}
