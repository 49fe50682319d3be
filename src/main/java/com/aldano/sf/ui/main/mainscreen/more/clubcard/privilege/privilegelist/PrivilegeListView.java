/*
 * Declares what PrivilegeListPresenter needs from its screen: inputs it reads (context, session
 * key, mode, the old list), click and refresh streams it subscribes to, and outputs it sets.
 * Methods marked @CallOnMainThread are run on the main thread by ThirtyInch, since the presenter
 * calls them from io and computation threads.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist;

import android.content.Context;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.PrivilegeRecogModel;
import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;
import com.aldano.sf.model.StringLanguage;
import com.aldano.sf.ui.dialog.friendgiftconfirm.FriendGiftConfirmFragment;
import com.aldano.sf.ui.friendlist.FriendListFragment;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import rx.Observable;

public interface PrivilegeListView extends TiView, SFBaseInterface,
        FriendListFragment.OnFriendListFragmentInteractionListener,
        FriendGiftConfirmFragment.OnFriendGiftConfirmListener
{

    Context getContext();
    String getSessionKey();
    PrivilegeListMode getPrivilegeListMode();

    Observable<PrivilegeRecogModel> onPlusClicked();
    Observable<PrivilegeRecogModel> onMinusClicked();
    Observable<Void> onAddPrivilegeClicked();
    Observable<Void> onRefreshData();

    @CallOnMainThread
    void setNoPrivilegeVisibility(boolean isNoPrivilege);

    @CallOnMainThread
    void setArea(List<SeatAreaModel> areas);

    @CallOnMainThread
    void setNewPrivilegeList(List<SeatDiscountItemModel> arrayList);

    /**
     * Read by the presenter only when it holds no list of its own, to seed item quantities.
     */
    List<SeatDiscountItemModel> getOldPrivilegeList();

    void goToAddNewPrivilege();

    @CallOnMainThread
    void showError(StringLanguage stringLanguage);

    @CallOnMainThread
    void showPermissionDenied();

}
