/*
 * A SeatDiscountModel that is fixed to the HEADER item type when it is built and also carries a
 * discount type and an ADD or EDIT action.
 */
package com.aldano.sf.model;

public class SeatDiscountHeaderModel extends SeatDiscountModel {

    SeatDiscountHeaderAction action;
    SeatDiscountType discountType;

    public SeatDiscountHeaderModel(SeatDiscountType discountType, SeatDiscountHeaderAction action) {
        super(SeatDiscountItemType.HEADER);
        this.discountType = discountType;
        this.action = action;
    }

    /**
     * Only discountType and action are compared; fields inherited from SeatDiscountModel are not
     * checked. Enum constants compare by identity with ==.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SeatDiscountHeaderModel that = (SeatDiscountHeaderModel) o;

        if (discountType != that.discountType) return false;
        return action == that.action;

    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals, with null counting as 0, so equal headers
        // get equal hashes.
        int result = discountType != null ? discountType.hashCode() : 0;
        result = 31 * result + (action != null ? action.hashCode() : 0);
        return result;
    }

    public SeatDiscountHeaderAction getAction() {
        return action;
    }

    public SeatDiscountType getDiscountType() {
        return discountType;
    }

    public void setAction(SeatDiscountHeaderAction action) {
        this.action = action;
    }

    public void setDiscountType(SeatDiscountType discountType) {
        this.discountType = discountType;
    }
}
