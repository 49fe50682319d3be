/*
 * Binds one now-showing list row. It holds seven views from the row layout, six settable variables
 * and a bitmask of pending changes. Each setter stores its value, marks a bit and asks for a
 * rebind. executeBindings later takes and clears the mask under the object lock. When the item or
 * a full invalidation is pending, it pushes the item's poster, date, name, ribbon text, ribbon
 * colors, ribbon visibility and transition names into the views. The root layout gets a click
 * listener built around this binding, and _internalCallbackOnClick forwards the current item and
 * views to the presenter.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RecyclerviewNowShowingItemBindingImpl extends RecyclerviewNowShowingItemBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null because the row has no included layouts and no extra views registered
     * by id for mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Pending-change mask: 0x1 item, 0x2 ribbon view, 0x4 presenter, 0x8 ribbon text view, 0x10
     * shadow view, 0x20 poster view, 0x40 full invalidation. Higher bits are only set on the local
     * copy inside executeBindings. It starts at -1, so every bit is pending until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public RecyclerviewNowShowingItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 7 views. The private constructor expects the root layout at index 0
        // and the other six at the fixed indexes 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RecyclerviewNowShowingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            );
        // Each bound view's tag is cleared after mapping, and setRootTag then associates the root
        // with this binding.
        this.ivPoster.setTag(null);
        this.ivPosterShadow.setTag(null);
        this.llMain.setTag(null);
        this.tvDate.setTag(null);
        this.tvName.setTag(null);
        this.tvRibbon.setTag(null);
        this.vRibbon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x40 alone passes every 0x41 check in
                // executeBindings, so it covers the item refresh as well as the listener.
                mDirtyFlags = 0x40L;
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

    /**
     * Routes a numeric variable id to its setter and casts the value to that setter's type. An
     * unknown id returns false and changes nothing, and a value of the wrong type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (24 == variableId) {
            setItem((com.aldano.sf.model.NowShowingItem) variable);
        }
        else if (43 == variableId) {
            setRibbonView((android.view.View) variable);
        }
        else if (37 == variableId) {
            setPresenter((com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView) variable);
        }
        else if (42 == variableId) {
            setRibbonTextView((android.widget.TextView) variable);
        }
        else if (46 == variableId) {
            setShadowView((android.widget.ImageView) variable);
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
     * Only this setter's bit 0x1 is tested in executeBindings, so only a new item refreshes the
     * row's views. The other five setters mark bits 0x2 to 0x20, which no view update reads; their
     * values matter only when a click is handled.
     */
    public void setItem(@Nullable com.aldano.sf.model.NowShowingItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    /**
     * Stored for the click handler. Changing it triggers a rebind pass but updates no view.
     */
    public void setRibbonView(@Nullable android.view.View RibbonView) {
        this.mRibbonView = RibbonView;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setPresenter(@Nullable com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setRibbonTextView(@Nullable android.widget.TextView RibbonTextView) {
        this.mRibbonTextView = RibbonTextView;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setShadowView(@Nullable android.widget.ImageView ShadowView) {
        this.mShadowView = ShadowView;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public void setPosterView(@Nullable android.widget.ImageView PosterView) {
        this.mPosterView = PosterView;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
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
        // Copies and clears the mask under the lock. A setter that runs during this pass therefore
        // marks bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ribbonVisibility = 0;
        com.aldano.sf.model.NowShowingItem item = mItem;
        android.view.View ribbonView = mRibbonView;
        com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView presenter = mPresenter;
        android.widget.TextView ribbonTextView = mRibbonTextView;
        android.widget.ImageView shadowView = mShadowView;
        android.widget.ImageView posterView = mPosterView;
        String itemRibbonColor2 = null;
        com.aldano.sf.model.RibbonApi itemRibbon = null;
        com.aldano.sf.model.StringLanguage itemName = null;
        com.aldano.sf.model.ImageUrl itemImageUrl = null;
        boolean itemIs_advance_ticketItemIs_ribbon = false;
        String itemOpening_date = null;
        java.lang.String itemRibbonColor = null;
        boolean itemIs_advance_ticket = false;
        java.lang.String itemKeyShadow = null;
        java.lang.String itemKeyRibbonText = null;
        java.lang.String itemKeyRibbon = null;
        java.lang.String advanceTicketItemRibbonText = null;
        boolean itemIs_ribbon = false;
        java.lang.String itemRibbonText = null;
        java.lang.String itemKey = null;
        boolean itemRibbonTextJavaLangObjectNull = false;
        java.lang.String itemImageUrlPort = null;
        java.lang.String ribbonText = null;

        // With item null, every read below is skipped. The poster's transition name becomes null
        // and the others become "nullshadow", "nullribbon" and "nullribbonText". The ribbon ends
        // up with empty text and hidden.
        if (((dirtyFlags & 0x41L) != 0)) {

                if (item != null) {
                    // read item.is_advance_ticket
                    itemIs_advance_ticket = item.getIs_advance_ticket();
                    // read item.ribbon
                    itemRibbon = item.getRibbon();
                    // read item.key
                    itemKey = item.getKey();
                    // read item.image_url
                    itemImageUrl = item.getImage_url();
                    // read item.opening_date
                    itemOpening_date = item.getOpening_date();
                    // read item.name
                    itemName = item.getName();
                }
            if ((dirtyFlags & 0x80L) != 0) {
                if(itemIs_advance_ticket) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if(itemIs_advance_ticket) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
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


                // read (item.key) + ("shadow")
                itemKeyShadow = (itemKey) + ("shadow");
                // read (item.key) + ("ribbon")
                itemKeyRibbon = (itemKey) + ("ribbon");
                // read (item.key) + ("ribbonText")
                itemKeyRibbonText = (itemKey) + ("ribbonText");


                if (itemImageUrl != null) {
                    // read item.image_url.port
                    itemImageUrlPort = itemImageUrl.getPort();
                }
                // read item.ribbon.text != null
                itemRibbonTextJavaLangObjectNull = (itemRibbonText) != (null);


                // A present ribbon text sets 0x100. A missing one sets 0x80, which the next block
                // uses to compute the fallback label.
                if((dirtyFlags & 0x41L) != 0) {
                    if(itemRibbonTextJavaLangObjectNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        // The fallback label is computed only when the ribbon text is null. An advance-ticket item
        // gets "ADVANCE TICKET" and any other item gets an empty string.
        if (((dirtyFlags & 0x80L) != 0)) {
            if(itemIs_advance_ticket) {
                advanceTicketItemRibbonText = "ADVANCE TICKET";
            }
            else {
                advanceTicketItemRibbonText = "";
            }
        }
        // 0x800 is set only for items that are not advance tickets, so is_ribbon is read only when
        // the || below needs it. For an advance ticket it stays false and does not affect the
        // result.
        if (((dirtyFlags & 0x800L) != 0)) {
                if (item != null) {
                    // read item.is_ribbon
                    itemIs_ribbon = item.getIs_ribbon();
                }
        }
        // Worked cases: text "HOT" with is_ribbon true shows "HOT" and is visible. Null text on an
        // advance ticket shows "ADVANCE TICKET" and is visible. Null text with no advance ticket
        // and is_ribbon false gives empty text and GONE.
        if (((dirtyFlags & 0x41L) != 0)) {

                // read item.ribbon.text != null ? item.ribbon.text : advanceTicketItemRibbonText
                ribbonText = itemRibbonTextJavaLangObjectNull ? itemRibbonText : advanceTicketItemRibbonText;
                // read item.is_advance_ticket || item.is_ribbon
                itemIs_advance_ticketItemIs_ribbon = itemIs_advance_ticket || itemIs_ribbon;


                if((dirtyFlags & 0x41L) != 0) {
                    if(itemIs_advance_ticketItemIs_ribbon) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read item.is_advance_ticket || item.is_ribbon ? View.VISIBLE : View.GONE
                ribbonVisibility = ((itemIs_advance_ticketItemIs_ribbon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x41L) != 0) {
                // transition names need API 21
                if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {

                    this.ivPoster.setTransitionName(itemKey);
                    this.ivPosterShadow.setTransitionName(itemKeyShadow);
                    this.tvRibbon.setTransitionName(itemKeyRibbonText);
                    this.vRibbon.setTransitionName(itemKeyRibbon);
                }
            // item.image_url.port
            com.aldano.sf.util.ImageBindingUtils.setNowShowingListImageUrl(this.ivPoster, itemImageUrlPort);
            // item.opening_date
            com.aldano.sf.util.LanguageUtil.setTextDateFormat(this.tvDate, itemOpening_date);
            // item.name
            com.aldano.sf.util.LanguageUtil.setTextByLanguage(this.tvName, itemName);
            // item.ribbon.text or the advance ticket label
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRibbon, ribbonText);
            // item.is_advance_ticket || item.is_ribbon ? View.VISIBLE : View.GONE
            this.tvRibbon.setVisibility(ribbonVisibility);
            // The ribbon strip and its text share one visibility value, so they show and hide
            // together.
            this.vRibbon.setVisibility(ribbonVisibility);
            // item.ribbon.color, item.ribbon.color2
            com.aldano.sf.util.ImageBindingUtils.setBackgroundRibbon(this.vRibbon, itemRibbonColor, itemRibbonColor2);
        }
        // Only a full invalidation attaches the listener; an item change alone does not reattach
        // it.
        if ((dirtyFlags & 0x40L) != 0) {

                this.llMain.setOnClickListener(mCallback4);
        }
    }

    /**
     * Reads every field at click time, so the presenter gets the current values, not those of the
     * last executeBindings. With no presenter set the click does nothing. Any of the other five
     * arguments may be null if its setter was never called.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView presenter = mPresenter;
        android.widget.ImageView posterView = mPosterView;
        android.view.View ribbonView = mRibbonView;
        com.aldano.sf.model.NowShowingItem item = mItem;
        android.widget.TextView ribbonTextView = mRibbonTextView;
        android.widget.ImageView shadowView = mShadowView;
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {

            presenter.onMovieClicked(posterView, shadowView, ribbonView, ribbonTextView, item);
        }
    }
}
