package com.aldano.sf.ui.mainflow.selectseat.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A view over content larger than itself that the user pans with one finger and zooms with two.
 * Subclasses give the content size at zoom 1, draw the visible part and receive taps in content
 * coordinates. At first the content fits the view's width, which is also the smallest zoom; the
 * largest is three times that. Content narrower than the view is centred, content lower than the
 * view sits at the top.
 */
public abstract class PinchZoomView extends View {
	/**
	 * Upper bound as a multiple of the fit-width zoom, so a width of 1080 over content 540 wide
	 * allows zoom from 2 to 6.
	 */
	private static final float MAX_ZOOM_FACTOR = 3f;

	/** Position of the view's top-left corner in zoomed content pixels; negative while centred. */
	private final PointF offset = new PointF();
	private float zoom = 1f;
	private float minZoom = 1f;
	private final Rect contentRect = new Rect();
	private int fittedWidth = -1;

	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public PinchZoomView(Context context) {
		super(context);
		init(context);
	}

	public PinchZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PinchZoomView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoomAround(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event keeps the detector delivering the scroll and tap events
				// of the same gesture.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				offset.offset(distanceX, distanceY);
				clampOffset();
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Offset is in zoomed pixels, so it is added before dividing by zoom: offset.x
				// 100, tap x 50 and zoom 2 give content x 75.
				onContentClick((offset.x + e.getX()) / zoom, (offset.y + e.getY()) / zoom);
				return true;
			}
		});
	}

	/** Size of the content at zoom 1. */
	protected abstract Rect onMeasureContent();

	/** Draws the content scaled by zoom, with the view's top-left at offset in zoomed pixels. */
	protected abstract void onDrawContent(Canvas canvas, PointF offset, float zoom);

	/** A tap at (x, y) in content coordinates at zoom 1. */
	protected abstract void onContentClick(float x, float y);

	/** Fits the content to the view's width again, as at first; the next draw measures it anew. */
	protected void init2() {
		// updateContent accepts only non-empty content, so an empty rect never equals it and
		// forces a fresh fit.
		contentRect.setEmpty();
		invalidate();
	}

	public float getZoom() {
		return zoom;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!updateContent()) {
			return;
		}
		onDrawContent(canvas, offset, zoom);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Declining the down event lets the gesture go to parents while there is nothing to show.
		if (!updateContent()) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		// During a pinch the pan detector is skipped, so moving the focus does not also scroll.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}

	/**
	 * Reads the content size; when it or the view's width changed, fits the content to the width
	 * again. False while there is nothing to show.
	 */
	private boolean updateContent() {
		Rect content = onMeasureContent();
		if (content == null || content.width() <= 0 || content.height() <= 0 || getWidth() <= 0) {
			return false;
		}
		if (!content.equals(contentRect) || fittedWidth != getWidth()) {
			contentRect.set(content);
			fittedWidth = getWidth();
			minZoom = (float) getWidth() / content.width();
			zoom = minZoom;
			offset.set(0, 0);
		}
		// The height can change without a refit, so the offset is clamped on every pass.
		clampOffset();
		return true;
	}

	private void zoomAround(float newZoom, float focusX, float focusY) {
		newZoom = Math.max(minZoom, Math.min(minZoom * MAX_ZOOM_FACTOR, newZoom));
		// The content point under the focus stays under it.
		offset.set((offset.x + focusX) * newZoom / zoom - focusX, (offset.y + focusY) * newZoom / zoom - focusY);
		zoom = newZoom;
		clampOffset();
		invalidate();
	}

	private void clampOffset() {
		float width = contentRect.width() * zoom;
		float height = contentRect.height() * zoom;
		// Narrow content gets a negative offset that centres it: content 800 wide in a 1080 view
		// gives x = -140.
		offset.x = width <= getWidth() ? -(getWidth() - width) / 2 : Math.max(0, Math.min(width - getWidth(), offset.x));
		offset.y = height <= getHeight() ? 0 : Math.max(0, Math.min(height - getHeight(), offset.y));
	}
}
