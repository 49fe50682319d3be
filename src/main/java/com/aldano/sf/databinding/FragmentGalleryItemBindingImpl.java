/*
 * Implements the gallery item binding: it stores the item and presenter, tracks what changed in a
 * dirty-flag mask, and applies the changes in executeBindings. setPresenter sets bit 0x1 and
 * setItem sets 0x2, each requesting a rebind; invalidateAll sets only 0x4, which drives every
 * binding. executeBindings passes the item's image URL to ImageBindingUtils.setHeaderUrl for the
 * ImageView and, on a full invalidation, attaches the click listener to the root. A click on the
 * root calls presenter.onGalleryClicked with whatever item is current then, or does nothing when
 * no presenter is set.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the callback listener interface so the root's click listener can call back into
 * _internalCallbackOnClick.
 */
public class FragmentGalleryItemBindingImpl extends FragmentGalleryItemBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Neither included layouts nor an id-to-index table are used for this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentGalleryItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array: index 0 is the root ConstraintLayout and index 1 is
        // the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentGalleryItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Tags are cleared once the views are mapped; setRootTag then ties the root view to this
        // binding.
        this.ivGallery.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
        // Sets the full-invalidation flag, so the first pass binds both the image and the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask, since 0x4 alone passes both the 0x6 and 0x4
                // checks in executeBindings.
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
        // 37 and 24 are the ids that setPresenter and setItem notify with. Any other id returns
        // false and changes nothing.
        if (37 == variableId) {
            setPresenter((com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView) variable);
        }
        else if (24 == variableId) {
            setItem((com.aldano.sf.model.ShowtimeBannerApi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Locked because executeBindings reads and clears the mask under the same monitor;
            // without the lock, a flag set during a pass could be lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.aldano.sf.model.ShowtimeBannerApi Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The field count is 0 and nothing is observed, so no field change ever triggers a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together, so a setter running after this block marks a fresh
        // flag for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView presenter = mPresenter;
        com.aldano.sf.model.ShowtimeBannerApi item = mItem;
        java.lang.String itemImageUrl = null;

        // Mask 0x6 means item (0x2) or full invalidation (0x4). A presenter-only change gives 0x1
        // & 0x6 = 0 and skips this, because the presenter is read only at click time.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null item leaves itemImageUrl null, and that null is still passed to
                // setHeaderUrl below.
                if (item != null) {
                    // read item.image_url
                    itemImageUrl = item.getImage_url();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.aldano.sf.util.ImageBindingUtils.setHeaderUrl(this.ivGallery, itemImageUrl);
        }
        // The listener is set only on full invalidation. It never needs replacing, because it
        // reads the presenter and item when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean presenterJavaLangObjectNull = false;
        com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView presenter = mPresenter;
        com.aldano.sf.model.ShowtimeBannerApi item = mItem;



        // With a null presenter the click is dropped. The item is passed even when null, so a
        // click before setItem calls onGalleryClicked(null).
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onGalleryClicked(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
