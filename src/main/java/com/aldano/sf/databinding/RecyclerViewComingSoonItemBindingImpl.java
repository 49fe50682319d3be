/*
 * Fills the coming-soon list item from a ComingSoonMovieApi and forwards clicks on the item's root
 * to a ComingSoonView. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock and requests a rebind. executeBindings takes and clears those bits in one locked step, then
 * updates only the views whose inputs changed. Bit 0x1 tracks the item, 0x10 the key and 0x80 a
 * full pass; the other setter bits mark values that only the click callback reads.
 */
package com.aldano.sf.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.generated.callback.OnClickListener;

public class RecyclerViewComingSoonItemBindingImpl extends RecyclerViewComingSoonItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone, so mapBindings gets no
        // lookup tables.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings collects seven views into an array in the order the private constructor expects:
     * 0 is the root ConstraintLayout, 1 ivPoster, 2 vRibbon, 3 tvRibbon, 4 ivPosterShadow, 5
     * tvDate and 6 tvName.
     */
    public RecyclerViewComingSoonItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerViewComingSoonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable object is watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Clears the tags on the mapped views, then associates the root view with this binding.
        this.ivPoster.setTag(null);
        this.ivPosterShadow.setTag(null);
        this.svMain.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.tvRibbon.setTag(null);
        this.vRibbon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // invalidateAll runs last, so the first pass sees a fully built object, including
        // mCallback1, and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Every mask tested in executeBindings (0x81, 0x90 and
                // 0x80) includes 0x80, so this single bit drives a complete pass.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters use, so a value set on another
            // thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the typed setter. A value of the wrong type throws
        // ClassCastException. An unknown id changes nothing and returns false, so the caller can
        // tell the value was not applied.
        if (24 == variableId) {
            setItem((com.aldano.sf.model.ComingSoonMovieApi) variable);
        }
        else if (34 == variableId) {
            setPosterShadowView((android.widget.ImageView) variable);
        }
        else if (43 == variableId) {
            setRibbonView((android.view.View) variable);
        }
        else if (4 == variableId) {
            setBaseView((com.aldano.sf.ui.main.mainscreen.comingsoon.ComingSoonView) variable);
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
     * Each setter notifies the same id that setVariable maps to it (24 for the item) and sets its
     * own dirty bit (0x1 here) before requesting a rebind, so several setter calls can be served
     * by one executeBindings pass.
     */
    public void setItem(@Nullable com.aldano.sf.model.ComingSoonMovieApi Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * This setter and those for the ribbon view, base view, ribbon text view and poster view set
     * bits 0x2, 0x4, 0x8, 0x20 and 0x40. No branch of executeBindings tests these bits, so their
     * values take effect only when the root is next clicked.
     */
    public void setPosterShadowView(@Nullable android.widget.ImageView PosterShadowView) {
        this.mPosterShadowView = PosterShadowView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    public void setRibbonView(@Nullable android.view.View RibbonView) {
        this.mRibbonView = RibbonView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setBaseView(@Nullable com.aldano.sf.ui.main.mainscreen.comingsoon.ComingSoonView BaseView) {
        this.mBaseView = BaseView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * The key drives the shared-element transition names, so setting 0x10 makes the next pass
     * rebuild all four names.
     */
    public void setKey(@Nullable java.lang.String Key) {
        this.mKey = Key;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setRibbonTextView(@Nullable android.widget.TextView RibbonTextView) {
        this.mRibbonTextView = RibbonTextView;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setPosterView(@Nullable android.widget.ImageView PosterView) {
        this.mPosterView = PosterView;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and triggers another pass, and its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the fields to locals so the whole pass works from one consistent set of values,
        // even if a setter runs meanwhile.
        com.aldano.sf.model.ComingSoonMovieApi item = mItem;
        android.widget.ImageView posterShadowView = mPosterShadowView;
        android.view.View ribbonView = mRibbonView;
        com.aldano.sf.ui.main.mainscreen.comingsoon.ComingSoonView baseView = mBaseView;
        java.lang.String key = mKey;
        android.widget.TextView ribbonTextView = mRibbonTextView;
        android.widget.ImageView posterView = mPosterView;

        // Bits above 0x80 live only in the local dirtyFlags and record which branch each derived
        // value takes: 0x200 or 0x100 for ribbon text present or missing, 0x2000 or 0x1000 for
        // advance ticket or not, and 0x8000 or 0x4000 for ribbon shown or hidden.
        boolean itemIsAdvanceTicket = false;
        com.aldano.sf.model.RibbonApi itemRibbon = null;
        com.aldano.sf.model.ImageUrl itemImageUrl = null;
        java.lang.String itemOpeningDate = null;
        java.lang.String itemImageUrlPort = null;
        java.lang.String keyRibbonText = null;
        java.lang.String keyShadow = null;
        com.aldano.sf.model.StringLanguage itemName = null;
        java.lang.String itemRibbonText = null;
        java.lang.String keyRibbon = null;
        java.lang.String advanceTicketText = null;
        java.lang.String itemRibbonColor2 = null;
        java.lang.String itemRibbonColor = null;
        boolean itemIsRibbon = false;
        boolean itemRibbonTextNotNull = false;
        java.lang.String ribbonText = null;
        int ribbonVisibility = 0;

        // Runs when the item changed or on a full pass. A null item leaves every derived value at
        // its default, so the ribbon is hidden and the image, date and name adapters receive null.
        if ((dirtyFlags & 0x81L) != 0) {

                    if (item != null) {
                        // read item.isAdvanceTicket
                        itemIsAdvanceTicket = item.getIs_advance_ticket();
                        // read item.ribbon
                        itemRibbon = item.getRibbon();
                        // read item.imageUrl
                        itemImageUrl = item.getImage_url();
                        // read item.openingDate
                        itemOpeningDate = item.getOpening_date();
                        // read item.name
                        itemName = item.getName();
                    }
                if((dirtyFlags & 0x100L) != 0) {
                    if(itemIsAdvanceTicket) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // Only the non-ticket bit 0x1000 leads to reading item.is_ribbon below, because an
                // advance ticket forces the ribbon on anyway.
                if((dirtyFlags & 0x81L) != 0) {
                    if(itemIsAdvanceTicket) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    if (itemRibbon != null) {
                        // read item.ribbon.color2
                        itemRibbonColor2 = itemRibbon.getColor2();
                        // read item.ribbon.text
                        itemRibbonText = itemRibbon.getText();
                        // read item.ribbon.color
                        itemRibbonColor = itemRibbon.getColor();
                    }

                    if (itemImageUrl != null) {
                        // read item.imageUrl.port
                        itemImageUrlPort = itemImageUrl.getPort();
                    }
                // read item.ribbon.text != null
                itemRibbonTextNotNull = itemRibbonText != null;
            // 0x100 marks missing ribbon text, which is the only case where the advance-ticket
            // label is computed.
            if((dirtyFlags & 0x81L) != 0) {
                if(itemRibbonTextNotNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Example: the key "m7" gives the transition names "m7shadow", "m7ribbon" and
        // "m7ribbonText", and ivPoster uses "m7" itself. A null key concatenates as "nullshadow"
        // and so on.
        if ((dirtyFlags & 0x90L) != 0) {
                    // read key + "ribbonText"
                    keyRibbonText = key + "ribbonText";
                    // read key + "shadow"
                    keyShadow = key + "shadow";
                    // read key + "ribbon"
                    keyRibbon = key + "ribbon";
        }
        if ((dirtyFlags & 0x100L) != 0) {
                        // read item.isAdvanceTicket ? "ADVANCE TICKET" : ""
                        advanceTicketText = itemIsAdvanceTicket ? "ADVANCE TICKET" : "";
        }
        if ((dirtyFlags & 0x1000L) != 0) {
                    if (item != null) {
                        // read item.isRibbon
                        itemIsRibbon = item.getIs_ribbon();
                    }
        }
        // Example: null ribbon text on an advance ticket gives "ADVANCE TICKET" and VISIBLE. Text
        // "Hot" on a non-ticket with is_ribbon false gives "Hot" but GONE. Null text on a
        // non-ticket gives an empty string.
        if ((dirtyFlags & 0x81L) != 0) {
                        // ribbon text falls back to the advance ticket label
                        ribbonText = itemRibbonTextNotNull ? itemRibbonText : advanceTicketText;
                        // advance tickets always show the ribbon
                        if (itemIsAdvanceTicket) {
                            itemIsRibbon = true;
                        }
                        if ((dirtyFlags & 0x81L) != 0) {
                            if (itemIsRibbon) {
                                    dirtyFlags |= 0x8000L;
                            }
                            else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }
                        ribbonVisibility = itemIsRibbon ? View.VISIBLE : View.GONE;
        }
        // Transition names exist only from API 21, so older devices skip this step while the rest
        // of the pass still runs.
        if ((dirtyFlags & 0x90L) != 0) {
            if(getBuildSdkInt() >= 21) {

                    this.ivPoster.setTransitionName(key);
                    this.ivPosterShadow.setTransitionName(keyShadow);
                    this.tvRibbon.setTransitionName(keyRibbonText);
                    this.vRibbon.setTransitionName(keyRibbon);
            }
        }
        // Writes all item-driven views together, so a change to any part of the item refreshes the
        // image, date, name, ribbon text, visibility of both ribbon views and the ribbon colours.
        if ((dirtyFlags & 0x81L) != 0) {
            com.aldano.sf.util.ImageBindingUtils.setNowShowingListImageUrl(this.ivPoster, itemImageUrlPort);
            com.aldano.sf.util.LanguageUtil.setTextDateFormat(this.tvDate, itemOpeningDate);
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRibbon, ribbonText);
            this.tvRibbon.setVisibility(ribbonVisibility);
            this.vRibbon.setVisibility(ribbonVisibility);
            com.aldano.sf.util.ImageBindingUtils.setBackgroundRibbon(this.vRibbon, itemRibbonColor, itemRibbonColor2);
        }
        // Attaches the listener only on a full pass, since mCallback1 never changes after
        // construction.
        if ((dirtyFlags & 0x80L) != 0) {
            this.svMain.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // posterView
        android.widget.ImageView posterView = mPosterView;
        // ribbonView
        android.view.View ribbonView = mRibbonView;
        // item
        com.aldano.sf.model.ComingSoonMovieApi item = mItem;
        // posterShadowView
        android.widget.ImageView posterShadowView = mPosterShadowView;
        // ribbonTextView
        android.widget.TextView ribbonTextView = mRibbonTextView;
        // baseView
        com.aldano.sf.ui.main.mainscreen.comingsoon.ComingSoonView baseView = mBaseView;
        // key
        java.lang.String key = mKey;
        // baseView != null
        boolean baseViewNotNull = false;

        // sourceId is not examined because mCallback1 is the only callback. The fields are read at
        // click time, so the handler gets the latest values even if no rebind has run since they
        // were set.
        baseViewNotNull = (baseView) != (null);
        if (baseViewNotNull) {

            baseView.onMovieClicked(posterView, posterShadowView, ribbonView, ribbonTextView, item, key);
        }
    }

    /**
     * Always returns false because the binding observes no fields; changes arrive only through the
     * setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
