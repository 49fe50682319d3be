/*
 * Wraps a GenreApi so it can travel through an Android Parcel. An IdentityCollection maps each
 * instance to an int id. Within one write, an instance that was already written is sent again as
 * its id alone. Read reverses this, returning the already built instance when an id comes back.
 * Each writeToParcel and createFromParcel call starts a fresh collection, so this sharing holds
 * only within a single call.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class GenreApi$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.GenreApi> {

    private com.aldano.sf.model.GenreApi genreApi;

    public GenreApi$$Parcelable(com.aldano.sf.model.GenreApi genreApi) {
        this.genreApi = genreApi;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static final Parcelable.Creator<GenreApi$$Parcelable> CREATOR = new Parcelable.Creator<GenreApi$$Parcelable>() {

        @Override
        public GenreApi$$Parcelable createFromParcel(Parcel parcel) {
            return new GenreApi$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public GenreApi$$Parcelable[] newArray(int size) {
            return new GenreApi$$Parcelable[size];
        }
    };

    public static com.aldano.sf.model.GenreApi read(Parcel parcel, IdentityCollection identityCollection) {
        // The id always comes first. A known id means the instance was built earlier in this read
        // and is returned as is.
        int identity = parcel.readInt();
        if (identityCollection.containsKey(identity)) {
            if (identityCollection.isReserved(identity)) {
                // Thrown when an id is still reserved, meaning its object is only partly built.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.aldano.sf.model.GenreApi) identityCollection.get(identity);
        }
        // Reserves a slot and stores the new instance under it before reading the name. An id met
        // while the name is read can then be found instead of being rebuilt.
        int reservation = identityCollection.reserve();
        com.aldano.sf.model.GenreApi result = new com.aldano.sf.model.GenreApi();
        identityCollection.put(reservation, result);
        // Sets the field directly, which is why GenreApi needs a no-argument constructor. A null
        // written for the name reads back as null.
        result.name = (StringLanguage) parcel.readParcelable(GenreApi$$Parcelable.class.getClassLoader());
        identityCollection.put(identity, result);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(genreApi, parcel, flags, new IdentityCollection());
    }

    public static void write(com.aldano.sf.model.GenreApi value, Parcel parcel, int flags, IdentityCollection identityCollection) {
        int identity = identityCollection.getKey(value);
        // Already written in this call: only its id goes out, which matches the cached branch in
        // read.
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // put assigns the new id that is written here. The name follows, mirroring the order
            // read expects.
            parcel.writeInt(identityCollection.put(value));
            if (value.name != null) {
                parcel.writeParcelable(value.name, flags);
            } else {
                parcel.writeParcelable(null, flags);
            }
        }
    }

    @Override
    public com.aldano.sf.model.GenreApi getParcel() {
        return genreApi;
    }
}
