/*
 * Concrete binding for fragment_transaction_history. The static tables tell mapBindings how to
 * fill a four-slot array: the FrameLayout root at 0, the tagged empty-state TextView at 1, the
 * included loading layout at 2 and the RecyclerView, found by id, at 3. State is a dirty-flag
 * bitmask guarded by this object's monitor. Bit 0x1 marks a change reported by the included
 * binding, and bit 0x2 requests the single text binding. invalidateAll sets the flags and
 * schedules a rebind; executeBindings reads and clears them, applies the text if 0x2 is set, then
 * runs the included binding's pending work.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.BR;
import com.aldano.sf.R;

public class FragmentTransactionHistoryBindingImpl extends FragmentTransactionHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four is the bindings array size; the include entry states that slot 0, the root,
        // contains a loading layout whose binding goes in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {2},
            new int[] {R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvHistory, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentTransactionHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentTransactionHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which onFieldChange handles as local field id 0 for
        // includeLoading.
        super(bindingComponent, root, 1
            , (com.aldano.sf.databinding.LoadingBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Registers the child binding so that changes in it reach onFieldChange.
        setContainedBinding(this.includeLoading);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tags that mapBindings used to locate the bound views, now that the
        // views are held in fields.
        this.mboundView0.setTag(null);
        this.tvNoTransaction.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the text bit 0x2 is set; the include is invalidated directly on the next
                // line.
                mDirtyFlags = 0x2l;
        }
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Any change in the included binding marks bit 0x1; executeBindings still
                    // rebinds the include through executeBindingsOn.
                    mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock so flags set while binding runs stay for the next
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2l) != 0) {

            // Sets the empty-history message from a string-array resource; this runs on the first
            // pass after invalidateAll and not again until the next invalidateAll.
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvNoTransaction, R.array.transaction_history_empty);
        }
        executeBindingsOn(includeLoading);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffl;
    /* flag mapping
        flag 0 (0x1l): includeLoading
        flag 1 (0x2l): null
    flag mapping end*/
}
