/*
 * Connects the main screen's inflated views to typed fields and applies the one piece of binding
 * logic the layout has: a tint selector on the inbox and ticket count images. The static table
 * gives each view id a slot in the array that mapBindings fills. The private constructor casts
 * those slots into the parent's fields, tags the root, then calls invalidateAll so the first
 * executeBindings pass runs. No variables or observables are involved, so 0x1 is the only dirty
 * bit, and only invalidateAll sets it. Every read and write of mDirtyFlags happens under
 * synchronized(this).
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Null because the layout has no included sub-layouts to bind.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 3 to 49. Slots 0 to 2 are absent here because those views
        // (the root and two image views) are found through their binding tags, which the
        // constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.flContainer, 3);
        sViewsWithIds.put(R.id.vBottomBar, 4);
        sViewsWithIds.put(R.id.vBottomBarIndicator, 5);
        sViewsWithIds.put(R.id.ivNowShowing, 6);
        sViewsWithIds.put(R.id.ivCinema, 7);
        sViewsWithIds.put(R.id.ivToday, 8);
        sViewsWithIds.put(R.id.ivComingSoon, 9);
        sViewsWithIds.put(R.id.ivMore, 10);
        sViewsWithIds.put(R.id.tvNowShowing, 11);
        sViewsWithIds.put(R.id.tvCinema, 12);
        sViewsWithIds.put(R.id.tvToday, 13);
        sViewsWithIds.put(R.id.tvComingSoon, 14);
        sViewsWithIds.put(R.id.tvMore, 15);
        sViewsWithIds.put(R.id.vBottomBarMargin, 16);
        sViewsWithIds.put(R.id.vShadowBottomBar, 17);
        sViewsWithIds.put(R.id.vToolBarMargin, 18);
        sViewsWithIds.put(R.id.vToolBar, 19);
        sViewsWithIds.put(R.id.vShadowToolBar, 20);
        sViewsWithIds.put(R.id.ivSFLogo, 21);
        sViewsWithIds.put(R.id.flAction, 22);
        sViewsWithIds.put(R.id.vTicketCount, 23);
        sViewsWithIds.put(R.id.tvTicketCount, 24);
        sViewsWithIds.put(R.id.vInboxCount, 25);
        sViewsWithIds.put(R.id.flInboxCount, 26);
        sViewsWithIds.put(R.id.tvInboxCount, 27);
        sViewsWithIds.put(R.id.vCircle, 28);
        sViewsWithIds.put(R.id.ivPoweredByKBank, 29);
        sViewsWithIds.put(R.id.btnFacebook, 30);
        sViewsWithIds.put(R.id.btnFacebookLogin, 31);
        sViewsWithIds.put(R.id.ivFacebookLogo, 32);
        sViewsWithIds.put(R.id.tvBtnFacebookLogin, 33);
        sViewsWithIds.put(R.id.tvSignInEmail, 34);
        sViewsWithIds.put(R.id.tvSkip, 35);
        sViewsWithIds.put(R.id.tvOr, 36);
        sViewsWithIds.put(R.id.vOrLeft, 37);
        sViewsWithIds.put(R.id.vOrRight, 38);
        sViewsWithIds.put(R.id.tvSignInEmailLabel, 39);
        sViewsWithIds.put(R.id.etEmail, 40);
        sViewsWithIds.put(R.id.ivClearEmail, 41);
        sViewsWithIds.put(R.id.etPassword, 42);
        sViewsWithIds.put(R.id.ivClearPassword, 43);
        sViewsWithIds.put(R.id.btnSignIn, 44);
        sViewsWithIds.put(R.id.tvAccountQuestion, 45);
        sViewsWithIds.put(R.id.tvSignUp, 46);
        sViewsWithIds.put(R.id.vSignUpUnderLine, 47);
        sViewsWithIds.put(R.id.tvForgetPassword, 48);
        sViewsWithIds.put(R.id.progressBar, 49);
    }

    public ActivityMainBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the slot count, one more than the highest index used (49, for progressBar); a
        // higher index added to the table would need this number raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * The third argument, 0, means no observable fields are tracked. Each slot is cast to the type
     * the parent field expects, so a slot whose view type does not match throws ClassCastException
     * while the binding is built.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.login.widget.LoginButton) bindings[30]
            , (android.widget.Button) bindings[31]
            , (android.widget.Button) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[40]
            , (android.widget.EditText) bindings[42]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[49]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[4]
            , (com.aldano.sf.ui.main.BottomBarIndicatorView) bindings[5]
            , (android.view.View) bindings[16]
            , (com.aldano.sf.ui.main.CircleSplashView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[18]
            );
        // Removes the binding tags that mapBindings used to find these three views.
        this.clMain.setTag(null);
        this.ivInboxCount.setTag(null);
        this.ivTicketCount.setTag(null);
        // Stores this binding on the root view so a later bind on the same root can return it.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x1 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x1 is the only flag this class defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any invalidateAll until executeBindings snapshots and zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no tracked observables, a change notification never marks anything dirty, so this
        // always reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means an invalidateAll that arrives during the pass
        // sets the flag again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll. Both calls pass the same color resource, so the two
        // images always get the same tint.
        if ((dirtyFlags & 0x1L) != 0) {
                com.aldano.sf.util.ImageBindingUtils.setTintSelector(this.ivInboxCount, R.color.ticket_count);
                com.aldano.sf.util.ImageBindingUtils.setTintSelector(this.ivTicketCount, R.color.ticket_count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
