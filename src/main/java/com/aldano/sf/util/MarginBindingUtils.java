/*
 * Data-binding adapters that turn values bound in layouts into margin and guideline changes on the
 * target view.
 */
package com.aldano.sf.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.BindingAdapter;

import com.aldano.sf.R;

import timber.log.Timber;

public class MarginBindingUtils {

    @BindingAdapter("layout_marginLeft_dp")
    public static void setMarginLeft(View view, float dpLeft) {
        Timber.tag("setMarginLeft");
        Timber.d("left: "+dpLeft);
        // Assumes the view's layout params are MarginLayoutParams. The dp value is scaled by
        // display density, e.g. 8dp at density 2 gives 16px.
        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int pxLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpLeft, view.getContext().getResources().getDisplayMetrics());
        p.setMargins(pxLeft, p.topMargin, p.rightMargin, p.bottomMargin);
        view.setLayoutParams(p);
    }

    @BindingAdapter("quota_used")
    public static void setQuotaProgress(Guideline guideline, double quotaUsed) {
        float p;
        if (quotaUsed < 25) {
            p = 0.25f;
        } else if (quotaUsed <= 70) {
            p = 0.6667f;
        } else {
            p = 1;
        }
        guideline.setGuidelinePercent(p);
    }

    @BindingAdapter("use_button")
    public static void setTicketPerforatedMarginTop(View v, boolean withButton) {
        Resources r = v.getResources();
        int id;
        if (withButton) {
            id = R.dimen.ticket_perforated_margin_top_button;
        } else {
            id = R.dimen.ticket_perforated_margin_top_text;
        }
        // Changes the existing params object in place without calling setLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        lp.topMargin = r.getDimensionPixelSize(id);
    }
}
