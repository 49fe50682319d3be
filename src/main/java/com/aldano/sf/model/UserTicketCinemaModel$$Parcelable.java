/*
 * Adapts UserTicketCinemaModel to Android's Parcelable contract through Parceler. writeToParcel
 * and CREATOR.createFromParcel each open a fresh IdentityCollection and delegate to the static
 * write and read. Other adapters also call these static methods, so nested objects share one
 * collection. Each instance is written once, with its fields in the order name, type_image, id,
 * type. A later reference to the same object writes only its identity number, and read must
 * consume the fields in exactly the same order.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTicketCinemaModel$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.UserTicketCinemaModel> {

	private com.aldano.sf.model.UserTicketCinemaModel userTicketCinemaModel$$0;

	public UserTicketCinemaModel$$Parcelable(com.aldano.sf.model.UserTicketCinemaModel userTicketCinemaModel$$2) {
		userTicketCinemaModel$$0 = userTicketCinemaModel$$2;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
		write(userTicketCinemaModel$$0, parcel$$1, flags, new IdentityCollection());
	}

	public static void write(com.aldano.sf.model.UserTicketCinemaModel userTicketCinemaModel$$4, android.os.Parcel parcel$$3, int flags$$1, IdentityCollection identityCollection$$1) {
		// getKey gives -1 for an instance not yet written. Otherwise only the stored identity goes
		// out, and the reader resolves it to the object it built earlier.
		int identity$$2 = identityCollection$$1.getKey(userTicketCinemaModel$$4);
		if (identity$$2 != -1) {
			parcel$$3.writeInt(identity$$2);
		} else {
			// The instance is registered before its fields are written, so a reference back to it
			// from type_image emits just the identity.
			int identity$$3 = identityCollection$$1.put(userTicketCinemaModel$$4);
			parcel$$3.writeInt(identity$$3);
			// name goes through StringLanguage's own Parcelable form, which read restores with
			// readParcelable.
			parcel$$3.writeParcelable(userTicketCinemaModel$$4.name, flags$$1);
			TagImage$$Parcelable.write(userTicketCinemaModel$$4.type_image, parcel$$3, flags$$1, identityCollection$$1);
			parcel$$3.writeString(userTicketCinemaModel$$4.id);
			parcel$$3.writeString(userTicketCinemaModel$$4.type);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.aldano.sf.model.UserTicketCinemaModel getParcel() {
		return userTicketCinemaModel$$0;
	}

	public static final Parcelable.Creator<UserTicketCinemaModel$$Parcelable> CREATOR = new Parcelable.Creator<UserTicketCinemaModel$$Parcelable>() {


		@Override
		public UserTicketCinemaModel$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
			return new UserTicketCinemaModel$$Parcelable(read(parcel$$5, new IdentityCollection()));
		}

		@Override
		public UserTicketCinemaModel$$Parcelable[] newArray(int size) {
			return new UserTicketCinemaModel$$Parcelable[size];
		}

	};

	public static com.aldano.sf.model.UserTicketCinemaModel read(android.os.Parcel parcel$$6, IdentityCollection identityCollection$$2) {
		int identity$$0 = parcel$$6.readInt();
		if (identityCollection$$2.containsKey(identity$$0)) {
			if (identityCollection$$2.isReserved(identity$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (com.aldano.sf.model.UserTicketCinemaModel) identityCollection$$2.get(identity$$0);
			}
		} else {
			// A key is reserved and the empty object is stored under it before any field is read.
			// Nested reads that point back to this instance then get it instead of recursing.
			int reservation$$0 = identityCollection$$2.reserve();
			com.aldano.sf.model.UserTicketCinemaModel userTicketCinemaModel$$1 = new com.aldano.sf.model.UserTicketCinemaModel();
			identityCollection$$2.put(reservation$$0, userTicketCinemaModel$$1);
			// This adapter's class loader is handed to readParcelable so it can locate the
			// StringLanguage creator.
			userTicketCinemaModel$$1.name = (StringLanguage) parcel$$6.readParcelable(UserTicketCinemaModel$$Parcelable.class.getClassLoader());
			userTicketCinemaModel$$1.type_image = TagImage$$Parcelable.read(parcel$$6, identityCollection$$2);
			userTicketCinemaModel$$1.id = parcel$$6.readString();
			userTicketCinemaModel$$1.type = parcel$$6.readString();
			// Stored again under the identity number read from the stream, which is the key that
			// later back-references look up.
			identityCollection$$2.put(identity$$0, userTicketCinemaModel$$1);
			return userTicketCinemaModel$$1;
		}
	}

}
