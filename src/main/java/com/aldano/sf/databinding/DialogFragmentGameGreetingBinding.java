/*
 * Holds typed references to the views of the dialog_fragment_game_greeting layout: a
 * ConstraintLayout root, a WebView, and an included loading layout wrapped in its own
 * LoadingBinding. Both inflate overloads end in bind. bind looks up each child by id and either
 * builds the binding or throws a NullPointerException naming the first id it could not find. The
 * three-argument inflate never lets the inflater attach the view itself, so attaching is one
 * explicit step done before binding.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldano.sf.R;

public final class DialogFragmentGameGreetingBinding implements ViewBinding {
    /**
     * Returned by getRoot, which narrows the ViewBinding return type to ConstraintLayout; being
     * private, it is reachable only through that method.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LoadingBinding includeLoading;

    @NonNull
    public final WebView webView;

    private DialogFragmentGameGreetingBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull LoadingBinding includeLoading, @NonNull WebView webView) {
        this.rootView = rootView;
        this.includeLoading = includeLoading;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentGameGreetingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach set to false gives a root that is inflated without a parent
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentGameGreetingBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout's own root rather
        // than the parent. When attachToParent is true the parent must be non-null, or addView
        // throws.
        View root = inflater.inflate(R.layout.dialog_fragment_game_greeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentGameGreetingBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.includeLoading;
            View includeLoading = ViewBindings.findChildViewById(rootView, id);
            if (includeLoading == null) {
                break missingId;
            }
            // The included layout's views are resolved into their own binding before the next
            // lookup, so callers reach them through includeLoading.
            LoadingBinding binding_includeLoading = LoadingBinding.bind(includeLoading);

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other root
            // type fails here with ClassCastException.
            return new DialogFragmentGameGreetingBinding((ConstraintLayout) rootView,
                    binding_includeLoading, webView);
        }
        // Reached only through break, with id holding the failed lookup. For example, if
        // includeLoading is found but webView is not, id is R.id.webView and the message ends with
        // that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
    }
}
