/*
 * View binding for dialog_fragment_tutorial exposing next and skip buttons, a ViewPager2 pager and
 * a CircleIndicator3 indicator. bind resolves the views by id in the order btnNext, btnSkip,
 * indicator, pager, and constructs the binding only if all four are present, so a returned
 * instance never has a null field. Otherwise it throws a NullPointerException whose message holds
 * the first missing id's resource name.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aldano.sf.R;

import me.relex.circleindicator.CircleIndicator3;

/**
 * View binding for dialog_fragment_tutorial; bind fills every field or throws on the first missing view.
 */
public final class DialogFragmentTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final CircleIndicator3 indicator;

  /**
   * The binding itself does not connect this pager to the indicator.
   */
  @NonNull
  public final ViewPager2 pager;

  private DialogFragmentTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnSkip, @NonNull CircleIndicator3 indicator, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching, when requested, happens once through addView;
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTutorialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The indicator is looked up before the pager, so a layout missing both reports indicator.
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new DialogFragmentTutorialBinding((ConstraintLayout) rootView, btnNext, btnSkip,
          indicator, pager);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
