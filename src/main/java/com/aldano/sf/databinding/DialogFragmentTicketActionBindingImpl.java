/*
 * Concrete data binding for the ticket-action dialog that maps sixteen id-bearing views plus the
 * root and fills four text views from four variables. Each setter stores its value, ORs in its own
 * dirty bit, notifies property callbacks and requests a rebind. executeBindings then snapshots the
 * bits and updates only the views whose bit, or the full-rebind bit 0x10, is set. The cancel and
 * pay labels are written only on a full rebind.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.BR;
import com.aldano.sf.R;

/**
 * Generated-style Impl of DialogFragmentTicketActionBinding: shows the cinema, date, movie and time
 * variables in their text views.
 */
public class DialogFragmentTicketActionBindingImpl extends DialogFragmentTicketActionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array. Index 0 is the root clMain, so these
        // indices run from 1 to 16 and must match the casts in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnCancel, 1);
        sViewsWithIds.put(R.id.btnPay, 2);
        sViewsWithIds.put(R.id.clMovie, 3);
        sViewsWithIds.put(R.id.ivPin, 4);
        sViewsWithIds.put(R.id.ivPoster, 5);
        sViewsWithIds.put(R.id.ivPosterShadow, 6);
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.tvCinema, 8);
        sViewsWithIds.put(R.id.tvCountDown, 9);
        sViewsWithIds.put(R.id.tvCountDownLabel, 10);
        sViewsWithIds.put(R.id.tvDate, 11);
        sViewsWithIds.put(R.id.tvMovieName, 12);
        sViewsWithIds.put(R.id.tvText, 13);
        sViewsWithIds.put(R.id.tvTime, 14);
        sViewsWithIds.put(R.id.vFrameCountDown, 15);
        sViewsWithIds.put(R.id.vPipe, 16);
    }
    // views

    public DialogFragmentTicketActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the sixteen mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogFragmentTicketActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            );
        // The root's layout tag is cleared and setRootTag stores this binding on root, so bind on
        // the same view can find it. invalidateAll then replaces the all-ones initial flags with
        // 0x10.
        this.clMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set, yet every mask in executeBindings includes
                // 0x10, so all five update blocks run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.cinemaStringLanguage == variableId) {
            // Each branch casts to the setter's type. A wrong type throws ClassCastException,
            // while null passes through and reaches the view code as null.
            setCinemaStringLanguage((com.aldano.sf.model.StringLanguage) variable);
        }
        else if (BR.dateYearMonthDate == variableId) {
            setDateYearMonthDate((java.lang.String) variable);
        }
        else if (BR.movieStringLanguage == variableId) {
            setMovieStringLanguage((com.aldano.sf.model.StringLanguage) variable);
        }
        else if (BR.timeText == variableId) {
            setTimeText((java.lang.String) variable);
        }
        else {
            // Ids of other layouts' variables are rejected with false instead of throwing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCinemaStringLanguage(@Nullable com.aldano.sf.model.StringLanguage CinemaStringLanguage) {
        this.mCinemaStringLanguage = CinemaStringLanguage;
        synchronized(this) {
            // OR adds this bit to any pending ones: if cinema and date are both set before a
            // frame, the flags read 0x3 and both blocks run once.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cinemaStringLanguage);
        super.requestRebind();
    }

    public void setDateYearMonthDate(@Nullable java.lang.String DateYearMonthDate) {
        this.mDateYearMonthDate = DateYearMonthDate;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dateYearMonthDate);
        super.requestRebind();
    }

    public void setMovieStringLanguage(@Nullable com.aldano.sf.model.StringLanguage MovieStringLanguage) {
        this.mMovieStringLanguage = MovieStringLanguage;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.movieStringLanguage);
        super.requestRebind();
    }

    public void setTimeText(@Nullable java.lang.String TimeText) {
        this.mTimeText = TimeText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.timeText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Mask 0x11 is the cinema bit plus the full-rebind bit. Trace: after only setTimeText,
            // dirtyFlags is 0x8, so 0x8 & 0x11 is 0 and tvCinema is left alone.
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvCinema, mCinemaStringLanguage);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The date string goes through LanguageUtil rather than being set as is, unlike the
            // time text below.
            com.aldano.sf.util.LanguageUtil.setTextDateShortMonthFormat(this.tvDate, mDateYearMonthDate);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvMovieName, mMovieStringLanguage);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Only the time uses the library adapter, which puts the string straight into the
            // view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, mTimeText);
        }
        // The button labels depend on no variable: bound on a full rebind, as fragment_ticket's.
        if ((dirtyFlags & 0x10L) != 0) {
            // Each label is taken from a string-array resource through
            // TextBindingUtil.setTextLang.
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnCancel, R.array.ticket_button_cancel);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnPay, R.array.ticket_button_pay);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): cinemaStringLanguage
        flag 1 (0x2L): dateYearMonthDate
        flag 2 (0x4L): movieStringLanguage
        flag 3 (0x8L): timeText
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
