/*
 * Fills the header_session views from one MovieSessionInfo: the poster, cinema name, date and time
 * text, plus colors chosen by the session's mode. setSessionModel and setVariable raise bit 0x1,
 * and invalidateAll sets bit 0x2. executeBindings takes and clears those bits under the lock and,
 * if either is set, rewrites every bound view at once. Mode 0 selects the emprive color pair and
 * any other mode selects the normal background with blue_common; a null model leaves mode at 0 and
 * so also gets the emprive colors.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class HeaderSessionBindingImpl extends HeaderSessionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ivPosterShadow, ivPin, svCinema, svTags and llTags take slots 6 to 10 and get no bound
        // values; slots 0 to 5 hold the root and the five bound views.
        sViewsWithIds.put(R.id.ivPosterShadow, 6);
        sViewsWithIds.put(R.id.ivPin, 7);
        sViewsWithIds.put(R.id.svCinema, 8);
        sViewsWithIds.put(R.id.svTags, 9);
        sViewsWithIds.put(R.id.llTags, 10);
    }

    public HeaderSessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 11 slots, one for each view the constructor hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private HeaderSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        // Tags are cleared only on the six views that bindings update.
        this.clHeaderSessionRoot.setTag(null);
        this.ivPoster.setTag(null);
        this.tvCinema.setTag(null);
        this.tvDate.setTag(null);
        this.tvTime.setTag(null);
        this.vPipeDate.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2 so the first pass writes every view even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value; a pending 0x1 bit is dropped, which
                // changes nothing because 0x2 also meets mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never schedule a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the session model id is accepted; other ids return false with no change, and a
        // value that is not a MovieSessionInfo throws ClassCastException.
        boolean variableSet = true;
        if (45 == variableId) {
            setSessionModel((com.aldano.sf.model.MovieSessionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSessionModel(@Nullable com.aldano.sf.model.MovieSessionInfo SessionModel) {
        // The model is stored before its bit is raised, so a pass started by this call reads the
        // new value.
        this.mSessionModel = SessionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a concurrent setSessionModel from being
            // lost: its bit lands in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.MovieSessionInfo sessionModel = mSessionModel;
        com.aldano.sf.model.StringLanguage sessionModelCinemaName = null;
        java.lang.String sessionModelDate = null;
        java.lang.String sessionModelPosterUrl = null;
        int AndroidColorHeaderSessionEmpriveDateTimeAndroidColorHeaderSessionBgEmpriveAndroidColorBlueCommonAndroidColorHeaderSessionBgNormal = 0;
        int androidColorHeaderSessionEmpriveDateTimeAndroidColorBlueCommon = 0;
        boolean sessionModelModeJavaLangObjectInt123Int0 = false;
        int sessionModelMode = 0;
        java.lang.String sessionModelTime = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, every text and the poster URL stay null and mode stays 0.
                if (sessionModel != null) {
                    // read sessionModel.posterUrl
                    sessionModelPosterUrl = sessionModel.getPosterUrl();
                    // read sessionModel.cinemaName
                    sessionModelCinemaName = sessionModel.getCinemaName();
                    // read sessionModel.mode
                    sessionModelMode = sessionModel.getMode();
                    // read sessionModel.time
                    sessionModelTime = sessionModel.getTime();
                    // read sessionModel.date
                    sessionModelDate = sessionModel.getDate();
                }


                // read sessionModel.mode == 0
                sessionModelModeJavaLangObjectInt123Int0 = (sessionModelMode) == (0);
        }
        // Example: mode 2 picks R.color.blue_common for the date and time text and the pipe, and
        // header_session_bg_normal for the root; mode 0 picks header_session_emprive_date_time and
        // header_session_bg_emprive.
        if ((dirtyFlags & 0x3L) != 0) {
            if(sessionModelModeJavaLangObjectInt123Int0) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }

                // read sessionModel.mode == 0 ? @android:color/header_session_emprive_date_time : @android:color/blue_common
                androidColorHeaderSessionEmpriveDateTimeAndroidColorBlueCommon = ((sessionModelModeJavaLangObjectInt123Int0)) ? (R.color.header_session_emprive_date_time) : (R.color.blue_common);
                // read sessionModel.mode == 0 ? @android:color/header_session_bg_emprive : @android:color/header_session_bg_normal
                AndroidColorHeaderSessionEmpriveDateTimeAndroidColorHeaderSessionBgEmpriveAndroidColorBlueCommonAndroidColorHeaderSessionBgNormal = ((sessionModelModeJavaLangObjectInt123Int0)) ? (R.color.header_session_bg_emprive) : (R.color.header_session_bg_normal);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All bound views are rewritten together; the date text, the time text and the
            // vPipeDate background share one color resource id.
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.clHeaderSessionRoot, AndroidColorHeaderSessionEmpriveDateTimeAndroidColorHeaderSessionBgEmpriveAndroidColorBlueCommonAndroidColorHeaderSessionBgNormal);
            com.aldano.sf.util.ImageBindingUtils.setPosterUrl(this.ivPoster, sessionModelPosterUrl);
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvCinema, sessionModelCinemaName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, sessionModelDate);
            com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvDate, androidColorHeaderSessionEmpriveDateTimeAndroidColorBlueCommon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, sessionModelTime);
            com.aldano.sf.util.ImageBindingUtils.setTextColor(this.tvTime, androidColorHeaderSessionEmpriveDateTimeAndroidColorBlueCommon);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundColor(this.vPipeDate, androidColorHeaderSessionEmpriveDateTimeAndroidColorBlueCommon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sessionModel
        flag 1 (0x2L): null
    flag mapping end*/
}
