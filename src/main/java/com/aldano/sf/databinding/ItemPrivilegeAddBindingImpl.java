/*
 * Implements the add-privilege item's data binding for a single variable, sessionMode.
 * setSessionMode and invalidateAll only raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock and updates only the views
 * whose inputs changed. sessionMode decides the root background drawable and the tints of the icon
 * and text. The text itself comes from a string array and is applied only on a full invalidation.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ItemPrivilegeAddBindingImpl extends ItemPrivilegeAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by ID here; mapBindings fills all three slots from the layout's
        // binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemPrivilegeAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root ConstraintLayout, 1 the plus icon and 2 the text, matching
        // the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPrivilegeAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields no observable objects are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.ivPlus.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x2 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone drives all three blocks of executeBindings,
                // because it matches both the 0x3 masks and the 0x2 mask.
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
        // Only ID 44 is accepted. The cast unboxes an Integer, so a null or non-Integer value
        // throws instead of returning false.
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
            // Bit 0x1 triggers the sessionMode-dependent views but not the text. For example,
            // setSessionMode(0) after the first pass leaves flags at 0x1, so the background
            // becomes bg_icon_privilege_emprive while tvText keeps its text.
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
        // Copies and clears under the lock so that a setter running at the same time sets its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sessionMode = mSessionMode;
        int javaLangObjectRcdrawableBgIconPrivilegeEmpriveVsComAldanoSfRcdrawableBgIconPrivilege = 0;

        // Any mode change or full invalidation recomputes the background: 0 selects
        // bg_icon_privilege_emprive, and any other value, for example 1, selects
        // bg_icon_privilege.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read sessionMode == 0
                    boolean sessionModeEq0 = (sessionMode) == (0);
                if((dirtyFlags & 0x3L) != 0) {
                    if(sessionModeEq0) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read sessionMode == 0 ? @drawable/bg_icon_privilege_emprive : @drawable/bg_icon_privilege
                    javaLangObjectRcdrawableBgIconPrivilegeEmpriveVsComAldanoSfRcdrawableBgIconPrivilege = ((sessionModeEq0) ? (R.drawable.bg_icon_privilege_emprive) : (R.drawable.bg_icon_privilege));
            }
        if ((dirtyFlags & 0x3L) != 0) {

                com.aldano.sf.util.ColorBindingUtil.setCreditCardItemTint(this.ivPlus, sessionMode);
                com.aldano.sf.util.ImageBindingUtils.setBackgroundDrawable(this.mboundView0, javaLangObjectRcdrawableBgIconPrivilegeEmpriveVsComAldanoSfRcdrawableBgIconPrivilege);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTextMainColorSelector(this.tvText, sessionMode);
        }
        // Only a full invalidation (0x2) reapplies the add_privilege text; a sessionMode change
        // alone leaves it as it was.
        if ((dirtyFlags & 0x2L) != 0) {

                com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvText, com.aldano.sf.R.array.add_privilege);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionMode
        flag 1 (0x2L): com.aldano.sf.R.array.add_privilege
        flag 2 (0x4L): sessionMode == 0 ? @drawable/bg_icon_privilege_emprive : @drawable/bg_icon_privilege
        flag 3 (0x8L): sessionMode == 0 ? @drawable/bg_icon_privilege_emprive : @drawable/bg_icon_privilege
    flag mapping end*/
}
