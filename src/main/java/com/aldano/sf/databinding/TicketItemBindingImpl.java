/*
 * Shows a ConcessionModel in a ticket_item row: the name via LanguageUtil.setTextByLanguage, the
 * total price via Converter.toStringNoDecimal and the quantity via Integer.toString. tvThb gets a
 * fixed text from a string array. setItem marks bit 0x1 and invalidateAll marks 0x2, and each
 * schedules a rebind. executeBindings takes and clears the bits, updates the item views when
 * either bit is set, and updates tvThb only for 0x2.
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

public class TicketItemBindingImpl extends TicketItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvX takes no data, so it is found by id into slot 5 rather than by tag, and its tag is
        // not cleared.
        sViewsWithIds.put(R.id.tvX, 5);
    }
    /**
     * Root ConstraintLayout from slot 0, kept privately because the base class has no field for
     * it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TicketItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TicketItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here is 1 tvQuantity, 2 tvName, 3 tvPrice, 4 tvThb and 5 tvX, not field
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvQuantity.setTag(null);
        this.tvThb.setTag(null);
        setRootTag(root);
        // Clears the tags, records this binding on the root, then schedules the first pass with
        // every view set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x2 alone passes the 0x3 test below, so nothing is lost by
                // dropping 0x1.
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
            // A null variable clears the item; anything that is not a ConcessionModel throws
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
            // Copying and zeroing under the lock means a setItem during this pass sets a bit that
            // triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.ConcessionModel item = mItem;
        java.lang.String tvPricePriceToStringNoDecimalJavaLangString = null;
        double itemPrice = 0;
        int itemQuantity = 0;
        java.lang.String tvQuantityQuantityToString = null;
        com.aldano.sf.model.StringLanguage itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves price 0.0, quantity 0 and name null. The row then shows "0"
                // as the quantity and passes null to setTextByLanguage.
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
        // Example: quantity 2 with total price 90.0 gives tvQuantity "2" and tvPrice
        // Converter.toStringNoDecimal(90.0).
        if ((dirtyFlags & 0x3L) != 0) {
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, tvPricePriceToStringNoDecimalJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvQuantity, tvQuantityQuantityToString);
        }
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
