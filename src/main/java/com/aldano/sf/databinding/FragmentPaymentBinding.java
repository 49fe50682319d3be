/*
 * Holds typed references to every view of the payment screen layout, with its ConstraintLayout
 * root returned by getRoot. inflate creates the layout and passes the new root to bind. bind looks
 * up each child by id in a fixed order and builds a binding only when all of them exist. The first
 * missing id stops the search and is reported in a NullPointerException carrying that id's
 * resource name.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class FragmentPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as clPayment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier places itself at the outer edge of the views it references and has
   * no content of its own.
   */
  @NonNull
  public final Barrier bPaymentMethod;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ConstraintLayout clEWalletOptions;

  @NonNull
  public final ConstraintLayout clPayment;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final FrameLayout flCreditCard;

  /**
   * A ConstraintLayout Group applies visibility changes to all of its referenced views together.
   */
  @NonNull
  public final Group gPayment;

  @NonNull
  public final ImageView ivAirPay;

  @NonNull
  public final ImageView ivClearEmail;

  @NonNull
  public final ImageView ivClearMobile;

  @NonNull
  public final ImageView ivClubCard;

  @NonNull
  public final ImageView ivCreditCard;

  @NonNull
  public final ImageView ivEWallet;

  @NonNull
  public final ImageView ivKMobile;

  @NonNull
  public final RadioButton rbAcuPay;

  @NonNull
  public final TextView tvAirPay;

  @NonNull
  public final TextView tvClubCard;

  @NonNull
  public final TextView tvCreditCard;

  @NonNull
  public final TextView tvEWallet;

  @NonNull
  public final TextView tvEWalletHeader;

  @NonNull
  public final TextView tvEnterInfo;

  @NonNull
  public final TextView tvKMobile;

  @NonNull
  public final TextView tvSelectPaymentMethod;

  @NonNull
  public final ConstraintLayout vAirPay;

  @NonNull
  public final ConstraintLayout vClubCard;

  @NonNull
  public final ConstraintLayout vCreditCard;

  @NonNull
  public final ConstraintLayout vEWallet;

  @NonNull
  public final ConstraintLayout vKMobile;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every view
   * was found.
   */
  private FragmentPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bPaymentMethod,
      @NonNull Button btnConfirm, @NonNull ConstraintLayout clEWalletOptions,
      @NonNull ConstraintLayout clPayment, @NonNull EditText etEmail, @NonNull EditText etMobile,
      @NonNull FrameLayout flCreditCard, @NonNull Group gPayment, @NonNull ImageView ivAirPay,
      @NonNull ImageView ivClearEmail, @NonNull ImageView ivClearMobile, @NonNull ImageView ivClubCard,
      @NonNull ImageView ivCreditCard, @NonNull ImageView ivEWallet, @NonNull ImageView ivKMobile,
      @NonNull RadioButton rbAcuPay, @NonNull TextView tvAirPay, @NonNull TextView tvClubCard,
      @NonNull TextView tvCreditCard, @NonNull TextView tvEWallet, @NonNull TextView tvEWalletHeader,
      @NonNull TextView tvEnterInfo, @NonNull TextView tvKMobile,
      @NonNull TextView tvSelectPaymentMethod, @NonNull ConstraintLayout vAirPay,
      @NonNull ConstraintLayout vClubCard, @NonNull ConstraintLayout vCreditCard,
      @NonNull ConstraintLayout vEWallet, @NonNull ConstraintLayout vKMobile) {
    this.rootView = rootView;
    this.bPaymentMethod = bPaymentMethod;
    this.btnConfirm = btnConfirm;
    this.clEWalletOptions = clEWalletOptions;
    this.clPayment = clPayment;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.flCreditCard = flCreditCard;
    this.gPayment = gPayment;
    this.ivAirPay = ivAirPay;
    this.ivClearEmail = ivClearEmail;
    this.ivClearMobile = ivClearMobile;
    this.ivClubCard = ivClubCard;
    this.ivCreditCard = ivCreditCard;
    this.ivEWallet = ivEWallet;
    this.ivKMobile = ivKMobile;
    this.rbAcuPay = rbAcuPay;
    this.tvAirPay = tvAirPay;
    this.tvClubCard = tvClubCard;
    this.tvCreditCard = tvCreditCard;
    this.tvEWallet = tvEWallet;
    this.tvEWalletHeader = tvEWalletHeader;
    this.tvEnterInfo = tvEnterInfo;
    this.tvKMobile = tvKMobile;
    this.tvSelectPaymentMethod = tvSelectPaymentMethod;
    this.vAirPay = vAirPay;
    this.vClubCard = vClubCard;
    this.vCreditCard = vCreditCard;
    this.vEWallet = vEWallet;
    this.vKMobile = vKMobile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, also reachable as clPayment.
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attaching is done below so that bind
    // always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null because addView is called on it
      // directly; with false, a null parent is accepted.
      parent.addView(root);
    }
    // If bind throws for a missing view, the root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path at the end,
    // carrying the id stored last.
    missingId: {
      id = R.id.bPaymentMethod;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants, so
      // the root itself is never matched here.
      Barrier bPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (bPaymentMethod == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.clEWalletOptions;
      ConstraintLayout clEWalletOptions = ViewBindings.findChildViewById(rootView, id);
      if (clEWalletOptions == null) {
        break missingId;
      }

      // No lookup is done here because clPayment is the root itself, so rootView must be a
      // ConstraintLayout or this cast throws ClassCastException.
      ConstraintLayout clPayment = (ConstraintLayout) rootView;

      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etMobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.flCreditCard;
      FrameLayout flCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (flCreditCard == null) {
        break missingId;
      }

      id = R.id.gPayment;
      Group gPayment = ViewBindings.findChildViewById(rootView, id);
      if (gPayment == null) {
        break missingId;
      }

      id = R.id.ivAirPay;
      ImageView ivAirPay = ViewBindings.findChildViewById(rootView, id);
      if (ivAirPay == null) {
        break missingId;
      }

      id = R.id.ivClearEmail;
      ImageView ivClearEmail = ViewBindings.findChildViewById(rootView, id);
      if (ivClearEmail == null) {
        break missingId;
      }

      id = R.id.ivClearMobile;
      ImageView ivClearMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivClearMobile == null) {
        break missingId;
      }

      id = R.id.ivClubCard;
      ImageView ivClubCard = ViewBindings.findChildViewById(rootView, id);
      if (ivClubCard == null) {
        break missingId;
      }

      id = R.id.ivCreditCard;
      ImageView ivCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditCard == null) {
        break missingId;
      }

      id = R.id.ivEWallet;
      ImageView ivEWallet = ViewBindings.findChildViewById(rootView, id);
      if (ivEWallet == null) {
        break missingId;
      }

      id = R.id.ivKMobile;
      ImageView ivKMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivKMobile == null) {
        break missingId;
      }

      id = R.id.rbAcuPay;
      RadioButton rbAcuPay = ViewBindings.findChildViewById(rootView, id);
      if (rbAcuPay == null) {
        break missingId;
      }

      id = R.id.tvAirPay;
      TextView tvAirPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAirPay == null) {
        break missingId;
      }

      id = R.id.tvClubCard;
      TextView tvClubCard = ViewBindings.findChildViewById(rootView, id);
      if (tvClubCard == null) {
        break missingId;
      }

      id = R.id.tvCreditCard;
      TextView tvCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditCard == null) {
        break missingId;
      }

      id = R.id.tvEWallet;
      TextView tvEWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvEWallet == null) {
        break missingId;
      }

      id = R.id.tvEWalletHeader;
      TextView tvEWalletHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEWalletHeader == null) {
        break missingId;
      }

      id = R.id.tvEnterInfo;
      TextView tvEnterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterInfo == null) {
        break missingId;
      }

      id = R.id.tvKMobile;
      TextView tvKMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvKMobile == null) {
        break missingId;
      }

      id = R.id.tvSelectPaymentMethod;
      TextView tvSelectPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectPaymentMethod == null) {
        break missingId;
      }

      id = R.id.vAirPay;
      ConstraintLayout vAirPay = ViewBindings.findChildViewById(rootView, id);
      if (vAirPay == null) {
        break missingId;
      }

      id = R.id.vClubCard;
      ConstraintLayout vClubCard = ViewBindings.findChildViewById(rootView, id);
      if (vClubCard == null) {
        break missingId;
      }

      id = R.id.vCreditCard;
      ConstraintLayout vCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (vCreditCard == null) {
        break missingId;
      }

      id = R.id.vEWallet;
      ConstraintLayout vEWallet = ViewBindings.findChildViewById(rootView, id);
      if (vEWallet == null) {
        break missingId;
      }

      id = R.id.vKMobile;
      ConstraintLayout vKMobile = ViewBindings.findChildViewById(rootView, id);
      if (vKMobile == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded; the root is cast again for the private
      // rootView field.
      return new FragmentPaymentBinding((ConstraintLayout) rootView, bPaymentMethod, btnConfirm,
          clEWalletOptions, clPayment, etEmail, etMobile, flCreditCard, gPayment, ivAirPay,
          ivClearEmail, ivClearMobile, ivClubCard, ivCreditCard, ivEWallet, ivKMobile, rbAcuPay,
          tvAirPay, tvClubCard, tvCreditCard, tvEWallet, tvEWalletHeader, tvEnterInfo, tvKMobile,
          tvSelectPaymentMethod, vAirPay, vClubCard, vCreditCard, vEWallet, vKMobile);
    }
    // Control reaches this line only through a break, so id holds the first missing view's id. For
    // example, if etEmail is absent, every lookup after it is skipped and the resource name for
    // R.id.etEmail is resolved here.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception means callers are not forced to handle it, and the message names the
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
