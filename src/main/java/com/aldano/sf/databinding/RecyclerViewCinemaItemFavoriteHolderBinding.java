/*
 * Declares the binding for the favorites placeholder row layout,
 * recycler_view_cinema_item_favorite_holder, and exposes its container, icon and two text views.
 * Unlike the other row bindings it has no bindable variables and no setters, so its content comes
 * only from the layout. Callers use the static inflate or bind methods to get the view references.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;

public abstract class RecyclerViewCinemaItemFavoriteHolderBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clItem;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTap;
    @NonNull
    public final TextView tvText;

    /**
     * Only stores the view references. With no variables to observe, the subclass passes 0 as the
     * field count.
     */
    protected RecyclerViewCinemaItemFavoriteHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                          ConstraintLayout clItem, ImageView ivIcon, TextView tvTap, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.ivIcon = ivIcon;
        this.tvTap = tvTap;
        this.tvText = tvText;
    }

    @NonNull
    public static RecyclerViewCinemaItemFavoriteHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerViewCinemaItemFavoriteHolderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        // root and attachToRoot are passed unchanged to the layout inflation.
        return inflateInternal(
                inflater,
                R.layout.recycler_view_cinema_item_favorite_holder,
                root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerViewCinemaItemFavoriteHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerViewCinemaItemFavoriteHolderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component
    ) {
        // Inflates with no parent, so the view gets no container layout parameters until it is
        // added to one.
        return inflateInternal(inflater,
                R.layout.recycler_view_cinema_item_favorite_holder,
                null, false, component);
    }

    @NonNull
    public static RecyclerViewCinemaItemFavoriteHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerViewCinemaItemFavoriteHolderBinding bind(@NonNull View view,
                                                                   @Nullable Object component) {
        // The view must be the root of this placeholder layout, otherwise the cast fails.
        return (RecyclerViewCinemaItemFavoriteHolderBinding) bind(component, view, R.layout.recycler_view_cinema_item_favorite_holder);
    }

}
