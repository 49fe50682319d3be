package com.aldano.sf.model;

import org.parceler.Parcel;

import java.util.Objects;

/**
 * A food or drink item of a cinema (api/1_0/concession_items/<cinema>, keyed by id) and, with its
 * quantity, a line of an order or ticket. A max_qty of 0 means no limit until the list sets it.
 */
@Parcel
public class ConcessionModel {

    String id;
    StringLanguage name;
    StringLanguage description;
    String image_url;
    double price;
    int quantity;
    int max_qty;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public StringLanguage getName() {
        return name;
    }

    public StringLanguage getDescription() {
        return description;
    }

    public String getImage_url() {
        return image_url;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getMax_qty() {
        return max_qty;
    }

    public void setMax_qty(int max_qty) {
        this.max_qty = max_qty;
    }

    /**
     * Price of the line: unit price times quantity.
     */
    public double getTotalPrice() {
        // For example, a price of 120.0 with quantity 3 gives 360.0, and quantity 0 gives 0.0.
        return price * quantity;
    }

    /**
     * All fields count, quantity included, so the list redraws an item whose count changed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConcessionModel that = (ConcessionModel) o;

        // Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
        return Double.compare(that.price, price) == 0
                && quantity == that.quantity
                && max_qty == that.max_qty
                && Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(description, that.description)
                && Objects.equals(image_url, that.image_url);
    }

    @Override
    public int hashCode() {
        // This hashes the same fields that equals compares. Changing quantity changes the hash, so
        // don't edit an item while it sits in a hash set or map key.
        return Objects.hash(id, name, description, image_url, price, quantity, max_qty);
    }
}
