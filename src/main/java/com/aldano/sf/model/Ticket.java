/*
 * Holds one booked ticket as a Parceler-annotated bean: the booking identifiers, showtime, seat,
 * prices, poster artwork and localized movie, cinema and agenda texts, plus optional concession,
 * ticket-type and service-detail data. Most members are plain accessors. The few derived values
 * are built from the fields on each call, so nothing is cached and a setter change shows up in the
 * next call. Tags pass through CollectionBindingUtil.formatTheaterName whether they come from the
 * constructor or the setter, and the theater name is read back out of that processed map.
 */
package com.aldano.sf.model;

import com.aldano.sf.util.CollectionBindingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.parceler.Parcel;

/**
 * Parceler generates the Parcelable wrapper for this class; by default it copies the fields
 * directly and creates instances through the no-argument constructor.
 */
@Parcel
public class Ticket {
    /**
     * Named string values offered to callers; no method in this class reads them.
     */
    public static final String CONTINUE = "continue";
    public static final String BUY = "buy";
    public static final String RESERVE = "reserve";
    public static final String PENDING_SWAP = "pending_swap";
    public static final String ACTIVE = "active";
    public static final String CANCEL = "cancel";
    public static final String VOIDED = "voided";

    /**
     * Tag map as returned by CollectionBindingUtil.formatTheaterName; getTheaterStringLanguage
     * expects a "theater" key in it.
     */
    HashMap<String, TagApi> tags;
    String userSessionId;
    String cinemaTypeString;
    String cinemaId;
    String typeImage;
    String code;
    String bookingNumberReal;
    String status;
    String swap;
    long time;
    String timeText;
    String seat;
    int seatSelectedCount;
    /**
     * Whole-number amounts; the *String getters render them with grouping separators.
     */
    int totalPrice;
    int totalSeatPrice;
    String posterUrl;
    String backgroundUrl;
    StringLanguage movieStringLanguage;
    String dateYearMonthDate;
    StringLanguage cinemaStringLanguage;
    ConcessionTicket concession;
    int[] posterPalette;
    String type;
    /**
     * ticket_type and agenda_url keep underscore names to match getTicket_type and getAgenda_url,
     * while the constructor takes them as ticketType and agendaUrl.
     */
    ConcessionTicket ticket_type;
    StringLanguage agenda_url;
    String shareImageUrl;
    ArrayList<ServiceDetail> serviceDetails;

    /**
     * Empty constructor for Parceler and for callers that fill fields through setters; every field
     * starts null or zero.
     */
    public Ticket() {

    }

    /**
     * Assigns every field from its parameter; the parameter order differs from the field order
     * (tags comes late), so callers must follow the signature, not the field list.
     */
    public Ticket(String userSessionId, String cinemaTypeString, String cinemaId, String typeImage,
                  String code, String bookingNumberReal, String status, String swap, long time, String timeText, String seat, int seatSelectedCount, int totalPrice, int totalSeatPrice, String posterUrl, String backgroundUrl, StringLanguage movieStringLanguage, String dateYearMonthDate, StringLanguage cinemaStringLanguage, HashMap<String, TagApi> tags, ConcessionTicket concession, int[] posterPalette, String type, ConcessionTicket ticketType, StringLanguage agendaUrl, String shareImageUrl, ArrayList<ServiceDetail> serviceDetails) {
        this.userSessionId = userSessionId;
        this.cinemaTypeString = cinemaTypeString;
        this.cinemaId = cinemaId;
        this.typeImage = typeImage;
        this.code = code;
        this.bookingNumberReal = bookingNumberReal;
        this.status = status;
        this.swap = swap;
        this.time = time;
        this.timeText = timeText;
        this.seat = seat;
        this.seatSelectedCount = seatSelectedCount;
        this.totalPrice = totalPrice;
        this.totalSeatPrice = totalSeatPrice;
        this.posterUrl = posterUrl;
        this.backgroundUrl = backgroundUrl;
        this.movieStringLanguage = movieStringLanguage;
        this.dateYearMonthDate = dateYearMonthDate;
        this.cinemaStringLanguage = cinemaStringLanguage;
        // Tags go through setTags rather than a direct assignment, so a constructed ticket holds
        // the same processed map a later setTags call would store.
        setTags(tags);
        this.concession = concession;
        this.posterPalette = posterPalette;
        this.type = type;
        ticket_type = ticketType;
        agenda_url = agendaUrl;
        this.shareImageUrl = shareImageUrl;
        this.serviceDetails = serviceDetails;
    }


