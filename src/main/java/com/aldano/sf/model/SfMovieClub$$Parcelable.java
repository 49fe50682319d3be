/*
 * Moves an SfMovieClub through an Android Parcel by wrapping it as a Parcelable. writeToParcel
 * starts write with a fresh IdentityCollection. write emits an identity key, and the first time an
 * instance is seen it also emits every field in a fixed order. read consumes the key and then the
 * fields in the same order. An instance referenced more than once is written once and restored as
 * a single shared object. The write and read sequences must stay in the same order; reordering one
 * side alone shifts every later value.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SfMovieClub$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldano.sf.model.SfMovieClub>
{

    private com.aldano.sf.model.SfMovieClub sfMovieClub;

    public SfMovieClub$$Parcelable(com.aldano.sf.model.SfMovieClub club) {
        sfMovieClub = club;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(sfMovieClub, parcel, flags, new IdentityCollection());
    }

    public static void write(com.aldano.sf.model.SfMovieClub club, Parcel parcel, int flags, IdentityCollection identityMap) {
        // The value -1 means this instance has not been written yet during this call tree.
        int identityKey = identityMap.getKey(club);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            // The key is registered before the fields are written, so a later reference to the
            // same club, for example from inside level, is emitted as just the key.
            identityKey = identityMap.put(club);
            parcel.writeInt(identityKey);
            // level goes first and shares identityMap, so identities stay consistent across the
            // nested object.
            Level$$Parcelable.write(club.level, parcel, flags, identityMap);
            parcel.writeString(club.CardStatusDesc);
            parcel.writeString(club.expiry_date);
            parcel.writeInt(club.CardStatus);
            parcel.writeString(club.card_id);
            parcel.writeInt(club.point);
            // The parsed Date cache travels as a Serializable, so a restored club keeps its parsed
            // date and does not need to reparse expiry_date.
            parcel.writeSerializable(club.expiryDate);
            parcel.writeDouble(club.balance);
            parcel.writeString(club.card_no);
            parcel.writeString(club.pin);
            parcel.writeString(club.card_image_url);
            parcel.writeString(club.tel_no);
            parcel.writeInt(club.movie_count);
            parcel.writeString(club.name);
            parcel.writeString(club.status);
        }
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public com.aldano.sf.model.SfMovieClub getParcel() {
        return sfMovieClub;
    }


    public static final Creator<com.aldano.sf.model.SfMovieClub$$Parcelable> CREATOR = new Creator<com.aldano.sf.model.SfMovieClub$$Parcelable>() {


        @Override
        public com.aldano.sf.model.SfMovieClub$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level unparcel uses a new IdentityCollection, so identities are shared only
            // within one parcel.
            return new com.aldano.sf.model.SfMovieClub$$Parcelable(com.aldano.sf.model.SfMovieClub$$Parcelable.read(parcel, new IdentityCollection()));
        }


        @Override
        public com.aldano.sf.model.SfMovieClub$$Parcelable[] newArray(int size) {
            return new com.aldano.sf.model.SfMovieClub$$Parcelable[size];
        }

    };

    public static com.aldano.sf.model.SfMovieClub read(Parcel parcel, IdentityCollection identityMap) {
        int identityKey = parcel.readInt();
        com.aldano.sf.model.SfMovieClub club;
        // A known key returns the instance already built. A key that is still only reserved means
        // the object is needed before its construction has finished, so reading stops with an
        // exception.
        if (identityMap.containsKey(identityKey)) {
            if (identityMap.isReserved(identityKey)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.aldano.sf.model.SfMovieClub) identityMap.get(identityKey);
        } else {
            // The empty instance is registered before its fields are read, so nested reads that
            // point back at it get this same object.
            int reservedKey = identityMap.reserve();
            club = new com.aldano.sf.model.SfMovieClub();
            identityMap.put(reservedKey, club);

            // The reads mirror write exactly: level first, then each field with the matching
            // Parcel type.
            club.level = Level$$Parcelable.read(parcel, identityMap);
            club.CardStatusDesc = parcel.readString();
            club.expiry_date = parcel.readString();
            club.CardStatus = parcel.readInt();
            club.card_id = parcel.readString();
            club.point = parcel.readInt();
            // readSerializable returns Object; the cast relies on write having stored a Date or
            // null.
            club.expiryDate = (Date)parcel.readSerializable();
            club.balance = parcel.readDouble();
            club.card_no = parcel.readString();
            club.pin = parcel.readString();
            club.card_image_url = parcel.readString();
            club.tel_no = parcel.readString();
            club.movie_count = parcel.readInt();
            club.name = parcel.readString();
            club.status = parcel.readString();
            // After all fields are filled, the finished club is also stored under the key that was
            // read from the parcel.
            identityMap.put(identityKey, club);
            return club;
        }
    }

}
