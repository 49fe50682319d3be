/*
 * Implements the loyalty binding, which has no variables and only sets four localized labels. The
 * constructor maps thirteen views, passes them to the superclass and marks everything dirty with
 * invalidateAll. executeBindings then calls TextBindingUtil.setTextLang for the level,
 * scan-and-pay, currency and top-up labels with their string-array resources. Only invalidateAll
 * sets the flag, so these labels are applied after construction and reapplied only on a later
 * invalidateAll.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class FragmentLoyaltyBindingImpl extends FragmentLoyaltyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids get slots 5 to 12 from this table. Slots 0 to 4 hold the root and the
        // four label views, which are mapped without it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vLoyaltySeparator1, 5);
        sViewsWithIds.put(R.id.vLoyaltySeparator2, 6);
        sViewsWithIds.put(R.id.ivQrCode, 7);
        sViewsWithIds.put(R.id.tvQrExpired, 8);
        sViewsWithIds.put(R.id.btnQrCode, 9);
        sViewsWithIds.put(R.id.tvBalance, 10);
        sViewsWithIds.put(R.id.btnTopUp, 11);
        sViewsWithIds.put(R.id.ivLevel, 12);
    }

    public FragmentLoyaltyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, one for each view the superclass constructor receives.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentLoyaltyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Tags are cleared only on the five views mapped without the id table.
        this.clRoot.setTag(null);
        this.tvLevel.setTag(null);
        this.tvQrCode.setTag(null);
        this.tvThb.setTag(null);
        this.tvTopUp.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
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
        // Snapshot and clear happen under one lock, so an invalidateAll that runs after this block
        // marks a fresh pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True after construction and after each invalidateAll; in any other pass the labels are
        // left as they are.
        if ((dirtyFlags & 0x1L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvLevel, R.array.level);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvQrCode, R.array.scan_and_pay);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvThb, R.array.currency);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTopUp, R.array.top_up);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
