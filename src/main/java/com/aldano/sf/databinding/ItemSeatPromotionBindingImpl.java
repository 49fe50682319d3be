/*
 * Binds a seat promotion item and a session mode integer onto a card with an image, a title, a
 * status text and a status group. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes a snapshot of the bits, clears them and refreshes
 * only the views whose bits are set. The item is not observed, so changes inside an item appear
 * only after setItem is called again.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class ItemSeatPromotionBindingImpl extends ItemSeatPromotionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by ID and not by binding tag get slots 4 to 6, after tagged slots 0 to 3;
        // the count 7 passed to mapBindings must cover the highest slot.
        sViewsWithIds.put(R.id.tvPromotion, 4);
        sViewsWithIds.put(R.id.vStatus, 5);
        sViewsWithIds.put(R.id.groupStatus, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSeatPromotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSeatPromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        this.ivPromotion.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing: 0x4 alone overlaps the masks 0x5, 0x4 and 0x6, so the
            // next pass runs all three update blocks.
            mDirtyFlags = 0x4L;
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
            setItem((com.aldano.sf.model.SeatPromotion) variable);
        }
        else if (44 == variableId) {
            setSessionMode((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.aldano.sf.model.SeatPromotion Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setSessionMode(int SessionMode) {
        this.mSessionMode = SessionMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the same lock the setters use, so a bit set during
        // this pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImage_url = null;
        com.aldano.sf.model.SeatPromotion item = mItem;
        com.aldano.sf.model.StringLanguage itemTitle = null;
        int sessionMode = mSessionMode;

        // Example: if only setItem ran since the last pass, the snapshot is 0x1, and 0x1 & 0x5 is
        // non-zero, so the image and title update while the 0x4 and 0x6 blocks are skipped. A null
        // item leaves both values null, and they are still passed on.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.image_url
                    itemImage_url = item.getImage_url();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            com.aldano.sf.util.ImageBindingUtils.setSeatPromotionListImageUrl(this.ivPromotion, itemImage_url);
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvTitle, itemTitle);
        }
        // The status text depends on no variable, so it is written only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvStatus, R.array.quota_full);
        }
        // The title color follows the session mode and is written on a full rebind or after
        // setSessionMode sets 0x2.
        if ((dirtyFlags & 0x6L) != 0) {
            com.aldano.sf.util.ColorBindingUtil.setPromotionSeatItemTextColorSelector(this.tvTitle, sessionMode);
        }
    }
    // bit 0x1: item, bit 0x2: sessionMode, bit 0x4: full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
