/*
 * Models one promotion discount entry: a seat discount type, a privilege model, selected and used
 * counts, and the seats it applies to. Every constructor passes TYPE_PROMOTION to the base class.
 * Items sort by discount type and then by privilege order. clone builds an independent copy. An
 * Android Parcel carries the item, and writeToParcel must write its fields in the same order the
 * Parcel constructor reads them.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldano.sf.ui.mainflow.selectseat.models.SeatNormalizedListDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DiscountPromotionItem extends BaseDiscountItem implements Parcelable, Comparable<SeatDiscountItemModel> {

    SeatDiscountType                discountType;
    PrivilegeRecogModel             privilegeRecogModel;
    int                             selected;
    int                             used;
    /**
     * The full constructor turns a null list into an empty ArrayList, but setSeatList stores
     * whatever it is given.
     */
    List<SeatNormalizedListDTO>     seatList;

    // The argument is ignored; the item type is always promotion.
    public DiscountPromotionItem(int type) {
        super(DiscountType.TYPE_PROMOTION);
    }
    @Override
    public int compareTo(SeatDiscountItemModel o) {
        // Sorts first by the position of the discount type in its enum, then by privilege order.
        // For example, ordinals 1 and 3 give -2, so this item sorts first. With equal types,
        // orders 5 and 2 give 3, so this item sorts after.
        int comparator = this.getDiscountType().ordinal() - o.getDiscountType().ordinal();
        if (comparator != 0){
            return comparator;
        }
        return this.getPrivilegeRecogModel().getOrder() - o.getPrivilegeRecogModel().getOrder();
    }

    @Override
    public DiscountPromotionItem clone() {
        // The privilege model is cloned and the seat list is copied into a new ArrayList, so
        // adding or removing seats on the copy leaves the original's list unchanged. The seat
        // objects themselves are shared, and the enum and int fields are copied by value.
        return new DiscountPromotionItem(this.getDiscountType(),
                this.getPrivilegeRecogModel().clone(),
                this.getSelected(),
                this.getUsed(),
                new ArrayList<>(this.getSeatList()));
    }

    public DiscountPromotionItem(SeatDiscountType discountType, PrivilegeRecogModel privilegeRecogModel, int selected, int used, List<SeatNormalizedListDTO> seatList) {
        super(DiscountType.TYPE_PROMOTION);
        this.discountType           = discountType;
        this.privilegeRecogModel    = privilegeRecogModel;
        this.selected               = selected;
        this.used                   = used;
        // Replacing null with an empty list lets getSeatList, writeToParcel and clone work with a
        // list even when the caller passed none.
        if(seatList != null)
            this.seatList               = seatList;
        else this.seatList               = new ArrayList<>();
    }


    protected DiscountPromotionItem(Parcel in) {
        super(DiscountType.TYPE_PROMOTION);
        // The type travels as its ordinal and is rebuilt by indexing values(). Both sides must
        // therefore declare the enum constants in the same order, and an index outside the array
        // throws ArrayIndexOutOfBoundsException.
        discountType    = SeatDiscountType.values()[in.readInt()];
        privilegeRecogModel = in.readParcelable(PrivilegeRecogModel.class.getClassLoader());
        selected        = in.readInt();
        used            = in.readInt();
        // Reads the fields in exactly the order writeToParcel writes them: ordinal, privilege
        // model, selected, used, seats.
        seatList        = in.createTypedArrayList(SeatNormalizedListDTO.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written as its ordinal, so discountType must be non-null when this runs.
        dest.writeInt(discountType.ordinal());
        dest.writeParcelable(privilegeRecogModel, flags);
        dest.writeInt(selected);
        dest.writeInt(used);
        dest.writeTypedList(seatList);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public static final Creator<DiscountPromotionItem> CREATOR = new Creator<DiscountPromotionItem>() {
        @Override
        public DiscountPromotionItem createFromParcel(Parcel in) {
            return new DiscountPromotionItem(in);
        }

        @Override
        public DiscountPromotionItem[] newArray(int size) {
            return new DiscountPromotionItem[size];
        }
    };


    public SeatDiscountType getDiscountType() {
        return discountType;
    }

    public PrivilegeRecogModel getPrivilegeRecogModel() {
        return privilegeRecogModel;
    }

    public int getSelected() {
        return selected;
    }

    public List<SeatNormalizedListDTO> getSeatList() {
        return seatList;
    }

    public void setDiscountType(SeatDiscountType discountType) {
        this.discountType = discountType;
    }

    public void setPrivilegeRecogModel(PrivilegeRecogModel privilegeRecogModel) {
        this.privilegeRecogModel = privilegeRecogModel;
    }

    public int getUsed() {
        return used;
    }

    public void setSeatList(List<SeatNormalizedListDTO> seatList) {
        this.seatList = seatList;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SeatDiscountItemModel that = (SeatDiscountItemModel) o;
        if (selected != that.selected) {
            return false;
        }
        if (used != that.used) {
            return false;
        }
        if (discountType != that.discountType) {
            return false;
        }
        if (!Objects.equals(privilegeRecogModel, that.privilegeRecogModel)) {
            return false;
        }
        return Objects.equals(seatList, that.seatList);
    }

    @Override
    public int hashCode() {
        // Starts from the base class hash and folds in each field with multiplier 31, counting
        // null references as 0. It covers the same five fields that equals compares.
        int result = super.hashCode();
        result = 31 * result + (discountType != null ? discountType.hashCode() : 0);
        result = 31 * result + (privilegeRecogModel != null ? privilegeRecogModel.hashCode() : 0);
        result = 31 * result + selected;
        result = 31 * result + used;
        result = 31 * result + (seatList != null ? seatList.hashCode() : 0);
        return result;
    }
}
