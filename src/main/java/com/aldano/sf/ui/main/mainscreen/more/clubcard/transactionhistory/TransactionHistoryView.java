/*
 * Contract the presenter drives: list updates and the permission dialog are run on the main thread
 * through @CallOnMainThread, while language and mode are read directly.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory;

import com.aldano.sf.interfaces.SFBaseInterface;
import com.aldano.sf.model.BaseHistory;

import java.util.List;

import net.grandcentrix.thirtyinch.TiView;
import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

public interface TransactionHistoryView extends TiView, SFBaseInterface
{
    @CallOnMainThread
    void setNewHistoryList(List<BaseHistory> historyList);

    String getLanguage();

    @CallOnMainThread
    void showPermissionDenied();

    TransactionHistoryMode getMode();
}
