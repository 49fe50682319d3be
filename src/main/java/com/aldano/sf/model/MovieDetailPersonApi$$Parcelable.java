/*
 * Lets a MovieDetailPersonApi travel inside an Android Parcel by writing and reading its image_url
 * and name fields in a fixed order. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and hand off to the static write and read, which other wrappers can also call
 * with a shared collection. The first time an instance is written, its fields follow its identity
 * number. Later references write only the number and are read back as the same object.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieDetailPersonApi$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldano.sf.model.MovieDetailPersonApi>
{

  /**
   * The instance given to the constructor: writeToParcel serialises it and getParcel hands it
   * back.
   */
  private com.aldano.sf.model.MovieDetailPersonApi movieDetailPersonApi$$0;
  public final static Parcelable.Creator<com.aldano.sf.model.MovieDetailPersonApi$$Parcelable> CREATOR = new Creator<com.aldano.sf.model.MovieDetailPersonApi$$Parcelable>() {


    public com.aldano.sf.model.MovieDetailPersonApi$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new com.aldano.sf.model.MovieDetailPersonApi$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    public com.aldano.sf.model.MovieDetailPersonApi$$Parcelable[] newArray(int size) {
      return new com.aldano.sf.model.MovieDetailPersonApi$$Parcelable[size] ;
    }

  }
  ;

  public MovieDetailPersonApi$$Parcelable(com.aldano.sf.model.MovieDetailPersonApi movieDetailPersonApi$$2) {
    movieDetailPersonApi$$0 = movieDetailPersonApi$$2;
  }

  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(movieDetailPersonApi$$0, parcel$$1, flags, new IdentityCollection());
  }

  /**
   * The parcel layout is an int identity and then, only when the instance is new to this
   * collection, image_url followed by name; read must consume the same sequence.
   */
  public static void write(com.aldano.sf.model.MovieDetailPersonApi movieDetailPersonApi$$3, Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1 .getKey(movieDetailPersonApi$$3) ;
    // getKey returns -1 when the instance has not been registered yet, so anything else is a
    // back-reference and needs no field data.
    if (identity$$1 != -1) {
      parcel$$4 .writeInt(identity$$1) ;
    } else {
      // put registers the instance and returns its new identity, which is written ahead of the
      // fields so read can key the rebuilt object on it.
      parcel$$4 .writeInt(identityMap$$1 .put(movieDetailPersonApi$$3)) ;
      parcel$$4 .writeString(movieDetailPersonApi$$3 .image_url) ;
      parcel$$4 .writeString(movieDetailPersonApi$$3 .name) ;
    }
  }

  public com.aldano.sf.model.MovieDetailPersonApi getParcel() {
    return movieDetailPersonApi$$0;
  }

  public int describeContents() {
    return  0;
  }

  /**
   * Gets its result by reading the identity first, then either reusing the object already stored
   * under it or building a new one from the next two strings.
   */
  public static com.aldano.sf.model.MovieDetailPersonApi read(Parcel parcel$$3, IdentityCollection identityMap$$3) {
    int identity$$2 = parcel$$3 .readInt() ;
    com.aldano.sf.model.MovieDetailPersonApi movieDetailPersonApi$$1;
    if (identityMap$$3 .containsKey(identity$$2)) {
      // A reserved slot means that object is still being built, so handing it out would yield a
      // half-filled instance; the read stops with an exception instead.
      if(identityMap$$3 .isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      movieDetailPersonApi$$1 = ((com.aldano.sf.model.MovieDetailPersonApi) identityMap$$3 .get(identity$$2)) ;
    } else {
      // The slot is reserved and filled before any field is read, and the object is stored again
      // under the parcel identity once complete, so later references to that identity resolve to
      // this instance.
      int reservation$$0 = identityMap$$3 .reserve() ;
      movieDetailPersonApi$$1 = new com.aldano.sf.model.MovieDetailPersonApi() ;
      identityMap$$3 .put(reservation$$0, movieDetailPersonApi$$1) ;
      movieDetailPersonApi$$1 .image_url = parcel$$3 .readString() ;
      movieDetailPersonApi$$1 .name = parcel$$3 .readString() ;
      identityMap$$3 .put(identity$$2, movieDetailPersonApi$$1) ;
    }
    return movieDetailPersonApi$$1;
  }

}
