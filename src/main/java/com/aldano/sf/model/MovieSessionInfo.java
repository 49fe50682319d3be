/*
 * Holds the display data for one movie showtime: names, poster, time, tags, mode, the paid-only
 * flag and its date. The full constructor takes a timestamp in seconds and derives both date
 * strings from it through LanguageUtil formats. The no-argument constructor leaves every field at
 * its default, and the parcel reader fills the fields directly afterwards.
 */
package com.aldano.sf.model;

import android.content.Context;

import com.aldano.sf.util.LanguageUtil;

import java.util.Date;
import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class MovieSessionInfo {
    /**
     * Date text in the context's display format, derived from timestamp by setTimestamp.
     */
    String date;
    /**
     * Date text in LanguageUtil's year-month-date format, derived from the same timestamp as date.
     */
    String dateAnalytics;
    HashMap<String, TagApi> tagList;
    int mode;
    StringLanguage movieName;
    String posterUrl;
    StringLanguage cinemaName;
    String time;
    Boolean paid_only;
    /**
     * Seconds since the epoch, kept unscaled.
     */
    long timestamp;

    /**
     * Needed by MovieSessionInfo$$Parcelable.read, which creates an empty instance and then
     * assigns each field.
     */
    public MovieSessionInfo() {

    }

    public MovieSessionInfo(Context context, StringLanguage movieName, String posterUrl,
                            String time, StringLanguage cinemaName,
                            HashMap<String, TagApi> tagList, int mode,
                            long timestamp,
                            Boolean onlyPaid) {

        this.movieName = movieName;
        this.posterUrl = posterUrl;
        this.time = time;
        this.cinemaName = cinemaName;
        this.tagList = tagList;
        this.mode = mode;
        // Fills date, dateAnalytics and timestamp together, which is why the context is needed
        // here.
        setTimestamp(context, timestamp);
        this.paid_only = onlyPaid;
    }

    /**
     * Scales seconds to milliseconds for Date. For example, 1,500,000,000 becomes
     * 1,500,000,000,000 ms, and both strings are formatted from that one Date so they always
     * describe the same day.
     */
    private void setTimestamp(Context context, long timestamp) {
        //timestamp received is in seconds, have to convert to milliseconds
        Date d = new Date(timestamp * 1000);
        this.dateAnalytics = LanguageUtil.getYearMonthDateFormat().format(d);
        this.date = LanguageUtil.getDateMonthYearDisplayFormat(context).format(d);

        //store the timestamp as it is since there is no need to convert
        this.timestamp = timestamp;
    }

    public StringLanguage getCinemaName() {
        return cinemaName;
    }

    public String getDate() {
        return date;
    }

    public String getDateAnalytics() {
        return dateAnalytics;
    }

    public int getMode() {
        return mode;
    }

    public StringLanguage getMovieName() {
        return movieName;
    }

    public Boolean getPaid_only() {
        return paid_only;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public HashMap<String, TagApi> getTagList() {
        return tagList;
    }

    public String getTime() {
        return time;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCinemaName(StringLanguage cinemaName) {
        this.cinemaName = cinemaName;
    }

    /**
     * Changes only the display text; timestamp and dateAnalytics are left as they were.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDateAnalytics(String dateAnalytics) {
        this.dateAnalytics = dateAnalytics;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMovieName(StringLanguage movieName) {
        this.movieName = movieName;
    }

    public void setPaid_only(Boolean paid_only) {
        this.paid_only = paid_only;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setTagList(HashMap<String, TagApi> tagList) {
        this.tagList = tagList;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
