/*
 * Declares the typed handle for R.layout.activity_concession_list. Its public final fields hold a
 * continue button, a RecyclerView list, several text views, bar and shadow views, and the included
 * loading binding, each assigned once in the constructor. Unlike the other bindings here, it also
 * carries one bindable int, mSessionMode: the setter is abstract and the getter reads the field.
 * Static inflate and bind factories create an instance for this layout. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which
 * use ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;

public abstract class ActivityConcessionListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ConstraintLayout clMain;

  /**
   * The included loading layout's binding; its views are reached through this object rather than
   * directly.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  /**
   * Exposes only the RecyclerView itself; setting its adapter and layout manager is left to
   * callers.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvMovie;

  @NonNull
  public final TextView tvNoConcession;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final View vBottomBar;

  @NonNull
  public final View vBottomBarMargin;

  @NonNull
  public final View vShadowBottomBar;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  @Bindable
  protected int mSessionMode;

  /**
   * The field count goes to ViewDataBinding; each view argument is stored as given and must be
   * non-null and passed in parameter order.
   */
  protected ActivityConcessionListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnContinue, ConstraintLayout clMain, LoadingBinding includeLoading,
      RecyclerView rvList, TextView tvMovie, TextView tvNoConcession, TextView tvTotal,
      TextView tvTotalLabel, View vBottomBar, View vBottomBarMargin, View vShadowBottomBar,
      View vShadowToolBar, View vToolBar, View vToolBarMargin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinue = btnContinue;
    this.clMain = clMain;
    this.includeLoading = includeLoading;
    this.rvList = rvList;
    this.tvMovie = tvMovie;
    this.tvNoConcession = tvNoConcession;
    this.tvTotal = tvTotal;
    this.tvTotalLabel = tvTotalLabel;
    this.vBottomBar = vBottomBar;
    this.vBottomBarMargin = vBottomBarMargin;
    this.vShadowBottomBar = vShadowBottomBar;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
  }

  /**
   * Declared abstract, so a concrete subclass decides how the new mode is stored and which views
   * it refreshes.
   */
  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    // Returns the stored field directly, without triggering a binding pass.
    return mSessionMode;
  }

  @NonNull
  public static ActivityConcessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root is the parent, and the view is attached to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConcessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id decides both the inflated layout and the binding class returned.
    return ViewDataBinding.<ActivityConcessionListBinding>inflateInternal(inflater, R.layout.activity_concession_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityConcessionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent: the delegate passes null and false, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConcessionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityConcessionListBinding>inflateInternal(inflater, R.layout.activity_concession_list, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityConcessionListBinding bind(@NonNull View view) {
    // For a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConcessionListBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the result, so view must come from R.layout.activity_concession_list.
    return (ActivityConcessionListBinding)bind(bindingComponent, view, R.layout.activity_concession_list);
  }
}
