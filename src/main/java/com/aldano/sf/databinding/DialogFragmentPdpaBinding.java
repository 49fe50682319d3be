/*
 * Holds typed references to the views of dialog_fragment_pdpa: a next button, a ViewPager2, a
 * CircleIndicator3, an included loading layout and the ConstraintLayout root. inflate always
 * inflates without attaching, adds the view to the parent if asked, and then calls bind. bind
 * finds the four children by id in a fixed order. The first missing id stops the lookup and is
 * reported by resource name in a NullPointerException. The root is exposed twice, through getRoot
 * and through the public root field, and both point to the same ConstraintLayout.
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

public final class DialogFragmentPdpaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final LoadingBinding includeLoading;

    @NonNull
    public final CircleIndicator3 indicator;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Same object as rootView, because bind passes the one cast root view to both parameters.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private DialogFragmentPdpaBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
                                      @NonNull LoadingBinding includeLoading, @NonNull CircleIndicator3 indicator,
                                      @NonNull ViewPager2 pager, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.includeLoading = includeLoading;
        this.indicator = indicator;
        this.pager = pager;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPdpaBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPdpaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false so the call returns the layout root itself. A true attachToParent
        // with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.dialog_fragment_pdpa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPdpaBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.includeLoading;
            View includeLoading = ViewBindings.findChildViewById(rootView, id);
            if (includeLoading == null) {
                break missingId;
            }
            // The included layout's views are resolved into their own binding here, so callers
            // reach them through includeLoading.
            LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

            id = R.id.indicator;
            CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root has no lookup of its own: it is the view passed in, cast once for the root
            // field and again for rootView.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new DialogFragmentPdpaBinding((ConstraintLayout) rootView, btnNext, binding_includeLoading,
                    indicator, pager, root);
        }
        // For example, if btnNext and includeLoading are found but indicator is absent, id is
        // R.id.indicator, pager is never looked up, and the message names the indicator resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
