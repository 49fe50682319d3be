/*
 * Wraps a ShowtimeApi so it can cross an Android Parcel, and supplies static write and read
 * routines that flatten and rebuild it. Both routines must keep the same sequence: an identity
 * int, then the sessions map (a size or -1, then key/value pairs), then the tags map in the same
 * form, then the order int. An IdentityCollection is shared by every nested call in one pass. An
 * instance met a second time is therefore written as its key alone, and on reading that key
 * resolves back to the same object. SessionApi and TagApi values go through their own wrappers'
 * static write and read with that same collection.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShowtimeApi$$Parcelable
    implements Parcelable, ParcelWrapper<ShowtimeApi>
{

    /**
     * The wrapped instance, supplied to the constructor or built by CREATOR from a parcel;
     * getParcel returns it unchanged.
     */
    private ShowtimeApi showtimeApi$$0;

    public ShowtimeApi$$Parcelable(ShowtimeApi showtimeApi$$2) {
        showtimeApi$$0 = showtimeApi$$2;
    }

    public void writeToParcel(Parcel parcel$$3, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so identity keys are only
        // meaningful within this one parcel.
        write(showtimeApi$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(ShowtimeApi showtimeApi$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        // A result of -1 means this instance has not yet been written in the current pass.
        int identity$$0 = identityMap$$0 .getKey(showtimeApi$$1);
        if (identity$$0 != -1) {
            // This is a back-reference: only the key goes out and no fields follow, and read
            // returns the object it already built for that key.
            parcel$$3 .writeInt(identity$$0);
        } else {
            // put registers the instance and returns its new key. The key is written before the
            // fields so that read can match later back-references to it.
            parcel$$3 .writeInt(identityMap$$0 .put(showtimeApi$$1));
            if (showtimeApi$$1 .sessions == null) {
                // -1 keeps a null map apart from an empty one (size 0); read turns any negative
                // size back into null.
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(showtimeApi$$1 .sessions.size());
                java.util.Iterator iterator$$0 = showtimeApi$$1 .sessions.entrySet().iterator();
                java.util.Map.Entry map$$0 = null;
                while (iterator$$0 .hasNext()) {
                    map$$0 = ((java.util.Map.Entry) iterator$$0 .next());
                    // Each entry is written as its key string followed by the value's own
                    // encoding, so read must consume them in that same order.
                    parcel$$3 .writeString(((java.lang.String) map$$0 .getKey()));
                    SessionApi$$Parcelable.write(((SessionApi) map$$0 .getValue()), parcel$$3, flags, identityMap$$0);
                }
            }
            if (showtimeApi$$1 .tags == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(showtimeApi$$1 .tags.size());
                java.util.Iterator iterator$$1 = showtimeApi$$1 .tags.entrySet().iterator();
                java.util.Map.Entry map$$1 = null;
                while (iterator$$1 .hasNext()) {
                    map$$1 = ((java.util.Map.Entry) iterator$$1 .next());
                    parcel$$3 .writeString(((java.lang.String) map$$1 .getKey()));
                    TagApi$$Parcelable.write(((TagApi) map$$1 .getValue()), parcel$$3, flags, identityMap$$0);
                }
            }
            // order is written last, and read also reads it last; adding a field means changing
            // both routines at the same position.
            parcel$$3 .writeInt(showtimeApi$$1 .order);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ShowtimeApi getParcel() {
        return showtimeApi$$0;
    }

    public static final Parcelable.Creator<ShowtimeApi$$Parcelable> CREATOR = new Parcelable.Creator<ShowtimeApi$$Parcelable>() {


            public ShowtimeApi$$Parcelable createFromParcel(Parcel parcel$$4) {
                // Reading also starts a fresh IdentityCollection, mirroring writeToParcel.
                return new ShowtimeApi$$Parcelable(read(parcel$$4, new IdentityCollection()));
            }

            public ShowtimeApi$$Parcelable[] newArray(int size) {
                return new ShowtimeApi$$Parcelable[size];
            }

    }
    ;

    public static ShowtimeApi read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        HashMap<java.lang.String, SessionApi> hashMap$$0;
        int identity$$1 = parcel$$5 .readInt();
        // A known identity is either a finished object, which is returned as a shared reference,
        // or one that is still being built.
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved key belongs to an instance whose construction has not completed, so
            // meeting it again is a loop and reading stops with ParcelerRuntimeException.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ShowtimeApi) identityMap$$1 .get(identity$$1));
        }
        // The empty instance is registered under a freshly reserved key before nested values are
        // read; it is stored under the identity taken from the parcel only at the end.
        int key$$1 = identityMap$$1 .reserve();
        ShowtimeApi showtimeApi$$3 = new ShowtimeApi();
        identityMap$$1 .put(key$$1, showtimeApi$$3);
        int size$$0 = parcel$$5 .readInt();
        if (size$$0 < 0) {
            hashMap$$0 = null;
        } else {
            // The map is presized from the count that was written, e.g. size 3 gives a capacity
            // chosen so three puts don't force a resize.
            hashMap$$0 = new HashMap<>(MapsUtil.initialHashMapCapacity(size$$0));
            for (int i$$0 = 0; i$$0<size$$0; i$$0++) {
                // Java evaluates arguments left to right, so the key string is read before the
                // SessionApi, which matches the order that write used.
                hashMap$$0 .put(parcel$$5 .readString(), SessionApi$$Parcelable.read(parcel$$5, identityMap$$1));
            }
        }
        showtimeApi$$3 .sessions = hashMap$$0;
        HashMap<java.lang.String, TagApi> hashMap$$1 ;
        int size$$1 = parcel$$5 .readInt();
        if (size$$1 < 0) {
            hashMap$$1 = null;
        } else {
            hashMap$$1 = new HashMap<>(MapsUtil.initialHashMapCapacity(size$$1));
            for (int i$$1 = 0; i$$1<size$$1; i$$1++) {
                hashMap$$1 .put(parcel$$5 .readString(), TagApi$$Parcelable.read(parcel$$5, identityMap$$1));
            }
        }
        showtimeApi$$3 .tags = hashMap$$1 ;
        showtimeApi$$3 .order = parcel$$5 .readInt();
        // Storing the finished object under the parcel's identity lets later back-references in
        // this pass resolve to this instance.
        identityMap$$1 .put(identity$$1, showtimeApi$$3 );
        return showtimeApi$$3 ;
    }

}
