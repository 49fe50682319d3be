/*
 * Contract the activity fulfils for the presenter: a continue-click stream, and continueClick,
 * which @CallOnMainThread runs on the main thread. It also takes in the shared dialog and progress
 * methods and the friend-list and privilege-list fragment callbacks.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountprivilege;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.ui.friendlist.FriendListFragment;
import com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist.PrivilegeListFragment;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface SeatDiscountPrivilegeView extends TiView,
        SFBaseInterface,
        FriendListFragment.OnFriendListFragmentInteractionListener,
        PrivilegeListFragment.OnPrivilegeListFragmentInteractionListener {

    Observable<Void> onContinueClicked();

    @CallOnMainThread
    void continueClick();
}
