/*
 * Declares the typed binding for the ticket row layout: the poster and poster-shadow image views
 * plus two bindable variables, a Ticket and the TicketTileView that receives clicks. Setters are
 * abstract and implemented by a subclass, and the getters return whatever was last stored. Every
 * inflate and bind overload resolves to R.layout.recycler_view_ticket_item.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.ui.tickettile.TicketTileView;

public abstract class RecyclerViewTicketItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final ImageView ivPosterShadow;

  /**
   * Protected so the subclass setter can store it; null until setTicket runs.
   */
  @Bindable
  protected Ticket mTicket;

  @Bindable
  protected TicketTileView mBaseView;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the two image views arrive already found in
   * the inflated tree and stay fixed afterwards.
   */
  protected RecyclerViewTicketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoster, ImageView ivPosterShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoster = ivPoster;
    this.ivPosterShadow = ivPosterShadow;
  }

  public abstract void setTicket(@Nullable Ticket ticket);

  @Nullable
  public Ticket getTicket() {
    return mTicket;
  }

  public abstract void setBaseView(@Nullable TicketTileView baseView);

  @Nullable
  public TicketTileView getBaseView() {
    return mBaseView;
  }

  /**
   * Uses the default binding component; with attachToRoot false the row is returned for the caller
   * to add.
   */
  @NonNull
  public static RecyclerViewTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerViewTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewTicketItemBinding>inflateInternal(inflater, R.layout.recycler_view_ticket_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root.
   */
  @NonNull
  public static RecyclerViewTicketItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerViewTicketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewTicketItemBinding>inflateInternal(inflater, R.layout.recycler_view_ticket_item, null, false, component);
  }

  @NonNull
  public static RecyclerViewTicketItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view from the ticket row layout instead of inflating one, casting the base
   * result to this type.
   */
  @Deprecated
  @NonNull
  public static RecyclerViewTicketItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerViewTicketItemBinding)bind(component, view, R.layout.recycler_view_ticket_item);
  }
}
