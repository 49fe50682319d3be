/*
 * Serialises a MovieSessionInfo to an Android Parcel and back, field by field in one fixed order
 * shared by write and read. Nested TagApi values go through TagApi$$Parcelable with the same
 * IdentityCollection, so tags shared between map entries stay shared after reading. cinemaName and
 * movieName go through the parcel's own Parcelable support. A nullable map or Boolean is marked by
 * a leading -1, and a present value is preceded by a count or flag.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MovieSessionInfo$$Parcelable
    implements Parcelable, ParcelWrapper<com.aldano.sf.model.MovieSessionInfo>
{

  /**
   * Session object wrapped by this Parcelable; getParcel returns it.
   */
  private com.aldano.sf.model.MovieSessionInfo movieSessionInfo$$0;
  public final static Parcelable.Creator<com.aldano.sf.model.MovieSessionInfo$$Parcelable> CREATOR = new Creator<com.aldano.sf.model.MovieSessionInfo$$Parcelable>() {


    public com.aldano.sf.model.MovieSessionInfo$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new com.aldano.sf.model.MovieSessionInfo$$Parcelable(read(parcel$$0, new IdentityCollection()));
    }

    public com.aldano.sf.model.MovieSessionInfo$$Parcelable[] newArray(int size) {
      return new com.aldano.sf.model.MovieSessionInfo$$Parcelable[size] ;
    }

  }
  ;

  public MovieSessionInfo$$Parcelable(com.aldano.sf.model.MovieSessionInfo movieSessionInfo$$2) {
    movieSessionInfo$$0 = movieSessionInfo$$2;
  }

  public void writeToParcel(Parcel parcel$$1, int flags) {
    write(movieSessionInfo$$0, parcel$$1, flags, new IdentityCollection());
  }

  /**
   * Order on the wire for a new instance: identity, date, tagList, mode, posterUrl, cinemaName,
   * dateAnalytics, time, paid_only, movieName, timestamp.
   */
  public static void write(com.aldano.sf.model.MovieSessionInfo movieSessionInfo$$3, Parcel parcel$$4, int flags$$1, IdentityCollection identityMap$$1) {
    int identity$$1 = identityMap$$1 .getKey(movieSessionInfo$$3) ;
    if (identity$$1 != -1) {
      parcel$$4 .writeInt(identity$$1) ;
    } else {
      parcel$$4 .writeInt(identityMap$$1 .put(movieSessionInfo$$3)) ;
      parcel$$4 .writeString(movieSessionInfo$$3 .date) ;
      // A null map is written as the count -1. A map with two entries writes 2 followed by key,
      // tag, key, tag.
      if (movieSessionInfo$$3 .tagList == null) {
        parcel$$4 .writeInt(-1) ;
      } else {
        parcel$$4 .writeInt(movieSessionInfo$$3 .tagList .size()) ;
        for (Map.Entry<java.lang.String, com.aldano.sf.model.TagApi> entry$$0: movieSessionInfo$$3 .tagList .entrySet()) {
          parcel$$4 .writeString(((java.lang.String)entry$$0 .getKey())) ;
          // Passes on the same identity collection, so a TagApi already written under another key
          // is emitted as a back-reference.
          TagApi$$Parcelable .write(((com.aldano.sf.model.TagApi)entry$$0 .getValue()), parcel$$4, flags$$1, identityMap$$1) ;
        }
      }
      parcel$$4 .writeInt(movieSessionInfo$$3 .mode) ;
      parcel$$4 .writeString(movieSessionInfo$$3 .posterUrl) ;
      parcel$$4 .writeParcelable(movieSessionInfo$$3 .cinemaName, flags$$1) ;
      parcel$$4 .writeString(movieSessionInfo$$3 .dateAnalytics) ;
      parcel$$4 .writeString(movieSessionInfo$$3 .time) ;
      // paid_only takes one int for null (-1) and two ints otherwise. For example, TRUE is written
      // as 1, 1 and FALSE as 1, 0.
      if (movieSessionInfo$$3 .paid_only == null) {
        parcel$$4 .writeInt(-1) ;
      } else {
        parcel$$4 .writeInt(1) ;
        parcel$$4 .writeInt((movieSessionInfo$$3 .paid_only ? 1 : 0)) ;
      }
      parcel$$4 .writeParcelable(movieSessionInfo$$3 .movieName, flags$$1) ;
      parcel$$4 .writeLong(movieSessionInfo$$3 .timestamp) ;
    }
  }

  public com.aldano.sf.model.MovieSessionInfo getParcel() {
    return movieSessionInfo$$0;
  }

  public int describeContents() {
    return  0;
  }

  /**
   * Returns a previously read session for a known identity, or builds a new one by consuming the
   * fields in the exact order write produced them.
   */
  public static com.aldano.sf.model.MovieSessionInfo read(Parcel parcel$$3, IdentityCollection identityMap$$3) {
    int identity$$2 = parcel$$3 .readInt() ;
    com.aldano.sf.model.MovieSessionInfo movieSessionInfo$$1;
    if (identityMap$$3 .containsKey(identity$$2)) {
      // A reserved identity belongs to an object still under construction, which can only come
      // from a reference loop; the read throws rather than return it.
      if(identityMap$$3 .isReserved(identity$$2)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.") ;
      }
      movieSessionInfo$$1 = ((com.aldano.sf.model.MovieSessionInfo) identityMap$$3 .get(identity$$2)) ;
    } else {
      int reservation$$0 = identityMap$$3 .reserve() ;
      movieSessionInfo$$1 = new com.aldano.sf.model.MovieSessionInfo() ;
      identityMap$$3 .put(reservation$$0, movieSessionInfo$$1) ;
      movieSessionInfo$$1 .date = parcel$$3 .readString() ;
      int count$$0 = parcel$$3 .readInt() ;
      HashMap<java.lang.String, com.aldano.sf.model.TagApi> map$$0;
      // Any negative count means a null map, matching the -1 written for a null tagList; a count
      // of 0 gives an empty map.
      if (count$$0 < 0) {
        map$$0 = null ;
      } else {
        // Sizes the map from the count before filling it. Entries are then put in parcel order, so
        // the original map's iteration order does not affect what is read.
        map$$0 = new HashMap<java.lang.String, com.aldano.sf.model.TagApi>(MapsUtil.initialHashMapCapacity(count$$0)) ;
        for (int i$$0 = 0; i$$0 < count$$0; i$$0++) {
          java.lang.String key$$0;
          com.aldano.sf.model.TagApi value$$0;
          key$$0 = parcel$$3 .readString() ;
          value$$0 = TagApi$$Parcelable .read(parcel$$3, identityMap$$3) ;
          map$$0 .put(key$$0, value$$0) ;
        }
      }
      movieSessionInfo$$1 .tagList = map$$0;
      movieSessionInfo$$1 .mode = parcel$$3 .readInt() ;
      movieSessionInfo$$1 .posterUrl = parcel$$3 .readString() ;
      // readParcelable uses this class's class loader to resolve the StringLanguage type written
      // by writeParcelable.
      movieSessionInfo$$1 .cinemaName = ((com.aldano.sf.model.StringLanguage) parcel$$3 .readParcelable(com.aldano.sf.model.MovieSessionInfo$$Parcelable.class .getClassLoader())) ;
      movieSessionInfo$$1 .dateAnalytics = parcel$$3 .readString() ;
      movieSessionInfo$$1 .time = parcel$$3 .readString() ;
      java.lang.Boolean boolean$$0;
      // The first int only tells null from present; the second int is consumed only when present,
      // and the value is true only when that int is 1.
      if (parcel$$3 .readInt() < 0) {
        boolean$$0 = null ;
      } else {
        boolean$$0 = parcel$$3 .readInt() == 1;
      }
      movieSessionInfo$$1 .paid_only = boolean$$0;
      movieSessionInfo$$1 .movieName = ((com.aldano.sf.model.StringLanguage) parcel$$3 .readParcelable(com.aldano.sf.model.MovieSessionInfo$$Parcelable.class .getClassLoader())) ;
      movieSessionInfo$$1 .timestamp = parcel$$3 .readLong() ;
      // Storing the finished session under its parcel identity lets later references within the
      // same read resolve to this instance.
      identityMap$$3 .put(identity$$2, movieSessionInfo$$1) ;
    }
    return movieSessionInfo$$1;
  }

}
