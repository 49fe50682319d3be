/*
 * Writes a RibbonApi into an Android Parcel as an identity id followed by color2, color and text,
 * and read rebuilds it in that same order. An IdentityCollection tracks which objects are already
 * in the parcel, so a repeat becomes a bare id and comes back as the same instance. Each top-level
 * write or createFromParcel call starts a fresh collection.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RibbonApi$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldano.sf.model.RibbonApi>
{

  private com.aldano.sf.model.RibbonApi ribbonApi$$0;
  public final static Parcelable.Creator<RibbonApi$$Parcelable> CREATOR = new Creator<RibbonApi$$Parcelable>() {


    public RibbonApi$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new RibbonApi$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    public RibbonApi$$Parcelable[] newArray(int size) {
      return new RibbonApi$$Parcelable[size] ;
    }

  }
  ;

  public RibbonApi$$Parcelable(com.aldano.sf.model.RibbonApi ribbonApi$$2) {
    ribbonApi$$0 = ribbonApi$$2;
  }

  public com.aldano.sf.model.RibbonApi getParcel() {
    return ribbonApi$$0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(ribbonApi$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.aldano.sf.model.RibbonApi ribbonApi$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    // A key of -1 marks an object not yet written in this pass.
    int identity$$1 = identityMap$$0 .getKey(ribbonApi$$1);
    if (identity$$1 != -1) {
      parcel$$0 .writeInt(identity$$1);
    } else {
      int identity$$2 = identityMap$$0 .put(ribbonApi$$1);
      parcel$$0 .writeInt(identity$$2);
      // color2 is written before color, and read must keep this order or the two strings swap.
      parcel$$0 .writeString(ribbonApi$$1 .color2);
      parcel$$0 .writeString(ribbonApi$$1 .color);
      parcel$$0 .writeString(ribbonApi$$1 .text);
    }
  }

  public static com.aldano.sf.model.RibbonApi read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$0 .readInt();
    if (identityMap$$0 .containsKey(identity$$0)) {
      // A reserved id belongs to an object whose read has not finished, so the loop is reported
      // instead of returning that object.
      if (identityMap$$0 .isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$0 .get(identity$$0);
    }
    int reserve$$0 = identityMap$$0 .reserve();
    com.aldano.sf.model.RibbonApi ribbonApi$$3 = new com.aldano.sf.model.RibbonApi();
    // The instance is placed in the map before its strings are read. Each readString can restore
    // null.
    identityMap$$0 .put(reserve$$0, ribbonApi$$3);
    ribbonApi$$3 .color2 = parcel$$0 .readString();
    ribbonApi$$3 .color = parcel$$0 .readString();
    ribbonApi$$3 .text = parcel$$0 .readString();
    // Stores the result under the id from the parcel so later references resolve to it.
    identityMap$$0 .put(identity$$0, ribbonApi$$3);
    return ribbonApi$$3;
  }

  public int describeContents() {
    return  0;
  }

}
