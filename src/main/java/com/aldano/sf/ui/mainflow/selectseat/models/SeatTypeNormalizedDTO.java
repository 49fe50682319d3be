/*
 * Holds one seat-type offer, with its name, single and pack price, type, area and seat ids, colour
 * index, area and ticket-type codes, recog_id, seat_in_pack, special-price flag, promotion session
 * id, description and quota counts. Android components pass it to each other as a Parcelable. The
 * parcel constructor must read fields in exactly the order writeToParcel writes them. Instances
 * order by effective price through compareTo, while equals and hashCode cover every field.
 */
package com.aldano.sf.ui.mainflow.selectseat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldano.sf.model.StringLanguage;

import java.util.Objects;

public class SeatTypeNormalizedDTO implements Parcelable,Comparable<SeatTypeNormalizedDTO> {
    private static final long serialVersionUID = 2988756271388596441L;

    /**
     * Parcelable factory the framework uses to rebuild instances and typed arrays when
     * unparcelling, for example from an Intent's parcelable list extra.
     */
    public static final Parcelable.Creator<SeatTypeNormalizedDTO> CREATOR = new Parcelable.Creator<SeatTypeNormalizedDTO>() {

        @Override
        public SeatTypeNormalizedDTO createFromParcel(Parcel in) {
            return new SeatTypeNormalizedDTO(in);
        }

        @Override
        public SeatTypeNormalizedDTO[] newArray(int size) {
            return new SeatTypeNormalizedDTO[size];
        }
    };

    private StringLanguage mName;
    private double mPrice;
    private double mPrice_pack;
    private String mType;
    private int mAreaNo;
    private int mSeatId;
    private int mSeatColorInx;
    private String mAreaCode;
    private String mTicketTypeCode;

    public int recog_id;
    public int seat_in_pack;
    public boolean is_special_price;
    private int promo_session_id;
    public StringLanguage desc;
    public int quota_total;
    public int quota_total_bal;


    /**
     * Reads fields in exactly the sequence writeToParcel writes them. Any field added, removed or
     * reordered in one method must change the same way in the other, or later values are read from
     * the wrong offsets.
     */
    protected SeatTypeNormalizedDTO(Parcel in) {
        mName = in.readParcelable(StringLanguage.class.getClassLoader());
        mPrice = in.readDouble();
        mPrice_pack = in.readDouble();
        mType = in.readString();
        mAreaNo = in.readInt();
        mSeatId = in.readInt();
        mSeatColorInx = in.readInt();
        mAreaCode = in.readString();
        mTicketTypeCode = in.readString();
        recog_id = in.readInt();
        seat_in_pack = in.readInt();
        // The boolean travels as a single byte, and any nonzero byte reads back as true.
        is_special_price = in.readByte() != 0x00;
        promo_session_id = in.readInt();
        desc = in.readParcelable(StringLanguage.class.getClassLoader());
        quota_total = in.readInt();
        quota_total_bal = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(mName, flags);
        out.writeDouble(mPrice);
        out.writeDouble(mPrice_pack);
        out.writeString(mType);
        out.writeInt(mAreaNo);
        out.writeInt(mSeatId);
        out.writeInt(mSeatColorInx);
        out.writeString(mAreaCode);
        out.writeString(mTicketTypeCode);
        out.writeInt(recog_id);
        out.writeInt(seat_in_pack);
        // Written as 1 or 0 so the constructor's non-zero test restores the flag.
        out.writeByte((byte) (is_special_price ? 0x01 : 0x00));
        out.writeInt(promo_session_id);
        out.writeParcelable(desc, flags);
        out.writeInt(quota_total);
        out.writeInt(quota_total_bal);

    }

    @Override
    public int compareTo(SeatTypeNormalizedDTO o) {
        double price = this.mPrice_pack == 0 ? this.mPrice : this.mPrice_pack;
        double priceTobeCompare = o.mPrice_pack == 0 ? o.mPrice : o.mPrice_pack;
        return Double.compare(price, priceTobeCompare);
    }

