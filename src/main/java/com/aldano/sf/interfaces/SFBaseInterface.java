package com.aldano.sf.interfaces;

import android.content.DialogInterface;

import com.aldano.sf.model.StringLanguage;

/**
 * What every screen offers its presenter: the progress overlay, and message and confirm dialogs
 * whose text is given in both languages.
 */
public interface SFBaseInterface {
    void setProgressVisibility(boolean isVisible);

    void showMessageDialog(StringLanguage message);

    void showMessageDialog(StringLanguage message, DialogInterface.OnClickListener okListener);

    void showConfirmDialog(StringLanguage message, DialogInterface.OnClickListener okListener,
                           DialogInterface.OnClickListener cancelListener);
}
