/*
 * Binds the select-payment screen's views to two variables: a credit-card-selected flag and a
 * movie session model. It also drives seven included sub-layouts. Setters and change callbacks
 * from the includes OR bits into mDirtyFlags, following the flag mapping at the end of the class,
 * and then request a rebind. executeBindings later takes a snapshot of those bits and clears them.
 * It then updates only the view groups whose mask matches, and finally runs each include's own
 * pending bindings. The session mode chooses between two sets of drawables and colors, and mode 0
 * selects the emprive set.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

/**
 * Concrete binding for the payment layout. The superclass holds the typed view fields and the two
 * variable fields that this class fills and updates.
 */
public class ActivitySelectPaymentBindingImpl extends ActivitySelectPaymentBinding  {

    /**
     * Describes which layouts are included under which parent view, and the binding slot that each
     * include fills. mapBindings reads it during construction.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to the binding slot they get, so those views
     * still get typed fields.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 58 binding slots, 0 to 57, that the constructors also use.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(58);
        // Includes placed under the view in slot 0, the root layout: header, seat summary and
        // loading go into slots 35, 36 and 41.
        sIncludes.setIncludes(0, 
            new String[] {"header_session", "summary_seat", "loading"},
            new int[] {35, 36, 41},
            new int[] {R.layout.header_session,
                R.layout.summary_seat,
                R.layout.loading});
        // Includes placed under the view in slot 5: the four concession and countdown layouts go
        // into slots 37 to 40.
        sIncludes.setIncludes(5, 
            new String[] {"add_concession", "summary_concession", "concession_detail", "countdown"},
            new int[] {37, 38, 39, 40},
            new int[] {R.layout.add_concession,
                R.layout.summary_concession,
                R.layout.concession_detail,
                R.layout.countdown});
        // Slots 42 to 57 follow the include slots, so the id-only views never collide with tagged
        // views (0 to 34) or includes (35 to 41).
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry below gives one id-only view its fixed slot. If the constructor casts a slot
        // to a different type than this view, construction fails with ClassCastException.
        sViewsWithIds.put(R.id.vShadowToolBar, 42);
        sViewsWithIds.put(R.id.vLineUnderHeaderSession, 43);
        sViewsWithIds.put(R.id.vShadowBottomBar, 44);
        sViewsWithIds.put(R.id.svPayment, 45);
        sViewsWithIds.put(R.id.llServiceDetailGroup, 46);
        sViewsWithIds.put(R.id.vShadowConcession, 47);
        sViewsWithIds.put(R.id.ivClearEmail, 48);
        sViewsWithIds.put(R.id.ivClearMobile, 49);
        sViewsWithIds.put(R.id.clPaymentMethod, 50);
        sViewsWithIds.put(R.id.bPaymentMethod, 51);
        sViewsWithIds.put(R.id.clEWalletOptions, 52);
        sViewsWithIds.put(R.id.rbAcuPay, 53);
        sViewsWithIds.put(R.id.flCreditCard, 54);
        sViewsWithIds.put(R.id.tvOr, 55);
        sViewsWithIds.put(R.id.tvReserveReason, 56);
        sViewsWithIds.put(R.id.vLineUnderSeatSummary, 57);
    }

    /**
     * Walks the inflated root once with mapBindings, collecting every tagged view, include and
     * id-only view into a 58-entry array. It then hands that array to the private constructor.
     */
    public ActivitySelectPaymentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count here must match the IncludedLayouts size and the highest index used by
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot of the mapped array into the superclass's typed fields, in the exact
     * parameter order the superclass declares. The wiring of views, includes, tags and the first
     * full bind all happens here.
     */
    private ActivitySelectPaymentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of local observable fields. It matches the seven include cases (0 to
        // 6) in onFieldChange.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Barrier) bindings[51]
            , (android.widget.Button) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.FrameLayout) bindings[54]
            , (com.aldano.sf.databinding.AddConcessionBinding) bindings[37]
            , (com.aldano.sf.databinding.ConcessionDetailBinding) bindings[39]
            , (com.aldano.sf.databinding.CountdownBinding) bindings[40]
            , (com.aldano.sf.databinding.HeaderSessionBinding) bindings[35]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[41]
            , (com.aldano.sf.databinding.SummaryConcessionBinding) bindings[38]
            , (com.aldano.sf.databinding.SummarySeatBinding) bindings[36]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.RadioButton) bindings[53]
            , (android.widget.ScrollView) bindings[45]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[47]
            , (android.view.View) bindings[42]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Clears the tag that mapBindings used to find each bound view, leaving the view's tag
        // free for other uses. Id-only views and includes were found by id, so they are not
        // cleared here.
        this.btnConfirm.setTag(null);
        this.clMain.setTag(null);
        this.clPayment.setTag(null);
        this.etEmail.setTag(null);
        this.etMobile.setTag(null);
        // Registers each included binding as a child of this one, so that rebind requests raised
        // by an include go through this binding.
        setContainedBinding(this.includeAddConcession);
        setContainedBinding(this.includeConcessionDetail);
        setContainedBinding(this.includeCountDown);
        setContainedBinding(this.includeHeaderSession);
        setContainedBinding(this.includeLoading);
        setContainedBinding(this.includeSummaryConcession);
        setContainedBinding(this.includeSummarySeat);
        this.ivAirPay.setTag(null);
        this.ivClubCard.setTag(null);
        this.ivCreditCard.setTag(null);
        this.ivEWallet.setTag(null);
        this.ivJfin.setTag(null);
        this.ivKMobile.setTag(null);
        this.ivReserve.setTag(null);
        this.tvAirPay.setTag(null);
        this.tvClubCard.setTag(null);
        this.tvCreditCard.setTag(null);
        this.tvEWallet.setTag(null);
        this.tvEnterInfo.setTag(null);
        this.tvJfin.setTag(null);
        this.tvKMobile.setTag(null);
        this.tvMovie.setTag(null);
        this.tvReserve.setTag(null);
        this.tvSelectPaymentMethod.setTag(null);
        this.tvTotal.setTag(null);
        this.vAirPay.setTag(null);
        this.vClubCard.setTag(null);
        this.vCreditCard.setTag(null);
        this.vEWallet.setTag(null);
        this.vJfin.setTag(null);
        this.vKMobile.setTag(null);
        this.vLeftLine.setTag(null);
        this.vReserve.setTag(null);
        this.vRightLine.setTag(null);
        this.vSeatSummary.setTag(null);
        this.vToolBar.setTag(null);
        this.vToolBarMargin.setTag(null);
        // Attaches this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks everything dirty before the first frame, so the first executeBindings pass sets
        // every bound attribute.
        invalidateAll();
    }

    /**
     * Forces a full rebind of this layout and of all seven includes.
     */
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Any pending bits are replaced by flag 9 alone. That flag is
        // contained in every mask tested in executeBindings (0x380, 0x200, 0x300), so every block
        // still runs.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Includes keep their own dirty state, so each must be invalidated separately. Otherwise a
        // full rebind here would leave their views stale.
        includeHeaderSession.invalidateAll();
        includeSummarySeat.invalidateAll();
        includeAddConcession.invalidateAll();
        includeSummaryConcession.invalidateAll();
        includeConcessionDetail.invalidateAll();
        includeCountDown.invalidateAll();
        includeLoading.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame lead to one pass.
        requestRebind();
    }

    /**
     * Reports true as soon as this layout or any include has unapplied changes. The check stops at
     * the first dirty one found.
     */
    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters use. This keeps a concurrent setter's
        // bit from being missed.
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
        if (includeAddConcession.hasPendingBindings()) {
            return true;
        }
        if (includeSummaryConcession.hasPendingBindings()) {
            return true;
        }
        if (includeConcessionDetail.hasPendingBindings()) {
            return true;
        }
        if (includeCountDown.hasPendingBindings()) {
            return true;
        }
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry point used when variables are set by id. The two ids are the same ones the
     * setters pass to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the credit-card flag. The cast throws ClassCastException if a non-Boolean is
        // passed. Null is accepted and stored.
        if (18 == variableId) {
            setIsCreditCardMethodSelected((java.lang.Boolean) variable);
        }
        else if (45 == variableId) {
            // Id 45 is the session model. A null model is stored, and binding then falls back to
            // mode 0 and a null movie name.
            setSessionModel((com.aldano.sf.model.MovieSessionInfo) variable);
        }
        else {
            // Unknown ids leave the binding unchanged. Returning false tells the caller that this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the flag and marks flag 7 (0x80). With only that bit set, executeBindings runs just
     * the three credit-card calls.
     */
    @Override
    public void setIsCreditCardMethodSelected(@Nullable java.lang.Boolean IsCreditCardMethodSelected) {
        this.mIsCreditCardMethodSelected = IsCreditCardMethodSelected;
        synchronized(this) {
            // Set under the lock so the bit cannot be lost between executeBindings reading and
            // clearing mDirtyFlags.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        // The field is written before the dirty bit and the rebind request, so the scheduled pass
        // reads the new value.
        super.requestRebind();
    }
    /**
     * Stores the model and marks flag 8 (0x100). This triggers the mode-dependent styling, the
     * movie name and the credit-card calls.
     */
    @Override
    public void setSessionModel(@Nullable com.aldano.sf.model.MovieSessionInfo SessionModel) {
        this.mSessionModel = SessionModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    /**
     * Passes the same owner to every include, so any lifecycle-aware data they bind follows the
     * screen's lifecycle rather than none.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeHeaderSession.setLifecycleOwner(lifecycleOwner);
        includeSummarySeat.setLifecycleOwner(lifecycleOwner);
        includeAddConcession.setLifecycleOwner(lifecycleOwner);
        includeSummaryConcession.setLifecycleOwner(lifecycleOwner);
        includeConcessionDetail.setLifecycleOwner(lifecycleOwner);
        includeCountDown.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observed include reports a change. localFieldId 0 to 6 selects the include,
     * and each one sets the dirty bit of the same number.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeCountDown((com.aldano.sf.databinding.CountdownBinding) object, fieldId);
            case 1 :
                return onChangeIncludeSummarySeat((com.aldano.sf.databinding.SummarySeatBinding) object, fieldId);
            case 2 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
            case 3 :
                return onChangeIncludeHeaderSession((com.aldano.sf.databinding.HeaderSessionBinding) object, fieldId);
            case 4 :
                return onChangeIncludeSummaryConcession((com.aldano.sf.databinding.SummaryConcessionBinding) object, fieldId);
            case 5 :
                return onChangeIncludeConcessionDetail((com.aldano.sf.databinding.ConcessionDetailBinding) object, fieldId);
            case 6 :
                return onChangeIncludeAddConcession((com.aldano.sf.databinding.AddConcessionBinding) object, fieldId);
        }
        // Any other local field id is not observed here, so no rebind is requested.
        return false;
    }
    /**
     * fieldId 0 means the whole included binding changed. Only that case marks flag 0. Returning
     * true asks the framework to rebind. Other field ids are ignored and return false.
     */
    private boolean onChangeIncludeCountDown(com.aldano.sf.databinding.CountdownBinding IncludeCountDown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // None of the masks tested in executeBindings contains bits 0x1 to 0x40. Such
                    // a change therefore updates no view of this layout directly, and the rebind
                    // only reaches the includes through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the seat summary include: a whole-object change (fieldId 0) sets flag 1
     * (0x2).
     */
    private boolean onChangeIncludeSummarySeat(com.aldano.sf.databinding.SummarySeatBinding IncludeSummarySeat, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the loading include: a whole-object change sets flag 2 (0x4).
     */
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the header include: a whole-object change sets flag 3 (0x8).
     */
    private boolean onChangeIncludeHeaderSession(com.aldano.sf.databinding.HeaderSessionBinding IncludeHeaderSession, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the concession summary include: a whole-object change sets flag 4 (0x10).
     */
    private boolean onChangeIncludeSummaryConcession(com.aldano.sf.databinding.SummaryConcessionBinding IncludeSummaryConcession, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the concession detail include: a whole-object change sets flag 5 (0x20).
     */
    private boolean onChangeIncludeConcessionDetail(com.aldano.sf.databinding.ConcessionDetailBinding IncludeConcessionDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for the add-concession include: a whole-object change sets flag 6 (0x40).
     */
    private boolean onChangeIncludeAddConcession(com.aldano.sf.databinding.AddConcessionBinding IncludeAddConcession, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. It takes the dirty bits, computes mode-dependent
     * resources once, sets the view groups whose masks match, and then flushes the includes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset are done together under the lock. A setter that runs during this pass
        // sets a fresh bit and triggers the next pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied into locals once, so every call below in this pass sees the
        // same values even if a setter runs on another thread.
        java.lang.Boolean isCreditCardMethodSelected = mIsCreditCardMethodSelected;
        com.aldano.sf.model.StringLanguage sessionModelGetMovieName = null;
        // The color locals hold color resource ids, not resolved colors. They stay 0 unless the
        // 0x300 branch runs, and that branch is the only case in which they are used.
        int colorInt = 0;
        int colorLine = 0;
        int colorText = 0;
        int sessionModelMode = 0;
        int colorMarginToolBar = 0;
        com.aldano.sf.model.MovieSessionInfo sessionModel = mSessionModel;
        int colorMargin = 0;
        android.graphics.drawable.Drawable imageViewAndroidDrawableVClubCardAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = null;
        android.graphics.drawable.Drawable imageViewAndroidDrawableVKMobileAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = null;
        android.graphics.drawable.Drawable editTextAndroidDrawableEtEmailAndroidDrawableBgEditTextReserveEmpriveEditTextAndroidDrawableEtEmailAndroidDrawableBgEditTextReserveNormal = null;
        android.graphics.drawable.Drawable editTextAndroidDrawableEtMobileAndroidDrawableBgEditTextReserveEmpriveEditTextAndroidDrawableEtMobileAndroidDrawableBgEditTextReserveNormal = null;
        android.graphics.drawable.Drawable imageViewAndroidDrawableVJfinAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = null;
        android.graphics.drawable.Drawable imageViewAndroidDrawableVEWalletAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = null;
        android.graphics.drawable.Drawable imageViewAndroidDrawableVAirPayAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = null;
        android.graphics.drawable.Drawable imageViewAndroidDrawableVReserveAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = null;
        android.graphics.drawable.Drawable imageViewAndroidDrawableVToolBarAndroidDrawableBgToolbarEmpriveAndroidDrawableRectangleWhite = null;

        // 0x380 covers flags 7, 8 and 9: the credit-card flag, the session model or a full
        // invalidate. Each of these needs the mode.
        if ((dirtyFlags & 0x380L) != 0) {

                // The movie name is only used in the 0x300 block, so it is read only when the
                // model changed or everything is invalidated.
                if (((dirtyFlags & 0x300L) != 0) && (sessionModel != null)) {
                    // read sessionModel.movieName
                    sessionModelGetMovieName = sessionModel.getMovieName();
                }

                // Mode is read even when only the credit-card flag changed, because the calls at
                // the credit-card block need it. A null model leaves mode at 0.
                if (sessionModel != null) {
                    // read sessionModel.mode
                    sessionModelMode = sessionModel.getMode();
                }
            // Resolves every mode-dependent drawable and color id in one place, so the apply block
            // below only assigns them. Example: with a null model, mode is 0, sessionModelModeInt0
            // is true, and every view gets the emprive resources.
            if ((dirtyFlags & 0x300L) != 0) {
                // mode 0 selects the emprive resources
                boolean sessionModelModeInt0 = sessionModelMode == 0;
                dirtyFlags |= sessionModelModeInt0 ? 0x2aaaaaa800L : 0x1555555400L;

                // Each drawable is loaded with the context of the view it will be set on, through
                // AppCompatResources, so vector and themed drawables resolve against that view.
                imageViewAndroidDrawableVKMobileAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = sessionModelModeInt0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vKMobile.getContext(), com.aldano.sf.R.drawable.bg_button_payment_emprive) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vKMobile.getContext(), com.aldano.sf.R.drawable.bg_button_payment_normal);
                imageViewAndroidDrawableVClubCardAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = sessionModelModeInt0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vClubCard.getContext(), com.aldano.sf.R.drawable.bg_button_payment_emprive) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vClubCard.getContext(), com.aldano.sf.R.drawable.bg_button_payment_normal);
                imageViewAndroidDrawableVJfinAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = sessionModelModeInt0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vJfin.getContext(), com.aldano.sf.R.drawable.bg_button_payment_emprive) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vJfin.getContext(), com.aldano.sf.R.drawable.bg_button_payment_normal);
                imageViewAndroidDrawableVReserveAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = sessionModelModeInt0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vReserve.getContext(), com.aldano.sf.R.drawable.bg_button_payment_emprive) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vReserve.getContext(), com.aldano.sf.R.drawable.bg_button_payment_normal);
                imageViewAndroidDrawableVEWalletAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = sessionModelModeInt0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vEWallet.getContext(), com.aldano.sf.R.drawable.bg_button_payment_emprive) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vEWallet.getContext(), com.aldano.sf.R.drawable.bg_button_payment_normal);
                // Here only the resource id is chosen by mode, and one lookup is made. The result
                // is the same kind of choice as the lines above.
                imageViewAndroidDrawableVToolBarAndroidDrawableBgToolbarEmpriveAndroidDrawableRectangleWhite = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vToolBar.getContext(), sessionModelModeInt0 ? com.aldano.sf.R.drawable.bg_toolbar_emprive : com.aldano.sf.R.drawable.rectangle_white);
                // A color resource id for the toolbar margin view. It is passed unresolved to
                // ImageBindingUtils.setBackgroundColor.
                colorMarginToolBar = sessionModelModeInt0 ? com.aldano.sf.R.color.margin_toolbar_emprive : com.aldano.sf.R.color.margin_toolbar_normal;
                imageViewAndroidDrawableVAirPayAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal = sessionModelModeInt0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vAirPay.getContext(), com.aldano.sf.R.drawable.bg_button_payment_emprive) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.vAirPay.getContext(), com.aldano.sf.R.drawable.bg_button_payment_normal);
                // The same text color id is shared by the enter-info and select-payment-method
                // labels.
                colorText = sessionModelModeInt0 ? com.aldano.sf.R.color.text_select_payment_method_emprive : com.aldano.sf.R.color.blue_common;
                // One line color id is shared by the left and right divider views.
                colorLine = sessionModelModeInt0 ? com.aldano.sf.R.color.line_emprive : com.aldano.sf.R.color.line_normal;
                editTextAndroidDrawableEtEmailAndroidDrawableBgEditTextReserveEmpriveEditTextAndroidDrawableEtEmailAndroidDrawableBgEditTextReserveNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.etEmail.getContext(), sessionModelModeInt0 ? com.aldano.sf.R.drawable.bg_edit_text_reserve_emprive : com.aldano.sf.R.drawable.bg_edit_text_reserve_normal);
                colorMargin = sessionModelModeInt0 ? com.aldano.sf.R.color.margin_bottombar_emprive : com.aldano.sf.R.color.margin_bottombar_normal;
                // Used as the movie title's text color.
                colorInt = sessionModelModeInt0 ? com.aldano.sf.R.color.text_toolbar_emprive : com.aldano.sf.R.color.text_toolbar_normal;
                editTextAndroidDrawableEtMobileAndroidDrawableBgEditTextReserveEmpriveEditTextAndroidDrawableEtMobileAndroidDrawableBgEditTextReserveNormal = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.etMobile.getContext(), sessionModelModeInt0 ? com.aldano.sf.R.drawable.bg_edit_text_reserve_emprive : com.aldano.sf.R.drawable.bg_edit_text_reserve_normal);
            }
        }

        // The credit-card icon, label and background depend on both the mode and the selected
        // flag. Example: calling only setIsCreditCardMethodSelected gives dirty 0x80. That passes
        // this check but fails 0x300, so only these three calls run, using the mode read from the
        // current model.
        if ((dirtyFlags & 0x380L) != 0) {

            com.aldano.sf.util.ColorBindingUtil.setPaymentTintSelectedSelector(this.ivCreditCard, sessionModelMode, isCreditCardMethodSelected);
            com.aldano.sf.util.TextBindingUtil.setPaymentTextColorSelector(this.tvCreditCard, sessionModelMode, isCreditCardMethodSelected);
            com.aldano.sf.util.ColorBindingUtil.setCreditCardBackground(this.vCreditCard, sessionModelMode, isCreditCardMethodSelected);
        }
        // The confirm button label depends on no variable, so it is set only on a full invalidate
        // (0x200), such as the first pass.
        if ((dirtyFlags & 0x200L) != 0) {

                // The text comes from the confirm string array through
                // TextBindingUtil.setTextLang.
                com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnConfirm, com.aldano.sf.R.array.confirm);
        }
        // Runs when the model changed or on a full invalidate. It applies the mode-dependent
        // styling computed above and pushes the mode or model into the includes.
        if ((dirtyFlags & 0x300L) != 0) {

                com.aldano.sf.util.ColorBindingUtil.setButtonGradientColor(this.btnConfirm, sessionModelMode);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etEmail, editTextAndroidDrawableEtEmailAndroidDrawableBgEditTextReserveEmpriveEditTextAndroidDrawableEtEmailAndroidDrawableBgEditTextReserveNormal);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.etMobile, editTextAndroidDrawableEtMobileAndroidDrawableBgEditTextReserveEmpriveEditTextAndroidDrawableEtMobileAndroidDrawableBgEditTextReserveNormal);
                // Sets the include's variable before it is flushed at the end of this method, so
                // the include is styled for the new mode in the same pass.
                this.includeAddConcession.setSessionMode(sessionModelMode);
                this.includeConcessionDetail.setSessionMode(sessionModelMode);
                this.includeCountDown.setSessionMode(sessionModelMode);
                // The header and seat-summary includes take the whole model rather than just its
                // mode, and may receive null.
                this.includeHeaderSession.setSessionModel(sessionModel);
                this.includeSummaryConcession.setSessionMode(sessionModelMode);
                this.includeSummarySeat.setSessionModel(sessionModel);
                com.aldano.sf.util.ColorBindingUtil.setPaymentAirPayTintSelector(this.ivAirPay, sessionModelMode);
                com.aldano.sf.util.ColorBindingUtil.setPaymentTintSelector(this.ivClubCard, sessionModelMode);
                com.aldano.sf.util.ColorBindingUtil.setConcessionTintSelector(this.ivEWallet, sessionModelMode);
                com.aldano.sf.util.ColorBindingUtil.setPaymentAirPayTintSelector(this.ivJfin, sessionModelMode);
                com.aldano.sf.util.ColorBindingUtil.setPaymentKbankTintSelector(this.ivKMobile, sessionModelMode);
                com.aldano.sf.util.ColorBindingUtil.setPaymentTintSelector(this.ivReserve, sessionModelMode);
                com.aldano.sf.util.TextBindingUtil.setPaymentTextSelectedColorSelector(this.tvAirPay, sessionModelMode);
                com.aldano.sf.util.TextBindingUtil.setPaymentTextSelectedColorSelector(this.tvClubCard, sessionModelMode);
                com.aldano.sf.util.TextBindingUtil.setPaymentTextSelectedColorSelector(this.tvEWallet, sessionModelMode);
                com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvEnterInfo, colorText);
                com.aldano.sf.util.TextBindingUtil.setPaymentTextSelectedColorSelector(this.tvJfin, sessionModelMode);
                com.aldano.sf.util.TextBindingUtil.setPaymentTextSelectedColorSelector(this.tvKMobile, sessionModelMode);
                com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvMovie, colorInt);
                // The title text comes from the model's movie name. With a null model, null is
                // passed and the outcome depends on LanguageUtil.
                com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvMovie, sessionModelGetMovieName);
                com.aldano.sf.util.TextBindingUtil.setPaymentTextSelectedColorSelector(this.tvReserve, sessionModelMode);
                com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvSelectPaymentMethod, colorText);
                com.aldano.sf.util.ColorBindingUtil.setTotalBackgroundColor(this.tvTotal, sessionModelMode);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vAirPay, imageViewAndroidDrawableVAirPayAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vClubCard, imageViewAndroidDrawableVClubCardAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vEWallet, imageViewAndroidDrawableVEWalletAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vJfin, imageViewAndroidDrawableVJfinAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vKMobile, imageViewAndroidDrawableVKMobileAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal);
                com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vLeftLine, colorLine);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vReserve, imageViewAndroidDrawableVReserveAndroidDrawableBgButtonPaymentEmpriveImageViewAndroidDrawableBgButtonPaymentNormal);
                com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vRightLine, colorLine);
                com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vSeatSummary, colorMargin);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.vToolBar, imageViewAndroidDrawableVToolBarAndroidDrawableBgToolbarEmpriveAndroidDrawableRectangleWhite);
                com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vToolBarMargin, colorMarginToolBar);
        }
        // Runs each include's pending bindings after the variables set above. The includes
        // therefore reflect this pass, including changes reported through onFieldChange.
        executeBindingsOn(includeHeaderSession);
        executeBindingsOn(includeSummarySeat);
        executeBindingsOn(includeAddConcession);
        executeBindingsOn(includeSummaryConcession);
        executeBindingsOn(includeConcessionDetail);
        executeBindingsOn(includeCountDown);
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeCountDown
        flag 1 (0x2L): includeSummarySeat
        flag 2 (0x4L): includeLoading
        flag 3 (0x8L): includeHeaderSession
        flag 4 (0x10L): includeSummaryConcession
        flag 5 (0x20L): includeConcessionDetail
        flag 6 (0x40L): includeAddConcession
        flag 7 (0x80L): isCreditCardMethodSelected
        flag 8 (0x100L): sessionModel
        flag 9 (0x200L): invalidate all
    flag mapping end*/
}
