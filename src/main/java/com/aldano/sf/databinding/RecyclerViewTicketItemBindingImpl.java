/*
 * Carries out the ticket row binding: setters store a value, set a dirty bit and request a rebind,
 * and executeBindings applies the pending bits to the views. Bit 0x1 marks the ticket, 0x2 the
 * base view and 0x4 a full refresh; the poster reloads on 0x1 or 0x4, and the root's click
 * listener is attached only on 0x4. A click forwards the current ticket to the base view's
 * onTicketClicked.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldano.sf.R;

public class RecyclerViewTicketItemBindingImpl extends RecyclerViewTicketItemBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Only the shadow is found by id, into slot 2; the root and poster fill slots 0 and 1 from
    // binding tags, which the constructor then clears.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.ivPosterShadow, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  // listeners
  private final android.view.View.OnClickListener mCallback18;

  /**
   * Every bit set, so bindings count as pending until the constructor's invalidateAll narrows this
   * to 0x4.
   */
  private long mDirtyFlags = -1L;
  public RecyclerViewTicketItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private RecyclerViewTicketItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      );
    this.ivPoster.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback18 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, since 0x4 alone already triggers both the poster reload and
        // the listener.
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
    // 47: ticket, 4: baseView
    if (47 == variableId) {
      setTicket((com.aldano.sf.model.Ticket) variable);
    }
    else if (4 == variableId) {
      setBaseView((com.aldano.sf.ui.tickettile.TicketTileView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setTicket(@Nullable com.aldano.sf.model.Ticket Ticket) {
    this.mTicket = Ticket;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
    super.requestRebind();
  }
  public void setBaseView(@Nullable com.aldano.sf.ui.tickettile.TicketTileView BaseView) {
    this.mBaseView = BaseView;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copy and clear under the lock, so a setter running meanwhile leaves its bit for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.aldano.sf.model.Ticket ticket = mTicket;
    com.aldano.sf.ui.tickettile.TicketTileView baseView = mBaseView;
    java.lang.String ticketPosterUrl = null;

    // Example: setTicket alone gives 0x1, and 0x1 & 0x5 is nonzero, so the poster reloads;
    // setBaseView alone gives 0x2, both masks give 0 and no view changes, since clicks read
    // mBaseView directly.
    if ((dirtyFlags & 0x5L) != 0) {



        // A null ticket leaves the URL null, and that null is still passed to setPosterUrl.
        if (ticket != null) {
            ticketPosterUrl = ticket.getPosterUrl();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

        com.aldano.sf.util.ImageBindingUtils.setPosterUrl(this.ivPoster, ticketPosterUrl);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        this.mboundView0.setOnClickListener(mCallback18);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // baseView != null
    boolean baseViewJavaLangObjectNull = false;
    // baseView
    com.aldano.sf.ui.tickettile.TicketTileView baseView = mBaseView;
    // ticket
    com.aldano.sf.model.Ticket ticket = mTicket;



    // Reads the fields at click time, so the latest values are used; without a base view the click
    // is dropped, while a null ticket is passed through.
    baseViewJavaLangObjectNull = (baseView) != (null);
    if (baseViewJavaLangObjectNull) {



        baseView.onTicketClicked(ticket);
    }
  }
}
