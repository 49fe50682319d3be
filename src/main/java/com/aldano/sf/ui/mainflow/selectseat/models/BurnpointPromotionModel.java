/*
 * Describes one burnpoint promotion from the voucher list response: codes, quantities, date range
 * and names as strings, expiry and availability flags, a status and the response entry it came
 * from. It can travel in an Android Parcel, but only the strings, seat quantity and three flags
 * are written, so status and the raw entry are null after rebuilding. Equality and hashing use
 * partner code, partner type and promotion ID only.
 */
package com.aldano.sf.ui.mainflow.selectseat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldano.sf.ui.mainflow.selectseat.types.PromotionStatus;
import com.aldano.sf.ui.rewardstatus.model.ListVoucherModel;

import java.util.Objects;

/**
 * Model class for burnpoint promotion.
 */

public class BurnpointPromotionModel implements Parcelable {
    /**
     * codeQuantity is text, but PromotionRepository passes it to Integer.parseInt, so it must hold
     * a whole number or applying the promotion throws.
     */
    public String partnerCode, partnerType, promotionID, codeQuantity;
    public int seatQuantity;
    /**
     * PromotionRepository sorts by endDate with the pattern dd/MM/yyyy HH:mm; a value that fails
     * to parse is placed last.
     */
    public String startDate, endDate;
    public String nameEN, nameTH;
    public boolean isExpired, isAvailable;
    /**
     * Not a constructor argument; PromotionRepository sets it to false when applying the promotion
     * fails.
     */
    public boolean isActive;
    public ListVoucherModel.Body.Data.PartnerCode rawDataFromFirebase;
    public PromotionStatus status;

    /**
     * Constructor
     *
     * @param partnerCode partner code (from server)
     * @param partnerType partner type
     * @param promotionID promotion ID
     * @param status promotion status
     * @param codeQuantity code quantity
     * @param seatQuantity seat quantity
     * @param startDate start date
     * @param endDate end date
     * @param nameEN name (English)
     * @param nameTH name (Thai)
     * @param isExpired expired status
     * @param isAvailable available status
     * @param rawDataFromFirebase raw data from firebase
     */
    public BurnpointPromotionModel(String partnerCode, String partnerType, String promotionID, PromotionStatus status, String codeQuantity, int seatQuantity, String startDate, String endDate, String nameEN, String nameTH, boolean isExpired, boolean isAvailable, ListVoucherModel.Body.Data.PartnerCode rawDataFromFirebase) {
        this.partnerCode = partnerCode;
        this.partnerType = partnerType;
        this.promotionID = promotionID;
        this.status = status;
        this.codeQuantity = codeQuantity;
        this.seatQuantity = seatQuantity;
        this.startDate = startDate;
        this.endDate = endDate;
        this.nameEN = nameEN;
        this.nameTH = nameTH;
        this.isExpired = isExpired;
        this.isAvailable = isAvailable;
        // Each promotion built from response data starts active.
        isActive = true;
        this.rawDataFromFirebase = rawDataFromFirebase;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any new field must be added at
     * the same position in both.
     */
    protected BurnpointPromotionModel(Parcel in) {
        partnerCode = in.readString();
        partnerType = in.readString();
        promotionID = in.readString();
        codeQuantity = in.readString();
        seatQuantity = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        nameEN = in.readString();
        nameTH = in.readString();
        // Each flag travels as one byte, and any nonzero byte reads as true.
        isExpired = in.readByte() != 0;
        isAvailable = in.readByte() != 0;
        isActive = in.readByte() != 0;
    }

    /**
     * Leaves every field at its Java default, so isActive is false here, unlike the data
     * constructor.
     */
    public BurnpointPromotionModel() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BurnpointPromotionModel that = (BurnpointPromotionModel) o;
        // Flags, dates and quantities are ignored, so a promotion whose state changed still
        // matches its earlier copy.
        return Objects.equals(partnerCode, that.partnerCode) &&
                Objects.equals(partnerType, that.partnerType) &&
                Objects.equals(promotionID, that.promotionID);
    }

    @Override
    public int hashCode() {
        return Objects.hash(partnerCode, partnerType, promotionID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partnerCode);
        dest.writeString(partnerType);
        dest.writeString(promotionID);
        dest.writeString(codeQuantity);
        dest.writeInt(seatQuantity);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(nameEN);
        dest.writeString(nameTH);
        dest.writeByte((byte) (isExpired ? 1 : 0));
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        dest.writeByte((byte) (isActive ? 1 : 0));
    }

    public static final Creator<BurnpointPromotionModel> CREATOR = new Creator<BurnpointPromotionModel>() {
        @Override
        public BurnpointPromotionModel createFromParcel(Parcel in) {
            return new BurnpointPromotionModel(in);
        }

        @Override
        public BurnpointPromotionModel[] newArray(int size) {
            return new BurnpointPromotionModel[size];
        }
    };
}
