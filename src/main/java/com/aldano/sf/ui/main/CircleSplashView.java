/*
 * Splash ring drawn with a diagonal gradient stroke. fillCircle sweeps the arc from 0 to 360
 * degrees over 800 ms, then the full ring spins at about 60 ticks a second. Once the spin passes
 * 180 degrees, the ring fades out over 200 ms. At the end of the fade the view hides itself, drops
 * its oval and paint, and emits on a ReplaySubject that keeps the last value, so a subscriber that
 * arrives late still learns the splash has finished.
 */
package com.aldano.sf.ui.main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.aldano.sf.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.ReplaySubject;

public class CircleSplashView extends View {

    private static final String TAG = "CircleSplashView";

    private int width;
    private int height;
    /**
     * Default of 18 px applies only without attributes. With attributes it is replaced by
     * styleable index 3, which falls back to 0.
     */
    private int stroke = 18;
    private RectF oval;
    private Paint ovalPaint;
    /**
     * Arc sweep in degrees, driven from 0 to 360 by the fill animation.
     */
    private int fillDegree;
    private int[] colorGradient;
    /**
     * Spin offset. onDraw subtracts 90 so the arc starts at the top of the circle.
     */
    private int rotateDegree;
    private Subscription rotateSubscription;
    private ReplaySubject<Void> animatedObservable;
    private ValueAnimator valueAnimator;
    /**
     * Makes the fade start only once per fillCircle call, even though the spin keeps crossing 180
     * degrees.
     */
    private Boolean isReady = false;


    public CircleSplashView(Context context) {
        super(context);
        init(context, null);
    }

    public CircleSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CircleSplashView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // The oval is inset by half the stroke so the stroke stays inside the view. For example, a
        // 200 px view with stroke 18 gives an oval from 9 to 191.
        if(this.width != w || this.height != h) {
            this.width = w;
            this.height = h;
            if (oval != null) {
                oval.right = this.width - stroke / 2.0f;
                oval.bottom = this.height - stroke / 2.0f;
            }
            if(ovalPaint != null && colorGradient != null) {
                // The gradient runs from the top-left corner to the bottom-right corner, so it
                // must be rebuilt whenever the size changes.
                ovalPaint.setShader(new LinearGradient(0, 0, this.width, this.height, colorGradient, null, Shader.TileMode.CLAMP));
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.CircleSplashView, 0, 0);
            stroke = styled.getDimensionPixelSize(3, 0);
            int endColor = styled.getColor(2, 0);
            int centerColor = styled.getColor(1, 0);
            int startColor = styled.getColor(0, 0);
            // Stored as end, center, start, so the end color sits at the top-left of the gradient.
            colorGradient = new int[] {endColor,centerColor,startColor};
            styled.recycle();
        }

        // Right and bottom start at 0 because the size is not known yet; onMeasure sets them.
        oval = new RectF(stroke / 2.0f, stroke / 2.0f, width, height);
        ovalPaint = new Paint();
        ovalPaint.setAntiAlias(true);
        ovalPaint.setStyle(Paint.Style.STROKE);
        ovalPaint.setColor(Color.BLACK);
        ovalPaint.setStrokeWidth(stroke);
        ovalPaint.setStrokeJoin(Paint.Join.ROUND);
        ovalPaint.setStrokeCap(Paint.Cap.ROUND);

        valueAnimator = ValueAnimator.ofInt(0, 360);
        valueAnimator.setDuration(800);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                fillDegree = (int) animation.getAnimatedValue();
                invalidate();
                // Reaching 360 hands over to the spin, and removing the listener stops further
                // sweep updates.
                if((int) animation.getAnimatedValue() == 360) {
                    valueAnimator.removeAllUpdateListeners();
                    startRotate();
                }
            }
        });
        animatedObservable = ReplaySubject.create(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(oval == null || ovalPaint == null) return;
        canvas.rotate(rotateDegree - 90, width/2.0f, height/2.0f);
        canvas.drawArc(oval, 0, fillDegree, false, ovalPaint);
    }


    private void startRotate() {
        // roughly 60 ticks per second
        rotateSubscription = Observable.interval((long) (1000000.0f / 60.0f), TimeUnit.MICROSECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long tick) {
                        // 8 degrees per tick. Tick 22 gives 176 and tick 23 gives 184, so the fade
                        // starts about 23 ticks (roughly 0.38 s) into the spin.
                        rotateDegree = (int) ((tick*8)%360);
                        if(rotateDegree > 180 && !isReady) {
                            fadeOut(200);
                            isReady = true;
                        }
                        invalidate();
                    }
                });
    }

    private void stopRotate() {
        if(rotateSubscription == null || rotateSubscription.isUnsubscribed()) return;
        rotateSubscription.unsubscribe();
        rotateSubscription = null;
    }

    public Observable<Void> fillCircle() {
        isReady = false;
        valueAnimator.start();
        return animatedObservable;
    }

    public void fadeOut(long duration) {
        // Fades the paint alpha from 255 to 0.
        final ValueAnimator fadeAnimator = ValueAnimator.ofInt(0xFF, 0);
        fadeAnimator.setDuration(duration);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int opacity = (int) animation.getAnimatedValue();
                ovalPaint.setAlpha(opacity);
                invalidate();
                // 0 is the animator's final value, so this cleanup runs once, when the fade
                // completes.
                if(opacity == 0) {
                    stopRotate();
                    fadeAnimator.removeAllUpdateListeners();
                    setVisibility(View.GONE);
                    oval = null;
                    ovalPaint = null;
                    // Void subject, so null is the only value it can emit; it signals that the
                    // splash has finished.
                    animatedObservable.onNext(null);
                }
            }
        });
        fadeAnimator.start();
    }

    public ReplaySubject<Void> getAnimatedObservable() {
        return animatedObservable;
    }
}
