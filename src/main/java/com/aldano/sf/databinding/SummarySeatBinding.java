/*
 * Declares the typed view fields and the MovieSessionInfo variable for the summary_seat layout,
 * and offers static factories that inflate that layout or attach to an existing one. Each overload
 * without a component argument passes DataBindingUtil.getDefaultComponent() to its deprecated
 * twin. That twin calls ViewDataBinding.inflateInternal or bind with R.layout.summary_seat and
 * casts the result. Subclasses must implement setSessionModel.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldano.sf.R;
import com.aldano.sf.model.MovieSessionInfo;

public abstract class SummarySeatBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clSummarySeatRoot;
    @NonNull
    public final android.widget.TextView tvSelectedSeats;
    @NonNull
    public final android.widget.TextView tvSelectedSeatsLabel;
    @NonNull
    public final android.widget.TextView tvTotal;
    @NonNull
    public final android.widget.TextView tvTotalLabel;
    /**
     * Set through setSessionModel and read back by getSessionModel; may be null.
     */
    @Bindable
    protected MovieSessionInfo mSessionModel;

    /**
     * Receives views that the subclass has already located in the inflated layout; none may be
     * null. _localFieldCount tells the base how many observable fields to track.
     */
    protected SummarySeatBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clSummarySeatRoot
        , android.widget.TextView tvSelectedSeats
        , android.widget.TextView tvSelectedSeatsLabel
        , android.widget.TextView tvTotal
        , android.widget.TextView tvTotalLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSummarySeatRoot = clSummarySeatRoot;
        this.tvSelectedSeats = tvSelectedSeats;
        this.tvSelectedSeatsLabel = tvSelectedSeatsLabel;
        this.tvTotal = tvTotal;
        this.tvTotalLabel = tvTotalLabel;
    }
    public abstract void setSessionModel(@Nullable MovieSessionInfo SessionModel);

    @Nullable
    public MovieSessionInfo getSessionModel() {
        return mSessionModel;
    }
    @NonNull
    public static SummarySeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates summary_seat under root with the default component, attaching only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SummarySeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal producing this binding type for
        // R.layout.summary_seat.
        return (SummarySeatBinding)ViewDataBinding.<SummarySeatBinding>inflateInternal(inflater, R.layout.summary_seat, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SummarySeatBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SummarySeatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SummarySeatBinding)ViewDataBinding.<SummarySeatBinding>inflateInternal(inflater, R.layout.summary_seat, null, false, bindingComponent);
    }
    @NonNull
    public static SummarySeatBinding bind(@NonNull View view) {
        // For a view already inflated from summary_seat; the view must be that layout's root.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SummarySeatBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SummarySeatBinding)bind(bindingComponent, view, R.layout.summary_seat);
    }
}
