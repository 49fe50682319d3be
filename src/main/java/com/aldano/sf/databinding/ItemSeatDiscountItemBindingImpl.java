/*
 * Concrete binding for the seat discount item row. It sets the circle view's background drawable
 * from the session mode and leaves the other views to callers. setSessionMode records the mode,
 * raises dirty bit 0x1L, notifies observers of property 44 and requests a rebind. The
 * constructor's invalidateAll raises bit 0x2L. executeBindings clears the flags under this
 * object's lock and, when either bit was set, passes the chosen drawable id to ImageBindingUtils.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.util.ImageBindingUtils;

public class ItemSeatDiscountItemBindingImpl extends ItemSeatDiscountItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 1 is absent here because vCircle is located through its tag, which the constructor
        // then clears; slot 0 is the root.
        sViewsWithIds.put(R.id.tvAvailableCount, 2);
        sViewsWithIds.put(R.id.btnRemove, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvCount, 5);
        sViewsWithIds.put(R.id.tvSeat, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSeatDiscountItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has seven slots: the root, vCircle, and the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSeatDiscountItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: btnRemove comes from slot
        // 3 and vCircle from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vCircle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, which drops the all-ones start value; 0x2L is the
                // invalidate bit.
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
        synchronized(this) {
            // The bit is set before requestRebind so that the scheduled pass applies the new mode.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sessionModeInt = 0;
        boolean sessionMode = false;

        sessionModeInt = mSessionMode;
        // Mode 0 picks circle_emprive; any other value, such as 1, picks circle_blue.
        sessionMode = sessionModeInt == 0;

        int vCircleBackground = 0;

        // The 0x3L mask fires on either a mode change or a full invalidation, including the one
        // the constructor triggers.
        if ((dirtyFlags & 0x3L) != 0) {

                dirtyFlags |= sessionMode ? 0x8L : 0x4L;

                vCircleBackground = sessionMode ? R.drawable.circle_emprive : R.drawable.circle_blue;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingUtils.setBackgroundDrawable(this.vCircle, vCircleBackground);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionMode
        flag 1 (0x2L): null
    flag mapping end*/
}
