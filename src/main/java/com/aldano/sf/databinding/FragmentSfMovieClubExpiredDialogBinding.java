/*
 * Declares the binding for the fragment_sf_movie_club_expired_dialog layout, which exposes its
 * close button, do-not-show-again check box, header text and detail text as fields. It declares no
 * variables. Callers inflate the layout or bind an existing view through ViewDataBinding and then
 * work with the views directly. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class FragmentSfMovieClubExpiredDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final CheckBox cbDoNotShowAgain;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvHeader;

  /**
   * Stores the four views that the subclass finds; the local field count passes on to
   * ViewDataBinding unchanged.
   */
  protected FragmentSfMovieClubExpiredDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnClose, CheckBox cbDoNotShowAgain, TextView tvDetail,
      TextView tvHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.cbDoNotShowAgain = cbDoNotShowAgain;
    this.tvDetail = tvDetail;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static FragmentSfMovieClubExpiredDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSfMovieClubExpiredDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding that inflateInternal creates for this layout id, cast to this type.
    return (FragmentSfMovieClubExpiredDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sf_movie_club_expired_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSfMovieClubExpiredDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSfMovieClubExpiredDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSfMovieClubExpiredDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sf_movie_club_expired_dialog, null, false, component);
  }

  /**
   * Binds an existing view from this layout, using the default component.
   */
  public static FragmentSfMovieClubExpiredDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSfMovieClubExpiredDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view and layout id through ViewDataBinding and casts it to this
    // type.
    return (FragmentSfMovieClubExpiredDialogBinding)bind(component, view, R.layout.fragment_sf_movie_club_expired_dialog);
  }
}
