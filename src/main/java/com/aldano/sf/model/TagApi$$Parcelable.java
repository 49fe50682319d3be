/*
 * Moves a TagApi across an Android Parcel through the static write and read. These share one
 * IdentityCollection with the StringLanguage and TagImage wrappers they call for name and image,
 * so an object referenced twice inside one parcel is written once and read back as one instance.
 * writeToParcel and the CREATOR each begin with an empty collection.
 */
package com.aldano.sf.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel wrapper for a tag: an identity int (-1 for null), then name, image, order, number (as a value), type; an object
 * field is preceded by -1 when null and 1 otherwise, a list by -1 when null and its size
 * otherwise. read keeps the same order.
 */
public class TagApi$$Parcelable implements Parcelable, ParcelWrapper<com.aldano.sf.model.TagApi> {

    public static final Parcelable.Creator<TagApi$$Parcelable> CREATOR = new Parcelable.Creator<TagApi$$Parcelable>() {
        public TagApi$$Parcelable createFromParcel(Parcel parcel$$2) {
            // createFromParcel starts identities afresh for each parcel.
            return new TagApi$$Parcelable(TagApi$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        public TagApi$$Parcelable[] newArray(int size) {
            return new TagApi$$Parcelable[size];
        }
    };

    private TagApi tagApi$$0;

    public TagApi$$Parcelable(com.aldano.sf.model.TagApi tagApi$$2) {
        tagApi$$0 = tagApi$$2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        // Each top-level write uses a new collection.
        write(tagApi$$0, parcel$$2, flags, new IdentityCollection());
    }

    public static void write(com.aldano.sf.model.TagApi tagApi$$1, Parcel parcel$$3, int flags, IdentityCollection identityCollection$$1) {
        if (tagApi$$1 == null) {
            parcel$$3.writeInt(-1);
            return;
        }
        int identity$$1 = identityCollection$$1.getKey(tagApi$$1);
        // If the tag was already written in this collection, only its identity goes out.
        if (identity$$1 != -1) {
            parcel$$3.writeInt(identity$$1);
        } else {
            identity$$1 = identityCollection$$1.put(tagApi$$1);
            parcel$$3.writeInt(identity$$1);
            // Each object field gets its own 1 or -1 marker, so name and image can each be null
            // independently.
            if (tagApi$$1.name == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                StringLanguage$$Parcelable.write(tagApi$$1.name, parcel$$3, flags, identityCollection$$1);
            }
            if (tagApi$$1.image == null) {
                parcel$$3.writeInt(-1);
            } else {
                parcel$$3.writeInt(1);
                TagImage$$Parcelable.write(tagApi$$1.image, parcel$$3, flags, identityCollection$$1);
            }
            parcel$$3.writeInt(tagApi$$1.order);
            // number is a nullable Long, so it goes through writeValue rather than a bare long.
            // writeValue records a type tag with the value, so null comes back as null.
            parcel$$3.writeValue(tagApi$$1.number);
            parcel$$3.writeString(tagApi$$1.type);
        }
    }

    public static com.aldano.sf.model.TagApi read(Parcel parcel$$4, IdentityCollection identityCollection$$2) {
        int identity$$2 = parcel$$4.readInt();
        if (identity$$2 == -1) {
            return null;
        }
        // A known identity returns the existing instance. An identity that is still reserved is
        // mid-read, which means a loop, and reading throws.
        if (identityCollection$$2.containsKey(identity$$2)) {
            if (identityCollection$$2.isReserved(identity$$2)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.aldano.sf.model.TagApi) identityCollection$$2.get(identity$$2);
        } else {
            // The object is put under the reserved key before the nested reads, then under the
            // written identity at the end.
            int key$$0 = identityCollection$$2.reserve();
            com.aldano.sf.model.TagApi tagApi$$3 = new com.aldano.sf.model.TagApi();
            identityCollection$$2.put(key$$0, tagApi$$3);
            tagApi$$3.name = parcel$$4.readInt() < 0 ? null : StringLanguage$$Parcelable.read(parcel$$4, identityCollection$$2);
            tagApi$$3.image = parcel$$4.readInt() < 0 ? null : TagImage$$Parcelable.read(parcel$$4, identityCollection$$2);
            tagApi$$3.order = parcel$$4.readInt();
            // readValue needs a class loader to read what writeValue wrote. The cast holds because
            // only a Long or null was written.
            tagApi$$3.number = (Long) parcel$$4.readValue(Long.class.getClassLoader());
            tagApi$$3.type = parcel$$4.readString();
            identityCollection$$2.put(identity$$2, tagApi$$3);
            return tagApi$$3;
        }
    }

    @Override
    public com.aldano.sf.model.TagApi getParcel() {
        return tagApi$$0;
    }
}
