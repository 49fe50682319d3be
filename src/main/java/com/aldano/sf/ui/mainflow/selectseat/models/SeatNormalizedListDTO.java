/*
 * Bundles the seats that fill one pack with the ticket type chosen for them, as built by
 * collectSeatToRecog. It can be written to a Parcel, and equality compares both parts by value.
 */
package com.aldano.sf.ui.mainflow.selectseat.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SeatNormalizedListDTO implements Parcelable {

    public static final Creator<SeatNormalizedListDTO> CREATOR = new Creator<SeatNormalizedListDTO>() {
        @Override
        public SeatNormalizedListDTO createFromParcel(Parcel in) {
            return new SeatNormalizedListDTO(in);
        }

        @Override
        public SeatNormalizedListDTO[] newArray(int size) {
            return new SeatNormalizedListDTO[size];
        }
    };
    private List<SeatNormalizedDTO> list;
    private SeatTypeNormalizedDTO seatType;

    public SeatNormalizedListDTO(List<SeatNormalizedDTO> list, SeatTypeNormalizedDTO seatType) {

        // Keeps the given list itself, not a copy.
        this.list = list;
        this.seatType = seatType;
    }

    protected SeatNormalizedListDTO(Parcel in) {
        this.list = in.createTypedArrayList(SeatNormalizedDTO.CREATOR);
        // Must mirror writeToParcel: the seat list first, then the ticket type.
        this.seatType = in.readParcelable(SeatTypeNormalizedDTO.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<SeatNormalizedDTO> getList() {
        return list;
    }

    public void setList(List<SeatNormalizedDTO> list) {
        this.list = list;
    }

    public SeatTypeNormalizedDTO getSeatType() {
        return seatType;
    }

    public void setSeatType(SeatTypeNormalizedDTO seatType) {
        this.seatType = seatType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.seatType, flags);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        SeatNormalizedListDTO that = (SeatNormalizedListDTO) obj;

        // List equality compares seats pairwise through SeatNormalizedDTO.equals, so two packs
        // match when they cover the same cells in the same order with equal ticket types.
        if (list != null ? !list.equals(that.list) : that.list != null) return false;
        return seatType != null ? seatType.equals(that.seatType) : that.seatType == null;
    }

    @Override
    public int hashCode() {
        // Combines both parts the same way equals does, using 0 for a null part.
        int result = list != null ? list.hashCode() : 0;
        result = 31 * result + (seatType != null ? seatType.hashCode() : 0);
        return result;
    }
}
