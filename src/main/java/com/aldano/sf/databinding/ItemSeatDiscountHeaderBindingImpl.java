/*
 * Concrete binding for the seat discount header, which recolours the edit button's text and the
 * plain View at slot 2 from the session mode. setSessionMode stores the mode, raises dirty bit
 * 0x1L, notifies property observers and asks for a rebind. invalidateAll instead sets bit 0x2L.
 * executeBindings takes and clears the flags under the lock. When either bit is set, it picks
 * colour resource ids and hands them to ImageBindingUtils.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.util.ImageBindingUtils;

public class ItemSeatDiscountHeaderBindingImpl extends ItemSeatDiscountHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only tvTitle is found by id. Slots 0 to 2 (the root, btnEdit and the View at slot 2) are
        // the views this binding writes to, and the constructor clears their tags once they are
        // located.
        sViewsWithIds.put(R.id.tvTitle, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView2;

    public ItemSeatDiscountHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: the root, btnEdit, the View at slot 2, and tvTitle at slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSeatDiscountHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.btnEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which drops the all-ones start value so that only
                // the invalidate bit remains.
                mDirtyFlags = 0x2L;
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
        // 44: sessionMode
        if (44 == variableId) {
            // The cast unboxes an Integer, so null or another type throws.
            setSessionMode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSessionMode(int SessionMode) {
        this.mSessionMode = SessionMode;
        // The bit is set before requestRebind so that the scheduled pass sees it.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a mode change that arrives mid-pass sets a
        // fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sessionModeInt = 0;
        boolean sessionMode = false;

        sessionModeInt = mSessionMode;
        // Mode 0 selects the emprive resources; any other value, such as 1 or -1, selects
        // line_normal and blue_common.
        sessionMode = sessionModeInt == 0;

        int btnEditTextColor = 0;
        int view2BackgroundColor = 0;
        // The 0x3L mask covers both the session mode bit and the invalidate bit, so a freshly
        // built binding also applies the colours.
        if ((dirtyFlags & 0x3L) != 0) {

                dirtyFlags |= sessionMode ? (0x8L | 0x20L) : (0x4L | 0x10L);

                view2BackgroundColor = sessionMode ? R.color.line_emprive : R.color.line_normal;
                btnEditTextColor = sessionMode ? R.color.header_session_bg_emprive : R.color.blue_common;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The values are R.color resource ids, passed on unchanged.
            ImageBindingUtils.setTextColor(this.btnEdit, btnEditTextColor);
            ImageBindingUtils.setBackgroundColor(this.mboundView2, view2BackgroundColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionMode
        flag 1 (0x2L): null
    flag mapping end*/
}
