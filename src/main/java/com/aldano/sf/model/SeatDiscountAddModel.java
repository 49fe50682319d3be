/*
 * A SeatDiscountModel whose constructor sets its item type to ADD.
 */
package com.aldano.sf.model;

public class SeatDiscountAddModel extends SeatDiscountModel {

    public SeatDiscountAddModel() {
        super();
        setType(SeatDiscountItemType.ADD);
    }

}
