/*
 * Resolves the twelve child views of the today_greeting layout under a ConstraintLayout root.
 * Callers go through inflate, which builds the tree and calls bind, or call bind on a tree they
 * inflated themselves. bind looks up every view in a fixed order and stops at the first absent
 * one, so a returned binding always holds all twelve. Fields are final and public, so the binding
 * is a read-only map from id to view for as long as the tree lives.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class TodayGreetingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so only TextView members are available without a cast.
   */
  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final FrameLayout flAction;

  /**
   * A ConstraintLayout Group: its visibility applies to every view it references, so the
   * referenced views can be shown or hidden together through this one field.
   */
  @NonNull
  public final Group gPoint;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivClubCard;

  @NonNull
  public final ImageView ivClubCardLabel;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPointLabel;

  @NonNull
  public final TextView tvToday;

  /**
   * Twelve views plus the root arrive in the same order as the bind call; several share a type, so
   * swapping ivClubCard and ivQrCode, for example, would still compile but hand out the wrong
   * views.
   */
  private TodayGreetingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSignIn,
      @NonNull FrameLayout flAction, @NonNull Group gPoint, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivClubCard, @NonNull ImageView ivClubCardLabel,
      @NonNull ImageView ivQrCode, @NonNull TextView tvGreeting, @NonNull TextView tvName,
      @NonNull TextView tvPoint, @NonNull TextView tvPointLabel, @NonNull TextView tvToday) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.flAction = flAction;
    this.gPoint = gPoint;
    this.ivAvatar = ivAvatar;
    this.ivClubCard = ivClubCard;
    this.ivClubCardLabel = ivClubCardLabel;
    this.ivQrCode = ivQrCode;
    this.tvGreeting = tvGreeting;
    this.tvName = tvName;
    this.tvPoint = tvPoint;
    this.tvPointLabel = tvPointLabel;
    this.tvToday = tvToday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that attaching stays a separate step; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.today_greeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayGreetingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step writes its id into id before the lookup, so a break leaves behind the id that
    // failed.
    missingId: {
      id = R.id.btnSignIn;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.flAction;
      FrameLayout flAction = ViewBindings.findChildViewById(rootView, id);
      if (flAction == null) {
        break missingId;
      }

      // The order of these lookups decides what is reported when several views are missing: with
      // both ivAvatar and tvName absent, ivAvatar is named because it is checked first.
      id = R.id.gPoint;
      Group gPoint = ViewBindings.findChildViewById(rootView, id);
      if (gPoint == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClubCard;
      ImageView ivClubCard = ViewBindings.findChildViewById(rootView, id);
      if (ivClubCard == null) {
        break missingId;
      }

      id = R.id.ivClubCardLabel;
      ImageView ivClubCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivClubCardLabel == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvPointLabel;
      TextView tvPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPointLabel == null) {
        break missingId;
      }

      id = R.id.tvToday;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; otherwise this throws
      // ClassCastException after all twelve lookups have succeeded.
      return new TodayGreetingBinding((ConstraintLayout) rootView, btnSignIn, flAction, gPoint,
          ivAvatar, ivClubCard, ivClubCardLabel, ivQrCode, tvGreeting, tvName, tvPoint, tvPointLabel,
          tvToday);
    }
    // getResourceName gives a name of the form package:id/tvToday, which makes the message
    // readable without looking up the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
