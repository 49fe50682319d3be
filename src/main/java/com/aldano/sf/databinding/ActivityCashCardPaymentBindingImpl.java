/*
 * Binds a payment screen layout that includes a countdown layout and a loading layout, driven by
 * one integer variable, the session mode. Setters and the two includes' change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those bits
 * under the object lock. Session mode 0 selects one toolbar margin color and any other value
 * selects the other, and the same value goes to the countdown binding before both includes run
 * their own pending work.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.util.ImageBindingUtils;

public class ActivityCashCardPaymentBindingImpl extends ActivityCashCardPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots in all; slot 0, the root, holds the two includes at slots 2 and 3,
        // which the constructor casts to CountdownBinding and LoadingBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"countdown", "loading"},
            new int[] {2, 3},
            new int[] {R.layout.countdown, R.layout.loading});
        // Views with ids but no bound expression take the remaining slots 4 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flPin, 4);
        sViewsWithIds.put(R.id.vShadowToolBar, 5);
    }

    public ActivityCashCardPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCashCardPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, the two includes, matching cases 0 and 1
        // of onFieldChange; slot 1 is the toolbar margin view that executeBindings colors.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (com.aldano.sf.databinding.CountdownBinding) bindings[2]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            );
        // Clears the markers that mapBindings used to find the root and slot 1.
        this.clRoot.setTag(null);
        setContainedBinding(this.includeCountDown);
        setContainedBinding(this.includeLoading);
        this.vToolBarMargin.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass applies the margin color even if setSessionMode
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: bit 0x8 falls inside the 0xc mask that executeBindings
                // tests, so every binding here reruns; the includes are invalidated separately
                // below.
                mDirtyFlags = 0x8L;
        }
        includeCountDown.invalidateAll();
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeCountDown.hasPendingBindings()) {
            return true;
        }
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the id used for sessionMode, the same id passed to notifyPropertyChanged; any
        // other id changes nothing and returns false.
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeCountDown.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCountDown((com.aldano.sf.databinding.CountdownBinding) object, fieldId);
            case 1 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeCountDown(com.aldano.sf.databinding.CountdownBinding IncludeCountDown, int fieldId) {
        // Only fieldId 0 marks the include dirty; any other id is reported as unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a change arriving during this pass sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sessionMode = mSessionMode;
        boolean sessionModeIsActive = false;
        int vToolBarMarginColorRes = 0;

        // 0xc is bit 0x4 (sessionMode) plus 0x8 (invalidateAll). Example: setSessionMode(0) sets
        // 0x4, the test passes and sessionMode == 0 picks margin_toolbar_emprive; with sessionMode
        // 2 it picks margin_toolbar_normal.
        if ((dirtyFlags & 0xcL) != 0) {
            if(sessionMode == 0) {
                    sessionModeIsActive = true;
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if(sessionModeIsActive) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            vToolBarMarginColorRes = sessionModeIsActive ? R.color.margin_toolbar_emprive : R.color.margin_toolbar_normal;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.includeCountDown.setSessionMode(sessionMode);
            ImageBindingUtils.setBackgroundColor(this.vToolBarMargin, vToolBarMarginColorRes);
        }
        // Includes run after this binding's own work, so the countdown include applies the session
        // mode set just above in the same pass.
        executeBindingsOn(includeCountDown);
        executeBindingsOn(includeLoading);
    }
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCountDown
        flag 1 (0x2L): includeLoading
        flag 2 (0x4L): sessionMode
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): sessionMode != 0
        flag 5 (0x20L): sessionMode == 0
    flag mapping end*/
}
