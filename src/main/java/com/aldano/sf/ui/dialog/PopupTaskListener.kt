/*
 * The callback a popup calls when it is done, so the next popup can run.
 */
package com.aldano.sf.ui.dialog

interface PopupTaskListener {
    fun nextPopupTask()
}
