/*
 * Binds the movie detail screen: nine setters store the movie key, name, image URL, trailer flag
 * and ribbon settings, each marks its own dirty bit and requests a rebind, and executeBindings
 * then writes only the changed values into the views. Dirty bits are read and cleared under the
 * object lock. Bit 0x400 means a full refresh, because every branch mask in executeBindings
 * contains it. One pass also derives transition names from the movie key, the ribbon text and
 * visibility from the advance-ticket flag, and the square image URL. The included loading layout
 * is a child binding and follows this binding's invalidation, pending state, lifecycle owner and
 * execution.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.LanguageUtil;

public class ActivityMovieDetailBindingImpl extends ActivityMovieDetailBinding {

    /**
     * Layout of the slots for mapBindings: the root at slot 0 holds one include, the "loading"
     * layout, which goes into slot 10 of a 39-entry array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id fill slots 11 to 38. Slots 0 to 9 are the root and the bound views found
     * through their binding tags, which the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(39);
        sIncludes.setIncludes(0, 
            new String[] {"loading"},
            new int[] {10},
            new int[] {com.aldano.sf.R.layout.loading});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.aldano.sf.R.id.vToolBarMargin, 11);
        sViewsWithIds.put(com.aldano.sf.R.id.vToolBar, 12);
        sViewsWithIds.put(com.aldano.sf.R.id.tvTitle, 13);
        sViewsWithIds.put(com.aldano.sf.R.id.svContent, 14);
        sViewsWithIds.put(com.aldano.sf.R.id.clRootScroll, 15);
        sViewsWithIds.put(com.aldano.sf.R.id.flHeader, 16);
        sViewsWithIds.put(com.aldano.sf.R.id.vPaddingHeader, 17);
        sViewsWithIds.put(com.aldano.sf.R.id.tvGenreLabel, 18);
        sViewsWithIds.put(com.aldano.sf.R.id.tvGenre, 19);
        sViewsWithIds.put(com.aldano.sf.R.id.tvReleaseLabel, 20);
        sViewsWithIds.put(com.aldano.sf.R.id.tvRelease, 21);
        sViewsWithIds.put(com.aldano.sf.R.id.tvRateLabel, 22);
        sViewsWithIds.put(com.aldano.sf.R.id.tvRate, 23);
        sViewsWithIds.put(com.aldano.sf.R.id.vPipe, 24);
        sViewsWithIds.put(com.aldano.sf.R.id.tvRunTime, 25);
        sViewsWithIds.put(com.aldano.sf.R.id.tvMins, 26);
        sViewsWithIds.put(com.aldano.sf.R.id.tvDirectorLabel, 27);
        sViewsWithIds.put(com.aldano.sf.R.id.tvDirector, 28);
        sViewsWithIds.put(com.aldano.sf.R.id.tvActorsLabel, 29);
        sViewsWithIds.put(com.aldano.sf.R.id.tvActors, 30);
        sViewsWithIds.put(com.aldano.sf.R.id.tvSynopsisLabel, 31);
        sViewsWithIds.put(com.aldano.sf.R.id.tvSynopsis, 32);
        sViewsWithIds.put(com.aldano.sf.R.id.fabShare, 33);
        sViewsWithIds.put(com.aldano.sf.R.id.vBottomBarMargin, 34);
        sViewsWithIds.put(com.aldano.sf.R.id.vBottomBar, 35);
        sViewsWithIds.put(com.aldano.sf.R.id.btnShowtime, 36);
        sViewsWithIds.put(com.aldano.sf.R.id.vShadowBottomBar, 37);
        sViewsWithIds.put(com.aldano.sf.R.id.vShadowToolBar, 38);
    }

    /**
     * Walks the inflated tree once into a 39-element array and passes it to the private
     * constructor, which casts each slot to the field it fills.
     */
    public ActivityMovieDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private ActivityMovieDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: the included loading binding, which
        // onFieldChange handles as local field 0. The order of the arguments must match the
        // superclass constructor, so a slot changed in the maps above must be changed here too.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[33]
            , (android.widget.FrameLayout) bindings[16]
            , (com.aldano.sf.databinding.LoadingBinding) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (com.aldano.sf.view.ObservableScrollView) bindings[14]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[34]
            , (com.aldano.sf.ui.moviedetail.MovieDetailHeaderView) bindings[17]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[11]
            );
        this.clRoot.setTag(null);
        // Registers the include as a child binding so that its state follows this one.
        setContainedBinding(this.includeLoading);
        this.ivHeader.setTag(null);
        this.ivPlay.setTag(null);
        this.ivPoster.setTag(null);
        this.ivPosterShadow.setTag(null);
        this.tvMovieName.setTag(null);
        this.tvRibbon.setTag(null);
        this.vBackgroundHeader.setTag(null);
        this.vPlay.setTag(null);
        this.vRibbon.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, so the first rebind can reach every view and
        // binds everything once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced. Because 0x400 is in
                // every mask below, the next pass rewrites every bound view. The include is
                // invalidated as well before the rebind is requested.
                mDirtyFlags = 0x400L;
        }
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the included loading layout still has work.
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
        // Sends a variable id to its setter, which passes the same id to notifyPropertyChanged. An
        // unknown id returns false and changes nothing. The casts are unchecked, so a value of the
        // wrong type throws ClassCastException, and a null Boolean given to one of the three
        // boolean setters throws NullPointerException when it is unboxed.
        boolean variableSet = true;
        if (29 == variableId) {
            setMovieKey((java.lang.String) variable);
        }
        else if (17 == variableId) {
            setIsAdvanceTicket((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setIsTrailer((java.lang.Boolean) variable);
        }
        else if (41 == variableId) {
            setRibbonText((java.lang.String) variable);
        }
        else if (31 == variableId) {
            setName((com.aldano.sf.model.StringLanguage) variable);
        }
        else if (16 == variableId) {
            setImageUrl((com.aldano.sf.model.ImageUrl) variable);
        }
        else if (39 == variableId) {
            setRibbonColor2((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setIsRibbon((java.lang.Boolean) variable);
        }
        else if (38 == variableId) {
            setRibbonColor((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMovieKey(@Nullable java.lang.String MovieKey) {
        this.mMovieKey = MovieKey;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setIsAdvanceTicket(boolean IsAdvanceTicket) {
        // Bit 0x4 is in masks 0x514, 0x504 and 0x414, so changing this flag recomputes both the
        // ribbon text and the ribbon visibility.
        this.mIsAdvanceTicket = IsAdvanceTicket;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIsTrailer(boolean IsTrailer) {
        this.mIsTrailer = IsTrailer;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Override
    public void setRibbonText(@Nullable java.lang.String RibbonText) {
        this.mRibbonText = RibbonText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable com.aldano.sf.model.StringLanguage Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(@Nullable com.aldano.sf.model.ImageUrl ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setRibbonColor2(@Nullable java.lang.String RibbonColor2) {
        this.mRibbonColor2 = RibbonColor2;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsRibbon(boolean IsRibbon) {
        // Bit 0x100 is only in masks 0x504 and 0x514, so this flag affects the ribbon visibility
        // and never its text.
        this.mIsRibbon = IsRibbon;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setRibbonColor(@Nullable java.lang.String RibbonColor) {
        this.mRibbonColor = RibbonColor;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included loading binding. Any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.aldano.sf.databinding.LoadingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.aldano.sf.databinding.LoadingBinding IncludeLoading, int fieldId) {
        // Only field id 0 on the include sets bit 0x1 and returns true, which reports a change.
        // Other ids return false.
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
        // Copies and clears the flags in one locked step, so a setter called while views are being
        // updated leaves bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied into locals once, so the whole pass works with one consistent set of
        // values.
        java.lang.String movieKey = mMovieKey;
        boolean isAdvanceTicket = mIsAdvanceTicket;
        boolean isTrailer = mIsTrailer;
        java.lang.String ribbonText = mRibbonText;
        java.lang.String movieKeyRibbonText = null;
        java.lang.String movieKeyShadow = null;
        int ribbonVisibility = 0;
        com.aldano.sf.model.StringLanguage name = mName;
        com.aldano.sf.model.ImageUrl imageUrl = mImageUrl;
        java.lang.String valueGet = null;
        java.lang.String ribbonColor2 = mRibbonColor2;
        boolean isRibbon = mIsRibbon;
        java.lang.String ribbonColor = mRibbonColor;
        java.lang.String movieKeyRibbon = null;

        // Example: the movie key "m42" gives "m42ribbonText", "m42ribbon" and "m42shadow". Under
        // Java string concatenation a null key gives "nullshadow" and the like.
        if ((dirtyFlags & 0x402L) != 0) {
            // read movieKey + "ribbonText"
            movieKeyRibbonText = (movieKey) + ("ribbonText");
            // read movieKey + "ribbon"
            movieKeyRibbon = (movieKey) + ("ribbon");
            // read movieKey + "shadow"
            movieKeyShadow = (movieKey) + ("shadow");
        }
        // The outer mask joins two inner cases: 0x504 for visibility (advance ticket, ribbon flag,
        // full refresh) and 0x414 for text (advance ticket, ribbon text, full refresh).
        if ((dirtyFlags & 0x514L) != 0) {
            if ((dirtyFlags & 0x504L) != 0) {
                if (isAdvanceTicket) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // The advance-ticket flag overrides any ribbon text: true gives "ADVANCE TICKET", and
            // false keeps mRibbonText, which may be null.
            if ((dirtyFlags & 0x414L) != 0) {
                if (isAdvanceTicket) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                // read isAdvanceTicket ? "ADVANCE TICKET" : ribbonText
                ribbonText = (isAdvanceTicket) ? ("ADVANCE TICKET") : (ribbonText);
            }
        }
        if ((dirtyFlags & 0x440L) != 0) {
            // A null image URL leaves valueGet null, and that null is still passed to the header
            // image adapter below.
            if (imageUrl != null) {
                // read imageUrl.getSqr()
                valueGet = imageUrl.getSqr();
            }
        }
        // The advance-ticket flag forces the ribbon on. Advance true with ribbon false still gives
        // VISIBLE. Advance false with ribbon false gives GONE, which takes the ribbon out of the
        // layout.
        if ((dirtyFlags & 0x504L) != 0) {
            // read (isAdvanceTicket) ? (true) : (isRibbon)
            isRibbon = (isAdvanceTicket) ? (true) : (isRibbon);
            if((dirtyFlags & 0x504L) != 0) {
                if(isRibbon) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
        // read isRibbon ? View.VISIBLE : View.GONE
        ribbonVisibility = (isRibbon) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Each update below runs only when its mask meets the snapshot, so a change of name alone
        // (0x20) touches only tvMovieName.
        if ((dirtyFlags & 0x420L) != 0) {
            LanguageUtil.setTextByLanguage(this.tvMovieName, name);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            ImageBindingUtils.setImageUrlMovieDetailHeader(this.ivHeader, valueGet);
        }
        // The one trailer flag drives the fade visibility of the play icon, its backdrop and the
        // header background together.
        if ((dirtyFlags & 0x408L) != 0) {
            ImageBindingUtils.setFadeVisibility(this.ivPlay, isTrailer);
            ImageBindingUtils.setFadeVisibility(this.vBackgroundHeader, isTrailer);
            ImageBindingUtils.setFadeVisibility(this.vPlay, isTrailer);
        }
        if ((dirtyFlags & 0x414L) != 0) {
            TextViewBindingAdapter.setText(this.tvRibbon, ribbonText);
        }
        // 0x680 covers either ribbon color plus a full refresh, so both colors always go to the
        // adapter together.
        if ((dirtyFlags & 0x680L) != 0) {
            ImageBindingUtils.setBackgroundRibbon(this.vRibbon, ribbonColor, ribbonColor2);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // setTransitionName exists only from API level 21, so older devices skip the
            // shared-element names.
            if (getBuildSdkInt() >= 21) {
                this.ivPoster.setTransitionName(movieKey);
                this.ivPosterShadow.setTransitionName(movieKeyShadow);
                this.tvRibbon.setTransitionName(movieKeyRibbonText);
                this.vRibbon.setTransitionName(movieKeyRibbon);
            }
        }
        // The ribbon text and its background share one visibility value, so they appear and
        // disappear together.
        if ((dirtyFlags & 0x504L) != 0) {
            this.tvRibbon.setVisibility(ribbonVisibility);
            this.vRibbon.setVisibility(ribbonVisibility);
        }
        // Runs the included loading binding's pending work after this layout's own updates.
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
