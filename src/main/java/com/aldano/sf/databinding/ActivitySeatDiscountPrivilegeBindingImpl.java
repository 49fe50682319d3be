/*
 * Implements the privilege screen binding. It locates the views, keeps a dirty-flag word and, on
 * each rebind pass, styles the toolbar, bottom bar, header and continue button according to the
 * session mode. Setters and the included loading binding only set flags and request a rebind.
 * executeBindings later reads and clears the flags under the same lock and applies only the parts
 * they mark. The constructor ends with invalidateAll, so the first pass applies colours and
 * localized texts together.
 */
package com.aldano.sf.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.aldano.sf.R;
import com.aldano.sf.util.ColorBindingUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.TextBindingUtil;

public class ActivitySeatDiscountPrivilegeBindingImpl extends ActivitySeatDiscountPrivilegeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots for mapBindings; slot 0, the root, carries the include list that places the
        // loading layout in slot 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {8},
            new int[] {R.layout.loading});
        // Views that have ids but no binding expressions get fixed slots, 9 and 10, so they can be
        // passed to the super constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vShadowToolBar, 9);
        sViewsWithIds.put(R.id.vShadowBottomBar, 10);
    }
    // 0x1: includeLoading changed, 0x2: sessionMode changed, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public ActivitySeatDiscountPrivilegeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills an 11-slot array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySeatDiscountPrivilegeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the loading binding is local field 0, which
        // onFieldChange matches as case 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[4]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Clears the tags used to locate views in the layout; the two shadow views, found by id,
        // are left untouched.
        this.btnContinue.setTag(null);
        this.clRoot.setTag(null);
        this.flPrivilege.setTag(null);
        // Registers the loading binding as a child, so its changes and rebinds follow this one.
        setContainedBinding(this.includeLoading);
        this.tvTitle.setTag(null);
        this.vBottomBar.setTag(null);
        this.vBottomBarMargin.setTag(null);
        this.vToolBar.setTag(null);
        this.vToolBarMargin.setTag(null);
        setRootTag(root);
        // Replaces the starting all-bits value with the full-rebind flag and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, because a full rebind covers every other pending
                // change.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so both refresh on the next pass.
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
        // Own flags are checked under the lock; the child's state is queried outside it.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 44 is the same id the session-mode setter passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable does not belong here. The value must be
        // an Integer, since a null fails unboxing with a NullPointerException.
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
            // Sets only the session-mode bit, so the next pass restyles the views but skips the
            // localized texts.
            mDirtyFlags |= 0x2L;
        }
        // Observers are notified before the rebind is scheduled.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included layout observes the same lifecycle.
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
        // Only field id 0 of the child sets the flag; other ids are reported as not handled.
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
        // Flags are copied and cleared together under the lock, so a setter running during the
        // pass re-marks its bit for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sessionMode = mSessionMode;
        boolean sessionModeEmprive = false;
        int headerSessionBgColor = 0;
        Drawable vToolBarBackground = null;
        int marginBottomBarColor = 0;
        int textToolbarColor = 0;
        int marginToolbarColor = 0;

        // Mask 0x6 selects either a session-mode change or a full rebind, and either one restyles.
        // Right after construction the flags are 0x4, so 0x4 & 0x6 = 4 and both this block and the
        // text block run. After only setSessionMode the flags are 0x2, so the views restyle but
        // the texts stay.
        if ((dirtyFlags & 0x6L) != 0) {
                // session mode 0 uses the emprive styling
                sessionModeEmprive = sessionMode == 0;
            if ((dirtyFlags & 0x6L) != 0) {
                if (sessionModeEmprive) {
                        dirtyFlags |= 0x1550L;
                }
                else {
                        dirtyFlags |= 0xaa8L;
                }
            }

                // Any mode other than 0, such as 1 or 2, takes the normal colour set. These are
                // colour resource ids passed on to the helpers below.
                marginBottomBarColor = sessionModeEmprive ? R.color.margin_bottombar_concession_emprive : R.color.margin_bottombar_normal;
                textToolbarColor = sessionModeEmprive ? R.color.text_toolbar_emprive : R.color.text_toolbar_normal;
                headerSessionBgColor = sessionModeEmprive ? R.color.header_session_bg_emprive : R.color.header_session_bg_normal;
                marginToolbarColor = sessionModeEmprive ? R.color.margin_toolbar_emprive : R.color.margin_toolbar_normal;
                Context vToolBarContext = this.vToolBar.getContext();
                // Unlike the colours, the toolbar background is resolved to a Drawable here, using
                // the toolbar's own context.
                vToolBarBackground = AppCompatResources.getDrawable(vToolBarContext, sessionModeEmprive ? R.drawable.bg_toolbar_emprive : R.drawable.rectangle_white);
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // The button receives the raw session mode rather than a chosen colour.
                ColorBindingUtil.setButtonGradientColor(this.btnContinue, sessionMode);
                ImageBindingUtils.setBackgroundColor(this.flPrivilege, headerSessionBgColor);
                ImageBindingUtils.setTextColor(this.tvTitle, textToolbarColor);
                ImageBindingUtils.setBackgroundColor(this.vBottomBar, marginBottomBarColor);
                ImageBindingUtils.setBackgroundColor(this.vBottomBarMargin, marginBottomBarColor);
                ViewBindingAdapter.setBackground(this.vToolBar, vToolBarBackground);
                ImageBindingUtils.setBackgroundColor(this.vToolBarMargin, marginToolbarColor);
        }
        // Texts are set only on a full rebind, since they do not depend on session mode.
        if ((dirtyFlags & 0x4L) != 0) {
            TextBindingUtil.setTextLang(this.btnContinue, R.array.btn_continue);
            TextBindingUtil.setTextLang(this.tvTitle, R.array.privilege_select);
        }
        // Runs the loading binding's pending work at the end of every pass, whatever flags were
        // set.
        executeBindingsOn(includeLoading);
    }
}
