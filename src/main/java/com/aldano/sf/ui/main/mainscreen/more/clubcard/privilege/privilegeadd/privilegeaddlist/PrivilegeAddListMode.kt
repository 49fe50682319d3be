/*
 * Chooses whether tapping a promotion leads to purchase details or to redemption.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd.privilegeaddlist

enum class PrivilegeAddListMode {
    BUY, REDEEM
}
