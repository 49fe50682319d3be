/*
 * Concrete binding for the showtime-by-movie-date layout; it binds no values of its own and
 * forwards each binding step to its one included loading layout. The static tables let mapBindings
 * place the include and the rvList, tvNoResult and tvNoShowtime views in slots 1 to 4, and the
 * constructor links the include as a contained binding and then invalidates. mDirtyFlags, guarded
 * by the instance lock, holds this binding's own bit (0x2) and the include's bit (0x1);
 * executeBindings clears both and runs the include.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.aldano.sf.BR;
import com.aldano.sf.R;

public class FragmentShowtimeByMovieDateBindingImpl extends FragmentShowtimeByMovieDateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // setIncludes(0, ...) places the loading include inside the root at slot 0 and assigns it
        // slot 1 of the five.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {1},
            new int[] {R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        // Untagged views are located by id: rvList goes to slot 2, tvNoResult to 3 and
        // tvNoShowtime to 4, matching the casts in the constructor.
        sViewsWithIds.put(R.id.rvList, 2);
        sViewsWithIds.put(R.id.tvNoResult, 3);
        sViewsWithIds.put(R.id.tvNoShowtime, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentShowtimeByMovieDateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentShowtimeByMovieDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot; onFieldChange maps id 0 to includeLoading, and any other id
        // returns false.
        super(bindingComponent, root, 1
            , (com.aldano.sf.databinding.LoadingBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Linking the include here routes any rebind it requests through this binding.
        setContainedBinding(this.includeLoading);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the own bit 0x2; the include's bit 0x1 is left clear because
                // includeLoading.invalidateAll below resets the include directly.
                mDirtyFlags = 0x2L;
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
        // Pending work in the include counts as pending here, even when this binding's own flags
        // are 0.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include on the same lifecycle owner as this binding.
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
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding includeLoading, int fieldId) {
        // Only BR._all marks the include dirty; for example, flags 0x2 become 0x3. Any other field
        // id leaves the flags alone and returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears both bits unconditionally; executeBindingsOn then runs whatever the include
            // itself has pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeLoading);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
