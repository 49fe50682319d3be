/*
 * Concrete binding for fragment_pin. It maps the inflated view tree into an array of binding
 * slots, passes the slots to FragmentPinBinding, and on each binding pass sets text on two buttons
 * and two text views through TextBindingUtil.setTextLang. The layout has no variables or observed
 * fields, so its only state is mDirtyFlags. invalidateAll sets bit 0x1 and requests a rebind.
 * executeBindings then takes and clears the flags under the lock before applying the text, so the
 * text is applied once per invalidation.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class FragmentPinBindingImpl extends FragmentPinBinding {

    /**
     * No included layouts, so mapBindings has no includes to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are referenced only by ID fill slots 5 to 7. The lower slots are the root and the
     * views whose tags are cleared in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clRoot, 5);
        sViewsWithIds.put(R.id.tvLabel, 6);
        sViewsWithIds.put(R.id.pinView, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentPinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 8 slots: 0 is the root ScrollView, 1 to 4 are the text-bound views,
        // and 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot to field: 4 btnAnotherClubCard, 2 btnConfirm, 5 clRoot, 7 pinView, 3
        // tvAnotherClubCard, 1 tvIncorrectPin, 6 tvLabel. 0 local fields, since nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.chaos.view.PinView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings used to locate the bound views, so those tags do not
        // stay on the views.
        this.btnAnotherClubCard.setTag(null);
        this.btnConfirm.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAnotherClubCard.setTag(null);
        this.tvIncorrectPin.setTag(null);
        // Stores this binding on the root view, so a later lookup from the root returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty so the first binding pass sets all four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment, because 0x1 is the only flag this class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that executeBindings uses to clear it.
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
        // Always false, since no fields are observed.
        return false;
    }



    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. An invalidateAll that arrives during the
        // pass sets the bit again and is handled on the next pass, not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll. Each view is given an array resource, and the
        // calls repeat on every invalidation.
        if ((dirtyFlags & 0x1L) != 0) {
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnAnotherClubCard, R.array.another_club_card_use);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnConfirm, R.array.confirm);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvAnotherClubCard, R.array.another_club_card_have);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvIncorrectPin, R.array.incorrect_pin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
