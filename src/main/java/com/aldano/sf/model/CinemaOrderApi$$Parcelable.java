/*
 * Moves a CinemaOrderApi through an Android Parcel with the Parceler runtime. An
 * IdentityCollection gives each object one number per pass. The first occurrence writes that
 * number and then th and en, and later occurrences write the number alone. Read returns the
 * instance already built for a repeated number. writeToParcel and CREATOR each start a fresh
 * table, and CinemaItem$$Parcelable passes its own table so shared orders stay shared.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CinemaOrderApi$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.CinemaOrderApi> {

    public static final Parcelable.Creator<CinemaOrderApi$$Parcelable> CREATOR = new Parcelable.Creator<CinemaOrderApi$$Parcelable>() {
        public CinemaOrderApi$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new CinemaOrderApi$$Parcelable(CinemaOrderApi$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public CinemaOrderApi$$Parcelable[] newArray(int size) {
            return new CinemaOrderApi$$Parcelable[size];
        }
    };

    private CinemaOrderApi cinemaOrderApi$$0;

    public CinemaOrderApi$$Parcelable(com.aldano.sf.model.CinemaOrderApi cinemaOrderApi$$2) {
        cinemaOrderApi$$0 = cinemaOrderApi$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(cinemaOrderApi$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.aldano.sf.model.CinemaOrderApi cinemaOrderApi$$1, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
        // A result of -1 means this order has not been written yet under the current table.
        int identity$$1 = identityCollection$$1.getKey(cinemaOrderApi$$1);
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            identity$$1 = identityCollection$$1.put(cinemaOrderApi$$1);
            parcel$$3.writeInt(identity$$1);
            // th is written before en, and read must keep that order or the two values swap.
            parcel$$3.writeInt(cinemaOrderApi$$1.th);
            parcel$$3.writeInt(cinemaOrderApi$$1.en);
        }
    }

    public static com.aldano.sf.model.CinemaOrderApi read(Parcel parcel$$4, IdentityCollection identityCollection$$2) {
        int identity$$2 = parcel$$4.readInt();
        if (identityCollection$$2.containsKey(identity$$2)) {
            if (identityCollection$$2.isReserved(identity$$2)) {
                // Thrown when an identity is reserved but unfinished, meaning the object
                // referenced itself while it was being read.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.aldano.sf.model.CinemaOrderApi) identityCollection$$2.get(identity$$2);
        } else {
            // The slot is reserved and filled with the empty instance before the fields are read,
            // as in the other wrappers.
            int key$$0 = identityCollection$$2.reserve();
            com.aldano.sf.model.CinemaOrderApi cinemaOrderApi$$3 = new com.aldano.sf.model.CinemaOrderApi();
            identityCollection$$2.put(key$$0, cinemaOrderApi$$3);
            cinemaOrderApi$$3.th = parcel$$4.readInt();
            cinemaOrderApi$$3.en = parcel$$4.readInt();
            // Stores the completed order under the identity from the parcel, for later
            // back-references.
            identityCollection$$2.put(identity$$2, cinemaOrderApi$$3);
            return cinemaOrderApi$$3;
        }
    }

    @Override
    public com.aldano.sf.model.CinemaOrderApi getParcel() {
        return cinemaOrderApi$$0;
    }
}
