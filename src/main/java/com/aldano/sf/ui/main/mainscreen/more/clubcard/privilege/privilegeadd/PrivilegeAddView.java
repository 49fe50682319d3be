/*
 * View contract with no methods that links the activity and presenter.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege.privilegeadd;

import net.grandcentrix.thirtyinch.TiView;

public interface PrivilegeAddView extends TiView {
}
