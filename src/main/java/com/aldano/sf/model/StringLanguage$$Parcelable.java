/*
 * Writes a StringLanguage into a Parcel and rebuilds it, using the same identity scheme as the
 * other wrappers. A repeated instance is written as its id alone, and reading an id that is
 * already filled returns the instance built earlier. The two texts travel th first, then en, which
 * is the reverse of StringLanguage's own writeToParcel. A parcel must therefore be read by the
 * same path that wrote it.
 */
package com.aldano.sf.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class StringLanguage$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.StringLanguage> {

public static final StringLanguage$$Parcelable.Creator<StringLanguage$$Parcelable> CREATOR = new Creator<StringLanguage$$Parcelable>() {

@Override
public StringLanguage$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
return new StringLanguage$$Parcelable(read(parcel$$3, new IdentityCollection()));
}

@Override
public StringLanguage$$Parcelable[] newArray(int size) {
return new StringLanguage$$Parcelable[size];
}
};
private com.aldano.sf.model.StringLanguage stringLanguage$$0;

public StringLanguage$$Parcelable(com.aldano.sf.model.StringLanguage stringLanguage$$2) {
stringLanguage$$0 = stringLanguage$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
write(stringLanguage$$0, parcel$$1, flags, new IdentityCollection());
}

public static void write(com.aldano.sf.model.StringLanguage stringLanguage$$1, android.os.Parcel parcel$$2, int flags$$1, IdentityCollection identityMap$$1) {
int identity$$0 = identityMap$$1.getKey(stringLanguage$$1);
// -1 means this instance is not yet in this parcel; any other value is written alone as a back
// reference.
if (identity$$0 != -1) {
parcel$$2.writeInt(identity$$0);
} else {
parcel$$2.writeInt(identityMap$$1.put(stringLanguage$$1));
// th goes before en, and read follows the same order.
parcel$$2.writeString(stringLanguage$$1.th);
parcel$$2.writeString(stringLanguage$$1.en);
}
}

public static com.aldano.sf.model.StringLanguage read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$2) {
int identity$$1 = parcel$$4.readInt();
if (identityMap$$2.containsKey(identity$$1)) {
// A slot that is reserved but not filled means the id points at an object still under
// construction, so reading stops with an exception.
if (identityMap$$2.isReserved(identity$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (com.aldano.sf.model.StringLanguage) identityMap$$2.get(identity$$1);
}
int reservation$$0 = identityMap$$2.reserve();
com.aldano.sf.model.StringLanguage stringLanguage$$3 = new com.aldano.sf.model.StringLanguage();
identityMap$$2.put(reservation$$0, stringLanguage$$3);
stringLanguage$$3.th = parcel$$4.readString();
stringLanguage$$3.en = parcel$$4.readString();
// Maps the parcel's id to the finished object so that later references to that id resolve to it.
identityMap$$2.put(identity$$1, stringLanguage$$3);
return stringLanguage$$3;
}

@Override
public int describeContents() {
return 0;
}

@Override
public com.aldano.sf.model.StringLanguage getParcel() {
return stringLanguage$$0;
}
}
