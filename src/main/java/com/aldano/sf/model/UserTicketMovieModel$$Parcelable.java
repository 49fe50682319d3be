/*
 * Carries a UserTicketMovieModel through an Android Parcel by wrapping it and writing or reading
 * its image, name and id in a fixed order. The static write and read methods share one
 * IdentityCollection per parcel pass. An instance met a second time is written as its integer key
 * only, and it is read back as the same object. ImageUrl goes through its own wrapper with that
 * same collection, while the name takes the platform Parcelable path.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTicketMovieModel$$Parcelable
    implements Parcelable, ParcelWrapper<UserTicketMovieModel>
{

    private UserTicketMovieModel userTicketMovieModel$$0;

    /**
     * Each incoming parcel gets a fresh IdentityCollection, so back-references resolve only within
     * that one parcel.
     */
    public static final Creator<UserTicketMovieModel$$Parcelable> CREATOR = new Creator<UserTicketMovieModel$$Parcelable>() {


        @Override
        public UserTicketMovieModel$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new UserTicketMovieModel$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public UserTicketMovieModel$$Parcelable[] newArray(int size) {
            return new UserTicketMovieModel$$Parcelable[size] ;
        }

    }
    ;

    public UserTicketMovieModel$$Parcelable(UserTicketMovieModel userTicketMovieModel$$2) {
        this.userTicketMovieModel$$0 = userTicketMovieModel$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        write(userTicketMovieModel$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * The int written first is the object's key. If the same model is written twice in one pass,
     * the second write emits only that key and no fields.
     */
    public static void write(UserTicketMovieModel userTicketMovieModel$$3, Parcel parcel$$4, int flags$$0, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0 .getKey(userTicketMovieModel$$3);
        if (identity$$0 != -1) {
            parcel$$4 .writeInt(identity$$0);
        } else {
            parcel$$4 .writeInt(identityCollection$$0 .put(userTicketMovieModel$$3));
            // The order here (image, then name, then id) must match the reads in read(), because
            // the parcel holds no field labels.
            ImageUrl$$Parcelable.write(userTicketMovieModel$$3 .image, parcel$$4, flags$$0, identityCollection$$0);
            parcel$$4 .writeParcelable(userTicketMovieModel$$3 .name, flags$$0);
            parcel$$4 .writeString(userTicketMovieModel$$3 .id);
        }
    }

    public static UserTicketMovieModel read(Parcel parcel$$5, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$5 .readInt();
        // A known key that is still reserved means that object is still being built further up the
        // read, so it cannot be handed out.
        if (identityCollection$$1 .containsKey(identity$$1)) {
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UserTicketMovieModel) identityCollection$$1 .get(identity$$1));
        } else {
            // The empty instance is registered before its fields are read and stored again under
            // the parcel's key once it is filled.
            int identity$$2 = identityCollection$$1 .reserve();
            UserTicketMovieModel userTicketMovieModel$$4;
            userTicketMovieModel$$4 = new UserTicketMovieModel();
            identityCollection$$1 .put(identity$$2, userTicketMovieModel$$4);
            ImageUrl image$$0 = ImageUrl$$Parcelable.read(parcel$$5, identityCollection$$1);
            // This class's loader is used so that the StringLanguage class can be found when the
            // parcel is unmarshalled.
            StringLanguage name$$0 = ((StringLanguage) parcel$$5 .readParcelable((UserTicketMovieModel$$Parcelable.class .getClassLoader())));
            String id$$0 = parcel$$5 .readString();
            userTicketMovieModel$$4 .image = image$$0;
            userTicketMovieModel$$4 .name = name$$0;
            userTicketMovieModel$$4 .id = id$$0;
            identityCollection$$1 .put(identity$$1, userTicketMovieModel$$4);
            return userTicketMovieModel$$4;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserTicketMovieModel getParcel() {
        return userTicketMovieModel$$0;
    }

}
