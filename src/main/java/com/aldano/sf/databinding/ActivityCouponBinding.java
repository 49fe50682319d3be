/*
 * Holds typed references to the views of the activity_coupon layout: a tab strip, a ViewPager, a
 * title, toolbar views and the included loading layout. inflate creates the hierarchy unattached,
 * adds it to the parent only when asked, and hands the root to bind. bind finds each child by id
 * and throws NullPointerException naming the first id it cannot find.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.view.TabLayoutCustomIndicator;

public final class ActivityCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the root itself is the clRoot view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LoadingBinding includeLoading;

  /**
   * Custom tab layout from the app's view package; bind checks only that a view with
   * R.id.tabLayout exists, and the assignment casts it to this type, so a view of another type
   * throws ClassCastException.
   */
  @NonNull
  public final TabLayoutCustomIndicator tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vSeparate;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  @NonNull
  public final ViewPager viewPager;

  private ActivityCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LoadingBinding includeLoading,
      @NonNull TabLayoutCustomIndicator tabLayout, @NonNull TextView tvTitle,
      @NonNull View vSeparate, @NonNull View vShadowToolBar, @NonNull View vToolBar,
      @NonNull View vToolBarMargin, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.includeLoading = includeLoading;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vSeparate = vSeparate;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params; adding the view is left to the next step so
    // that bind receives the layout root.
    View root = inflater.inflate(R.layout.activity_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; after a break it is the missing one.
    int id;
    missingId: {
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.includeLoading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Wraps the included loading root in its own binding before the remaining lookups.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.tabLayout;
      TabLayoutCustomIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vSeparate;
      View vSeparate = ViewBindings.findChildViewById(rootView, id);
      if (vSeparate == null) {
        break missingId;
      }

      id = R.id.vShadowToolBar;
      View vShadowToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vShadowToolBar == null) {
        break missingId;
      }

      id = R.id.vToolBar;
      View vToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vToolBar == null) {
        break missingId;
      }

      id = R.id.vToolBarMargin;
      View vToolBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (vToolBarMargin == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // Last lookup; a missing viewPager reports R.id.viewPager.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityCouponBinding((ConstraintLayout) rootView, clRoot, binding_includeLoading,
          tabLayout, tvTitle, vSeparate, vShadowToolBar, vToolBar, vToolBarMargin, viewPager);
    }
    // Turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
