/*
 * Inflates the today_ecommerce layout and exposes its list and header views as typed final fields,
 * failing fast when either is absent. Both inflate overloads end in bind, which also serves a view
 * tree inflated elsewhere. The constructor is private, so every instance comes out of bind, and
 * all fields are already non-null when a caller sees the object.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class TodayEcommerceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvEcommerce;

  @NonNull
  public final TextView tvEcommerceHeader;

  private TodayEcommerceBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvEcommerce, @NonNull TextView tvEcommerceHeader) {
    this.rootView = rootView;
    this.rvEcommerce = rvEcommerce;
    this.tvEcommerceHeader = tvEcommerceHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayEcommerceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_* attributes, so whoever adds this
    // root to a container later supplies the layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayEcommerceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout params; attaching happens on the
    // next line, and then parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.today_ecommerce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayEcommerceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned just before each lookup, so after a break it still holds the failing id; if
    // rvEcommerce is found but tvEcommerceHeader is not, the message names tvEcommerceHeader.
    missingId: {
      id = R.id.rvEcommerce;
      RecyclerView rvEcommerce = ViewBindings.findChildViewById(rootView, id);
      if (rvEcommerce == null) {
        break missingId;
      }

      id = R.id.tvEcommerceHeader;
      TextView tvEcommerceHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvEcommerceHeader == null) {
        break missingId;
      }

      // A layout whose root is not a LinearLayout ends in ClassCastException here, not in the
      // missing-view message.
      return new TodayEcommerceBinding((LinearLayout) rootView, rvEcommerce, tvEcommerceHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
