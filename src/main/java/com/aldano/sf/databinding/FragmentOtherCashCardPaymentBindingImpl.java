/*
 * Binds the other-cash-card payment layout. The constructor maps the view hierarchy into a
 * six-slot array, hands the typed views to the parent, clears their lookup tags and requests a
 * first pass. executeBindings then sets the label, PIN prompt and confirm texts, and the card
 * number hint, from string array resources through TextBindingUtil. One dirty bit, read and
 * written under the instance lock, guards that work.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class FragmentOtherCashCardPaymentBindingImpl extends FragmentOtherCashCardPaymentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // etPin is the one view located by resource id and lands in slot 5. Slot 0 is the root
        // ScrollView and slots 1 to 4 come from binding tags, which is why etPin is not among the
        // setTag(null) calls below.
        sViewsWithIds.put(R.id.etPin, 5);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentOtherCashCardPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOtherCashCardPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.btnConfirm.setTag(null);
        this.etCardNumber.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabel.setTag(null);
        this.tvPinLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses; any nonzero value means the texts must
                // be reapplied.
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
            // Reading and clearing in one locked step keeps a concurrent invalidateAll from being
            // swallowed by this pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnConfirm, R.array.confirm);
            // The card number field gets a hint rather than text, so user input stays untouched on
            // each rebind; etPin receives neither.
            com.aldano.sf.util.TextBindingUtil.setTextLangHint(this.etCardNumber, R.array.club_card_number_hint);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvLabel, R.array.another_club_card_label);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvPinLabel, R.array.please_insert_pin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
