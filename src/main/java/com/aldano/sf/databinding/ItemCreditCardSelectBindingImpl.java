/*
 * Implements the selectable card row binding with three inputs and a dirty mask that uses one bit
 * per input plus a full-invalidate bit. Each setter stores its value, marks its bit and requests a
 * rebind. executeBindings snapshots and clears the mask, then applies each view update only when
 * one of the inputs it reads is flagged. isSelected controls elevation and check visibility,
 * sessionMode controls the check tint, the two together set the inner background, and cardNumber
 * fills the number text.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ItemCreditCardSelectBindingImpl extends ItemCreditCardSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // ivCreditCard has no binding expression, so it is found by its ID and placed in slot 4,
        // after the four bound views in slots 0 to 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivCreditCard, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public ItemCreditCardSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the four bound views plus ivCreditCard, which comes from the ID table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCreditCardSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Only views that mapBindings found by their tags are cleared; ivCreditCard was found by
        // ID, so it is left alone.
        this.cvMain.setTag(null);
        this.ivCheck.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCreditCardNumber.setTag(null);
        // Attaches this binding to the root so DataBindingUtil.getBinding on that view returns it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone passes every mask below (0xb, 0x9, 0xa, 0xc), so a full invalidation
                // refreshes every view.
                mDirtyFlags = 0x8L;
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
        // 22: isSelected, 44: sessionMode, 5: cardNumber
        if (22 == variableId) {
            // Each branch casts and unboxes the argument; null for isSelected or sessionMode
            // throws, while null for cardNumber is passed through.
            setIsSelected((boolean) variable);
        }
        else if (44 == variableId) {
            setSessionMode((int) variable);
        }
        else if (5 == variableId) {
            setCardNumber((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // 0x1 reaches the elevation, visibility and background steps but not the tint or text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setSessionMode(int SessionMode) {
        this.mSessionMode = SessionMode;
        synchronized(this) {
            // 0x2 reaches the tint and background steps only.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setCardNumber(@Nullable String CardNumber) {
        this.mCardNumber = CardNumber;
        synchronized(this) {
            // 0x4 reaches only the text step.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so field changes never cause a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask under the lock means a setter that runs during the pass
        // sets new flags and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        int sessionMode = mSessionMode;
        java.lang.String cardNumber = mCardNumber;
        int ivCheckAndroidVisibilityIsSelectedViewVISIBLEViewGONE = 0;
        float cvMainAndroidAttrCardElevationIsSelectedCvMainResourcesGetDimensionCreditCardSelectedCvMainResourcesGetDimensionCreditCardDeselected = 0f;

        // Mask 0xb covers isSelected, sessionMode or full invalidation. Both isSelected-derived
        // values are computed here even when only sessionMode changed (0x2), but they are not
        // applied in that case because the next check needs 0x9.
        if ((dirtyFlags & 0xbL) != 0) {



                if((dirtyFlags & 0x9L) != 0) {
                    if(isSelected) {
                            dirtyFlags |= 0xa0L;
                    }
                    else {
                            dirtyFlags |= 0x50L;
                    }
                }


                // read isSelected ? View.VISIBLE : View.GONE
                ivCheckAndroidVisibilityIsSelectedViewVISIBLEViewGONE = ((isSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read isSelected ? @dimen/credit_card_selected : @dimen/credit_card_deselected
                cvMainAndroidAttrCardElevationIsSelectedCvMainResourcesGetDimensionCreditCardSelectedCvMainResourcesGetDimensionCreditCardDeselected = ((isSelected) ? (cvMain.getResources().getDimension(R.dimen.credit_card_selected)) : (cvMain.getResources().getDimension(R.dimen.credit_card_deselected)));
        }
        // isSelected true gives the credit_card_selected elevation and a VISIBLE check; false
        // gives credit_card_deselected and GONE, so a deselected row's check takes no layout
        // space.
        if ((dirtyFlags & 0x9L) != 0) {

            this.cvMain.setCardElevation(cvMainAndroidAttrCardElevationIsSelectedCvMainResourcesGetDimensionCreditCardSelectedCvMainResourcesGetDimensionCreditCardDeselected);
            this.ivCheck.setVisibility(ivCheckAndroidVisibilityIsSelectedViewVISIBLEViewGONE);
        }
        // The check icon is tinted again only when sessionMode changes or everything is invalid.
        if ((dirtyFlags & 0xaL) != 0) {

            com.aldano.sf.util.ColorBindingUtil.setCreditCardItemTint(this.ivCheck, sessionMode);
        }
        // The background reads both sessionMode and isSelected. For example, setIsSelected(true)
        // alone leaves 0x1, which passes this check and the 0x9 check but skips the tint and the
        // text.
        if ((dirtyFlags & 0xbL) != 0) {

            com.aldano.sf.util.ColorBindingUtil.setCreditCardItemBackground(this.mboundView1, sessionMode, isSelected);
        }
        // Runs for a cardNumber change or full invalidation; a null number still goes to setText.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreditCardNumber, cardNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): sessionMode
        flag 2 (0x4L): cardNumber
        flag 3 (0x8L): null
        flags 4-7 (0x10L-0x80L): branches of isSelected (0xa0L when true, 0x50L when false)
      flag mapping end*/
}
