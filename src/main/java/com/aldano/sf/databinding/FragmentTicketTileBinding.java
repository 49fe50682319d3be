/*
 * Wraps the fragment_ticket_tile layout, whose root view is itself the ticket RecyclerView, so
 * getRoot and rvTicketList return the same object. Both inflate overloads create the view
 * unattached, add it to the parent only on request, and pass the root to bind.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldano.sf.R;

public final class FragmentTicketTileBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvTicketList;

  private FragmentTicketTileBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvTicketList) {
    this.rootView = rootView;
    this.rvTicketList = rvTicketList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketTileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ticket_tile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketTileBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check turns a null argument
    // into a NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the list; a root of any other type fails here
    // with a ClassCastException.
    RecyclerView rvTicketList = (RecyclerView) rootView;

    return new FragmentTicketTileBinding((RecyclerView) rootView, rvTicketList);
  }
}
