/*
 * Defines the typed handle for the fragment_ticket layout. It combines public view fields fixed at
 * construction, four bindable model fields (action, condition, parent, ticket) and static inflate
 * and bind factories keyed to the layout id. The setters for the model fields are abstract and
 * left to a subclass, while the getters here simply return the stored field. Callers get an
 * instance through inflate or bind, pass the four values through the setters, and read views and
 * values directly. The getters return only what a setter has stored.
 */
package com.aldano.sf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.aldano.sf.R;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.model.TicketAction;
import com.aldano.sf.ui.ticket.TicketParentView;
import com.aldano.sf.ui.ticket.TicketPerforatedView;

/**
 * Abstract so that a subclass supplies both the view lookup that feeds the constructor and the
 * setter bodies that decide how new values reach the views.
 */
public abstract class FragmentTicketBinding extends ViewDataBinding {
    @NonNull
    public final Barrier bAction;
    @NonNull
    public final TicketPerforatedView bottomPerforated;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnContinueSwap;
    @NonNull
    public final Button btnPayNow;
    @NonNull
    public final Button btnSwap;
    /**
     * The three ConstraintLayout fields and the LinearLayout fields below are container views; the
     * constructor stores them like any other view.
     */
    @NonNull
    public final ConstraintLayout clCinema;
    @NonNull
    public final ConstraintLayout clMovie;
    @NonNull
    public final ConstraintLayout clPrice;
    @NonNull
    public final CardView cvStatusBar;
    @NonNull
    public final FloatingActionButton fabQrCode;
    @NonNull
    public final FlexboxLayout flTag;
    @NonNull
    public final ImageView ivCinema;
    @NonNull
    public final ImageView ivDash1ineBottom;
    @NonNull
    public final ImageView ivDash1ineTop;
    @NonNull
    public final ImageView ivEvent;
    @NonNull
    public final ImageView ivPin;
    @NonNull
    public final ImageView ivPoster;
    @NonNull
    public final ImageView ivPosterShadow;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivTicketType;
    @NonNull
    public final LinearLayout llConcessionItem;
    @NonNull
    public final LinearLayout llServiceDetailGroup;
    @NonNull
    public final LinearLayout llTicketItem;
    /**
     * svMain is the ScrollView exposed for callers that need to scroll or measure the ticket
     * content.
     */
    @NonNull
    public final ScrollView svMain;
    @NonNull
    public final TicketPerforatedView topPerforated;
    @NonNull
    public final TextView tvCinema;
    @NonNull
    public final TextView tvCinemaNumber;
    @NonNull
    public final TextView tvCode;
    @NonNull
    public final TextView tvConcessionItemHeader;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvDateLabel;
    @NonNull
    public final TextView tvMovieName;
    @NonNull
    public final TextView tvNotice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvSeat;
    @NonNull
    public final TextView tvSeatLabel;
    @NonNull
    public final TextView tvSelectedSeats;
    @NonNull
    public final TextView tvSelectedSeatsPrice;
    @NonNull
    public final TextView tvShare;
    @NonNull
    public final TextView tvThb;
    @NonNull
    public final TextView tvTicketType;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTotal;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final TextView tvTotalPriceLabel;
    @NonNull
    public final TextView tvTotalPriceThb;
    /**
     * Plain View fields carry no view-specific type, so a caller must cast them before using
     * subclass methods.
     */
    @NonNull
    public final View vBackground;
    @NonNull
    public final View vConcessionLine;
    @NonNull
    public final View vConcessionLineEnd;
    @NonNull
    public final View vPipeLeft;
    @NonNull
    public final View vPipeRight;
    @NonNull
    public final View vShadowServiceDetailGroup;
    @NonNull
    public final View vShareLine;

    @Bindable
    protected TicketAction mAction;

    /**
     * Holds a StringLanguage rather than a plain String; getCondition returns it unchanged.
     */
    @Bindable
    protected StringLanguage mCondition;

    /**
     * Holds a TicketParentView, which is null until setParent runs.
     */
    @Bindable
    protected TicketParentView mParent;

    /**
     * Holds the Ticket model, which is null until setTicket runs.
     */
    @Bindable
    protected Ticket mTicket;

