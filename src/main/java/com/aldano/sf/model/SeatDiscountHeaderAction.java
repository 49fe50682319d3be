/*
 * The two actions a SeatDiscountHeaderModel can carry: ADD or EDIT.
 */
package com.aldano.sf.model;

public enum SeatDiscountHeaderAction {
    ADD, EDIT
}
