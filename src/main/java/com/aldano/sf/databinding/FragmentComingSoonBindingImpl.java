/*
 * Maps the fragment_coming_soon view tree into the fields of its abstract parent and keeps the
 * included loading layout in step. The static tables tell mapBindings where each view goes: slot 0
 * is the root ConstraintLayout, slot 1 the included loading layout and slot 2 the RecyclerView
 * found by id. The layout has no variables, so the dirty flags track only a full refresh (0x2) and
 * a change reported by the included binding (0x1). executeBindings clears them and passes the work
 * on to the included binding.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class FragmentComingSoonBindingImpl extends FragmentComingSoonBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 3 to match the three binding slots; the include named "loading" under root slot 0
        // lands in slot 1 and is inflated from R.layout.loading.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {1},
            new int[] {R.layout.loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // rvComingSoon has an id but no binding expression, so it is found by id and placed in
        // slot 2.
        sViewsWithIds.put(R.id.rvComingSoon, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentComingSoonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentComingSoonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.aldano.sf.databinding.LoadingBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Marks includeLoading as contained by this binding, so its pending work is run from this
        // binding's passes.
        setContainedBinding(this.includeLoading);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that mapBindings used to locate the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: a full refresh replaces any pending bit with the single
                // bit 0x2.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also covers the loading
        // layout.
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
        // Reports pending work when the included binding has some, even if this binding's own
        // flags are clear.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle.
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot registered for includeLoading.
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0 marks bit 0x1; any other property id from the included
                    // binding is ignored and returns false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the included binding runs, so a change
            // during execution sets bits for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeLoading);
    }
    /**
     * All bits are set until invalidateAll, at the end of the constructor, narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
