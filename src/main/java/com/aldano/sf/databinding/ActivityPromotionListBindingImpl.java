/*
 * Connects the promotion-list layout's views to the fields of ActivityPromotionListBinding and
 * keeps an included loading layout in step. The static include and id tables drive mapBindings,
 * which fills an 11-slot array that the private constructor casts into the superclass fields. A
 * dirty-flag bitmask records pending work: invalidateAll sets the whole-layout bit, changes to the
 * include set bit 0x1, and executeBindings clears both before forwarding to the include. No
 * variables are stored, so the include is the only thing ever rebound.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ActivityPromotionListBindingImpl extends ActivityPromotionListBinding {

    /**
     * The root (slot 0) holds a single include, the loading layout, which is placed in slot 1. The
     * 11 is the total slot count also given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Ids for views that mapBindings finds by id only, mapped to slots 2 to 10. The private
     * constructor reads exactly these indices, so both places must change together.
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
        sViewsWithIds.put(R.id.tabLayout, 5);
        sViewsWithIds.put(R.id.vShadowToolBar, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.vShadowTabLayout, 8);
        sViewsWithIds.put(R.id.ivNoPromotion, 9);
        sViewsWithIds.put(R.id.tvNoPromotion, 10);
    }

    public ActivityPromotionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the slot array in one walk of the view tree under root, then hands it to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPromotionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included loading binding, seen as localFieldId 0 in
        // onFieldChange. The slots are cast in the superclass parameter order, for example slot 9
        // becomes ivNoPromotion and slot 7 the ViewPager.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (com.aldano.sf.view.TabLayoutCustomIndicator) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.clMain.setTag(null);
        // Makes the include a child binding, so its change notices reach onFieldChange and
        // executeBindings can run it.
        setContainedBinding(this.includeLoading);
        setRootTag(root);
        // Sets the initial dirty state and schedules the first bind, so the views are bound
        // without a separate call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit. It overwrites the existing flags because a full
                // rebind covers any single-field bit.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated separately, because this class's bind pass only forwards to
        // it.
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
        // Work pending in the loading include also counts, so this binding reports busy until the
        // include has bound too.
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
        // The included binding shares this owner, so any lifecycle-bound observation inside it
        // follows the same owner.
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the loading include, is observed. Other ids fall through and return
        // false.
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
                    // Marks bit 0x1 for the include. Returning true asks the base class to
                    // schedule a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are reset under the lock before the forward, so a change during this pass
            // leaves a new bit set and triggers another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeLoading);
    }
    /**
     * All bits start set, so the binding counts as pending until the constructor's invalidateAll
     * reduces the flags to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
