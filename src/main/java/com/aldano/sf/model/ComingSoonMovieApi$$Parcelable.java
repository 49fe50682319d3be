/*
 * Moves a ComingSoonMovieApi across an Android Parcel using the Parceler wrapper pattern.
 * writeToParcel and CREATOR each start a fresh IdentityCollection and call the static write and
 * read, which share one collection with nested types so an object seen twice is written once and
 * later referenced by its integer id. read must take the fields in exactly the order write emits
 * them: image, name, ribbon, the two flags, opening date, then the nullable event flag.
 */
package com.aldano.sf.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ComingSoonMovieApi$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.ComingSoonMovieApi> {

    private com.aldano.sf.model.ComingSoonMovieApi comingSoonMovieApi$$0;

    public ComingSoonMovieApi$$Parcelable(com.aldano.sf.model.ComingSoonMovieApi comingSoonMovieApi$$1) {
        comingSoonMovieApi$$0 = comingSoonMovieApi$$1;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(comingSoonMovieApi$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.aldano.sf.model.ComingSoonMovieApi comingSoonMovieApi$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // If this object was already written in the current pass, only its existing id goes into
        // the parcel; the reader then sees a known id and returns the instance it already built.
        int identity$$0 = identityMap$$0.getKey(comingSoonMovieApi$$1);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
            return;
        }
        int identity$$1 = identityMap$$0.put(comingSoonMovieApi$$1);
        parcel$$0.writeInt(identity$$1);
        ImageUrl$$Parcelable.write(comingSoonMovieApi$$1.image_url, parcel$$0, flags, identityMap$$0);
        parcel$$0.writeParcelable(comingSoonMovieApi$$1.name, flags);
        RibbonApi$$Parcelable.write(comingSoonMovieApi$$1.ribbon, parcel$$0, flags, identityMap$$0);
        parcel$$0.writeInt(comingSoonMovieApi$$1.is_advance_ticket ? 1 : 0);
        parcel$$0.writeInt(comingSoonMovieApi$$1.is_ribbon ? 1 : 0);
        parcel$$0.writeString(comingSoonMovieApi$$1.opening_date);
        // is_event is a nullable Boolean, so a marker is written first: -1 for null, or 1 followed
        // by the value. read checks the marker with < 0 to restore null.
        if (comingSoonMovieApi$$1.is_event == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(1);
            parcel$$0.writeInt(comingSoonMovieApi$$1.is_event ? 1 : 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.aldano.sf.model.ComingSoonMovieApi getParcel() {
        return comingSoonMovieApi$$0;
    }

    public static final Parcelable.Creator<ComingSoonMovieApi$$Parcelable> CREATOR = new Creator<ComingSoonMovieApi$$Parcelable>() {
        @Override
        public ComingSoonMovieApi$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new ComingSoonMovieApi$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ComingSoonMovieApi$$Parcelable[] newArray(int size) {
            return new ComingSoonMovieApi$$Parcelable[size];
        }
    };

    public static com.aldano.sf.model.ComingSoonMovieApi read(android.os.Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if (identityMap$$0.containsKey(identity$$0)) {
            // An id that is present but still reserved means this object is still being built
            // further up the same read, and returning it would form a loop, so reading stops with
            // an exception.
            if (identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$0.get(identity$$0);
        }
        // A slot is reserved and filled with the empty instance before any field is read.
        // Afterwards the instance is stored again under the id read from the parcel, which is the
        // key that later entries with the same id are looked up by.
        int identity$$1 = identityMap$$0.reserve();
        com.aldano.sf.model.ComingSoonMovieApi comingSoonMovieApi$$4 = new com.aldano.sf.model.ComingSoonMovieApi();
        identityMap$$0.put(identity$$1, comingSoonMovieApi$$4);
        comingSoonMovieApi$$4.image_url = ImageUrl$$Parcelable.read(parcel$$0, identityMap$$0);
        comingSoonMovieApi$$4.name = ((StringLanguage) parcel$$0.readParcelable(ComingSoonMovieApi$$Parcelable.class.getClassLoader()));
        comingSoonMovieApi$$4.ribbon = RibbonApi$$Parcelable.read(parcel$$0, identityMap$$0);
        comingSoonMovieApi$$4.is_advance_ticket = parcel$$0.readInt() == 1;
        comingSoonMovieApi$$4.is_ribbon = parcel$$0.readInt() == 1;
        comingSoonMovieApi$$4.opening_date = parcel$$0.readString();
        int int$$0 = parcel$$0.readInt();
        comingSoonMovieApi$$4.is_event = (Boolean) (int$$0 < 0 ? null : parcel$$0.readInt() == 1);
        identityMap$$0.put(identity$$0, comingSoonMovieApi$$4);
        return comingSoonMovieApi$$4;
    }

}
