/*
 * Connects the promotion-detail layout's views to the fields of ActivityPromotionDetailBinding and
 * keeps an included loading layout in step with it. The two static tables tell mapBindings which
 * slot of an 11-element array each view fills, and the private constructor casts those slots into
 * the superclass fields. Changes are tracked in a dirty-flag bitmask: invalidateAll and changes to
 * the included binding set bits, and executeBindings clears them. No variable values are held, so
 * a bind pass only forwards to the included binding.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ActivityPromotionDetailBindingImpl extends ActivityPromotionDetailBinding {

    /**
     * Slot 0, the root, contains one include: the loading layout, whose binding lands in slot 1.
     * The 11 here is the same total slot count later passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 2 to 10 so mapBindings can place views that are found only by id.
     * These slot numbers must match the indices the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {1},
            new int[] {com.aldano.sf.R.layout.loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vToolBarMargin, 2);
        sViewsWithIds.put(R.id.vToolBar, 3);
        sViewsWithIds.put(R.id.tvHeader, 4);
        sViewsWithIds.put(R.id.wvContent, 5);
        sViewsWithIds.put(R.id.vBottomBarMargin, 6);
        sViewsWithIds.put(R.id.vBottomBar, 7);
        sViewsWithIds.put(R.id.btnShowtime, 8);
        sViewsWithIds.put(R.id.vShadowBottomBar, 9);
        sViewsWithIds.put(R.id.vShadowToolBar, 10);
    }

    public ActivityPromotionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root once and fills all 11 slots from the two
        // tables before the private constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPromotionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only the included loading binding, which
        // onFieldChange receives as localFieldId 0. The casts follow the superclass parameter
        // order, so for example slot 8 becomes the Button and slot 5 the WebView.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.webkit.WebView) bindings[5]
            );
        this.clMain.setTag(null);
        // Registers the included binding as a child, so that its changes reach onFieldChange and
        // its bindings run from executeBindings.
        setContainedBinding(this.includeLoading);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled without any
        // extra call from the owner.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for the whole layout. It replaces any earlier bits rather than
                // OR-ing with them, because a full rebind covers them all.
                mDirtyFlags = 0x2L;
        }
        // The included layout is invalidated as well; executeBindings here only forwards to it and
        // does not refresh its views.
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
        // Pending work in the included loading layout counts as pending here, so a caller waiting
        // for this binding to settle also waits for the include.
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
        // Passes the same owner down to the include, so any lifecycle-aware observation inside it
        // follows this screen's owner.
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included loading binding. Any other id is reported as no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        // 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets bit 0x1 (includeLoading). Returning true tells the base class that a
                    // rebind is needed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the bind, so a change that arrives
            // during the pass sets a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeLoading);
    }
    /**
     * Starts with every bit set, so the binding reads as pending until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
