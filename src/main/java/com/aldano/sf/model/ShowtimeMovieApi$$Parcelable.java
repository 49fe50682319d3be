/*
 * Moves a ShowtimeMovieApi across an Android Parcel and back. The CREATOR and writeToParcel each
 * start a fresh IdentityCollection and hand off to the static write and read. The ImageUrl,
 * GenreApi, ShowtimeApi and CinemaGroupApi wrappers are called with that same collection, so an
 * object reached twice is written in full once and then referred to by its id. read must take
 * values in exactly the order write put them in, and the wrapper object only holds the model for
 * getParcel.
 */
package com.aldano.sf.model;

import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShowtimeMovieApi$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.ShowtimeMovieApi> {

/**
 * Each incoming parcel gets its own identity collection, so ids from one parcel never resolve
 * against objects from another.
 */
public static final ShowtimeMovieApi$$Parcelable.Creator<ShowtimeMovieApi$$Parcelable> CREATOR = new Creator<ShowtimeMovieApi$$Parcelable>() {

@Override
public ShowtimeMovieApi$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
return new ShowtimeMovieApi$$Parcelable(read(parcel$$3, new IdentityCollection()));
}

@Override
public ShowtimeMovieApi$$Parcelable[] newArray(int size) {
return new ShowtimeMovieApi$$Parcelable[size];
}
};
private com.aldano.sf.model.ShowtimeMovieApi showtimeMovieApi$$0;

public ShowtimeMovieApi$$Parcelable(com.aldano.sf.model.ShowtimeMovieApi showtimeMovieApi$$2) {
showtimeMovieApi$$0 = showtimeMovieApi$$2;
}

@Override
public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
write(showtimeMovieApi$$0, parcel$$1, flags, new IdentityCollection());
}

public static void write(com.aldano.sf.model.ShowtimeMovieApi showtimeMovieApi$$1, android.os.Parcel parcel$$2, int flags$$1, IdentityCollection identityMap$$1) {
// An id other than -1 means this instance was already written into this parcel, so only that id
// goes out and its fields are not repeated.
int identity$$0 = identityMap$$1.getKey(showtimeMovieApi$$1);
if (identity$$0 != -1) {
parcel$$2.writeInt(identity$$0);
} else {
// On first sight, put assigns the next id, and that id is written ahead of the fields so read can
// reserve the matching slot.
parcel$$2.writeInt(identityMap$$1.put(showtimeMovieApi$$1));
// From here the field order is the wire format, and read takes the same sequence: run_time,
// image_url, genre, name, rating, showtimes, cinemas_area, paid_only, key, opening_date, order.
parcel$$2.writeLong(showtimeMovieApi$$1.run_time);
ImageUrl$$Parcelable.write(showtimeMovieApi$$1.image_url, parcel$$2, flags$$1, identityMap$$1);
GenreApi$$Parcelable.write(showtimeMovieApi$$1.genre, parcel$$2, flags$$1, identityMap$$1);
// name is written through StringLanguage's own Parcelable implementation, not through
// StringLanguage$$Parcelable, so it does not pass through the identity collection.
parcel$$2.writeParcelable(showtimeMovieApi$$1.name, flags$$1);
parcel$$2.writeString(showtimeMovieApi$$1.rating);
// -1 marks a null list and an empty list writes 0, so read can tell null apart from empty.
if (showtimeMovieApi$$1.showtimes == null) {
parcel$$2.writeInt(-1);
} else {
parcel$$2.writeInt(showtimeMovieApi$$1.showtimes.size());
for (ShowtimeApi showtimeApi$$1 : showtimeMovieApi$$1.showtimes) {
ShowtimeApi$$Parcelable.write(showtimeApi$$1, parcel$$2, flags$$1, identityMap$$1);
}
}
if (showtimeMovieApi$$1.cinemas_area == null) {
parcel$$2.writeInt(-1);
} else {
parcel$$2.writeInt(showtimeMovieApi$$1.cinemas_area.size());
// Each entry is its key string followed by its CinemaGroupApi, in HashMap iteration order; read
// does not depend on that order.
for (java.util.Map.Entry<String, CinemaGroupApi> entry$$0 : showtimeMovieApi$$1.cinemas_area.entrySet()) {
parcel$$2.writeString(entry$$0.getKey());
CinemaGroupApi$$Parcelable.write(entry$$0.getValue(), parcel$$2, flags$$1, identityMap$$1);
}
}
// A present Boolean takes two ints: null writes -1, true writes 1 then 1, and false writes 1 then
// 0.
if (showtimeMovieApi$$1.paid_only == null) {
parcel$$2.writeInt(-1);
} else {
parcel$$2.writeInt(1);
parcel$$2.writeInt(showtimeMovieApi$$1.paid_only ? 1 : 0);
}
parcel$$2.writeString(showtimeMovieApi$$1.key);
parcel$$2.writeString(showtimeMovieApi$$1.opening_date);
parcel$$2.writeInt(showtimeMovieApi$$1.order);
}
}