    /**
     * No-argument constructor for building an instance through setters. Until they are called,
     * numbers are 0, the flag is false and references are null.
     */
    public SeatTypeNormalizedDTO() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SeatTypeNormalizedDTO that = (SeatTypeNormalizedDTO) o;
        return Double.compare(that.mPrice, mPrice) == 0 &&
                Double.compare(that.mPrice_pack, mPrice_pack) == 0 &&
                mAreaNo == that.mAreaNo &&
                mSeatId == that.mSeatId &&
                mSeatColorInx == that.mSeatColorInx &&
                recog_id == that.recog_id &&
                seat_in_pack == that.seat_in_pack &&
                is_special_price == that.is_special_price &&
                promo_session_id == that.promo_session_id &&
                quota_total == that.quota_total &&
                quota_total_bal == that.quota_total_bal &&
                Objects.equals(mName, that.mName) &&
                Objects.equals(mType, that.mType) &&
                Objects.equals(mAreaCode, that.mAreaCode) &&
                Objects.equals(mTicketTypeCode, that.mTicketTypeCode) &&
                Objects.equals(desc, that.desc);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mPrice, mPrice_pack, mType, mAreaNo, mSeatId, mSeatColorInx, mAreaCode, mTicketTypeCode, recog_id, seat_in_pack, is_special_price, promo_session_id, quota_total, quota_total_bal, desc);
    }

    @Override
    public String toString() {
        return "SeatTypeNormalizedDTO{" +
                "mName=" + mName +
                ", mPrice=" + mPrice +
                ", mPrice_pack=" + mPrice_pack +
                ", mType='" + mType + '\'' +
                ", mAreaNo=" + mAreaNo +
                ", mSeatId=" + mSeatId +
                ", mSeatColorInx=" + mSeatColorInx +
                ", mAreaCode='" + mAreaCode + '\'' +
                ", mTicketTypeCode='" + mTicketTypeCode + '\'' +
                ", recog_id=" + recog_id +
                ", seat_in_pack=" + seat_in_pack +
                ", is_special_price=" + is_special_price +
                ", promo_session_id=" + promo_session_id +
                ", quota_total=" + quota_total +
                ", quota_total_bal=" + quota_total_bal +
                ", desc=" + desc +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

	public String getAreaCode() {
		return mAreaCode;
	}

	public int getAreaNo() {
		return mAreaNo;
	}

	public StringLanguage getDesc() {
		return desc;
	}

	public boolean getIs_special_price() {
		return is_special_price;
	}

	public StringLanguage getName() {
		return mName;
	}

	public double getPrice() {
		return mPrice;
	}

	public double getPrice_pack() {
		return mPrice_pack;
	}

	public int getPromo_session_id() {
		return promo_session_id;
	}

	public int getQuota_total() {
		return quota_total;
	}

	public int getQuota_total_bal() {
		return quota_total_bal;
	}

	public int getRecog_id() {
		return recog_id;
	}

	public int getSeatColorInx() {
		return mSeatColorInx;
	}

	public int getSeatId() {
		return mSeatId;
	}

	public int getSeat_in_pack() {
		return seat_in_pack;
	}

	public String getTicketTypeCode() {
		return mTicketTypeCode;
	}

	public String getType() {
		return mType;
	}

	public void setAreaCode(String areaCode) {
		mAreaCode = areaCode;
	}

	public void setAreaNo(int areaNo) {
		mAreaNo = areaNo;
	}

	public void setDesc(StringLanguage desc) {
		this.desc = desc;
	}

	public void setIs_special_price(boolean is_special_price) {
		this.is_special_price = is_special_price;
	}

	public void setName(StringLanguage name) {
		mName = name;
	}

	public void setPrice(double price) {
		mPrice = price;
	}

	public void setPrice_pack(double price_pack) {
		mPrice_pack = price_pack;
	}

	public void setPromo_session_id(int promo_session_id) {
		this.promo_session_id = promo_session_id;
	}

	public void setQuota_total(int quota_total) {
		this.quota_total = quota_total;
	}

	public void setQuota_total_bal(int quota_total_bal) {
		this.quota_total_bal = quota_total_bal;
	}

	public void setRecog_id(int recog_id) {
		this.recog_id = recog_id;
	}

	public void setSeatColorInx(int seatColorInx) {
		mSeatColorInx = seatColorInx;
	}

	public void setSeatId(int seatId) {
		mSeatId = seatId;
	}

	public void setSeat_in_pack(int seat_in_pack) {
		this.seat_in_pack = seat_in_pack;
	}

	public void setTicketTypeCode(String ticketTypeCode) {
		mTicketTypeCode = ticketTypeCode;
	}

	public void setType(String type) {
		mType = type;
	}
}
