/*
 * Moves a CinemaGroupApi into and out of an Android Parcel with the Parceler runtime. The static
 * write and read methods do the work. writeToParcel and CREATOR each start them with a fresh
 * IdentityCollection. Nested wrappers pass the shared collection along, so an object reached twice
 * is written once and read back as the same instance. Read must consume fields in exactly the
 * order write emits them: identity, cinema map, image, name, order.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CinemaGroupApi$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.CinemaGroupApi> {

    /**
     * Rebuilds the wrapper by reading one object graph from the parcel with its own empty identity
     * table.
     */
    public static final Parcelable.Creator<CinemaGroupApi$$Parcelable> CREATOR = new Parcelable.Creator<CinemaGroupApi$$Parcelable>() {
        public CinemaGroupApi$$Parcelable createFromParcel(Parcel parcel) {
            return new CinemaGroupApi$$Parcelable(CinemaGroupApi$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public CinemaGroupApi$$Parcelable[] newArray(int size) {
            return new CinemaGroupApi$$Parcelable[size];
        }
    };

    private CinemaGroupApi cinemaGroupApi$$0;

    public CinemaGroupApi$$Parcelable(com.aldano.sf.model.CinemaGroupApi cinemaGroupApi$$2) {
        cinemaGroupApi$$0 = cinemaGroupApi$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(cinemaGroupApi$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.aldano.sf.model.CinemaGroupApi cinemaGroupApi$$1, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
        // A result of -1 means the object has not been written yet in this pass; any other value
        // is a back-reference number.
        int identity$$1 = identityCollection$$1.getKey(cinemaGroupApi$$1);
        if (identity$$1 != -1) {
            // Only the identity is written, so the reader returns the instance it already built
            // for that number.
            parcel$$3.writeInt(identity$$1);
        } else {
            // Registers the object before its fields are written, so nested references back to it
            // become back-references instead of recursing.
            identity$$1 = identityCollection$$1.put(cinemaGroupApi$$1);
            parcel$$3.writeInt(identity$$1);
            HashMap<java.lang.String, com.aldano.sf.model.CinemaApi> map$$0 = cinemaGroupApi$$1.cinemas;
            if (map$$0 == null) {
                // A count of -1 marks a null map, so read can tell it apart from an empty map,
                // which writes 0.
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(map$$0.size());
                // Each entry is a key string followed by its CinemaApi, written with the same
                // identity table, so a CinemaApi shared by two entries is written in full only
                // once.
                for (Map.Entry<java.lang.String, com.aldano.sf.model.CinemaApi> entry$$0 : map$$0.entrySet()) {
                    parcel$$3.writeString(entry$$0.getKey());
                    CinemaApi$$Parcelable.write(entry$$0.getValue(), parcel$$3, flags, identityCollection$$1);
                }
            }
            TagImage$$Parcelable.write(cinemaGroupApi$$1.image, parcel$$3, flags, identityCollection$$1);
            parcel$$3.writeParcelable((android.os.Parcelable) cinemaGroupApi$$1.name, flags);
            parcel$$3.writeInt(cinemaGroupApi$$1.order);
        }
    }

    public static com.aldano.sf.model.CinemaGroupApi read(Parcel parcel$$4, IdentityCollection identityCollection$$2) {
        int identity$$2 = parcel$$4.readInt();
        // A known identity is either finished or still being built; a reserved one means an object
        // refers back to itself before it exists.
        if (identityCollection$$2.containsKey(identity$$2)) {
            if (identityCollection$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.aldano.sf.model.CinemaGroupApi) identityCollection$$2.get(identity$$2);
        } else {
            // Reserves a slot and fills it with the empty instance before any field is read, so
            // nested back-references to this group resolve to it.
            int key$$0 = identityCollection$$2.reserve();
            com.aldano.sf.model.CinemaGroupApi cinemaGroupApi$$3 = new com.aldano.sf.model.CinemaGroupApi();
            identityCollection$$2.put(key$$0, cinemaGroupApi$$3);
            HashMap<java.lang.String, com.aldano.sf.model.CinemaApi> map$$1;
            int count$$0 = parcel$$4.readInt();
            // A negative count restores null; a count of 3 reads three key and value pairs into a
            // map sized through MapsUtil.
            if (count$$0 < 0) {
                map$$1 = null;
            } else {
                map$$1 = new HashMap<java.lang.String, com.aldano.sf.model.CinemaApi>(MapsUtil.initialHashMapCapacity(count$$0));
                for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
                    map$$1.put(parcel$$4.readString(), CinemaApi$$Parcelable.read(parcel$$4, identityCollection$$2));
                }
            }
            cinemaGroupApi$$3.cinemas = map$$1;
            cinemaGroupApi$$3.image = TagImage$$Parcelable.read(parcel$$4, identityCollection$$2);
            cinemaGroupApi$$3.name = parcel$$4.readParcelable(CinemaGroupApi$$Parcelable.class.getClassLoader());
            cinemaGroupApi$$3.order = parcel$$4.readInt();
            // Maps the identity read from the parcel to the finished object, so later
            // back-references with that number return it.
            identityCollection$$2.put(identity$$2, cinemaGroupApi$$3);
            return cinemaGroupApi$$3;
        }
    }

    @Override
    public com.aldano.sf.model.CinemaGroupApi getParcel() {
        return cinemaGroupApi$$0;
    }
}
