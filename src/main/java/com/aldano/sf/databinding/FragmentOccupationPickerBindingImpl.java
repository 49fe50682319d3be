/*
 * Binds the occupation picker layout. The constructor maps the inflated hierarchy into a nine-slot
 * array, passes the typed views to the parent, clears their lookup tags and requests a first pass.
 * When executeBindings runs, the seven labels get text from string array resources through
 * TextBindingUtil.setTextLang. One dirty bit, read and written under the instance lock, decides
 * whether that work runs; with no variables or observed fields, the texts are only reapplied after
 * invalidateAll.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class FragmentOccupationPickerBindingImpl extends FragmentOccupationPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the bottom LinearLayout is found by resource id and goes into slot 8 of the 9-slot
        // array; slots 0 to 7 are filled through the views' binding tags.
        sViewsWithIds.put(R.id.fragment_occupation_menu_bottom, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentOccupationPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentOccupationPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 holds the root ScrollView, which this class keeps privately rather than exposing
        // as a public field.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvOccupation1.setTag(null);
        this.tvOccupation2.setTag(null);
        this.tvOccupation3.setTag(null);
        this.tvOccupation4.setTag(null);
        this.tvOccupation5.setTag(null);
        this.tvOccupation6.setTag(null);
        this.tvOccupation7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0 marks the texts as stale; after this call hasPendingBindings sees
                // 0x1 and reports true until executeBindings clears it.
                mDirtyFlags = 0x1L;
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
            // Returns true for every id while storing nothing, since this binding has no variable
            // fields.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags inside the lock means an invalidateAll that races with
            // this pass is either picked up now or sets the bit again for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvOccupation1, R.array.occupation_student);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvOccupation2, R.array.occupation_student_university);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvOccupation3, R.array.occupation_company_employee);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvOccupation4, R.array.occupation_civil_servant);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvOccupation5, R.array.occupation_freelance);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvOccupation6, R.array.occupation_business_owner);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvOccupation7, R.array.occupation_unemployed);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
