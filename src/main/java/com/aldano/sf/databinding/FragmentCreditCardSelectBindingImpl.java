/*
 * Paints the continue button from the session mode and keeps the included loading layout in step.
 * The dirty flags use three bits: 0x1 when the included binding reports a change, 0x2 when the
 * mode is set, and 0x4 for a full refresh from invalidateAll. executeBindings clears them and
 * re-applies the gradient on 0x2 or 0x4. It sets the localized button text only on 0x4 and always
 * runs the included binding's pending work last.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class FragmentCreditCardSelectBindingImpl extends FragmentCreditCardSelectBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the button at 1, the include at 2, and llMain, llCard and
        // flAddCard at 3 to 5 from the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The include named "loading" under root slot 0 is placed in slot 2 and inflated from
        // R.layout.loading.
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {2},
            new int[] {R.layout.loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llMain, 3);
        sViewsWithIds.put(R.id.llCard, 4);
        sViewsWithIds.put(R.id.flAddCard, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCreditCardSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCreditCardSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.btnContinue.setTag(null);
        // Marks includeLoading as contained by this binding, so its pending work runs from this
        // binding's passes.
        setContainedBinding(this.includeLoading);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-refresh bit is 0x4 here because 0x1 and 0x2 are taken by the include
                // and the mode.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so a full refresh also reaches the loading
        // layout.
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
        // Reports pending work when the included binding has some, even if this binding's own
        // flags are clear.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the property id for sessionMode; any other id returns false. The value must be a
        // non-null Integer.
        if (44 == variableId) {
            setSessionMode((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSessionMode(int sessionMode) {
        this.mSessionMode = sessionMode;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings re-apply the gradient but not the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes the same lifecycle.
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the slot registered for includeLoading.
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    // Only fieldId 0 marks bit 0x1; other property ids from the included binding
                    // return false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock, so changes during this pass set bits for the next
            // one.
            mDirtyFlags = 0;
        }
        int sessionMode = mSessionMode;
        // 0x6 is 0x2 or 0x4: setSessionMode(1) alone leaves 0x2, so the gradient runs and the text
        // block at 0x4 is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            com.aldano.sf.util.ColorBindingUtil.setButtonGradientColor(this.btnContinue, sessionMode);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnContinue, R.array.pay);
        }
        // Runs on every pass, even when only bit 0x1 was set, so the loading layout's own pending
        // bindings are applied.
        executeBindingsOn(includeLoading);
    }
    /**
     * All bits are set until invalidateAll, at the end of the constructor, replaces them with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
