/*
 * Moves a DoubleLocation across an Android Parcel through the static write and read, which other
 * wrappers can call with their own IdentityCollection for nested locations. writeToParcel and the
 * CREATOR each start an empty collection. A location already written in that collection is sent
 * again as its identity only. The two doubles follow the identity in the same order on both sides.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for a latitude and longitude: an identity int (-1 for null), then lat, lng; an
 * object field is preceded by -1 when null and 1 otherwise, a list by -1 when null and its size
 * otherwise. read keeps the same order.
 */
public class DoubleLocation$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.DoubleLocation> {

    public static final Parcelable.Creator<DoubleLocation$$Parcelable> CREATOR = new Parcelable.Creator<DoubleLocation$$Parcelable>() {
        // Each incoming parcel gets a new IdentityCollection.
        public DoubleLocation$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new DoubleLocation$$Parcelable(DoubleLocation$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public DoubleLocation$$Parcelable[] newArray(int size) {
            return new DoubleLocation$$Parcelable[size];
        }
    };

    private DoubleLocation doubleLocation$$0;

    public DoubleLocation$$Parcelable(com.aldano.sf.model.DoubleLocation doubleLocation$$2) {
        doubleLocation$$0 = doubleLocation$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(doubleLocation$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.aldano.sf.model.DoubleLocation doubleLocation$$1, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
        // Null is written as the identity -1 alone, with no coordinates.
        if (doubleLocation$$1 == null) {
            parcel$$3.writeInt(-1);
            return;
        }
        int identity$$1 = identityCollection$$1.getKey(doubleLocation$$1);
        // A repeated instance is written as its identity only, with no coordinates.
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            identity$$1 = identityCollection$$1.put(doubleLocation$$1);
            parcel$$3.writeInt(identity$$1);
            // Example: a new location at lat 13.75, lng 100.5 writes identity, 13.75, 100.5.
            // Swapping these two lines without changing read would swap the coordinates.
            parcel$$3.writeDouble(doubleLocation$$1.lat);
            parcel$$3.writeDouble(doubleLocation$$1.lng);
        }
    }

    public static com.aldano.sf.model.DoubleLocation read(Parcel parcel$$4, IdentityCollection identityCollection$$2) {
        int identity$$2 = parcel$$4.readInt();
        if (identity$$2 == -1) {
            return null;
        }
        if (identityCollection$$2.containsKey(identity$$2)) {
            // A reserved identity means this object is still being read, so a reference back to it
            // aborts with an exception.
            if (identityCollection$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.aldano.sf.model.DoubleLocation) identityCollection$$2.get(identity$$2);
        } else {
            // The object is registered under the reserved key while its doubles are read, and
            // under the written identity after that.
            int key$$0 = identityCollection$$2.reserve();
            com.aldano.sf.model.DoubleLocation doubleLocation$$3 = new com.aldano.sf.model.DoubleLocation();
            identityCollection$$2.put(key$$0, doubleLocation$$3);
            doubleLocation$$3.lat = parcel$$4.readDouble();
            doubleLocation$$3.lng = parcel$$4.readDouble();
            identityCollection$$2.put(identity$$2, doubleLocation$$3);
            return doubleLocation$$3;
        }
    }

    @Override
    public com.aldano.sf.model.DoubleLocation getParcel() {
        // Returns the wrapped object as given, including null.
        return doubleLocation$$0;
    }
}