    public void setTags(HashMap<String, TagApi> tags) {
        // Stores the result of formatTheaterName, not the map passed in, with null as its second
        // argument.
        this.tags = CollectionBindingUtil.formatTheaterName(tags, null);
    }

    /**
     * Joins cinema id and booking code with a pipe: cinemaId "12" and code "A7X" give "12|A7X". A
     * null part becomes the text "null" through string concatenation.
     */
    public String getQrCode() {
        return getCinemaId()
                + "|"
                + getCode();
    }

    /**
     * Looks up the "theater" entry of the processed tag map and returns its name; if the map is
     * null or lacks that key, the chained call throws NullPointerException.
     */
    public StringLanguage getTheaterStringLanguage() {

        return getTags().get("theater").getName();
    }

    /**
     * Formats with the device's default locale and %,d grouping, so 1500000 becomes "1,500,000" in
     * an English locale and uses that locale's own separator elsewhere.
     */
    public String getTotalPriceString() {
        return String.format(Locale.getDefault(), "%,d", totalPrice);
    }

    /**
     * Same formatting as getTotalPriceString, applied to the seat-only amount.
     */
    public String getTotalSeatPriceString() {
        return String.format(Locale.getDefault(), "%,d", totalSeatPrice);
    }

    /**
     * True only when a concession exists and its item list is non-null and holds at least one
     * entry. The checks run left to right, so each later call is reached only after the earlier
     * value is known to be non-null.
     */
    public boolean isConcession() {
        return getConcession() != null && getConcession().getItems() != null && getConcession().getItems().size() != 0;
    }

    public StringLanguage getAgenda_url() {
        return agenda_url;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getBookingNumberReal() {
        return bookingNumberReal;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public StringLanguage getCinemaStringLanguage() {
        return cinemaStringLanguage;
    }

    public String getCinemaTypeString() {
        return cinemaTypeString;
    }

    public String getCode() {
        return code;
    }

    public ConcessionTicket getConcession() {
        return concession;
    }

    public String getDateYearMonthDate() {
        return dateYearMonthDate;
    }

    public StringLanguage getMovieStringLanguage() {
        return movieStringLanguage;
    }

    /**
     * Returns the stored array itself, so changes made by a caller show up in this ticket.
     */
    public int[] getPosterPalette() {
        return posterPalette;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public String getSeat() {
        return seat;
    }

    public int getSeatSelectedCount() {
        return seatSelectedCount;
    }

    public ArrayList<ServiceDetail> getServiceDetails() {
        return serviceDetails;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getSwap() {
        return swap;
    }

    public HashMap<String, TagApi> getTags() {
        return tags;
    }

    public ConcessionTicket getTicket_type() {
        return ticket_type;
    }

    public long getTime() {
        return time;
    }

    public String getTimeText() {
        return timeText;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getTotalSeatPrice() {
        return totalSeatPrice;
    }

    public String getType() {
        return type;
    }

    public String getTypeImage() {
        return typeImage;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setAgenda_url(StringLanguage agenda_url) {
        this.agenda_url = agenda_url;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setBookingNumberReal(String bookingNumberReal) {
        this.bookingNumberReal = bookingNumberReal;
    }

    public void setCinemaId(String cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCinemaStringLanguage(StringLanguage cinemaStringLanguage) {
        this.cinemaStringLanguage = cinemaStringLanguage;
    }

    public void setCinemaTypeString(String cinemaTypeString) {
        this.cinemaTypeString = cinemaTypeString;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setConcession(ConcessionTicket concession) {
        this.concession = concession;
    }

    public void setDateYearMonthDate(String dateYearMonthDate) {
        this.dateYearMonthDate = dateYearMonthDate;
    }

    public void setMovieStringLanguage(StringLanguage movieStringLanguage) {
        this.movieStringLanguage = movieStringLanguage;
    }

    public void setPosterPalette(int[] posterPalette) {
        this.posterPalette = posterPalette;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    public void setSeatSelectedCount(int seatSelectedCount) {
        this.seatSelectedCount = seatSelectedCount;
    }

    public void setServiceDetails(ArrayList<ServiceDetail> serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSwap(String swap) {
        this.swap = swap;
    }

    public void setTicket_type(ConcessionTicket ticket_type) {
        this.ticket_type = ticket_type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTotalSeatPrice(int totalSeatPrice) {
        this.totalSeatPrice = totalSeatPrice;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeImage(String typeImage) {
        this.typeImage = typeImage;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }
}
