/*
 * Declares the data binding for a seat-type row in seat selection. It exposes twelve views
 * (buttons, guidelines, status and count texts, a divider line) and four bindable variables: the
 * base view, an isLastIndex flag, the seat item and a session mode. The abstract setters are left
 * to a concrete subclass that stores each value, while the getters here return the stored value.
 * The static inflate and bind overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated ones that take a component.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.SeatItemModel;
import com.aldano.sf.ui.mainflow.selectseat.SelectSeatView;

public abstract class RecyclerViewSeatItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final ConstraintLayout frameRootStatus;

  @NonNull
  public final Guideline guideLineHalf;

  @NonNull
  public final Guideline guideLineQuota;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusLabel;

  @NonNull
  public final View vLine;

  @NonNull
  public final TextView widthStatus;

  @Bindable
  protected SelectSeatView mBaseView;

  /**
   * This is a boxed Boolean, so unlike the other flag-like values it can be null until the
   * subclass setter is called.
   */
  @Bindable
  protected Boolean mIsLastIndex;

  @Bindable
  protected SeatItemModel mItem;

  /**
   * This is a primitive, so getSessionMode returns 0 before any session mode is set.
   */
  @Bindable
  protected int mSessionMode;

  protected RecyclerViewSeatItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnMinus, ImageButton btnPlus,
      ConstraintLayout frameRootStatus, Guideline guideLineHalf, Guideline guideLineQuota,
      TextView tvCount, TextView tvDescription, TextView tvName, TextView tvStatus,
      TextView tvStatusLabel, View vLine, TextView widthStatus) {
    // The view arguments are stored as given, and the caller must pass them in this parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.frameRootStatus = frameRootStatus;
    this.guideLineHalf = guideLineHalf;
    this.guideLineQuota = guideLineQuota;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvStatusLabel = tvStatusLabel;
    this.vLine = vLine;
    this.widthStatus = widthStatus;
  }

  public abstract void setBaseView(@Nullable SelectSeatView baseView);

  @Nullable
  public SelectSeatView getBaseView() {
    return mBaseView;
  }

  public abstract void setIsLastIndex(@Nullable Boolean isLastIndex);

  @Nullable
  public Boolean getIsLastIndex() {
    return mIsLastIndex;
  }

  public abstract void setItem(@Nullable SeatItemModel item);

  @Nullable
  public SeatItemModel getItem() {
    return mItem;
  }

  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static RecyclerViewSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent registered with DataBindingUtil, which may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.recycler_view_seat_item and returns the binding class
    // mapped to that layout, attaching it to parent only when attachToParent is true.
    return ViewDataBinding.<RecyclerViewSeatItemBinding>inflateInternal(inflater, R.layout.recycler_view_seat_item, parent, attachToParent, component);
  }

  @NonNull
  public static RecyclerViewSeatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewSeatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the root comes back detached and without parent-based
    // layout parameters.
    return ViewDataBinding.<RecyclerViewSeatItemBinding>inflateInternal(inflater, R.layout.recycler_view_seat_item, null, false, component);
  }

  public static RecyclerViewSeatItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerViewSeatItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view as the seat item layout and casts the result to this type.
    return (RecyclerViewSeatItemBinding)bind(component, view, R.layout.recycler_view_seat_item);
  }
}
