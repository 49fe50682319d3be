/*
 * Models a history header row, passing HistoryType.HEADER to the base class and identified only by
 * the int nameRes. equals compares just that int, and hashCode returns it directly, so headers
 * with the same value are equal and hash alike.
 */
package com.aldano.sf.model;

public class HistoryHeader extends BaseHistory {

    int nameRes;
    public HistoryHeader() {
        super(HistoryType.HEADER);
    }

    public HistoryHeader(int nameRes) {
        super(HistoryType.HEADER);
        this.nameRes = nameRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HistoryHeader that = (HistoryHeader) o;

        return nameRes == that.nameRes;

    }

    public int getNameRes() {
        return nameRes;
    }

    @Override
    public int hashCode() {
        // Returning the field itself keeps the hash consistent with equals at no cost.
        return nameRes;
    }

    public void setNameRes(int nameRes) {
        this.nameRes = nameRes;
    }
}
