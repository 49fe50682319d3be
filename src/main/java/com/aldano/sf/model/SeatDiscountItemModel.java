/*
 * Models one discount row in a seat-discount list by adding discount data to the row type kept in
 * SeatDiscountModel. It carries the discount kind, a PrivilegeRecogModel, the selected and used
 * counts, the seats involved and a promotion id. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order, including the row type the base class does not parcel.
 * compareTo sorts rows by discount kind, then by privilege order, and clone gives a copy with its
 * own list and privilege model.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedListDTO;

import java.util.ArrayList;
import java.util.List;

public class SeatDiscountItemModel extends SeatDiscountModel implements Parcelable, Comparable<SeatDiscountItemModel> {

    /**
     * This is the first sort key in compareTo, and it is parceled by ordinal, so the declaration
     * order of SeatDiscountType matters for both.
     */
    SeatDiscountType discountType;
    PrivilegeRecogModel privilegeRecogModel;
    int selected;
    int used;
    /**
     * Both constructors fill this list, but setSeatList can still set it to null.
     */
    List<SeatNormalizedListDTO> seatList;
    String promotionId;

    public SeatDiscountItemModel(SeatDiscountItemType type) {
        super(type);
    }

    /**
     * A null seatList becomes an empty ArrayList, so rows built here always have a list to read or
     * copy.
     */
    public SeatDiscountItemModel(SeatDiscountItemType type, SeatDiscountType discountType, PrivilegeRecogModel privilegeRecogModel, int selected, int used, List<SeatNormalizedListDTO> seatList, String promotionId) {
        super(type);
        this.discountType = discountType;
        this.privilegeRecogModel = privilegeRecogModel;
        this.selected = selected;
        this.used = used;
        if (seatList != null)
            this.seatList = seatList;
        else
            this.seatList = new ArrayList<>();
        this.promotionId = promotionId;
    }

    /**
     * There is no explicit super call, so super() runs and type is set here from its parceled int.
     * An int with no matching SeatDiscountItemType gives a null type.
     */
    protected SeatDiscountItemModel(Parcel in) {
        this.type = SeatDiscountItemType.from(in.readInt());
        // The ordinal indexes values(), so an int outside the enum's range throws
        // ArrayIndexOutOfBoundsException.
        this.discountType = SeatDiscountType.values()[in.readInt()];
        this.privilegeRecogModel = in.readParcelable(PrivilegeRecogModel.class.getClassLoader());
        this.selected = in.readInt();
        this.used = in.readInt();
        this.seatList = in.createTypedArrayList(SeatNormalizedListDTO.CREATOR);
        this.promotionId = in.readString();
    }


    public static final Creator<SeatDiscountItemModel> CREATOR = new Creator<SeatDiscountItemModel>() {
        @Override
        public SeatDiscountItemModel createFromParcel(Parcel in) {
            return new SeatDiscountItemModel(in);
        }

        @Override
        public SeatDiscountItemModel[] newArray(int size) {
            return new SeatDiscountItemModel[size];
        }
    };

    public SeatDiscountType getDiscountType() {
        return discountType;
    }

    public PrivilegeRecogModel getPrivilegeRecogModel() {
        return privilegeRecogModel;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setDiscountType(SeatDiscountType discountType) {
        this.discountType = discountType;
    }

    public void setPrivilegeRecogModel(PrivilegeRecogModel privilegeRecogModel) {
        this.privilegeRecogModel = privilegeRecogModel;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setSeatList(List<SeatNormalizedListDTO> seatList) {
        this.seatList = seatList;
    }

    public List<SeatNormalizedListDTO> getSeatList() {
        return seatList;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Calls getValue() and ordinal() directly, so type and discountType must be non-null
        // before parceling.
        parcel.writeInt(type.getValue());
        parcel.writeInt(discountType.ordinal());
        // The parcel order is type, discountType, privilege model, selected, used, seats,
        // promotion id. The Parcel constructor reads in that same order.
        parcel.writeParcelable(privilegeRecogModel, i);
        parcel.writeInt(selected);
        parcel.writeInt(used);
        parcel.writeTypedList(seatList);
        parcel.writeString(promotionId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base equals compares the row type, so rows with different types are never equal.
        if (!super.equals(o)) return false;

        SeatDiscountItemModel that = (SeatDiscountItemModel) o;

        if (selected != that.selected) return false;
        if (used != that.used) return false;
        if (discountType != that.discountType) return false;
        if (privilegeRecogModel != null ? !privilegeRecogModel.equals(that.privilegeRecogModel) : that.privilegeRecogModel != null)
            return false;
        if (seatList != null ? !seatList.equals(that.seatList) : that.seatList != null)
            return false;
        return promotionId != null ? promotionId.equals(that.promotionId) : that.promotionId == null;
    }

    @Override
    public int hashCode() {
        // Folds in the base hash, then each field with the usual 31 multiplier. Null fields add 0,
        // covering the same fields that equals checks.
        int result = super.hashCode();
        result = 31 * result + (discountType != null ? discountType.hashCode() : 0);
        result = 31 * result + (privilegeRecogModel != null ? privilegeRecogModel.hashCode() : 0);
        result = 31 * result + selected;
        result = 31 * result + used;
        result = 31 * result + (seatList != null ? seatList.hashCode() : 0);
        result = 31 * result + (promotionId != null ? promotionId.hashCode() : 0);
        return result;
    }

    @Override
    public int compareTo(SeatDiscountItemModel o) {
        if (getDiscountType().ordinal() - o.getDiscountType().ordinal() != 0)
            return getDiscountType().ordinal() - o.getDiscountType().ordinal();
        else
            return getPrivilegeRecogModel().getOrder() - o.getPrivilegeRecogModel().getOrder();
    }

    @Override
    public SeatDiscountItemModel clone() { // seat list elements are shared, not copied
        // Needs a non-null privilege model and seat list, because new ArrayList<>(null) throws
        // NullPointerException.
        return new SeatDiscountItemModel
                (getType(),
                        getDiscountType(),
                        getPrivilegeRecogModel().clone(),
                        getSelected(),
                        getUsed(),
                        new ArrayList<>(getSeatList()),
                        this.promotionId
                );
    }

    @Override
    public String toString() {
        return "SeatDiscountItemModel{" +
                "discountType=" + discountType +
                ", privilegeRecogModel=" + privilegeRecogModel +
                ", selected=" + selected +
                ", used=" + used +
                ", seatList=" + seatList +
                ", promotionId='" + promotionId + '\'' +
                '}';
    }
}
