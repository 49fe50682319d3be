/*
 * Parceler-annotated model of a user's cinema ticket booking. It holds the cinema, movie,
 * showtime, selected seats, prices, booking and session identifiers, status, concessions, ticket
 * type, agenda link and service details. UserTicketModel$$Parcelable reads and writes the
 * package-private fields directly, so the field set here and the adapter's write and read order
 * must change together. Beyond plain accessors, it derives a total seat price that falls back to
 * price, a seat count that tolerates a null list, and a formatted seat string built with Common
 * helpers. Equality and hashing cover all eighteen fields.
 */
package com.aldano.sf.model;

import com.aldano.sf.util.Common;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class UserTicketModel {

    UserTicketCinemaModel cinema;
    UserTicketMovieModel movie;
    int price;
    boolean reserve;
    /**
     * Seat labels. The list may be null, which getSeatSelectedCount treats as zero seats.
     */
    List<String> select_seat;
    UserTicketShowtimeModel showtime;
    String booking_number, user_session_id, status, swap, booking_number_real;
    ConcessionTicket concessions;
    /**
     * Boxed so it can be null, meaning no separate total was set; the getter then falls back to
     * price.
     */
    Integer total_seat_price;
    String VistaTransNumber, type;
    ConcessionTicket ticket_type;
    StringLanguage agenda_url;
    ArrayList<ServiceDetail> service_details;

    /**
     * Returns price when the field is null: with price 120 and no total set this yields 120, while
     * an explicit total of 0 is returned as 0.
     */
    public Integer getTotal_seat_price() {
        if (total_seat_price == null) {
            return getPrice();
        }
        return total_seat_price;
    }

    @Override
    public String toString() {
        return "UserTicketModel{" +
                "cinema=" + cinema +
                ", movie=" + movie +
                ", price=" + price +
                ", reserve=" + reserve +
                ", select_seat=" + select_seat +
                ", showtime=" + showtime +
                ", booking_number='" + booking_number + '\'' +
                ", user_session_id='" + user_session_id + '\'' +
                ", status='" + status + '\'' +
                ", swap='" + swap + '\'' +
                ", booking_number_real='" + booking_number_real + '\'' +
                ", concessions=" + concessions +
                ", total_seat_price=" + total_seat_price +
                ", VistaTransNumber='" + VistaTransNumber + '\'' +
                ", type='" + type + '\'' +
                ", ticket_type=" + ticket_type +
                ", agenda_url=" + agenda_url +
                ", service_details=" + service_details +
                '}';
    }

    /**
     * The result of Common.sortSeatString is discarded. Any ordering it applies reaches
     * getSeatString only through select_seat itself, which is the same list that getSelect_seat
     * returns and equals compares.
     */
    public String getSeatStr() {
        Common.sortSeatString(select_seat);
        return Common.getSeatString(select_seat);
    }

    /**
     * A null list counts as zero selected seats.
     */
    public int getSeatSelectedCount() {
        return select_seat == null ? 0 : select_seat.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserTicketModel that = (UserTicketModel) o;

        // Primitive fields are compared first. The rest use Objects.equals, which treats two nulls
        // as equal.
        if (price != that.price) return false;
        if (reserve != that.reserve) return false;
        if (!Objects.equals(cinema, that.cinema)) return false;
        if (!Objects.equals(movie, that.movie)) return false;
        if (!Objects.equals(select_seat, that.select_seat))
            return false;
        if (!Objects.equals(showtime, that.showtime)) return false;
        if (!Objects.equals(booking_number, that.booking_number)) return false;
        if (!Objects.equals(user_session_id, that.user_session_id)) return false;
        if (!Objects.equals(status, that.status)) return false;
        if (!Objects.equals(swap, that.swap)) return false;
        if (!Objects.equals(booking_number_real, that.booking_number_real)) return false;
        if (!Objects.equals(concessions, that.concessions)) return false;
        // The raw field is compared, not getTotal_seat_price. A null total and an explicit total
        // equal to price therefore make two tickets unequal, even though the getter returns the
        // same number for both.
        if (!Objects.equals(total_seat_price, that.total_seat_price)) return false;
        if (!Objects.equals(VistaTransNumber, that.VistaTransNumber)) return false;
        if (!Objects.equals(type, that.type)) return false;
        if (!Objects.equals(ticket_type, that.ticket_type)) return false;
        if (!Objects.equals(agenda_url, that.agenda_url)) return false;
        return Objects.equals(service_details, that.service_details);
    }

    @Override
    public int hashCode() {
        // Hashes the same eighteen fields as equals, boxing the primitives, so equal tickets
        // always hash alike.
        return Objects.hash(cinema, movie, price, reserve, select_seat, showtime, booking_number, user_session_id, status, swap, booking_number_real, concessions, total_seat_price, VistaTransNumber, type, ticket_type, agenda_url, service_details);
    }

    public StringLanguage getAgenda_url() {
        return agenda_url;
    }

    public String getBooking_number() {
        return booking_number;
    }

    public String getBooking_number_real() {
        return booking_number_real;
    }

    public UserTicketCinemaModel getCinema() {
        return cinema;
    }

    public ConcessionTicket getConcessions() {
        return concessions;
    }

    public UserTicketMovieModel getMovie() {
        return movie;
    }

    public int getPrice() {
        return price;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this ticket's seats, its
     * equality and its hash.
     */
    public List<String> getSelect_seat() {
        return select_seat;
    }

    public ArrayList<ServiceDetail> getService_details() {
        return service_details;
    }

    public UserTicketShowtimeModel getShowtime() {
        return showtime;
    }

    public String getStatus() {
        return status;
    }

    public String getSwap() {
        return swap;
    }

    public ConcessionTicket getTicket_type() {
        return ticket_type;
    }

    public String getType() {
        return type;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public String getVistaTransNumber() {
        return VistaTransNumber;
    }

    public boolean isReserve() {
        return reserve;
    }

    public void setAgenda_url(StringLanguage agenda_url) {
        this.agenda_url = agenda_url;
    }

    public void setBooking_number(String booking_number) {
        this.booking_number = booking_number;
    }

    public void setBooking_number_real(String booking_number_real) {
        this.booking_number_real = booking_number_real;
    }

    public void setCinema(UserTicketCinemaModel cinema) {
        this.cinema = cinema;
    }

    public void setConcessions(ConcessionTicket concessions) {
        this.concessions = concessions;
    }

    public void setMovie(UserTicketMovieModel movie) {
        this.movie = movie;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setReserve(boolean reserve) {
        this.reserve = reserve;
    }

    public void setSelect_seat(List<String> select_seat) {
        this.select_seat = select_seat;
    }

    public void setService_details(ArrayList<ServiceDetail> service_details) {
        this.service_details = service_details;
    }

    public void setShowtime(UserTicketShowtimeModel showtime) {
        this.showtime = showtime;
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

    public void setTotal_seat_price(Integer total_seat_price) {
        this.total_seat_price = total_seat_price;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_session_id(String user_session_id) {
        this.user_session_id = user_session_id;
    }

    /**
     * The field name starts with a capital letter, so it differs from the parameter and needs no
     * this qualifier.
     */
    public void setVistaTransNumber(String vistaTransNumber) {
        VistaTransNumber = vistaTransNumber;
    }
}
