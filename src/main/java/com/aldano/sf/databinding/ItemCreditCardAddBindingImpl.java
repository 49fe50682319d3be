/*
 * Implements the add-card item binding by keeping sessionMode together with a bit mask of dirty
 * flags. Each setter records a flag and asks the library for a rebind, and when executeBindings
 * runs it snapshots and clears the mask and applies only the updates whose inputs are flagged.
 * sessionMode drives the plus icon tint and the inner layout's background drawable. The label is
 * set from the add_new_card array only when the full-invalidate flag is present, and the
 * constructor ends with invalidateAll so the first pass fills every view.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ItemCreditCardAddBindingImpl extends ItemCreditCardAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemCreditCardAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots are the views this class writes to: card root at 0, inner layout at 1,
        // icon at 2, text at 3. Both lookup tables are null because no view is found by ID alone
        // and no layout is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemCreditCardAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings read to place each view in its slot, leaving those tags
        // free for other use.
        this.ivPlus.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvText.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding on that view can
        // return this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing it in, because 0x2 alone already passes every
                // check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; only executeBindings resets the mask to 0.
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
            // The cast unboxes an Integer, so null or a value of another type throws rather than
            // returning false.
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
            // Flag 0x1 alone triggers the tint and background updates but not the label, which
            // needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observable fields, so no field change can require a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the mask under the lock means a setter that runs during this pass
        // sets fresh flags and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sessionMode = mSessionMode;
        boolean sessionModeIsZero = false;
        android.graphics.drawable.Drawable sessionModeBackground = null;

        // Mask 0x3 means sessionMode changed or everything is invalid. For example,
        // setSessionMode(0) leaves 0x1, sessionModeIsZero becomes true and
        // bg_button_credit_card_item_emprive is loaded; setSessionMode(2) loads
        // bg_button_credit_card_item_normal.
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
        // Tint and background share one mask, so after a pass the icon color and the background
        // always come from the same sessionMode.
        if ((dirtyFlags & 0x3L) != 0) {
                com.aldano.sf.util.ColorBindingUtil.setCreditCardItemTint(this.ivPlus, sessionMode);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, sessionModeBackground);
        }
        // Only full invalidation reapplies the label; a sessionMode change on its own leaves the
        // text as it was.
        if ((dirtyFlags & 0x2L) != 0) {
                com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvText, R.array.add_new_card);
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
