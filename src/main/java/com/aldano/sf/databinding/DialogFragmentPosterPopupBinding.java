/*
 * Abstract data-binding class for dialog_fragment_poster_popup, exposing a Button btnShowtime, an
 * ImageView ivPoster and the ConstraintLayout clRoot as final fields. The constructor sets these
 * fields once. The inflate and bind overloads differ only in which arguments they fill in: a
 * missing component becomes DataBindingUtil's default component, and the parent-less inflate
 * passes null and false. Each overload ends in ViewDataBinding's inflateInternal or bind with this
 * layout's id, and the cast on the result gives this type.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class DialogFragmentPosterPopupBinding extends ViewDataBinding {

  @NonNull
  public final Button btnShowtime;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivPoster;

  /**
   * The parameter order is btnShowtime, clRoot, ivPoster, so DialogFragmentPosterPopupBindingImpl
   * passes its bindings entries 2, 0 and 1 in that order.
   */
  protected DialogFragmentPosterPopupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull Button btnShowtime, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivPoster) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowtime = btnShowtime;
    this.clRoot = clRoot;
    this.ivPoster = ivPoster;
  }

  @NonNull
  public static DialogFragmentPosterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and passes root and attachToRoot through to the deprecated
    // overload, where the layout id is named.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentPosterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPosterPopupBinding>inflateInternal(inflater, R.layout.dialog_fragment_poster_popup, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentPosterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentPosterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentPosterPopupBinding>inflateInternal(inflater, R.layout.dialog_fragment_poster_popup, null, false, component);
  }

  public static DialogFragmentPosterPopupBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentPosterPopupBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic ViewDataBinding.bind result is cast to this type using the poster popup layout
    // id.
    return (DialogFragmentPosterPopupBinding)bind(component, view, R.layout.dialog_fragment_poster_popup);
  }
}
