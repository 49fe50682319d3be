/*
 * Parceler-annotated holder for a ticket's cinema: a localized name, an id, a type and a type
 * image, with value equality across all four fields.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class UserTicketCinemaModel {

    /**
     * Package-private so UserTicketCinemaModel$$Parcelable can read and assign the fields
     * directly; renaming a field means changing that adapter too.
     */
    StringLanguage name;
    String id, type;
    TagImage type_image;

    @Override
    public String toString() {
        // name and type_image appear through their own toString. The string fields are wrapped in
        // quotes, so a null one prints as 'null'.
        return "UserTicketCinemaModel{" +
                "name=" + name +
                ", type='" + type + '\'' +
                ", type_image=" + type_image +
                ", id='" + id + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserTicketCinemaModel that = (UserTicketCinemaModel) o;

        // Each field is compared null-safely: both null counts as a match.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (type_image != null ? !type_image.equals(that.type_image) : that.type_image != null) return false;
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal models hash alike.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (type_image != null ? type_image.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    public String getId() {
        return id;
    }

    public StringLanguage getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public TagImage getType_image() {
        return type_image;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_image(TagImage type_image) {
        this.type_image = type_image;
    }
}
