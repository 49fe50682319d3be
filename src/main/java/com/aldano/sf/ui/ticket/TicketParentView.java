package com.aldano.sf.ui.ticket;

import com.aldano.sf.model.Ticket;

/**
 * The screen that shows a ticket page (FragmentTicketBinding's parent): the page's buttons call it.
 */
public interface TicketParentView {
    /**
     * TicketFragment calls onViewCreated only when it was created with isNotifyParent true.
     */
    void showDetail(Ticket ticket);

    void shareSocial(Ticket ticket);

    void payment(Ticket ticket, String parentScreenName, String parentScreenClass);

    void swap(Ticket ticket, String parentScreenName, String parentScreenClass);

    void cancel(Ticket ticket, String parentScreenName, String parentScreenClass);

    void continueSwap(Ticket ticket, String parentScreenName, String parentScreenClass);

    /**
     * Called once a ticket page is bound and laid out.
     */
    void onViewCreated();
}
