/*
 * Implements ActivityClubCardPurchaseBinding. It maps 12 view slots once, hands them to the parent
 * constructor, and on a full pass sets the header and the terms title from string-array resources
 * through TextBindingUtil.setTextLang. mDirtyFlags, locked through synchronized(this), is the one
 * piece of shared state: invalidateAll and included-layout changes set bits, and executeBindings
 * consumes them. Every invalidation, pending check, owner change and pass also reaches
 * includeLoading.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ActivityClubCardPurchaseBindingImpl extends ActivityClubCardPurchaseBinding  {

    /**
     * A single include: slot 0, the root, contains "loading", bound into slot 3. There are 12
     * slots in total, the same count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The id lookups cover slots 4 to 11. Slots 0 to 2 are left out; those are clMain, tvHeader
     * and tvTermAndConditionTitle, whose tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {3},
            new int[] {R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flContainer, 4);
        sViewsWithIds.put(R.id.vToolBarMargin, 5);
        sViewsWithIds.put(R.id.vToolBar, 6);
        sViewsWithIds.put(R.id.ivBanner, 7);
        sViewsWithIds.put(R.id.vShadowToolBar, 8);
        sViewsWithIds.put(R.id.svTermAndCondition, 9);
        sViewsWithIds.put(R.id.tvTermAndCondition, 10);
        sViewsWithIds.put(R.id.ivClose, 11);
    }

    public ActivityClubCardPurchaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One mapBindings walk yields all 12 entries for the typed casts that follow.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityClubCardPurchaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 1 and 2 go to clMain, tvHeader and tvTermAndConditionTitle, slot 3 to
        // includeLoading, and 4 to 11 to the id-mapped views. A type that differs from a cast
        // throws ClassCastException.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            );
        // The lookup tags are no longer needed once the slots are filled, so they are reset to
        // null.
        this.clMain.setTag(null);
        // includeLoading becomes observed field 0, the one field counted in super.
        setContainedBinding(this.includeLoading);
        this.tvHeader.setTag(null);
        this.tvTermAndConditionTitle.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x2 with a pass scheduled, so both texts get set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment discards a pending 0x1, which is harmless because the include
                // is rebound on every pass.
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
        // Work still waiting inside the include makes this binding report pending work too.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the include on the same lifecycle owner as this binding.
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only observed field; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        switch (fieldId) {
            // 0 means every field of the included binding changed
            case 0: {
                synchronized(this) {
                        // Records a change in the include as bit 0x1 only, leaving the texts alone
                        // on that pass.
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
        // Reading and resetting the flags together under the lock keeps a change made during the
        // pass for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the first pass sees 0x2 and sets both texts; a pass that sees only 0x1 gets 0x1
        // & 0x2 = 0 and skips them.
        if ((dirtyFlags & 0x2L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvHeader, R.array.club_card_purchase_info);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTermAndConditionTitle, R.array.terms_condition);
        }
        // The include is bound unconditionally, on every pass.
        executeBindingsOn(includeLoading);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables, so any id is accepted and ignored.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
