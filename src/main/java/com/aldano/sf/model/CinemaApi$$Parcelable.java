/*
 * Serializes a CinemaApi into an Android Parcel and rebuilds it, delegating the nested name,
 * location, order and each showtime to their own wrappers with the same IdentityCollection. write
 * and read walk the fields in one fixed order and must stay in step, so adding, removing or
 * reordering a field in one needs the same change in the other. The IdentityCollection lets an
 * object met twice in one graph be written once and then referenced by key. Each writeToParcel and
 * createFromParcel starts a fresh collection, so sharing spans only one parcelled graph.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for a cinema: an identity int (-1 for null), then name, location, address,
 * phone_number, type, order, showtimes; an object field is preceded by -1 when null and 1
 * otherwise, a list by -1 when null and its size otherwise. read keeps the same order.
 */
public class CinemaApi$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.CinemaApi> {

    public static final Parcelable.Creator<CinemaApi$$Parcelable> CREATOR = new Parcelable.Creator<CinemaApi$$Parcelable>() {
        public CinemaApi$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Wraps whatever read returns; a cinema written as -1 gives a wrapper holding null.
            return new CinemaApi$$Parcelable(CinemaApi$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public CinemaApi$$Parcelable[] newArray(int size) {
            return new CinemaApi$$Parcelable[size];
        }
    };

    private CinemaApi cinemaApi$$0;

    public CinemaApi$$Parcelable(com.aldano.sf.model.CinemaApi cinemaApi$$2) {
        cinemaApi$$0 = cinemaApi$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(cinemaApi$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.aldano.sf.model.CinemaApi cinemaApi$$1, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
        if (cinemaApi$$1 == null) {
            parcel$$3.writeInt(-1);
            return;
        }
        int identity$$1 = identityCollection$$1.getKey(cinemaApi$$1);
        // getKey gives -1 for an object not yet written. A known object writes only its key, and
        // read returns the instance it already built for that key.
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            identity$$1 = identityCollection$$1.put(cinemaApi$$1);
            parcel$$3.writeInt(identity$$1);
            if (cinemaApi$$1.name == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                StringLanguage$$Parcelable.write(cinemaApi$$1.name, parcel$$3, flags, identityCollection$$1);
            }
            if (cinemaApi$$1.location == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                DoubleLocation$$Parcelable.write(cinemaApi$$1.location, parcel$$3, flags, identityCollection$$1);
            }
            // Strings go through writeString, which encodes null itself, so they need no -1/1
            // marker.
            parcel$$3.writeString(cinemaApi$$1.address);
            parcel$$3.writeString(cinemaApi$$1.phone_number);
            parcel$$3.writeString(cinemaApi$$1.type);
            if (cinemaApi$$1.order == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                CinemaOrderApi$$Parcelable.write(cinemaApi$$1.order, parcel$$3, flags, identityCollection$$1);
            }
            if (cinemaApi$$1.showtimes == null) {
                parcel$$3.writeInt(-1);
            } else {
                // A list writes its size in place of the 1 marker, then each element. An empty
                // list writes 0 and reads back as an empty ArrayList; a null list writes -1 and
                // stays null.
                parcel$$3.writeInt(cinemaApi$$1.showtimes.size());
                for (ShowtimeApi item$$0 : cinemaApi$$1.showtimes) {
                    ShowtimeApi$$Parcelable.write(item$$0, parcel$$3, flags, identityCollection$$1);
                }
            }
        }
    }

    public static com.aldano.sf.model.CinemaApi read(Parcel parcel$$4, IdentityCollection identityCollection$$2) {
        int identity$$2 = parcel$$4.readInt();
        if (identity$$2 == -1) {
            return null;
        }
        if (identityCollection$$2.containsKey(identity$$2)) {
            // A key that is still reserved marks an instance under construction, which cannot be
            // handed out, so reading stops with ParcelerRuntimeException.
            if (identityCollection$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.aldano.sf.model.CinemaApi) identityCollection$$2.get(identity$$2);
        } else {
            int key$$0 = identityCollection$$2.reserve();
            com.aldano.sf.model.CinemaApi cinemaApi$$3 = new com.aldano.sf.model.CinemaApi();
            // Registers the empty instance before its fields are read, so a nested reference back
            // to this cinema resolves to the same object.
            identityCollection$$2.put(key$$0, cinemaApi$$3);
            // Each object field reads its marker first. Any negative value gives null; otherwise
            // the nested reader consumes that object's own identity int and fields.
            cinemaApi$$3.name = parcel$$4.readInt() < 0 ? null : StringLanguage$$Parcelable.read(parcel$$4, identityCollection$$2);
            cinemaApi$$3.location = parcel$$4.readInt() < 0 ? null : DoubleLocation$$Parcelable.read(parcel$$4, identityCollection$$2);
            cinemaApi$$3.address = parcel$$4.readString();
            cinemaApi$$3.phone_number = parcel$$4.readString();
            cinemaApi$$3.type = parcel$$4.readString();
            cinemaApi$$3.order = parcel$$4.readInt() < 0 ? null : CinemaOrderApi$$Parcelable.read(parcel$$4, identityCollection$$2);
            int size$$0 = parcel$$4.readInt();
            // A negative size means the list was written as null, so showtimes stays null.
            if (size$$0 >= 0) {
                cinemaApi$$3.showtimes = new ArrayList<>(size$$0);
                for (int i$$0 = 0; i$$0 < size$$0; i$$0++) {
                    cinemaApi$$3.showtimes.add(ShowtimeApi$$Parcelable.read(parcel$$4, identityCollection$$2));
                }
            }
            // Also stores the instance under the identity read from the parcel, so later
            // back-references carrying that key find it.
            identityCollection$$2.put(identity$$2, cinemaApi$$3);
            return cinemaApi$$3;
        }
    }

    @Override
    public com.aldano.sf.model.CinemaApi getParcel() {
        return cinemaApi$$0;
    }
}
