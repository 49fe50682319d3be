/*
 * Binds one concession row of a list to a ConcessionModel, a ConcessionListView and an int session
 * mode, and sends taps on the minus and plus buttons back to that view. Each setter stores its
 * value, ORs one bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the object's lock and refreshes only the views whose inputs changed. The
 * 0x8 bit set by invalidateAll runs every block, including the one that attaches the click
 * listeners and sets the label text. Clicks reach _internalCallbackOnClick through two listener
 * objects, each keyed by a source id.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;
import com.aldano.sf.util.Converter;

public class RecyclerViewConcessionItemBindingImpl extends RecyclerViewConcessionItemBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views have ids but no binding expressions, so they take fixed slots 9 and 10, the
        // last two of the 11 slots that mapBindings fills.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPosterShadow, 9);
        sViewsWithIds.put(R.id.vLine, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView8;

    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;

    /**
     * Bits are 0x1 item, 0x2 base view, 0x4 session mode and 0x8 full rebind; the field starts
     * with all bits set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    public RecyclerViewConcessionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the slot array; the private constructor then reads each view back by
        // its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RecyclerViewConcessionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[10]
            );
        // Clears the tags that were used to locate these views into the bindings array.
        this.btnMinus.setTag(null);
        this.btnPlus.setTag(null);
        this.ivImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvCount.setTag(null);
        this.tvDescription.setTag(null);
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new com.aldano.sf.generated.callback.OnClickListener(this, 2);
        // Source id 2 (mCallback15, later attached to btnMinus) and id 1 (mCallback14, attached to
        // btnPlus) must match the cases in _internalCallbackOnClick.
        mCallback14 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, and with flag 0x8 that pass runs every block in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x8 alone already selects every block:
                // each mask in executeBindings includes it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id here matches the one its setter passes to notifyPropertyChanged; an unknown id
        // changes no field and returns false.
        if (24 == variableId) {
            setItem((com.aldano.sf.model.ConcessionModel) variable);
        }
        else if (4 == variableId) {
            setBaseView((com.aldano.sf.ui.mainflow.selectpayment.concessionlist.ConcessionListView) variable);
        }
        else if (44 == variableId) {
            setSessionMode((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.aldano.sf.model.ConcessionModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only bit 0x1 is set, so the next pass refreshes the item-driven views but leaves the
            // colors and listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setBaseView(@Nullable com.aldano.sf.ui.mainflow.selectpayment.concessionlist.ConcessionListView BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            // Bit 0x2 is in none of the masks in executeBindings; the base view is read only when
            // a button is clicked, so changing it redraws nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSessionMode(int SessionMode) {
        this.mSessionMode = SessionMode;
        synchronized(this) {
            // Bit 0x4 selects only the color block in executeBindings.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setter called during this pass
        // marks a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when item is null: quantity and max 0, texts and image url null,
        // price 0.0, so the count shows "0".
        double itemPrice = 0.0;
        int itemMaxQty = 0;
        int itemQuantity = 0;
        com.aldano.sf.model.ConcessionModel item = mItem;
        java.lang.String stringValueOfItemQuantity = null;
        com.aldano.sf.model.StringLanguage itemDescription = null;
        com.aldano.sf.model.StringLanguage itemName = null;
        java.lang.String tvPricePriceToString = null;
        java.lang.String imageUrl = null;

        int sessionMode = mSessionMode;
        // 0x9 means item (0x1) or full rebind (0x8). For example, after only setItem dirtyFlags is
        // 0x1: 0x1 & 0x9 = 0x1 runs this block, 0x1 & 0xc = 0 skips the colors and 0x1 & 0x8 = 0
        // skips the listeners.
        if ((dirtyFlags & 0x9L) != 0) {
                if (item != null) {
                    itemQuantity = item.getQuantity();
                    imageUrl = item.getImage_url();
                    itemDescription = item.getDescription();
                    itemMaxQty = item.getMax_qty();
                    itemName = item.getName();
                    itemPrice = item.getPrice();
                }

                stringValueOfItemQuantity = java.lang.Integer.toString(itemQuantity);
                tvPricePriceToString = Converter.toStringNoDecimal(itemPrice);
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // The minus button gets only the quantity, while the plus button gets the quantity
                // together with max_qty; both are recomputed whenever the item changes.
                com.aldano.sf.util.ImageButtonUtil.setEnableByQuantity(this.btnMinus, itemQuantity);
                com.aldano.sf.util.ImageButtonUtil.setEnableByQuantityMax(this.btnPlus, itemQuantity, itemMaxQty);
                com.aldano.sf.util.ImageBindingUtils.setConcessionImage(this.ivImage, imageUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, stringValueOfItemQuantity);
                com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvDescription, itemDescription);
                com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvName, itemName);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, tvPricePriceToString);
        }
        // 0xc means session mode (0x4) or full rebind (0x8); one mode value tints both buttons and
        // colors every text view, the description with the sub color and the rest with the main
        // color.
        if ((dirtyFlags & 0xcL) != 0) {
                com.aldano.sf.util.ColorBindingUtil.setConcessionTintSelector(this.btnMinus, sessionMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTintSelector(this.btnPlus, sessionMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTextMainColorSelector(this.mboundView8, sessionMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTextMainColorSelector(this.tvCount, sessionMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTextSubColorSelector(this.tvDescription, sessionMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTextMainColorSelector(this.tvName, sessionMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTextMainColorSelector(this.tvPrice, sessionMode);
        }
        // Runs only on a full rebind, since the listeners and the label text from R.array.thb
        // depend on no bound variable.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnMinus.setOnClickListener(mCallback15);
            this.btnPlus.setOnClickListener(mCallback14);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.mboundView8, R.array.thb);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aldano.sf.model.ConcessionModel item = mItem;
        // Both fields are read once into locals, so the null checks and the call use the same
        // references even if a setter runs meanwhile.
        com.aldano.sf.ui.mainflow.selectpayment.concessionlist.ConcessionListView baseView = mBaseView;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // A click with no item or no base view is ignored; otherwise the item's id goes to the
        // handler matching the source id.
        switch(sourceId) {
            case 2: {
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    if(baseView != null) {
                        baseView.onMinusClicked(item.getId());
                    }
                }
                break;
            }
            case 1: {
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {
                    if(baseView != null) {
                        baseView.onPlusClicked(item.getId());
                    }
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (0 local fields passed to the superclass), so there is
        // never a field change to react to.
        return false;
    }
}
