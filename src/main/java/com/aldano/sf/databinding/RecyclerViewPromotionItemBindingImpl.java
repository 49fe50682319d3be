/*
 * Implements the promotion row binding. setModel and setBaseView store their value, set bit 0x1 or
 * 0x2 in mDirtyFlags and schedule a rebind. executeBindings clears the flags and, when the model
 * bit or an invalidate is pending, loads the model's image URL and title into the poster and name
 * views. The root layout's click listener mCallback16 is attached on an invalidate pass, and
 * clicks reach _internalCallbackOnClick, which forwards the current model to the base view.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerViewPromotionItemBindingImpl extends RecyclerViewPromotionItemBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RecyclerViewPromotionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: slot 0 is the root, slot 1 the poster and slot 2 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerViewPromotionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class has no field for the root layout, so slot 0 is kept here as mboundView0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivPoster.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 so the first bind attaches the click listener and also loads the model
        // group, because 0x4 & 0x5 is nonzero.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because 0x4 is part of the 0x5 mask, a full invalidate refreshes the model views
                // as well as the listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 27 goes to setModel and id 4 goes to setBaseView. Any other id returns false, and a
        // value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((com.aldano.sf.model.PromotionApi) variable);
        }
        else if (4 == variableId) {
            setBaseView((com.aldano.sf.ui.promotionlist.promotioncategory.PromotionCategoryView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.aldano.sf.model.PromotionApi Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches neither 0x5 nor 0x4, so a new base view triggers a pass that changes no
     * view. It is only read when a click happens.
     */
    public void setBaseView(@Nullable com.aldano.sf.ui.promotionlist.promotioncategory.PromotionCategoryView BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock, so a set that happens during binding
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.PromotionApi model = mModel;
        com.aldano.sf.ui.promotionlist.promotioncategory.PromotionCategoryView baseView = mBaseView;
        java.lang.String imageUrl = null;
        com.aldano.sf.model.StringLanguage modelTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null model leaves both title and URL null, and they are still pushed below so
                // the row is cleared.
                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.image_url
                    imageUrl = model.getImage_url();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.aldano.sf.util.ImageBindingUtils.setPromotionUrl(this.ivPoster, imageUrl);
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvName, modelTitle);
        }
        // Only invalidateAll sets 0x4, so the listener is attached once per invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback16);
        }
    }
    /**
     * Fields are read into locals before use. The model is passed even when it is null, and with
     * no base view the click is ignored.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.aldano.sf.model.PromotionApi model = mModel;
        // baseView
        com.aldano.sf.ui.promotionlist.promotioncategory.PromotionCategoryView baseView = mBaseView;



        if (baseView != null) {





            baseView.onPromotionClicked(model);
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback16;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): baseView
        flag 2 (0x4L): null
    flag mapping end*/
}
