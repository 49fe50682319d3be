/*
 * Moves a ShowtimeBannerApi through an Android Parcel. write emits an identity key and, for a
 * first-seen instance, its six strings, the title and the order in a fixed sequence; read consumes
 * exactly that sequence to rebuild a new instance. A shared IdentityCollection turns repeated
 * references within one pass into a bare key. The title goes through writeParcelable rather than a
 * wrapper call, so it is outside that identity tracking.
 */
package com.aldano.sf.model;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ShowtimeBannerApi$$Parcelable implements android.os.Parcelable, ParcelWrapper<com.aldano.sf.model.ShowtimeBannerApi> {

	private com.aldano.sf.model.ShowtimeBannerApi showtimeBannerApi$$0;

	public ShowtimeBannerApi$$Parcelable(com.aldano.sf.model.ShowtimeBannerApi api) {
		showtimeBannerApi$$0 = api;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(showtimeBannerApi$$0, parcel, flags, new IdentityCollection());
	}

	public static void write(com.aldano.sf.model.ShowtimeBannerApi api, android.os.Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(api);
		if (identity != -1) {
			parcel.writeInt(identity);
			// A back-reference carries no fields, so the method returns right after the key.
			return;
		} else {
			parcel.writeInt(identityMap.put(api));
		}
		parcel.writeString(api.button_action_key);
		parcel.writeString(api.button_action_url);
		parcel.writeString(api.image_action_key);
		parcel.writeString(api.image_action_url);
		parcel.writeString(api.image_url);
		// writeParcelable records the title's class together with its content, which is why read
		// supplies a class loader when reading it back.
		parcel.writeParcelable(api.title, flags);
		parcel.writeString(api.type);
		parcel.writeInt(api.order);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.aldano.sf.model.ShowtimeBannerApi getParcel() {
		return showtimeBannerApi$$0;
	}

	public static final android.os.Parcelable.Creator<ShowtimeBannerApi$$Parcelable> CREATOR = new android.os.Parcelable.Creator<ShowtimeBannerApi$$Parcelable>() {
		@Override
		public ShowtimeBannerApi$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new ShowtimeBannerApi$$Parcelable(read(parcel, new IdentityCollection()));
		}

		@Override
		public ShowtimeBannerApi$$Parcelable[] newArray(int size) {
			return new ShowtimeBannerApi$$Parcelable[size];
		}
	};

	public static com.aldano.sf.model.ShowtimeBannerApi read(android.os.Parcel parcel, IdentityCollection identityMap) {
		com.aldano.sf.model.ShowtimeBannerApi showtimeBannerApi$$3;
		int identity = parcel.readInt();
		if (identityMap.containsKey(identity)) {
			if (identityMap.isReserved(identity)) throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			return (com.aldano.sf.model.ShowtimeBannerApi) identityMap.get(identity);
		} else {
			showtimeBannerApi$$3 = new com.aldano.sf.model.ShowtimeBannerApi();
		}
		// The new instance is registered under a reserved key before its fields are read, and
		// moved to the parcel's identity at the end.
		int reservedKey = identityMap.reserve();
		identityMap.put(reservedKey, showtimeBannerApi$$3);
		// Each field is read in the same order write used; any mismatch shifts every later value.
		showtimeBannerApi$$3.button_action_key = parcel.readString();
		showtimeBannerApi$$3.button_action_url = parcel.readString();
		showtimeBannerApi$$3.image_action_key = parcel.readString();
		showtimeBannerApi$$3.image_action_url = parcel.readString();
		showtimeBannerApi$$3.image_url = parcel.readString();
		// The class loader of this wrapper is used to resolve the title's recorded class.
		showtimeBannerApi$$3.title = parcel.readParcelable(ShowtimeBannerApi$$Parcelable.class.getClassLoader());
		showtimeBannerApi$$3.type = parcel.readString();
		showtimeBannerApi$$3.order = parcel.readInt();
		// Registering under the written identity lets later back-references in this pass return
		// this same object.
		identityMap.put(identity, showtimeBannerApi$$3);
		return showtimeBannerApi$$3;
	}

}
