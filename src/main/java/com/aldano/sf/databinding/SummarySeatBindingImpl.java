/*
 * Turns a MovieSessionInfo into text colors for the selected-seats and total views of the seat
 * summary, and sets the total label's text from a string array. setSessionModel stores the model,
 * marks bit 0x1 and schedules a rebind, while invalidateAll marks 0x2. executeBindings snapshots
 * and clears the bits, recomputes the color when either bit is set, and sets the label only for
 * 0x2.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.aldano.sf.R;
import com.aldano.sf.model.MovieSessionInfo;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.TextBindingUtil;

public class SummarySeatBindingImpl extends SummarySeatBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // tvSelectedSeatsLabel is never bound here, so it is found by id into slot 4 rather than
        // by tag, and its tag is not cleared below.
        sViewsWithIds.put(R.id.tvSelectedSeatsLabel, 4);
    }

    public SummarySeatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SummarySeatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 1 tvTotalLabel, 2 tvSelectedSeats, 3 tvTotal and 4 tvSelectedSeatsLabel,
        // which is why the arguments run out of field order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.clSummarySeatRoot.setTag(null);
        this.tvSelectedSeats.setTag(null);
        this.tvTotal.setTag(null);
        this.tvTotalLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2. Because the color step tests 0x3, this one bit
                // refreshes the colors and the label alike.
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
        if (45 == variableId) {
            // The cast accepts null but throws ClassCastException for any other type.
            setSessionModel((MovieSessionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSessionModel(@Nullable MovieSessionInfo SessionModel) {
        this.mSessionModel = SessionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * The model is held as a plain variable and is not observed. A change inside the same
     * MovieSessionInfo instance does not recolor anything until setSessionModel is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter racing with this pass leaves bits for
            // the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.MovieSessionInfo sessionModel = mSessionModel;
        int sessionModeInt = 0;
        int sessionModeGetMode = 0;
        int sessionColor = 0;

        // A null model is treated as mode 0: getMode is skipped, sessionModeGetMode stays 0, and
        // the color becomes header_session_bg_emprive. A model whose mode is 1 gives blue_common.
        if ((dirtyFlags & 0x3L) != 0) {



                // read sessionModel.getMode()
                sessionModeGetMode = (sessionModel) != (null) ? sessionModel.getMode() : 0;


                // read sessionModel.getMode() == 0
                sessionModeInt = (sessionModeGetMode) == (0) ? 1 : 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(sessionModeInt != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                sessionColor = sessionModeInt != 0 ? R.color.header_session_bg_emprive : R.color.blue_common;
        }
        // Runs for either bit, so a new model recolors both values. Only invalidateAll also resets
        // the total label.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageBindingUtils.setTextColor(this.tvSelectedSeats, sessionColor);
            ImageBindingUtils.setTextColor(this.tvTotal, sessionColor);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextBindingUtil.setTextLang(this.tvTotalLabel, R.array.total_with_discount);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionModel
        flag 1 (0x2L): null
    flag mapping end*/
}
