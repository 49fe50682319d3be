/*
 * Concrete binding for the transaction history layout. The constructor maps the view tree into a
 * 13-slot array, passes the slots to the parent's fields, then schedules a first rebind. The only
 * binding work is setting three localized texts through TextBindingUtil.setTextLang. A single
 * dirty bit drives it: invalidateAll sets the bit and executeBindings clears it, both under the
 * object's lock. mDirtyFlags starts with every bit set, and the constructor narrows it to bit 0.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.util.TextBindingUtil;
import com.aldano.sf.view.TabLayoutCustomIndicator;

public class ActivityTransactionHistoryBindingImpl extends ActivityTransactionHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 3 (root, tvTitle,
        // tvBalanceLabel, tvBalanceUnit) are absent here; mapBindings fills them by the views'
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vToolBarMargin, 4);
        sViewsWithIds.put(R.id.vToolBar, 5);
        sViewsWithIds.put(R.id.vBalance, 6);
        sViewsWithIds.put(R.id.ivTopUp, 7);
        sViewsWithIds.put(R.id.tvBalance, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.vSeparate, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.vShadowToolBar, 12);
    }

    public ActivityTransactionHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count, one more than the highest index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTransactionHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[7]
            , (TabLayoutCustomIndicator) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (View) bindings[6]
            , (View) bindings[10]
            , (View) bindings[12]
            , (View) bindings[5]
            , (View) bindings[4]
            , (ViewPager) bindings[11]
            );
        // Clears the tags that placed views 0 to 3 during mapping; setRootTag then stores this
        // binding on the root view.
        this.clRoot.setTag(null);
        this.tvBalanceLabel.setTag(null);
        this.tvBalanceUnit.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with only bit 0 and requests a rebind, so the three
        // texts are set on the next pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while any flag bit is set, from construction until executeBindings has copied and
     * cleared the flags.
     */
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
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 local fields, so no observed field can report a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an invalidateAll arriving afterwards sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag tested. After invalidateAll, dirtyFlags is 0x1, the test passes
        // and all three texts are set; a later pass with flags 0 sets nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            TextBindingUtil.setTextLang(this.tvBalanceLabel, R.array.cash_balance);
            TextBindingUtil.setTextLang(this.tvBalanceUnit, R.array.currency);
            TextBindingUtil.setTextLang(this.tvTitle, R.array.transaction_history);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
