/*
 * Binds the promotion selection screen's views to sessionMode and to an included loading layout.
 * The constructor maps the inflated tree into 22 slots, keeps the root FrameLayout in its own
 * field and schedules a full pass. Setters and include changes raise bits in mDirtyFlags under a
 * lock. executeBindings reads and clears those bits, picks emprive or normal resources depending
 * on whether sessionMode equals 0, and applies them to the toolbar, the bottom sheet, the pager
 * and the promotions header.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.aldano.sf.R;

public class ActivitySeatDiscountPromotionBindingImpl extends ActivitySeatDiscountPromotionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The loading layout included under the root (slot 0) is stored at slot 8 of the 22 slots.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {8},
            new int[] {R.layout.loading});
        // Views that have an id but no expressions fill slots 9 to 21; clRoot is among them, so
        // the bound root is a different view held in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clRoot, 9);
        sViewsWithIds.put(R.id.tabLayout, 10);
        sViewsWithIds.put(R.id.vShadowTabLayout, 11);
        sViewsWithIds.put(R.id.vShadowToolBar, 12);
        sViewsWithIds.put(R.id.vShadowBottomBar, 13);
        sViewsWithIds.put(R.id.bottomSheetNestedScrollView, 14);
        sViewsWithIds.put(R.id.bottomSheetConstraintLayout, 15);
        sViewsWithIds.put(R.id.topOfBottomSheetConstraintLayout, 16);
        sViewsWithIds.put(R.id.layout_promotion_header, 17);
        sViewsWithIds.put(R.id.ivArrow, 18);
        sViewsWithIds.put(R.id.btnApply, 19);
        sViewsWithIds.put(R.id.rvDiscount, 20);
        sViewsWithIds.put(R.id.vLine, 21);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivitySeatDiscountPromotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySeatDiscountPromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed by slot index in the base constructor's parameter order. The 1 is the
        // count of observed local fields, used only for includeLoading at local id 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.Button) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.aldano.sf.view.TabLayoutCustomIndicator) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.viewpager.widget.ViewPager) bindings[4]
            );
        this.bottomSheet.setTag(null);
        // Links the include so that its changes arrive at onFieldChange with local id 0.
        setContainedBinding(this.includeLoading);
        this.ivPromotions.setTag(null);
        // The root is read from slot 0 only after super returns, because the base constructor has
        // no parameter for it.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvPromotionsHeader.setTag(null);
        this.tvTitle.setTag(null);
        this.vToolBar.setTag(null);
        this.vToolBarMargin.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        // The first pass must apply both styling and text, so everything is marked dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 covers both the styling mask 0x6 and the text block, unlike 0x2 from
                // setSessionMode.
                mDirtyFlags = 0x4L;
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
        // The screen still reports pending work when only the loading include has pending work.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 44 is routed to setSessionMode and every other id is refused with false. A null
        // variable fails when it is unboxed to int.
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
            // Only bit 0x2 is raised, so the next pass restyles views but does not reset their
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include observes with the same lifecycle owner as this binding.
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
        switch (fieldId) {
            // Any include field change sets 0x1 and returns true, so a rebind is requested and
            // executeBindingsOn reaches the include.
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
        // Reading and clearing under the lock means bits set while views are being updated wait
        // for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int sessionMode = mSessionMode;
        boolean sessionModeBoolean = false;
        int colorSetTabLayoutInt = 0;
        int colorSetTabLayoutString = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesDrawableVToolBarBgToolbarEmpriveRectangleWhite = null;
        int colorSetTabLayoutInt2 = 0;
        int colorSetTabLayoutInt3 = 0;
        int colorSetTabLayoutInt4 = 0;

        // With sessionMode 0 all resources are the emprive ones. With sessionMode 1,
        // colorSetTabLayoutInt4 becomes blue_common and the toolbar drawable becomes
        // rectangle_white.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read sessionMode == 0
                    sessionModeBoolean = (sessionMode) == (0);
                if((dirtyFlags & 0x6L) != 0) {
                    if(sessionModeBoolean) {
                            dirtyFlags |= 0x5550L;
                    }
                    else {
                            dirtyFlags |= 0x2aa8L;
                    }
                }


                    // read sessionMode == 0 ? @color/text_toolbar_emprive : @color/text_toolbar_normal
                    colorSetTabLayoutInt = ((sessionModeBoolean) ? (R.color.text_toolbar_emprive) : (R.color.text_toolbar_normal));


                    // read sessionMode == 0 ? @color/margin_bottombar_emprive : @color/margin_bottombar_normal
                    colorSetTabLayoutString = ((sessionModeBoolean) ? (R.color.margin_bottombar_emprive) : (R.color.margin_bottombar_normal));


                    // read AppCompatResources.getDrawable(vToolBar.getContext(), sessionMode == 0 ? @drawable/bg_toolbar_emprive : @drawable/rectangle_white)
                    androidxAppcompatContentResResourcesDrawableVToolBarBgToolbarEmpriveRectangleWhite = AppCompatResources.getDrawable(vToolBar.getContext(), ((sessionModeBoolean) ? (R.drawable.bg_toolbar_emprive) : (R.drawable.rectangle_white)));


                    // read sessionMode == 0 ? @color/header_session_bg_emprive : @color/header_session_bg_normal
                    colorSetTabLayoutInt2 = ((sessionModeBoolean) ? (R.color.header_session_bg_emprive) : (R.color.header_session_bg_normal));


                    // read sessionMode == 0 ? @color/header_session_bg_emprive : @color/blue_common
                    colorSetTabLayoutInt4 = ((sessionModeBoolean) ? (R.color.header_session_bg_emprive) : (R.color.blue_common));


                    // read sessionMode == 0 ? @color/margin_toolbar_emprive : @color/margin_toolbar_normal
                    colorSetTabLayoutInt3 = ((sessionModeBoolean) ? (R.color.margin_toolbar_emprive) : (R.color.margin_toolbar_normal));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The local named colorSetTabLayoutString holds a colour resource id, which here
            // becomes the bottom sheet's background.
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.bottomSheet, colorSetTabLayoutString);
            com.aldano.sf.util.ImageBindingUtils.setTintColor(this.ivPromotions, colorSetTabLayoutInt4);
            com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvPromotionsHeader, colorSetTabLayoutInt4);
            com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvTitle, colorSetTabLayoutInt);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vToolBar, androidxAppcompatContentResResourcesDrawableVToolBarBgToolbarEmpriveRectangleWhite);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vToolBarMargin, colorSetTabLayoutInt3);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.viewPager, colorSetTabLayoutInt2);
        }
        // Header and title texts are set only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvPromotionsHeader, R.array.recog_bottom_sheet_header_voucher);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTitle, R.array.promotion_select);
        }
        // Each pass finishes by running the loading include's pending bindings.
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
