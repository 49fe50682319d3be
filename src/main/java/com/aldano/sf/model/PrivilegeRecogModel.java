/*
 * Models a privilege entry: descriptions, quantities, status, type, a share list, promo codes and
 * a burn-point promotion. It crosses Android Parcels through hand-written code, so writeToParcel
 * and the Parcel constructor must list the same eighteen fields in the same order. clone builds a
 * partly deep copy through the eighteen-argument constructor. equals and hashCode cover all
 * eighteen fields, so any field added later must be added to both and to the parcel pair.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldano.sf.ui.mainflow.selectseat.models.BurnpointPromotionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PrivilegeRecogModel implements Parcelable {
    public static final String ACTIVE = "Active";
    public static final String EXPIRED = "Expired";
    public static final String GIFT_EXPIRED = "GiftExpired";
    public static final String PENDING_START = "PendingStart";
    public static final String MOVIE_USED = "MovieUsed";

    public static final String TICKET = "ticket";
    public static final String CONCESSION = "concession";
    public static final String RIGHT = "right";
    public static final String GIFT = "gift";

    public static final String CODE_TYPE_QR = "qr";
    public static final String CODE_TYPE_BARCODE = "barcode";

    /**
     * Only burnpoint is filled in; the other fields keep their Java defaults (null, 0 or false).
     */
    public PrivilegeRecogModel() {
        this.burnpoint = new BurnpointPromotionModel();
    }
    /**
     * The seventeen-argument form creates a fresh empty BurnpointPromotionModel, so burnpoint is
     * never null here. The lists are stored as given, without copying.
     */
    public PrivilegeRecogModel(StringLanguage desc, int id, int order, int qty, int qty_earned, String status, StringLanguage title, String type, List<PrivilegeReceiver> friend_share_list, boolean is_share, long gift_id, String promo_type, String promo_id, List<String> promo_codes, int coupon_id, StringLanguage condition, String code_type) {
        this.desc = desc;
        this.id = id;
        this.order = order;
        this.qty = qty;
        this.qty_earned = qty_earned;
        this.status = status;
        this.title = title;
        this.type = type;
        this.friend_share_list = friend_share_list;
        this.is_share = is_share;
        this.gift_id = gift_id;
        this.promo_type = promo_type;
        this.promo_id = promo_id;
        this.promo_codes = promo_codes;
        this.coupon_id = coupon_id;
        this.condition = condition;
        this.code_type = code_type;
        this.burnpoint = new BurnpointPromotionModel();
    }
    /**
     * Stores burnpoint as given, which may be null; getBurnpointModel covers that case on reads.
     */
    public PrivilegeRecogModel(StringLanguage desc, int id, int order, int qty, int qty_earned, String status, StringLanguage title, String type, List<PrivilegeReceiver> friend_share_list, boolean is_share, long gift_id, String promo_type, String promo_id, List<String> promo_codes, int coupon_id, BurnpointPromotionModel burnpoint, StringLanguage condition, String code_type) {
        this.desc = desc;
        this.id = id;
        this.order = order;
        this.qty = qty;
        this.qty_earned = qty_earned;
        this.status = status;
        this.title = title;
        this.type = type;
        this.friend_share_list = friend_share_list;
        this.is_share = is_share;
        this.gift_id = gift_id;
        this.promo_type = promo_type;
        this.promo_id = promo_id;
        this.promo_codes = promo_codes;
        this.coupon_id = coupon_id;
        this.burnpoint = burnpoint;
        this.condition = condition;
        this.code_type = code_type;
    }

    public BurnpointPromotionModel getBurnpointModel() {
        // Never returns null. The empty fallback is not stored, so each call on a null burnpoint
        // returns a different new object.
        return burnpoint==null?new BurnpointPromotionModel():burnpoint;
    }

    @Override
    public PrivilegeRecogModel clone(){
        // promo_codes gets its own ArrayList, so later changes to either model's list do not reach
        // the other. A null list stays null.
        ArrayList<String> promo_codes = null;
        if (getPromo_codes() != null) {
            promo_codes = new ArrayList<>(getPromo_codes());
        }
        // desc and title must be non-null because their clone is called directly.
        // friend_share_list and condition are shared with the original. Because burnpoint comes
        // through getBurnpointModel, a null burnpoint becomes a new empty model in the copy.
        PrivilegeRecogModel clone = new PrivilegeRecogModel(getDesc().clone(),
                getId(),
                getOrder(),
                getQty(),
                getQty_earned(),
                getStatus(),
                getTitle().clone(),
                getType(),
                getFriend_share_list(),
                getIs_share(),
                getGift_id(),
                getPromo_type(),
                getPromo_id(),
                promo_codes,
                getCoupon_id(),
                getBurnpointModel(),
                getCondition(),
                getCode_type());
        return clone;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PrivilegeRecogModel that = (PrivilegeRecogModel) o;
        // Compares primitives first, then the reference fields with Objects.equals, which treats
        // two nulls as equal.
        return id == that.id &&
                order == that.order &&
                qty == that.qty &&
                qty_earned == that.qty_earned &&
                is_share == that.is_share &&
                gift_id == that.gift_id &&
                coupon_id == that.coupon_id &&
                Objects.equals(desc, that.desc) &&
                Objects.equals(status, that.status) &&
                Objects.equals(title, that.title) &&
                Objects.equals(type, that.type) &&
                Objects.equals(friend_share_list, that.friend_share_list) &&
                Objects.equals(promo_type, that.promo_type) &&
                Objects.equals(promo_id, that.promo_id) &&
                Objects.equals(promo_codes, that.promo_codes) &&
                Objects.equals(burnpoint, that.burnpoint)&&
                Objects.equals(condition, that.condition)&&
                Objects.equals(code_type, that.code_type);
    }

    @Override
    public int hashCode() {
        // Hashes the same eighteen fields equals compares, keeping equal models in the same hash
        // bucket.
        return Objects.hash(desc, id, order, qty, qty_earned, status, title, type, friend_share_list, is_share, gift_id, promo_type, promo_id, promo_codes, coupon_id, burnpoint,condition,code_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format; the Parcel constructor reads it back field for
        // field.
        dest.writeParcelable(this.desc, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.order);
        dest.writeInt(this.qty);
        dest.writeInt(this.qty_earned);
        dest.writeString(this.status);
        dest.writeParcelable(this.title, flags);
        dest.writeString(this.type);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null.
        dest.writeTypedList(this.friend_share_list);
        // The boolean goes out as a single byte, 1 or 0.
        dest.writeByte(this.is_share ? (byte) 1 : (byte) 0);
        dest.writeLong(this.gift_id);
        dest.writeString(this.promo_type);
        dest.writeString(this.promo_id);
        // The reader always supplies a new ArrayList, so a null promo_codes comes back as an empty
        // list rather than null.
        dest.writeStringList(this.promo_codes);
        dest.writeInt(this.coupon_id);
        dest.writeParcelable(this.burnpoint, flags);
        dest.writeParcelable(this.condition, flags);
        dest.writeString(this.code_type);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; one mismatch shifts every later
     * field.
     */
    protected PrivilegeRecogModel(Parcel in) {
        // The class loader lets readParcelable resolve the StringLanguage type recorded in the
        // parcel.
        this.desc = in.readParcelable(StringLanguage.class.getClassLoader());
        this.id = in.readInt();
        this.order = in.readInt();
        this.qty = in.readInt();
        this.qty_earned = in.readInt();
        this.status = in.readString();
        this.title = in.readParcelable(StringLanguage.class.getClassLoader());
        this.type = in.readString();
        this.friend_share_list = in.createTypedArrayList(PrivilegeReceiver.CREATOR);
        // Any nonzero byte reads as true.
        this.is_share = in.readByte() != 0;
        this.gift_id = in.readLong();
        this.promo_type = in.readString();
        this.promo_id = in.readString();
        this.promo_codes = new ArrayList<>();
        in.readStringList(this.promo_codes);
        this.coupon_id = in.readInt();
        // Unlike the public constructors, this keeps a null burnpoint null when one was written.
        this.burnpoint = in.readParcelable(BurnpointPromotionModel.class.getClassLoader());
        this.condition = in.readParcelable(StringLanguage.class.getClassLoader());
        this.code_type = in.readString();
    }

    /**
     * Android calls this to rebuild instances from a Parcel; it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<PrivilegeRecogModel> CREATOR = new Creator<PrivilegeRecogModel>() {
        @Override
        public PrivilegeRecogModel createFromParcel(Parcel source) {
            return new PrivilegeRecogModel(source);
        }

        @Override
        public PrivilegeRecogModel[] newArray(int size) {
            return new PrivilegeRecogModel[size];
        }
    };

    @Override
    public String toString() {
        // String fields are wrapped in single quotes; nested objects rely on their own toString.
        return "PrivilegeRecogModel{" +
                "desc=" + desc +
                ", id=" + id +
                ", order=" + order +
                ", qty=" + qty +
                ", qty_earned=" + qty_earned +
                ", status='" + status + '\'' +
                ", title=" + title +
                ", type='" + type + '\'' +
                ", friend_share_list=" + friend_share_list +
                ", is_share=" + is_share +
                ", gift_id=" + gift_id +
                ", promo_type='" + promo_type + '\'' +
                ", promo_id='" + promo_id + '\'' +
                ", promo_codes=" + promo_codes +
                ", coupon_id=" + coupon_id +
                ", burnpoint=" + burnpoint +
                ", condition="+condition+
                ", code_type='" + code_type + '\'' +
                '}';
    }

    StringLanguage desc;
    int id;
    int order;
    int qty;
    int qty_earned;
    String status;
    StringLanguage title;
    String type;
    /**
     * Each element is parceled through PrivilegeReceiver.CREATOR.
     */
    List<PrivilegeReceiver> friend_share_list;
    boolean is_share;
    /**
     * A long, so it is parceled with writeLong and readLong rather than as an int.
     */
    long gift_id;
    String promo_type;
    String promo_id;
    List<String> promo_codes;
    int coupon_id;
    /**
     * Public, unlike the other fields, and may be null; getBurnpointModel is the null-free way to
     * read it.
     */
    public BurnpointPromotionModel burnpoint;
    StringLanguage condition;
    String code_type;

    public String getCode_type() {
        return code_type;
    }

    public StringLanguage getCondition() {
        return condition;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public StringLanguage getDesc() {
        return desc;
    }

    public List<PrivilegeReceiver> getFriend_share_list() {
        return friend_share_list;
    }

    public long getGift_id() {
        return gift_id;
    }

    public int getId() {
        return id;
    }

    public boolean getIs_share() {
        return is_share;
    }

    public int getOrder() {
        return order;
    }

    /**
     * Returns the live list, so changes made by a caller show up in this model and in its equals
     * and hashCode.
     */
    public List<String> getPromo_codes() {
        return promo_codes;
    }

    public String getPromo_id() {
        return promo_id;
    }

    public String getPromo_type() {
        return promo_type;
    }

    public int getQty() {
        return qty;
    }

    public int getQty_earned() {
        return qty_earned;
    }

    public String getStatus() {
        return status;
    }

    public StringLanguage getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCode_type(String code_type) {
        this.code_type = code_type;
    }

    public void setCondition(StringLanguage condition) {
        this.condition = condition;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setDesc(StringLanguage desc) {
        this.desc = desc;
    }

    public void setFriend_share_list(List<PrivilegeReceiver> friend_share_list) {
        this.friend_share_list = friend_share_list;
    }

    public void setGift_id(long gift_id) {
        this.gift_id = gift_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Keeps the caller's list without copying it.
     */
    public void setPromo_codes(List<String> promo_codes) {
        this.promo_codes = promo_codes;
    }

    public void setPromo_id(String promo_id) {
        this.promo_id = promo_id;
    }

    public void setPromo_type(String promo_type) {
        this.promo_type = promo_type;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public void setQty_earned(int qty_earned) {
        this.qty_earned = qty_earned;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(StringLanguage title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
