/*
 * Implements the expand-card item binding by storing sessionMode and a dirty-flag mask that each
 * setter marks before it requests a rebind. executeBindings copies and clears the mask under a
 * lock, then updates only the views whose inputs are flagged. sessionMode picks the plus icon tint
 * and the inner layout's background, and the label is loaded from the use_other_card array only
 * when the full-invalidate flag is set. The constructor calls invalidateAll last so the first pass
 * fills every view.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ItemCreditCardExpandBindingImpl extends ItemCreditCardExpandBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemCreditCardExpandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 3 hold the card root, inner layout, icon and text; there are no included
        // layouts and no views found only by ID, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCreditCardExpandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate each bound view, so they no longer carry
        // those markers.
        this.ivPlus.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvText.setTag(null);
        // Stores this binding on the root so DataBindingUtil.getBinding on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own satisfies both masks checked in executeBindings, so it is
                // assigned rather than combined with the current flags.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means some update has not been applied yet; it clears only in
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44: sessionMode
        if (44 == variableId) {
            // Unboxes the argument as an Integer, so null or any other type throws instead of
            // reporting false.
            setSessionMode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSessionMode(int SessionMode) {
        this.mSessionMode = SessionMode;
        synchronized(this) {
            // Marks 0x1, which reaches the tint and background step but not the label step, which
            // needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a setter that fires mid-pass sets
        // new flags and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sessionMode = mSessionMode;
        boolean sessionModeIsZero = false;
        android.graphics.drawable.Drawable sessionModeBackground = null;

        // Mask 0x3 covers a sessionMode change or full invalidation. With sessionMode 0 the
        // bg_button_credit_card_item_emprive drawable is chosen, and with any other value, such as
        // 1, bg_button_credit_card_item_normal is chosen.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read sessionMode == 0
                    sessionModeIsZero = sessionMode == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(sessionModeIsZero) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read sessionMode == 0 ? @drawable/bg_button_credit_card_item_emprive : @drawable/bg_button_credit_card_item_normal
                sessionModeBackground
                    = sessionModeIsZero
                    ? AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_button_credit_card_item_emprive)
                    : AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_button_credit_card_item_normal);
        }
        // The tint and the background are written under the same condition, so both always reflect
        // one sessionMode value.
        if ((dirtyFlags & 0x3L) != 0) {
                com.aldano.sf.util.ColorBindingUtil.setCreditCardItemTint(this.ivPlus, sessionMode);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, sessionModeBackground);
        }
        // The label is set only on full invalidation; later sessionMode changes never rewrite the
        // text.
        if ((dirtyFlags & 0x2L) != 0) {
                com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvText, R.array.use_other_card);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionMode
        flag 1 (0x2L): null
        flag 2 (0x4L): sessionMode == 0 is false
        flag 3 (0x8L): sessionMode == 0 is true
      flag mapping end*/
}
