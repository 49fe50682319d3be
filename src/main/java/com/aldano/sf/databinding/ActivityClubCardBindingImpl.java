/*
 * Fills in the club card screen binding: it locates all 48 views, sets localized text on nine
 * labels whenever the whole binding is invalidated, and passes work on to the included loading
 * layout. There are no bindable variables, so the only triggers are invalidateAll, which sets bit
 * 0x2, and a change in the loading include, which sets bit 0x1. executeBindings clears the flags
 * under the lock, reapplies the labels only when 0x2 was set, and always lets the loading include
 * run its own pending bindings.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.util.TextBindingUtil;

public class ActivityClubCardBindingImpl extends ActivityClubCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 48 slots: 0 is the root, 1 through 9 are the nine labels that executeBindings fills, and
        // 10 holds the loading include.
        sIncludes = new ViewDataBinding.IncludedLayouts(48);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {10},
            new int[] {R.layout.loading});
        // Slots 11 through 47 are views with ids but no bound expression; the constructor only
        // casts and stores them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svMain, 11);
        sViewsWithIds.put(R.id.vHeader, 12);
        sViewsWithIds.put(R.id.ivCard, 13);
        sViewsWithIds.put(R.id.tvCardNumber, 14);
        sViewsWithIds.put(R.id.ibInfo, 15);
        sViewsWithIds.put(R.id.tvName, 16);
        sViewsWithIds.put(R.id.vReward, 17);
        sViewsWithIds.put(R.id.ivReward, 18);
        sViewsWithIds.put(R.id.ivRewardArrow, 19);
        sViewsWithIds.put(R.id.vHistory, 20);
        sViewsWithIds.put(R.id.ivHistory, 21);
        sViewsWithIds.put(R.id.ivHistoryArrow, 22);
        sViewsWithIds.put(R.id.vPrivilege, 23);
        sViewsWithIds.put(R.id.ivPrivilege, 24);
        sViewsWithIds.put(R.id.ivPrivilegeArrow, 25);
        sViewsWithIds.put(R.id.vFriend, 26);
        sViewsWithIds.put(R.id.ivFriend, 27);
        sViewsWithIds.put(R.id.ivFriendArrow, 28);
        sViewsWithIds.put(R.id.flFriendCount, 29);
        sViewsWithIds.put(R.id.tvFriendCount, 30);
        sViewsWithIds.put(R.id.groupFriend, 31);
        sViewsWithIds.put(R.id.vPinChange, 32);
        sViewsWithIds.put(R.id.ivPinChange, 33);
        sViewsWithIds.put(R.id.ivPinChangeArrow, 34);
        sViewsWithIds.put(R.id.vPhoneChange, 35);
        sViewsWithIds.put(R.id.ivPhoneChange, 36);
        sViewsWithIds.put(R.id.ivPhoneChangeArrow, 37);
        sViewsWithIds.put(R.id.vPinForget, 38);
        sViewsWithIds.put(R.id.ivPinForget, 39);
        sViewsWithIds.put(R.id.ivPinForgetArrow, 40);
        sViewsWithIds.put(R.id.vUnLink, 41);
        sViewsWithIds.put(R.id.ivUnLink, 42);
        sViewsWithIds.put(R.id.ivUnLinkArrow, 43);
        sViewsWithIds.put(R.id.groupHideWhenExpired, 44);
        sViewsWithIds.put(R.id.vToolBarMargin, 45);
        sViewsWithIds.put(R.id.vToolBar, 46);
        sViewsWithIds.put(R.id.vShadowToolBar, 47);
    }

    public ActivityClubCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds));
    }
    private ActivityClubCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the loading include, matching the single case in
        // onFieldChange. Slots are passed in the base constructor's parameter order; for example
        // tvReward is slot 1, tvHistory slot 2 and tvHeader slot 9.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[29]
            , (androidx.constraintlayout.widget.Group) bindings[31]
            , (androidx.constraintlayout.widget.Group) bindings[44]
            , (android.widget.ImageButton) bindings[15]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ScrollView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[41]
            );
        // Tags are cleared only on the root and the nine labels, the views found by their binding
        // markers rather than by id.
        this.clMain.setTag(null);
        setContainedBinding(this.includeLoading);
        this.tvFriend.setTag(null);
        this.tvHeader.setTag(null);
        this.tvHistory.setTag(null);
        this.tvPhoneChange.setTag(null);
        this.tvPinChange.setTag(null);
        this.tvPinForget.setTag(null);
        this.tvPrivilege.setTag(null);
        this.tvReward.setTag(null);
        this.tvUnLink.setTag(null);
        setRootTag(root);
        // Sets 0x2 so the labels are filled on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns, replacing the initial all-ones value; 0x2 is the bit executeBindings
                // checks before setting label text.
                mDirtyFlags = 0x2L;
        }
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
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist for this layout; every id gets true back and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 is the loading include, the single field counted in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other ids return false and leave the flags as they are.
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
        // Copy and clear under the lock so flags set during this pass wait for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only invalidateAll and the initial all-ones value set 0x2. Example: a loading change
        // alone leaves dirtyFlags at 0x1, so the labels are skipped and only the include below is
        // rebound.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each label receives an array resource id rather than a string; turning it into text
            // is left to TextBindingUtil.setTextLang.
            TextBindingUtil.setTextLang(this.tvFriend, R.array.friend);
            TextBindingUtil.setTextLang(this.tvHeader, R.array.club_card);
            TextBindingUtil.setTextLang(this.tvHistory, R.array.transaction_history);
            TextBindingUtil.setTextLang(this.tvPhoneChange, R.array.phone_change);
            TextBindingUtil.setTextLang(this.tvPinChange, R.array.pin_code_change);
            TextBindingUtil.setTextLang(this.tvPinForget, R.array.pin_code_forget);
            TextBindingUtil.setTextLang(this.tvPrivilege, R.array.privilege);
            TextBindingUtil.setTextLang(this.tvReward, R.array.reward_point);
            TextBindingUtil.setTextLang(this.tvUnLink, R.array.un_link_card);
        }
        // Runs on every pass regardless of the flags above, so the loading include's own pending
        // changes are always applied.
        executeBindingsOn(includeLoading);
    }
    /**
     * All bits set until the constructor's invalidateAll replaces the value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
