/*
 * Binds the activity's layout, which has no variables, so the only work is writing the localized
 * title into tvTitle. The constructor fills six view slots from the inflated tree, passes them to
 * the base class fields and marks the binding dirty. The dirty flag is shared under the instance
 * lock by invalidateAll, hasPendingBindings and executeBindings. Only bit 0x1 is used and only
 * invalidateAll sets it, so the title is written after construction and again after each later
 * invalidateAll.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ActivityPinQrBindingImpl extends ActivityPinQrBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views with ids but no binding expressions are listed here; slots 0 and 1, the root
        // and the title, are filled from the layout's tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vToolBarMargin, 2);
        sViewsWithIds.put(R.id.vToolBar, 3);
        sViewsWithIds.put(R.id.flPin, 4);
        sViewsWithIds.put(R.id.vShadowToolBar, 5);
    }

    public ActivityPinQrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the slot count, indexes 0 to 5, one more than the largest index used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPinQrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        // The lookup tags on the bound views are cleared, and setRootTag stores this binding on
        // the root so a later bind on the same view can find it.
        this.clRoot.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets the first dirty bit so the first rebind writes the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x1 is the only flag this layout has; this also
                // replaces the all-ones starting value of mDirtyFlags.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a concurrent invalidateAll sets
            // a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The title comes from a string-array resource through the app helper, and this runs
            // only in a pass that saw bit 0x1.
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTitle, R.array.title_insert_pin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
