/*
 * Wraps a SessionApi for Android parceling through Parceler's IdentityCollection. write puts an
 * identity int first. An instance already recorded in the collection gets only its id; a new one
 * gets a fresh id followed by its fields. read mirrors this, so an instance written twice in one
 * parcel comes back as one shared object. The nullable theater_number is sent as a flag: -1 means
 * null, and 1 is followed by the long.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SessionApi$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.SessionApi> {

  private com.aldano.sf.model.SessionApi sessionApi$$0;

  public SessionApi$$Parcelable(com.aldano.sf.model.SessionApi sessionApi$$2) {
    sessionApi$$0 = sessionApi$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    write(sessionApi$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(com.aldano.sf.model.SessionApi sessionApi$$1, android.os.Parcel parcel$$1, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
    // Returns -1 when this instance is not yet in the collection, which starts a full write.
    int identity$$0 = identityMap$$0.getKey(sessionApi$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // Records the instance and writes its new id before the fields, so read can map that id back
      // to one object.
      parcel$$1.writeInt(identityMap$$0.put(sessionApi$$1));
      parcel$$1.writeString(sessionApi$$1.time_text);
      parcel$$1.writeLong(sessionApi$$1.start_time);
      parcel$$1.writeString(sessionApi$$1.event_id);
      if (sessionApi$$1.theater_number == null) {
        parcel$$1.writeInt(-1);
      } else {
        parcel$$1.writeInt(1);
        parcel$$1.writeLong(sessionApi$$1.theater_number);
      }
    }
  }

  @Override
  public com.aldano.sf.model.SessionApi getParcel() {
    return sessionApi$$0;
  }

  public static final Parcelable.Creator<SessionApi$$Parcelable> CREATOR = new Parcelable.Creator<SessionApi$$Parcelable>() {
    @Override
    public SessionApi$$Parcelable createFromParcel(Parcel parcel$$2) {
      return new SessionApi$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public SessionApi$$Parcelable[] newArray(int size) {
      return new SessionApi$$Parcelable[size];
    }
  };

  public static com.aldano.sf.model.SessionApi read(android.os.Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
    int assignedId$$0 = parcel$$3.readInt();
    // An id seen before returns the object already built. If the id is still only reserved, the
    // object is in the middle of being built, and that loop throws.
    if (identityMap$$1.containsKey(assignedId$$0)) {
      if (identityMap$$1.isReserved(assignedId$$0)) {
        throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.aldano.sf.model.SessionApi) identityMap$$1.get(assignedId$$0);
    } else {
      // Reserves an id and stores the new object under it before reading fields, so a nested
      // reference to this instance can find it.
      int id$$1 = identityMap$$1.reserve();
      com.aldano.sf.model.SessionApi sessionApi$$3 = new com.aldano.sf.model.SessionApi();
      identityMap$$1.put(id$$1, sessionApi$$3);
      sessionApi$$3.time_text = parcel$$3.readString();
      sessionApi$$3.start_time = parcel$$3.readLong();
      sessionApi$$3.event_id = parcel$$3.readString();
      int int$$0 = parcel$$3.readInt();
      // The flag is -1 for null, so any negative flag gives null without reading a long.
      sessionApi$$3.theater_number = int$$0 < 0 ? null : parcel$$3.readLong();
      // Also stores the object under the id read from the parcel, so later references to that id
      // return this same instance.
      identityMap$$1.put(assignedId$$0, sessionApi$$3);
      return sessionApi$$3;
    }
  }

}
