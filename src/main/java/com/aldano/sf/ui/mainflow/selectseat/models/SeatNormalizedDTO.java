/*
 * A seat cell of the normalized grid that can be passed through a Parcel. It holds the model row
 * and column, seat number, status character, selection flag and its area's shared ticket-type
 * list. Equality and hashing use position alone, while ordering uses row then seat number.
 */
package com.aldano.sf.ui.mainflow.selectseat.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SeatNormalizedDTO implements Parcelable, Comparable<SeatNormalizedDTO> {

    private static final long serialVersionUID = -8459899455699366044L;

    private int mRow;
    private int mColumn;

    private int mId;

    private List<SeatTypeNormalizedDTO> mSeatType;

    private boolean mSelected;
    /**
     * Raw status character from the descriptor, such as 'B' for busy or '_' for a missing seat.
     */
    private byte mStatus;

    public SeatNormalizedDTO() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone
     * misaligns every later field.
     */
    protected SeatNormalizedDTO(Parcel in) {
        mRow = in.readInt();
        mColumn = in.readInt();
        mId = in.readInt();
        mSeatType = in.createTypedArrayList(SeatTypeNormalizedDTO.CREATOR);
        // The flag travels as a byte: 1 for true, 0 for false.
        mSelected = in.readByte() != 0;
        mStatus = in.readByte();
    }

    public static final Creator<SeatNormalizedDTO> CREATOR = new Creator<SeatNormalizedDTO>() {
        @Override
        public SeatNormalizedDTO createFromParcel(Parcel in) {
            return new SeatNormalizedDTO(in);
        }

        @Override
        public SeatNormalizedDTO[] newArray(int size) {
            return new SeatNormalizedDTO[size];
        }
    };

    @Override
    public int compareTo(SeatNormalizedDTO pSeatNormalizedDTO) {
        // Example: row 2 seat 5 sorts before row 2 seat 7 and after any seat in row 1; the column
        // plays no part.
        final int vDiff = this.getRow() - pSeatNormalizedDTO.getRow();
        if (vDiff == 0) {
            return this.getId() - pSeatNormalizedDTO.getId();
        } else {
            return vDiff;
        }
    }

    @Override
    public boolean equals(Object obj) {

        // Two instances at the same row and column are equal whatever their selection or status,
        // so list lookups find a seat by its cell.
        SeatNormalizedDTO vSeat = (SeatNormalizedDTO) obj;
        return this.mRow == vSeat.mRow && this.mColumn == vSeat.mColumn;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals; row 2, column 5 hashes to 67.
        return 31 * mRow + mColumn;
    }

    @Override
    public String toString() {
        return "SeatNormalizedDTO{" +
                "mRow=" + mRow +
                ", mColumn=" + mColumn +
                ", mId=" + mId +
                ", mSeatType=" + mSeatType +
                ", mSelected=" + mSelected +
                ", mStatus=" + mStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mRow);
        dest.writeInt(mColumn);
        dest.writeInt(mId);
        dest.writeTypedList(mSeatType);
        dest.writeByte((byte) (mSelected ? 1 : 0));
        dest.writeByte(mStatus);
    }

    public int getColumn() {
        return mColumn;
    }

    public int getId() {
        return mId;
    }

    public int getRow() {
        return mRow;
    }

    public List<SeatTypeNormalizedDTO> getSeatType() {
        return mSeatType;
    }

    public byte getStatus() {
        return mStatus;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setColumn(int pColumn) {
        mColumn = pColumn;
    }

    public void setId(int pId) {
        mId = pId;
    }

    public void setRow(int pRow) {
        mRow = pRow;
    }

    public void setSeatType(List<SeatTypeNormalizedDTO> pSeatType) {
        this.mSeatType = pSeatType;
    }

    public void setSelected(boolean pSelected) {
        mSelected = pSelected;
    }

    public void setStatus(byte pStatus) {
        mStatus = pStatus;
    }

}
