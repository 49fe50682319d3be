/*
 * Declares the binding for the cinema header row layout: it holds four views from that layout and
 * three bindable variables (the arrow view, the click handler and the header data) that drive
 * them. Callers get an instance through the static inflate or bind methods, which resolve
 * R.layout.recycler_view_cinema_header through the ViewDataBinding base class. The setters are
 * abstract and the Impl subclass decides how setting a variable refreshes the views. The getters
 * only return what the last setter stored.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.CinemaHeader;
import com.aldano.sf.ui.main.CollapsibleFavoriteInterface;

public abstract class RecyclerViewCinemaHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final ImageView ivSystem;
    @NonNull
    public final TextView tvHeader;
    /**
     * Kept apart from ivArrow: only the value set through setArrow reaches the header-click
     * callback, so the handler receives null if it was never set.
     */
    @Bindable
    protected ImageView mArrow;
    /**
     * Receives header clicks; while it is null, clicking the row does nothing.
     */
    @Bindable
    protected CollapsibleFavoriteInterface mBaseView;
    /**
     * Data shown in the row; its values are read again on every binding pass that the header
     * affects.
     */
    @Bindable
    protected CinemaHeader mHeader;

    /**
     * _localFieldCount is passed straight to the base class; the view references are stored once
     * and never replaced.
     */
    protected RecyclerViewCinemaHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              ImageView arrow, ImageView ivIcon, ImageView ivSystem, TextView tvHeader) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = arrow;
        this.ivIcon = ivIcon;
        this.ivSystem = ivSystem;
        this.tvHeader = tvHeader;
    }

    @NonNull
    public static RecyclerViewCinemaHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                          boolean attachToRoot) {
        // Uses the application-wide default binding component held by DataBindingUtil, which is
        // null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerViewCinemaHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed unchanged to the layout inflation.
        return inflateInternal(inflater, R.layout.recycler_view_cinema_header, root, attachToRoot, component);
    }

    @NonNull
    public static RecyclerViewCinemaHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerViewCinemaHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters from a container
        // until it is added to one.
        return inflateInternal(inflater, R.layout.recycler_view_cinema_header, null, false, component);
    }

    @NonNull
    public static RecyclerViewCinemaHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerViewCinemaHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a recycler_view_cinema_header layout, otherwise the cast to
        // this type fails.
        return (RecyclerViewCinemaHeaderBinding) bind(component, view, R.layout.recycler_view_cinema_header);
    }

    /**
     * In the subclass, each setter stores its value, marks a dirty bit and schedules a rebind.
     */
    public abstract void setArrow(@Nullable ImageView arrow);

    @Nullable
    public ImageView getArrow() {
        return mArrow;
    }

    public abstract void setBaseView(@Nullable CollapsibleFavoriteInterface baseView);

    @Nullable
    public CollapsibleFavoriteInterface getBaseView() {
        return mBaseView;
    }

    public abstract void setHeader(@Nullable CinemaHeader header);

    @Nullable
    public CinemaHeader getHeader() {
        return mHeader;
    }
}
