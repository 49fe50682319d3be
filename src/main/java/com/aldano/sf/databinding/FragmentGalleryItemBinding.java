/*
 * Declares the typed holder for the gallery item layout, exposing its ImageView and two bindable
 * variables, the banner item and the NowShowingView presenter. The setters are abstract: a
 * concrete subclass stores the values and schedules rebinding, while the getters here just read
 * the protected fields. Every static factory resolves R.layout.fragment_gallery_item through
 * ViewDataBinding. The overloads without a component pass DataBindingUtil's default one to the
 * deprecated overloads.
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
import com.aldano.sf.model.ShowtimeBannerApi;
import com.aldano.sf.ui.main.mainscreen.nowshowing.NowShowingView;

public abstract class FragmentGalleryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGallery;

  /**
   * Written by the subclass setters. Protected so the subclass's executeBindings and click
   * callback can read it.
   */
  @Bindable
  protected ShowtimeBannerApi mItem;

  @Bindable
  protected NowShowingView mPresenter;

  protected FragmentGalleryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGallery) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGallery = ivGallery;
  }

  /**
   * Abstract so that storing the value and marking it dirty are left to the concrete binding.
   */
  public abstract void setItem(@Nullable ShowtimeBannerApi item);

  @Nullable
  public ShowtimeBannerApi getItem() {
    return mItem;
  }

  public abstract void setPresenter(@Nullable NowShowingView presenter);

  @Nullable
  public NowShowingView getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers without a DataBindingComponent follow the same
    // path as the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static FragmentGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding typed to this class.
    return ViewDataBinding.<FragmentGalleryItemBinding>inflateInternal(inflater, R.layout.fragment_gallery_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static FragmentGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGalleryItemBinding>inflateInternal(inflater, R.layout.fragment_gallery_item, null, false, component);
  }

  @NonNull
  public static FragmentGalleryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("deprecation")
  public static FragmentGalleryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding made for
    // R.layout.fragment_gallery_item.
    return (FragmentGalleryItemBinding)bind(component, view, R.layout.fragment_gallery_item);
  }
}
