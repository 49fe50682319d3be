/*
 * Carries a NowShowingItem through an Android Parcel by writing and reading its fields in one
 * fixed order. The parcel holds no field names, so the order in write and the order in read must
 * match exactly. write and read share an IdentityCollection. The first time an instance appears,
 * its identity int is written first and then its fields. A later appearance writes only that int.
 * On reading, a known identity returns the instance already built, so repeated references come
 * back as one object.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class NowShowingItem$$Parcelable
    implements Parcelable, ParcelWrapper<NowShowingItem>
{

  /**
   * The wrapped item; writeToParcel serializes it and getParcel returns it.
   */
  private NowShowingItem nowShowingItem$$0;
  public static final Creator<NowShowingItem$$Parcelable> CREATOR = new Creator<NowShowingItem$$Parcelable>() {


    @Override
    public NowShowingItem$$Parcelable createFromParcel(Parcel parcel) {
      // A fresh IdentityCollection for each top-level read, so identities are only meaningful
      // within one parcel.
      return new NowShowingItem$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public NowShowingItem$$Parcelable[] newArray(int size) {
      return new NowShowingItem$$Parcelable[size] ;
    }
  }
  ;

  public NowShowingItem$$Parcelable(NowShowingItem nowShowingItem) {
    nowShowingItem$$0 = nowShowingItem;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(nowShowingItem$$0, parcel, flags, new IdentityCollection());
  }

  public static void write(NowShowingItem nowShowingItem, Parcel parcel, int flags, IdentityCollection identityMap) {
    int identity = identityMap .getKey(nowShowingItem);
    // The instance was already written in this pass, so only its identity goes out; read resolves
    // it through the same map.
    if (identity != -1) {
      parcel .writeInt(identity);
    }  else {
      // put assigns a new identity, and it is written ahead of the fields so read can register the
      // instance before filling it.
      parcel .writeInt(identityMap .put(nowShowingItem));
      // nullable Booleans are written as a -1 marker or 1 followed by the value
      if (nowShowingItem .is_event_group == null) {
        parcel .writeInt(-1);
      }  else {
        parcel .writeInt(1);
        parcel .writeInt(nowShowingItem .is_event_group?1 : 0);
      }
      // Nested objects get the same identityMap, so an object shared by this item and its image or
      // ribbon stays shared after reading.
      ImageUrl$$Parcelable.write(nowShowingItem .image_url, parcel, flags, identityMap);
      RibbonApi$$Parcelable.write(nowShowingItem .ribbon, parcel, flags, identityMap);
      parcel .writeString(nowShowingItem .movieId);
      parcel .writeInt(nowShowingItem .is_advance_ticket?1 : 0);
      parcel .writeInt(nowShowingItem .is_ribbon?1 : 0);
      if (nowShowingItem .is_event == null) {
        parcel .writeInt(-1);
      }  else {
        parcel .writeInt(1);
        parcel .writeInt(nowShowingItem .is_event?1 : 0);
      }
      parcel .writeInt(nowShowingItem .is_showtime?1 : 0);
      // writeParcelable records the object's class along with its data, which is why read uses
      // readParcelable with a class loader.
      parcel .writeParcelable(nowShowingItem .name, flags);
      parcel .writeString(nowShowingItem .showtime_start_date);
      parcel .writeString(nowShowingItem .key);
      parcel .writeString(nowShowingItem .opening_date);
      parcel .writeString(nowShowingItem .event_key);
      parcel .writeInt(nowShowingItem .order);
      NowShowingType type = nowShowingItem .mType;
      // The enum is stored by constant name, with null kept as a null string; read maps it back
      // with valueOf.
      parcel .writeString((type == null)?null:nowShowingItem .mType.name());
    }
  }

  public static NowShowingItem read(Parcel parcel, IdentityCollection identityMap) {
    NowShowingItem nowShowingItem;
    int identity = parcel .readInt();
    if (identityMap .containsKey(identity)) {
      // A reserved identity found here means an instance is still being built while something
      // refers back to it, and reading cannot go on.
      if (identityMap .isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return identityMap .get(identity);
    }  else {
      int reservedIdentity = identityMap .reserve();
      // The empty item is registered under the reserved identity before any field is read, so a
      // nested read that points back to it gets this object.
      nowShowingItem = new NowShowingItem();
      identityMap .put(reservedIdentity, nowShowingItem);
      // Nullable Boolean marker: a negative count gives null, otherwise the next int decides. For
      // example -1 gives null, 1 then 1 gives true, and 1 then 0 gives false.
      int count = parcel .readInt();
      Boolean isEventGroup;
      if (count < 0) {
        isEventGroup = null;
      }  else {
        isEventGroup = (parcel .readInt() == 1)?true:false;
      }
      nowShowingItem .is_event_group = isEventGroup;
      nowShowingItem .image_url = ImageUrl$$Parcelable.read(parcel, identityMap);
      nowShowingItem .ribbon = RibbonApi$$Parcelable.read(parcel, identityMap);
      nowShowingItem .movieId = parcel .readString();
      // Primitive booleans were written as 1 or 0; any value other than 1 reads as false.
      nowShowingItem .is_advance_ticket = parcel .readInt() == 1;
      nowShowingItem .is_ribbon = parcel .readInt() == 1;
      count = parcel .readInt();
      Boolean isEvent;
      if (count < 0) {
        isEvent = null;
      }  else {
        isEvent = (parcel .readInt() == 1)?true:false;
      }
      nowShowingItem .is_event = isEvent;
      nowShowingItem .is_showtime = parcel .readInt() == 1;
      // The class loader lets readParcelable find the StringLanguage type that writeParcelable
      // recorded.
      nowShowingItem .name = (StringLanguage) parcel .readParcelable(NowShowingItem$$Parcelable.class.getClassLoader());
      nowShowingItem .showtime_start_date = parcel .readString();
      nowShowingItem .key = parcel .readString();
      nowShowingItem .opening_date = parcel .readString();
      nowShowingItem .event_key = parcel .readString();
      nowShowingItem .order = parcel .readInt();
      String enumName = parcel .readString();
      // valueOf throws IllegalArgumentException if the stored name is no longer a NowShowingType
      // constant.
      nowShowingItem .mType = (enumName == null)?null:NowShowingType.valueOf(enumName);
      // Registers the finished item under the identity read from the parcel, so later references
      // in this parcel resolve to it.
      identityMap .put(identity, nowShowingItem);
      return nowShowingItem;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public NowShowingItem getParcel() {
    return nowShowingItem$$0;
  }

}
