/*
 * Gives typed access to the views of the fragment_more layout, and static ways to inflate or bind
 * that layout through the data-binding library. Each public field holds one view, or for
 * includeLoading the binding of an included layout, and is set once in the constructor, which a
 * concrete subclass calls with views it has already located. The inflate overloads create the view
 * tree from R.layout.fragment_more, while the bind overloads wrap a tree that already exists.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.view.MaxBitmapView;

/**
 * Abstract, so every instance is a subclass. FragmentMoreBindingImpl is the one whose constructor
 * fills these fields, taking each view from the array that ViewDataBinding.mapBindings builds.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flFragmentLoyalty;

  @NonNull
  public final FrameLayout flInboxCount;

  /**
   * Holds the child binding of the included loading layout rather than a view. The subclass
   * observes it as local field 0 and runs its bindings after its own.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBookingHistory;

  @NonNull
  public final ImageView ivBookingHistoryArrow;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivClubCard;

  @NonNull
  public final ImageView ivClubCardArrow;

  @NonNull
  public final ImageView ivConsent;

  @NonNull
  public final ImageView ivConsentArrow;

  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final ImageView ivContactUsArrow;

  @NonNull
  public final ImageView ivCoupons;

  @NonNull
  public final ImageView ivCouponsArrow;

  @NonNull
  public final ImageView ivGenreFavorite;

  @NonNull
  public final ImageView ivGenreFavoriteArrow;

  @NonNull
  public final ImageView ivGroupBooking;

  @NonNull
  public final ImageView ivGroupBookingArrow;

  @NonNull
  public final ImageView ivInbox;

  @NonNull
  public final ImageView ivInboxArrow;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivLogoutArrow;

  @NonNull
  public final ImageView ivPromotions;

  @NonNull
  public final ImageView ivPromotionsArrow;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ImageView ivSettingsArrow;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final MaxBitmapView maxBitmapView;

  @NonNull
  public final TextView tvBookingHistory;

  @NonNull
  public final TextView tvClubCard;

  @NonNull
  public final TextView tvConsent;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvCoupons;

  @NonNull
  public final TextView tvGenreFavorite;

  @NonNull
  public final TextView tvGroupBooking;

  @NonNull
  public final TextView tvHello;

  @NonNull
  public final TextView tvInbox;

  @NonNull
  public final TextView tvInboxCount;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNeedVerify;

  @NonNull
  public final TextView tvPromotions;

  @NonNull
  public final TextView tvSettings;

  @NonNull
  public final View vBookingHistory;

  @NonNull
  public final View vClubCard;

  @NonNull
  public final View vConsent;

  @NonNull
  public final View vContactUs;

  @NonNull
  public final View vCoupons;

  @NonNull
  public final View vGenreFavorite;

  @NonNull
  public final View vGroupBooking;

  @NonNull
  public final View vInbox;

  @NonNull
  public final View vLogout;

  @NonNull
  public final View vPromotions;

  @NonNull
  public final View vSettings;

  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSignIn, ConstraintLayout clHeader, ConstraintLayout clMain,
      FrameLayout flFragmentLoyalty, FrameLayout flInboxCount, LoadingBinding includeLoading,
      ImageView ivAvatar, ImageView ivBookingHistory, ImageView ivBookingHistoryArrow,
      ImageView ivCamera, ImageView ivClubCard, ImageView ivClubCardArrow, ImageView ivConsent,
      ImageView ivConsentArrow, ImageView ivContactUs, ImageView ivContactUsArrow,
      ImageView ivCoupons, ImageView ivCouponsArrow, ImageView ivGenreFavorite,
      ImageView ivGenreFavoriteArrow, ImageView ivGroupBooking, ImageView ivGroupBookingArrow,
      ImageView ivInbox, ImageView ivInboxArrow, ImageView ivLogout, ImageView ivLogoutArrow,
      ImageView ivPromotions, ImageView ivPromotionsArrow, ImageView ivSettings,
      ImageView ivSettingsArrow, LinearLayout llFriend, MaxBitmapView maxBitmapView,
      TextView tvBookingHistory, TextView tvClubCard, TextView tvConsent, TextView tvContactUs,
      TextView tvCoupons, TextView tvGenreFavorite, TextView tvGroupBooking, TextView tvHello,
      TextView tvInbox, TextView tvInboxCount, TextView tvLogout, TextView tvName,
      TextView tvNeedVerify, TextView tvPromotions, TextView tvSettings, View vBookingHistory,
      View vClubCard, View vConsent, View vContactUs, View vCoupons, View vGenreFavorite,
      View vGroupBooking, View vInbox, View vLogout, View vPromotions, View vSettings) {
    // Java requires this call first. ViewDataBinding keeps the root view and the component here
    // and prepares one observer slot per local field.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSignIn = btnSignIn;
    this.clHeader = clHeader;
    this.clMain = clMain;
    this.flFragmentLoyalty = flFragmentLoyalty;
    this.flInboxCount = flInboxCount;
    this.includeLoading = includeLoading;
    this.ivAvatar = ivAvatar;
    this.ivBookingHistory = ivBookingHistory;
    this.ivBookingHistoryArrow = ivBookingHistoryArrow;
    this.ivCamera = ivCamera;
    this.ivClubCard = ivClubCard;
    this.ivClubCardArrow = ivClubCardArrow;
    this.ivConsent = ivConsent;
    this.ivConsentArrow = ivConsentArrow;
    this.ivContactUs = ivContactUs;
    this.ivContactUsArrow = ivContactUsArrow;
    this.ivCoupons = ivCoupons;
    this.ivCouponsArrow = ivCouponsArrow;
    this.ivGenreFavorite = ivGenreFavorite;
    this.ivGenreFavoriteArrow = ivGenreFavoriteArrow;
    this.ivGroupBooking = ivGroupBooking;
    this.ivGroupBookingArrow = ivGroupBookingArrow;
    this.ivInbox = ivInbox;
    this.ivInboxArrow = ivInboxArrow;
    this.ivLogout = ivLogout;
    this.ivLogoutArrow = ivLogoutArrow;
    this.ivPromotions = ivPromotions;
    this.ivPromotionsArrow = ivPromotionsArrow;
    this.ivSettings = ivSettings;
    this.ivSettingsArrow = ivSettingsArrow;
    this.llFriend = llFriend;
    this.maxBitmapView = maxBitmapView;
    this.tvBookingHistory = tvBookingHistory;
    this.tvClubCard = tvClubCard;
    this.tvConsent = tvConsent;
    this.tvContactUs = tvContactUs;
    this.tvCoupons = tvCoupons;
    this.tvGenreFavorite = tvGenreFavorite;
    this.tvGroupBooking = tvGroupBooking;
    this.tvHello = tvHello;
    this.tvInbox = tvInbox;
    this.tvInboxCount = tvInboxCount;
    this.tvLogout = tvLogout;
    this.tvName = tvName;
    this.tvNeedVerify = tvNeedVerify;
    this.tvPromotions = tvPromotions;
    this.tvSettings = tvSettings;
    this.vBookingHistory = vBookingHistory;
    this.vClubCard = vClubCard;
    this.vConsent = vConsent;
    this.vContactUs = vContactUs;
    this.vCoupons = vCoupons;
    this.vGenreFavorite = vGenreFavorite;
    this.vGroupBooking = vGroupBooking;
    this.vInbox = vInbox;
    this.vLogout = vLogout;
    this.vPromotions = vPromotions;
    this.vSettings = vSettings;
  }

  /**
   * Inflates fragment_more under root. With attachToRoot false, root only supplies layout
   * parameters, and the returned binding's root view is left unattached.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds the new view through the component. The type
    // argument only fixes the return type; which binding is built depends on the layout id passed.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout parameters from the XML have no parent to apply
   * to, and the caller must attach the view itself.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, matching the parent-less overload above.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  /**
   * Wraps an already inflated fragment_more tree instead of inflating a new one, using the default
   * component.
   */
  public static FragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the binding for the given layout id. The cast relies
    // on the binding built for R.layout.fragment_more being of this type.
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
