/*
 * Wires a layout of 19 view slots, one of them an included loading layout, into the parent
 * binding's typed fields. It then fills seven buttons and text views from string-array resources
 * through TextBindingUtil.setTextLang. The shared state is mDirtyFlags, guarded by
 * synchronized(this): invalidateAll and changes in the included binding set its bits, and
 * executeBindings reads and clears them. Invalidation, pending checks, the lifecycle owner and
 * every binding pass are also forwarded to includeLoading. The constructor must end with
 * invalidateAll so that the first pass sets the texts.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public class ActivityClubCardChooseBindingImpl extends ActivityClubCardChooseBinding  {

    /**
     * Describes the single include: the root at slot 0 holds the "loading" layout, whose binding
     * goes to slot 8. The 19 must equal the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lets mapBindings find the views in slots 9 to 18 by id. Slots 0 to 7 are not listed here;
     * mapBindings locates them through view tags, which the constructor clears afterwards.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {8},
            new int[] {R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svMain, 9);
        sViewsWithIds.put(R.id.ivBanner, 10);
        sViewsWithIds.put(R.id.vLineLeft, 11);
        sViewsWithIds.put(R.id.vLineRight, 12);
        sViewsWithIds.put(R.id.vToolBarMargin, 13);
        sViewsWithIds.put(R.id.vToolBar, 14);
        sViewsWithIds.put(R.id.vShadowToolBar, 15);
        sViewsWithIds.put(R.id.svTermAndCondition, 16);
        sViewsWithIds.put(R.id.tvTermAndCondition, 17);
        sViewsWithIds.put(R.id.ivClose, 18);
    }

    /**
     * mapBindings walks the view tree once and returns an array of 19 entries, which the private
     * constructor then casts into typed fields.
     */
    public ActivityClubCardChooseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityClubCardChooseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; includeLoading is field 0, which is why
        // onFieldChange handles only case 0. Each cast must match the view type found at that
        // slot, otherwise a ClassCastException is thrown here.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.ScrollView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            );
        // These tags served only the slot lookup in mapBindings, so clearing them leaves each
        // view's tag free.
        this.btnLinkCard.setTag(null);
        this.btnPurchaseCard.setTag(null);
        this.clMain.setTag(null);
        // Registers the included binding as observed field 0, so its changes come back through
        // onFieldChange with localFieldId 0.
        setContainedBinding(this.includeLoading);
        this.tvHeader.setTag(null);
        this.tvLinkCard.setTag(null);
        this.tvOr.setTag(null);
        this.tvPurchaseCard.setTag(null);
        this.tvTermAndConditionTitle.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Must run last: it replaces the all-ones start value of mDirtyFlags with 0x2 and
        // schedules the first pass, which sets all seven texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is dropped. Nothing is lost, because
                // every pass binds includeLoading anyway.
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
        // The include is checked outside the lock; its own unbound changes also count as pending
        // here.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the include the same owner, so both bindings observe under one lifecycle.
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        // Any localFieldId other than 0 returns false, meaning no rebind is needed.
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        switch (fieldId) {
            // 0 means every field of the included binding changed
            case 0: {
                synchronized(this) {
                        // Sets only bit 0x1. A pass caused by this bit alone skips the texts but
                        // still binds the include.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2, 0x2 & 0x2 is nonzero, and all seven
        // texts are set. Later a change in includeLoading leaves the flags at 0x1; 0x1 & 0x2 is 0,
        // so the texts are skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnLinkCard, R.array.link_sf_movie_club_card);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnPurchaseCard, R.array.club_card_purchase);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvHeader, R.array.club_card);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvLinkCard, R.array.club_card_have_question);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvOr, R.array.or);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvPurchaseCard, R.array.club_card_not_have_question);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTermAndConditionTitle, R.array.terms_condition);
        }
        // Runs whatever the flags are, so the included layout binds on every pass.
        executeBindingsOn(includeLoading);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and stores nothing, because this binding holds no variables.
        return true;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
