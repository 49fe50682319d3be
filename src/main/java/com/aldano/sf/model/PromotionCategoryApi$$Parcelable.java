/*
 * Lets a PromotionCategoryApi travel through an Android Parcel. write sends an identity id
 * followed by name, key and order, and read takes them back in the same order. An
 * IdentityCollection passed between nested calls lets an object met twice be written once and
 * restored as one instance. Each top-level writeToParcel or createFromParcel call starts a fresh
 * collection.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PromotionCategoryApi$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldano.sf.model.PromotionCategoryApi>
{

  /**
   * The wrapped category that getParcel returns.
   */
  private com.aldano.sf.model.PromotionCategoryApi promotionCategoryApi$$0;
  public final static Parcelable.Creator<PromotionCategoryApi$$Parcelable> CREATOR = new Creator<PromotionCategoryApi$$Parcelable>() {


    public PromotionCategoryApi$$Parcelable createFromParcel(Parcel parcel$$1) {
      return new PromotionCategoryApi$$Parcelable(read(parcel$$1, new IdentityCollection()));
    }

    public PromotionCategoryApi$$Parcelable[] newArray(int size) {
      return new PromotionCategoryApi$$Parcelable[size] ;
    }

  }
  ;

  public PromotionCategoryApi$$Parcelable(com.aldano.sf.model.PromotionCategoryApi promotionCategoryApi$$2) {
    promotionCategoryApi$$0 = promotionCategoryApi$$2;
  }

  public com.aldano.sf.model.PromotionCategoryApi getParcel() {
    return promotionCategoryApi$$0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    write(promotionCategoryApi$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(com.aldano.sf.model.PromotionCategoryApi promotionCategoryApi$$1, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    // A key of -1 means the object has not been written yet in this pass, so the full record
    // follows. Otherwise only the earlier id is written.
    int identity$$1 = identityMap$$0 .getKey(promotionCategoryApi$$1);
    if (identity$$1 != -1) {
      parcel$$0 .writeInt(identity$$1);
    } else {
      int identity$$2 = identityMap$$0 .put(promotionCategoryApi$$1);
      parcel$$0 .writeInt(identity$$2);
      // The name goes out as a nested Parcelable. Null is passed through, so read restores null.
      parcel$$0 .writeParcelable((((StringLanguage) promotionCategoryApi$$1 .name)== null)?((Parcelable) null):((Parcelable) promotionCategoryApi$$1 .name), flags);
      parcel$$0 .writeString(promotionCategoryApi$$1 .key);
      // order is written last, so read must take it as the final int.
      parcel$$0 .writeInt(promotionCategoryApi$$1 .order);
    }
  }

  public static com.aldano.sf.model.PromotionCategoryApi read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
    int identity$$0 = parcel$$0 .readInt();
    if (identityMap$$0 .containsKey(identity$$0)) {
      // A reserved id means the object is still being built further up the call chain, so reading
      // stops instead of returning an incomplete instance.
      if (identityMap$$0 .isReserved(identity$$0)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap$$0 .get(identity$$0);
    }
    int reserve$$0 = identityMap$$0 .reserve();
    com.aldano.sf.model.PromotionCategoryApi promotionCategoryApi$$3 = new com.aldano.sf.model.PromotionCategoryApi();
    // The empty instance is registered before its fields are read, so nested data that refers back
    // to it resolves to this object.
    identityMap$$0 .put(reserve$$0, promotionCategoryApi$$3);
    // This wrapper's class loader is used to locate the StringLanguage creator.
    promotionCategoryApi$$3 .name = ((StringLanguage) parcel$$0 .readParcelable((com.aldano.sf.model.PromotionCategoryApi$$Parcelable.class.getClassLoader())));
    promotionCategoryApi$$3 .key = parcel$$0 .readString();
    promotionCategoryApi$$3 .order = parcel$$0 .readInt();
    // Stores the finished object under the parcel's id so later back-references find it.
    identityMap$$0 .put(identity$$0, promotionCategoryApi$$3);
    return promotionCategoryApi$$3;
  }

  public int describeContents() {
    return  0;
  }

}
