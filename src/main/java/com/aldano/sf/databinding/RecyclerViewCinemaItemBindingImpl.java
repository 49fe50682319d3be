/*
 * Binds a CinemaItem to a list row and forwards two kinds of click to
 * CollapsibleFavoriteInterface: a click on the row container calls onCinemaClicked, and a click on
 * the icon calls onCinemaFavoriteClicked. Setters record a dirty bit and request a rebind. The
 * item is also observed, so a change to its favorite property alone refreshes only the icon.
 * executeBindings clears the bits under the lock, reads item values only for the masks that need
 * them, then updates the icon image, the name text and its transition name, and, on a full pass,
 * the click listeners.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class RecyclerViewCinemaItemBindingImpl extends RecyclerViewCinemaItemBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // vLine is mapped into slot 3 by its id; it takes no bound values, and unlike the other
        // views its tag is not cleared below.
        sViewsWithIds.put(R.id.vLine, 3);
    }
    /**
     * The listener with source id 2, placed on the favorite icon.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The listener with source id 1, placed on the whole row.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId selects the handler method: 1 for the row and 2 for the icon; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {

                // localize variables for thread safety
                // tvName
                android.widget.TextView tvName = mNameView;
                // item
                com.aldano.sf.model.CinemaItem item = mItem;
                // baseView
                com.aldano.sf.ui.main.CollapsibleFavoriteInterface baseView = mBaseView;

                // The name view and item are read at click time and may be null.
                if (baseView != null) {
                    baseView.onCinemaClicked(tvName, item);
                }
                break;
            }
            case 2: {

                // localize variables for thread safety
                // item
                com.aldano.sf.model.CinemaItem item = mItem;
                // baseView
                com.aldano.sf.ui.main.CollapsibleFavoriteInterface baseView = mBaseView;
                // ivIcon
                android.widget.ImageView ivIcon = mIconView;

                // The icon view and item are read at click time and may be null.
                if (baseView != null) {
                    baseView.onCinemaFavoriteClicked(ivIcon, item);
                }
                break;
            }
        }
    }

    public RecyclerViewCinemaItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root, the icon, the name and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RecyclerViewCinemaItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields: only the item, in slot 0. Array slots: 0 clItem
        // (the root), 1 ivIcon, 2 tvName, 3 vLine.
        super(bindingComponent, root, 1
                    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                    , (android.widget.ImageView) bindings[1]
                    , (android.widget.TextView) bindings[2]
                    , (android.view.View) bindings[3]
            );
        this.clItem.setTag(null);
        this.ivIcon.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.aldano.sf.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in all three masks that executeBindings uses (0x31, 0x21 and
                // 0x20), so the first pass binds everything.
                mDirtyFlags = 0x20L;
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
        // These ids match the ones passed to notifyPropertyChanged in the setters. An unknown id
        // returns false and changes nothing.
        if (24 == variableId) {
            setItem((com.aldano.sf.model.CinemaItem) variable);
        }
        else if (32 == variableId) {
            setNameView((android.widget.TextView) variable);
        }
        else if (4 == variableId) {
            setBaseView((com.aldano.sf.ui.main.CollapsibleFavoriteInterface) variable);
        }
        else if (15 == variableId) {
            setIconView((android.widget.ImageView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.aldano.sf.model.CinemaItem Item) {
        // Registers the new item as observed slot 0 in place of the previous one.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setNameView(@Nullable android.widget.TextView NameView) {
        // Bit 0x2, like 0x4 for baseView and 0x8 for iconView, is tested by no mask in
        // executeBindings, because these values are only read when a click arrives.
        this.mNameView = NameView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setBaseView(@Nullable com.aldano.sf.ui.main.CollapsibleFavoriteInterface BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIconView(@Nullable android.widget.ImageView IconView) {
        this.mIconView = IconView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.aldano.sf.model.CinemaItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.aldano.sf.model.CinemaItem Item, int fieldId) {
        // fieldId 0 is a whole-object change and rebinds everything that depends on the item,
        // through bit 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // item.favorite changed
        else if (fieldId == 12) {
            // A favorite-only change sets 0x10. The 0x31 mask includes it and 0x21 does not, so
            // only the icon is redrawn and the name and key are not read again.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and causes another pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.aldano.sf.model.CinemaItem item = mItem;
        // item.favorite
        boolean ItemFavorite = false;
        // item.key
        java.lang.String ItemKey = null;
        // nameView
        android.widget.TextView nameView = mNameView;
        // baseView
        com.aldano.sf.ui.main.CollapsibleFavoriteInterface baseView = mBaseView;
        // item != null ? item.name : null
        com.aldano.sf.model.StringLanguage ItemNameItemNull = null;
        // iconView
        android.widget.ImageView iconView = mIconView;

        // Example: after a favorite change dirtyFlags is 0x10. 0x10 & 0x31 is nonzero, so favorite
        // is read, but 0x10 & 0x21 is zero, so the key and name stay null and their views are left
        // alone.
        if ((dirtyFlags & 0x31L) != 0) {

                // A null item leaves favorite false.
                if (item != null) {
                    // read item.favorite
                    ItemFavorite = item.getFavorite();
                }

            if ((dirtyFlags & 0x21L) != 0) {

                    if (item != null) {
                        // read item.key
                        ItemKey = item.getKey();
                        // read item.name
                        ItemNameItemNull = item.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Listeners are attached only on a full pass and then stay on their views.
            this.clItem.setOnClickListener(mCallback2);
            this.ivIcon.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null item passes false to the helper.
            com.aldano.sf.util.ImageBindingUtils.setSrcByFavorite(this.ivIcon, ItemFavorite);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // setTransitionName exists from API 21. tvName gets the item key as its transition
            // name, or null when there is no item.
            if (getBuildSdkInt() >= 21) {
                this.tvName.setTransitionName(ItemKey);
            }
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvName, ItemNameItemNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
