/*
 * Extends the popup-task callback with a request to show a game link.
 */
package com.aldano.sf.ui.dialog

interface GameGreetingListener : PopupTaskListener {
    fun showGame(linkUrl: String)
}
