/*
 * Describes one chosen seat as a column, row, area number, area code and ticket type code. It
 * extends no base model and is the element type of the seats list in TaskSelectSeatModel.
 */
package com.aldano.sf.model;

/**
 * Task Select seat detail model class
 */

public class TaskSelectSeatDetailModel {
    /**
     * col, row and area_number are ints that read 0 until set, so an unset seat cannot be told
     * apart from one at column 0 or row 0.
     */
    private int col;
    private int row;
    private int area_number;
    private String area_code;
    private String ticket_type_code;

    public TaskSelectSeatDetailModel() {
    }


    @Override
    public String toString() {
        return "TaskSelectSeatDetailModel{" +
                "col=" + col +
                ", row=" + row +
                ", area_number=" + area_number +
                ", area_code='" + area_code + '\'' +
                ", ticket_type_code='" + ticket_type_code + '\'' +
                '}';
    }

    public String getArea_code() {
        return area_code;
    }

    public int getArea_number() {
        return area_number;
    }

    public int getCol() {
        return col;
    }

    public int getRow() {
        return row;
    }

    public String getTicket_type_code() {
        return ticket_type_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public void setArea_number(int area_number) {
        this.area_number = area_number;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setTicket_type_code(String ticket_type_code) {
        this.ticket_type_code = ticket_type_code;
    }
}
