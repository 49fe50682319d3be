package com.aldano.sf.ui.mainflow.selectseat.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Normalized Seat Map Return Set.
 */
public class SeatMapNormalizedDTO {
    /**
     * Seat-map geometry and seats in a normalized form; the class only stores the values, and none
     * of them are checked or related to each other here.
     */
    private int mColumnCount;
    private int mColumnEnd;
    private int mColumnStart;
    private int mOrderNo;
    private int mRowCount;
    private String[] mRowIds;
    private int mRowStart;
    private ArrayList<List<SeatTypeNormalizedDTO>> mSeatCategories;
    private SeatNormalizedDTO[][] mSeats;
    private int mTimeout;

    /**
     * get row id by row
     * @param row row to get id
     * @return row id
     */
    public String getRowIdByRow(int row) {
        // row is a direct array index, starting at 0, with no offset by mRowStart. An index out of
        // range throws ArrayIndexOutOfBoundsException, and an unset array throws
        // NullPointerException.
        return mRowIds[row];
    }

    /**
     * get column count
     * @return column count
     */
    public int getColumnCount() {
        return mColumnCount;
    }

    /**
     * get column end index
     * @return column end index
     */
    public int getColumnEnd() {
        return mColumnEnd;
    }

    /**
     * get column start index
     * @return column start index
     */
    public int getColumnStart() {
        return mColumnStart;
    }

    /**
     * get order number
     * @return order number
     */
    public int getOrderNo() {
        return mOrderNo;
    }

    /**
     * get row count
     * @return row count
     */
    public int getRowCount() {
        return mRowCount;
    }

    /**
     * get row ids
     * @return row ids
     */
    public String[] getRowIds() {
        // Returns the stored array itself, so changes by the caller show up in this object.
        return mRowIds;
    }

    /**
     * get row start index
     * @return row start index
     */
    public int getRowStart() {
        return mRowStart;
    }

    /**
     * get seat categories
     * @return seat categories
     */
    public ArrayList<List<SeatTypeNormalizedDTO>> getSeatCategories() {
        return mSeatCategories;
    }

    /**
     * return seat set
     * @return seat set
     */
    public SeatNormalizedDTO[][] getSeats() {
        // Returns the stored two-dimensional array itself. Its shape is whatever the setter
        // received and is not checked against the row or column counts.
        return mSeats;
    }

    /**
     * return timeout
     * @return timeout
     */
    public int getTimeout() {
        return mTimeout;
    }

    /**
     * set column count
     * @param pColumnCount column number
     */
    public void setColumnCount(int pColumnCount) {
        this.mColumnCount = pColumnCount;
    }

    /**
     * set column end
     * @param pColumnEnd column number
     */
    public void setColumnEnd(int pColumnEnd) {
        this.mColumnEnd = pColumnEnd;
    }

    /**
     * set column start
     * @param pColumnStart column number
     */
    public void setColumnStart(int pColumnStart) {
        this.mColumnStart = pColumnStart;
    }

    /**
     * set order number
     * @param pOrderNo order number
     */
    public void setOrderNo(int pOrderNo) {
        this.mOrderNo = pOrderNo;
    }

    /**
     * set row count
     * @param pRowCount row number
     */
    public void setRowCount(int pRowCount) {
        this.mRowCount = pRowCount;
    }

    /**
     * set row id
     * @param pRowIds row number
     */
    public void setRowIds(String[] pRowIds) {
        this.mRowIds = pRowIds;
    }

    /**
     * set row start
     * @param pRowStart row number
     */
    public void setRowStart(int pRowStart) {
        this.mRowStart = pRowStart;
    }

    /**
     * set seat categories
     * @param pSeatCategories categories
     */
    public void setSeatCategories(ArrayList<List<SeatTypeNormalizedDTO>> pSeatCategories) {
        this.mSeatCategories = pSeatCategories;
    }

    /**
     * set seat set
     * @param pSeats seat set
     */
    public void setSeats(SeatNormalizedDTO[][] pSeats) {
        // Stores the reference as given, without copying it.
        this.mSeats = pSeats;
    }

    /**
     * set timeout
     * @param pTimeout timeout for expiration
     */
    public void setTimeout(int pTimeout) {
        this.mTimeout = pTimeout;
    }
}
