/*
 * Holds a concession order: the chosen items, plus the total price and quantity as whole numbers.
 * Helpers turn the totals into display text, and the @Parcel annotation pairs the class with
 * ConcessionTicket$$Parcelable.
 */
package com.aldano.sf.model;

import java.util.List;
import java.util.Locale;

import org.parceler.Parcel;

@Parcel
public class ConcessionTicket {
    List<ConcessionModel> items;
    int total_price;
    int total_quantity;

    public String getQuantityString() {
        return Integer.toString(getTotal_quantity());
    }

    public String getPriceString() {
        // The price is grouped by the device locale; for example, 12500 becomes "12,500" under an
        // English locale.
        return String.format(Locale.getDefault(), "%,d", getTotal_price());
    }

    public List<ConcessionModel> getItems() {
        return items;
    }

    public int getTotal_price() {
        return total_price;
    }

    public int getTotal_quantity() {
        return total_quantity;
    }

    public void setItems(List<ConcessionModel> items) {
        this.items = items;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public void setTotal_quantity(int total_quantity) {
        this.total_quantity = total_quantity;
    }
}
