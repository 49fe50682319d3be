/*
 * Implements the add_concession binding by mapping four views and applying sessionMode to them.
 * mapBindings fills a four-slot array. The constructor stores the slots, clears their tags and
 * calls invalidateAll. setSessionMode or setVariable marks flags dirty and requests a rebind.
 * executeBindings then reads and clears the flags under a lock and updates the views. All state is
 * mDirtyFlags and mSessionMode.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class AddConcessionBindingImpl extends AddConcessionBinding {

    /**
     * Both tables are null: the layout has no include layouts and no extra views located by plain
     * id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public AddConcessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots correspond to the root, an ImageView, tvPopCorn and tvConcession, at indices
        // 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddConcessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observable objects are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing tags removes the marker tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvConcession.setTag(null);
        this.tvPopCorn.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so the first executeBindings sees every view field already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the all-ones initial value with the full-rebind flag.
                // The next pass applies the session styling (because 0x2 is inside the 0x3 mask)
                // and also sets the text.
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
        // Only variable id 44 is accepted, and setSessionMode notifies with that same id. The
        // Integer cast means a null or non-Integer variable throws instead of returning false.
        if (44 == variableId) {
            setSessionMode((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSessionMode(int SessionMode) {
        this.mSessionMode = SessionMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 44 are told before the rebind is queued, so listeners run even if
        // the rebind is deferred.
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
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so a change arriving
            // during this pass sets new flags and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sessionMode = mSessionMode;
        android.graphics.drawable.Drawable sessionModeTvPayMentBackgroundAndroidDrawableDrawableAndroidDrawableDr = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // session mode 0 uses the emprive payment style
                boolean sessionModeSessionEmprive = (sessionMode) == 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(sessionModeSessionEmprive) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // The drawable is chosen from the current mode. For example, sessionMode 0 gives
                // bg_button_payment_emprive, and 3 gives bg_button_payment_normal.
                sessionModeTvPayMentBackgroundAndroidDrawableDrawableAndroidDrawableDr = ((sessionModeSessionEmprive) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_button_payment_emprive)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.bg_button_payment_normal)));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, sessionModeTvPayMentBackgroundAndroidDrawableDrawableAndroidDrawableDr);
            // The text colour and the image tint follow the same mode, whether the change came
            // from setSessionMode (0x1) or a full rebind.
            com.aldano.sf.util.TextBindingUtil.setPaymentTextSelectedColorSelector(this.tvConcession, sessionMode);
            com.aldano.sf.util.ColorBindingUtil.setPaymentTintSelector(this.tvPopCorn, sessionMode);
        }
        // The text is set only on a full rebind. A later setSessionMode changes colours but not
        // the text.
        if ((dirtyFlags & 0x2L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvConcession, R.array.add_combo_set);
        }
    }
    // 0x1: sessionMode changed, 0x2: full rebind, 0x4/0x8: normal/emprive background chosen
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
