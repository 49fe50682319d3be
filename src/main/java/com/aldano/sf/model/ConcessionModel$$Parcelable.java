/*
 * Moves a ConcessionModel across an Android Parcel. writeToParcel and the CREATOR each start an
 * empty IdentityCollection and call the static write or read, which also handle name and
 * description through StringLanguage$$Parcelable with that same collection. An instance that
 * appears twice in one parcel is written once, and later references carry only its identity. The
 * parcel holds no field names, so write and read must walk the fields in the same order.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for a concession item: an identity int (-1 for null), then id, name, description,
 * image_url, price, quantity, max_qty; an object field is preceded by -1 when null and 1
 * otherwise, a list by -1 when null and its size otherwise. read keeps the same order.
 */
public class ConcessionModel$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.ConcessionModel> {

    /**
     * Android calls createFromParcel to rebuild the wrapper. A fresh IdentityCollection per parcel
     * keeps identities from one parcel out of another.
     */
    public static final Parcelable.Creator<ConcessionModel$$Parcelable> CREATOR = new Parcelable.Creator<ConcessionModel$$Parcelable>() {
        public ConcessionModel$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ConcessionModel$$Parcelable(ConcessionModel$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public ConcessionModel$$Parcelable[] newArray(int size) {
            return new ConcessionModel$$Parcelable[size];
        }
    };

    /**
     * The wrapped model. It may be null, and then write puts out only -1.
     */
    private ConcessionModel concessionModel$$0;

    public ConcessionModel$$Parcelable(com.aldano.sf.model.ConcessionModel concessionModel$$2) {
        concessionModel$$0 = concessionModel$$2;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(concessionModel$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.aldano.sf.model.ConcessionModel concessionModel$$1, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
        if (concessionModel$$1 == null) {
            parcel$$3.writeInt(-1);
            return;
        }
        // getKey gives -1 for an instance not yet written in this collection. Otherwise only its
        // identity is written, and read hands back the instance it already built.
        int identity$$1 = identityCollection$$1.getKey(concessionModel$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            // A first-seen instance gets its identity before its fields are written, so any nested
            // reference back to it writes just that identity.
            identity$$1 = identityCollection$$1.put(concessionModel$$1);
            parcel$$3.writeInt(identity$$1);
            parcel$$3.writeString(concessionModel$$1.id);
            // Example: with name set and description null, the output is identity, id, 1, the
            // name's own record, -1, image_url, price, quantity, max_qty.
            if (concessionModel$$1.name == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                StringLanguage$$Parcelable.write(concessionModel$$1.name, parcel$$3, flags, identityCollection$$1);
            }
            if (concessionModel$$1.description == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                StringLanguage$$Parcelable.write(concessionModel$$1.description, parcel$$3, flags, identityCollection$$1);
            }
            parcel$$3.writeString(concessionModel$$1.image_url);
            parcel$$3.writeDouble(concessionModel$$1.price);
            parcel$$3.writeInt(concessionModel$$1.quantity);
            parcel$$3.writeInt(concessionModel$$1.max_qty);
        }
    }

    public static com.aldano.sf.model.ConcessionModel read(Parcel parcel$$4, IdentityCollection identityCollection$$2) {
        int identity$$2 = parcel$$4.readInt();
        if (identity$$2 == -1) {
            return null;
        }
        // An identity seen before returns the same object. If that identity is only reserved, the
        // object is still being built, so the parcel refers to itself and reading stops with an
        // exception.
        if (identityCollection$$2.containsKey(identity$$2)) {
            if (identityCollection$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.aldano.sf.model.ConcessionModel) identityCollection$$2.get(identity$$2);
        } else {
            // The new object is put under the reserved key before its fields are read, and under
            // the written identity once all of them are read.
            int key$$0 = identityCollection$$2.reserve();
            com.aldano.sf.model.ConcessionModel concessionModel$$3 = new com.aldano.sf.model.ConcessionModel();
            identityCollection$$2.put(key$$0, concessionModel$$3);
            concessionModel$$3.id = parcel$$4.readString();
            // The marker int is read first. Any negative value means null and skips the nested
            // record.
            concessionModel$$3.name = parcel$$4.readInt() < 0 ? null : StringLanguage$$Parcelable.read(parcel$$4, identityCollection$$2);
            concessionModel$$3.description = parcel$$4.readInt() < 0 ? null : StringLanguage$$Parcelable.read(parcel$$4, identityCollection$$2);
            concessionModel$$3.image_url = parcel$$4.readString();
            concessionModel$$3.price = parcel$$4.readDouble();
            concessionModel$$3.quantity = parcel$$4.readInt();
            concessionModel$$3.max_qty = parcel$$4.readInt();
            identityCollection$$2.put(identity$$2, concessionModel$$3);
            return concessionModel$$3;
        }
    }

    @Override
    public com.aldano.sf.model.ConcessionModel getParcel() {
        return concessionModel$$0;
    }
}
