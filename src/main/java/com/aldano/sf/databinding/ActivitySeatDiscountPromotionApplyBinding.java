/*
 * Declares the data-binding contract for the seat discount promotion-code screen. It holds typed
 * references to the code field, the scan and submit buttons, the status card, the detail and
 * expiry texts, and the toolbar and bottom-bar views, plus a bindable session mode. Callers obtain
 * an instance through inflate or bind, which pass this screen's layout id and a component to
 * ViewDataBinding and cast the result. The concrete subclass supplies setSessionMode. Every view
 * field is final and set once in the constructor.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class ActivitySeatDiscountPromotionApplyBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * The only bindable value declared here is mSessionMode, so the entered code is read from this
   * view directly.
   */
  @NonNull
  public final EditText etPromotionCode;

  @NonNull
  public final FrameLayout frameRootStatus;

  @NonNull
  public final CardView frameStatus;

  @NonNull
  public final ImageButton ibScan;

  /**
   * The included loading layout is exposed as its own binding rather than a raw View.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  @NonNull
  public final ImageView ivPromotion;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailLabel;

  @NonNull
  public final TextView tvExpireDate;

  @NonNull
  public final TextView tvInstruction;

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

  @NonNull
  public final View vShadowBottomBar;

  @NonNull
  public final View vShadowToolBar;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  @NonNull
  public final TextView widthStatus;

  /**
   * Stored session mode; it is 0 until the subclass setter writes one.
   */
  @Bindable
  protected int mSessionMode;

  /**
   * Each view is stored as given; the superclass receives only the component, the root and the
   * count of observed fields.
   */
  protected ActivitySeatDiscountPromotionApplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSubmit, ConstraintLayout clRoot, EditText etPromotionCode,
      FrameLayout frameRootStatus, CardView frameStatus, ImageButton ibScan,
      LoadingBinding includeLoading, ImageView ivPromotion, ScrollView svContent, TextView tvDetail,
      TextView tvDetailLabel, TextView tvExpireDate, TextView tvInstruction, TextView tvStatus,
      TextView tvTitle, TextView tvTitleExpire, TextView tvTitleRewardStatus, View vBottomBar,
      View vBottomBarMargin, View vShadowBottomBar, View vShadowToolBar, View vToolBar,
      View vToolBarMargin, TextView widthStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.clRoot = clRoot;
    this.etPromotionCode = etPromotionCode;
    this.frameRootStatus = frameRootStatus;
    this.frameStatus = frameStatus;
    this.ibScan = ibScan;
    this.includeLoading = includeLoading;
    this.ivPromotion = ivPromotion;
    this.svContent = svContent;
    this.tvDetail = tvDetail;
    this.tvDetailLabel = tvDetailLabel;
    this.tvExpireDate = tvExpireDate;
    this.tvInstruction = tvInstruction;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.tvTitleExpire = tvTitleExpire;
    this.tvTitleRewardStatus = tvTitleRewardStatus;
    this.vBottomBar = vBottomBar;
    this.vBottomBarMargin = vBottomBarMargin;
    this.vShadowBottomBar = vShadowBottomBar;
    this.vShadowToolBar = vShadowToolBar;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.widthStatus = widthStatus;
  }

  /**
   * Left abstract so the subclass decides how a mode change marks and schedules a rebind.
   */
  public abstract void setSessionMode(int sessionMode);

  /**
   * Returns the stored value without triggering a rebind.
   */
  public int getSessionMode() {
    return mSessionMode;
  }

  @NonNull
  public static ActivitySeatDiscountPromotionApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Non-deprecated path: supplies the default DataBindingComponent and forwards to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeatDiscountPromotionApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated overload taking an explicit component; the type argument fixes the return type of
    // inflateInternal, so no cast is written.
    return ViewDataBinding.<ActivitySeatDiscountPromotionApplyBinding>inflateInternal(inflater, R.layout.activity_seat_discount_promotion_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySeatDiscountPromotionApplyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflate with the default component: no parent, nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySeatDiscountPromotionApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivitySeatDiscountPromotionApplyBinding>inflateInternal(inflater, R.layout.activity_seat_discount_promotion_apply, null, false, component);
  }

  public static ActivitySeatDiscountPromotionApplyBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this screen's layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySeatDiscountPromotionApplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding that belongs to this layout
    // id.
    return (ActivitySeatDiscountPromotionApplyBinding)bind(component, view, R.layout.activity_seat_discount_promotion_apply);
  }
}
