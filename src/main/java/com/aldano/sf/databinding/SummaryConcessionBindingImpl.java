/*
 * Binds an integer session mode to the concession summary row: the mode tints the arrow and
 * chooses the text color of the quantity and total views, while the label gets its text from a
 * string array resource. setSessionMode marks bit 0x1 and invalidateAll marks bit 0x2, and each
 * schedules a rebind. executeBindings snapshots and clears the bits, runs the color step for
 * either bit, and runs the label step only for 0x2.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldano.sf.R;
import com.aldano.sf.util.ColorBindingUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.TextBindingUtil;

public class SummaryConcessionBindingImpl extends SummaryConcessionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public SummaryConcessionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots from the layout's binding tags. With no includes and no id
        // map, all five views come from tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SummaryConcessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Clears those tags, records this binding on the root view and schedules the first pass.
        this.clSummaryConcessionRoot.setTag(null);
        this.ivArrow.setTag(null);
        this.tvConcessionQuantity.setTag(null);
        this.tvTotal.setTag(null);
        this.tvYourConcessionLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing. Bit 0x2 alone passes the 0x3 test in executeBindings,
                // so every view is still refreshed.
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
        if (44 == variableId) {
            // The cast unboxes, so the argument must be a non-null Integer or the call throws.
            setSessionMode((int) variable);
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
            // Snapshot and clear under the lock, so a setter running during this pass leaves bits
            // for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mode = mSessionMode;
        int sessionColor = 0;
        int sessionModeInt0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Only mode 0 yields 1 here; any other value, such as 2, leads to blue_common.
                if (mode == 0) {
                    sessionModeInt0 = 1;
                } else {
                    sessionModeInt0 = 0;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(sessionModeInt0 != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // mode 0 uses the emprive header color
                sessionColor = sessionModeInt0 != 0 ? R.color.header_session_bg_emprive : R.color.blue_common;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The arrow receives the raw mode, not the resolved color resource.
            ColorBindingUtil.setArrowTintColor(this.ivArrow, mode);
            ImageBindingUtils.setTextColor(this.tvConcessionQuantity, sessionColor);
            ImageBindingUtils.setTextColor(this.tvTotal, sessionColor);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Not reached after setSessionMode alone, because that sets only 0x1, so the label is
            // written once per full invalidation.
            TextBindingUtil.setTextLang(this.tvYourConcessionLabel, R.array.concession);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionMode
        flag 1 (0x2L): null
    flag mapping end*/
}
