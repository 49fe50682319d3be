/*
 * Exposes the views of the occupation picker layout as typed final fields: a bottom LinearLayout
 * and seven TextViews. Callers get an instance by inflating the layout through an inflate overload
 * or by wrapping an already inflated view with bind. Each of these paths ends in a ViewDataBinding
 * helper that returns the concrete subclass for this layout, and that subclass hands the views to
 * the protected constructor.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class FragmentOccupationPickerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout fragmentOccupationMenuBottom;

  @NonNull
  public final TextView tvOccupation1;

  @NonNull
  public final TextView tvOccupation2;

  @NonNull
  public final TextView tvOccupation3;

  @NonNull
  public final TextView tvOccupation4;

  @NonNull
  public final TextView tvOccupation5;

  @NonNull
  public final TextView tvOccupation6;

  @NonNull
  public final TextView tvOccupation7;

  /**
   * Stores the view references a subclass resolved from the layout; the fields are final, so they
   * stay fixed for the life of the binding.
   */
  protected FragmentOccupationPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout fragmentOccupationMenuBottom, TextView tvOccupation1, TextView tvOccupation2,
      TextView tvOccupation3, TextView tvOccupation4, TextView tvOccupation5, TextView tvOccupation6,
      TextView tvOccupation7) {
    // The local field count tells the base class how many observable fields it must track; the
    // implementation in this document passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentOccupationMenuBottom = fragmentOccupationMenuBottom;
    this.tvOccupation1 = tvOccupation1;
    this.tvOccupation2 = tvOccupation2;
    this.tvOccupation3 = tvOccupation3;
    this.tvOccupation4 = tvOccupation4;
    this.tvOccupation5 = tvOccupation5;
    this.tvOccupation6 = tvOccupation6;
    this.tvOccupation7 = tvOccupation7;
  }

  @NonNull
  public static FragmentOccupationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the component set as default through DataBindingUtil, which is null when none was
    // configured.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentOccupationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_occupation_picker into root, attaching it only when attachToRoot is true,
    // and returns the binding for the inflated view.
    return ViewDataBinding.<FragmentOccupationPickerBinding>inflateInternal(inflater, R.layout.fragment_occupation_picker, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOccupationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentOccupationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the view is inflated without layout parameters from a
    // container and left detached; the caller must add it to a hierarchy itself.
    return ViewDataBinding.<FragmentOccupationPickerBinding>inflateInternal(inflater, R.layout.fragment_occupation_picker, null, false, component);
  }

  @NonNull
  public static FragmentOccupationPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentOccupationPickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentOccupationPickerBinding)bind(component, view, R.layout.fragment_occupation_picker);
  }
}
