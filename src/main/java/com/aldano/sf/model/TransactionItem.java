/*
 * Holds one transaction entry: a localized name and cinema, price and time as strings, a type
 * string, and numeric timestamp, point, quantity, date-timestamp and transaction id values. An
 * instance is filled either by the eleven-argument constructor or by the no-arg constructor
 * followed by setters. Equality and hashing cover all eleven fields. The natural order used by
 * sorting looks only at timestamp, so two items that compare as 0 can still be unequal.
 */
package com.aldano.sf.model;

public class TransactionItem implements Comparable<TransactionItem> {

    public static final String RECHARGE = "recharge";

    /**
     * The fields are package-private, so classes in com.aldano.sf.model can read and assign them
     * directly without using the accessors.
     */
    StringLanguage name, cinema;
    String price, time, type;
    long timestamp, point, qty, dateTimeStamp, transaction_id;
    String date;

    /**
     * Leaves every reference field null and every long 0 until the setters run.
     */
    public TransactionItem() {
    }

    /**
     * The parameter order differs from the field declaration order: timestamp sits between time
     * and type, and date comes before dateTimeStamp, so positional callers must follow this
     * signature.
     */
    public TransactionItem(StringLanguage name, StringLanguage cinema, String price, String time, long timestamp, String type, long point, long qty, String date, long dateTimeStamp, long transaction_id) {
        this.name = name;
        this.cinema = cinema;
        this.price = price;
        this.time = time;
        this.timestamp = timestamp;
        this.type = type;
        this.point = point;
        this.qty = qty;
        this.date = date;
        this.dateTimeStamp = dateTimeStamp;
        this.transaction_id = transaction_id;
    }

    @Override
    public int compareTo(TransactionItem o) {
        // Sorts ascending by timestamp, and Long.compare avoids the overflow that subtracting two
        // longs and casting to int could hit. For timestamps 5 and 9 this returns -1, so the
        // earlier item sorts first. Equal timestamps return 0 even when the transaction ids
        // differ, so a sorted set keeps only one of them.
        return Long.compare(timestamp, o.timestamp);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass never equals a plain
        // TransactionItem.
        if (o == null || getClass() != o.getClass()) return false;

        TransactionItem that = (TransactionItem) o;

        if (timestamp != that.timestamp) return false;
        if (point != that.point) return false;
        if (qty != that.qty) return false;
        if (dateTimeStamp != that.dateTimeStamp) return false;
        if (transaction_id != that.transaction_id) return false;
        // Each reference field counts as matching when both sides are null or when equals() holds.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (cinema != null ? !cinema.equals(that.cinema) : that.cinema != null) return false;
        if (price != null ? !price.equals(that.price) : that.price != null) return false;
        if (time != null ? !time.equals(that.time) : that.time != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        return date != null ? date.equals(that.date) : that.date == null;
    }

    @Override
    public int hashCode() {
        // Folds the same eleven fields as equals using the 31-multiplier scheme, with 0 for nulls,
        // so equal items always hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (cinema != null ? cinema.hashCode() : 0);
        result = 31 * result + (price != null ? price.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        // Each long field is reduced by XOR-ing its high 32 bits into the low ones before the int
        // cast. For a timestamp of 1L << 32 this yields 1, where a plain cast would give 0.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (int) (point ^ (point >>> 32));
        result = 31 * result + (int) (qty ^ (qty >>> 32));
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (int) (dateTimeStamp ^ (dateTimeStamp >>> 32));
        result = 31 * result + (int) (transaction_id ^ (transaction_id >>> 32));
        return result;
    }

    public StringLanguage getCinema() {
        return cinema;
    }

    public String getDate() {
        return date;
    }

    public long getDateTimeStamp() {
        return dateTimeStamp;
    }

    public StringLanguage getName() {
        return name;
    }

    public long getPoint() {
        return point;
    }

    public String getPrice() {
        return price;
    }

    public long getQty() {
        return qty;
    }

    public String getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTransaction_id() {
        return transaction_id;
    }

    public String getType() {
        return type;
    }

    public void setCinema(StringLanguage cinema) {
        this.cinema = cinema;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateTimeStamp(long dateTimeStamp) {
        this.dateTimeStamp = dateTimeStamp;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQty(long qty) {
        this.qty = qty;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransaction_id(long transaction_id) {
        this.transaction_id = transaction_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
