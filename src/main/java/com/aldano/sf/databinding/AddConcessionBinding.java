/*
 * Declares the typed data-binding class for the add_concession layout, with a text view, an image
 * and a bindable session mode. Every inflate and bind overload funnels into ViewDataBinding's
 * inflateInternal or bind with that layout id, using the default binding component unless one is
 * passed in. The generated subclass fills the view fields and implements setSessionMode so that a
 * change updates the views.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class AddConcessionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvConcession;

  @NonNull
  public final ImageView tvPopCorn;

  /**
   * This field is set only through the abstract setSessionMode. The subclass also marks the
   * binding dirty there so views get refreshed.
   */
  @Bindable
  protected int mSessionMode;

  /**
   * _localFieldCount tells the base class how many observable fields this layout tracks.
   */
  protected AddConcessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConcession, ImageView tvPopCorn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConcession = tvConcession;
    this.tvPopCorn = tvPopCorn;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static AddConcessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attach flag are forwarded unchanged. Only the component is filled in from
    // DataBindingUtil's default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as a plain Object.
   */
  @Deprecated
  @NonNull
  public static AddConcessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return this binding type for the
    // add_concession layout.
    return ViewDataBinding.<AddConcessionBinding>inflateInternal(inflater, R.layout.add_concession, root, attachToRoot, component);
  }

  @NonNull
  public static AddConcessionBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as a plain Object.
   */
  @Deprecated
  @NonNull
  public static AddConcessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false matches inflate(inflater): the view is detached and gets no
    // LayoutParams from a parent.
    return ViewDataBinding.<AddConcessionBinding>inflateInternal(inflater, R.layout.add_concession, null, false, component);
  }

  @NonNull
  public static AddConcessionBinding bind(@NonNull View view) {
    // The view is bound as an existing add_concession layout, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as a plain Object.
   */
  @Deprecated
  @NonNull
  public static AddConcessionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for the given layout id. The cast assumes that binding is
    // an AddConcessionBinding.
    return (AddConcessionBinding)bind(component, view, R.layout.add_concession);
  }
}
