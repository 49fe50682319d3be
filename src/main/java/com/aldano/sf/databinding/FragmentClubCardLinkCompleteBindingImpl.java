/*
 * Binds the club card link completion layout and turns the mode value into the text of tvComplete.
 * setMode, called directly or through setVariable, stores the value, sets dirty bit 0x1, notifies
 * listeners and requests a rebind. executeBindings later passes tvComplete and a string-array
 * resource chosen by mode to TextBindingUtil.setTextLang. Bit 0x2 marks a full invalidation, so
 * either bit causes the text to be refreshed.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.BR;
import com.aldano.sf.R;

/**
 * Generated-style Impl of FragmentClubCardLinkCompleteBinding: maps the views by id, stores the variables.
 */
public class FragmentClubCardLinkCompleteBindingImpl extends FragmentClubCardLinkCompleteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the button is looked up by id. tvComplete, in slot 1, is found through the tag it
        // carries as a view with a binding expression, and that tag is cleared in the constructor.
        sViewsWithIds.put(R.id.btnComplete, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentClubCardLinkCompleteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentClubCardLinkCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to btnComplete and slot 1 to tvComplete, so the parameter order is the
        // reverse of the slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The text view's lookup tag is dropped once it is found, like the root's.
        this.tvComplete.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full invalidation uses its own bit, 0x2, separate from the mode bit 0x1, and
                // replaces any bits already pending.
                mDirtyFlags = 0x2L;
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
        if (BR.mode == variableId) {
            // The variable is cast to Integer and then unboxed: a null value throws
            // NullPointerException, and any other type throws ClassCastException.
            setMode((java.lang.Integer) variable);
        }
        else {
            // An unknown id returns false, which tells the caller this layout does not declare
            // that variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setMode(int Mode) {
        // The value is stored before the flag is set, so the next executeBindings pass reads the
        // new mode.
        this.mMode = Mode;
        synchronized(this) {
            // ORing keeps any pending full-invalidation bit alongside the mode bit.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change first, and then the rebind is scheduled.
        notifyPropertyChanged(BR.mode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 covers both bits. For example, setMode(1) after a finished pass leaves the
        // flags at 0x1, and 0x1 & 0x3 is non-zero. Mode is not 0, so tvComplete gets
        // club_card_purchase_complete. Only 0 selects club_card_link_complete; every other value,
        // negatives included, selects the purchase array.
        if ((dirtyFlags & 0x3L) != 0) {
            // read mode == 0 ? @array/club_card_link_complete : @array/club_card_purchase_complete
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvComplete, mMode == 0
                    ? R.array.club_card_link_complete : R.array.club_card_purchase_complete);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mode
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
