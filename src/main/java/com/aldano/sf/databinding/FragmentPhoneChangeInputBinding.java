/*
 * Binds the views of fragment_phone_change_input: old and new number input fields with their
 * labels, a confirm button, and the scroll view around the content. inflate creates the layout
 * detached, adds it to the parent only on request, and passes the root to bind. bind looks up the
 * six required children by ID in turn and either returns a binding holding all of them or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.aldano.sf.R;

public final class FragmentPhoneChangeInputBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ConstraintLayout, so the layout root must be
   * of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextInputEditText etNewNumber;

  @NonNull
  public final TextInputEditText etOldNumber;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvNewNumber;

  @NonNull
  public final TextView tvOldNumber;

  private FragmentPhoneChangeInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull TextInputEditText etNewNumber,
      @NonNull TextInputEditText etOldNumber, @NonNull ScrollView svContent,
      @NonNull TextView tvNewNumber, @NonNull TextView tvOldNumber) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etNewNumber = etNewNumber;
    this.etOldNumber = etOldNumber;
    this.svContent = svContent;
    this.tvNewNumber = tvNewNumber;
    this.tvOldNumber = tvOldNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneChangeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneChangeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately so
    // that bind always receives the layout root. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_phone_change_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneChangeInputBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that, after a break, it names the view that was missing. For
    // example, if etOldNumber is absent, id holds R.id.etOldNumber and the later views are never
    // searched.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etNewNumber;
      TextInputEditText etNewNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNewNumber == null) {
        break missingId;
      }

      id = R.id.etOldNumber;
      TextInputEditText etOldNumber = ViewBindings.findChildViewById(rootView, id);
      if (etOldNumber == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvNewNumber;
      TextView tvNewNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNewNumber == null) {
        break missingId;
      }

      id = R.id.tvOldNumber;
      TextView tvOldNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOldNumber == null) {
        break missingId;
      }

      // Only runs once all six views were found. The cast requires the root itself to be a
      // ConstraintLayout.
      return new FragmentPhoneChangeInputBinding((ConstraintLayout) rootView, btnConfirm,
          etNewNumber, etOldNumber, svContent, tvNewNumber, tvOldNumber);
    }
    // The numeric ID is turned into its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
