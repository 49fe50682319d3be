/*
 * Binds the card-management layout, which contains an included loading layout with its own
 * binding. The constructor maps views into the parent's fields, registers the include as tracked
 * field 0, and invalidates. Invalidation, pending checks, the lifecycle owner and each binding
 * pass are all forwarded to the include. Flag 0x2 means a full rebind and drives the two localized
 * texts; flag 0x1 records a change reported by the include.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class ActivityManageCardBindingImpl extends ActivityManageCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include named loading, inflated from R.layout.loading, whose
        // binding goes into slot 3. The 10 matches the slot count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {3},
            new int[] {R.layout.loading});
        // Covers slots 4 to 9; slots 1 and 2 are the two text views found by binding tag, whose
        // tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rvMain, 4);
        sViewsWithIds.put(R.id.ivCardEmpty, 5);
        sViewsWithIds.put(R.id.groupCardEmpty, 6);
        sViewsWithIds.put(R.id.vToolBarMargin, 7);
        sViewsWithIds.put(R.id.vToolBar, 8);
        sViewsWithIds.put(R.id.vShadowToolBar, 9);
    }

    public ActivityManageCardBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityManageCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the include binding is the single observable, handled as field 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            );
        this.clMain.setTag(null);
        // Registers the include so its change notifications reach onFieldChange as field 0.
        setContainedBinding(this.includeLoading);
        this.tvCardEmpty.setTag(null);
        this.tvHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so the first pass also refreshes the loading layout.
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
        // Pending work in the include also counts, even when this binding's own flags are zero.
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
        // Passes the same owner down so the include uses it as well.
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
    private boolean onChangeIncludeLoading(LoadingBinding IncludeLoading, int fieldId) {
        switch (fieldId) {
            // 0 is the id for "all properties changed"
            case 0: {
                synchronized(this) {
                        // Sets 0x1, which executeBindings never tests; its effect is that
                        // hasPendingBindings reports true until the next pass.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        if ((dirtyFlags & 0x2L) != 0) {
                // Both texts come from string-array resources through setTextLang and are set only
                // on full rebinds, not when only the include changed.
                com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvCardEmpty, R.array.card_empty);
                com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvHeader, R.array.select_default_card);
        }
        // Runs on every pass whatever flags were set, so the include's own dirty flags decide what
        // it rebinds.
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
