/*
 * Binds one event-movie list row. Eight bindable variables (the item, ribbon name, key, base view
 * and four view references) are stored by setters, and each setter sets its own bit in mDirtyFlags
 * and requests a rebind. executeBindings later reads and clears those bits and updates only the
 * view groups whose bits are set. Item data drives the poster URL, date, name and ribbon
 * background, the key drives the shared-element transition names, and ribbonName drives the ribbon
 * text. A click on the root layout goes through mCallback13 to _internalCallbackOnClick, which
 * hands the stored views, item and key to the base view's onMovieClicked.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerViewEventMovieItemBindingImpl extends RecyclerViewEventMovieItemBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RecyclerViewEventMovieItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 views from the root's tree into an array indexed by binding slot.
        // No included layouts or id-only views are declared, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerViewEventMovieItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots map to the base-class view fields in this fixed order, with slot 0 being
        // the root ConstraintLayout svMain. The 0 means no observable local fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Each bound view's tag, used while the views were being mapped, is cleared so it is not
        // left on the views.
        this.ivPoster.setTag(null);
        this.ivPosterShadow.setTag(null);
        this.svMain.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.tvRibbon.setTag(null);
        this.vRibbon.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback13 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x100 and schedules the first bind, so the click listener is attached even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but every group test in executeBindings includes
                // 0x100, so all groups still rebind. For example, 0x100 & 0x101 and 0x100 & 0x120
                // are both nonzero.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a numeric variable id to the setter that notifies with the same id. An unknown id
        // returns false, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (24 == variableId) {
            setItem((com.aldano.sf.model.EventMovieItem) variable);
        }
        else if (40 == variableId) {
            setRibbonName((java.lang.String) variable);
        }
        else if (34 == variableId) {
            setPosterShadowView((android.widget.ImageView) variable);
        }
        else if (43 == variableId) {
            setRibbonView((android.view.View) variable);
        }
        else if (4 == variableId) {
            setBaseView((com.aldano.sf.ui.eventmovie.EventMovieView) variable);
        }
        else if (25 == variableId) {
            setKey((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setRibbonTextView((android.widget.TextView) variable);
        }
        else if (36 == variableId) {
            setPosterView((android.widget.ImageView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value (null is allowed), ORs in its own bit (item 0x1 up to
     * posterView 0x80), notifies property observers and schedules a rebind.
     */
    public void setItem(@Nullable com.aldano.sf.model.EventMovieItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setRibbonName(@Nullable java.lang.String RibbonName) {
        this.mRibbonName = RibbonName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is tested by no branch of executeBindings, and the same holds for 0x8, 0x10, 0x40
     * and 0x80. The rebind these setters request changes no view; the stored references are read
     * only when a click happens.
     */
    public void setPosterShadowView(@Nullable android.widget.ImageView PosterShadowView) {
        this.mPosterShadowView = PosterShadowView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setRibbonView(@Nullable android.view.View RibbonView) {
        this.mRibbonView = RibbonView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setBaseView(@Nullable com.aldano.sf.ui.eventmovie.EventMovieView BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setKey(@Nullable java.lang.String Key) {
        this.mKey = Key;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setRibbonTextView(@Nullable android.widget.TextView RibbonTextView) {
        this.mRibbonTextView = RibbonTextView;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setPosterView(@Nullable android.widget.ImageView PosterView) {
        this.mPosterView = PosterView;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a setter that runs during the
        // bind sets a fresh bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldano.sf.model.EventMovieItem item = mItem;
        java.lang.String ribbonName = mRibbonName;
        android.widget.ImageView posterShadowView = mPosterShadowView;
        java.lang.String posterImgName = null;
        java.lang.String posterImgRibbon = null;
        java.lang.String ribbonTextName = null;
        android.view.View ribbonView = mRibbonView;
        com.aldano.sf.ui.eventmovie.EventMovieView baseView = mBaseView;
        java.lang.String imgPath = null;
        java.lang.String ribbon_color2 = null;
        java.lang.String key = mKey;
        android.widget.TextView ribbonTextView = mRibbonTextView;
        java.lang.String ribbon_color = null;
        android.widget.ImageView posterView = mPosterView;
        java.lang.String item_opening_date = null;
        com.aldano.sf.model.ImageUrl item_image_url = null;
        com.aldano.sf.model.RibbonApi itemRibbon = null;
        com.aldano.sf.model.StringLanguage item_name = null;

        // This is the item group (bit 0x1 or invalidate). A null item leaves every derived value
        // null, and those nulls are still pushed below, so the row's views are cleared.
        if ((dirtyFlags & 0x101L) != 0) {



                if (item != null) {
                    // read item.ribbon
                    itemRibbon = item.getRibbon();
                    // read item.image_url
                    item_image_url = item.getImage_url();
                    // read item.opening_date
                    item_opening_date = item.getOpening_date();
                    // read item.name
                    item_name = item.getName();
                }


                // An item without a ribbon passes both colours to setBackgroundRibbon as null.
                if (itemRibbon != null) {
                    // read item.ribbon.color2
                    ribbon_color2 = itemRibbon.getColor2();
                    // read item.ribbon.color
                    ribbon_color = itemRibbon.getColor();
                }


                if (item_image_url != null) {
                    // read item.image_url.port
                    imgPath = item_image_url.getPort();
                }
        }
        // Java string concatenation turns a null key into the text "null", so a null key yields
        // names like "nullshadow". A key "m5" yields "m5ribbonText", "m5ribbon" and "m5shadow".
        if ((dirtyFlags & 0x120L) != 0) {



                // read key + "ribbonText"
                ribbonTextName = (key) + ("ribbonText");
                // read key + "ribbon"
                posterImgRibbon = (key) + ("ribbon");
                // read key + "shadow"
                posterImgName = (key) + ("shadow");
        }
        // setTransitionName exists only from API level 21, so on older devices the key is read but
        // never applied.
        if (((dirtyFlags & 0x120L) != 0) && (getBuildSdkInt() >= 21)) {

            // The poster uses the bare key while the other three views use suffixed names, so each
            // of the four shared elements has a distinct name per row.
            this.ivPoster.setTransitionName(key);
            this.ivPosterShadow.setTransitionName(posterImgName);
            this.tvRibbon.setTransitionName(ribbonTextName);
            this.vRibbon.setTransitionName(posterImgRibbon);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            com.aldano.sf.util.ImageBindingUtils.setPosterUrl(this.ivPoster, imgPath);
            com.aldano.sf.util.LanguageUtil.setTextDateFormat(this.tvDate, item_opening_date);
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvName, item_name);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundRibbon(this.vRibbon, ribbon_color, ribbon_color2);
        }
        // No setter sets 0x100, so the listener is attached only on a pass that follows
        // invalidateAll.
        if ((dirtyFlags & 0x100L) != 0) {

            this.svMain.setOnClickListener(mCallback13);
        }
        // Only a ribbonName change (0x2) or an invalidate refreshes the ribbon text.
        if ((dirtyFlags & 0x102L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRibbon, ribbonName);
        }
    }
    /**
     * Fields are copied into locals so that a concurrent setter cannot swap them mid-call. The
     * sourceId and the clicked view are ignored. The values passed are the current ones, not those
     * from the last bind. Without a base view the click does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // poster
        android.widget.ImageView posterView = mPosterView;
        // ribbon
        android.view.View ribbonView = mRibbonView;
        // item
        com.aldano.sf.model.EventMovieItem item = mItem;
        // posterShadow
        android.widget.ImageView posterShadowView = mPosterShadowView;
        // ribbonTextView
        android.widget.TextView ribbonTextView = mRibbonTextView;
        // baseView
        com.aldano.sf.ui.eventmovie.EventMovieView baseView = mBaseView;
        // key
        java.lang.String key = mKey;



        if (baseView != null) {





            baseView.onMovieClicked(posterView, posterShadowView, ribbonView, ribbonTextView, item, key);
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback13;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): ribbonName
        flag 2 (0x4L): posterShadowView
        flag 3 (0x8L): ribbonView
        flag 4 (0x10L): baseView
        flag 5 (0x20L): key
        flag 6 (0x40L): ribbonTextView
        flag 7 (0x80L): posterView
        flag 8 (0x100L): null
    flag mapping end*/
}
