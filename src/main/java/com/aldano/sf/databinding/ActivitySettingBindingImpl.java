/*
 * Builds the settings binding by walking the inflated view tree once, collecting each view listed
 * in sViewsWithIds into a 19-slot array, and passing those slots to the parent constructor in a
 * fixed order. The layout has no variables and no includes. After construction, the cycle of
 * invalidateAll, requestRebind and executeBindings therefore only sets and clears one bit and
 * updates no view.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

/**
 * Generated-style Impl of ActivitySettingBinding: maps the views by id, stores the variables.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * Null because activity_setting contains no include tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout,
        // which has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnFacebook, 1);
        sViewsWithIds.put(R.id.btnFacebookLogin, 2);
        sViewsWithIds.put(R.id.gNotification, 3);
        sViewsWithIds.put(R.id.ivFacebook, 4);
        sViewsWithIds.put(R.id.sBigPoster, 5);
        sViewsWithIds.put(R.id.svMain, 6);
        sViewsWithIds.put(R.id.tvBigPoster, 7);
        sViewsWithIds.put(R.id.tvFacebook, 8);
        sViewsWithIds.put(R.id.tvHeader, 9);
        sViewsWithIds.put(R.id.tvLanguage, 10);
        sViewsWithIds.put(R.id.tvManageCard, 11);
        sViewsWithIds.put(R.id.tvNotification, 12);
        sViewsWithIds.put(R.id.tvVersion, 13);
        sViewsWithIds.put(R.id.vFacebook, 14);
        sViewsWithIds.put(R.id.vLanguage, 15);
        sViewsWithIds.put(R.id.vManageCard, 16);
        sViewsWithIds.put(R.id.vNotification, 17);
        sViewsWithIds.put(R.id.vToolBarMargin, 18);
    }
    // views

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 covers slots 0 through 18: the root plus the 18 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.login.widget.LoginButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Switch) bindings[5]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            );
        // Clears the root's plain tag that located it during mapping; setRootTag then records this
        // binding on the root so a later bind(root) can return it.
        this.clMain.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; the all-ones initial mDirtyFlags is
        // replaced here with 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this layout has and stands for a full refresh.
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
        // Reports true for every id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only takes and clears the flags under the lock, so hasPendingBindings turns false; there
        // are no expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
