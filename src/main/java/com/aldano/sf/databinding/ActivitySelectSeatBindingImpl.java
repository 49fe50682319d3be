/*
 * Concrete binding for the seat layout: it locates each view once, records changes as bits in
 * mDirtyFlags, and on each bind pass recolours the screen from the session model and swaps the
 * seat list against the seat drawer view from the no-seat-plan flag. Setters, invalidateAll and
 * the change callbacks only set bits and request a rebind; executeBindings later takes and clears
 * those bits under the instance lock and applies only the groups whose mask matches. The three
 * included layouts are linked as child bindings, get the same lifecycle owner and session model,
 * and are flushed at the end of each pass.
 */
package com.aldano.sf.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.aldano.sf.R;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.LanguageUtil;

public class ActivitySelectSeatBindingImpl extends ActivitySelectSeatBinding  {

    /**
     * Says which binding slots contain included layouts: slot 0 (the root frame) holds loading at
     * slot 14, slot 1 (clMain) holds header_session at slot 12, and slot 9
     * (bottomSheetConstraintLayout) holds summary_seat at slot 13; the size 27 matches the slot
     * count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 15 to 26 for views that are found by id; none of them is written in
     * executeBindings, so none of them has its tag cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {14},
            new int[] {R.layout.loading});
        sIncludes.setIncludes(1, 
            new String[] {"header_session"},
            new int[] {12},
            new int[] {R.layout.header_session});
        sIncludes.setIncludes(9, 
            new String[] {"summary_seat"},
            new int[] {13},
            new int[] {R.layout.summary_seat});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vShadowToolBar, 15);
        sViewsWithIds.put(R.id.vLineUnderHeaderSession, 16);
        sViewsWithIds.put(R.id.vSeatType, 17);
        sViewsWithIds.put(R.id.vLineUnderSeatType, 18);
        sViewsWithIds.put(R.id.vShadowBottomBar, 19);
        sViewsWithIds.put(R.id.bottomSheetNestedScrollView, 20);
        sViewsWithIds.put(R.id.rvDiscount, 21);
        sViewsWithIds.put(R.id.vBottomBar, 22);
        sViewsWithIds.put(R.id.ivArrow, 23);
        sViewsWithIds.put(R.id.guideline, 24);
        sViewsWithIds.put(R.id.btnContinue, 25);
        sViewsWithIds.put(R.id.vLine, 26);
    }
    /**
     * Slot 0 of the bindings array; the base class declares no field for the root frame, so this
     * class keeps it.
     */
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    /**
     * mapBindings walks the view tree under root once and fills a 27-slot array, slot 0 being the
     * root; the private constructor then casts each slot to the type the base constructor expects.
     */
    public ActivitySelectSeatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 is the number of observed local fields, one per included binding, matching cases 0 to
     * 2 in onFieldChange. The slot order must follow the base constructor's parameters, e.g. slot
     * 8 becomes bottomSheet and slot 6 becomes vSeatsView.
     */
    private ActivitySelectSeatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.core.widget.NestedScrollView) bindings[20]
            , (android.widget.Button) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (com.aldano.sf.databinding.HeaderSessionBinding) bindings[12]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[14]
            , (com.aldano.sf.databinding.SummarySeatBinding) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.HorizontalScrollView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (com.aldano.sf.ui.mainflow.selectseat.utils.SeatsDrawerController) bindings[6]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Clears the tag on each view that executeBindings writes to, so no lookup marker is left
        // on them once they have been located.
        this.bottomSheet.setTag(null);
        this.bottomSheetConstraintLayout.setTag(null);
        this.clMain.setTag(null);
        // Links each included binding to this one as its container, so a rebind they request is
        // routed through this binding.
        setContainedBinding(this.includeHeaderSession);
        setContainedBinding(this.includeLoading);
        setContainedBinding(this.includeSummarySeat);
        this.ivPromotions.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.rvSeatList.setTag(null);
        this.svSeatType.setTag(null);
        this.tvMovie.setTag(null);
        this.tvPromotionsHeader.setTag(null);
        this.vSeatsView.setTag(null);
        this.vToolBar.setTag(null);
        this.vToolBarMargin.setTag(null);
        // setRootTag marks the root view with this binding, so later lookups on that view return
        // this instance instead of creating another.
        setRootTag(root);
        // Must come last: it schedules the first full bind, and every view field has to be set
        // before executeBindings can run.
        invalidateAll();
    }

    /**
     * Assigns 0x20 outright instead of OR-ing, because 0x20 alone matches both update masks in
     * executeBindings (0x28 and 0x30). The included bindings are invalidated as well, then a
     * single rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        includeHeaderSession.invalidateAll();
        includeSummarySeat.invalidateAll();
        includeLoading.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding or any of the three included bindings has unapplied changes; the
     * binding's own flags are read under the same lock the setters use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeHeaderSession.hasPendingBindings()) {
            return true;
        }
        if (includeSummarySeat.hasPendingBindings()) {
            return true;
        }
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by id to its typed setter; a value of the wrong type throws
     * ClassCastException at the cast. Returns false for an id this layout does not declare, and
     * the value is then ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (20 == variableId) {
            setIsNoSeatPlan((Boolean) variable);
        }
        else if (45 == variableId) {
            setSessionModel((com.aldano.sf.model.MovieSessionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value is stored before bit 0x8 is set, so any pass that sees the bit also reads the new
     * value; notifyPropertyChanged informs listeners on this binding, and requestRebind schedules
     * executeBindings.
     */
    @Override
    public void setIsNoSeatPlan(@Nullable Boolean IsNoSeatPlan) {
        this.mIsNoSeatPlan = IsNoSeatPlan;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    /**
     * Same pattern with bit 0x10; the value feeds the styling group and is passed on to both
     * included bindings that take a session model.
     */
    @Override
    public void setSessionModel(@Nullable com.aldano.sf.model.MovieSessionInfo SessionModel) {
        this.mSessionModel = SessionModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Giving each included binding the same owner keeps them on the same lifecycle as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeaderSession.setLifecycleOwner(lifecycleOwner);
        includeSummarySeat.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId identifies which included binding reported the change: 0 is loading, 1 is the
     * header session, 2 is the summary seat. Returning true tells the base class that the change
     * was recorded.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
            case 1 :
                return onChangeIncludeHeaderSession((com.aldano.sf.databinding.HeaderSessionBinding) object, fieldId);
            case 2 :
                return onChangeIncludeSummarySeat((com.aldano.sf.databinding.SummarySeatBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets a bit; any other id returns false. The bits 0x1, 0x2 and 0x4 set by
     * these three handlers fall outside both masks tested in executeBindings, so on their own they
     * cause no view update in this binding.
     */
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeHeaderSession(com.aldano.sf.databinding.HeaderSessionBinding IncludeHeaderSession, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeSummarySeat(com.aldano.sf.databinding.SummarySeatBinding IncludeSummarySeat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags inside the lock, so a setter that runs during the pass sets
     * fresh bits and schedules another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works from one value even if
        // a setter runs meanwhile.
        java.lang.Boolean isNoSeatPlan = mIsNoSeatPlan;
        com.aldano.sf.model.MovieSessionInfo sessionModel = mSessionModel;
        StringLanguage sessionModelMovieNameValue = null;
        int isNoSeatPlanViewVISIBLEViewGONE = 0;
        int isNoSeatPlanViewGONEViewVISIBLE = 0;
        boolean sessionModelIsEmprive = false;
        Drawable toolBarBackground = null;
        int svSeatTypeBackgroundColor = 0;
        int sessionModelIsEmpriveBgHeaderSessionEmpriveBgHeaderSessionNormal = 0;
        int vToolBarMarginBackgroundColor = 0;
        int promotionsColor = 0;
        int bottomSheetBackgroundColor = 0;
        int sessionModelIsEmpriveColorTextToolbarEmpriveColorTextToolbarNormal = 0;

        // Mask 0x28 is bit 0x8 (setIsNoSeatPlan) or bit 0x20 (invalidateAll). safeUnbox turns null
        // into false, so with the flag null or false rvSeatList becomes GONE and vSeatsView
        // VISIBLE; with true the two swap.
        if ((dirtyFlags & 0x28L) != 0) {
            boolean isNoSeatPlanSafeUnbox = ViewDataBinding.safeUnbox(isNoSeatPlan);
            if((dirtyFlags & 0x28L) != 0) {
                if(isNoSeatPlanSafeUnbox) {
                        dirtyFlags |= 0xa000L;
                }
                else {
                        dirtyFlags |= 0x5000L;
                }
            }

            // read safeUnbox(isNoSeatPlan) ? View.VISIBLE : View.GONE
            isNoSeatPlanViewVISIBLEViewGONE = ((isNoSeatPlanSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read safeUnbox(isNoSeatPlan) ? View.GONE : View.VISIBLE
            isNoSeatPlanViewGONEViewVISIBLE = ((isNoSeatPlanSafeUnbox) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x30 is bit 0x10 (setSessionModel) or bit 0x20. Each colour chosen here is a
        // resource id, not a resolved colour; only the toolbar drawable is actually loaded. With
        // mode 1, for example, every value takes its normal branch, such as
        // header_session_bg_normal and rectangle_white.
        if ((dirtyFlags & 0x30L) != 0) {
                int sessionModelMode = 0;
                if (sessionModel != null) {
                    // read sessionModel.movieName
                    sessionModelMovieNameValue = sessionModel.getMovieName();
                    // read sessionModel.mode
                    sessionModelMode = sessionModel.getMode();
                }

                // mode 0 selects the emprive styling; a missing session model counts as mode 0
                sessionModelIsEmprive = sessionModelMode == 0;

                    if((dirtyFlags & 0x30L) != 0) {
                        if(sessionModelIsEmprive) {
                                dirtyFlags |= 0xaa0a80L;
                        }
                        else {
                                dirtyFlags |= 0x550540L;
                        }
                    }

                // read sessionModel.isEmprive ? R.color.header_session_bg_emprive : R.color.header_session_bg_normal
                sessionModelIsEmpriveBgHeaderSessionEmpriveBgHeaderSessionNormal = ((sessionModelIsEmprive) ? (R.color.header_session_bg_emprive) : (R.color.header_session_bg_normal));
                // read sessionModel.isEmprive ? R.color.header_session_bg_emprive : R.color.blue_common
                promotionsColor = ((sessionModelIsEmprive) ? (R.color.header_session_bg_emprive) : (R.color.blue_common));
                // read sessionModel.isEmprive ? R.color.bg_seat_type_emprive : R.color.bg_seat_type_normal
                svSeatTypeBackgroundColor = ((sessionModelIsEmprive) ? (R.color.bg_seat_type_emprive) : (R.color.bg_seat_type_normal));
                // read sessionModel.isEmprive ? R.color.margin_bottombar_emprive : R.color.margin_bottombar_normal
                bottomSheetBackgroundColor = ((sessionModelIsEmprive) ? (R.color.margin_bottombar_emprive) : (R.color.margin_bottombar_normal));
                // read sessionModel.isEmprive ? R.drawable.bg_toolbar_emprive : R.drawable.rectangle_white
                toolBarBackground = AppCompatResources.getDrawable(vToolBar.getContext(), ((sessionModelIsEmprive) ? (R.drawable.bg_toolbar_emprive) : (R.drawable.rectangle_white)));
                // read sessionModel.isEmprive ? R.color.margin_toolbar_emprive : R.color.margin_toolbar_normal
                vToolBarMarginBackgroundColor = ((sessionModelIsEmprive) ? (R.color.margin_toolbar_emprive) : (R.color.margin_toolbar_normal));
                // read sessionModel.isEmprive ? R.color.text_toolbar_emprive : R.color.text_toolbar_normal
                sessionModelIsEmpriveColorTextToolbarEmpriveColorTextToolbarNormal = ((sessionModelIsEmprive) ? (R.color.text_toolbar_emprive) : (R.color.text_toolbar_normal));
        }

        // Applies the styling group: the one header background id goes to clMain, rvSeatList and
        // vSeatsView, and promotionsColor serves as both the promotions icon tint and the header
        // text colour. The session model, even when null, is handed unchanged to both included
        // bindings, and its movie name to setTextByLanguage.
        if ((dirtyFlags & 0x30L) != 0) {
            ImageBindingUtils.setBackgroundColor(this.bottomSheet, bottomSheetBackgroundColor);
            ImageBindingUtils.setBackgroundColor(this.clMain, sessionModelIsEmpriveBgHeaderSessionEmpriveBgHeaderSessionNormal);
            this.includeHeaderSession.setSessionModel(sessionModel);
            this.includeSummarySeat.setSessionModel(sessionModel);
            ImageBindingUtils.setTintColor(this.ivPromotions, promotionsColor);
            ImageBindingUtils.setBackgroundColor(this.rvSeatList, sessionModelIsEmpriveBgHeaderSessionEmpriveBgHeaderSessionNormal);
            ImageBindingUtils.setBackgroundColor(this.svSeatType, svSeatTypeBackgroundColor);
            ImageBindingUtils.setTextColor(this.tvMovie, sessionModelIsEmpriveColorTextToolbarEmpriveColorTextToolbarNormal);
            LanguageUtil.setTextByLanguage(this.tvMovie, sessionModelMovieNameValue);
            ImageBindingUtils.setTextColor(this.tvPromotionsHeader, promotionsColor);
            ImageBindingUtils.setBackgroundColor(this.vSeatsView, sessionModelIsEmpriveBgHeaderSessionEmpriveBgHeaderSessionNormal);
            // Sets the drawable that was resolved against vToolBar's own context.
            ViewBindingAdapter.setBackground(this.vToolBar, toolBarBackground);
            ImageBindingUtils.setBackgroundColor(this.vToolBarMargin, vToolBarMarginBackgroundColor);
        }
        // After invalidateAll both this group and the styling group run in the same pass, since
        // 0x20 matches both masks.
        if ((dirtyFlags & 0x28L) != 0) {
            this.rvSeatList.setVisibility(isNoSeatPlanViewVISIBLEViewGONE);
            this.vSeatsView.setVisibility(isNoSeatPlanViewGONEViewVISIBLE);
        }
        // Flushes the included bindings now, so values just pushed into them, such as the session
        // model, reach their views in this same pass.
        executeBindingsOn(includeHeaderSession);
        executeBindingsOn(includeSummarySeat);
        executeBindingsOn(includeLoading);
    }
    /**
     * Starts with every bit set, so a pending-bindings check before the constructor's
     * invalidateAll reports work; invalidateAll then narrows the mask to 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
