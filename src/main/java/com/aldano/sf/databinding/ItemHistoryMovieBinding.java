/*
 * Gives typed access to the five views of a transaction-history movie row: the pin image and the
 * amount, cinema, name and seat texts. Instances come from the inflate overloads, which all end in
 * inflateInternal with the item_history_movie layout, or from bind on a view already inflated from
 * that layout. Overloads without a component argument pass DataBindingUtil.getDefaultComponent(),
 * and the view fields are final, set once by the constructor.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Binding for a movie row of the transaction history. No variables.
 */
public abstract class ItemHistoryMovieBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCinema;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeat;

  /**
   * Takes the views already resolved by the subclass, in the order ivPin, tvAmount, tvCinema,
   * tvName, tvSeat. The four TextViews share a type, so a subclass that passes them in another
   * order still compiles but puts views in the wrong fields.
   */
  protected ItemHistoryMovieBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPin, TextView tvAmount, TextView tvCinema, TextView tvName, TextView tvSeat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPin = ivPin;
    this.tvAmount = tvAmount;
    this.tvCinema = tvCinema;
    this.tvName = tvName;
    this.tvSeat = tvSeat;
  }

  @NonNull
  public static ItemHistoryMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryMovieBinding>inflateInternal(inflater, R.layout.item_history_movie, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryMovieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryMovieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add it.
    return ViewDataBinding.<ItemHistoryMovieBinding>inflateInternal(inflater, R.layout.item_history_movie, null, false, component);
  }

  @NonNull
  public static ItemHistoryMovieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryMovieBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_history_movie, because the cast relies on the binding
    // registered for that layout.
    return (ItemHistoryMovieBinding)bind(component, view, R.layout.item_history_movie);
  }
}
