/*
 * Models a movie row in the history list, passing HistoryType.MOVIE to the base class. It holds a
 * localized name and cinema plus a string amount and seat. Its only constructor takes all four
 * fields. equals and hashCode use just those fields, without consulting the base class.
 */
package com.aldano.sf.model;

public class HistoryMovie extends BaseHistory {
    StringLanguage name;
    String         amount;
    StringLanguage cinema;
    String         seat;

    public HistoryMovie(StringLanguage name, String amount, StringLanguage cinema, String seat) {
        super(HistoryType.MOVIE);
        this.name = name;
        this.amount = amount;
        this.cinema = cinema;
        this.seat = seat;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HistoryMovie that = (HistoryMovie) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) return false;
        if (cinema != null ? !cinema.equals(that.cinema) : that.cinema != null) return false;
        // Two null seats count as equal.
        return seat != null ? seat.equals(that.seat) : that.seat == null;

    }

    @Override
    public int hashCode() {
        // Each field enters as 31 * result + hash, with null counted as 0, so a movie with all
        // four fields null hashes to 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (cinema != null ? cinema.hashCode() : 0);
        result = 31 * result + (seat != null ? seat.hashCode() : 0);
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

    public String getSeat() {
        return seat;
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

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
