/*
 * Wraps a PromotionApi so it can travel through an Android Parcel, using a static write and read
 * pair that must handle the same fields in the same order. Both methods share an
 * IdentityCollection that gives each object an integer id. The first time an object is written,
 * its id and all its fields go out; later occurrences write only the id, so the reader can return
 * the same instance. writeToParcel and the CREATOR each start a new collection, so ids only have
 * meaning within one parcel.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PromotionApi$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldano.sf.model.PromotionApi>
{

  /**
   * The wrapped instance that getParcel hands back unchanged.
   */
  private com.aldano.sf.model.PromotionApi promotionApi$$0;
  public final static Parcelable.Creator<PromotionApi$$Parcelable> CREATOR = new Creator<PromotionApi$$Parcelable>() {


    public PromotionApi$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new PromotionApi$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    public PromotionApi$$Parcelable[] newArray(int size) {
      return new PromotionApi$$Parcelable[size] ;
    }

  }
  ;

  public PromotionApi$$Parcelable(com.aldano.sf.model.PromotionApi promotionApi$$2) {
    promotionApi$$0 = promotionApi$$2;
  }

  public com.aldano.sf.model.PromotionApi getParcel() {
    return promotionApi$$0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(promotionApi$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.aldano.sf.model.PromotionApi promotionApi$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an object not yet written in this pass. Any other value means the full
    // record is already in the parcel, so only the id is needed.
    int identity$$1 = identityMap$$0 .getKey(promotionApi$$1);
    if (identity$$1 != -1) {
      parcel$$0 .writeInt(identity$$1);
    } else {
      int identity$$2 = identityMap$$0 .put(promotionApi$$1);
      parcel$$0 .writeInt(identity$$2);
      parcel$$0 .writeLong(promotionApi$$1 .from_date);
      parcel$$0 .writeString(promotionApi$$1 .image_url);
      parcel$$0 .writeString(promotionApi$$1 .link);
      if (promotionApi$$1 .categories == null) {
        // A count of -1 marks a null list, so read can tell null apart from an empty list, which
        // is written as 0.
        parcel$$0 .writeInt(-1);
      } else {
        parcel$$0 .writeInt(promotionApi$$1 .categories .size());
        for (String str$$0 : promotionApi$$1 .categories) {
          parcel$$0 .writeString(str$$0);
        }
      }
      // The title is written as a nested Parcelable. A null title is passed as null, and
      // readParcelable gives it back as null.
      parcel$$0 .writeParcelable((((StringLanguage) promotionApi$$1 .title)== null)?((Parcelable) null):((Parcelable) promotionApi$$1 .title), flags);
      parcel$$0 .writeString(promotionApi$$1 .brand_id);
    }
  }

  public static com.aldano.sf.model.PromotionApi read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$0 .readInt();
    // An id that is already in the map means this object was met earlier while reading the same
    // parcel.
    if (identityMap$$0 .containsKey(identity$$0)) {
      if (identityMap$$0 .isReserved(identity$$0)) {
        // A reserved id has no finished instance yet, so returning it would hand out a half-built
        // object.
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$0 .get(identity$$0);
    }
    // The empty instance is registered under a reserved slot before its fields are read, so nested
    // data that points back to it resolves to this same object.
    int reserve$$0 = identityMap$$0 .reserve();
    com.aldano.sf.model.PromotionApi promotionApi$$3 = new com.aldano.sf.model.PromotionApi();
    identityMap$$0 .put(reserve$$0, promotionApi$$3);
    promotionApi$$3 .from_date = parcel$$0 .readLong();
    promotionApi$$3 .image_url = parcel$$0 .readString();
    promotionApi$$3 .link = parcel$$0 .readString();
    int int$$0 = parcel$$0 .readInt();
    List<String> list$$0;
    // A negative count restores null. For example, a count of 2 reads two strings into a list with
    // capacity 2.
    if (int$$0 < 0) {
      list$$0 = null;
    } else {
      list$$0 = new ArrayList<String>(int$$0);
      for (int int$$1 = 0; (int$$1 < int$$0); int$$1++) {
        String str$$1 = parcel$$0 .readString();
        list$$0 .add(str$$1);
      }
    }
    promotionApi$$3 .categories = list$$0;
    // This wrapper's class loader is used to find the StringLanguage Parcelable creator.
    promotionApi$$3 .title = ((StringLanguage) parcel$$0 .readParcelable((com.aldano.sf.model.PromotionApi$$Parcelable.class.getClassLoader())));
    promotionApi$$3 .brand_id = parcel$$0 .readString();
    // Records the finished instance under the id read from the parcel, which later back-references
    // use.
    identityMap$$0 .put(identity$$0, promotionApi$$3);
    return promotionApi$$3;
  }

  public int describeContents() {
    return  0;
  }

}
