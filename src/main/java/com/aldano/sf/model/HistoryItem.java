/*
 * Models one transaction row in the history list, passing HistoryType.ITEM to the base class. It
 * holds a localized name and cinema, string amount, time and transaction type, and long point and
 * quantity values. Unlike HistoryDate and HistoryMovie, equals also requires the base class equals
 * to agree, and hashCode starts from the base hash.
 */
package com.aldano.sf.model;

public class HistoryItem extends BaseHistory {

    StringLanguage  name;
    String          amount;
    StringLanguage  cinema;
    String          time;
    String          transactionType;
    long            point;
    long            qty;

    /**
     * Leaves references null and point and qty at 0 until the setters fill them.
     */
    public HistoryItem() {
        super(HistoryType.ITEM);
    }

    public HistoryItem(StringLanguage name, String amount, StringLanguage cinema, String time, String transactionType, long point, long qty) {
        super(HistoryType.ITEM);
        this.name               = name;
        this.amount             = amount;
        this.cinema             = cinema;
        this.time               = time;
        this.transactionType    = transactionType;
        this.point              = point;
        this.qty                = qty;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // After the class check, the base class comparison must also pass before any fields are
        // compared.
        if (!super.equals(o)) return false;

        HistoryItem that = (HistoryItem) o;

        // The cheap primitive comparisons run first, then the null-safe reference checks.
        if (point != that.point) return false;
        if (qty != that.qty) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) return false;
        if (cinema != null ? !cinema.equals(that.cinema) : that.cinema != null) return false;
        if (time != null ? !time.equals(that.time) : that.time != null) return false;
        return transactionType != null ? transactionType.equals(that.transactionType) : that.transactionType == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (cinema != null ? cinema.hashCode() : 0);
        result = 31 * result + (time != null ? time.hashCode() : 0);
        result = 31 * result + (transactionType != null ? transactionType.hashCode() : 0);
        // Folds the 64-bit value into an int by XORing its two halves. For example, point 5 gives
        // 5, and point 1L << 32 gives 1.
        result = 31 * result + (int) (point ^ (point >>> 32));
        result = 31 * result + (int) (qty ^ (qty >>> 32));
        return result;
    }

    public String getAmount() {
        return amount;
    }

    public StringLanguage getCinema() {
        return cinema;
    }

    public StringLanguage getName() {
        return name;
    }

    public long getPoint() {
        return point;
    }

    public long getQty() {
        return qty;
    }

    public String getTime() {
        return time;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCinema(StringLanguage cinema) {
        this.cinema = cinema;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public void setQty(long qty) {
        this.qty = qty;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
