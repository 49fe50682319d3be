/*
 * Binds the activity_pin_change layout for data binding. The static tables map the included
 * loading layout and four ID-tagged views to fixed slots, and the constructor unpacks those slots
 * into the superclass fields. A long of dirty flags records what must be refreshed. invalidateAll
 * and changes to the included binding set bits under a lock. executeBindings takes and clears the
 * bits, sets the title text from a string-array resource and then runs the included binding's
 * pending work.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.BR;

public class ActivityPinChangeBindingImpl extends ActivityPinChangeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 is tvTitle, 2 is the included loading layout, and 3 to 6
        // are the views listed by ID below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // Records that the root (slot 0) contains one include, placed in slot 2 and inflated from
        // R.layout.loading.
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

    public ActivityPinChangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a seven-element array by the slot numbers in
        // the static tables. That array is passed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPinChangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: includeLoading, which is field 0 in
        // onFieldChange. The casts must match the slot numbers from the static tables, so changing
        // a slot there means changing the index here.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[5]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[3]
            );
        // clRoot and tvTitle are not in sViewsWithIds, and their tags are cleared after mapping.
        this.clRoot.setTag(null);
        // Registers the included binding as a child of this one, so its updates are tied to this
        // binding.
        setContainedBinding(this.includeLoading);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The constructor ends by marking everything dirty and requesting a rebind, so the title
        // is set on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which is the one executeBindings tests before setting the
                // title. The included binding is invalidated separately.
                mDirtyFlags = 0x2L;
        }
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any own bit is set or if the included binding has work of
            // its own.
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
        // The same lifecycle owner is passed on so the included binding follows this one's owner.
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed here. Any other ID reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        // Only a change to all fields (BR._all) counts. That sets bit 0x1 and returns true, and
        // other field IDs are ignored.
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
            // The flags are copied and zeroed together under the lock, so a change that arrives
            // during the rest of this method sets fresh bits for the next pass. For example, if an
            // include change and an invalidateAll both arrive, dirtyFlags is 0x3; 0x3 & 0x2 is
            // nonzero, so the title is set.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTitle, com.aldano.sf.R.array.pin_code_change);
        }
        // This runs on every pass, whichever bits were set, so the included layout's pending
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
