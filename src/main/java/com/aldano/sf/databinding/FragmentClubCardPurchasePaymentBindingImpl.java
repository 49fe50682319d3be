/*
 * Builds the payment binding and forwards sessionMode into the included countdown binding.
 * mapBindings fills a six-slot array: slot 0 is the root, slots 1 to 4 come from the id table, and
 * slot 5 is the countdown include. Two dirty bits drive the rebinds: 0x1 is set by setSessionMode
 * and 0x2 by invalidateAll. When either bit is set, executeBindings pushes mSessionMode into the
 * include and then runs the include's own pending bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all reach the include too, so parent and child stay in step.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.BR;
import com.aldano.sf.R;

/**
 * Generated-style Impl of FragmentClubCardPurchasePaymentBinding: maps the views by id, stores the variables.
 */
public class FragmentClubCardPurchasePaymentBindingImpl extends FragmentClubCardPurchasePaymentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 6 to match the bindings array. setIncludes says the layout named countdown sits
        // inside the view in slot 0 and goes into slot 5 as a binding of R.layout.countdown.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"countdown"},
            new int[] {5},
            new int[] {R.layout.countdown});
        // Slot numbers must match the casts in the private constructor; slot 5 is left for the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragmentPayment, 1);
        sViewsWithIds.put(R.id.svPayment, 2);
        sViewsWithIds.put(R.id.tvPrice, 3);
        sViewsWithIds.put(R.id.tvTotal, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentClubCardPurchasePaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, four ids and the include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentClubCardPurchasePaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[1]
            , (com.aldano.sf.databinding.CountdownBinding) bindings[5]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the include as a child binding, so it is rebound together with this one.
        setContainedBinding(this.includeCountDown);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It does not include 0x1, but executeBindings
                // tests both bits, so sessionMode is still pushed after a full invalidate.
                mDirtyFlags = 0x2L;
        }
        // Marks the include dirty too, so a full invalidate reaches its views.
        includeCountDown.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while only the include has work, for example after a change inside the
        // countdown binding.
        if (includeCountDown.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.sessionMode == variableId) {
            // Casts to Integer and unboxes, so a null value throws NullPointerException and a
            // value of another type throws ClassCastException.
            setSessionMode((java.lang.Integer) variable);
        }
        else {
            // Any id other than sessionMode is reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSessionMode(int SessionMode) {
        this.mSessionMode = SessionMode;
        synchronized(this) {
            // OR keeps any other pending bit. For example, setSessionMode(2) right after
            // construction gives flags 0x2 | 0x1 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells any listener registered for BR.sessionMode on this binding that the value changed.
        notifyPropertyChanged(BR.sessionMode);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData in the included countdown is observed with the same lifecycle
        // owner.
        includeCountDown.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so a setSessionMode call that
            // lands after the snapshot leaves 0x1 set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock, so a pass uses whatever value the field holds at this moment.
        int sessionMode = mSessionMode;
        // Mask 0x3 covers both bits. After setSessionMode(2) the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the include receives 2; after invalidateAll the flags are 0x2, which also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            this.includeCountDown.setSessionMode(sessionMode);
        }
        // Runs after the value is pushed, so the include's pending pass sees the new session mode
        // in this same frame.
        executeBindingsOn(includeCountDown);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionMode
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
