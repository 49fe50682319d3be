/*
 * Gives typed inflate and bind entry points for fragment_club_card_purchase_web_view, whose
 * binding exposes no child views and declares no variables. Every overload ends in
 * ViewDataBinding's inflateInternal or bind with this one layout id, and the concrete subclass
 * supplies the root. Callers reach content only through getRoot() or their own lookups.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

/**
 * Binding for fragment_club_card_purchase_web_view. No views the code reads and no variables.
 */
public abstract class FragmentClubCardPurchaseWebViewBinding extends ViewDataBinding {
  /**
   * Takes no view arguments because the layout has no views with ids that the binding keeps.
   */
  protected FragmentClubCardPurchaseWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Passes the default binding component. With attachToRoot true the result is added to root; with
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static FragmentClubCardPurchaseWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate paths of this class end in this overload or the one below.
   */
  @NonNull
  @Deprecated
  public static FragmentClubCardPurchaseWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClubCardPurchaseWebViewBinding>inflateInternal(inflater, R.layout.fragment_club_card_purchase_web_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets layout parameters only when added to a container.
   */
  @NonNull
  public static FragmentClubCardPurchaseWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardPurchaseWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentClubCardPurchaseWebViewBinding>inflateInternal(inflater, R.layout.fragment_club_card_purchase_web_view, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the result is cast to this class.
   */
  @NonNull
  public static FragmentClubCardPurchaseWebViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClubCardPurchaseWebViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClubCardPurchaseWebViewBinding)bind(component, view, R.layout.fragment_club_card_purchase_web_view);
  }
}
