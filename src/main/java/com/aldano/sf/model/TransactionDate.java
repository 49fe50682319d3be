/*
 * Holds a transaction's calendar date split into localized year, month and weekday texts plus a
 * plain day string, with value equality over all four parts so it can serve inside Transaction's
 * equals and hashCode.
 */
package com.aldano.sf.model;

@SuppressWarnings("WeakerAccess")
public class TransactionDate {

    StringLanguage year;
    StringLanguage month;
    StringLanguage day_of_week;
    String day;

    public TransactionDate() {

    }

    /**
     * Assigns the four parts as given; day stays a String while the others are StringLanguage.
     */
    public TransactionDate(StringLanguage year, StringLanguage month, StringLanguage day_of_week, String day) {

        this.year = year;
        this.month = month;
        this.day_of_week = day_of_week;
        this.day = day;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TransactionDate that = (TransactionDate) o;

        // Each field is compared null-safe: two nulls match, and a null never matches a non-null.
        if (year != null ? !year.equals(that.year) : that.year != null) return false;
        if (month != null ? !month.equals(that.month) : that.month != null) return false;
        if (day_of_week != null ? !day_of_week.equals(that.day_of_week) : that.day_of_week != null)
            return false;
        return day != null ? day.equals(that.day) : that.day == null;

    }

    @Override
    public int hashCode() {
        // Combines the four field hashes with the usual multiply-by-31 scheme, using 0 for null,
        // so equal dates always hash alike as equals requires.
        int result = year != null ? year.hashCode() : 0;
        result = 31 * result + (month != null ? month.hashCode() : 0);
        result = 31 * result + (day_of_week != null ? day_of_week.hashCode() : 0);
        result = 31 * result + (day != null ? day.hashCode() : 0);
        return result;
    }

    public String getDay() {
        return day;
    }

    public StringLanguage getDay_of_week() {
        return day_of_week;
    }

    public StringLanguage getMonth() {
        return month;
    }

    public StringLanguage getYear() {
        return year;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDay_of_week(StringLanguage day_of_week) {
        this.day_of_week = day_of_week;
    }

    public void setMonth(StringLanguage month) {
        this.month = month;
    }

    public void setYear(StringLanguage year) {
        this.year = year;
    }
}
