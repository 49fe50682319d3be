/*
 * Exposes the five text views of the ticket_item layout and a ConcessionModel variable, and
 * provides inflate and bind factories for that layout. The overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated ones. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.ticket_item and cast the result; setItem
 * is left to subclasses.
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

public abstract class TicketItemBinding extends ViewDataBinding {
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
     * Possibly null item, written through setItem and returned as is by getItem.
     */
    @Bindable
    protected ConcessionModel mItem;

    /**
     * The view arguments come from the subclass's lookup in the inflated layout and are stored as
     * final fields.
     */
    protected TicketItemBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static TicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches under root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (TicketItemBinding)ViewDataBinding.<TicketItemBinding>inflateInternal(inflater, R.layout.ticket_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TicketItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root, which the caller must add to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (TicketItemBinding)ViewDataBinding.<TicketItemBinding>inflateInternal(inflater, R.layout.ticket_item, null, false, bindingComponent);
    }
    @NonNull
    public static TicketItemBinding bind(@NonNull View view) {
        // The view must be the root of an inflated ticket_item layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TicketItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the library producing this binding type for R.layout.ticket_item.
        return (TicketItemBinding)bind(bindingComponent, view, R.layout.ticket_item);
    }
}
