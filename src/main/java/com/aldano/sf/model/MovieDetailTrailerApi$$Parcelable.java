/*
 * Carries a MovieDetailTrailerApi through an Android Parcel as its image_url and youtube_id
 * strings. The Parcelable entry points, writeToParcel and CREATOR.createFromParcel, create a new
 * IdentityCollection per call. The static write and read accept a caller's collection, so one
 * trailer referenced twice in a larger structure is written once and restored as a single shared
 * instance.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieDetailTrailerApi$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldano.sf.model.MovieDetailTrailerApi>
{

  /**
   * Object wrapped by this Parcelable and returned unchanged from getParcel.
   */
  private com.aldano.sf.model.MovieDetailTrailerApi movieDetailTrailerApi$$0;
  public final static Parcelable.Creator<com.aldano.sf.model.MovieDetailTrailerApi$$Parcelable> CREATOR = new Creator<com.aldano.sf.model.MovieDetailTrailerApi$$Parcelable>() {


    public com.aldano.sf.model.MovieDetailTrailerApi$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new com.aldano.sf.model.MovieDetailTrailerApi$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    public com.aldano.sf.model.MovieDetailTrailerApi$$Parcelable[] newArray(int size) {
      return new com.aldano.sf.model.MovieDetailTrailerApi$$Parcelable[size] ;
    }

  }
  ;

  public MovieDetailTrailerApi$$Parcelable(com.aldano.sf.model.MovieDetailTrailerApi movieDetailTrailerApi$$2) {
    movieDetailTrailerApi$$0 = movieDetailTrailerApi$$2;
  }

  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(movieDetailTrailerApi$$0, parcel$$1, flags, new IdentityCollection());
  }

  /**
   * Writes the identity int and, for an instance not yet in the collection, image_url then
   * youtube_id; swapping these two lines without changing read would swap the values on the
   * receiving side.
   */
  public static void write(com.aldano.sf.model.MovieDetailTrailerApi movieDetailTrailerApi$$3, Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1 .getKey(movieDetailTrailerApi$$3) ;
    // A key other than -1 means this trailer was already written earlier in the same parcel, so
    // only its number is emitted.
    if (identity$$1 != -1) {
      parcel$$4 .writeInt(identity$$1) ;
    } else {
      parcel$$4 .writeInt(identityMap$$1 .put(movieDetailTrailerApi$$3)) ;
      parcel$$4 .writeString(movieDetailTrailerApi$$3 .image_url) ;
      parcel$$4 .writeString(movieDetailTrailerApi$$3 .youtube_id) ;
    }
  }

  public com.aldano.sf.model.MovieDetailTrailerApi getParcel() {
    return movieDetailTrailerApi$$0;
  }

  public int describeContents() {
    return  0;
  }

  /**
   * Rebuilds a trailer by matching the leading identity against objects already read in this
   * collection and only reading field strings for an unseen identity.
   */
  public static com.aldano.sf.model.MovieDetailTrailerApi read(Parcel parcel$$3, IdentityCollection identityMap$$3) {
    int identity$$2 = parcel$$3 .readInt() ;
    com.aldano.sf.model.MovieDetailTrailerApi movieDetailTrailerApi$$1;
    if (identityMap$$3 .containsKey(identity$$2)) {
      // The identity is known but its object is not finished yet, which can only come from a
      // reference loop during construction; reading cannot return a usable object, so it throws.
      if(identityMap$$3 .isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      movieDetailTrailerApi$$1 = ((com.aldano.sf.model.MovieDetailTrailerApi) identityMap$$3 .get(identity$$2)) ;
    } else {
      // Reserving first marks the object as under construction; storing it under the parcel
      // identity at the end lets later back-references find the completed trailer.
      int reservation$$0 = identityMap$$3 .reserve() ;
      movieDetailTrailerApi$$1 = new com.aldano.sf.model.MovieDetailTrailerApi() ;
      identityMap$$3 .put(reservation$$0, movieDetailTrailerApi$$1) ;
      movieDetailTrailerApi$$1 .image_url = parcel$$3 .readString() ;
      movieDetailTrailerApi$$1 .youtube_id = parcel$$3 .readString() ;
      identityMap$$3 .put(identity$$2, movieDetailTrailerApi$$1) ;
    }
    return movieDetailTrailerApi$$1;
  }

}
