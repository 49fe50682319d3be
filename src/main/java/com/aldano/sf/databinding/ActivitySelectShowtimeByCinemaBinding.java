/*
 * Holds typed, final handles to the views of the activity_select_showtime_by_cinema layout plus
 * four bindable variables (key, mode, model and name), and provides static factories that inflate
 * that layout or bind an existing view of it. The views are fixed at construction. The variables
 * are read through getters here, but written only through abstract setters supplied by a concrete
 * subclass, which is where storing a value and scheduling a rebind happen. The overloads without a
 * component pass DataBindingUtil's default component before delegating to inflateInternal or bind.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.mainflow.selectshowtimebycinema.CinemaLabelBackgroundView;
import com.aldano.sf.view.TabLayoutCustomIndicator;

public abstract class ActivitySelectShowtimeByCinemaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clLocation;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivPin;

  @NonNull
  public final ImageView ivPinLocation;

  @NonNull
  public final TabLayoutCustomIndicator tabLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCinemaLabel;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final CinemaLabelBackgroundView vCinemaLabel;

  @NonNull
  public final View vInfo;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Nullable key backing field; it stays null until the subclass setter stores a value.
   */
  @Bindable
  protected String mKey;

  /**
   * A primitive int, so unlike the other three variables it can never be null and reads 0 until it
   * is set.
   */
  @Bindable
  protected int mMode;

  /**
   * Nullable reference; the getter returns whatever the setter last stored, including null.
   */
  @Bindable
  protected CinemaItem mModel;

  @Bindable
  protected StringLanguage mName;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; each view argument is stored in the
   * field of the same name, so the argument order must match the parameter list exactly.
   */
  protected ActivitySelectShowtimeByCinemaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clLocation, ConstraintLayout clMain,
      ConstraintLayout clPhone, ImageView ivInfo, ImageView ivPhone, ImageView ivPin,
      ImageView ivPinLocation, TabLayoutCustomIndicator tabLayout, TextView tvAddress,
      TextView tvCinemaLabel, TextView tvHeader, TextView tvPhone,
      CinemaLabelBackgroundView vCinemaLabel, View vInfo, View vMask, View vShadowToolBar,
      View vToolBar, View vToolBarMargin, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLocation = clLocation;
    this.clMain = clMain;
    this.clPhone = clPhone;
    this.ivInfo = ivInfo;
    this.ivPhone = ivPhone;
    this.ivPin = ivPin;
    this.ivPinLocation = ivPinLocation;
    this.tabLayout = tabLayout;
    this.tvAddress = tvAddress;
    this.tvCinemaLabel = tvCinemaLabel;
    this.tvHeader = tvHeader;
    this.tvPhone = tvPhone;
    this.vCinemaLabel = vCinemaLabel;
    this.vInfo = vInfo;
    this.vMask = vMask;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, leaving storage and rebinding to the subclass; getKey only reads the protected
   * field.
   */
  public abstract void setKey(@Nullable String key);

  @Nullable
  public String getKey() {
    return mKey;
  }

  /**
   * Takes a primitive, so a caller cannot clear the mode, only replace it.
   */
  public abstract void setMode(int mode);

  public int getMode() {
    return mMode;
  }

  public abstract void setModel(@Nullable CinemaItem model);

  @Nullable
  public CinemaItem getModel() {
    return mModel;
  }

  public abstract void setName(@Nullable StringLanguage name);

  @Nullable
  public StringLanguage getName() {
    return mName;
  }

  /**
   * attachToRoot decides whether the inflated layout is added to root or root only lends its
   * layout parameters.
   */
  @NonNull
  public static ActivitySelectShowtimeByCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectShowtimeByCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_select_showtime_by_cinema and returns its binding, typed by the
    // explicit type argument.
    return ViewDataBinding.<ActivitySelectShowtimeByCinemaBinding>inflateInternal(inflater, R.layout.activity_select_showtime_by_cinema, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectShowtimeByCinemaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent view and nothing attached; the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectShowtimeByCinemaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectShowtimeByCinemaBinding>inflateInternal(inflater, R.layout.activity_select_showtime_by_cinema, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivitySelectShowtimeByCinemaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectShowtimeByCinemaBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind returns a general ViewDataBinding, so the cast narrows it to this
    // layout's binding type.
    return (ActivitySelectShowtimeByCinemaBinding)bind(component, view, R.layout.activity_select_showtime_by_cinema);
  }
}
