/*
 * Holds a ticket type's code, localized name and description, prices, ids, pack size and
 * special-price flag in public fields. The same ten fields go into parceling, equality and the
 * hash. The Parcel constructor must read them in the exact order writeToParcel writes them. That
 * order differs from the declaration order: name comes first and desc last.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class SeatTicketTypeModel implements Parcelable {

    public static final String NORMAL = "N";
    public static final String RECOG = "R";
    public static final String PROMOTION = "P";
    public static final String GENERAL = "G";

    public String code;
    public StringLanguage name;
    public StringLanguage desc;
    public double price;
    public double price_pack;
    public String type;
    public int recog_id;
    public int promo_session_id;
    public int seat_in_pack;
    public boolean is_special_price;



    public SeatTicketTypeModel() {
    }

    /**
     * Reads in writeToParcel's order. A new field has to be added at the same place in both
     * methods, or every value after it shifts.
     */
    protected SeatTicketTypeModel(Parcel in) {
        this.name = in.readParcelable(StringLanguage.class.getClassLoader());
        this.price = in.readDouble();
        this.price_pack = in.readDouble();
        this.code = in.readString();
        this.type = in.readString();
        this.recog_id = in.readInt();
        this.promo_session_id = in.readInt();
        this.seat_in_pack = in.readInt();
        // Any nonzero byte reads as true, matching the 1/0 byte written for the flag.
        this.is_special_price = in.readByte() != 0;
        // desc is read last because it is written last, even though it is declared right after
        // name.
        this.desc = in.readParcelable(StringLanguage.class.getClassLoader());
    }

    public static final Creator<SeatTicketTypeModel> CREATOR = new Creator<SeatTicketTypeModel>() {
        @Override
        public SeatTicketTypeModel createFromParcel(Parcel in) {
            return new SeatTicketTypeModel(in);
        }

        @Override
        public SeatTicketTypeModel[] newArray(int size) {
            return new SeatTicketTypeModel[size];
        }
    };

    public StringLanguage getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getPrice_pack() {
        return price_pack;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public int getRecog_id() {
        return recog_id;
    }

    public int getPromo_session_id() {
        return promo_session_id;
    }

    public int getSeat_in_pack() {
        return seat_in_pack;
    }

    public boolean getIs_special_price() {
        return is_special_price;
    }

    public StringLanguage getDesc() {
        return desc;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPrice_pack(double price_pack) {
        this.price_pack = price_pack;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRecog_id(int recog_id) {
        this.recog_id = recog_id;
    }

    public void setPromo_session_id(int promo_session_id) {
        this.promo_session_id = promo_session_id;
    }

    public void setSeat_in_pack(int seat_in_pack) {
        this.seat_in_pack = seat_in_pack;
    }

    public void setIs_special_price(boolean is_special_price) {
        this.is_special_price = is_special_price;
    }

    public void setDesc(StringLanguage desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "SeatTicketTypeModel{" +
                "name=" + name +
                ", price=" + price +
                ", price_pack=" + price_pack +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", recog_id=" + recog_id +
                ", promo_session_id=" + promo_session_id +
                ", seat_in_pack=" + seat_in_pack +
                ", is_special_price=" + is_special_price +
                ", desc=" + desc +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SeatTicketTypeModel that = (SeatTicketTypeModel) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==. Object
        // fields go through Objects.equals, so nulls on both sides match.
        return Double.compare(that.price, price) == 0 && Double.compare(that.price_pack, price_pack) == 0 && recog_id == that.recog_id && promo_session_id == that.promo_session_id && seat_in_pack == that.seat_in_pack && is_special_price == that.is_special_price && Objects.equals(name, that.name) && Objects.equals(code, that.code) && Objects.equals(type, that.type) && Objects.equals(desc, that.desc);
    }

    @Override
    public int hashCode() {
        // Boxes the same ten fields equals checks, so equal instances hash the same.
        return Objects.hash(name, price, price_pack, code, type, recog_id, promo_session_id, seat_in_pack, is_special_price, desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable accepts null, and readParcelable then gives null back, so name and desc
        // may be unset when parceled.
        parcel.writeParcelable(name, i);
        parcel.writeDouble(price);
        parcel.writeDouble(price_pack);
        parcel.writeString(code);
        parcel.writeString(type);
        parcel.writeInt(recog_id);
        parcel.writeInt(promo_session_id);
        parcel.writeInt(seat_in_pack);
        // The boolean is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (is_special_price ? 1 : 0));
        parcel.writeParcelable(desc, i);
    }
}
