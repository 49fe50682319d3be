/*
 * Concrete binding for the notification settings screen. It has no variables and no observed
 * fields, and its one dirty bit 0x1 drives a pass that sets the header, news and ticket labels
 * from language arrays. The constructor maps the views, clears their binding tags and invalidates,
 * so the labels are written on the first pass and written again only after a later invalidateAll.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;
import com.aldano.sf.util.TextBindingUtil;

public class ActivityNotificationBindingImpl extends ActivityNotificationBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slots 4 to 11 are views found by id, and slots 0 to 3 are the root
        // and the three labels bound below.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vToolBarMargin, 4);
        sViewsWithIds.put(R.id.vToolBar, 5);
        sViewsWithIds.put(R.id.svMain, 6);
        sViewsWithIds.put(R.id.vNews, 7);
        sViewsWithIds.put(R.id.vTicket, 8);
        sViewsWithIds.put(R.id.sNews, 9);
        sViewsWithIds.put(R.id.sTicket, 10);
        sViewsWithIds.put(R.id.vShadowToolBar, 11);
    }

    public ActivityNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots cover the root, the three labels and the eight views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, so onFieldChange has nothing to route.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Switch) bindings[9]
            , (android.widget.Switch) bindings[10]
            , (android.widget.ScrollView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            );
        this.clMain.setTag(null);
        this.tvHeader.setTag(null);
        this.tvNews.setTag(null);
        this.tvTicket.setTag(null);
        setRootTag(root);
        // The first invalidation sets bit 0x1, so the pending rebind writes all three labels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables are declared here, so neither the id nor the value is read.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so an invalidation that arrives during
        // the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is the only bit, so label text is applied again only after invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            TextBindingUtil.setTextLang(this.tvHeader, R.array.notifications);
            TextBindingUtil.setTextLang(this.tvNews, R.array.news_and_promotion);
            TextBindingUtil.setTextLang(this.tvTicket, R.array.ticket_alert);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
