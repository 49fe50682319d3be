/*
 * Declares the two list modes, PRIVILEGE and GIFT, as a closed set.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegelist

enum class PrivilegeListMode{
    PRIVILEGE, GIFT
}
