/*
 * Holds a seat map's grid figures and its list of SeatRowModel rows in public fields with matching
 * accessors. Nothing here checks rows against n_row or n_col.
 */
package com.aldano.sf.model;

import java.util.List;

public class SeatMapModel {

    public int n_seat;
    public int n_seat_reserved;
    public int n_col;
    public int n_row;
    public int start_col;
    public List<SeatRowModel> rows;

    public int getN_seat() {
        return n_seat;
    }

    public int getN_seat_reserved() {
        return n_seat_reserved;
    }

    public int getN_col() {
        return n_col;
    }

    public int getN_row() {
        return n_row;
    }

    public List<SeatRowModel> getRows() { return rows; }

    public int getStart_col() {
        return start_col;
    }

    public void setN_seat(int n_seat) { this.n_seat = n_seat; }

    public void setN_seat_reserved(int n_seat_reserved) {
        this.n_seat_reserved = n_seat_reserved;
    }

    public void setN_col(int n_col) {
        this.n_col = n_col;
    }

    public void setN_row(int n_row) {
        this.n_row = n_row;
    }

    public void setStart_col(int start_col) {
        this.start_col = start_col;
    }

    public void setRows(List<SeatRowModel> rows) { this.rows = rows; }

    @Override
    public String toString() {
        return "SeatMapModel{" +
                ", n_col=" + n_col +
                ", n_row=" + n_row +
                ", rows=" + rows +
                '}';
    }
}
