/*
 * Declares the typed handle for the fragment_showtime_by_cinema_date layout: four public views
 * (two included sub-bindings, a RecyclerView and a TextView) fixed when a subclass constructs it,
 * plus static factories. Each inflate overload ends in ViewDataBinding.inflateInternal with this
 * layout id, and bind wraps a view that already exists; the overloads without a component argument
 * fill in DataBindingUtil's default component.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldano.sf.R;

public abstract class FragmentShowtimeByCinemaDateBinding extends ViewDataBinding {
    @NonNull
    public final HeaderMovieBinding includeHeaderMovie;
    @NonNull
    public final LoadingBinding includeLoading;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvNoShowtime;

    /**
     * Protected, so only a subclass that has already located the views can build one;
     * _localFieldCount tells the base class how many observable slots to track.
     */
    protected FragmentShowtimeByCinemaDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            HeaderMovieBinding includeHeaderMovie, LoadingBinding includeLoading, RecyclerView rvList,
            TextView tvNoShowtime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeHeaderMovie = includeHeaderMovie;
        this.includeLoading = includeLoading;
        this.rvList = rvList;
        this.tvNoShowtime = tvNoShowtime;
    }

    @NonNull
    public static FragmentShowtimeByCinemaDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, which is null unless one was
        // installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShowtimeByCinemaDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<FragmentShowtimeByCinemaDateBinding>inflateInternal(inflater, R.layout.fragment_showtime_by_cinema_date, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentShowtimeByCinemaDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShowtimeByCinemaDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root view gets no layout parameters from a container until
        // the caller adds it somewhere.
        return ViewDataBinding.<FragmentShowtimeByCinemaDateBinding>inflateInternal(inflater, R.layout.fragment_showtime_by_cinema_date, null, false, component);
    }

    public static FragmentShowtimeByCinemaDateBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShowtimeByCinemaDateBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts whatever the base bind returns for this layout id to this type.
        return (FragmentShowtimeByCinemaDateBinding)bind(component, view, R.layout.fragment_showtime_by_cinema_date);
    }
}
