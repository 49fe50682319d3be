/*
 * Draws a sliding indicator over a bar split into `section` equal slots and animates it to the
 * slot at `index`. Measuring derives the slot width from the view width. setIndex and setSection
 * call update, which animates the drawable's left edge from where it is to index*barWidth over 200
 * ms. The index survives state save and restore through SavedState. cleanUp ends the animation and
 * drops the drawable, after which update and onDraw do nothing.
 */
package com.aldano.sf.ui.main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.aldano.sf.R;

import timber.log.Timber;

public class BottomBarIndicatorView extends View {
    /**
     * Number of equal slots. It is read from styleable index 1 with a default of 4, and stays 0
     * when the view is built without attributes until setSection is called.
     */
    private int section;
    private Drawable mDrawable;
    private int index = 0;
    private int viewWidth;
    private int viewHeight;
    private int barWidth;
    private int barHeight;
    private ValueAnimator valueAnimator;


    public BottomBarIndicatorView(Context context) {
        super(context);
        init(context, null);
    }

    public BottomBarIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BottomBarIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        final String TAG = "BottomBarIndicatorView";
        Timber.tag(TAG);
        if (attrs != null) {
            // Values are read by position in the styleable array: index 0 is the drawable, index 1
            // is the section count.
            TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.BottomBarIndicatorView, 0, 0);
            section = styled.getInt(1, 4);
            mDrawable = styled.getDrawable(0);
            styled.recycle();
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // Recomputes only when the size changes, so repeated measure passes do not restart the
        // animation.
        if(this.viewWidth != w || this.viewHeight != h) {
            this.viewWidth = w;
            this.viewHeight = h;
            // Example: a width of 1080 with 4 sections gives barWidth 270, so slot 2 starts at
            // left 540.
            barWidth = (int) ((double)w / section);
            barHeight = h;
            if(mDrawable != null) {
                Timber.d("onMeasure mDrawable left: "+mDrawable.getBounds().left+" right :"+mDrawable.getBounds().right);
                // Initial bounds are set only while the drawable's left edge is 0, so a drawable
                // already moved to a later slot keeps its position.
                if(mDrawable.getBounds().left == 0  && mDrawable.getBounds().left == 0) {
                    mDrawable.setBounds(0, 0, barWidth, barHeight);
                }
            }
            // Re-targets the drawable for the new slot width.
            update();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mDrawable != null) {
            Timber.d("left: "+ mDrawable.getBounds().left+" right: "+ mDrawable.getBounds().right);
            mDrawable.draw(canvas);
        }
    }

    public void setSection(int section) {
        if(this.section == section) {
            return;
        }
        this.section = section;
        update();
    }

    public void setIndex(int index) {
        // Out-of-range indexes are ignored; with 4 sections only 0 to 3 are accepted.
        if(index < 0 || index > section - 1) {
            return;
        }
        if(this.index == index) {
            return;
        }
        this.index = index;
        // The move is queued on the view's message queue instead of running inline.
        post(new Runnable() {
            @Override
            public void run() {
                update();
            }
        });
    }

    private void update() {
        if(mDrawable == null) return;
        Rect rect = mDrawable.getBounds();
        int left = barWidth * index;
        if(valueAnimator != null) {
            // Ending the running animation jumps it to its final value before a new animation is
            // created, so two animators never update the bounds at once.
            valueAnimator.end();
            valueAnimator.removeAllUpdateListeners();
        }
        // Already at the target slot, so no animation is needed.
        if(rect.left == left) {
            return;
        }

        Timber.d("valueAnimator from: "+rect.left+ " to "+left);
        valueAnimator = ValueAnimator.ofInt(rect.left, left);
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Timber.d("valueAnimator: "+animation.getAnimatedValue());
                // The bounds always span exactly one slot width from the animated left edge.
                // postInvalidateOnAnimation redraws on the next frame.
                mDrawable.setBounds((int) animation.getAnimatedValue(), 0, (int) animation.getAnimatedValue() + barWidth, barHeight);
                postInvalidateOnAnimation();
            }
        });

        valueAnimator.start();
    }

    public void cleanUp() {
        if(valueAnimator != null) {
            valueAnimator.end();
            valueAnimator.removeAllUpdateListeners();
        }
        mDrawable = null;
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        // Only the index is saved. The section count and bar size come back from attributes and
        // measuring.
        state.stateToSave = index;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // we should always call super.onRestoreInstanceState
        if(!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        index = ss.stateToSave;
        // Moves the drawable to the restored slot.
        update();
    }

    /**
     * Parcelable that carries the selected index alongside View's own saved state. The Parcel
     * constructor reads the int in the same order writeToParcel writes it, and CREATOR is how
     * Android rebuilds it.
     */
    static class SavedState extends BaseSavedState {
        int stateToSave;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            stateToSave = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(stateToSave);
        }

        public static final Parcelable.Creator<BottomBarIndicatorView.SavedState> CREATOR
                = new Parcelable.Creator<BottomBarIndicatorView.SavedState>() {
            public BottomBarIndicatorView.SavedState createFromParcel(Parcel in) {
                return new BottomBarIndicatorView.SavedState(in);
            }

            public BottomBarIndicatorView.SavedState[] newArray(int size) {
                return new BottomBarIndicatorView.SavedState[size];
            }
        };
    }
}
