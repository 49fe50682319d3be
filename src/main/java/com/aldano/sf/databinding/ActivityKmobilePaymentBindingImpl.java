/*
 * Binds the payment screen layout: two included layouts (countdown and loading), a web view and
 * toolbar views, with the toolbar margin colour and the countdown's session mode kept in step with
 * one int variable. setSessionMode, invalidateAll and the include change callbacks record changes
 * as bits in mDirtyFlags under a lock. requestRebind then schedules executeBindings, which
 * snapshots and clears the bits and updates only what they name. Every pass also runs both
 * included bindings, so the constructor must register them with setContainedBinding before any
 * rebind.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.aldano.sf.BR;
import com.aldano.sf.R;
import com.aldano.sf.util.ImageBindingUtils;

public class ActivityKmobilePaymentBindingImpl extends ActivityKmobilePaymentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots in all. Slot 0 is the root, and the countdown and loading includes fill slots
        // 2 and 3 with their layout ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"countdown", "loading"},
            new int[] {2, 3},
            new int[] {com.aldano.sf.R.layout.countdown,
                com.aldano.sf.R.layout.loading});
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with no expressions are found by resource id: wvCreditCard fills slot 4 and
        // vShadowToolBar slot 5.
        sViewsWithIds.put(com.aldano.sf.R.id.wvCreditCard, 4);
        sViewsWithIds.put(com.aldano.sf.R.id.vShadowToolBar, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityKmobilePaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills a 6-element array from sIncludes and
        // sViewsWithIds; the private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityKmobilePaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: the two included bindings are observed as local fields 0
        // and 1, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.aldano.sf.databinding.CountdownBinding) bindings[2]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[3]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[1]
            , (android.webkit.WebView) bindings[4]
            );
        // Registering the includes as contained bindings routes their rebind requests through this
        // binding, which runs them with executeBindingsOn.
        setContainedBinding(this.includeCountDown);
        setContainedBinding(this.includeLoading);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.vToolBarMargin.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the first executeBindings sets the toolbar colour and the session
        // mode even if setSessionMode is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit, and executeBindings tests 0xc (0x4 | 0x8), so
                // it re-evaluates the session mode expressions just as a setSessionMode call
                // would. Assigning instead of OR-ing drops pending include bits; the includes are
                // invalidated right below.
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
        // Own bits are checked under the lock and the includes are asked after it, so pending work
        // in either include also counts.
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
        // 44 is the id passed to notifyPropertyChanged for sessionMode. The (int) cast unboxes, so
        // a null throws NullPointerException and a non-Integer throws ClassCastException. Any
        // other id returns false.
        if (44 == variableId) {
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        // Nothing changes on screen here; the new value is applied when executeBindings runs.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both includes get the same owner so they follow this binding's lifecycle.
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
    private boolean onChangeIncludeCountDown(com.aldano.sf.databinding.CountdownBinding includeCountDown, int fieldId) {
        // Only a whole-object change (BR._all) marks the include dirty; a specific property id
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding includeLoading, int fieldId) {
        if (fieldId == BR._all) {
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
            // Snapshot and clear under the lock, so a change arriving during this pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSessionModeZero = false;
        int vToolBarMarginColor = 0;
        int bindingVariableSessionMode = mSessionMode;

        // Runs when sessionMode changed (0x4) or everything was invalidated (0x8). Example:
        // setSessionMode(0) leaves 0x4, and 0x4 & 0xc = 4, so isSessionModeZero is true and the
        // emprive colour is chosen. A change that only dirties an include (0x1 or 0x2) skips this
        // block.
        if ((dirtyFlags & 0xcL) != 0) {
            isSessionModeZero = (bindingVariableSessionMode == 0);
            if((dirtyFlags & 0xcL) != 0) {
                if(isSessionModeZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // session mode 0 uses the emprive toolbar colour
            vToolBarMarginColor = ((isSessionModeZero) ? (R.color.margin_toolbar_emprive) : (R.color.margin_toolbar_normal));
        }

        if ((dirtyFlags & 0xcL) != 0) {
            // The countdown gets the session mode before executeBindingsOn below, so it binds the
            // new value in this same pass.
            includeCountDown.setSessionMode(bindingVariableSessionMode);
                ImageBindingUtils.setBackgroundColor(this.vToolBarMargin, vToolBarMarginColor);
        }
        // Both includes run their own pending work on every pass, whether or not any bit here was
        // set.
        executeBindingsOn(includeCountDown);
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCountDown
        flag 1 (0x2L): includeLoading
        flag 2 (0x4L): sessionMode
        flag 3 (0x8L): null
        flag 4 (0x10L): sessionMode != 0
        flag 5 (0x20L): sessionMode == 0
    flag mapping end*/
}
