/*
 * Implements the event movie header binding: setName stores a StringLanguage, marks bit 0x1 and
 * requests a rebind. executeBindings later writes that name into tvHeader through LanguageUtil.
 * Bit 0x2 is a full refresh set by invalidateAll. The constructor calls invalidateAll, so the
 * header text is set on the first pass even when no name was given.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class RecyclerViewEventMovieHeaderBindingImpl extends RecyclerViewEventMovieHeaderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // vBg and ivEventBanner have ids but no expressions, so they take fixed slots 2 and 3 of
        // the 4-slot array; tvHeader and the root use slots 1 and 0.
        sViewsWithIds.put(R.id.vBg, 2);
        sViewsWithIds.put(R.id.ivEventBanner, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;
    public RecyclerViewEventMovieHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecyclerViewEventMovieHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that were used to locate the bound views.
        this.tvHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because 0x2 alone already satisfies the 0x3 mask in
                // executeBindings.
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
        // 31 is the same id that setName reports through notifyPropertyChanged; any other id is
        // rejected with false.
        if (31 == variableId) {
            setName((com.aldano.sf.model.StringLanguage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setName(@Nullable com.aldano.sf.model.StringLanguage Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a setName during the pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.StringLanguage name = mName;

        // 0x3 covers a name change (0x1) and a full refresh (0x2); when the name is null,
        // LanguageUtil still receives null.
        if ((dirtyFlags & 0x3L) != 0) {
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvHeader, name);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
