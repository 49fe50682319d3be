/*
 * Binds the location-holder row. A bitmask of dirty variables is read and cleared under the object
 * lock by executeBindings on each binding pass. Its only view work is to attach one click listener
 * to the row, driven by the 0x4 flag that invalidateAll sets in the constructor. A click goes
 * through _internalCallbackOnClick, which reads the current baseView and item at that moment and
 * passes the item to onSeeLocationClicked. setItem also registers the item as observed field 0, so
 * a whole-object change on it marks the item flag dirty again.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;
import com.aldano.sf.generated.callback.OnClickListener;

public class RecyclerViewCinemaItemLocationHolderBindingImpl extends RecyclerViewCinemaItemLocationHolderBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only tvText is looked up by id, at index 1; index 0 is the root, so mapBindings fills a
        // two-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvText, 1);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback20;

    public RecyclerViewCinemaItemLocationHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the number of view slots, matching bindings[0] and bindings[1] read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RecyclerViewCinemaItemLocationHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which setItem uses through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.clItem.setTag(null);
        setRootTag(root);
        // listeners
        mCallback20 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so the only pending work is the one-time listener
                // setup under 0x4.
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
        // 24 and 4 are the ids for item and baseView, the same ids the setters pass to
        // notifyPropertyChanged. An unknown id returns false and changes nothing. A value of the
        // wrong type throws ClassCastException at the cast.
        if (24 == variableId) {
            setItem((com.aldano.sf.model.CinemaItemLocationHolder) variable);
        }
        else if (4 == variableId) {
            setBaseView((com.aldano.sf.ui.main.CollapsibleFavoriteInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.aldano.sf.model.CinemaItemLocationHolder Item) {
        // Registering before storing moves observation from the old item to the new one, so
        // onFieldChange reports changes only for the current item.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setBaseView(@Nullable com.aldano.sf.ui.main.CollapsibleFavoriteInterface BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.aldano.sf.model.CinemaItemLocationHolder) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.aldano.sf.model.CinemaItemLocationHolder Item, int fieldId) {
        // Field id 0 is the whole-object change; change notices for single properties of the item
        // return false and mark nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            // Copying and clearing under the lock means a setter running during the pass sets bits
            // for the next pass and they are not lost.
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.CinemaItemLocationHolder item = mItem;
        com.aldano.sf.ui.main.CollapsibleFavoriteInterface baseView = mBaseView;
        // Only the invalidate flag reaches this, so the listener is set once, on the first pass.
        // Later changes to item or baseView need no rebinding because the callback reads them when
        // clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.clItem.setOnClickListener(mCallback20);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // baseView
        com.aldano.sf.ui.main.CollapsibleFavoriteInterface baseView = mBaseView;
        // item
        com.aldano.sf.model.CinemaItemLocationHolder item = mItem;
        // baseView != null
        boolean baseViewJavaLangObjectNull = false;



        // With a null baseView the click is dropped. A null item is passed on as is.
        baseViewJavaLangObjectNull = (baseView) != (null);
        if (baseViewJavaLangObjectNull) {




            baseView.onSeeLocationClicked(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): baseView
        flag 2 (0x4L): null
    flag mapping end*/
}
