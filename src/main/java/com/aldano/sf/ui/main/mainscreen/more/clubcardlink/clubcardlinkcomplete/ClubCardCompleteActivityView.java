/*
 * Callback a host activity implements so the completion fragment can report that the flow is done.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcardlink.clubcardlinkcomplete;

import com.aldano.sf.interfaces.SFBaseInterface;

import net.grandcentrix.thirtyinch.TiView;

public interface ClubCardCompleteActivityView extends TiView, SFBaseInterface {
    public void complete();
}
