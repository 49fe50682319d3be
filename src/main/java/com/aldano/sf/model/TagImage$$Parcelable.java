/*
 * Parcels a TagImage as three values, w, h and then url, and rebuilds it in that order. It uses
 * the identity scheme shared by the other wrappers. An instance's first write gets a new id
 * followed by its fields, and a repeat writes the id alone. read returns the existing instance for
 * any id it has already filled, and the wrapper object only holds the model for writeToParcel and
 * getParcel.
 */
package com.aldano.sf.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TagImage$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.TagImage> {

public static final TagImage$$Parcelable.Creator<TagImage$$Parcelable> CREATOR = new Creator<TagImage$$Parcelable>() {

@Override
public TagImage$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
return new TagImage$$Parcelable(read(parcel$$3, new IdentityCollection()));
}

@Override
public TagImage$$Parcelable[] newArray(int size) {
return new TagImage$$Parcelable[size];
}
};
private com.aldano.sf.model.TagImage tagImage$$0;

public TagImage$$Parcelable(com.aldano.sf.model.TagImage tagImage$$2) {
tagImage$$0 = tagImage$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
write(tagImage$$0, parcel$$1, flags, new IdentityCollection());
}

public static void write(com.aldano.sf.model.TagImage tagImage$$1, android.os.Parcel parcel$$2, int flags$$1, IdentityCollection identityMap$$1) {
// A result of -1 means not found; any other value means this instance has already gone into this
// parcel.
int identity$$0 = identityMap$$1.getKey(tagImage$$1);
if (identity$$0 != -1) {
parcel$$2.writeInt(identity$$0);
} else {
parcel$$2.writeInt(identityMap$$1.put(tagImage$$1));
// The order w, h, url must match the three reads in read.
parcel$$2.writeInt(tagImage$$1.w);
parcel$$2.writeInt(tagImage$$1.h);
parcel$$2.writeString(tagImage$$1.url);
}
}

public static com.aldano.sf.model.TagImage read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$2) {
int identity$$1 = parcel$$4.readInt();
if (identityMap$$2.containsKey(identity$$1)) {
if (identityMap$$2.isReserved(identity$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (com.aldano.sf.model.TagImage) identityMap$$2.get(identity$$1);
}
// The blank TagImage is registered under a reservation before its fields are read, and it is
// stored under the parcel's id once filled.
int reservation$$0 = identityMap$$2.reserve();
com.aldano.sf.model.TagImage tagImage$$3 = new com.aldano.sf.model.TagImage();
identityMap$$2.put(reservation$$0, tagImage$$3);
tagImage$$3.w = parcel$$4.readInt();
tagImage$$3.h = parcel$$4.readInt();
tagImage$$3.url = parcel$$4.readString();
identityMap$$2.put(identity$$1, tagImage$$3);
return tagImage$$3;
}

@Override
public int describeContents() {
return 0;
}

@Override
public com.aldano.sf.model.TagImage getParcel() {
return tagImage$$0;
}
}
