/*
 * Carries out the header binding: setItem and setPresenter store their value, set a dirty bit and
 * request a rebind, and executeBindings applies the pending work. The item's type string picks the
 * play button's drawable, which is redone when the item changes (0x1) or on a full refresh (0x4);
 * a full refresh also attaches the button's click listener. A click forwards the current item to
 * the presenter's onGalleryButtonClicked when a presenter is set.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class RecyclerviewNowShowingHeaderBindingImpl extends RecyclerviewNowShowingHeaderBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The pager and title are found by id into slots 2 and 3; slots 0 and 1 hold the root and play
    // button, found by binding tags.
    sViewsWithIds.put(R.id.vpHeader, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
  }
  // listeners
  private final android.view.View.OnClickListener mCallback21;

  /**
   * All bits set until the constructor's invalidateAll replaces them with 0x4.
   */
  private long mDirtyFlags = -1L;
  public RecyclerviewNowShowingHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private RecyclerviewNowShowingHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: tvTitle comes from slot 3 and vpHeader from slot 2,
    // matching the ids mapped above.
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (androidx.viewpager.widget.ViewPager) bindings[2]
      );
    this.cclRoot.setTag(null);
    this.fabPlay.setTag(null);
    setRootTag(root);
    // listeners
    mCallback21 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 24: item, 37: presenter
    if (24 == variableId) {
      setItem((com.aldano.sf.model.ShowtimeBannerApi) variable);
    }
    else if (37 == variableId) {
      setPresenter((com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable com.aldano.sf.model.ShowtimeBannerApi Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  public void setPresenter(@Nullable com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView Presenter) {
    this.mPresenter = Presenter;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(37);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.aldano.sf.model.ShowtimeBannerApi item = mItem;
    android.graphics.drawable.Drawable itemTypeDrawable = null;
    com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView presenter = mPresenter;
    java.lang.String itemType = null;
    boolean itemTypePromotion = false;
    boolean itemTypeMovie = false;

    // Bits 0x8, 0x10, 0x20 and 0x40 set below only mark which branch was taken, and only in this
    // local copy.
    if ((dirtyFlags & 0x5L) != 0) {


        if (item != null) {
            itemType = item.getType();
        }


        // Matching is exact and case-sensitive: "promotion" gives fab_promotion, "movie" gives
        // fab_play, and anything else, such as "Movie" or a null type from a null item, gives
        // fab_news.
        itemTypePromotion = "promotion".equals(itemType);
        if((dirtyFlags & 0x5L) != 0) {
            if(itemTypePromotion) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }
        // This check sits outside the block above but uses the same mask, so itemTypePromotion is
        // only read when it was computed.
        if ((dirtyFlags & 0x5L) != 0) {
            if(itemTypePromotion) {
                itemTypeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fabPlay.getContext(), R.drawable.fab_promotion);
            }
            else {
                itemTypeMovie = "movie".equals(itemType);

                if ((dirtyFlags & 0x5L) != 0) {
                    if(itemTypeMovie) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                itemTypeDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.fabPlay.getContext(), itemTypeMovie ? R.drawable.fab_play : R.drawable.fab_news);
            }
        }
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.fabPlay, itemTypeDrawable);
    }
    // Only a full refresh attaches the listener; changing item or presenter leaves it in place,
    // because the click reads the fields when it happens.
    if ((dirtyFlags & 0x4L) != 0) {

        this.fabPlay.setOnClickListener(mCallback21);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // presenter
    com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView presenter = mPresenter;
    // presenter != null
    boolean presenterJavaLangObjectNull = false;
    // item
    com.aldano.sf.model.ShowtimeBannerApi item = mItem;



    // With no presenter the click does nothing; a null item is still passed to
    // onGalleryButtonClicked.
    presenterJavaLangObjectNull = (presenter) != (null);
    if (presenterJavaLangObjectNull) {



        presenter.onGalleryButtonClicked(item);
    }
  }
}
