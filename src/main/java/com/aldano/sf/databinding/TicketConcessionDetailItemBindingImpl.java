/*
 * Fills a concession detail row from a ConcessionModel. The name goes through LanguageUtil, the
 * total price through Converter.toStringNoDecimal and the quantity through Integer.toString, while
 * tvThb gets its text from a string array. setItem stores the model, marks bit 0x1 and schedules a
 * rebind, and invalidateAll marks 0x2. executeBindings snapshots and clears the bits, updates the
 * three item views when either bit is set, and sets tvThb only for 0x2.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldano.sf.R;
import com.aldano.sf.model.ConcessionModel;
import com.aldano.sf.util.TextBindingUtil;

public class TicketConcessionDetailItemBindingImpl extends TicketConcessionDetailItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvX is never bound, so it is looked up by id into slot 5 rather than by tag and keeps
        // its tag.
        sViewsWithIds.put(R.id.tvX, 5);
    }
    /**
     * Root ConstraintLayout from slot 0, held only here because the base class exposes no field
     * for it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TicketConcessionDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TicketConcessionDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 1 tvQuantity, 2 tvName, 3 tvThb, 4 tvPrice and 5 tvX. These indexes differ
        // from TicketItemBindingImpl, where slots 3 and 4 are swapped.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvQuantity.setTag(null);
        this.tvThb.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which still satisfies the 0x3 test, so a full
                // invalidation rebinds the item views and tvThb together.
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
        if (24 == variableId) {
            // Null is accepted; any object that is not a ConcessionModel throws
            // ClassCastException.
            setItem((ConcessionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ConcessionModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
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
        com.aldano.sf.model.ConcessionModel item = mItem;
        java.lang.String tvPricePriceToStringNoDecimalJavaLangString = null;
        double itemPrice = 0;
        int itemQuantity = 0;
        com.aldano.sf.model.StringLanguage itemName = null;
        java.lang.String tvQuantityQuantityToString = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stand: price 0.0, quantity 0 and name null.
                // tvQuantity then shows "0" and tvPrice shows Converter.toStringNoDecimal(0.0).
                if (item != null) {
                    // read item.totalPrice
                    itemPrice = item.getTotalPrice();
                    // read item.quantity
                    itemQuantity = item.getQuantity();
                    // read item.name
                    itemName = item.getName();
                }


                // read Converter.toStringNoDecimal(item.totalPrice)
                tvPricePriceToStringNoDecimalJavaLangString = com.aldano.sf.util.Converter.toStringNoDecimal(itemPrice);
                // read item.quantity.toString()
                tvQuantityQuantityToString = java.lang.Integer.toString(itemQuantity);
        }
        // Example: an item with quantity 3 and total price 150.0 sets tvQuantity to "3" and
        // tvPrice to Converter.toStringNoDecimal(150.0). The value shown is the total price, not a
        // unit price.
        if ((dirtyFlags & 0x3L) != 0) {
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, tvPricePriceToStringNoDecimalJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuantity, tvQuantityQuantityToString);
        }
        // tvThb depends on no variable, so it is set only on invalidateAll and not after setItem.
        if ((dirtyFlags & 0x2L) != 0) {
            TextBindingUtil.setTextLang(this.tvThb, R.array.thb);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
