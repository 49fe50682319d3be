/*
 * Declares typed references to the QR-code pop-up layout's views, together with two bindable
 * values, a StringLanguage title and a String code, that subclasses turn into view content. The
 * setters are abstract, so a subclass decides how storing a value marks the binding dirty. The
 * getters return whatever was last stored. The static inflate and bind overloads all resolve
 * R.layout.activity_qr_code_pop_up through ViewDataBinding, and the variants without a component
 * use DataBindingUtil.getDefaultComponent().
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldano.sf.R;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.view.QrCodeTileView;

/**
 * The view fields are final and set once by the constructor. Only mTitle and mCode change after
 * construction.
 */
public abstract class ActivityQrCodePopUpBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabPay;

  @NonNull
  public final ConstraintLayout svRoot;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomBarMargin;

  /**
   * Uses the app's QrCodeTileView type, which a subclass fills from the code value.
   */
  @NonNull
  public final QrCodeTileView vQrCode;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * Last title passed to setTitle. It stays null until a title is set.
   */
  @Bindable
  protected StringLanguage mTitle;

  /**
   * Last code passed to setCode. It stays null until a code is set.
   */
  @Bindable
  protected String mCode;

  /**
   * _localFieldCount is passed to the base class. The view arguments are stored in the order
   * given, which a subclass must match.
   */
  protected ActivityQrCodePopUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton fabPay, ConstraintLayout svRoot, TextView tvTitle,
      View vBottomBarMargin, QrCodeTileView vQrCode, View vShadowToolBar, View vToolBar,
      View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabPay = fabPay;
    this.svRoot = svRoot;
    this.tvTitle = tvTitle;
    this.vBottomBarMargin = vBottomBarMargin;
    this.vQrCode = vQrCode;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  /**
   * A subclass stores the value and schedules a rebind, so the title view shows it on the next
   * bind pass.
   */
  public abstract void setTitle(@Nullable StringLanguage title);

  @Nullable
  public StringLanguage getTitle() {
    // Returns the stored value, which may be newer than what the views show if a bind pass has not
    // yet run.
    return mTitle;
  }

  /**
   * Like setTitle, an implementation stores the code and schedules a rebind of the QR view.
   */
  public abstract void setCode(@Nullable String code);

  @Nullable
  public String getCode() {
    return mCode;
  }

  @NonNull
  public static ActivityQrCodePopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodePopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step. The returned object is the subclass registered for this
    // layout.
    return ViewDataBinding.<ActivityQrCodePopUpBinding>inflateInternal(inflater, R.layout.activity_qr_code_pop_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQrCodePopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQrCodePopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params apply.
    return ViewDataBinding.<ActivityQrCodePopUpBinding>inflateInternal(inflater, R.layout.activity_qr_code_pop_up, null, false, component);
  }

  public static ActivityQrCodePopUpBinding bind(@NonNull View view) {
    // Binds an already inflated view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQrCodePopUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by the fixed layout id, so the view passed in is expected to be this
    // layout's root.
    return (ActivityQrCodePopUpBinding)bind(component, view, R.layout.activity_qr_code_pop_up);
  }
}
