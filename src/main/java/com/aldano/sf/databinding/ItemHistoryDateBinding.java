/*
 * Holds the views of a history date header row: three date text views, a divider and a constraint
 * barrier, with no bindable variables, so it only groups view references. The inflate overloads
 * route to ViewDataBinding.inflateInternal with item_history_date, and the bind overloads route to
 * the base bind with that layout. The library builds the matching concrete subclass, and the final
 * cast depends on that pairing.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ItemHistoryDateBinding extends ViewDataBinding {
  /**
   * A ConstraintLayout helper that other views are positioned against; it is exposed like the
   * other views but draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView tvDayOfMonth;

  @NonNull
  public final TextView tvDayOfWeek;

  @NonNull
  public final TextView tvMonthYear;

  @NonNull
  public final View vLine;

  /**
   * The row has no variables, so no setters exist and callers fill the text views directly.
   */
  protected ItemHistoryDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView tvDayOfMonth, TextView tvDayOfWeek, TextView tvMonthYear,
      View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.tvDayOfMonth = tvDayOfMonth;
    this.tvDayOfWeek = tvDayOfWeek;
    this.tvMonthYear = tvMonthYear;
    this.vLine = vLine;
  }

  @NonNull
  public static ItemHistoryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed to the library unchanged, so the library does the attaching.
    return ViewDataBinding.<ItemHistoryDateBinding>inflateInternal(inflater, R.layout.item_history_date, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHistoryDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHistoryDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the row with no parent and no attachment; the caller must add the root to a
    // container.
    return ViewDataBinding.<ItemHistoryDateBinding>inflateInternal(inflater, R.layout.item_history_date, null, false, component);
  }

  public static ItemHistoryDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHistoryDateBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from item_history_date; the layout ID decides which binding
    // class is returned.
    return (ItemHistoryDateBinding)bind(component, view, R.layout.item_history_date);
  }
}
