/*
 * Binds the concession list screen to a single integer, sessionMode, plus an included loading
 * layout. The constructor maps fourteen view slots from the inflated hierarchy, hands them to the
 * parent binding class, and calls invalidateAll so the first pass applies everything.
 * setSessionMode and changes reported by the included binding set bits in mDirtyFlags under the
 * object lock and request a rebind. executeBindings later takes and clears those bits, applies
 * session-dependent colours and backgrounds, sets localized texts on full rebinds, and then runs
 * the included binding.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.aldano.sf.R;

public class ActivityConcessionListBindingImpl extends ActivityConcessionListBinding {

    /**
     * Slot layout for mapBindings: the loading layout is included from the root (slot 0) into slot
     * 10, out of 14 slots in all.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry ids but no binding expressions, located by id into slots 11 to 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {10},
            new int[] {R.layout.loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vShadowBottomBar, 11);
        sViewsWithIds.put(R.id.vShadowToolBar, 12);
        sViewsWithIds.put(R.id.tvNoConcession, 13);
    }

    /**
     * mapBindings walks root once and fills a 14-element array, indexed as declared in the static
     * block, which the private constructor unpacks.
     */
    public ActivityConcessionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityConcessionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here only the included loading binding,
        // which is local field id 0 in onFieldChange. Each array index is cast to the type the
        // parent class expects, so the layout and these indices must change together.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Tags used to find the views during mapping are cleared now that each view sits in its
        // field.
        this.btnContinue.setTag(null);
        this.clMain.setTag(null);
        // Registers the included binding as a child so its rebinds follow this one.
        setContainedBinding(this.includeLoading);
        this.rvList.setTag(null);
        this.tvMovie.setTag(null);
        this.tvTotal.setTag(null);
        this.tvTotalLabel.setTag(null);
        this.vBottomBar.setTag(null);
        this.vBottomBarMargin.setTag(null);
        this.vToolBar.setTag(null);
        this.vToolBarMargin.setTag(null);
        setRootTag(root);
        // Sets the dirty bits to 0x4 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assignment, not OR: a full invalidation replaces any earlier bits with 0x4, which both
        // the colour block (mask 0x6) and the text block (mask 0x4) in executeBindings test.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included loading binding is invalidated too, so it is rebuilt in the same pass.
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding holds any dirty bit or the included binding still has work.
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
        // Only variable id 44 is accepted; any other id leaves state untouched and returns false.
        // The int cast unboxes the argument, so a null variable throws NullPointerException and a
        // non-Integer throws ClassCastException.
        boolean variableSet = true;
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
        // The field is written outside the lock; only dirty bit 0x2 is set under it, and
        // notifyPropertyChanged(44) reports the change to observers before a rebind is scheduled.
        this.mSessionMode = SessionMode;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner to the included binding so both observe the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included loading binding, is observed here; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        // Field id 0 sets bit 0x1, which makes hasPendingBindings true; no block in
        // executeBindings tests that bit, and the included binding is executed on every pass
        // anyway.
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
        // Snapshot and clear under the lock, so a setter running during this pass marks fresh bits
        // for the next pass instead of having them wiped afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sessionMode = mSessionMode;
        int sessionModeBgRes1 = 0;
        int tvTotalColor = 0;
        android.graphics.drawable.Drawable vToolBarDrawableGetDrawableVToolBarC = null;
        int vToolBarBgColor = 0;
        boolean sessionModeEmprive = false;
        int rvListBgColor = 0;
        int sessionModeTextColor = 0;
        int vBottomBarBgColor = 0;

        // Mask 0x6 covers a sessionMode change (0x2) and a full invalidation (0x4). Only
        // sessionMode 0 selects the emprive resources: for example, sessionMode 0 gives tvTotal
        // text_time_label_emprive, while 1 or -1 gives blue_common.
        if ((dirtyFlags & 0x6L) != 0) {



                // read sessionMode
            sessionModeEmprive = (sessionMode) == (0);
            if((dirtyFlags & 0x6L) != 0) {
                if(sessionModeEmprive) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read sessionModeEmprive ? @color/margin_bottombar_concession_emprive : @color/margin_bottombar_normal
            sessionModeBgRes1 = ((sessionModeEmprive) ? (R.color.margin_bottombar_concession_emprive) : (R.color.margin_bottombar_normal));
                // read sessionModeEmprive ? @color/text_time_label_emprive : @color/blue_common
            tvTotalColor = ((sessionModeEmprive) ? (R.color.text_time_label_emprive) : (R.color.blue_common));
                // read sessionModeEmprive ? @color/text_toolbar_emprive : @color/text_toolbar_normal
            sessionModeTextColor = ((sessionModeEmprive) ? (R.color.text_toolbar_emprive) : (R.color.text_toolbar_normal));
                // read sessionModeEmprive ? @color/header_session_bg_emprive : @color/header_session_bg_normal
            rvListBgColor = ((sessionModeEmprive) ? (R.color.header_session_bg_emprive) : (R.color.header_session_bg_normal));
                // read sessionModeEmprive ? @color/margin_toolbar_emprive : @color/margin_toolbar_normal
            vToolBarBgColor = ((sessionModeEmprive) ? (R.color.margin_toolbar_emprive) : (R.color.margin_toolbar_normal));
            if((dirtyFlags & 0x6L) != 0) {
                if(sessionModeEmprive) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(sessionModeEmprive) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read sessionModeEmprive ? @color/margin_bottombar_concession_emprive : @color/margin_bottombar_normal
            vBottomBarBgColor = ((sessionModeEmprive) ? (R.color.margin_bottombar_concession_emprive) : (R.color.margin_bottombar_normal));
                // read sessionModeEmprive ? @drawable/bg_toolbar_emprive : @drawable/rectangle_white
            vToolBarDrawableGetDrawableVToolBarC = ((sessionModeEmprive) ? (AppCompatResources.getDrawable(vToolBar.getContext(), R.drawable.bg_toolbar_emprive)) : (AppCompatResources.getDrawable(vToolBar.getContext(), R.drawable.rectangle_white)));
        }

        // Colour resource ids, not resolved colours, are passed to ImageBindingUtils, while
        // vToolBar gets a Drawable already loaded with its own context. setButtonGradientColor
        // receives the raw sessionMode rather than the boolean.
        if ((dirtyFlags & 0x6L) != 0) {

            com.aldano.sf.util.ColorBindingUtil.setButtonGradientColor(this.btnContinue, sessionMode);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.rvList, rvListBgColor);
            com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvMovie, sessionModeTextColor);
            com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvTotal, tvTotalColor);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vBottomBar, vBottomBarBgColor);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vBottomBarMargin, sessionModeBgRes1);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vToolBar, vToolBarDrawableGetDrawableVToolBarC);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vToolBarMargin, vToolBarBgColor);
        }
        // Bit 0x4 is only set by invalidateAll, so these localized texts are reapplied on full
        // rebinds and not when sessionMode alone changes.
        if ((dirtyFlags & 0x4L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnContinue, R.array.btn_continue);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvMovie, R.array.concession);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTotalLabel, R.array.total);
        }
        // Runs the included loading binding's pending work after this binding's own, whichever
        // bits were dirty.
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
