/*
 * Base binding for a cinema search row with an auto-complete field, a close icon, a hint icon and
 * a hint text. It keeps three bindable variables: a CinemaFind model, an EditText and a
 * CollapsibleFavoriteInterface that receives events. Getters read the protected fields directly,
 * while the setters are abstract so the implementing class can also mark what changed and schedule
 * a rebind. Static inflate and bind overloads fall back to DataBindingUtil.getDefaultComponent()
 * when no component is given.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.CinemaFind;
import com.aldano.sf.ui.main.CollapsibleFavoriteInterface;

public abstract class RecyclerViewCinemaFindBinding extends ViewDataBinding {
  @NonNull
  public final AutoCompleteTextView etFind;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final TextView tvHint;

  /**
   * Receives the focus, text change and close click events that the implementing class forwards
   * from the views.
   */
  @Bindable
  protected CollapsibleFavoriteInterface mBaseView;

  /**
   * Passed to the base view when the close icon is clicked; no view displays it.
   */
  @Bindable
  protected EditText mEditTextView;

  /**
   * Source of the search text and of the hint visibility.
   */
  @Bindable
  protected CinemaFind mModel;

  protected RecyclerViewCinemaFindBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AutoCompleteTextView etFind, ImageView ivClose, ImageView ivHint,
      TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etFind = etFind;
    this.ivClose = ivClose;
    this.ivHint = ivHint;
    this.tvHint = tvHint;
  }

  /**
   * Implementations must store the value in mBaseView, so that getBaseView returns it.
   */
  public abstract void setBaseView(@Nullable CollapsibleFavoriteInterface baseView);

  @Nullable
  public CollapsibleFavoriteInterface getBaseView() {
    return mBaseView;
  }

  public abstract void setEditTextView(@Nullable EditText editTextView);

  @Nullable
  public EditText getEditTextView() {
    return mEditTextView;
  }

  public abstract void setModel(@Nullable CinemaFind model);

  @Nullable
  public CinemaFind getModel() {
    return mModel;
  }

  @NonNull
  public static RecyclerViewCinemaFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewCinemaFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Uses the recycler_view_cinema_find layout; with attachToRoot true, the inflated tree is
    // added to root.
    return ViewDataBinding.<RecyclerViewCinemaFindBinding>inflateInternal(inflater, R.layout.recycler_view_cinema_find, root, attachToRoot, component);
  }

  @NonNull
  public static RecyclerViewCinemaFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewCinemaFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewCinemaFindBinding>inflateInternal(inflater, R.layout.recycler_view_cinema_find, null, false, component);
  }

  @NonNull
  public static RecyclerViewCinemaFindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewCinemaFindBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerViewCinemaFindBinding)bind(component, view, R.layout.recycler_view_cinema_find);
  }
}
