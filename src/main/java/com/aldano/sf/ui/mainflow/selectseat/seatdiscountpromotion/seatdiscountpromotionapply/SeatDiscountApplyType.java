/*
 * Kinds of seat discount that can be applied: promotion, privilege, burn points.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionapply;

public enum SeatDiscountApplyType {
    PROMOTION,PRIVILEGE,BURNPOINT
}
