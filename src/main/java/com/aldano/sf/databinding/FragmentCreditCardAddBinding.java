/*
 * Holds the views of the fragment_credit_card_add form for data binding: the name, number, expiry
 * and CVV fields, the remember checkbox, the info button, the card-type image and the header. It
 * carries one bindable int, the session mode. The subclass's setSessionMode stores the mode and
 * uses it to choose field backgrounds and tints. The inflate overloads resolve the layout by id
 * with the default binding component. The bind overloads wrap a view that is already inflated.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class FragmentCreditCardAddBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbRemember;

  @NonNull
  public final EditText etCardExpiry;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final EditText etCvv;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageButton ibInfo;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final TextView tvHeader;

  /**
   * Read by the subclass's executeBindings; the subclass notifies property id 44 when it changes.
   */
  @Bindable
  protected int mSessionMode;

  protected FragmentCreditCardAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbRemember, EditText etCardExpiry, EditText etCardNumber,
      EditText etCvv, EditText etName, ImageButton ibInfo, ImageView ivCardType,
      TextView tvHeader) {
    // The Impl passes 0 here because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbRemember = cbRemember;
    this.etCardExpiry = etCardExpiry;
    this.etCardNumber = etCardNumber;
    this.etCvv = etCvv;
    this.etName = etName;
    this.ibInfo = ibInfo;
    this.ivCardType = ivCardType;
    this.tvHeader = tvHeader;
  }

  /**
   * Abstract so the subclass can set its dirty bit and request a rebind along with storing the
   * value.
   */
  public abstract void setSessionMode(int sessionMode);

  public int getSessionMode() {
    // Returns the stored mode, which stays 0 until set; the subclass treats 0 as the emprive case.
    return mSessionMode;
  }

  @NonNull
  public static FragmentCreditCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; the overload below does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreditCardAddBinding>inflateInternal(inflater, R.layout.fragment_credit_card_add, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreditCardAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreditCardAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above but detached: no parent, not attached.
    return ViewDataBinding.<FragmentCreditCardAddBinding>inflateInternal(inflater, R.layout.fragment_credit_card_add, null, false, component);
  }

  public static FragmentCreditCardAddBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreditCardAddBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_credit_card_add.
    return (FragmentCreditCardAddBinding)bind(component, view, R.layout.fragment_credit_card_add);
  }
}
