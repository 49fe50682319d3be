/*
 * Holds a list of SeatAreaModel entries by reference. The field stays null until it is set.
 */
package com.aldano.sf.model;

import java.util.List;

public class SeatTypeModel {

    public List<SeatAreaModel> areas;

    public List<SeatAreaModel> getAreas() { return areas; }

    public void setAreas(List<SeatAreaModel> areas) { this.areas = areas; }

    @Override
    public String toString() {
        return "SeatTypeModel{" +
                "areas=" + areas +
                '}';
    }
}
