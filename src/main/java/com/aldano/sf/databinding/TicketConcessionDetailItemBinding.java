/*
 * Holds the five text views of the ticket_concession_detail_item layout and the ConcessionModel
 * variable shown in them, with static factories that inflate or bind that layout. Each overload
 * lacking a component argument forwards DataBindingUtil.getDefaultComponent() to its deprecated
 * variant. That variant calls ViewDataBinding.inflateInternal or bind with
 * R.layout.ticket_concession_detail_item and casts the result. Subclasses implement setItem.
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
import com.aldano.sf.model.ConcessionModel;

public abstract class TicketConcessionDetailItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvPrice;
    @NonNull
    public final android.widget.TextView tvQuantity;
    @NonNull
    public final android.widget.TextView tvThb;
    @NonNull
    public final android.widget.TextView tvX;
    /**
     * Current item, possibly null; written through setItem and returned unchanged by getItem.
     */
    @Bindable
    protected ConcessionModel mItem;

    /**
     * Views arrive already found in the inflated layout and are kept as final fields; the root
     * ConstraintLayout is not among them.
     */
    protected TicketConcessionDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvName
        , android.widget.TextView tvPrice
        , android.widget.TextView tvQuantity
        , android.widget.TextView tvThb
        , android.widget.TextView tvX
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = tvName;
        this.tvPrice = tvPrice;
        this.tvQuantity = tvQuantity;
        this.tvThb = tvThb;
        this.tvX = tvX;
    }
    public abstract void setItem(@Nullable ConcessionModel Item);

    @Nullable
    public ConcessionModel getItem() {
        return mItem;
    }
    @NonNull
    public static TicketConcessionDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketConcessionDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TicketConcessionDetailItemBinding)ViewDataBinding.<TicketConcessionDetailItemBinding>inflateInternal(inflater, R.layout.ticket_concession_detail_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TicketConcessionDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and the caller must add it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketConcessionDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TicketConcessionDetailItemBinding)ViewDataBinding.<TicketConcessionDetailItemBinding>inflateInternal(inflater, R.layout.ticket_concession_detail_item, null, false, bindingComponent);
    }
    @NonNull
    public static TicketConcessionDetailItemBinding bind(@NonNull View view) {
        // The view must already be the root of a ticket_concession_detail_item layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketConcessionDetailItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the library returning this binding type for that layout id.
        return (TicketConcessionDetailItemBinding)bind(bindingComponent, view, R.layout.ticket_concession_detail_item);
    }
}
