/*
 * Gives the reward status screen a typed handle: one final, non-null reference to each view with
 * an id in activity_reward_status, plus the child binding of its included loading layout. The
 * static inflate and bind factories are the entry points. Each one resolves a binding component
 * and hands off to ViewDataBinding, which builds the concrete subclass and passes the views to the
 * protected constructor. The class declares no bindable variables. Callers only read the view
 * fields after inflation, and none of them change after construction.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.login.widget.LoginButton;
import com.aldano.sf.R;
import com.aldano.sf.ui.main.CircleSplashView;

/**
 * Abstract so that the concrete subclass owns dirty tracking and the binding pass. This layer
 * fixes only the field set and the factory methods.
 */
public abstract class ActivityRewardStatusBinding extends ViewDataBinding {
  @NonNull
  public final LoginButton btnFacebook;

  @NonNull
  public final Button btnFacebookLogin;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final FrameLayout frameRootStatus;

  @NonNull
  public final CardView frameStatus;

  /**
   * This is not a View but the child binding of the included loading layout. Its views are reached
   * through that binding's own fields.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivClearEmail;

  @NonNull
  public final ImageView ivClearPassword;

  @NonNull
  public final ImageView ivFacebookLogo;

  @NonNull
  public final ImageView ivPoweredByKBank;

  @NonNull
  public final ImageView ivPromotion;

  @NonNull
  public final ImageView ivSFLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvAccountQuestion;

  @NonNull
  public final TextView tvBtnFacebookLogin;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailLabel;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvSignInEmail;

  @NonNull
  public final TextView tvSignInEmailLabel;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleExpire;

  @NonNull
  public final TextView tvTitleRewardStatus;

  @NonNull
  public final View vBottomBar;

  @NonNull
  public final View vBottomBarMargin;

  /**
   * Typed as the app's CircleSplashView, so the subclass's cast fails if a different view class
   * sits in that slot.
   */
  @NonNull
  public final CircleSplashView vCircle;

  @NonNull
  public final View vOrLeft;

  @NonNull
  public final View vOrRight;

  @NonNull
  public final View vShadowBottomBar;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vSignUpUnderLine;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  @NonNull
  public final TextView widthStatus;

  /**
   * Parameters arrive in alphabetical order of field name, not in layout order. The subclass must
   * pass views in exactly this order, because same-typed neighbours such as the many TextViews
   * would be swapped silently instead of failing a cast.
   */
  protected ActivityRewardStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoginButton btnFacebook, Button btnFacebookLogin, Button btnSignIn, Button btnSubmit,
      ConstraintLayout clMain, EditText etEmail, EditText etPassword, FrameLayout frameRootStatus,
      CardView frameStatus, LoadingBinding includeLoading, ImageView ivClearEmail,
      ImageView ivClearPassword, ImageView ivFacebookLogo, ImageView ivPoweredByKBank,
      ImageView ivPromotion, ImageView ivSFLogo, ProgressBar progressBar, ScrollView svContent,
      TextView tvAccountQuestion, TextView tvBtnFacebookLogin, TextView tvDetail,
      TextView tvDetailLabel, TextView tvExpireDate, TextView tvForgetPassword, TextView tvOr,
      TextView tvSignInEmail, TextView tvSignInEmailLabel, TextView tvSignUp, TextView tvSkip,
      TextView tvStatus, TextView tvTitle, TextView tvTitleExpire, TextView tvTitleRewardStatus,
      View vBottomBar, View vBottomBarMargin, CircleSplashView vCircle, View vOrLeft,
      View vOrRight, View vShadowBottomBar, View vShadowToolBar, View vSignUpUnderLine,
      View vToolBar, View vToolBarMargin, TextView widthStatus) {
    // _localFieldCount sizes the base class's table of observed objects. The subclass passes 1,
    // for the included loading binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFacebook = btnFacebook;
    this.btnFacebookLogin = btnFacebookLogin;
    this.btnSignIn = btnSignIn;
    this.btnSubmit = btnSubmit;
    this.clMain = clMain;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.frameRootStatus = frameRootStatus;
    this.frameStatus = frameStatus;
    this.includeLoading = includeLoading;
    this.ivClearEmail = ivClearEmail;
    this.ivClearPassword = ivClearPassword;
    this.ivFacebookLogo = ivFacebookLogo;
    this.ivPoweredByKBank = ivPoweredByKBank;
    this.ivPromotion = ivPromotion;
    this.ivSFLogo = ivSFLogo;
    this.progressBar = progressBar;
    this.svContent = svContent;
    this.tvAccountQuestion = tvAccountQuestion;
    this.tvBtnFacebookLogin = tvBtnFacebookLogin;
    this.tvDetail = tvDetail;
    this.tvDetailLabel = tvDetailLabel;
    this.tvExpireDate = tvExpireDate;
    this.tvForgetPassword = tvForgetPassword;
    this.tvOr = tvOr;
    this.tvSignInEmail = tvSignInEmail;
    this.tvSignInEmailLabel = tvSignInEmailLabel;
    this.tvSignUp = tvSignUp;
    this.tvSkip = tvSkip;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTitleExpire = tvTitleExpire;
    this.tvTitleRewardStatus = tvTitleRewardStatus;
    this.vBottomBar = vBottomBar;
    this.vBottomBarMargin = vBottomBarMargin;
    this.vCircle = vCircle;
    this.vOrLeft = vOrLeft;
    this.vOrRight = vOrRight;
    this.vShadowBottomBar = vShadowBottomBar;
    this.vShadowToolBar = vShadowToolBar;
    this.vSignUpUnderLine = vSignUpUnderLine;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.widthStatus = widthStatus;
  }

  @NonNull
  public static ActivityRewardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component held by DataBindingUtil, which is null unless one
    // was installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_reward_status under root, attaching it only when
    // attachToRoot is true. It returns the binding created for the inflated root view.
    return ViewDataBinding.<ActivityRewardStatusBinding>inflateInternal(inflater, R.layout.activity_reward_status, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRewardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRewardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated tree gets no parent layout params and stays
    // detached until the caller adds the root view somewhere.
    return ViewDataBinding.<ActivityRewardStatusBinding>inflateInternal(inflater, R.layout.activity_reward_status, null, false, component);
  }

  public static ActivityRewardStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRewardStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_reward_status tree. The base bind uses the
    // layout id to build the binding, and the cast narrows the result to this type.
    return (ActivityRewardStatusBinding)bind(component, view, R.layout.activity_reward_status);
  }
}
