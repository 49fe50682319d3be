/*
 * Binds the activity_pin_forget layout for data binding. Static tables assign the included loading
 * layout and four ID-tagged views to array slots, and the constructor passes those slots to the
 * superclass fields. Dirty bits in a long, guarded by locking on this, track what must be redrawn.
 * invalidateAll and include changes set bits, and executeBindings reads and clears them. It then
 * sets the title text from a string-array resource and runs the included binding.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.BR;

public class ActivityPinForgetBindingImpl extends ActivityPinForgetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has seven slots: root 0, tvTitle 1, the include 2, and the ID-listed views 3
        // through 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The root in slot 0 holds one include, mapped to slot 2 and built from R.layout.loading.
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {2},
            new int[] {com.aldano.sf.R.layout.loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldano.sf.R.id.vToolBarMargin, 3);
        sViewsWithIds.put(com.aldano.sf.R.id.vToolBar, 4);
        sViewsWithIds.put(com.aldano.sf.R.id.flPin, 5);
        sViewsWithIds.put(com.aldano.sf.R.id.vShadowToolBar, 6);
    }

    public ActivityPinForgetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array from the view tree according to the static tables,
        // and the private constructor takes that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPinForgetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 means one observed local field, includeLoading, handled as case 0 in
        // onFieldChange. Each cast index must match its slot in the static tables.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
        // clRoot and tvTitle are the two mapped views not listed by ID, and their tags are cleared
        // once mapping is done.
        this.clRoot.setTag(null);
        // Registers includeLoading as a child binding of this one.
        setContainedBinding(this.includeLoading);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the initial dirty state and requests a rebind, so the title is applied on the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 drives the title update in executeBindings. The included binding is
                // invalidated on its own.
                mDirtyFlags = 0x2L;
        }
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true when this binding has any dirty bit set or the included binding reports
            // pending work.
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
        // The included binding gets the same lifecycle owner as this binding.
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is includeLoading, the only observed field. Unknown IDs return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        // Only BR._all marks a change, setting bit 0x1 and returning true. Any other field ID
        // returns false.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under one lock means a change arriving later in this
            // method sets new bits for the next pass. For example, a stored value of 0x1 alone
            // gives 0x1 & 0x2 = 0, so the title is not set again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTitle, com.aldano.sf.R.array.pin_code_reset);
        }
        // This runs on every pass, whatever the dirty bits were, so the included layout's pending
        // bindings are executed here.
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
