/*
 * Styles the fragment_credit_card_add form from the session mode. setSessionMode stores the value,
 * sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2 for a full refresh.
 * executeBindings copies and clears the flags. On either bit it recomputes the four EditText
 * backgrounds and the checkbox and info-button tints from the mode. The localized header and
 * checkbox text are set only on a full refresh. Views with binding expressions reach their slots
 * by tag, and ivCardType by the id table.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class FragmentCreditCardAddBindingImpl extends FragmentCreditCardAddBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ivCardType has no binding expression, so it is found by id and put in slot 8, the last
        // of nine.
        sViewsWithIds.put(R.id.ivCardType, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCreditCardAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0, then header, name, card number, expiry, CVV, checkbox, info
        // button and card-type image at 1 to 8, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCreditCardAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Removes the binding markers from views that had expressions; ivCardType is not cleared
        // because it was found by id.
        this.cbRemember.setTag(null);
        this.etCardExpiry.setTag(null);
        this.etCardNumber.setTag(null);
        this.etCvv.setTag(null);
        this.etName.setTag(null);
        this.ibInfo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone means everything, since executeBindings tests the masks 0x2 and
                // 0x3.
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
        // 44 is the property id this binding uses for sessionMode; any other id returns false. The
        // value must be a non-null Integer for the unboxing cast.
        if (44 == variableId) {
            setSessionMode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSessionMode(int sessionMode) {
        // The field is written first; the bit 0x1 set under the lock makes the next
        // executeBindings re-read it.
        this.mSessionMode = sessionMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 44, then schedules a rebind instead of binding at once.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock: an update that arrives during binding sets bits for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mode is read once, so every view in this pass uses the same value.
        int sessionMode = mSessionMode;
        android.graphics.drawable.Drawable etCardNumberIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtCardNumberContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal = null;
        android.graphics.drawable.Drawable etCardExpiryIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtCardExpiryContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal = null;
        android.graphics.drawable.Drawable etCvvIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtCvvContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal = null;
        android.graphics.drawable.Drawable etNameIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtNameContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal = null;
        boolean SessionModeEnumCompanionBeginnerModeSessionMode0 = false;

        // Mask 0x3 covers both a mode change (0x1) and a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                    // session mode 0 selects the emprive field background
                    SessionModeEnumCompanionBeginnerModeSessionMode0 = (sessionMode == (0));
            // 0x2a8 and 0x154 only add bits 2 to 9 to the local copy; the later checks test 0x2
            // and 0x3, so the branches taken are the same.
            if((dirtyFlags & 0x3L) != 0) {
                if(SessionModeEnumCompanionBeginnerModeSessionMode0) {
                        dirtyFlags |= 0x2a8L;
                }
                else {
                        dirtyFlags |= 0x154L;
                }
            }

                    // Example: mode 0 picks bg_edit_text_reserve_emprive and mode 1 or any other
                    // value picks bg_edit_text_reserve_normal; each field resolves it from its own
                    // context.
                    etCardNumberIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtCardNumberContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(etCardNumber.getContext(), SessionModeEnumCompanionBeginnerModeSessionMode0 ? R.drawable.bg_edit_text_reserve_emprive : R.drawable.bg_edit_text_reserve_normal);
                    etCardExpiryIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtCardExpiryContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(etCardExpiry.getContext(), SessionModeEnumCompanionBeginnerModeSessionMode0 ? R.drawable.bg_edit_text_reserve_emprive : R.drawable.bg_edit_text_reserve_normal);
                    etCvvIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtCvvContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(etCvv.getContext(), SessionModeEnumCompanionBeginnerModeSessionMode0 ? R.drawable.bg_edit_text_reserve_emprive : R.drawable.bg_edit_text_reserve_normal);
                    etNameIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtNameContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(etName.getContext(), SessionModeEnumCompanionBeginnerModeSessionMode0 ? R.drawable.bg_edit_text_reserve_emprive : R.drawable.bg_edit_text_reserve_normal);
        }
        // The text comes from string arrays and depends on no variable, so it is applied only on a
        // full refresh.
        if ((dirtyFlags & 0x2L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.cbRemember, R.array.remember_card);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvHeader, R.array.fill_card_data);
        }
        // Uses the drawables computed in the first block under the same 0x3 mask, and passes the
        // raw mode to the tint helpers.
        if ((dirtyFlags & 0x3L) != 0) {

            com.aldano.sf.util.ColorBindingUtil.setCreditCardCheckBoxTint(this.cbRemember, sessionMode);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etCardExpiry, etCardExpiryIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtCardExpiryContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etCardNumber, etCardNumberIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtCardNumberContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etCvv, etCvvIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtCvvContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etName, etNameIoutilGetDrawableAppCompatAppCompatResourcesGetDrawableEtNameContextSessionMode0BgEditTextReserveEmpriveBgEditTextReserveNormal);
            com.aldano.sf.util.ColorBindingUtil.setCreditCardItemTint(this.ibInfo, sessionMode);
        }
    }
    /**
     * All bits are set until invalidateAll, at the end of the constructor, replaces them with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
