/*
 * Implements the royalty QR code binding. tvTitle is the only data-driven view, and its text is
 * set from the title variable during executeBindings. setTitle sets bit 0x1 and invalidateAll sets
 * bit 0x4; the pass updates the text when either bit is set. setVariable routes numeric variable
 * ids to the two setters.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ActivityRoyaltyQrCodeBindingImpl extends ActivityRoyaltyQrCodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vToolBarMargin, 2);
        sViewsWithIds.put(R.id.vToolBar, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.vSeparate, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.vShadowToolBar, 7);
        sViewsWithIds.put(R.id.vBottomBarMargin, 8);
    }

    public ActivityRoyaltyQrCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots. Slot 0 is the root, and slot 1 is tvTitle, which has no entry in
        // sViewsWithIds and is found by its binding tag. Slots 2 to 8 come from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityRoyaltyQrCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is held, so the switch in
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.aldano.sf.view.TabLayoutCustomIndicator) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[6]
            );
        this.svRoot.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 49 is the id that setTitle passes to notifyPropertyChanged. Unrecognised ids return
        // false.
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

    @Override
    public void setTitle(@Nullable com.aldano.sf.model.StringLanguage Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Only stores the value: it sets no dirty bit, sends no notification and requests no rebind,
     * and executeBindings never reads mCode.
     */
    @Override
    public void setCode(@Nullable java.lang.String Code) {
        this.mCode = Code;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.StringLanguage title = mTitle;
        // 0x5 combines the title bit 0x1 and the invalidate-all bit 0x4. After setTitle the word
        // is 0x1, and 0x1 & 0x5 = 0x1, so the text is set. After invalidateAll it is 0x4, which
        // also matches, and the all-ones start value matches on the first pass.
        if ((dirtyFlags & 0x5L) != 0) {

            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
    flag mapping end*/
}