    /**
     * Takes the views in the same order as the fields, which is alphabetical by field name.
     * Swapping two arguments of the same type, such as two TextViews, would compile but point a
     * field at the wrong view.
     */
    protected FragmentTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier bAction, TicketPerforatedView bottomPerforated, Button btnCancel, Button btnContinueSwap,
            Button btnPayNow, Button btnSwap, ConstraintLayout clCinema, ConstraintLayout clMovie,
            ConstraintLayout clPrice, CardView cvStatusBar, FloatingActionButton fabQrCode, FlexboxLayout flTag,
            ImageView ivCinema, ImageView ivDash1ineBottom, ImageView ivDash1ineTop, ImageView ivEvent,
            ImageView ivPin, ImageView ivPoster, ImageView ivPosterShadow, ImageView ivQrCode, ImageView ivShare,
            ImageView ivTicketType, LinearLayout llConcessionItem, LinearLayout llServiceDetailGroup,
            LinearLayout llTicketItem, ScrollView svMain, TicketPerforatedView topPerforated, TextView tvCinema,
            TextView tvCinemaNumber, TextView tvCode, TextView tvConcessionItemHeader, TextView tvDate,
            TextView tvDateLabel, TextView tvMovieName, TextView tvNotice, TextView tvPrice, TextView tvSeat,
            TextView tvSeatLabel, TextView tvSelectedSeats, TextView tvSelectedSeatsPrice, TextView tvShare,
            TextView tvThb, TextView tvTicketType, TextView tvTime, TextView tvTotal, TextView tvTotalPrice,
            TextView tvTotalPriceLabel, TextView tvTotalPriceThb, View vBackground, View vConcessionLine,
            View vConcessionLineEnd, View vPipeLeft, View vPipeRight, View vShadowServiceDetailGroup,
            View vShareLine) {
        // _localFieldCount sizes the base class's table of observed fields; the view fields are
        // assigned only after super returns.
        super(_bindingComponent, _root, _localFieldCount);
        this.bAction = bAction;
        this.bottomPerforated = bottomPerforated;
        this.btnCancel = btnCancel;
        this.btnContinueSwap = btnContinueSwap;
        this.btnPayNow = btnPayNow;
        this.btnSwap = btnSwap;
        this.clCinema = clCinema;
        this.clMovie = clMovie;
        this.clPrice = clPrice;
        this.cvStatusBar = cvStatusBar;
        this.fabQrCode = fabQrCode;
        this.flTag = flTag;
        this.ivCinema = ivCinema;
        this.ivDash1ineBottom = ivDash1ineBottom;
        this.ivDash1ineTop = ivDash1ineTop;
        this.ivEvent = ivEvent;
        this.ivPin = ivPin;
        this.ivPoster = ivPoster;
        this.ivPosterShadow = ivPosterShadow;
        this.ivQrCode = ivQrCode;
        this.ivShare = ivShare;
        this.ivTicketType = ivTicketType;
        this.llConcessionItem = llConcessionItem;
        this.llServiceDetailGroup = llServiceDetailGroup;
        this.llTicketItem = llTicketItem;
        this.svMain = svMain;
        this.topPerforated = topPerforated;
        this.tvCinema = tvCinema;
        this.tvCinemaNumber = tvCinemaNumber;
        this.tvCode = tvCode;
        this.tvConcessionItemHeader = tvConcessionItemHeader;
        this.tvDate = tvDate;
        this.tvDateLabel = tvDateLabel;
        this.tvMovieName = tvMovieName;
        this.tvNotice = tvNotice;
        this.tvPrice = tvPrice;
        this.tvSeat = tvSeat;
        this.tvSeatLabel = tvSeatLabel;
        this.tvSelectedSeats = tvSelectedSeats;
        this.tvSelectedSeatsPrice = tvSelectedSeatsPrice;
        this.tvShare = tvShare;
        this.tvThb = tvThb;
        this.tvTicketType = tvTicketType;
        this.tvTime = tvTime;
        this.tvTotal = tvTotal;
        this.tvTotalPrice = tvTotalPrice;
        this.tvTotalPriceLabel = tvTotalPriceLabel;
        this.tvTotalPriceThb = tvTotalPriceThb;
        this.vBackground = vBackground;
        this.vConcessionLine = vConcessionLine;
        this.vConcessionLineEnd = vConcessionLineEnd;
        this.vPipeLeft = vPipeLeft;
        this.vPipeRight = vPipeRight;
        this.vShadowServiceDetailGroup = vShadowServiceDetailGroup;
        this.vShareLine = vShareLine;
    }

    /**
     * The subclass stores the value in mAction and decides which views to refresh; getAction
     * returns whatever was stored.
     */
    public abstract void setAction(@Nullable TicketAction action);

    @Nullable
    public TicketAction getAction() {
        return mAction;
    }

    /**
     * The subclass setter must write mCondition, or getCondition keeps returning the old value.
     */
    public abstract void setCondition(@Nullable StringLanguage condition);

    @Nullable
    public StringLanguage getCondition() {
        return mCondition;
    }

    /**
     * The subclass setter must write mParent for getParent to reflect the new value.
     */
    public abstract void setParent(@Nullable TicketParentView parent);

    @Nullable
    public TicketParentView getParent() {
        return mParent;
    }

    /**
     * The subclass setter must write mTicket; a null argument is allowed by the annotation.
     */
    public abstract void setTicket(@Nullable Ticket ticket);

    /**
     * Returns the last stored ticket, or null if setTicket has not yet run.
     */
    @Nullable
    public Ticket getTicket() {
        return mTicket;
    }

    @NonNull
    public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Delegates with the default component from DataBindingUtil, which is null unless one was
        // installed.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates fragment_ticket, adds it to root when attachToRoot is true, and
        // returns the binding for the new root view.
        return ViewDataBinding.<FragmentTicketBinding>inflateInternal(inflater, R.layout.fragment_ticket, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default component, so the view has no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTicketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching: the returned root has no container-supplied layout
        // parameters until the caller adds it somewhere.
        return ViewDataBinding.<FragmentTicketBinding>inflateInternal(inflater, R.layout.fragment_ticket, null, false, component);
    }

    public static FragmentTicketBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_ticket, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTicketBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind looks up the binding for the given view and layout id, and the result is
        // cast to this type.
        return (FragmentTicketBinding)bind(component, view, R.layout.fragment_ticket);
    }
}
