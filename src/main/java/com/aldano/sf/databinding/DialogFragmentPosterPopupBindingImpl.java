/*
 * Concrete binding for dialog_fragment_poster_popup that finds its three views once and tracks
 * whether a rebind is pending. mapBindings fills a three-slot array using sViewsWithIds. The
 * private constructor reorders the slots to match the superclass parameters, with slot 0 becoming
 * clRoot. Because the binding has no variables or observed fields, invalidateAll sets the flag,
 * executeBindings clears it, and no view is changed in between.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class DialogFragmentPosterPopupBindingImpl extends DialogFragmentPosterPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 1 holds ivPoster and index 2 holds btnShowtime; the order differs from the
        // superclass fields, which the private constructor accounts for.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivPoster, 1);
        sViewsWithIds.put(R.id.btnShowtime, 2);
    }

    /**
     * Starts at -1, with all bits set, so the binding reads as pending until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public DialogFragmentPosterPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogFragmentPosterPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Entries are passed in superclass parameter order, so index 2, btnShowtime, comes first
        // and index 0 is passed as clRoot.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
        );
        // Clears the tag on the root view before setRootTag associates the root with this binding.
        this.clRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings reads and executeBindings clears.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            // Returns true for any id without storing the value, because this binding keeps no
            // variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind; afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
