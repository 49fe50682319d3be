/*
 * Binds the activity_burn_point_confirm layout to typed fields. inflate builds the tree and hands
 * the root to bind. bind resolves thirty-one children by id in a fixed order, wraps the included
 * loading layout in a LoadingBinding, and uses the ConstraintLayout root itself for clRoot. If any
 * lookup returns null, no instance is built, and a NullPointerException names the first missing
 * id.
 */
package com.aldano.sf.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;
import com.aldano.sf.ui.rewardstatus.view.ImageBanner;

public final class ActivityBurnPointConfirmBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot; both come from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clDescription;

  /**
   * Not a separate child: bind assigns the root here, so clRoot and getRoot() are one view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout constrainTop;

  /**
   * Holds a LoadingBinding built over the included view, not the included View itself.
   */
  @NonNull
  public final LoadingBinding includeLoading;

  /**
   * Typed as Button, as is ivRemovePoint; the layout must declare Button-compatible views at both
   * ids.
   */
  @NonNull
  public final Button ivAddPoint;

  @NonNull
  public final ImageView ivCreditCard;

  /**
   * ImageBanner is the app's own view type, and the layout must use that class at this id for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final ImageBanner ivPromotion;

  @NonNull
  public final Button ivRemovePoint;

  @NonNull
  public final LinearLayout layoutAddRemoveQty;

  @NonNull
  public final LinearLayout layoutVoucherRemains;

  @NonNull
  public final LinearLayout linearBottom;

  @NonNull
  public final LinearLayout linearPointLayout;

  @NonNull
  public final LinearLayout linearSummary;

  @NonNull
  public final TextView tvBurnPoint;

  @NonNull
  public final TextView tvBurnPointsLabel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMaxRight;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvSeatQty;

  @NonNull
  public final TextView tvSeatQtyUnit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnitPointsLabel;

  @NonNull
  public final TextView tvUnitPointsLabel2;

  @NonNull
  public final TextView tvYourPoint;

  @NonNull
  public final TextView tvYourPointsLabel;

  @NonNull
  public final View vBottomBarMargin;

  @NonNull
  public final View vShadowBottomBar;

  @NonNull
  public final View vSpace;

  @NonNull
  public final View vToolBar;

  @NonNull
  public final View vToolBarMargin;

  /**
   * A LinearLayout, unlike the other v-prefixed fields, which are plain Views.
   */
  @NonNull
  public final LinearLayout vYourPoint;

  private ActivityBurnPointConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clDescription,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout constrainTop,
      @NonNull LoadingBinding includeLoading, @NonNull Button ivAddPoint,
      @NonNull ImageView ivCreditCard, @NonNull ImageBanner ivPromotion,
      @NonNull Button ivRemovePoint, @NonNull LinearLayout layoutAddRemoveQty,
      @NonNull LinearLayout layoutVoucherRemains, @NonNull LinearLayout linearBottom,
      @NonNull LinearLayout linearPointLayout, @NonNull LinearLayout linearSummary,
      @NonNull TextView tvBurnPoint, @NonNull TextView tvBurnPointsLabel,
      @NonNull TextView tvDescription, @NonNull TextView tvMaxRight, @NonNull TextView tvRight,
      @NonNull TextView tvSeatQty, @NonNull TextView tvSeatQtyUnit, @NonNull TextView tvTitle,
      @NonNull TextView tvUnitPointsLabel, @NonNull TextView tvUnitPointsLabel2,
      @NonNull TextView tvYourPoint, @NonNull TextView tvYourPointsLabel,
      @NonNull View vBottomBarMargin, @NonNull View vShadowBottomBar, @NonNull View vSpace,
      @NonNull View vToolBar, @NonNull View vToolBarMargin, @NonNull LinearLayout vYourPoint) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clDescription = clDescription;
    this.clRoot = clRoot;
    this.constrainTop = constrainTop;
    this.includeLoading = includeLoading;
    this.ivAddPoint = ivAddPoint;
    this.ivCreditCard = ivCreditCard;
    this.ivPromotion = ivPromotion;
    this.ivRemovePoint = ivRemovePoint;
    this.layoutAddRemoveQty = layoutAddRemoveQty;
    this.layoutVoucherRemains = layoutVoucherRemains;
    this.linearBottom = linearBottom;
    this.linearPointLayout = linearPointLayout;
    this.linearSummary = linearSummary;
    this.tvBurnPoint = tvBurnPoint;
    this.tvBurnPointsLabel = tvBurnPointsLabel;
    this.tvDescription = tvDescription;
    this.tvMaxRight = tvMaxRight;
    this.tvRight = tvRight;
    this.tvSeatQty = tvSeatQty;
    this.tvSeatQtyUnit = tvSeatQtyUnit;
    this.tvTitle = tvTitle;
    this.tvUnitPointsLabel = tvUnitPointsLabel;
    this.tvUnitPointsLabel2 = tvUnitPointsLabel2;
    this.tvYourPoint = tvYourPoint;
    this.tvYourPointsLabel = tvYourPointsLabel;
    this.vBottomBarMargin = vBottomBarMargin;
    this.vShadowBottomBar = vShadowBottomBar;
    this.vSpace = vSpace;
    this.vToolBar = vToolBar;
    this.vToolBarMargin = vToolBarMargin;
    this.vYourPoint = vYourPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflater ignores the root's layout params from XML, because there is
   * no parent to build them for.
   */
  @NonNull
  public static ActivityBurnPointConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBurnPointConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent
    // instead of the layout's root. Attaching is done by addView below, so bind gets the inflated
    // root in both cases.
    View root = inflater.inflate(R.layout.activity_burn_point_confirm, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lint's ResourceType check is silenced for this method only.
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static ActivityBurnPointConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup breaks to the end of this block, leaving id set to the failing lookup's id.
    // A full pass returns from inside, so the lines after the block run only on failure.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent, only the first one in
      // this sequence is reported.
      id = R.id.btnSubmit;
      // findChildViewById searches rootView's descendants. Its generic result is cast to the
      // declared type on assignment, so a view of the wrong class throws ClassCastException rather
      // than taking the missing-id path.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clDescription;
      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      // The root itself serves as clRoot, and no id is assigned, so this step never breaks out. A
      // root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // The resource id uses the underscore name constrain_top while the field is constrainTop;
      // the same mapping applies to the layout_ and linear_ ids below.
      id = R.id.constrain_top;
      ConstraintLayout constrainTop = ViewBindings.findChildViewById(rootView, id);
      if (constrainTop == null) {
        break missingId;
      }

      id = R.id.includeLoading;
      // The include is found as a plain View first, so the null check can run before it is
      // wrapped.
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      // Only the include's own presence is checked through missingId; whatever LoadingBinding.bind
      // does with the inner views happens inside that call.
      LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

      id = R.id.ivAddPoint;
      Button ivAddPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivAddPoint == null) {
        break missingId;
      }

      id = R.id.ivCreditCard;
      ImageView ivCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditCard == null) {
        break missingId;
      }

      id = R.id.ivPromotion;
      ImageBanner ivPromotion = ViewBindings.findChildViewById(rootView, id);
      if (ivPromotion == null) {
        break missingId;
      }

      id = R.id.ivRemovePoint;
      Button ivRemovePoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRemovePoint == null) {
        break missingId;
      }

      id = R.id.layout_add_remove_qty;
      LinearLayout layoutAddRemoveQty = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddRemoveQty == null) {
        break missingId;
      }

      id = R.id.layout_voucher_remains;
      LinearLayout layoutVoucherRemains = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoucherRemains == null) {
        break missingId;
      }

      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linear_point_layout;
      LinearLayout linearPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearPointLayout == null) {
        break missingId;
      }

      id = R.id.linear_summary;
      LinearLayout linearSummary = ViewBindings.findChildViewById(rootView, id);
      if (linearSummary == null) {
        break missingId;
      }

      id = R.id.tvBurnPoint;
      TextView tvBurnPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvBurnPoint == null) {
        break missingId;
      }

      id = R.id.tvBurnPointsLabel;
      TextView tvBurnPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBurnPointsLabel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvMaxRight;
      TextView tvMaxRight = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxRight == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvSeatQty;
      TextView tvSeatQty = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatQty == null) {
        break missingId;
      }

      id = R.id.tvSeatQtyUnit;
      TextView tvSeatQtyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatQtyUnit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnitPointsLabel;
      TextView tvUnitPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPointsLabel == null) {
        break missingId;
      }

      // tvUnitPointsLabel2 has its own id, distinct from tvUnitPointsLabel, so both views must
      // exist for bind to succeed.
      id = R.id.tvUnitPointsLabel2;
      TextView tvUnitPointsLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitPointsLabel2 == null) {
        break missingId;
      }

      id = R.id.tvYourPoint;
      TextView tvYourPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPoint == null) {
        break missingId;
      }

      id = R.id.tvYourPointsLabel;
      TextView tvYourPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPointsLabel == null) {
        break missingId;
      }

      // The v-prefixed Views here and below, apart from vYourPoint, are checked only for presence,
      // not for any particular class.
      id = R.id.vBottomBarMargin;
      View vBottomBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (vBottomBarMargin == null) {
        break missingId;
      }

      id = R.id.vShadowBottomBar;
      View vShadowBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (vShadowBottomBar == null) {
        break missingId;
      }

      id = R.id.vSpace;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.vToolBar;
      View vToolBar = ViewBindings.findChildViewById(rootView, id);
      if (vToolBar == null) {
        break missingId;
      }

      id = R.id.vToolBarMargin;
      View vToolBarMargin = ViewBindings.findChildViewById(rootView, id);
      if (vToolBarMargin == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all thirty-one children were
      // found.
      id = R.id.vYourPoint;
      LinearLayout vYourPoint = ViewBindings.findChildViewById(rootView, id);
      if (vYourPoint == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout again here, so the first constructor argument is the
      // same object that was stored as clRoot.
      return new ActivityBurnPointConfirmBinding((ConstraintLayout) rootView, btnSubmit,
          clDescription, clRoot, constrainTop, binding_includeLoading, ivAddPoint, ivCreditCard,
          ivPromotion, ivRemovePoint, layoutAddRemoveQty, layoutVoucherRemains, linearBottom,
          linearPointLayout, linearSummary, tvBurnPoint, tvBurnPointsLabel, tvDescription,
          tvMaxRight, tvRight, tvSeatQty, tvSeatQtyUnit, tvTitle, tvUnitPointsLabel,
          tvUnitPointsLabel2, tvYourPoint, tvYourPointsLabel, vBottomBarMargin, vShadowBottomBar,
          vSpace, vToolBar, vToolBarMargin, vYourPoint);
    }
    // For example, if tvTitle is absent, the block exits with id equal to R.id.tvTitle, and
    // getResourceName turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
