/*
 * Declares the binding for a cinema list row. It keeps the row container, favorite icon, name text
 * and divider from recycler_view_cinema_item, plus four bindable variables: the click handler, the
 * item data, and the icon and name views that are passed back to that handler. The static inflate
 * and bind methods resolve the layout and return the binding. The abstract setters are implemented
 * by a subclass that refreshes the views when a variable changes, and the getters return the last
 * value set.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.CinemaItem;
import com.aldano.sf.ui.main.CollapsibleFavoriteInterface;

public abstract class RecyclerViewCinemaItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clItem;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final View vLine;
    /**
     * Receives both row clicks and favorite-icon clicks; while it is null, both clicks do nothing.
     */
    @Bindable
    protected CollapsibleFavoriteInterface mBaseView;
    /**
     * The view handed to the favorite-click handler. It is kept apart from ivIcon, so only the
     * value set here is passed, or null if it was never set.
     */
    @Bindable
    protected ImageView mIconView;
    /**
     * The row's data. Besides a full replacement, a change to its favorite property alone also
     * refreshes the icon.
     */
    @Bindable
    protected CinemaItem mItem;
    /**
     * The view handed to the row-click handler; tvName is not passed unless it is set here.
     */
    @Bindable
    protected TextView mNameView;

    /**
     * The view references come from the subclass and stay fixed for the life of the binding.
     */
    protected RecyclerViewCinemaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ConstraintLayout clItem, ImageView ivIcon, TextView tvName, View vLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItem = clItem;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.vLine = vLine;
    }

    @NonNull
    public static RecyclerViewCinemaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerViewCinemaItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed unchanged to the layout inflation.
        return inflateInternal(inflater, R.layout.recycler_view_cinema_item, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerViewCinemaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerViewCinemaItemBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // Inflates with no parent, so the view gets no container layout parameters until it is
        // added to one.
        return inflateInternal(inflater, R.layout.recycler_view_cinema_item, null, false, component);
    }

    @NonNull
    public static RecyclerViewCinemaItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerViewCinemaItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a recycler_view_cinema_item layout, otherwise the cast
        // fails.
        return (RecyclerViewCinemaItemBinding) bind(component, view, R.layout.recycler_view_cinema_item);
    }

    /**
     * In the subclass, each setter stores its value, sets a dirty bit and schedules a rebind;
     * setItem also registers the item for change notifications.
     */
    public abstract void setBaseView(@Nullable CollapsibleFavoriteInterface baseView);

    @Nullable
    public CollapsibleFavoriteInterface getBaseView() {
        return mBaseView;
    }

    public abstract void setIconView(@Nullable ImageView iconView);

    @Nullable
    public ImageView getIconView() {
        return mIconView;
    }

    public abstract void setItem(@Nullable CinemaItem item);

    @Nullable
    public CinemaItem getItem() {
        return mItem;
    }

    public abstract void setNameView(@Nullable TextView nameView);

    @Nullable
    public TextView getNameView() {
        return mNameView;
    }
}
