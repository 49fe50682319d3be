/*
 * Abstract data-binding class for the dialog_fragment_image layout, exposing its FrameLayout root,
 * an ImageView and a ProgressBar as final fields. Every inflate and bind overload leads to
 * ViewDataBinding's inflateInternal or bind with this layout's id. When a caller gives no
 * component, DataBindingUtil's default component is used. A concrete subclass such as
 * DialogFragmentImageBindingImpl fills the fields through the protected constructor. No bindable
 * variables are declared, so the only public members besides the factories are the three views.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class DialogFragmentImageBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout clRoot;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * DialogFragmentImageBindingImpl passes 0.
   */
  protected DialogFragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FrameLayout clRoot, @NonNull ImageView ivImage, @NonNull ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivImage = ivImage;
    this.progressBar = progressBar;
  }

  @NonNull
  public static DialogFragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the library, so attaching is left to inflateInternal
    // rather than done here.
    return ViewDataBinding.<DialogFragmentImageBinding>inflateInternal(inflater, R.layout.dialog_fragment_image, root, attachToRoot, component);
  }

  @NonNull
  public static DialogFragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the view comes back detached.
    return ViewDataBinding.<DialogFragmentImageBinding>inflateInternal(inflater, R.layout.dialog_fragment_image, null, false, component);
  }

  public static DialogFragmentImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic ViewDataBinding.bind result is cast to this type using the dialog_fragment_image
    // layout id.
    return (DialogFragmentImageBinding)bind(component, view, R.layout.dialog_fragment_image);
  }
}
