/*
 * Writes a CinemaItem to an Android Parcel and reads it back with the Parceler runtime. An
 * IdentityCollection tracks each object, so an item reached twice becomes one back-reference
 * number. Nested location and order objects go through their own wrappers with the same table.
 * Write and read must walk the fields in the same order, and changing one without the other
 * misaligns every later value.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CinemaItem$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.CinemaItem> {

    public static final Parcelable.Creator<CinemaItem$$Parcelable> CREATOR = new Parcelable.Creator<CinemaItem$$Parcelable>() {
        public CinemaItem$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new CinemaItem$$Parcelable(CinemaItem$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public CinemaItem$$Parcelable[] newArray(int size) {
            return new CinemaItem$$Parcelable[size];
        }
    };

    private CinemaItem cinemaItem$$0;

    public CinemaItem$$Parcelable(com.aldano.sf.model.CinemaItem cinemaItem$$2) {
        cinemaItem$$0 = cinemaItem$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(cinemaItem$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.aldano.sf.model.CinemaItem cinemaItem$$1, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
        // A result of -1 means the item is not yet written in this pass; otherwise only the
        // identity number goes out.
        int identity$$1 = identityCollection$$1.getKey(cinemaItem$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            identity$$1 = identityCollection$$1.put(cinemaItem$$1);
            parcel$$3.writeInt(identity$$1);
            parcel$$3.writeString(cinemaItem$$1.system);
            parcel$$3.writeString(cinemaItem$$1.address);
            // The localized names go through the parcel's own Parcelable support, and read
            // restores them with this class's class loader.
            parcel$$3.writeParcelable((android.os.Parcelable) cinemaItem$$1.systemName, flags);
            parcel$$3.writeParcelable((android.os.Parcelable) cinemaItem$$1.name, flags);
            DoubleLocation$$Parcelable.write(cinemaItem$$1.location, parcel$$3, flags, identityCollection$$1);
            parcel$$3.writeString(cinemaItem$$1.phone_number);
            parcel$$3.writeString(cinemaItem$$1.type);
            parcel$$3.writeString(cinemaItem$$1.key);
            parcel$$3.writeString(cinemaItem$$1.group);
            // The boolean is stored as 1 or 0, and read treats only 1 as true.
            parcel$$3.writeInt(cinemaItem$$1.isFavorite ? 1 : 0);
            CinemaOrderApi$$Parcelable.write(cinemaItem$$1.order, parcel$$3, flags, identityCollection$$1);
            // The list-item type from the base class travels as its enum name, and a null type is
            // written as a null string.
            CinemaListItemType type$$0 = cinemaItem$$1.mType;
            parcel$$3.writeString(type$$0 == null ? null : type$$0.name());
        }
    }

    public static com.aldano.sf.model.CinemaItem read(Parcel parcel$$4, IdentityCollection identityCollection$$2) {
        int identity$$2 = parcel$$4.readInt();
        if (identityCollection$$2.containsKey(identity$$2)) {
            // A reserved identity means this item is still being read and refers to itself, which
            // this path cannot resolve.
            if (identityCollection$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.aldano.sf.model.CinemaItem) identityCollection$$2.get(identity$$2);
        } else {
            // Reserving the slot and filling it with the empty item before reading fields lets
            // nested back-references resolve to it.
            int key$$0 = identityCollection$$2.reserve();
            com.aldano.sf.model.CinemaItem cinemaItem$$3 = new com.aldano.sf.model.CinemaItem();
            identityCollection$$2.put(key$$0, cinemaItem$$3);
            cinemaItem$$3.system = parcel$$4.readString();
            cinemaItem$$3.address = parcel$$4.readString();
            cinemaItem$$3.systemName = parcel$$4.readParcelable(CinemaItem$$Parcelable.class.getClassLoader());
            cinemaItem$$3.name = parcel$$4.readParcelable(CinemaItem$$Parcelable.class.getClassLoader());
            cinemaItem$$3.location = DoubleLocation$$Parcelable.read(parcel$$4, identityCollection$$2);
            cinemaItem$$3.phone_number = parcel$$4.readString();
            cinemaItem$$3.type = parcel$$4.readString();
            cinemaItem$$3.key = parcel$$4.readString();
            cinemaItem$$3.group = parcel$$4.readString();
            cinemaItem$$3.isFavorite = parcel$$4.readInt() == 1;
            cinemaItem$$3.order = CinemaOrderApi$$Parcelable.read(parcel$$4, identityCollection$$2);
            String enumName$$0 = parcel$$4.readString();
            // valueOf throws IllegalArgumentException if the stored name matches no
            // CinemaListItemType constant.
            cinemaItem$$3.mType = enumName$$0 == null ? null : CinemaListItemType.valueOf(enumName$$0);
            // Records the finished item under the identity read from the parcel, for later
            // back-references.
            identityCollection$$2.put(identity$$2, cinemaItem$$3);
            return cinemaItem$$3;
        }
    }

    @Override
    public com.aldano.sf.model.CinemaItem getParcel() {
        return cinemaItem$$0;
    }
}
