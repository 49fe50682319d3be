/*
 * Implements ActivityClubCardLinkBinding. It maps 12 view slots once and hands them to the parent
 * constructor; on each pass it sets the header and the terms title from string-array resources
 * through TextBindingUtil.setTextLang. mDirtyFlags, guarded by synchronized(this), carries work
 * between calls: invalidateAll and changes in the included loading binding set bits, and
 * executeBindings takes and clears them. Invalidation, pending checks, the lifecycle owner and
 * every pass are also forwarded to includeLoading.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ActivityClubCardLinkBindingImpl extends ActivityClubCardLinkBinding  {

    /**
     * The root at slot 0 holds the "loading" include, whose binding goes to slot 3. The 12 must
     * match the slot count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 11 are found by view id. Slots 0, 1 and 2 (clMain, tvHeader,
     * tvTermAndConditionTitle) are missing here and are the views whose tags the constructor
     * clears.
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

    public ActivityClubCardLinkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The single tree walk fills all 12 entries before the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityClubCardLinkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot-to-field map: 0 is clMain, 1 is tvHeader, 2 is tvTermAndConditionTitle, 3 is
        // includeLoading, and 4 to 11 are the id-mapped views. The 1 before them is the single
        // observed field.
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
        // These tags were needed only for the slot lookup; clearing them frees each view's tag.
        this.clMain.setTag(null);
        // Makes includeLoading observed field 0, matching the count of 1 passed to super.
        setContainedBinding(this.includeLoading);
        this.tvHeader.setTag(null);
        this.tvTermAndConditionTitle.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 and schedules the first pass, which applies both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags, so a pending 0x1 is dropped. Nothing is lost, since
                // executeBindingsOn(includeLoading) runs on every pass.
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
        // Unbound changes inside the include also count as pending work for this binding.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so both bindings follow one lifecycle.
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists; any other id returns false and asks for no rebind.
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
                        // Marks only 0x1, which triggers a pass without setting the two texts
                        // again.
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
        // Taking and zeroing the flags under the lock means bits set while a pass is running
        // survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: with flags 0x3, 0x3 & 0x2 is 2 and both texts are set. With flags 0x1 the
        // result is 0, so the texts are skipped but the include is still bound.
        if ((dirtyFlags & 0x2L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvHeader, R.array.link_sf_movie_club_card);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTermAndConditionTitle, R.array.terms_condition);
        }
        // Runs on every pass, whatever the flags are.
        executeBindingsOn(includeLoading);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as handled and nothing is stored; this binding keeps no variables.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
