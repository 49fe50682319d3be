/*
 * Implements the reward status binding. It locates every view once, adopts the included loading
 * layout as a child binding, and keeps a dirty-flag word that tells the framework when a binding
 * pass is due. The public constructor fills a 44-slot array through mapBindings, the private one
 * unpacks it into the parent, and then everything is marked dirty. Invalidation, lifecycle and
 * pending-binding queries are forwarded to the loading child as well. The pass does no view work
 * of its own beyond running the child's pass.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.BR;
import com.aldano.sf.R;

public class ActivityRewardStatusBindingImpl extends ActivityRewardStatusBinding {

    /**
     * Slot 0, the root, contains one include named loading. Its binding is built from
     * R.layout.loading and placed in slot 1. The 44 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot. This fills slots 2 to 43, while slot 0 is the root and slot 1
     * the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(44);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {1},
            new int[] {R.layout.loading});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.svContent, 2);
        sViewsWithIds.put(R.id.ivPromotion, 3);
        sViewsWithIds.put(R.id.frameStatus, 4);
        sViewsWithIds.put(R.id.tvTitleRewardStatus, 5);
        sViewsWithIds.put(R.id.frameRootStatus, 6);
        sViewsWithIds.put(R.id.widthStatus, 7);
        sViewsWithIds.put(R.id.tvStatus, 8);
        sViewsWithIds.put(R.id.tvTitleExpire, 9);
        sViewsWithIds.put(R.id.tvExpireDate, 10);
        sViewsWithIds.put(R.id.tvDetailLabel, 11);
        sViewsWithIds.put(R.id.tvDetail, 12);
        sViewsWithIds.put(R.id.vBottomBar, 13);
        sViewsWithIds.put(R.id.vBottomBarMargin, 14);
        sViewsWithIds.put(R.id.vShadowBottomBar, 15);
        sViewsWithIds.put(R.id.vToolBarMargin, 16);
        sViewsWithIds.put(R.id.vToolBar, 17);
        sViewsWithIds.put(R.id.vShadowToolBar, 18);
        sViewsWithIds.put(R.id.tvTitle, 19);
        sViewsWithIds.put(R.id.ivSFLogo, 20);
        sViewsWithIds.put(R.id.btnSubmit, 21);
        sViewsWithIds.put(R.id.vCircle, 22);
        sViewsWithIds.put(R.id.ivPoweredByKBank, 23);
        sViewsWithIds.put(R.id.btnFacebook, 24);
        sViewsWithIds.put(R.id.btnFacebookLogin, 25);
        sViewsWithIds.put(R.id.ivFacebookLogo, 26);
        sViewsWithIds.put(R.id.tvBtnFacebookLogin, 27);
        sViewsWithIds.put(R.id.tvSignInEmail, 28);
        sViewsWithIds.put(R.id.tvSkip, 29);
        sViewsWithIds.put(R.id.tvOr, 30);
        sViewsWithIds.put(R.id.vOrLeft, 31);
        sViewsWithIds.put(R.id.vOrRight, 32);
        sViewsWithIds.put(R.id.tvSignInEmailLabel, 33);
        sViewsWithIds.put(R.id.etEmail, 34);
        sViewsWithIds.put(R.id.ivClearEmail, 35);
        sViewsWithIds.put(R.id.etPassword, 36);
        sViewsWithIds.put(R.id.ivClearPassword, 37);
        sViewsWithIds.put(R.id.btnSignIn, 38);
        sViewsWithIds.put(R.id.tvAccountQuestion, 39);
        sViewsWithIds.put(R.id.tvSignUp, 40);
        sViewsWithIds.put(R.id.vSignUpUnderLine, 41);
        sViewsWithIds.put(R.id.tvForgetPassword, 42);
        sViewsWithIds.put(R.id.progressBar, 43);
    }

    public ActivityRewardStatusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and returns the filled slot array.
        // Delegating to the private constructor lets that lookup finish before super() runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    private ActivityRewardStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the loading binding is tracked as local field 0, which
        // is why onFieldChange handles only case 0. Slot indexes must agree with sViewsWithIds;
        // for example, btnFacebook is mapped to 24 and read from bindings[24].
        super(bindingComponent, root, 1
            , (com.facebook.login.widget.LoginButton) bindings[24]
            , (android.widget.Button) bindings[25]
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[34]
            , (android.widget.EditText) bindings[36]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[1]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ProgressBar) bindings[43]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (com.aldano.sf.ui.main.CircleSplashView) bindings[22]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag that mapBindings used to find the root view.
        this.clMain.setTag(null);
        // Registers the loading binding as a child so its pending work runs inside this binding's
        // pass.
        setContainedBinding(this.includeLoading);
        // Stores this binding on the root view, so a later bind or getBinding call on that view
        // returns this instance instead of building a new one.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. 0x2 is the invalidate-all bit and replaces the
                // all-ones start value. Since executeBindings clears the whole word, any nonzero
                // value just means a pass is pending.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too; otherwise its own flags would stay clean and
        // executeBindingsOn would have nothing to rebind there.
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
        // Work pending only in the loading child still counts as pending for this binding.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        // Only whole-object invalidation (BR._all) of the child sets bit 0x1 and returns true.
        // Changes to a single property are left to the child.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before any work, so a change that arrives during
            // the pass sets a fresh bit and gets another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings; this layout binds no variables of its own.
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
