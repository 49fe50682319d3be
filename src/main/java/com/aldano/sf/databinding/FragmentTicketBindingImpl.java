/*
 * Binds one movie ticket to a scrolling ticket layout and sends that layout's clicks back to a
 * ticket parent view. Four variables are set through the setters or setVariable: a condition text,
 * the ticket, the allowed action and the parent. Each setter marks a bit in a shared dirty-flag
 * word and asks for a rebind. executeBindings later takes and clears those flags under the
 * object's lock, derives visibility, colour, alpha and text from the ticket and action, and
 * updates only the view groups whose flags are set. Click listeners are attached on full rebinds,
 * and each one forwards the current ticket to the parent when a parent is set.
 */
package com.aldano.sf.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldano.sf.R;
import com.aldano.sf.generated.callback.OnClickListener;
import com.aldano.sf.model.ConcessionModel;
import com.aldano.sf.model.ConcessionTicket;
import com.aldano.sf.model.ServiceDetail;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.model.TagApi;
import com.aldano.sf.model.Ticket;
import com.aldano.sf.model.TicketAction;
import com.aldano.sf.util.CollectionBindingUtil;
import com.aldano.sf.util.ColorBindingUtil;
import com.aldano.sf.util.ImageBindingUtils;
import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.TextBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Seven numbered click listeners all call back into _internalCallbackOnClick on this object, which
 * picks the parent method by the listener's number. The base class's view fields (buttons, text
 * views, images, perforated edges) are filled by position from one array of located views in the
 * private constructor.
 */
public class FragmentTicketBindingImpl extends FragmentTicketBinding implements com.aldano.sf.generated.callback.OnClickListener.Listener {

