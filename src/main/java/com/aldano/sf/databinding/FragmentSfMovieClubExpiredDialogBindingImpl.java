/*
 * Applies texts to the views of a dialog layout. The constructor takes the root ConstraintLayout
 * and four child views out of the inflated tree, keeps them and marks the binding dirty. When the
 * library later runs executeBindings, the single dirty bit makes it pass each child view and an
 * R.array id to TextBindingUtil.setTextLang, once per invalidation. There are no variables or
 * observed fields, so mDirtyFlags, guarded by the instance lock, is the only state, and
 * invalidateAll is the only way to trigger another pass.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class FragmentSfMovieClubExpiredDialogBindingImpl extends FragmentSfMovieClubExpiredDialogBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSfMovieClubExpiredDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a five-slot array; with no includes and no
        // id map, views are found only by their binding tags: slot 0 is the root, and slots 1 to 4
        // are the header, detail, checkbox and button as cast below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSfMovieClubExpiredDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange never has an id
        // to handle.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Each view's tag is cleared once mapBindings has used it to find the view; setRootTag
        // then ties this binding to the root.
        this.btnClose.setTag(null);
        this.cbDoNotShowAgain.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDetail.setTag(null);
        this.tvHeader.setTag(null);
        setRootTag(root);
        // Sets the one dirty bit and requests a rebind so that the texts are applied on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1 is the only bit this binding uses, so setting it
                // alone marks everything stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so this returns true from construction until executeBindings
            // clears the flags.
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
            // Copy and clear under the lock, so an invalidateAll that races with this either lands
            // before the copy and is handled now, or lands after the clear and triggers its own
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll; with flags 0x1 all four calls run, and with flags
        // 0 none run.
        if ((dirtyFlags & 0x1L) != 0) {
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnClose, R.array.close);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.cbDoNotShowAgain, R.array.never_ask_again);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvDetail, R.array.club_card_expired_detail_price);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvHeader, R.array.club_card_expired);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
