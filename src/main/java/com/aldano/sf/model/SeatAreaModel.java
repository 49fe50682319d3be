/*
 * Describes one seating area: its code, image id, number, ticket types, and total and remaining
 * quota. It writes itself to a Parcel by hand, with no identity map, and the Parcel constructor
 * must read the fields in the order writeToParcel writes them. Areas sort by the price of their
 * first ticket type and compare equal by value over all six fields. clone copies the fields and
 * the ticket list but shares the ticket objects.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SeatAreaModel implements Parcelable, Comparable<SeatAreaModel> {

    public String code;
    public int image_id;

    public int number;
    public List<SeatTicketTypeModel> ticket_types;
    public int quota_total;
    public int quota_total_bal;  // available quota

    /**
     * Leaves ticket_types null. compareTo and clone call methods on it, so it must be set before
     * either one is used.
     */
    public SeatAreaModel() {
    }

    public SeatAreaModel(String code, int image_id, int number,
                         List<SeatTicketTypeModel> ticket_types,
                         int quota_total, int quota_total_bal) {
        this.code = code;
        this.image_id = image_id;
        this.number = number;
        this.ticket_types = ticket_types;
        this.quota_total = quota_total;
        this.quota_total_bal = quota_total_bal;
    }

    protected SeatAreaModel(Parcel in) {
        code = in.readString();
        image_id = in.readInt();
        number = in.readInt();
        // Reads the list written by writeTypedList, building each element with
        // SeatTicketTypeModel.CREATOR.
        ticket_types = in.createTypedArrayList(SeatTicketTypeModel.CREATOR);
        quota_total = in.readInt();
        quota_total_bal = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeInt(image_id);
        dest.writeInt(number);
        // writeTypedList writes a count and then each element. A null list comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(ticket_types);
        dest.writeInt(quota_total);
        dest.writeInt(quota_total_bal);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SeatAreaModel> CREATOR = new Creator<SeatAreaModel>() {
        @Override
        public SeatAreaModel createFromParcel(Parcel in) {
            return new SeatAreaModel(in);
        }

        @Override
        public SeatAreaModel[] newArray(int size) {
            return new SeatAreaModel[size];
        }
    };

    @Override
    public String toString() {
        return "SeatAreaModel{" +
                "code='" + code + '\'' +
                ", image_id=" + image_id +
                ", number=" + number +
                ", ticket_types=" + ticket_types +
                ", quota_total=" + quota_total +
                ", quota_total_bal=" + quota_total_bal +
                '}';
    }

    @Override
    public int compareTo(SeatAreaModel other) {
        // Uses the first ticket type's price_pack when it is non-zero, otherwise its price, and
        // uses 0 for an area with no ticket types. Double.compare then gives ascending order. For
        // example, an area whose first ticket has pack 0 and price 12 sorts before one whose first
        // ticket has pack 20, because 12 < 20.
        return Double.compare(
                getTicket_types().size() > 0 ? getTicket_types().get(0).getPrice_pack() != 0
                        ? getTicket_types().get(0).getPrice_pack()
                        : getTicket_types().get(0).getPrice()
                        : 0,
                other.getTicket_types().size() > 0 ? other.getTicket_types().get(0).getPrice_pack() != 0
                        ? other.getTicket_types().get(0).getPrice_pack()
                        : other.getTicket_types().get(0).getPrice()
                        : 0
        );
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SeatAreaModel that = (SeatAreaModel) o;
        // All six fields take part. ticket_types compares element by element through List.equals.
        return image_id == that.image_id &&
                number == that.number &&
                quota_total == that.quota_total &&
                quota_total_bal == that.quota_total_bal &&
                Objects.equals(code, that.code) &&
                Objects.equals(ticket_types, that.ticket_types);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares.
        return Objects.hash(code, image_id, number, ticket_types, quota_total, quota_total_bal);
    }

    /**
     * Copying into a new ArrayList gives the clone its own list, so adding or removing tickets
     * does not touch the original. The SeatTicketTypeModel objects themselves are still shared.
     */
    public SeatAreaModel clone() {
        return new SeatAreaModel(
                getCode(),
                getImage_id(),
                getNumber(),
                new ArrayList<>(getTicket_types()),
                getQuota_total(),
                getQuota_total_bal()
        );
    }

    public String getCode() {
        return code;
    }

    public int getImage_id() {
        return image_id;
    }

    public int getNumber() {
        return number;
    }

    public int getQuota_total() {
        return quota_total;
    }

    public int getQuota_total_bal() {
        return quota_total_bal;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<SeatTicketTypeModel> getTicket_types() {
        return ticket_types;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImage_id(int image_id) {
        this.image_id = image_id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setQuota_total(int quota_total) {
        this.quota_total = quota_total;
    }

    public void setQuota_total_bal(int quota_total_bal) {
        this.quota_total_bal = quota_total_bal;
    }

    public void setTicket_types(List<SeatTicketTypeModel> ticket_types) {
        this.ticket_types = ticket_types;
    }
}
