/*
 * Selects which transaction history is loaded and how item rows are displayed.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.transactionhistory;

public enum TransactionHistoryMode
{
    WALLET, MOVIE, DETAIL
}
