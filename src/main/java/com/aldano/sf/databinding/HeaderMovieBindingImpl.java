/*
 * Binds a movie header layout to thirteen variables, set through typed setters or setVariable, and
 * handles clicks on the detail button. Each setter stores its value, raises one bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those bits under the object's lock
 * and updates only the views whose masks the bits hit. Bit 0x2000, which invalidateAll sets, is
 * part of every mask, so a full invalidate refreshes every view. baseView, model, posterView and
 * shadowView are read again at click time by _internalCallbackOnClick.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

/**
 * Implements the callback listener interface so that the click listener built in the constructor
 * can be given this binding as its target.
 */
public class HeaderMovieBindingImpl extends HeaderMovieBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than through a binding expression get slots 11 to 15 of the
        // bindings array, after slots 0 to 10 used by bound views; with sIncludes null,
        // mapBindings resolves no included layouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvGenreHeader, 11);
        sViewsWithIds.put(R.id.tvRateHeader, 12);
        sViewsWithIds.put(R.id.vPipe, 13);
        sViewsWithIds.put(R.id.clock, 14);
        sViewsWithIds.put(R.id.tvMins, 15);
    }
    @NonNull
    private final android.view.View.OnClickListener mCallback5;

    public HeaderMovieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 16 slots, which the private constructor casts one by one
        // and hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HeaderMovieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable objects are watched, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[3]
            );
        // Tags are cleared only on the eleven views that bindings drive; the five id-only views
        // are left as they are.
        this.btnMovieDetail.setTag(null);
        this.clMovieHeader.setTag(null);
        this.ivBlur.setTag(null);
        this.ivPoster.setTag(null);
        this.ivPosterShadow.setTag(null);
        this.tvGenre.setTag(null);
        this.tvName.setTag(null);
        this.tvRate.setTag(null);
        this.tvRibbon.setTag(null);
        this.tvTime.setTag(null);
        this.vRibbon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
        // Runs after every view and the listener are assigned, and replaces the all-ones initial
        // value of mDirtyFlags with 0x2000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are dropped; nothing is lost because
                // 0x2000 alone enables every update block.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so pending work means only a non-zero mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the same numeric ids that each setter passes to notifyPropertyChanged; an
        // unknown id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException, and null for either boolean id throws NullPointerException on
        // unboxing.
        boolean variableSet = true;
        if (27 == variableId) {
            setModel((com.aldano.sf.model.ShowtimeMovieApi) variable);
        }
        else if (29 == variableId) {
            setMovieKey((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setBaseView((com.aldano.sf.ui.mainflow.CallMovieDetailView) variable);
        }
        else if (17 == variableId) {
            setIsAdvanceTicket((boolean) variable);
        }
        else if (46 == variableId) {
            setShadowView((android.widget.ImageView) variable);
        }
        else if (41 == variableId) {
            setRibbonText((java.lang.String) variable);
        }
        else if (31 == variableId) {
            setName((com.aldano.sf.model.StringLanguage) variable);
        }
        else if (39 == variableId) {
            setRibbonColor2((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setBackgroundUrl((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setIsRibbon((boolean) variable);
        }
        else if (36 == variableId) {
            setPosterView((android.widget.ImageView) variable);
        }
        else if (38 == variableId) {
            setRibbonColor((java.lang.String) variable);
        }
        else if (35 == variableId) {
            setPosterUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.aldano.sf.model.ShowtimeMovieApi Model) {
        // Every setter follows this order: store the field, raise its own bit under the lock,
        // notify, then request a rebind. Bit 0x1 selects the rating, genre and runtime block in
        // executeBindings.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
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
    public void setBaseView(@Nullable com.aldano.sf.ui.mainflow.CallMovieDetailView BaseView) {
        // Bit 0x4 appears in no mask in executeBindings, so this schedules a pass that updates no
        // view; the value is only used at click time.
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIsAdvanceTicket(boolean IsAdvanceTicket) {
        // Bit 0x8 is in both the ribbon text mask 0x2028 and the visibility mask 0x2208, because
        // the advance flag overrides both.
        this.mIsAdvanceTicket = IsAdvanceTicket;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setShadowView(@Nullable android.widget.ImageView ShadowView) {
        // Like baseView, bit 0x10 feeds no view update; shadowView is only passed on when the
        // button is clicked.
        this.mShadowView = ShadowView;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setRibbonText(@Nullable java.lang.String RibbonText) {
        this.mRibbonText = RibbonText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable com.aldano.sf.model.StringLanguage Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(31);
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
    public void setBackgroundUrl(@Nullable java.lang.String BackgroundUrl) {
        this.mBackgroundUrl = BackgroundUrl;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setIsRibbon(boolean IsRibbon) {
        // Bit 0x200 feeds only the visibility mask 0x2208; the ribbon text does not depend on it.
        this.mIsRibbon = IsRibbon;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setPosterView(@Nullable android.widget.ImageView PosterView) {
        // Bit 0x400 is tested by no mask; posterView is read only in the click handler.
        this.mPosterView = PosterView;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setRibbonColor(@Nullable java.lang.String RibbonColor) {
        // Shares mask 0x2880 with ribbonColor2, so changing either color sends both to
        // setBackgroundRibbon.
        this.mRibbonColor = RibbonColor;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setPosterUrl(@Nullable java.lang.String PosterUrl) {
        // Bit 0x1000 triggers the poster load through mask 0x3000 without touching any other view.
        this.mPosterUrl = PosterUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass raises
            // bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so every view in this pass gets values from the same
        // reading.
        com.aldano.sf.model.ShowtimeMovieApi model = mModel;
        java.lang.String movieKey = mMovieKey;
        com.aldano.sf.ui.mainflow.CallMovieDetailView baseView = mBaseView;
        boolean advance = mIsAdvanceTicket;
        android.widget.ImageView shadowView = mShadowView;
        java.lang.String ribbonText = mRibbonText;
        com.aldano.sf.model.StringLanguage name = mName;
        java.lang.String ribbonColor2 = mRibbonColor2;
        java.lang.String backgroundUrl = mBackgroundUrl;
        boolean ribbonBol = mIsRibbon;
        android.widget.ImageView posterView = mPosterView;
        java.lang.String ribbonColor = mRibbonColor;
        java.lang.String posterUrl = mPosterUrl;

        // Derived values start as null, 0 or false; when their block is skipped, the view that
        // uses them is skipped too.
        java.lang.String modelRating = null;
        long modelRuntime = 0;
        java.lang.String mKeyRibbonText = null;
        com.aldano.sf.model.GenreApi modelGenre = null;
        java.lang.String mKeySV = null;
        com.aldano.sf.model.StringLanguage modelGenreName = null;
        int modelIsAdvanceTicketTvRibbonAndroidVisibili = 0;
        java.lang.String mKeyRibbon = null;
        java.lang.String isAdvanceTicketBtnMovieDetCompo = null;
        boolean isAdvanceTicketJavaLangBooleanFalseInt256 = false;

        if ((dirtyFlags & 0x2001L) != 0) {



                // With a null model, rating and genre name stay null and runtime stays 0, and
                // these defaults are still written to the three views.
                if (model != null) {
                    // read model.rating
                    modelRating = model.getRating();
                    // read model.genre
                    modelGenre = model.getGenre();
                    // read model.run_time
                    modelRuntime = model.getRun_time();
                }


                if (modelGenre != null) {
                    // read model.genre.name
                    modelGenreName = modelGenre.getName();
                }
        }
        // Transition names derive from movieKey: "m7" gives "m7ribbonText", "m7ribbon" and
        // "m7shadow", while a null movieKey gives "nullribbonText" and so on through Java string
        // concatenation.
        if ((dirtyFlags & 0x2002L) != 0) {



                // read (movieKey) + ("ribbonText")
                mKeyRibbonText = (movieKey) + ("ribbonText");


                // read (movieKey) + ("ribbon")
                mKeyRibbon = (movieKey) + ("ribbon");


                // read (movieKey) + ("shadow")
                mKeySV = (movieKey) + ("shadow");
        }
        // True when either flag holds: advance false and ribbon true gives true, which the
        // visibility block turns into View.VISIBLE; both false ends as View.GONE.
        if ((dirtyFlags & 0x2208L) != 0) {

                // read isAdvanceTicket ? true : isRibbon
                isAdvanceTicketJavaLangBooleanFalseInt256 = ((advance)) ? (true) : (ribbonBol);
        }
        // The advance flag wins: when it is set, the ribbon shows the fixed text ADVANCE TICKET
        // whatever ribbonText holds; otherwise ribbonText is shown as is, null included.
        if ((dirtyFlags & 0x2028L) != 0) {

                // read isAdvanceTicket ? "ADVANCE TICKET" : ribbonText
                isAdvanceTicketBtnMovieDetCompo = ((advance)) ? ("ADVANCE TICKET") : (ribbonText);
        }
        // batch finished
        if ((dirtyFlags & 0x2208L) != 0) {

                // read (isAdvanceTicket || isRibbon) ? @android:int/visible : @android:int/gone
                modelIsAdvanceTicketTvRibbonAndroidVisibili = ((isAdvanceTicketJavaLangBooleanFalseInt256)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // batch finished
        if ((dirtyFlags & 0x2000L) != 0) {

            // The button text and click listener are applied only on a full invalidate, since no
            // variable bit is in mask 0x2000.
            com.aldano.sf.util.TextBindingUtil.setTextLang(this.btnMovieDetail, R.array.movie_detail);
            this.btnMovieDetail.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x2100L) != 0) {

            com.aldano.sf.util.ImageBindingUtils.setSrcBlur(this.ivBlur, backgroundUrl);
        }
        if ((dirtyFlags & 0x2002L) != 0) {

            // setTransitionName exists from API 21, so older devices skip the names; the poster
            // takes movieKey itself and the other three views take the suffixed keys.
            if(getBuildSdkInt() >= 21) {
                this.ivPoster.setTransitionName(movieKey);
                this.ivPosterShadow.setTransitionName(mKeySV);
                this.tvRibbon.setTransitionName(mKeyRibbonText);
                this.vRibbon.setTransitionName(mKeyRibbon);
            }
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            com.aldano.sf.util.ImageBindingUtils.setPosterUrl(this.ivPoster, posterUrl);
        }
        if ((dirtyFlags & 0x2001L) != 0) {

            // tvGenre, like tvName, goes through LanguageUtil because it holds a StringLanguage
            // rather than a plain string.
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvGenre, modelGenreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRate, modelRating);
            com.aldano.sf.util.ImageBindingUtils.setTextIntAnimator(this.tvTime, modelRuntime);
        }
        if ((dirtyFlags & 0x2040L) != 0) {

            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvName, name);
        }
        if ((dirtyFlags & 0x2028L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRibbon, isAdvanceTicketBtnMovieDetCompo);
        }
        if ((dirtyFlags & 0x2208L) != 0) {

            // tvRibbon and vRibbon always get the same visibility.
            this.tvRibbon.setVisibility(modelIsAdvanceTicketTvRibbonAndroidVisibili);
            this.vRibbon.setVisibility(modelIsAdvanceTicketTvRibbonAndroidVisibili);
        }
        if ((dirtyFlags & 0x2880L) != 0) {

            com.aldano.sf.util.ImageBindingUtils.setBackgroundRibbon(this.vRibbon, ribbonColor, ribbonColor2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // baseView
        com.aldano.sf.ui.mainflow.CallMovieDetailView baseView = mBaseView;
        // model
        com.aldano.sf.model.ShowtimeMovieApi model = mModel;
        // shadowView
        android.widget.ImageView shadowView = mShadowView;
        // posterView
        android.widget.ImageView posterView = mPosterView;


        // baseView != null
        boolean baseViewJavaLangObjectNull = false;



        // sourceId and the clicked view are not consulted; fields are copied to locals first, and
        // the call is made only when baseView is set.
        baseViewJavaLangObjectNull = (baseView) != (null);
        if (baseViewJavaLangObjectNull) {




            // model, posterView and shadowView are passed as they are, null included; the two
            // image views are the caller-set variables, not this layout's ivPoster and
            // ivPosterShadow.
            baseView.movieDetailClick(model, posterView, shadowView);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): movieKey
        flag 2 (0x4L): baseView
        flag 3 (0x8L): isAdvanceTicket
        flag 4 (0x10L): shadowView
        flag 5 (0x20L): ribbonText
        flag 6 (0x40L): name
        flag 7 (0x80L): ribbonColor2
        flag 8 (0x100L): backgroundUrl
        flag 9 (0x200L): isRibbon
        flag 10 (0x400L): posterView
        flag 11 (0x800L): ribbonColor
        flag 12 (0x1000L): posterUrl
        flag 13 (0x2000L): null
    flag mapping end*/
}
