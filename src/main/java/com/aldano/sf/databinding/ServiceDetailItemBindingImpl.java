/*
 * Concrete binding for service_detail_item that shows a ServiceDetailItem as a type icon and a
 * localized description. setItem or invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings then swaps the bits to zero under the lock and, if either bit was set, reads
 * service_type and service_desc and hands them to ImageBindingUtils and LanguageUtil. Both views
 * are always updated together from one read of the item.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ServiceDetailItemBindingImpl extends ServiceDetailItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both maps are null: no view is looked up by ID, so all three slots are filled from the
        // layout's binding tags, the root in slot 0, ivType in 1 and tvDesc in 2.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ServiceDetailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ServiceDetailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDesc.setTag(null);
        setRootTag(root);
        // Sets the 0x2 bit so the first pass runs even if setItem is never called, binding both
        // views from a null item.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable ID 24 is the only one handled; other IDs return false, and a value of the wrong
        // type fails the cast with a ClassCastException.
        if (24 == variableId) {
            setItem((com.aldano.sf.model.ServiceDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.aldano.sf.model.ServiceDetailItem Item) {
        this.mItem = Item;
        // The bit is set under the same lock executeBindings uses; after the constructor
        // mDirtyFlags is 0x2, setItem makes it 0x3, and one later pass updates both views once and
        // leaves 0.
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
        java.lang.String itemServiceType = null;
        com.aldano.sf.model.ServiceDetailItem item = mItem;
        com.aldano.sf.model.StringLanguage itemServiceDesc = null;

        // Either bit, the item changing (0x1) or a full invalidation (0x2), is enough to reread
        // both properties.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both values null, and they are still passed on, so the
                // helpers decide how an empty icon and text look.
                if (item != null) {
                    // read item.service_type
                    itemServiceType = item.getService_type();
                    // read item.service_desc
                    itemServiceDesc = item.getService_desc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Type is applied before the description; each helper touches only its own view.
            com.aldano.sf.util.ImageBindingUtils.setServiceDetailItemType(this.ivType, itemServiceType);
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvDesc, itemServiceDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
