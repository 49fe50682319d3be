/*
 * Models a membership card: balance, points, status code, and expiry kept as a raw string with a
 * lazily parsed Date alongside it. getExpiryDate parses expiry_date on first need and caches the
 * result. isExpired compares that date with server time, and isSfMovieClubValid combines a null
 * check, the expiry check and a status check. Fields are package-private because
 * SfMovieClub$$Parcelable reads and writes them directly. setExpiry_date clears the cache so that
 * the two date forms stay in step.
 */
package com.aldano.sf.model;

import android.content.Context;

import com.aldano.sf.util.LanguageUtil;
import com.aldano.sf.util.TimeUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

import org.parceler.Parcel;

import timber.log.Timber;

@Parcel
public class SfMovieClub {
    double balance;
    String card_id;
    String card_no;
    /**
     * This string is the source of expiryDate. getExpiryDate parses it only while the cache is
     * null.
     */
    String expiry_date;
    /**
     * Lazily parsed cache of expiry_date; equals and hashCode read it through getExpiryDate, so an
     * instance that has parsed its date equals an otherwise identical one that has not yet.
     */
    Date expiryDate;
    Level level;
    int movie_count;
    String name;
    String pin;
    int point;
    String status;
    String card_image_url;
    String tel_no;
    int CardStatus;
    String CardStatusDesc;

    /* ******************************************** */
    /* *           Constructor Section            * */
    /* ******************************************** */

    public SfMovieClub() {
    }

    /**
     * The constructor stores expiryDate as given without checking it against expiry_date. A
     * non-null Date passed here wins, and expiry_date is never parsed.
     */
    public SfMovieClub(double balance, String card_id, String card_no, String expiry_date, Date expiryDate, Level level, int movie_count, String name, String pin, int point, String status, String card_image_url, String tel_no, int CardStatus, String CardStatusDesc) {
        this.balance = balance;
        this.card_id = card_id;
        this.card_no = card_no;
        this.expiry_date = expiry_date;
        this.expiryDate = expiryDate;
        this.level = level;
        this.movie_count = movie_count;
        this.name = name;
        this.pin = pin;
        this.point = point;
        this.status = status;
        this.card_image_url = card_image_url;
        this.tel_no = tel_no;
        this.CardStatus = CardStatus;
        this.CardStatusDesc = CardStatusDesc;
    }

    /* ******************************************** */
    /* *             Getters/Setters              * */
    /* ******************************************** */

    public String getBalanceString(Context context) {
        // Formatting to two fraction digits is delegated to LanguageUtil, which uses the Context
        // for the locale-dependent output.
        return LanguageUtil.getFractionTwoDigits(context, getBalance());
    }

    public Date getExpiryDate() {
        // Parsing happens only when there is no cached Date and a string exists. A failed parse
        // leaves the cache null, so every later call retries the parse and logs again.
        if (expiryDate==null && getExpiry_date()!=null) {
            try {
                expiryDate = LanguageUtil.getYearMonthDateFormat().parse(getExpiry_date());
            } catch (ParseException e) {
                Timber.e(e);
                // The error is both logged through Timber and printed to stderr, and the method
                // then returns null.
                e.printStackTrace();
            }
        }

        return expiryDate;
    }

    /**
     * A missing or unparsable expiry counts as expired, which makes isSfMovieClubValid reject such
     * a card.
     */
    public boolean isExpired() {
        Date expiryDate = getExpiryDate();

        if (expiryDate == null)
            return true;

        // The expiry is converted from milliseconds to seconds by truncating division and
        // subtracted from server seconds. For example, server time 1000 and expiry 999999 ms give
        // 1000 - 999 = 1, which is expired. At exactly equal seconds the difference is 0, so the
        // card is not yet expired.
        long secondDiff = (TimeUtil.getServerTimeSec()-(expiryDate.getTime()/1000));

        return secondDiff > 0;
    }

    public static boolean isSfMovieClubValid(SfMovieClub sfMovieClub) {
        // The null check must come first, because isExpired is an instance call.
        if (sfMovieClub == null)
            return false;

        if (sfMovieClub.isExpired())
            return false;

        // card status 4 marks an unusable card
        return sfMovieClub.getCardStatus() != 4;

    }

    /* ******************************************** */
    /* *          Standard Override Methods       * */
    /* ******************************************** */

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;

        SfMovieClub that = (SfMovieClub) obj;

        if (Double.compare(that.balance, balance) != 0)
            return false;
        if (movie_count != that.movie_count)
            return false;
        if (point != that.point)
            return false;
        if (CardStatus != that.CardStatus)
            return false;
        if (!Objects.equals(card_id, that.card_id))
            return false;
        if (!Objects.equals(card_no, that.card_no))
            return false;
        if (!Objects.equals(expiry_date, that.expiry_date))
            return false;
        // Calling getExpiryDate may parse and fill the cache on both objects, so equals can change
        // their state.
        if (!Objects.equals(getExpiryDate(), that.getExpiryDate()))
            return false;
        if (!Objects.equals(level, that.level))
            return false;
        if (!Objects.equals(name, that.name))
            return false;
        if (!Objects.equals(pin, that.pin))
            return false;
        if (!Objects.equals(status, that.status))
            return false;
        if (!Objects.equals(card_image_url, that.card_image_url))
            return false;
        if (!Objects.equals(tel_no, that.tel_no))
            return false;
        return Objects.equals(CardStatusDesc, that.CardStatusDesc);
    }

    @Override
    public int hashCode() {
        // hashCode also goes through getExpiryDate, so it can trigger a parse. Objects.hash boxes
        // the primitive fields, and a null field hashes to 0.
        return Objects.hash(balance, card_id, card_no, expiry_date, getExpiryDate(), level, movie_count, name, pin, point, status, card_image_url, tel_no, CardStatus, CardStatusDesc);
    }

    public double getBalance() {
        return balance;
    }

    public int getCardStatus() {
        return CardStatus;
    }

    public String getCardStatusDesc() {
        return CardStatusDesc;
    }

    public String getCard_id() {
        return card_id;
    }

    public String getCard_image_url() {
        return card_image_url;
    }

    public String getCard_no() {
        return card_no;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public Level getLevel() {
        return level;
    }

    public int getMovie_count() {
        return movie_count;
    }

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }

    public int getPoint() {
        return point;
    }

    public String getStatus() {
        return status;
    }

    public String getTel_no() {
        return tel_no;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCardStatus(int cardStatus) {
        CardStatus = cardStatus;
    }

    public void setCardStatusDesc(String cardStatusDesc) {
        CardStatusDesc = cardStatusDesc;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setCard_image_url(String card_image_url) {
        this.card_image_url = card_image_url;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setExpiry_date(String expiry_date) {
        // Clearing the cache forces the next getExpiryDate to parse the new string instead of
        // returning the old Date.
        this.expiryDate = null;
        this.expiry_date = expiry_date;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setMovie_count(int movie_count) {
        this.movie_count = movie_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTel_no(String tel_no) {
        this.tel_no = tel_no;
    }
}
