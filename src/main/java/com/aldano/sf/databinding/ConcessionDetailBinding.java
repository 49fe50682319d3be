/*
 * Declares the typed data-binding class for the concession_detail layout, exposing an edit button,
 * a guideline, a linear item container and a nested AddConcessionBinding for the included layout,
 * plus a bindable session mode. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the concession_detail layout id, and uses the default component
 * unless one is supplied. Subclasses supply setSessionMode.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ConcessionDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEditConcession;

  @NonNull
  public final Guideline guideline;

  /**
   * The included add_concession layout is exposed as its own binding, so its views and its
   * setSessionMode are reached through this field.
   */
  @NonNull
  public final AddConcessionBinding includeAddConcession;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Changes arrive only through the abstract setter, which the subclass overrides.
   */
  @Bindable
  protected int mSessionMode;

  protected ConcessionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEditConcession, Guideline guideline, AddConcessionBinding includeAddConcession,
      LinearLayout llItem) {
    // The base constructor receives the component, root and observable-field count before the view
    // fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEditConcession = btnEditConcession;
    this.guideline = guideline;
    this.includeAddConcession = includeAddConcession;
    this.llItem = llItem;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ConcessionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent and attach flag pass through unchanged, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as a plain Object.
   */
  @Deprecated
  @NonNull
  public static ConcessionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same inflateInternal path builds the binding object and, when requested, attaches the
    // view to root.
    return ViewDataBinding.<ConcessionDetailBinding>inflateInternal(inflater, R.layout.concession_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ConcessionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view is inflated detached, and its root gets no LayoutParams from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as a plain Object.
   */
  @Deprecated
  @NonNull
  public static ConcessionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false is passed explicitly, matching the parentless overload.
    return ViewDataBinding.<ConcessionDetailBinding>inflateInternal(inflater, R.layout.concession_detail, null, false, component);
  }

  @NonNull
  public static ConcessionDetailBinding bind(@NonNull View view) {
    // This overload binds an already inflated concession_detail view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the DataBindingComponent instance as a plain Object.
   */
  @Deprecated
  @NonNull
  public static ConcessionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the concession_detail layout id is this type.
    return (ConcessionDetailBinding)bind(component, view, R.layout.concession_detail);
  }
}
