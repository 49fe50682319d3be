/*
 * Moves a ConcessionTicket across an Android Parcel in Parceler's wrapper form; the instance
 * method and CREATOR each start a new IdentityCollection and delegate to the static write and
 * read. The layout is an identity id, total price, total quantity, then the item list as a count
 * followed by each ConcessionModel. Each model goes through its own generated class with the same
 * identity collection, so a model repeated in the list is written once and referenced by id
 * afterwards.
 */
package com.aldano.sf.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ConcessionTicket$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.ConcessionTicket> {

    private com.aldano.sf.model.ConcessionTicket concessionTicket$$0;

    public ConcessionTicket$$Parcelable(com.aldano.sf.model.ConcessionTicket concessionTicket$$1) {
        concessionTicket$$0 = concessionTicket$$1;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(concessionTicket$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.aldano.sf.model.ConcessionTicket concessionTicket$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(concessionTicket$$1);
        if (identity$$0 != -1) {
            parcel$$0.writeInt(identity$$0);
            return;
        }
        int identity$$1 = identityMap$$0.put(concessionTicket$$1);
        parcel$$0.writeInt(identity$$1);
        parcel$$0.writeInt(concessionTicket$$1.total_price);
        parcel$$0.writeInt(concessionTicket$$1.total_quantity);
        // A null list is written as count -1 so it can be told apart from an empty list, which
        // writes 0 and no elements; read turns a negative count back into null.
        if (concessionTicket$$1.items == null) {
            parcel$$0.writeInt(-1);
        } else {
            parcel$$0.writeInt(concessionTicket$$1.items.size());
            for (com.aldano.sf.model.ConcessionModel concessionModel$$1 : concessionTicket$$1.items) {
                ConcessionModel$$Parcelable.write(concessionModel$$1, parcel$$0, flags, identityMap$$0);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public com.aldano.sf.model.ConcessionTicket getParcel() {
        return concessionTicket$$0;
    }

    public static final Parcelable.Creator<ConcessionTicket$$Parcelable> CREATOR = new Creator<ConcessionTicket$$Parcelable>() {
        @Override
        public ConcessionTicket$$Parcelable createFromParcel(android.os.Parcel parcel$$0) {
            return new ConcessionTicket$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public ConcessionTicket$$Parcelable[] newArray(int size) {
            return new ConcessionTicket$$Parcelable[size];
        }
    };

    public static com.aldano.sf.model.ConcessionTicket read(android.os.Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        // A known id means this ticket was already built in the current read, and that earlier
        // instance is returned. If its slot is still only reserved, the ticket is still being
        // built further up the same read, so an exception is thrown instead of forming a loop.
        if (identityMap$$0.containsKey(identity$$0)) {
            if (identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$0.get(identity$$0);
        }
        int identity$$1 = identityMap$$0.reserve();
        com.aldano.sf.model.ConcessionTicket concessionTicket$$4 = new com.aldano.sf.model.ConcessionTicket();
        identityMap$$0.put(identity$$1, concessionTicket$$4);
        concessionTicket$$4.total_price = parcel$$0.readInt();
        concessionTicket$$4.total_quantity = parcel$$0.readInt();
        java.util.ArrayList<com.aldano.sf.model.ConcessionModel> arrayList$$2;
        int int$$0 = parcel$$0.readInt();
        if (int$$0 < 0) {
            arrayList$$2 = null;
        } else {
            // The list is sized to the count up front and filled in parcel order, so the items
            // come back in the order they were written.
            arrayList$$2 = new java.util.ArrayList<com.aldano.sf.model.ConcessionModel>(int$$0);
            for (int i$$0 = 0; i$$0 < int$$0; i$$0++) {
                com.aldano.sf.model.ConcessionModel concessionModel$$2;
                concessionModel$$2 = ConcessionModel$$Parcelable.read(parcel$$0, identityMap$$0);
                arrayList$$2.add(concessionModel$$2);
            }
        }
        concessionTicket$$4.items = arrayList$$2;
        // Storing the ticket under the id from the parcel lets later entries carrying the same id
        // resolve to this instance instead of a new copy.
        identityMap$$0.put(identity$$0, concessionTicket$$4);
        return concessionTicket$$4;
    }

}
