/*
 * Carries a UserTicketShowtimeModel through an Android Parcel, writing date, time text, start time
 * and the tags map in that order and reading them back in the same order. The static write and
 * read methods share one IdentityCollection. Within a pass, the model and each TagApi value are
 * written in full once and as a bare key after that, and they come back as shared instances. The
 * map is stored as a count followed by key and value pairs, and a negative count stands for null.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTicketShowtimeModel$$Parcelable
    implements Parcelable, ParcelWrapper<UserTicketShowtimeModel>
{

    private UserTicketShowtimeModel userTicketShowtimeModel$$0;

    /**
     * A fresh IdentityCollection per incoming parcel keeps identity keys from carrying over
     * between parcels.
     */
    public static final Creator<UserTicketShowtimeModel$$Parcelable> CREATOR = new Creator<UserTicketShowtimeModel$$Parcelable>() {


        @Override
        public UserTicketShowtimeModel$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new UserTicketShowtimeModel$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public UserTicketShowtimeModel$$Parcelable[] newArray(int size) {
            return new UserTicketShowtimeModel$$Parcelable[size] ;
        }

    }
    ;

    public UserTicketShowtimeModel$$Parcelable(UserTicketShowtimeModel userTicketShowtimeModel$$2) {
        this.userTicketShowtimeModel$$0 = userTicketShowtimeModel$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(userTicketShowtimeModel$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * The instance's key is written first. If the collection already holds this object, that key
     * is all that is written.
     */
    public static void write(UserTicketShowtimeModel userTicketShowtimeModel$$3, Parcel parcel$$3, int flags$$0, IdentityCollection identityCollection$$0) {
        int identity$$0 = identityCollection$$0 .getKey(userTicketShowtimeModel$$3);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityCollection$$0 .put(userTicketShowtimeModel$$3));
            parcel$$3 .writeString(userTicketShowtimeModel$$3 .date);
            parcel$$3 .writeString(userTicketShowtimeModel$$3 .time_text);
            parcel$$3 .writeLong(userTicketShowtimeModel$$3 .start_time);
            // Null and empty are kept apart: null writes -1, while an empty map writes 0 and comes
            // back as an empty HashMap.
            if (userTicketShowtimeModel$$3 .tags == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(userTicketShowtimeModel$$3 .tags .size());
                // For example, tags {"a": t1, "b": t2} writes 2, then "a", t1, "b", t2, in the
                // map's iteration order.
                Iterator<Map.Entry<String, TagApi>> iterator$$0 = userTicketShowtimeModel$$3 .tags .entrySet().iterator();
                while (iterator$$0 .hasNext()) {
                    Map.Entry<String, TagApi> entry$$0 = iterator$$0 .next();
                    parcel$$3 .writeString((entry$$0 .getKey()));
                    TagApi$$Parcelable.write((entry$$0 .getValue()), parcel$$3, flags$$0, identityCollection$$0);
                }
            }
        }
    }

    public static UserTicketShowtimeModel read(Parcel parcel$$4, IdentityCollection identityCollection$$1) {
        int identity$$1 = parcel$$4 .readInt();
        if (identityCollection$$1 .containsKey(identity$$1)) {
            // A reserved key means this model is still under construction further up the read, so
            // returning it would hand out an unfinished object.
            if (identityCollection$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UserTicketShowtimeModel) identityCollection$$1 .get(identity$$1));
        } else {
            int identity$$2 = identityCollection$$1 .reserve();
            UserTicketShowtimeModel userTicketShowtimeModel$$4;
            userTicketShowtimeModel$$4 = new UserTicketShowtimeModel();
            // The empty model is registered before its fields are read and is stored again under
            // the parcel's key at the end.
            identityCollection$$1 .put(identity$$2, userTicketShowtimeModel$$4);
            String date$$0 = parcel$$4 .readString();
            String time_text$$0 = parcel$$4 .readString();
            long start_time$$0 = parcel$$4 .readLong();
            HashMap<String, TagApi> tags$$0;
            int count$$0 = parcel$$4 .readInt();
            // Any negative count, not only -1, yields a null map.
            if (count$$0 < 0) {
                tags$$0 = null;
            } else {
                tags$$0 = new HashMap<String, TagApi>(MapsUtil .initialHashMapCapacity(count$$0));
                for (int i$$0 = 0; i$$0 < count$$0; i$$0 ++) {
                    // Each key is read before its TagApi value, matching the order of the write
                    // loop.
                    tags$$0 .put((parcel$$4 .readString()), TagApi$$Parcelable.read(parcel$$4, identityCollection$$1));
                }
            }
            // All values are read before any assignment, so the order of these assignments has no
            // effect on the parcel.
            userTicketShowtimeModel$$4 .date = date$$0;
            userTicketShowtimeModel$$4 .start_time = start_time$$0;
            userTicketShowtimeModel$$4 .tags = tags$$0;
            userTicketShowtimeModel$$4 .time_text = time_text$$0;
            identityCollection$$1 .put(identity$$1, userTicketShowtimeModel$$4);
            return userTicketShowtimeModel$$4;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public UserTicketShowtimeModel getParcel() {
        return userTicketShowtimeModel$$0;
    }

}
