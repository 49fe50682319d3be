/*
 * Base type for discount rows that holds only the row type. Its equality and hash depend on that
 * type and the exact class.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SeatDiscountModel implements Parcelable {

    SeatDiscountItemType type;

    public SeatDiscountModel(SeatDiscountItemType type) {
        this.type = type;
    }

    /**
     * Reads nothing, so an instance made through this CREATOR has a null type.
     */
    protected SeatDiscountModel(Parcel in) {
    }

    /**
     * Called implicitly by SeatDiscountItemModel's Parcel constructor.
     */
    public SeatDiscountModel() {
    }

    public static final Creator<SeatDiscountModel> CREATOR = new Creator<SeatDiscountModel>() {
        @Override
        public SeatDiscountModel createFromParcel(Parcel in) {
            return new SeatDiscountModel(in);
        }

        @Override
        public SeatDiscountModel[] newArray(int size) {
            return new SeatDiscountModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    public SeatDiscountItemType getType() {
        return type;
    }

    public void setType(SeatDiscountItemType type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SeatDiscountModel that = (SeatDiscountModel) o;

        return type == that.type;
    }

    @Override
    public int hashCode() {
        return type != null ? type.hashCode() : 0;
    }
}
