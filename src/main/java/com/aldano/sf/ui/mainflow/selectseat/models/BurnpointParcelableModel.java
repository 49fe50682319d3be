/*
 * Bundles one partner code with its burnpoint discount items, seat areas and a status string so
 * they can be passed in an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order, and CREATOR is what Android uses to rebuild an instance.
 */
package com.aldano.sf.ui.mainflow.selectseat.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldano.sf.model.SeatAreaModel;
import com.aldano.sf.model.SeatDiscountItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Parcelable holder for a partner's burnpoint items and areas.
 */
public class BurnpointParcelableModel implements Parcelable {

    public String partnerCode;
    /**
     * Both constructors overwrite these empty defaults, so after the Parcel constructor a list is
     * null if a null list was written.
     */
    public List<SeatDiscountItemModel> mRecogBurnpointList = new ArrayList<>();
    public List<SeatAreaModel> mAreaBurnpointList = new ArrayList<>();
    public String status;

    /**
     * Reads partner code, items, areas and status in the same order writeToParcel writes them; a
     * change to one order must be mirrored in the other.
     */
    protected BurnpointParcelableModel(Parcel in) {
        partnerCode = in.readString();
        mRecogBurnpointList = in.createTypedArrayList(SeatDiscountItemModel.CREATOR);
        mAreaBurnpointList = in.createTypedArrayList(SeatAreaModel.CREATOR);
        status = in.readString();
    }

    /**
     * Constructor.
     *
     * @param partnerCode partner code
     * @param mRecogBurnpointList list of burnpoint item
     * @param mAreaBurnpointList list of area
     * @param status current status of promotion (active or not)
     */
    public BurnpointParcelableModel(String partnerCode, List<SeatDiscountItemModel> mRecogBurnpointList, List<SeatAreaModel> mAreaBurnpointList, String status) {
        this.partnerCode = partnerCode;
        // Stores the caller's list references, not copies, so changes made through either side are
        // seen by both.
        this.mRecogBurnpointList = mRecogBurnpointList;
        this.mAreaBurnpointList = mAreaBurnpointList;
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares the partner code only, so two models with different lists or status
        // still count as equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BurnpointParcelableModel that = (BurnpointParcelableModel) o;
        return Objects.equals(partnerCode, that.partnerCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(partnerCode, mRecogBurnpointList, mAreaBurnpointList, status);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(partnerCode);
        dest.writeTypedList(mRecogBurnpointList);
        dest.writeTypedList(mAreaBurnpointList);
        dest.writeString(status);
    }

    public static final Creator<BurnpointParcelableModel> CREATOR = new Creator<BurnpointParcelableModel>() {
        @Override
        public BurnpointParcelableModel createFromParcel(Parcel in) {
            return new BurnpointParcelableModel(in);
        }

        @Override
        public BurnpointParcelableModel[] newArray(int size) {
            return new BurnpointParcelableModel[size];
        }
    };
}
