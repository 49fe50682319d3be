/*
 * Concrete binding for fragment_more: it finds every view once, fills the parent's fields and
 * keeps two static texts applied. The static tables tell mapBindings where each view goes in a
 * 59-slot array: slots 0–2 hold the root and two text views with expressions, slot 3 holds the
 * included loading layout, and slots 4–58 hold views found by id. Changes are tracked in
 * mDirtyFlags under the object's lock. invalidateAll, or a change in the included binding, sets a
 * bit and requests a rebind. executeBindings later reads and clears the bits, sets the texts when
 * 0x2 is set, and then runs the included binding.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.util.TextBindingUtil;

public class FragmentMoreBindingImpl extends FragmentMoreBinding {

    /**
     * Tells mapBindings that under the root (slot 0) the view of the included loading layout is
     * bound with R.layout.loading and its binding stored in slot 3.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 59 is the size of the bindings array and must equal the count passed to mapBindings in
        // the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(59);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {3},
            new int[] {com.aldano.sf.R.layout.loading});
        // Maps a view id to its slot. Slots 1 and 2 (tvNeedVerify and tvClubCard) are absent
        // because those views carry binding expressions and are found through their binding tags
        // instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldano.sf.R.id.maxBitmapView, 4);
        sViewsWithIds.put(com.aldano.sf.R.id.clMain, 5);
        sViewsWithIds.put(com.aldano.sf.R.id.clHeader, 6);
        sViewsWithIds.put(com.aldano.sf.R.id.ivAvatar, 7);
        sViewsWithIds.put(com.aldano.sf.R.id.ivCamera, 8);
        sViewsWithIds.put(com.aldano.sf.R.id.tvHello, 9);
        sViewsWithIds.put(com.aldano.sf.R.id.tvName, 10);
        sViewsWithIds.put(com.aldano.sf.R.id.llFriend, 11);
        sViewsWithIds.put(com.aldano.sf.R.id.btnSignIn, 12);
        sViewsWithIds.put(com.aldano.sf.R.id.flFragmentLoyalty, 13);
        sViewsWithIds.put(com.aldano.sf.R.id.vClubCard, 14);
        sViewsWithIds.put(com.aldano.sf.R.id.vBookingHistory, 15);
        sViewsWithIds.put(com.aldano.sf.R.id.vInbox, 16);
        sViewsWithIds.put(com.aldano.sf.R.id.vGenreFavorite, 17);
        sViewsWithIds.put(com.aldano.sf.R.id.vPromotions, 18);
        sViewsWithIds.put(com.aldano.sf.R.id.vCoupons, 19);
        sViewsWithIds.put(com.aldano.sf.R.id.vSettings, 20);
        sViewsWithIds.put(com.aldano.sf.R.id.vConsent, 21);
        sViewsWithIds.put(com.aldano.sf.R.id.vContactUs, 22);
        sViewsWithIds.put(com.aldano.sf.R.id.vGroupBooking, 23);
        sViewsWithIds.put(com.aldano.sf.R.id.vLogout, 24);
        sViewsWithIds.put(com.aldano.sf.R.id.ivClubCard, 25);
        sViewsWithIds.put(com.aldano.sf.R.id.ivBookingHistory, 26);
        sViewsWithIds.put(com.aldano.sf.R.id.ivInbox, 27);
        sViewsWithIds.put(com.aldano.sf.R.id.ivGenreFavorite, 28);
        sViewsWithIds.put(com.aldano.sf.R.id.ivPromotions, 29);
        sViewsWithIds.put(com.aldano.sf.R.id.ivCoupons, 30);
        sViewsWithIds.put(com.aldano.sf.R.id.ivSettings, 31);
        sViewsWithIds.put(com.aldano.sf.R.id.ivConsent, 32);
        sViewsWithIds.put(com.aldano.sf.R.id.ivLogout, 33);
        sViewsWithIds.put(com.aldano.sf.R.id.ivContactUs, 34);
        sViewsWithIds.put(com.aldano.sf.R.id.ivGroupBooking, 35);
        sViewsWithIds.put(com.aldano.sf.R.id.tvBookingHistory, 36);
        sViewsWithIds.put(com.aldano.sf.R.id.tvInbox, 37);
        sViewsWithIds.put(com.aldano.sf.R.id.tvGenreFavorite, 38);
        sViewsWithIds.put(com.aldano.sf.R.id.tvPromotions, 39);
        sViewsWithIds.put(com.aldano.sf.R.id.tvCoupons, 40);
        sViewsWithIds.put(com.aldano.sf.R.id.tvSettings, 41);
        sViewsWithIds.put(com.aldano.sf.R.id.tvConsent, 42);
        sViewsWithIds.put(com.aldano.sf.R.id.tvContactUs, 43);
        sViewsWithIds.put(com.aldano.sf.R.id.tvGroupBooking, 44);
        sViewsWithIds.put(com.aldano.sf.R.id.tvLogout, 45);
        sViewsWithIds.put(com.aldano.sf.R.id.ivClubCardArrow, 46);
        sViewsWithIds.put(com.aldano.sf.R.id.ivBookingHistoryArrow, 47);
        sViewsWithIds.put(com.aldano.sf.R.id.ivInboxArrow, 48);
        sViewsWithIds.put(com.aldano.sf.R.id.flInboxCount, 49);
        sViewsWithIds.put(com.aldano.sf.R.id.tvInboxCount, 50);
        sViewsWithIds.put(com.aldano.sf.R.id.ivGenreFavoriteArrow, 51);
        sViewsWithIds.put(com.aldano.sf.R.id.ivPromotionsArrow, 52);
        sViewsWithIds.put(com.aldano.sf.R.id.ivCouponsArrow, 53);
        sViewsWithIds.put(com.aldano.sf.R.id.ivSettingsArrow, 54);
        sViewsWithIds.put(com.aldano.sf.R.id.ivConsentArrow, 55);
        sViewsWithIds.put(com.aldano.sf.R.id.ivContactUsArrow, 56);
        sViewsWithIds.put(com.aldano.sf.R.id.ivGroupBookingArrow, 57);
        sViewsWithIds.put(com.aldano.sf.R.id.ivLogoutArrow, 58);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks the view tree once using both tables and returns the 59-slot array that
     * the private constructor unpacks.
     */
    public FragmentMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds));
    }
    private FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields, only includeLoading, which onFieldChange
        // handles as id 0. Each slot index below must agree with the tables above; a wrong slot
        // hands a field the wrong view or fails the cast with ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[49]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.LinearLayout) bindings[11]
            , (com.aldano.sf.view.MaxBitmapView) bindings[4]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[20]
            );
        // Links the included binding to this one so that its changes reach onFieldChange and its
        // rebinds go through this binding.
        setContainedBinding(this.includeLoading);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing these tags drops the binding markers mapBindings used to find the root and the
        // two tagged text views. setRootTag then marks the root as belonging to this binding.
        this.mboundView0.setTag(null);
        this.tvClubCard.setTag(null);
        this.tvNeedVerify.setTag(null);
        setRootTag(root);
        // Ends construction with the static text bit set and a rebind requested, so the texts are
        // applied on the next pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. It keeps only bit 0x2, the expression group that reads
                // no variable, and drops a pending 0x1, because the included binding is
                // invalidated directly on the next line.
                mDirtyFlags = 0x2L;
        }
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any own bit is set or the included binding still has work. The own check
        // takes the same lock that executeBindings uses.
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

    /**
     * Stores nothing and reports success for any id; the flag map shows no variable read by this
     * layout's expressions.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so that both bindings use the same lifecycle owner.
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, includeLoading, is registered. Any other id returns false, so no
        // rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-object change id: it sets bit 0x1 and returns true, which makes
     * ViewDataBinding request a rebind. Bit 0x1 has no branch in executeBindings; the rebind still
     * matters because the included binding is executed on every pass.
     */
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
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
        // Copies and clears the bits under the lock, so a change that arrives while bindings run
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll, including the call in the constructor, so the
        // texts are set again only after an invalidation. setTextLang receives the text view and a
        // string-array resource id.
        if ((dirtyFlags & 0x2L) != 0) {
            // api_setTextLang
            TextBindingUtil.setTextLang(this.tvClubCard, com.aldano.sf.R.array.club_card);
            // api_setTextLang
            TextBindingUtil.setTextLang(this.tvNeedVerify, com.aldano.sf.R.array.card_need_verify);
        }
        // Runs the included loading binding on every pass, whatever bits were set.
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): null
        flag mapping end*/
}
