/*
 * Gives the royalty QR code screen a typed handle: final references to the nine views of
 * activity_royalty_qr_code plus two bindable variables, a StringLanguage title and a String code.
 * The getters read the protected fields directly. The abstract setters leave storage, dirty
 * marking and change notification to the concrete subclass. Static inflate and bind factories hand
 * off to ViewDataBinding.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.view.TabLayoutCustomIndicator;

public abstract class ActivityRoyaltyQrCodeBinding extends ViewDataBinding {
  /**
   * Typed as ConstraintLayout; the subclass fills it from slot 0, the layout's root.
   */
  @NonNull
  public final ConstraintLayout svRoot;

  @NonNull
  public final TabLayoutCustomIndicator tabLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomBarMargin;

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

  /**
   * Written only by setTitle. getTitle returns the last stored value, or null before the first
   * call.
   */
  @Bindable
  protected StringLanguage mTitle;

  /**
   * Written only by setCode, whose implementation stores the value without requesting a rebind.
   */
  @Bindable
  protected String mCode;

  protected ActivityRoyaltyQrCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout svRoot, TabLayoutCustomIndicator tabLayout, TextView tvTitle,
      View vBottomBarMargin, View vSeparate, View vShadowToolBar, View vToolBar,
      View vToolBarMargin, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.svRoot = svRoot;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.vBottomBarMargin = vBottomBarMargin;
    this.vSeparate = vSeparate;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.viewPager = viewPager;
  }

  /**
   * The concrete setter marks the title dirty, notifies observers and requests a rebind; the
   * getter below does none of this.
   */
  public abstract void setTitle(@Nullable StringLanguage title);

  @Nullable
  public StringLanguage getTitle() {
    return mTitle;
  }

  public abstract void setCode(@Nullable String code);

  @Nullable
  public String getCode() {
    return mCode;
  }

  @NonNull
  public static ActivityRoyaltyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoyaltyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_royalty_qr_code under root, attaching it only if attachToRoot is true, and
    // returns the binding for the new root view.
    return ViewDataBinding.<ActivityRoyaltyQrCodeBinding>inflateInternal(inflater, R.layout.activity_royalty_qr_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRoyaltyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRoyaltyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRoyaltyQrCodeBinding>inflateInternal(inflater, R.layout.activity_royalty_qr_code, null, false, component);
  }

  public static ActivityRoyaltyQrCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRoyaltyQrCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout. The base bind builds the binding from the layout id,
    // and the cast narrows the result.
    return (ActivityRoyaltyQrCodeBinding)bind(component, view, R.layout.activity_royalty_qr_code);
  }
}
