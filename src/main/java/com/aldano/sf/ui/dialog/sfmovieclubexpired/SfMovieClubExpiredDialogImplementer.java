/*
 * Callback a host activity implements to learn the expired dialog was dismissed.
 */
package com.aldano.sf.ui.dialog.sfmovieclubexpired;

public interface SfMovieClubExpiredDialogImplementer {
    void onSfMovieClubExpiredDialogDismiss();
}
