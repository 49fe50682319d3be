/*
 * Lists the two seat discount modes, PRIVILEGE and PROMOTION.
 */
package com.aldano.sf.ui.mainflow.selectseat.seatdiscountpromotion.seatdiscountpromotionlist

enum class SeatDiscountMode {
  PRIVILEGE,
  PROMOTION
}
