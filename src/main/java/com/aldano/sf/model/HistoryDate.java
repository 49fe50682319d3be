/*
 * Models a date row in the history list, passing HistoryType.DATE to the base class. The day is a
 * plain string, while the day of week, month and year are localized. equals compares the four
 * fields null-safely, and hashCode combines them with multiplier 31.
 */
package com.aldano.sf.model;

public class HistoryDate extends BaseHistory {
    String          day;
    StringLanguage  dayOfWeek;
    StringLanguage  month;
    StringLanguage  year;


    public HistoryDate() {
        // Leaves all four fields null until the setters fill them.
        super(HistoryType.DATE);
    }

    public HistoryDate(String day, StringLanguage dayOfWeek, StringLanguage month, StringLanguage year) {
        super(HistoryType.DATE);
        this.day        = day;
        this.dayOfWeek  = dayOfWeek;
        this.month      = month;
        this.year       = year;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HistoryDate that = (HistoryDate) o;

        // Each check treats two nulls as a match and a null against a non-null value as a
        // mismatch.
        if (day != null ? !day.equals(that.day) : that.day != null) return false;
        if (dayOfWeek != null ? !dayOfWeek.equals(that.dayOfWeek) : that.dayOfWeek != null)
            return false;
        if (month != null ? !month.equals(that.month) : that.month != null) return false;
        return year != null ? year.equals(that.year) : that.year == null;

    }

    @Override
    public int hashCode() {
        // Starts from the day's hash and folds in each following field as 31 * result + hash, with
        // null counted as 0. A date with all four fields null therefore hashes to 0.
        int result = day != null ? day.hashCode() : 0;
        result = 31 * result + (dayOfWeek != null ? dayOfWeek.hashCode() : 0);
        result = 31 * result + (month != null ? month.hashCode() : 0);
        result = 31 * result + (year != null ? year.hashCode() : 0);
        return result;
    }

    public String getDay() {
        return day;
    }

    public StringLanguage getDayOfWeek() {
        return dayOfWeek;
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

    public void setDayOfWeek(StringLanguage dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setMonth(StringLanguage month) {
        this.month = month;
    }

    public void setYear(StringLanguage year) {
        this.year = year;
    }
}
