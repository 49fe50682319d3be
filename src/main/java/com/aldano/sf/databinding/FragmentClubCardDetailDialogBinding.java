/*
 * Exposes the club card detail dialog layout's close button and detail text as final fields filled
 * by a subclass constructor. The static factories either inflate fragment_club_card_detail_dialog
 * through the base class's inflateInternal or bind an already-inflated view through the base bind.
 * Overloads without a component argument fall back to DataBindingUtil's default component. There
 * are no bindable variables, so callers set text and click handling on the views directly.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Binding for fragment_club_card_detail_dialog: the card detail text and its close button.
 */
public abstract class FragmentClubCardDetailDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView tvDetail;

  /**
   * The local field count is handed to the base class unchanged, and the two views are stored as
   * given, with no checks.
   */
  protected FragmentClubCardDetailDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, TextView tvDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.tvDetail = tvDetail;
  }

  @NonNull
  public static FragmentClubCardDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This delegates with the default component, so inflating through either public overload ends
    // at the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to fragment_club_card_detail_dialog. attachToRoot decides whether the
    // inflated view is added to root or only sized by it.
    return ViewDataBinding.<FragmentClubCardDetailDialogBinding>inflateInternal(inflater, R.layout.fragment_club_card_detail_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClubCardDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardDetailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The view is inflated without a parent, so the caller must attach it, for example as a
    // dialog's content.
    return ViewDataBinding.<FragmentClubCardDetailDialogBinding>inflateInternal(inflater, R.layout.fragment_club_card_detail_dialog, null, false, component);
  }

  @NonNull
  public static FragmentClubCardDetailDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardDetailDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_club_card_detail_dialog.
    return (FragmentClubCardDetailDialogBinding)bind(component, view, R.layout.fragment_club_card_detail_dialog);
  }
}
