/*
 * Binds fragment_privilege: a custom tab layout, a separator view, a ViewPager and a
 * ConstraintLayout Group. inflate creates the layout detached, adds it to the parent only on
 * request, and passes the root to bind. bind looks up the four children in order and builds the
 * binding only if all exist. Otherwise it throws NullPointerException naming the first missing ID,
 * which it tracks in id.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aldano.sf.R;
import com.aldano.sf.view.TabLayoutCustomIndicator;

public final class FragmentPrivilegeBinding implements ViewBinding {
  /**
   * getRoot returns this. bind gets it by casting the given view, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper. Changes to its visibility apply to the views it references, which
   * the layout lists rather than this class.
   */
  @NonNull
  public final Group groupViewPager;

  @NonNull
  public final TabLayoutCustomIndicator tabLayout;

  /**
   * Typed as plain View, so any view with this ID satisfies the lookup.
   */
  @NonNull
  public final View vSeparate;

  @NonNull
  public final ViewPager viewPager;

  private FragmentPrivilegeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupViewPager, @NonNull TabLayoutCustomIndicator tabLayout,
      @NonNull View vSeparate, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.groupViewPager = groupViewPager;
    this.tabLayout = tabLayout;
    this.vSeparate = vSeparate;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. The explicit addView keeps root equal to the layout root for bind.
    // A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_privilege, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivilegeBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before its lookup, so a break leaves id naming the missing view. For
    // example, a missing viewPager means the first three were found and id is R.id.viewPager.
    missingId: {
      id = R.id.groupViewPager;
      Group groupViewPager = ViewBindings.findChildViewById(rootView, id);
      if (groupViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayoutCustomIndicator tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.vSeparate;
      View vSeparate = ViewBindings.findChildViewById(rootView, id);
      if (vSeparate == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all four views exist.
      return new FragmentPrivilegeBinding((ConstraintLayout) rootView, groupViewPager, tabLayout,
          vSeparate, viewPager);
    }
    // Turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
