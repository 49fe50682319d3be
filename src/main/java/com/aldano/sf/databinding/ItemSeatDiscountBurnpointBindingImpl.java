/*
 * Concrete binding for the burnpoint item layout. It finds the root FrameLayout and seven child
 * views by id, passes them to the base class, and keeps a dirty-flag word guarded by this object's
 * lock. The constructor ends with invalidateAll, which replaces the all-ones starting flags with
 * the invalidate bit and schedules a pass. executeBindings then clears the flags without touching
 * any view. Session mode, set through setSessionMode or setVariable, only reaches the stored
 * field.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ItemSeatDiscountBurnpointBindingImpl extends ItemSeatDiscountBurnpointBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each id maps to its slot in the bindings array that mapBindings fills, and the slot
        // numbers match the casts in the private constructor; for example, R.id.vLine goes to slot
        // 7.
        sViewsWithIds.put(R.id.frameItem, 1);
        sViewsWithIds.put(R.id.ivStatusVoucher, 2);
        sViewsWithIds.put(R.id.tvDes1, 3);
        sViewsWithIds.put(R.id.tvDes2, 4);
        sViewsWithIds.put(R.id.tvDes3, 5);
        sViewsWithIds.put(R.id.tvStatusUse, 6);
        sViewsWithIds.put(R.id.vLine, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemSeatDiscountBurnpointBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: slot 0 is the root, and slots 1 to 7 hold the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemSeatDiscountBurnpointBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are registered, so onFieldChange below simply answers false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing discards every other pending bit; 0x2L is the
                // invalidate bit from the flag map.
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
            // The cast unboxes an Integer, so a null or non-Integer variable throws.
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
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionMode
        flag 1 (0x2L): null
    flag mapping end*/
}
