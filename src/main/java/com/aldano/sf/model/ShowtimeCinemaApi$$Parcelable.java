/*
 * Moves a ShowtimeCinemaApi through an Android Parcel. The sequence is an identity key, the date,
 * the movies map (a size or -1, then key and ShowtimeMovieApi pairs), the name as a nested
 * Parcelable, and the location through the DoubleLocation wrapper. write and read must keep this
 * order exactly. The same IdentityCollection goes to the movie and location wrappers, so shared
 * instances among them are written once and restored as one object.
 */
package com.aldano.sf.model;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShowtimeCinemaApi$$Parcelable implements android.os.Parcelable, ParcelWrapper<com.aldano.sf.model.ShowtimeCinemaApi> {

	private com.aldano.sf.model.ShowtimeCinemaApi showtimeCinemaApi$$0;

	public ShowtimeCinemaApi$$Parcelable(ShowtimeCinemaApi api) {
		showtimeCinemaApi$$0 = api;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(showtimeCinemaApi$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(com.aldano.sf.model.ShowtimeCinemaApi api, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(api);
		if (identity != -1) {
			parcel.writeInt(identity);
			// A repeated instance is written as its key only, with no fields after it.
			return;
		} else {
			parcel.writeInt(identityMap.put(api));
		}
		parcel.writeString(api.date);
		if (api.movies == null) {
			// -1 marks a null movies map, keeping it apart from an empty map of size 0.
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(api.movies.size());
			java.util.Iterator<java.util.Map.Entry<java.lang.String, com.aldano.sf.model.ShowtimeMovieApi>> iterator$$1 = api.movies.entrySet().iterator();
			java.util.Map.Entry<java.lang.String, com.aldano.sf.model.ShowtimeMovieApi> map$$1 = null;
			while (iterator$$1.hasNext()) {
				map$$1 = iterator$$1.next();
				// Each entry is the key string followed by the movie's own encoding.
				parcel.writeString(map$$1.getKey());
				ShowtimeMovieApi$$Parcelable.write(map$$1.getValue(), parcel, flags, identityMap);
			}
		}
		// The name carries its class with it, and read resolves that class through this wrapper's
		// class loader.
		parcel.writeParcelable(api.name, flags);
		// Passing identityMap through lets a DoubleLocation already seen in this pass be written
		// as a key.
		DoubleLocation$$Parcelable.write(api.location, parcel, flags, identityMap);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.aldano.sf.model.ShowtimeCinemaApi getParcel() {
		return showtimeCinemaApi$$0;
	}

	public static final android.os.Parcelable.Creator<ShowtimeCinemaApi$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ShowtimeCinemaApi$$Parcelable>() {
		@Override
		public ShowtimeCinemaApi$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new ShowtimeCinemaApi$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public ShowtimeCinemaApi$$Parcelable[] newArray(int size) {
			return new ShowtimeCinemaApi$$Parcelable[size];
		}
	};

	public static com.aldano.sf.model.ShowtimeCinemaApi read(android.os.Parcel parcel, IdentityCollection identityMap) {
		com.aldano.sf.model.ShowtimeCinemaApi showtimeCinemaApi$$3;
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			return (com.aldano.sf.model.ShowtimeCinemaApi) identityMap.get(identity);
		} else {
			showtimeCinemaApi$$3 = new com.aldano.sf.model.ShowtimeCinemaApi();
		}
		// The instance is registered under a reserved key before nested movies and location are
		// read.
		int reservedKey = identityMap.reserve();
		identityMap.put(reservedKey, showtimeCinemaApi$$3);
		showtimeCinemaApi$$3.date = parcel.readString();
		java.util.Map<java.lang.String, com.aldano.sf.model.ShowtimeMovieApi> hashMap$$1 = null;
		int size = parcel.readInt();
		// A negative size restores a null map; zero gives an empty map.
		if (size < 0) {
			hashMap$$1 = null;
		} else {
			hashMap$$1 = new java.util.HashMap<java.lang.String, com.aldano.sf.model.ShowtimeMovieApi>(MapsUtil.initialHashMapCapacity(size));
			for (int i$$1 = 0; i$$1<size; i$$1++) {
				// The key is read into a local before the movie, matching write's key-then-value
				// order.
				java.lang.String string$$0 = parcel.readString();
				com.aldano.sf.model.ShowtimeMovieApi showtimeMovieApi$$0 = ShowtimeMovieApi$$Parcelable.read(parcel, identityMap);
				hashMap$$1.put(string$$0, showtimeMovieApi$$0);
			}
		}
		// The map was built as a HashMap, so the cast holds; when the size is negative, null is
		// cast and stored.
		showtimeCinemaApi$$3.movies = (java.util.HashMap<java.lang.String, com.aldano.sf.model.ShowtimeMovieApi>) hashMap$$1;
		showtimeCinemaApi$$3.name = parcel.readParcelable(ShowtimeCinemaApi$$Parcelable.class.getClassLoader());
		showtimeCinemaApi$$3.location = DoubleLocation$$Parcelable.read(parcel, identityMap);
		// Storing under the written identity lets later back-references in this pass resolve to
		// this object.
		identityMap.put(identity, showtimeCinemaApi$$3);
		return showtimeCinemaApi$$3;
	}

}
