/*
 * Declares the typed handle for the fragment_showtime_by_movie_date layout: an included loading
 * binding, a RecyclerView and two TextViews (tvNoResult and tvNoShowtime), all fixed when a
 * subclass constructs it, plus static factories. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and bind wraps a view that already exists;
 * the overloads without a component argument use DataBindingUtil's default one.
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

public abstract class FragmentShowtimeByMovieDateBinding extends ViewDataBinding {
    @NonNull
    public final LoadingBinding includeLoading;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final TextView tvNoResult;
    @NonNull
    public final TextView tvNoShowtime;

    /**
     * Protected, so instances come from a subclass or the factories below; the two TextView
     * arguments follow field order, so passing them in swapped order would compile but mix up
     * tvNoResult and tvNoShowtime.
     */
    protected FragmentShowtimeByMovieDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LoadingBinding includeLoading, RecyclerView rvList, TextView tvNoResult, TextView tvNoShowtime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includeLoading = includeLoading;
        this.rvList = rvList;
        this.tvNoResult = tvNoResult;
        this.tvNoShowtime = tvNoShowtime;
    }

    @NonNull
    public static FragmentShowtimeByMovieDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component, which is null unless one was set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShowtimeByMovieDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new view is added to root; with false, root only lends
        // layout parameters.
        return ViewDataBinding.<FragmentShowtimeByMovieDateBinding>inflateInternal(inflater, R.layout.fragment_showtime_by_movie_date, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentShowtimeByMovieDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentShowtimeByMovieDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and no attaching; the caller must add the returned root to a
        // container itself.
        return ViewDataBinding.<FragmentShowtimeByMovieDateBinding>inflateInternal(inflater, R.layout.fragment_showtime_by_movie_date, null, false, component);
    }

    public static FragmentShowtimeByMovieDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentShowtimeByMovieDateBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base bind result for this layout id to this type.
        return (FragmentShowtimeByMovieDateBinding)bind(component, view, R.layout.fragment_showtime_by_movie_date);
    }
}
