/*
 * Holds typed references to the nine views of the concession list item layout, including plus and
 * minus buttons and a count text. It also carries three bindable values: a ConcessionModel item, a
 * ConcessionListView handler and an int session mode. Instances come from inflate, which creates
 * recycler_view_concession_item, or from bind, which wraps a view already inflated from it. A
 * concrete subclass implements the setters that update these values.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.ConcessionModel;
import com.aldano.sf.ui.mainflow.selectpayment.concessionlist.ConcessionListView;

public abstract class RecyclerViewConcessionItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnMinus;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPosterShadow;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final View vLine;

  @Bindable
  protected ConcessionListView mBaseView;

  @Bindable
  protected ConcessionModel mItem;

  /**
   * Being a primitive, this reads 0 until setSessionMode is called, while the two object values
   * start as null.
   */
  @Bindable
  protected int mSessionMode;

  /**
   * Every view argument must come from the same inflated layout, and the final fields keep those
   * views for the whole life of the binding.
   */
  protected RecyclerViewConcessionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnMinus, ImageButton btnPlus, ImageView ivImage,
      ImageView ivPosterShadow, TextView tvCount, TextView tvDescription, TextView tvName,
      TextView tvPrice, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.ivImage = ivImage;
    this.ivPosterShadow = ivPosterShadow;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.vLine = vLine;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters, and the caller adds the view later.
   */
  @NonNull
  public static RecyclerViewConcessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewConcessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewConcessionItemBinding>inflateInternal(inflater, R.layout.recycler_view_concession_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static RecyclerViewConcessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewConcessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerViewConcessionItemBinding>inflateInternal(inflater, R.layout.recycler_view_concession_item, null, false, component);
  }

  /**
   * The view must be the root of recycler_view_concession_item, because the result is cast to this
   * type.
   */
  @NonNull
  public static RecyclerViewConcessionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerViewConcessionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RecyclerViewConcessionItemBinding)bind(component, view, R.layout.recycler_view_concession_item);
  }

  @Nullable
  public ConcessionListView getBaseView() {
    return mBaseView;
  }

  @Nullable
  public ConcessionModel getItem() {
    return mItem;
  }

  public int getSessionMode() {
    return mSessionMode;
  }

  /**
   * The setters are abstract, and the getters above return the stored fields directly, so a value
   * read back is whatever the subclass last stored.
   */
  public abstract void setBaseView(@Nullable ConcessionListView baseView);

  public abstract void setItem(@Nullable ConcessionModel item);

  public abstract void setSessionMode(int sessionMode);
}