    /**
     * Stays null, so the layout is mapped with no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array, so
        // mapBindings can still place it. The slots used here, 41 through 56, are the same indices
        // the private constructor casts into base class fields; for example R.id.bAction lands in
        // slot 55, which the constructor casts to a Barrier.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vBackground, 41);
        sViewsWithIds.put(R.id.cvStatusBar, 42);
        sViewsWithIds.put(R.id.clCinema, 43);
        sViewsWithIds.put(R.id.ivPin, 44);
        sViewsWithIds.put(R.id.vPipeLeft, 45);
        sViewsWithIds.put(R.id.vPipeRight, 46);
        sViewsWithIds.put(R.id.tvDateLabel, 47);
        sViewsWithIds.put(R.id.tvTotal, 48);
        sViewsWithIds.put(R.id.clPrice, 49);
        sViewsWithIds.put(R.id.tvThb, 50);
        sViewsWithIds.put(R.id.ivDash1ineTop, 51);
        sViewsWithIds.put(R.id.clMovie, 52);
        sViewsWithIds.put(R.id.ivPosterShadow, 53);
        sViewsWithIds.put(R.id.ivDash1ineBottom, 54);
        sViewsWithIds.put(R.id.bAction, 55);
        sViewsWithIds.put(R.id.vShareLine, 56);
    }
    // views
    @NonNull
    private final android.view.View mboundView2;
    /**
     * mboundView2 and mboundView7 are held only here, not in the base class. Slot 2 receives the
     * click that opens the ticket detail, and slot 7 is coloured from the cinema type and the
     * status.
     */
    @NonNull
    private final android.view.View mboundView7;
    // listeners
    private final OnClickListener mCallback9;
    /**
     * Each listener carries a fixed number from 1 to 7, and the click switch dispatches on that
     * number. The digit in the field name differs from it: mCallback9 carries 4 and is attached to
     * btnPayNow.
     */
    private final OnClickListener mCallback8;
    private final OnClickListener mCallback7;
    private final OnClickListener mCallback11;
    private final OnClickListener mCallback6;
    private final OnClickListener mCallback12;
    private final OnClickListener mCallback10;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root and fills an array of 57 view slots (indices 0 to 56), which the
     * private constructor then unpacks. The dirty-flag word starts with every bit set. The private
     * constructor ends with invalidateAll, which replaces that value with only the full-rebind bit
     * 0x10 before the first binding pass.
     */
    public FragmentTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private FragmentTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class there are no observable fields to watch, so onFieldChange
        // never has anything to handle. The casts that follow must match the order of the base
        // class constructor's parameters exactly, because each slot is assigned by position.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[55]
            , (com.aldano.sf.ui.ticket.TicketPerforatedView) bindings[40]
            , (android.widget.Button) bindings[34]
            , (android.widget.Button) bindings[37]
            , (android.widget.Button) bindings[35]
            , (android.widget.Button) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ScrollView) bindings[0]
            , (com.aldano.sf.ui.ticket.TicketPerforatedView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[45]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[56]
            );
        // Only views that take part in a binding expression have their tag cleared here. The
        // id-only views in slots 41 to 56 keep theirs.
        this.bottomPerforated.setTag(null);
        this.btnCancel.setTag(null);
        this.btnContinueSwap.setTag(null);
        this.btnPayNow.setTag(null);
        this.btnSwap.setTag(null);
        this.fabQrCode.setTag(null);
        this.flTag.setTag(null);
        this.ivCinema.setTag(null);
        this.ivEvent.setTag(null);
        this.ivPoster.setTag(null);
        this.ivQrCode.setTag(null);
        this.ivShare.setTag(null);
        this.ivTicketType.setTag(null);
        this.llConcessionItem.setTag(null);
        this.llServiceDetailGroup.setTag(null);
        this.llTicketItem.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        this.svMain.setTag(null);
        this.topPerforated.setTag(null);
        this.tvCinema.setTag(null);
        this.tvCinemaNumber.setTag(null);
        this.tvCode.setTag(null);
        this.tvConcessionItemHeader.setTag(null);
        this.tvDate.setTag(null);
        this.tvMovieName.setTag(null);
        this.tvNotice.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSeat.setTag(null);
        this.tvSeatLabel.setTag(null);
        this.tvSelectedSeats.setTag(null);
        this.tvSelectedSeatsPrice.setTag(null);
        this.tvShare.setTag(null);
        this.tvTicketType.setTag(null);
        this.tvTime.setTag(null);
        this.tvTotalPrice.setTag(null);
        this.tvTotalPriceLabel.setTag(null);
        this.tvTotalPriceThb.setTag(null);
        this.vConcessionLine.setTag(null);
        this.vConcessionLineEnd.setTag(null);
        this.vShadowServiceDetailGroup.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback9 = new com.aldano.sf.generated.callback.OnClickListener(this, 4);
        mCallback8 = new com.aldano.sf.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.aldano.sf.generated.callback.OnClickListener(this, 2);
        mCallback11 = new com.aldano.sf.generated.callback.OnClickListener(this, 6);
        mCallback6 = new com.aldano.sf.generated.callback.OnClickListener(this, 1);
        mCallback12 = new com.aldano.sf.generated.callback.OnClickListener(this, 7);
        mCallback10 = new com.aldano.sf.generated.callback.OnClickListener(this, 5);
        // Schedules the first binding pass. Without it, the 0x10-only work (button labels, the
        // enlarge icon and all click listeners) would never run, because the setters set only bits
        // 0x1 to 0x8.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so only bit 0x10 remains. The masks 0x11, 0x12
                // and 0x14 each include 0x10, so one pass with this bit also refreshes the
                // condition, ticket and action groups along with the fixed labels and listeners.
                mDirtyFlags = 0x10L;
        }
        // Defers the work to a later executeBindings pass instead of binding here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending, including one set by a setter since the last pass.
        // The flags are read under the same lock that the setters and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setCondition((com.aldano.sf.model.StringLanguage) variable);
        }
        else if (47 == variableId) {
            setTicket((com.aldano.sf.model.Ticket) variable);
        }
        else if (1 == variableId) {
            setAction((com.aldano.sf.model.TicketAction) variable);
        }
        else if (33 == variableId) {
            setParent((com.aldano.sf.ui.ticket.TicketParentView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, ORs its own bit (condition 0x1, ticket 0x2, action 0x4, parent
     * 0x8), notifies listeners with the same id that setVariable uses, and requests a rebind.
     * Several setters called before the pass runs merge into one pass that carries all their bits.
     */
    public void setCondition(@Nullable com.aldano.sf.model.StringLanguage Condition) {
        this.mCondition = Condition;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    /**
     * Replacing the ticket redraws every ticket-driven view on the next pass. Changing the same
     * Ticket object in place sets no bit, so nothing updates until setTicket or invalidateAll is
     * called again.
     */
    public void setTicket(@Nullable com.aldano.sf.model.Ticket Ticket) {
        this.mTicket = Ticket;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public void setAction(@Nullable com.aldano.sf.model.TicketAction Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * The parent bit 0x8 is in none of the masks that executeBindings tests, so setting the parent
     * redraws nothing. The parent is read only when a click arrives.
     */
    public void setParent(@Nullable com.aldano.sf.ui.ticket.TicketParentView Parent) {
        this.mParent = Parent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter called while the views are
        // being updated sets fresh bits for another pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so a setter running during the pass cannot mix
        // old and new values within this pass.
        StringLanguage condition = mCondition;
        Ticket ticket = mTicket;
        TicketAction action = mAction;
        HashMap<String, TagApi> ticketTags = null;
        String ticketCode = null;
        StringLanguage ticketCinemaStringLanguage = null;
        String ticketCinemaTypeString = null;
        String ticketTotalSeatPriceString = null;
        String ticketDateYearMonthDate = null;
        String ticketTimeText = null;
        String ticketType = null;
        String ticketTotalPriceString = null;
        StringLanguage ticketAgendaUrl = null;
        StringLanguage ticketTheaterStringLanguage = null;
        String ticketQrCode = null;
        String ticketSeat = null;
        ConcessionTicket ticketTicketType = null;
        StringLanguage ticketMovieStringLanguage = null;
        ConcessionTicket ticketConcession = null;
        String ticketStatus = null;
        ArrayList<ServiceDetail> ticketServiceDetails = null;
        String ticketPosterUrl = null;
        String ticketTypeImage = null;
        List ticketTicketTypeItems = null;
        List<ConcessionModel> ticketConcessionItems = null;
        String ticketConcessionPriceString = null;
        int ticketConcessionTotalQuantity = 0;
        boolean ticketStatusEqualsCancel = false;
        int ticketAgendaUrlEqualsNullViewVisibleViewGone = 0;
        int ticketAgendaUrlEqualsNullViewGoneViewVisible = 0;
        int ticketTicketTypeEqualsNullViewGoneViewVisible = 0;
        int ticketConcessionEqualsNullViewGoneViewVisible = 0;
        int ticketStatusEqualsCancelViewGoneViewVisible = 0;
        int ticketStatusEqualsBuyIvTicketTypeColor = 0;
        int ticketStatusEqualsBuyTvTicketTypeColor = 0;
        int ticketTypeEqualsNoSeatViewGoneViewVisible = 0;
        int ticketServiceDetailsEqualsNullViewGoneViewVisible = 0;

        // Mask 0x12 is the ticket bit or the full-rebind bit. When the ticket is null, every value
        // read stays null or zero, with these results: the agenda image, ticket-type, concession
        // and service-detail views are hidden and tvNotice shown; the seat views stay visible; the
        // status matches neither "cancel" nor "buy", so the status colour is white; and the QR
        // code stays fully opaque with its enlarge button visible.
        if ((dirtyFlags & 0x12L) != 0) {

                if (ticket != null) {
                    // read ticket.tags
                    ticketTags = ticket.getTags();
                    // read ticket.code
                    ticketCode = ticket.getCode();
                    // read ticket.cinemaStringLanguage
                    ticketCinemaStringLanguage = ticket.getCinemaStringLanguage();
                    // read ticket.cinemaTypeString
                    ticketCinemaTypeString = ticket.getCinemaTypeString();
                    // read ticket.totalSeatPriceString
                    ticketTotalSeatPriceString = ticket.getTotalSeatPriceString();
                    // read ticket.dateYearMonthDate
                    ticketDateYearMonthDate = ticket.getDateYearMonthDate();
                    // read ticket.timeText
                    ticketTimeText = ticket.getTimeText();
                    // read ticket.type
                    ticketType = ticket.getType();
                    // read ticket.totalPriceString
                    ticketTotalPriceString = ticket.getTotalPriceString();
                    // read ticket.agenda_url
                    ticketAgendaUrl = ticket.getAgenda_url();
                    // read ticket.theaterStringLanguage
                    ticketTheaterStringLanguage = ticket.getTheaterStringLanguage();
                    // read ticket.qrCode
                    ticketQrCode = ticket.getQrCode();
                    // read ticket.seat
                    ticketSeat = ticket.getSeat();
                    // read ticket.ticket_type
                    ticketTicketType = ticket.getTicket_type();
                    // read ticket.movieStringLanguage
                    ticketMovieStringLanguage = ticket.getMovieStringLanguage();
                    // read ticket.concession
                    ticketConcession = ticket.getConcession();
                    // read ticket.status
                    ticketStatus = ticket.getStatus();
                    // read ticket.serviceDetails
                    ticketServiceDetails = ticket.getServiceDetails();
                    // read ticket.posterUrl
                    ticketPosterUrl = ticket.getPosterUrl();
                    // read ticket.typeImage
                    ticketTypeImage = ticket.getTypeImage();
                }
            // read ticket.agenda_url == null
            boolean ticketAgendaUrlEqualsNull = (ticketAgendaUrl)==(null);
            // read ticket.ticket_type == null
            boolean ticketTicketTypeEqualsNull = (ticketTicketType)==(null);
            // read ticket.concession == null
            boolean ticketConcessionEqualsNull = (ticketConcession)==(null);
            // read ticket.status == "cancel"
            ticketStatusEqualsCancel = "cancel".equals(ticketStatus);
            // read ticket.status == "buy"
            boolean ticketStatusEqualsBuy = "buy".equals(ticketStatus);
            // read ticket.serviceDetails == null
            boolean ticketServiceDetailsEqualsNull = (ticketServiceDetails)==(null);
        // These blocks add bits to the local copy of the flags only, recording which branch each
        // test took. Some later tests run only on one branch; for example, the "voided" test runs
        // only when the status is not "cancel".
        if((dirtyFlags & 0x12L) != 0) {
            if(ticketAgendaUrlEqualsNull) {
                    dirtyFlags |= 0x404000L;
            }
            else {
                    dirtyFlags |= 0x202000L;
            }
        }
        if((dirtyFlags & 0x12L) != 0) {
            if(ticketTicketTypeEqualsNull) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
        }
        if((dirtyFlags & 0x12L) != 0) {
            if(ticketConcessionEqualsNull) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        // A status other than "cancel" sets 0x20000000000, the bit that gates the "voided"
        // comparison further down. With "cancel" that bit stays clear and the comparison is
        // skipped, since "cancel" alone already decides the combined result.
        if((dirtyFlags & 0x12L) != 0) {
            if(ticketStatusEqualsCancel) {
                    dirtyFlags |= 0x40400000000L;
            }
            else {
                    dirtyFlags |= 0x20200000000L;
            }
        }
        if((dirtyFlags & 0x12L) != 0) {
            if(ticketStatusEqualsBuy) {
                    dirtyFlags |= 0x4040000L;
            }
            else {
                    dirtyFlags |= 0x2020000L;
            }
        }
        if((dirtyFlags & 0x12L) != 0) {
            if(ticketServiceDetailsEqualsNull) {
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x800L;
            }
        }
            // read ticket.type.equals("no_seat")
            boolean ticketTypeEqualsNoSeat = false;
            // A null type leaves the flag false, so the seat and seat label stay visible. Only the
            // exact string "no_seat" hides them.
            if (ticketType != null) {
                ticketTypeEqualsNoSeat = ticketType.equals("no_seat");
            }
        if((dirtyFlags & 0x12L) != 0) {
            if(ticketTypeEqualsNoSeat) {
                    dirtyFlags |= 0x10000000L;
            }
            else {
                    dirtyFlags |= 0x8000000L;
            }
        }
                // The ticket-type items and the concession's price, items and quantity are read
                // only when their owning object exists. Otherwise the lists and the price string
                // stay null and the quantity stays 0, and the matching views are hidden by the
                // null tests above.
                if (ticketTicketType != null) {
                    // read ticket.ticket_type.items
                    ticketTicketTypeItems = ticketTicketType.getItems();
                }
                if (ticketConcession != null) {
                    // read ticket.concession.priceString
                    ticketConcessionPriceString = ticketConcession.getPriceString();
                    // read ticket.concession.items
                    ticketConcessionItems = ticketConcession.getItems();
                    // read ticket.concession.total_quantity
                    ticketConcessionTotalQuantity = ticketConcession.getTotal_quantity();
                }
                // read ticketAgendaUrlEqualsNull ? View.VISIBLE : View.GONE
                ticketAgendaUrlEqualsNullViewVisibleViewGone = ((ticketAgendaUrlEqualsNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read ticketAgendaUrlEqualsNull ? View.GONE : View.VISIBLE
                ticketAgendaUrlEqualsNullViewGoneViewVisible = ((ticketAgendaUrlEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ticketTicketTypeEqualsNull ? View.GONE : View.VISIBLE
                ticketTicketTypeEqualsNullViewGoneViewVisible = ((ticketTicketTypeEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ticketConcessionEqualsNull ? View.GONE : View.VISIBLE
                ticketConcessionEqualsNullViewGoneViewVisible = ((ticketConcessionEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ticketStatusEqualsCancel ? View.GONE : View.VISIBLE
                ticketStatusEqualsCancelViewGoneViewVisible = ((ticketStatusEqualsCancel) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ticketStatusEqualsBuy ? black : white
                ticketStatusEqualsBuyIvTicketTypeColor = ((ticketStatusEqualsBuy) ? (getColorFromResource(this.ivTicketType, android.R.color.black)) : (getColorFromResource(this.ivTicketType, android.R.color.white)));
                // Both colours come from the same "buy" test. The icon's tint is applied later
                // only on SDK 21 and above, while the text colour is always set.
                ticketStatusEqualsBuyTvTicketTypeColor = ((ticketStatusEqualsBuy) ? (getColorFromResource(this.tvTicketType, android.R.color.black)) : (getColorFromResource(this.tvTicketType, android.R.color.white)));
                // read ticketTypeEqualsNoSeat ? View.GONE : View.VISIBLE
                ticketTypeEqualsNoSeatViewGoneViewVisible = ((ticketTypeEqualsNoSeat) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ticketServiceDetailsEqualsNull ? View.GONE : View.VISIBLE
                ticketServiceDetailsEqualsNullViewGoneViewVisible = ((ticketServiceDetailsEqualsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // read action == null
        boolean actionEqualsNull = false;
        // Mask 0x14 is the action bit or the full-rebind bit. A non-null action sets 0x8000,
        // 0x800000000 and 0x8000000000, the three bits that gate the RESERVE, SWAP and
        // CONTINUE_SWAP comparisons below. A null action leaves those bits clear, so the
        // comparisons are skipped and their results stay 0.
        if ((dirtyFlags & 0x14L) != 0) {
            actionEqualsNull = (action) == (null);
            if((dirtyFlags & 0x14L) != 0) {
                if(actionEqualsNull) {
                        dirtyFlags |= 0x11000010000L;
                }
                else {
                        dirtyFlags |= 0x8800008000L;
                }
            }
        }
        // read action == TicketAction.RESERVE ? View.VISIBLE : View.GONE
        int actionEqualsReserveViewVisibleViewGone = 0;
        if ((dirtyFlags & 0x8000L) != 0) {
            // The action is compared by identity with the enum constant. For example, RESERVE
            // gives VISIBLE here and GONE from the SWAP and CONTINUE_SWAP tests, so btnCancel and
            // btnPayNow show while btnSwap and btnContinueSwap are hidden.
            boolean actionEqualsReserve = (action) == (TicketAction.RESERVE);
            if((dirtyFlags & 0x8000L) != 0) {
                if(actionEqualsReserve) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            actionEqualsReserveViewVisibleViewGone = (actionEqualsReserve) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // read action == TicketAction.CONTINUE_SWAP ? View.VISIBLE : View.GONE
        int actionEqualsContinueSwapViewVisibleViewGone = 0;
        if ((dirtyFlags & 0x8000000000L) != 0) {
            boolean actionEqualsContinueSwap = (action) == (TicketAction.CONTINUE_SWAP);
            if((dirtyFlags & 0x8000000000L) != 0) {
                if(actionEqualsContinueSwap) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            actionEqualsContinueSwapViewVisibleViewGone = (actionEqualsContinueSwap) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // read ticket.status == "voided"
        boolean ticketStatusEqualsVoided = (dirtyFlags & 0x20000000000L) != 0 && "voided".equals(ticketStatus);
        // read action == TicketAction.SWAP ? View.VISIBLE : View.GONE
        int actionEqualsSwapViewVisibleViewGone = 0;
        if ((dirtyFlags & 0x800000000L) != 0) {
            boolean actionEqualsSwap = (action) == (TicketAction.SWAP);
            if((dirtyFlags & 0x800000000L) != 0) {
                if(actionEqualsSwap) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
            actionEqualsSwapViewVisibleViewGone = (actionEqualsSwap) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        int actionEqualsNullViewGoneActionEqualsReserve = 0;
        int actionEqualsNullViewGoneActionEqualsSwap = 0;
        int actionEqualsNullViewGoneActionEqualsContinueSwap = 0;
        // A skipped comparison leaves 0, which equals View.VISIBLE. The null check here is
        // therefore what keeps the buttons hidden when there is no action; without it a null
        // action would show all four buttons.
        if ((dirtyFlags & 0x14L) != 0) {
            // without an action every button is hidden
            actionEqualsNullViewGoneActionEqualsReserve = actionEqualsNull ? android.view.View.GONE : actionEqualsReserveViewVisibleViewGone;
            actionEqualsNullViewGoneActionEqualsSwap = actionEqualsNull ? android.view.View.GONE : actionEqualsSwapViewVisibleViewGone;
            actionEqualsNullViewGoneActionEqualsContinueSwap = actionEqualsNull ? android.view.View.GONE : actionEqualsContinueSwapViewVisibleViewGone;
        }
        // read ticket.status == "cancel" || ticket.status == "voided"
        boolean ticketStatusEqualsCancelTicketStatusEqualsVoided = false;
        if ((dirtyFlags & 0x12L) != 0) {
            // Worked trace for status "voided": the status is not "cancel", so the voided test
            // runs and returns true. The combined flag is true and bit 0x40 is set instead of
            // 0x20, so the "pending_swap" test is skipped. The QR code ends at alpha 0.4 with its
            // enlarge button gone.
            ticketStatusEqualsCancelTicketStatusEqualsVoided = ticketStatusEqualsCancel ? true : ticketStatusEqualsVoided;
            if((dirtyFlags & 0x12L) != 0) {
                if(ticketStatusEqualsCancelTicketStatusEqualsVoided) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // read ticket.status == "pending_swap"
        boolean ticketStatusEqualsPendingSwap = (dirtyFlags & 0x20L) != 0 && "pending_swap".equals(ticketStatus);
        // The defaults 0f and 0 stand only when the ticket group is not being rebound, and in that
        // case neither value is applied.
        float ivQrCodeAlpha = 0f;
        int fabQrCodeVisibility = 0;
        // Worked trace for "cancel": the combined flag is true at once, so the QR code is dimmed
        // to 0.4 and its enlarge button hidden. Separately, ivTicketType is hidden by the
        // cancel-only visibility computed earlier.
        if ((dirtyFlags & 0x12L) != 0) {
            // a cancelled, voided or pending swap ticket gets a dimmed QR code and no enlarge button
            boolean ticketQrCodeInactive = ticketStatusEqualsCancelTicketStatusEqualsVoided ? true : ticketStatusEqualsPendingSwap;
            if((dirtyFlags & 0x12L) != 0) {
                if(ticketQrCodeInactive) {
                        dirtyFlags |= 0x4001000000L;
                }
                else {
                        dirtyFlags |= 0x2000800000L;
                }
            }
                // read ticketQrCodeInactive ? 0.4f : 1f
                ivQrCodeAlpha = ((ticketQrCodeInactive) ? (0.4f) : (1f));
                // read ticketQrCodeInactive ? View.GONE : View.VISIBLE
                fabQrCodeVisibility = ((ticketQrCodeInactive) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            ColorBindingUtil.setCinemaType(this.bottomPerforated, ticketCinemaTypeString);
            // Every view in this block is updated on each ticket change or full rebind, whether or
            // not its own value changed. The list helpers for tags, concessions, ticket items and
            // service details receive null when the ticket or the owning object is missing.
            this.fabQrCode.setVisibility(fabQrCodeVisibility);
            CollectionBindingUtil.addTagChildren(this.flTag, ticketTags, -1);
            ImageBindingUtils.addSessionChildren(this.ivCinema, ticketCinemaTypeString, ticketTypeImage);
            ImageBindingUtils.setTicketEventUrl(this.ivEvent, ticketAgendaUrl);
            this.ivEvent.setVisibility(ticketAgendaUrlEqualsNullViewGoneViewVisible);
            ImageBindingUtils.setTicketPosterUrl(this.ivPoster, ticketPosterUrl);
            ImageBindingUtils.setQrCode(this.ivQrCode, ticketQrCode);
            this.ivTicketType.setVisibility(ticketStatusEqualsCancelViewGoneViewVisible);
            ImageBindingUtils.setTicketStatus(this.ivTicketType, ticketStatus);
            this.llConcessionItem.setVisibility(ticketConcessionEqualsNullViewGoneViewVisible);
            CollectionBindingUtil.setConcessionList(this.llConcessionItem, ticketConcessionItems);
            ImageBindingUtils.setServiceDetail(this.llServiceDetailGroup, ticketServiceDetails);
            this.llTicketItem.setVisibility(ticketTicketTypeEqualsNullViewGoneViewVisible);
            CollectionBindingUtil.setTicketItemList(this.llTicketItem, ticketTicketTypeItems);
            ColorBindingUtil.setCinemaType(this.mboundView7, ticketCinemaTypeString, ticketStatus);
            ColorBindingUtil.setCinemaType(this.topPerforated, ticketCinemaTypeString);
            LanguageUtil.setTextByLanguage(this.tvCinema, ticketCinemaStringLanguage);
            LanguageUtil.setTextByLanguage(this.tvCinemaNumber, ticketTheaterStringLanguage);
            TextViewBindingAdapter.setText(this.tvCode, ticketCode);
            this.tvConcessionItemHeader.setVisibility(ticketConcessionEqualsNullViewGoneViewVisible);
            LanguageUtil.setTextDateShortMonthFormat(this.tvDate, ticketDateYearMonthDate);
            LanguageUtil.setTextByLanguage(this.tvMovieName, ticketMovieStringLanguage);
            // tvNotice is shown exactly when the agenda URL is null, the reverse of ivEvent, so
            // one of the two is always visible. Its text comes separately from the condition
            // variable.
            this.tvNotice.setVisibility(ticketAgendaUrlEqualsNullViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.tvPrice, ticketTotalSeatPriceString);
            TextViewBindingAdapter.setText(this.tvSeat, ticketSeat);
            // Both seat views share one value, so "no_seat" hides the seat number and its label
            // together.
            this.tvSeat.setVisibility(ticketTypeEqualsNoSeatViewGoneViewVisible);
            this.tvSeatLabel.setVisibility(ticketTypeEqualsNoSeatViewGoneViewVisible);
            // The selected-seat rows, like llTicketItem, depend on the ticket-type object being
            // present, not on whether its item list is empty.
            this.tvSelectedSeats.setVisibility(ticketTicketTypeEqualsNullViewGoneViewVisible);
            this.tvSelectedSeatsPrice.setVisibility(ticketTicketTypeEqualsNullViewGoneViewVisible);
            this.tvTicketType.setTextColor(ticketStatusEqualsBuyTvTicketTypeColor);
            TextBindingUtil.setStatusPrice(this.tvTicketType, ticketStatus, ticketTotalPriceString);
            TextViewBindingAdapter.setText(this.tvTime, ticketTimeText);
            TextViewBindingAdapter.setText(this.tvTotalPrice, ticketConcessionPriceString);
            // Seven concession views share the one visibility computed from the concession being
            // null: llConcessionItem, tvConcessionItemHeader, tvTotalPrice, tvTotalPriceLabel,
            // tvTotalPriceThb and both concession lines.
            this.tvTotalPrice.setVisibility(ticketConcessionEqualsNullViewGoneViewVisible);
            TextBindingUtil.setTotalCount(this.tvTotalPriceLabel, ticketConcessionTotalQuantity);
            this.tvTotalPriceLabel.setVisibility(ticketConcessionEqualsNullViewGoneViewVisible);
            this.tvTotalPriceThb.setVisibility(ticketConcessionEqualsNullViewGoneViewVisible);
            this.vConcessionLine.setVisibility(ticketConcessionEqualsNullViewGoneViewVisible);
            this.vConcessionLineEnd.setVisibility(ticketConcessionEqualsNullViewGoneViewVisible);
            this.vShadowServiceDetailGroup.setVisibility(ticketServiceDetailsEqualsNullViewGoneViewVisible);
            // View.setAlpha exists from API 11 and setImageTintList from API 21. On older devices
            // the dimming and the tint are skipped, leaving the image opaque and untinted.
            if(getBuildSdkInt() >= 11) {
                this.ivQrCode.setAlpha(ivQrCodeAlpha);
            }
            if(getBuildSdkInt() >= 21) {
                this.ivTicketType.setImageTintList(Converters.convertColorToColorStateList(ticketStatusEqualsBuyIvTicketTypeColor));
            }
        }
        // Bit 0x10 is set only by invalidateAll. The localized labels, the enlarge icon and all
        // seven click listeners are therefore applied on the first pass and on later full rebinds,
        // never by a plain setter.
        if ((dirtyFlags & 0x10L) != 0) {
            TextBindingUtil.setTextLang(this.btnCancel, R.array.ticket_button_cancel);
            this.btnCancel.setOnClickListener(mCallback8);
            TextBindingUtil.setTextLang(this.btnContinueSwap, R.array.ticket_button_continue_swap);
            this.btnContinueSwap.setOnClickListener(mCallback11);
            TextBindingUtil.setTextLang(this.btnPayNow, R.array.ticket_button_pay);
            this.btnPayNow.setOnClickListener(mCallback9);
            TextBindingUtil.setTextLang(this.btnSwap, R.array.ticket_button_swap);
            this.btnSwap.setOnClickListener(mCallback10);
            this.fabQrCode.setOnClickListener(mCallback7);
            ImageBindingUtils.setStatusPrice(this.fabQrCode, R.drawable.ic_enlarge_en, R.drawable.ic_enlarge_th);
            this.ivShare.setOnClickListener(mCallback12);
            this.mboundView2.setOnClickListener(mCallback6);
            TextBindingUtil.setTextLang(this.tvConcessionItemHeader, R.array.addon_item);
            TextBindingUtil.setTextLang(this.tvShare, R.array.share_social);
            TextBindingUtil.setTextLang(this.tvTotalPriceThb, R.array.thb);
        }
        // Buttons are refreshed only on an action change or a full rebind. btnCancel and btnPayNow
        // share the RESERVE value, so they always appear and disappear together.
        if ((dirtyFlags & 0x14L) != 0) {
            this.btnCancel.setVisibility(actionEqualsNullViewGoneActionEqualsReserve);
            this.btnContinueSwap.setVisibility(actionEqualsNullViewGoneActionEqualsContinueSwap);
            this.btnPayNow.setVisibility(actionEqualsNullViewGoneActionEqualsReserve);
            this.btnSwap.setVisibility(actionEqualsNullViewGoneActionEqualsSwap);
        }
        // Mask 0x11 is the condition bit or the full-rebind bit. A null condition is passed to the
        // language helper unchanged.
        if ((dirtyFlags & 0x11L) != 0) {
            LanguageUtil.setTextByLanguage(this.tvNotice, condition);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Reached from the slot 2 view, which is always clickable whatever the ticket status.
            case 1: {
                // localize variables for thread safety
                // ticket
                com.aldano.sf.model.Ticket ticket = mTicket;
                // parent
                com.aldano.sf.ui.ticket.TicketParentView parent = mParent;

                if(parent != null) {
                    // parent.showDetail(ticket)
                    parent.showDetail(ticket);
                }
                break;
            }
            // Reached from fabQrCode, which is hidden for cancelled, voided and pending-swap
            // tickets. Those tickets can open the detail only through the slot 2 view.
            case 2: {
                // localize variables for thread safety
                // ticket
                com.aldano.sf.model.Ticket ticket = mTicket;
                // parent
                com.aldano.sf.ui.ticket.TicketParentView parent = mParent;

                if(parent != null) {
                    // parent.showDetail(ticket)
                    parent.showDetail(ticket);
                }
                break;
            }
            // Reached from btnCancel, which shares its visibility with btnPayNow and so is shown
            // only for a RESERVE action.
            case 3: {
                // localize variables for thread safety
                // ticket
                com.aldano.sf.model.Ticket ticket = mTicket;
                // parent
                com.aldano.sf.ui.ticket.TicketParentView parent = mParent;

                if(parent != null) {
                    // parent.cancel(ticket, "ticket_list", "ticket_list")
                    parent.cancel(ticket, "ticket_list", "ticket_list");
                }
                break;
            }
            // Reached from btnPayNow. It passes the same "ticket_list" literal in both trailing
            // arguments, as cases 3, 5 and 6 do.
            case 4: {
                // localize variables for thread safety
                // ticket
                com.aldano.sf.model.Ticket ticket = mTicket;
                // parent
                com.aldano.sf.ui.ticket.TicketParentView parent = mParent;

                if(parent != null) {
                    // parent.payment(ticket, "ticket_list", "ticket_list")
                    parent.payment(ticket, "ticket_list", "ticket_list");
                }
                break;
            }
            // Reached from btnSwap, which is shown only for the SWAP action.
            case 5: {
                // localize variables for thread safety
                // ticket
                com.aldano.sf.model.Ticket ticket = mTicket;
                // parent
                com.aldano.sf.ui.ticket.TicketParentView parent = mParent;

                if(parent != null) {
                    // parent.swap(ticket, "ticket_list", "ticket_list")
                    parent.swap(ticket, "ticket_list", "ticket_list");
                }
                break;
            }
            // Reached from btnContinueSwap, which is shown only for the CONTINUE_SWAP action.
            case 6: {
                // localize variables for thread safety
                // ticket
                com.aldano.sf.model.Ticket ticket = mTicket;
                // parent
                com.aldano.sf.ui.ticket.TicketParentView parent = mParent;

                if(parent != null) {
                    // parent.continueSwap(ticket, "ticket_list", "ticket_list")
                    parent.continueSwap(ticket, "ticket_list", "ticket_list");
                }
                break;
            }
            // Reached from ivShare, whose listener is attached regardless of the action or the
            // ticket status.
            case 7: {
                // localize variables for thread safety
                // ticket
                com.aldano.sf.model.Ticket ticket = mTicket;
                // parent
                com.aldano.sf.ui.ticket.TicketParentView parent = mParent;

                if(parent != null) {
                    // parent.shareSocial(ticket)
                    parent.shareSocial(ticket);
                }
                break;
            }
        }
    }
}
