/*
 * Represents one dated group of transaction items with a timestamp, as a value object. Equality
 * and hashing cover the date, the item list and the timestamp, while the natural ordering uses the
 * timestamp alone.
 */
package com.aldano.sf.model;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class Transaction implements Comparable<Transaction> {

    TransactionDate date_format;
    List<TransactionItem> items;
    long timestamp;

    public Transaction() {

    }

    public Transaction(TransactionDate date_format, List<TransactionItem> items, long timestamp) {
        this.date_format = date_format;
        this.items = items;
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Transaction that = (Transaction) o;

        // Cheapest check first: the long timestamp, then null-safe comparisons of the date and the
        // item list.
        if (timestamp != that.timestamp) return false;
        if (date_format != null ? !date_format.equals(that.date_format) : that.date_format != null)
            return false;
        return items != null ? items.equals(that.items) : that.items == null;

    }

    @Override
    public int hashCode() {
        int result = date_format != null ? date_format.hashCode() : 0;
        result = 31 * result + (items != null ? items.hashCode() : 0);
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high half into its low half
        // before the cast.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }


    /**
     * Sorts ascending by timestamp; explicit comparisons avoid casting a long difference to int.
     * Two transactions with the same timestamp but different items compare as 0 yet are not equal.
     */
    @Override
    public int compareTo(Transaction another) {
        if (timestamp < another.timestamp) {
            return -1;

        } else if (timestamp > another.timestamp) {

            return 1;
        }
        return 0;
    }

    public TransactionDate getDate_format() {
        return date_format;
    }

    public List<TransactionItem> getItems() {
        return items;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDate_format(TransactionDate date_format) {
        this.date_format = date_format;
    }

    public void setItems(List<TransactionItem> items) {
        this.items = items;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
