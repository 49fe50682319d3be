/*
 * Declares typed references to the views of the club card screen layout and the static entry
 * points that inflate that layout or attach to an existing view of it. Every field is final and
 * set once in the protected constructor, so a concrete subclass must resolve each view before
 * calling it. All inflate and bind methods resolve to R.layout.activity_club_card, and the shorter
 * overloads supply DataBindingUtil's default component to the deprecated ones.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ActivityClubCardBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flFriendCount;

  /**
   * A ConstraintLayout Group sets visibility on every view it references, so both groups here show
   * or hide their views as one unit.
   */
  @NonNull
  public final Group groupFriend;

  @NonNull
  public final Group groupHideWhenExpired;

  @NonNull
  public final ImageButton ibInfo;

  /**
   * A nested binding for the included loading layout rather than a View; the included layout's
   * views are reached through it.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivFriend;

  @NonNull
  public final ImageView ivFriendArrow;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivHistoryArrow;

  @NonNull
  public final ImageView ivPhoneChange;

  @NonNull
  public final ImageView ivPhoneChangeArrow;

  @NonNull
  public final ImageView ivPinChange;

  @NonNull
  public final ImageView ivPinChangeArrow;

  @NonNull
  public final ImageView ivPinForget;

  @NonNull
  public final ImageView ivPinForgetArrow;

  @NonNull
  public final ImageView ivPrivilege;

  @NonNull
  public final ImageView ivPrivilegeArrow;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivRewardArrow;

  @NonNull
  public final ImageView ivUnLink;

  @NonNull
  public final ImageView ivUnLinkArrow;

  @NonNull
  public final ScrollView svMain;

  @NonNull
  public final TextView tvCardNumber;

  @NonNull
  public final TextView tvFriend;

  @NonNull
  public final TextView tvFriendCount;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneChange;

  @NonNull
  public final TextView tvPinChange;

  @NonNull
  public final TextView tvPinForget;

  @NonNull
  public final TextView tvPrivilege;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvUnLink;

  @NonNull
  public final View vFriend;

  /**
   * Typed as ConstraintLayout, unlike the other v-prefixed fields, which are plain View
   * references.
   */
  @NonNull
  public final ConstraintLayout vHeader;

  @NonNull
  public final View vHistory;

  @NonNull
  public final View vPhoneChange;

  @NonNull
  public final View vPinChange;

  @NonNull
  public final View vPinForget;

  @NonNull
  public final View vPrivilege;

  @NonNull
  public final View vReward;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  @NonNull
  public final View vUnLink;

  /**
   * _localFieldCount goes to ViewDataBinding and sets how many observed fields the subclass may
   * register. The parameters are positional and many share a type, so views passed out of order
   * still compile and only fail when the wrong view is used; arguments must follow this list
   * exactly.
   */
  protected ActivityClubCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMain, FrameLayout flFriendCount, Group groupFriend,
      Group groupHideWhenExpired, ImageButton ibInfo, LoadingBinding includeLoading,
      ImageView ivCard, ImageView ivFriend, ImageView ivFriendArrow, ImageView ivHistory,
      ImageView ivHistoryArrow, ImageView ivPhoneChange, ImageView ivPhoneChangeArrow,
      ImageView ivPinChange, ImageView ivPinChangeArrow, ImageView ivPinForget,
      ImageView ivPinForgetArrow, ImageView ivPrivilege, ImageView ivPrivilegeArrow,
      ImageView ivReward, ImageView ivRewardArrow, ImageView ivUnLink, ImageView ivUnLinkArrow,
      ScrollView svMain, TextView tvCardNumber, TextView tvFriend, TextView tvFriendCount,
      TextView tvHeader, TextView tvHistory, TextView tvName, TextView tvPhoneChange,
      TextView tvPinChange, TextView tvPinForget, TextView tvPrivilege, TextView tvReward,
      TextView tvUnLink, View vFriend, ConstraintLayout vHeader, View vHistory, View vPhoneChange,
      View vPinChange, View vPinForget, View vPrivilege, View vReward, View vShadowToolBar,
      View vToolBar, View vToolBarMargin, View vUnLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMain = clMain;
    this.flFriendCount = flFriendCount;
    this.groupFriend = groupFriend;
    this.groupHideWhenExpired = groupHideWhenExpired;
    this.ibInfo = ibInfo;
    this.includeLoading = includeLoading;
    this.ivCard = ivCard;
    this.ivFriend = ivFriend;
    this.ivFriendArrow = ivFriendArrow;
    this.ivHistory = ivHistory;
    this.ivHistoryArrow = ivHistoryArrow;
    this.ivPhoneChange = ivPhoneChange;
    this.ivPhoneChangeArrow = ivPhoneChangeArrow;
    this.ivPinChange = ivPinChange;
    this.ivPinChangeArrow = ivPinChangeArrow;
    this.ivPinForget = ivPinForget;
    this.ivPinForgetArrow = ivPinForgetArrow;
    this.ivPrivilege = ivPrivilege;
    this.ivPrivilegeArrow = ivPrivilegeArrow;
    this.ivReward = ivReward;
    this.ivRewardArrow = ivRewardArrow;
    this.ivUnLink = ivUnLink;
    this.ivUnLinkArrow = ivUnLinkArrow;
    this.svMain = svMain;
    this.tvCardNumber = tvCardNumber;
    this.tvFriend = tvFriend;
    this.tvFriendCount = tvFriendCount;
    this.tvHeader = tvHeader;
    this.tvHistory = tvHistory;
    this.tvName = tvName;
    this.tvPhoneChange = tvPhoneChange;
    this.tvPinChange = tvPinChange;
    this.tvPinForget = tvPinForget;
    this.tvPrivilege = tvPrivilege;
    this.tvReward = tvReward;
    this.tvUnLink = tvUnLink;
    this.vFriend = vFriend;
    this.vHeader = vHeader;
    this.vHistory = vHistory;
    this.vPhoneChange = vPhoneChange;
    this.vPinChange = vPinChange;
    this.vPinForget = vPinForget;
    this.vPrivilege = vPrivilege;
    this.vReward = vReward;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.vUnLink = vUnLink;
  }

  @NonNull
  public static ActivityClubCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and lets the caller choose the parent and whether to
    // attach to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is taken as Object; inflateInternal inflates by layout resource id and returns
   * the result cast to this binding type.
   */
  @Deprecated
  @NonNull
  public static ActivityClubCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClubCardBinding>inflateInternal(inflater, R.layout.activity_club_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClubCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and without layout params from a parent;
    // the caller adds it to a hierarchy later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClubCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag are what make the no-parent overloads return a
    // detached view.
    return ViewDataBinding.<ActivityClubCardBinding>inflateInternal(inflater, R.layout.activity_club_card, null, false, component);
  }

  @NonNull
  public static ActivityClubCardBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClubCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so the view is expected to be the
    // root of activity_club_card.
    return (ActivityClubCardBinding)bind(component, view, R.layout.activity_club_card);
  }
}