public static com.aldano.sf.model.ShowtimeMovieApi read(android.os.Parcel parcel$$4, IdentityCollection identityMap$$2) {
int identity$$1 = parcel$$4.readInt();
// A known id means the object was already rebuilt from this parcel, so the same instance is
// returned and shared references stay shared; a slot that is still only reserved throws instead.
if (identityMap$$2.containsKey(identity$$1)) {
if (identityMap$$2.isReserved(identity$$1)) {
throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
}
return (com.aldano.sf.model.ShowtimeMovieApi) identityMap$$2.get(identity$$1);
}
// The empty instance is registered under a fresh reservation before any field is read, because the
// nested reads below share this collection.
int reservation$$0 = identityMap$$2.reserve();
com.aldano.sf.model.ShowtimeMovieApi showtimeMovieApi$$3 = new com.aldano.sf.model.ShowtimeMovieApi();
identityMap$$2.put(reservation$$0, showtimeMovieApi$$3);
showtimeMovieApi$$3.run_time = parcel$$4.readLong();
showtimeMovieApi$$3.image_url = ImageUrl$$Parcelable.read(parcel$$4, identityMap$$2);
showtimeMovieApi$$3.genre = GenreApi$$Parcelable.read(parcel$$4, identityMap$$2);
// The class loader lets readParcelable resolve StringLanguage and its CREATOR.
showtimeMovieApi$$3.name = (StringLanguage) parcel$$4.readParcelable(ShowtimeMovieApi$$Parcelable.class.getClassLoader());
showtimeMovieApi$$3.rating = parcel$$4.readString();
int int$$0 = parcel$$4.readInt();
java.util.List<ShowtimeApi> list$$0;
// Any negative count reads as null, matching the -1 written for a null list, and a count of 0
// gives an empty list; the map below follows the same rule.
if (int$$0 < 0) {
list$$0 = null;
} else {
list$$0 = new java.util.ArrayList<ShowtimeApi>(int$$0);
for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
list$$0.add(ShowtimeApi$$Parcelable.read(parcel$$4, identityMap$$2));
}
}
showtimeMovieApi$$3.showtimes = list$$0;
int int$$2 = parcel$$4.readInt();
java.util.HashMap<String, CinemaGroupApi> map$$0;
if (int$$2 < 0) {
map$$0 = null;
} else {
map$$0 = new java.util.HashMap<String, CinemaGroupApi>(org.parceler.MapsUtil.initialHashMapCapacity(int$$2));
for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
map$$0.put(parcel$$4.readString(), CinemaGroupApi$$Parcelable.read(parcel$$4, identityMap$$2));
}
}
showtimeMovieApi$$3.cinemas_area = map$$0;
Boolean boolean$$0;
// When present there are two reads: the first is the presence flag, and the second is compared to
// 1, so any value other than 1 reads as false.
if (parcel$$4.readInt() < 0) {
boolean$$0 = null;
} else {
boolean$$0 = parcel$$4.readInt() == 1;
}
showtimeMovieApi$$3.paid_only = boolean$$0;
showtimeMovieApi$$3.key = parcel$$4.readString();
showtimeMovieApi$$3.opening_date = parcel$$4.readString();
showtimeMovieApi$$3.order = parcel$$4.readInt();
// Stores the finished object under the id read from the parcel, so a later occurrence of that id
// returns this instance.
identityMap$$2.put(identity$$1, showtimeMovieApi$$3);
return showtimeMovieApi$$3;
}

@Override
public int describeContents() {
return 0;
}

@Override
public com.aldano.sf.model.ShowtimeMovieApi getParcel() {
return showtimeMovieApi$$0;
}
}
