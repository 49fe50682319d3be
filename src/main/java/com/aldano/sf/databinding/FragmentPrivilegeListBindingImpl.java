/*
 * Concrete binding for fragment_privilege_list. It maps the view tree, including the
 * item_privilege_add include, into slots, registers the include as a contained binding, and on
 * each pass sets text on tvNoPrivilege and then runs the include's bindings. mDirtyFlags tracks
 * pending work: invalidateAll sets 0x4, and a change reported from the include sets 0x1.
 * Invalidation, pending-binding checks and the lifecycle owner are each forwarded to the include
 * as well.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class FragmentPrivilegeListBindingImpl extends FragmentPrivilegeListBinding {

    /**
     * Describes one include: the root view (index 0) holds item_privilege_add, bound into slot 2.
     * The array size 5 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * rvPrivilege and ivNoPrivilege are referenced only by ID and take slots 3 and 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_privilege_add"},
            new int[] {2},
            new int[] {R.layout.item_privilege_add});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvPrivilege, 3);
        sViewsWithIds.put(R.id.ivNoPrivilege, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentPrivilegeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 root, 1 tvNoPrivilege, 2 include binding, 3 rvPrivilege, 4 ivNoPrivilege.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentPrivilegeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1, because the include is tracked as local field 0, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (com.aldano.sf.databinding.ItemPrivilegeAddBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Links the include to this binding so its updates are driven from here.
        setContainedBinding(this.includeItemPrivilegeAdd);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNoPrivilege.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the text bit. Assigning rather than OR-ing drops a pending 0x1, which
                // executeBindings never tests anyway.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated too, so its own bindings run on the next pass.
        includeItemPrivilegeAdd.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here.
        if (includeItemPrivilegeAdd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the variable ID this class accepts for sessionMode; every other ID returns false.
        // The (int) cast unboxes an Integer, so a null variable throws NullPointerException and a
        // non-Integer throws ClassCastException.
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
        // Only stores the value. It sets no dirty bit and requests no rebind, and executeBindings
        // does not read it.
        this.mSessionMode = SessionMode;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The include gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        includeItemPrivilegeAdd.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeItemPrivilegeAdd((com.aldano.sf.databinding.ItemPrivilegeAddBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeItemPrivilegeAdd(com.aldano.sf.databinding.ItemPrivilegeAddBinding IncludeItemPrivilegeAdd, int fieldId) {
        // Field id 0 stands for a change to the include as a whole. The method sets 0x1 and
        // returns true, which tells the library the change was handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed under the lock, so an invalidation that arrives during the
        // pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only an invalidateAll pass sets the text. With flags 0x1, from an include change, this
        // is skipped and only the include is bound.
        if ((dirtyFlags & 0x4L) != 0) {
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvNoPrivilege, R.array.no_privilege);
        }
        // Runs on every pass, whatever the flags, after this layout's own text, so the include's
        // pending bindings are applied too.
        executeBindingsOn(includeItemPrivilegeAdd);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
