/*
 * Contract the tile fragment implements: take a new ticket list and react to a clicked ticket.
 */
package com.aldano.sf.ui.tickettile;

import com.aldano.sf.model.Ticket;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;

public interface TicketTileView extends TiView {
    void setNewList(List<Ticket> list);
    void onTicketClicked(Ticket t);
}
