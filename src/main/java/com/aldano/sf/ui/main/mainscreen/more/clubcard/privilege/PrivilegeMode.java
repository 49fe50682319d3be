/*
 * Lists the modes a privilege screen opens in: display only, or usable.
 */
package com.aldano.sf.ui.main.mainscreen.more.clubcard.privilege;

public enum PrivilegeMode {
    /**
     * 单纯显示
     */
    DISPLAY,
    /**
     * 可使用的模式
     */
    USE,
}
