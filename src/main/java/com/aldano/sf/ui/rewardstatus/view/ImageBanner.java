/*
 * Image view whose height follows its width: it ignores the height constraint and measures itself
 * at two thirds of the width the parent offers.
 */
package com.aldano.sf.ui.rewardstatus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageBanner
        extends AppCompatImageView {

    public ImageBanner(Context context) {
        super(context);
    }

    public ImageBanner(
            Context context,
            AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageBanner(
            Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getSize ignores the mode, so under UNSPECIFIED the width may be 0 and the height 0 as
        // well; integer division rounds down, so a width of 100 gives a height of 66.
        int	 Wmax = View.MeasureSpec.getSize(widthMeasureSpec);
        // height is fixed at two thirds of the available width
        int nw = Wmax * 2 / 3;
        int newH =  View.MeasureSpec.makeMeasureSpec(nw , View.MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec,newH);
        setMeasuredDimension(widthMeasureSpec, newH);
    }

}
