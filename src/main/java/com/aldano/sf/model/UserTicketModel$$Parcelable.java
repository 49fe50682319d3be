/*
 * Adapts UserTicketModel to Android's Parcelable contract through Parceler, serializing the whole
 * ticket graph into one Parcel. The static write emits the fields in a fixed order, and the static
 * read consumes them in that same order. Both delegate the cinema, movie, showtime and both
 * ConcessionTicket fields to their own adapters with the shared IdentityCollection, so an object
 * reached twice is written once and read back as one shared instance. Nullable Integer and list
 * fields carry a leading int marker so read can tell null apart from a value. writeToParcel and
 * CREATOR.createFromParcel each start a new IdentityCollection.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserTicketModel$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.UserTicketModel> {

	private com.aldano.sf.model.UserTicketModel userTicketModel$$0;

	public UserTicketModel$$Parcelable(com.aldano.sf.model.UserTicketModel userTicketModel$$2) {
		userTicketModel$$0 = userTicketModel$$2;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel$$1, int flags) {
		write(userTicketModel$$0, parcel$$1, flags, new IdentityCollection());
	}

	public static void write(com.aldano.sf.model.UserTicketModel userTicketModel$$4, android.os.Parcel parcel$$3, int flags$$1, IdentityCollection identityCollection$$1) {
		// -1 means this ticket is not yet in the collection; a ticket already written goes out as
		// its identity number only.
		int identity$$2 = identityCollection$$1.getKey(userTicketModel$$4);
		if (identity$$2 != -1) {
			parcel$$3.writeInt(identity$$2);
		} else {
			int identity$$3 = identityCollection$$1.put(userTicketModel$$4);
			parcel$$3.writeInt(identity$$3);
			// ticket_type and concessions both use the ConcessionTicket adapter. If they are the
			// same object, the second write is just an identity, and read returns one instance for
			// both fields.
			ConcessionTicket$$Parcelable.write(userTicketModel$$4.ticket_type, parcel$$3, flags$$1, identityCollection$$1);
			UserTicketMovieModel$$Parcelable.write(userTicketModel$$4.movie, parcel$$3, flags$$1, identityCollection$$1);
			parcel$$3.writeString(userTicketModel$$4.swap);
			// A nullable Integer is encoded as -1 for null, or as 1 followed by the value, so 150
			// becomes the ints 1, 150.
			if (userTicketModel$$4.total_seat_price == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(1);
				parcel$$3.writeInt(userTicketModel$$4.total_seat_price);
			}
			parcel$$3.writeString(userTicketModel$$4.booking_number_real);
			parcel$$3.writeString(userTicketModel$$4.VistaTransNumber);
			parcel$$3.writeString(userTicketModel$$4.type);
			// A list is written as -1 for null, or as its size followed by each element. An empty
			// list writes 0 and reads back as an empty list, not null.
			if (userTicketModel$$4.service_details == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(userTicketModel$$4.service_details.size());
				for (ServiceDetail serviceDetail : userTicketModel$$4.service_details) {
					// Each element is written with writeParcelable, so read needs a class loader
					// to rebuild the ServiceDetail.
					parcel$$3.writeParcelable(serviceDetail, flags$$1);
				}
			}
			parcel$$3.writeString(userTicketModel$$4.booking_number);
			ConcessionTicket$$Parcelable.write(userTicketModel$$4.concessions, parcel$$3, flags$$1, identityCollection$$1);
			parcel$$3.writeParcelable(userTicketModel$$4.agenda_url, flags$$1);
			// price is a primitive int and needs no null marker.
			parcel$$3.writeInt(userTicketModel$$4.price);
			UserTicketShowtimeModel$$Parcelable.write(userTicketModel$$4.showtime, parcel$$3, flags$$1, identityCollection$$1);
			// The boolean travels as 1 or 0.
			parcel$$3.writeInt(userTicketModel$$4.reserve ? 1 : 0);
			parcel$$3.writeString(userTicketModel$$4.user_session_id);
			UserTicketCinemaModel$$Parcelable.write(userTicketModel$$4.cinema, parcel$$3, flags$$1, identityCollection$$1);
			if (userTicketModel$$4.select_seat == null) {
				parcel$$3.writeInt(-1);
			} else {
				parcel$$3.writeInt(userTicketModel$$4.select_seat.size());
				for (String string : userTicketModel$$4.select_seat) {
					parcel$$3.writeString(string);
				}
			}
			// status is the last field. Any field added here has to be added at the same position
			// in read.
			parcel$$3.writeString(userTicketModel$$4.status);
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public com.aldano.sf.model.UserTicketModel getParcel() {
		return userTicketModel$$0;
	}

	public static final Parcelable.Creator<UserTicketModel$$Parcelable> CREATOR = new Parcelable.Creator<UserTicketModel$$Parcelable>() {


		@Override
		public UserTicketModel$$Parcelable createFromParcel(android.os.Parcel parcel$$5) {
			return new UserTicketModel$$Parcelable(read(parcel$$5, new IdentityCollection()));
		}

		@Override
		public UserTicketModel$$Parcelable[] newArray(int size) {
			return new UserTicketModel$$Parcelable[size];
		}

	};

	public static com.aldano.sf.model.UserTicketModel read(android.os.Parcel parcel$$6, IdentityCollection identityCollection$$2) {
		int identity$$0 = parcel$$6.readInt();
		if (identityCollection$$2.containsKey(identity$$0)) {
			if (identityCollection$$2.isReserved(identity$$0)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			} else {
				return (com.aldano.sf.model.UserTicketModel) identityCollection$$2.get(identity$$0);
			}
		} else {
			// The new ticket is stored under a reserved key before any nested read, so a nested
			// object that refers back to this ticket resolves to it.
			int reservation$$0 = identityCollection$$2.reserve();
			com.aldano.sf.model.UserTicketModel userTicketModel$$1 = new com.aldano.sf.model.UserTicketModel();
			identityCollection$$2.put(reservation$$0, userTicketModel$$1);
			userTicketModel$$1.ticket_type = ConcessionTicket$$Parcelable.read(parcel$$6, identityCollection$$2);
			userTicketModel$$1.movie = UserTicketMovieModel$$Parcelable.read(parcel$$6, identityCollection$$2);
			userTicketModel$$1.swap = parcel$$6.readString();
			int int$$2 = parcel$$6.readInt();
			Integer integer$$1;
			// Any negative marker means null; write only ever emits -1 for that case.
			if (int$$2 < 0) {
				integer$$1 = null;
			} else {
				integer$$1 = parcel$$6.readInt();
			}
			userTicketModel$$1.total_seat_price = integer$$1;
			userTicketModel$$1.booking_number_real = parcel$$6.readString();
			userTicketModel$$1.VistaTransNumber = parcel$$6.readString();
			userTicketModel$$1.type = parcel$$6.readString();
			int int$$3 = parcel$$6.readInt();
			ArrayList<ServiceDetail> arrayList$$2;
			if (int$$3 < 0) {
				arrayList$$2 = null;
			} else {
				// The list is sized to the count read from the stream, then filled with exactly
				// that many elements.
				arrayList$$2 = new ArrayList<ServiceDetail>(int$$3);
				for (int int$$4 = 0; int$$4 < int$$3; int$$4++) {
					arrayList$$2.add((ServiceDetail) parcel$$6.readParcelable(UserTicketModel$$Parcelable.class.getClassLoader()));
				}
			}
			userTicketModel$$1.service_details = arrayList$$2;
			userTicketModel$$1.booking_number = parcel$$6.readString();
			userTicketModel$$1.concessions = ConcessionTicket$$Parcelable.read(parcel$$6, identityCollection$$2);
			userTicketModel$$1.agenda_url = (StringLanguage) parcel$$6.readParcelable(UserTicketModel$$Parcelable.class.getClassLoader());
			userTicketModel$$1.price = parcel$$6.readInt();
			userTicketModel$$1.showtime = UserTicketShowtimeModel$$Parcelable.read(parcel$$6, identityCollection$$2);
			// Only 1 reads as true; write emits 1 or 0.
			userTicketModel$$1.reserve = parcel$$6.readInt() == 1;
			userTicketModel$$1.user_session_id = parcel$$6.readString();
			userTicketModel$$1.cinema = UserTicketCinemaModel$$Parcelable.read(parcel$$6, identityCollection$$2);
			int int$$5 = parcel$$6.readInt();
			ArrayList<String> arrayList$$3;
			if (int$$5 < 0) {
				arrayList$$3 = null;
			} else {
				arrayList$$3 = new ArrayList<String>(int$$5);
				for (int int$$6 = 0; int$$6 < int$$5; int$$6++) {
					arrayList$$3.add(parcel$$6.readString());
				}
			}
			userTicketModel$$1.select_seat = arrayList$$3;
			userTicketModel$$1.status = parcel$$6.readString();
			// Registered under the stream's identity number, so later back-references in the same
			// Parcel return this instance.
			identityCollection$$2.put(identity$$0, userTicketModel$$1);
			return userTicketModel$$1;
		}
	}

}
