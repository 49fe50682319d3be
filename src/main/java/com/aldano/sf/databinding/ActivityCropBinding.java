/*
 * Typed handle over the activity_crop layout. It exposes the crop image view, its cover view, four
 * buttons, the main constraint layout, a background view and the included loading layout. It
 * declares no bindable variables; every static inflate and bind overload funnels into the
 * ViewDataBinding base, which creates the concrete subclass and fills these fields once.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.view.CropImageCoverView;
import com.aldano.sf.view.CropImageView;

public abstract class ActivityCropBinding extends ViewDataBinding {
  @NonNull
  public final Button btnChoose;

  @NonNull
  public final Button btnFlip;

  @NonNull
  public final Button btnRotateLeft;

  @NonNull
  public final Button btnRotateRight;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final CropImageCoverView cropImageCoverView;

  @NonNull
  public final CropImageView cropImageView;

  /**
   * The include is held as its own binding object rather than a view; the subclass forwards
   * invalidation and the lifecycle owner to it.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final View vBackgroundChoose;

  /**
   * The local field count goes straight to the base, which sizes its table of observed fields from
   * it; the subclass passes 1 for the loading include.
   */
  protected ActivityCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnChoose, Button btnFlip, Button btnRotateLeft, Button btnRotateRight,
      ConstraintLayout clMain, CropImageCoverView cropImageCoverView, CropImageView cropImageView,
      LoadingBinding includeLoading, View vBackgroundChoose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChoose = btnChoose;
    this.btnFlip = btnFlip;
    this.btnRotateLeft = btnRotateLeft;
    this.btnRotateRight = btnRotateRight;
    this.clMain = clMain;
    this.cropImageCoverView = cropImageCoverView;
    this.cropImageView = cropImageView;
    this.includeLoading = includeLoading;
    this.vBackgroundChoose = vBackgroundChoose;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot false, root only supplies layout params and
    // the tree is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCropBinding>inflateInternal(inflater, R.layout.activity_crop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ActivityCropBinding>inflateInternal(inflater, R.layout.activity_crop, null, false, component);
  }

  public static ActivityCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCropBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_crop tree, otherwise the cast to ActivityCropBinding
    // does not hold.
    return (ActivityCropBinding)bind(component, view, R.layout.activity_crop);
  }
}
