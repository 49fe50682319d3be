/*
 * Pushes the title and code values of ActivityQrCodePopUpBinding into the title TextView and the
 * QR tile view. Each setter stores its value, sets one dirty bit, notifies listeners and requests
 * a rebind. executeBindings then copies the flags, clears them, and updates only the views whose
 * mask matches the copy. With no includes and no observed fields, the three flag bits are the only
 * state shared between these methods.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ActivityQrCodePopUpBindingImpl extends ActivityQrCodePopUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts.
        sIncludes = null;
        // Views reached only by id go to slots 3 to 7. Slots 1 and 2 (the title and the QR view)
        // and slot 0 (the root) are found by their binding tags instead, which is why the
        // constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vToolBarMargin, 3);
        sViewsWithIds.put(R.id.vToolBar, 4);
        sViewsWithIds.put(R.id.fabPay, 5);
        sViewsWithIds.put(R.id.vShadowToolBar, 6);
        sViewsWithIds.put(R.id.vBottomBarMargin, 7);
    }

    public ActivityQrCodePopUpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the total slot count: the root, two tagged views and five id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityQrCodePopUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange never needs to react.
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            , (com.aldano.sf.view.QrCodeTileView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.svRoot.setTag(null);
        this.tvTitle.setTag(null);
        this.vQrCode.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first pass, so both views are filled even if
        // no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the whole-layout bit. It is the one bit that passes both masks in
                // executeBindings.
                mDirtyFlags = 0x4L;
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
        // Dispatches by the variable id. Each branch's id is the same one its setter passes to
        // notifyPropertyChanged. An unknown id leaves everything unchanged and returns false.
        if (49 == variableId) {
            setTitle((com.aldano.sf.model.StringLanguage) variable);
        }
        else if (8 == variableId) {
            setCode((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable com.aldano.sf.model.StringLanguage Title) {
        // The field is written before the flag, so a bind pass that sees bit 0x1 also sees the new
        // title.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners first, then schedules the bind. Several setters called in a row share
        // one pending pass.
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setCode(@Nullable java.lang.String Code) {
        this.mCode = Code;
        synchronized(this) {
            // Bit 0x2 marks only the QR view for refresh.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
            // Copies and clears the flags in one locked step, so a setter that runs during the
            // pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.StringLanguage title = mTitle;
        java.lang.String code = mCode;
        // 0x5 covers the title bit (0x1) and the full bit (0x4). For example, after only setTitle
        // the flags are 0x1: 0x1 & 0x5 is nonzero, so the title is set, while 0x1 & 0x6 is 0, so
        // the QR view is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvTitle, title);
        }
        // 0x6 covers the code bit (0x2) and the full bit (0x4). A null code is passed on to
        // ImageBindingUtils as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            com.aldano.sf.util.ImageBindingUtils.setQrCodeBg(this.vQrCode, code);
        }
    }
    /**
     * Starts with every bit set, so the binding reads as pending before the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): code
        flag 2 (0x4L): null
    flag mapping end*/
}
