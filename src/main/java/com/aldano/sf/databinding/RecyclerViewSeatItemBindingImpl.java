/*
 * Binds one seat-type row. Its four setters each store a value, set one dirty bit and request a
 * rebind. executeBindings later copies and clears the bits under the lock, then refreshes only the
 * views whose mask matches: item texts, the divider, or the button listeners. The two click
 * listeners are built once in the constructor and both land in _internalCallbackOnClick, which
 * tells plus from minus by source id and reads the current screen and item only when the click
 * arrives.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.BR;
import com.aldano.sf.R;

/**
 * Generated-style Impl of RecyclerViewSeatItemBinding: shows the seat type, its count and whether it is
 * the last row, and hands plus and minus clicks to the screen with the row's item.
 */
public class RecyclerViewSeatItemBindingImpl extends RecyclerViewSeatItemBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnMinus, 1);
        sViewsWithIds.put(R.id.btnPlus, 2);
        sViewsWithIds.put(R.id.frameRootStatus, 3);
        sViewsWithIds.put(R.id.guideLineHalf, 4);
        sViewsWithIds.put(R.id.guideLineQuota, 5);
        sViewsWithIds.put(R.id.tvCount, 6);
        sViewsWithIds.put(R.id.tvDescription, 7);
        sViewsWithIds.put(R.id.tvName, 8);
        sViewsWithIds.put(R.id.tvStatus, 9);
        sViewsWithIds.put(R.id.tvStatusLabel, 10);
        sViewsWithIds.put(R.id.vLine, 11);
        sViewsWithIds.put(R.id.widthStatus, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RecyclerViewSeatItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus twelve mapped ids, including guidelines and status views
        // that this binding never updates.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RecyclerViewSeatItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // These are created before invalidateAll so the first executeBindings has listeners to
        // attach. Source ids 1 and 2 decide plus versus minus in _internalCallbackOnClick.
        mCallback1 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.aldano.sf.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is set, yet it falls inside every mask in executeBindings (0x14,
                // 0x12, 0x10), so a full rebind refreshes the item texts, the divider and the
                // listeners.
                mDirtyFlags = 0x10L;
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
        // An id matching none of the four variables returns false, so the caller learns that the
        // variable does not belong to this layout.
        if (BR.baseView == variableId) {
            setBaseView((com.aldano.sf.ui.mainflow.selectseat.SelectSeatView) variable);
        }
        else if (BR.isLastIndex == variableId) {
            setIsLastIndex((java.lang.Boolean) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.aldano.sf.model.SeatItemModel) variable);
        }
        else if (BR.sessionMode == variableId) {
            setSessionMode((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseView(@Nullable com.aldano.sf.ui.mainflow.selectseat.SelectSeatView BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            // Bit 0x1 matches no mask in executeBindings, so a new view only schedules a rebind
            // that changes nothing; the click handler picks up mBaseView when a click arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseView);
        super.requestRebind();
    }

    public void setIsLastIndex(@Nullable java.lang.Boolean IsLastIndex) {
        this.mIsLastIndex = IsLastIndex;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isLastIndex);
        super.requestRebind();
    }

    public void setItem(@Nullable com.aldano.sf.model.SeatItemModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 falls only under the 0x14 mask, so a new item refreshes name, description
            // and count but leaves the divider as it was.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    public void setSessionMode(int SessionMode) {
        this.mSessionMode = SessionMode;
        synchronized(this) {
            // No block in executeBindings tests bit 0x8, so the session mode is stored but no view
            // changes with it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.sessionMode);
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
        // A null item skips the block, leaving the previous item's texts in place.
        if ((dirtyFlags & 0x14L) != 0 && mItem != null) {
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvName, mItem.getName());
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvDescription, mItem.getDesc());
            // The quantity is shown as its decimal string; for example, 2 shows "2".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, String.valueOf(mItem.getQuantity()));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Boolean.TRUE.equals treats null like false: null or false keeps the divider visible,
            // and only true hides it.
            this.vLine.setVisibility(java.lang.Boolean.TRUE.equals(mIsLastIndex) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Listeners are attached only under the full-rebind bit, since the listener objects
            // never change after construction.
            this.btnMinus.setOnClickListener(mCallback2);
            this.btnPlus.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.aldano.sf.ui.mainflow.selectseat.SelectSeatView baseView = mBaseView;
        com.aldano.sf.model.SeatItemModel item = mItem;
        // Reads both fields into locals first, then drops the click if either is null, for example
        // a click before setItem has run.
        if (baseView == null || item == null) {
            return;
        }
        // Source id 1 is the listener on btnPlus; any other id, here 2 from btnMinus, counts as
        // minus.
        if (sourceId == 1) {
            baseView.onPlusClicked(item);
        }
        else {
            baseView.onMinusClicked(item);
        }
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseView
        flag 1 (0x2L): isLastIndex
        flag 2 (0x4L): item
        flag 3 (0x8L): sessionMode
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
