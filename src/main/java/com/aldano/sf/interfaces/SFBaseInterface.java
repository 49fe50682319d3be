package com.aldano.sf.interfaces;

import android.content.DialogInterface;

import com.aldano.sf.model.StringLanguage;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

/**
 * What every screen offers its presenter: the progress overlay, and message and confirm dialogs
 * whose text is given in both languages. Presenters call them from background threads too, so each
 * runs on the main thread.
 */
public interface SFBaseInterface {
    @CallOnMainThread
    void setProgressVisibility(boolean isVisible);

    @CallOnMainThread
    void showMessageDialog(StringLanguage message);

    @CallOnMainThread
    void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener okListener);

    @CallOnMainThread
    void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener okListener,
                           DialogInterface.OnClickListener cancelListener);
}
