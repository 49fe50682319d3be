/*
 * Binds the concession detail layout, whose only variable, sessionMode, is not used by this
 * layout's own views but is forwarded to the included add_concession binding. The setter records
 * the value and sets flag 0x1, and invalidateAll sets 0x2. executeBindings pushes the value to the
 * include when either flag is set, then runs the include's pass. The root ConstraintLayout in slot
 * 0 is not passed to the parent constructor, so it is kept privately in mboundView0.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.BR;
import com.aldano.sf.R;

/**
 * Generated-style Impl of ConcessionDetailBinding: passes sessionMode down to the add_concession include.
 */
public class ConcessionDetailBindingImpl extends ConcessionDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: root 0, the three id-mapped views in 1 to 3, and the add_concession
        // include's binding in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"add_concession"},
            new int[] {4},
            new int[] {R.layout.add_concession});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnEditConcession, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.llItem, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ConcessionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ConcessionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (com.aldano.sf.databinding.AddConcessionBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.includeAddConcession);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh flag; it overwrites any pending 0x1, which loses
                // nothing, since 0x2 alone also passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        includeAddConcession.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeAddConcession.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.sessionMode == variableId) {
            // The cast and unboxing to int mean a non-Integer value throws ClassCastException and
            // null throws NullPointerException.
            setSessionMode((java.lang.Integer) variable);
        }
        else {
            // Any other id, for example BR.title (49), returns false, so the caller knows this
            // layout ignores it.
            variableSet = false;
        }
            return variableSet;
    }

    public void setSessionMode(int SessionMode) {
        this.mSessionMode = SessionMode;
        synchronized(this) {
            // Sets only the sessionMode bit; the OR keeps a pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding about sessionMode before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.sessionMode);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeAddConcession.setLifecycleOwner(lifecycleOwner);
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
        int sessionMode = mSessionMode;
        // Mask 0x3 covers both bits. After construction the flags are 0x2, and 0x2 & 0x3 = 2, so
        // the include receives sessionMode even if setSessionMode was never called; after
        // setSessionMode alone they are 0x1, also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            this.includeAddConcession.setSessionMode(sessionMode);
        }
        // Runs after the value is handed over, so the include's pass already sees the new
        // sessionMode.
        executeBindingsOn(includeAddConcession);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionMode
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
