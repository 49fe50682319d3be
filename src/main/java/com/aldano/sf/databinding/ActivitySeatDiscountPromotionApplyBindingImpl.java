/*
 * Binds the promotion-apply screen's views to one int, sessionMode, and to an included loading
 * layout. The constructor maps the inflated tree into a 24-slot array and hands the views to the
 * base class. It then schedules a full pass. Setters and the loading include record dirty bits in
 * mDirtyFlags under a lock, and executeBindings turns those bits into colours, drawables and
 * language texts. sessionMode == 0 picks the emprive resources and any other value picks the
 * normal or blue ones, so two sessionMode values can style the screen identically.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.aldano.sf.R;

public class ActivitySeatDiscountPromotionApplyBindingImpl extends ActivitySeatDiscountPromotionApplyBinding {

    /**
     * sIncludes is sized to the same 24 slots that mapBindings fills, and puts the included
     * loading layout found under slot 0 (the root) into slot 14.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {14},
            new int[] {R.layout.loading});
        // Views that have an id but no binding expression go in slots 15 to 23, so they get
        // base-class fields but keep their tags untouched.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivPromotion, 15);
        sViewsWithIds.put(R.id.frameStatus, 16);
        sViewsWithIds.put(R.id.frameRootStatus, 17);
        sViewsWithIds.put(R.id.widthStatus, 18);
        sViewsWithIds.put(R.id.tvStatus, 19);
        sViewsWithIds.put(R.id.tvExpireDate, 20);
        sViewsWithIds.put(R.id.tvDetail, 21);
        sViewsWithIds.put(R.id.vShadowToolBar, 22);
        sViewsWithIds.put(R.id.vShadowBottomBar, 23);
    }

    /**
     * mapBindings walks the root tree once and returns the 24-element array that the private
     * constructor reads by slot index.
     */
    public ActivitySeatDiscountPromotionApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ActivitySeatDiscountPromotionApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; that single field is includeLoading, which
        // onFieldChange sees as local id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.EditText) bindings[8]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.ImageButton) bindings[9]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[18]
            );
        // The tags that mapBindings used to find bound views are cleared once the views sit in
        // fields.
        this.btnSubmit.setTag(null);
        this.clRoot.setTag(null);
        this.etPromotionCode.setTag(null);
        this.ibScan.setTag(null);
        // Registering includeLoading as a contained binding routes its changes to onFieldChange.
        setContainedBinding(this.includeLoading);
        this.svContent.setTag(null);
        this.tvDetailLabel.setTag(null);
        this.tvInstruction.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTitleExpire.setTag(null);
        this.tvTitleRewardStatus.setTag(null);
        this.vBottomBar.setTag(null);
        this.vBottomBarMargin.setTag(null);
        this.vToolBar.setTag(null);
        this.vToolBarMargin.setTag(null);
        setRootTag(root);
        // Runs the first full pass, so every view gets its initial styling and text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means everything is dirty: it falls inside the 0x6 styling mask and is the
                // only bit that triggers the text block in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated as well, so hasPendingBindings stays true until it has
        // rebound too.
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
        // Pending work in the loading include counts as pending for this screen, even when this
        // binding's own flags are 0.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 44 is accepted; any other id returns false without changing state. A
        // null variable throws NullPointerException when it is unboxed to int.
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
        // The field is stored before the flag is raised, so the pass that the flag triggers reads
        // the new value.
        this.mSessionMode = SessionMode;
        synchronized(this) {
            // 0x2 alone re-runs the colour and drawable block but not the 0x4 text block. For
            // example, setSessionMode(2) restyles the views and leaves their texts as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same lifecycle owner, so both bindings observe with one lifecycle.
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
    /**
     * fieldId 0 covers any change reported by the include; it sets bit 0x1 and returns true so
     * that a rebind is scheduled.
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
        // Taking the flags and zeroing them in one locked step means a setter that runs during
        // this pass raises fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mode is read once, so every view in this pass uses the same value.
        int sessionMode = mSessionMode;
        boolean sessionModeBoolean = false;
        int colorSetTabLayoutString = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesDrawableViewVToolBarRectangleWhite = null;
        int colorSetTabLayoutInt = 0;
        int colorSetTabLayoutInt2 = 0;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesDrawableIbScanBgButtonRoundRightEmprive = null;
        android.graphics.drawable.Drawable androidxAppcompatContentResResourcesDrawableEtPromotionCodeBgEditTextRoundLeftBlue = null;
        int colorSetTabLayoutInt3 = 0;
        int colorSetTabLayoutInt4 = 0;

        // Runs when sessionMode changed or everything was invalidated. With sessionMode 0 all
        // lookups choose the emprive resources; with sessionMode 5 they choose normal or blue
        // ones. For example, tvDetailLabel then gets blue_common.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read sessionMode == 0
                    sessionModeBoolean = (sessionMode) == (0);
                if((dirtyFlags & 0x6L) != 0) {
                    if(sessionModeBoolean) {
                            dirtyFlags |= 0x55550L;
                    }
                    else {
                            dirtyFlags |= 0x2aaa8L;
                    }
                }


                    // read sessionMode == 0 ? @color/text_select_payment_method_emprive : @color/blue_common
                    colorSetTabLayoutString = ((sessionModeBoolean) ? (R.color.text_select_payment_method_emprive) : (R.color.blue_common));


                    // read AppCompatResources.getDrawable(vToolBar.getContext(), sessionMode == 0 ? @drawable/bg_toolbar_emprive : @drawable/rectangle_white)
                    androidxAppcompatContentResResourcesDrawableViewVToolBarRectangleWhite = AppCompatResources.getDrawable(vToolBar.getContext(), ((sessionModeBoolean) ? (R.drawable.bg_toolbar_emprive) : (R.drawable.rectangle_white)));


                    // read sessionMode == 0 ? @color/header_session_bg_emprive : @color/header_session_bg_normal
                    colorSetTabLayoutInt = ((sessionModeBoolean) ? (R.color.header_session_bg_emprive) : (R.color.header_session_bg_normal));


                    // read sessionMode == 0 ? @color/text_toolbar_emprive : @color/text_toolbar_normal
                    colorSetTabLayoutInt2 = ((sessionModeBoolean) ? (R.color.text_toolbar_emprive) : (R.color.text_toolbar_normal));


                    // read sessionMode == 0 ? @color/margin_bottombar_concession_emprive : @color/margin_bottombar_normal
                    colorSetTabLayoutInt3 = ((sessionModeBoolean) ? (R.color.margin_bottombar_concession_emprive) : (R.color.margin_bottombar_normal));


                    // read sessionMode == 0 ? @color/margin_toolbar_emprive : @color/margin_toolbar_normal
                    colorSetTabLayoutInt4 = ((sessionModeBoolean) ? (R.color.margin_toolbar_emprive) : (R.color.margin_toolbar_normal));


                    // read AppCompatResources.getDrawable(ibScan.getContext(), sessionMode == 0 ? @drawable/bg_button_round_right_emprive : @drawable/bg_button_round_right_blue)
                    androidxAppcompatContentResResourcesDrawableIbScanBgButtonRoundRightEmprive = AppCompatResources.getDrawable(ibScan.getContext(), ((sessionModeBoolean) ? (R.drawable.bg_button_round_right_emprive) : (R.drawable.bg_button_round_right_blue)));


                    // read AppCompatResources.getDrawable(etPromotionCode.getContext(), sessionMode == 0 ? @drawable/bg_edit_text_round_left_emprive : @drawable/bg_edit_text_round_left_blue)
                    androidxAppcompatContentResResourcesDrawableEtPromotionCodeBgEditTextRoundLeftBlue = AppCompatResources.getDrawable(etPromotionCode.getContext(), ((sessionModeBoolean) ? (R.drawable.bg_edit_text_round_left_emprive) : (R.drawable.bg_edit_text_round_left_blue)));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // btnSubmit and tvInstruction get the raw sessionMode instead of a resolved resource
            // id, so ColorBindingUtil chooses their colours itself.
            com.aldano.sf.util.ColorBindingUtil.setButtonGradientColor(this.btnSubmit, sessionMode);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etPromotionCode, androidxAppcompatContentResResourcesDrawableEtPromotionCodeBgEditTextRoundLeftBlue);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.ibScan, androidxAppcompatContentResResourcesDrawableIbScanBgButtonRoundRightEmprive);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.svContent, colorSetTabLayoutInt);
            com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvDetailLabel, colorSetTabLayoutString);
            com.aldano.sf.util.ColorBindingUtil.setPromotionSeatItemTextColorSelector(this.tvInstruction, sessionMode);
            com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvTitle, colorSetTabLayoutInt2);
            // The bottom bar and its margin share one colour id.
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vBottomBar, colorSetTabLayoutInt3);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vBottomBarMargin, colorSetTabLayoutInt3);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vToolBar, androidxAppcompatContentResResourcesDrawableViewVToolBarRectangleWhite);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vToolBarMargin, colorSetTabLayoutInt4);
        }
        // Texts are only set on a full invalidation, using string-array resources through
        // TextBindingUtil.
        if ((dirtyFlags & 0x4L) != 0) {

            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnSubmit, R.array.confirm);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvDetailLabel, R.array.apply_promotion_condition);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvInstruction, R.array.apply_promotion_instruction);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTitleExpire, R.array.reward_label_expire);
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.tvTitleRewardStatus, R.array.reward_label_reward_status);
        }
        // Every pass ends by letting the loading include apply its own pending bindings.
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
