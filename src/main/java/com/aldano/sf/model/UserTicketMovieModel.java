/*
 * Holds one movie entry of a user ticket: an id, an ImageUrl and a StringLanguage name, with value
 * equality over all three. The fields are package-private, so the parcel wrapper in this package
 * sets them directly.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class UserTicketMovieModel {

  String id;
  ImageUrl image;
  StringLanguage name;

  @Override
  public String toString() {
    return "UserTicketMovieModel{" +
        "id='" + id + '\'' +
        ", image=" + image +
        ", name=" + name +
        '}';
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The class must match exactly, so an instance of a subclass never equals an instance of this
    // type.
    if (o == null || getClass() != o.getClass()) return false;

    UserTicketMovieModel that = (UserTicketMovieModel) o;

    // In each field, two nulls count as equal, while a null against a non-null value does not.
    if (id != null ? !id.equals(that.id) : that.id != null) return false;
    if (image != null ? !image.equals(that.image) : that.image != null) return false;
    return name != null ? name.equals(that.name) : that.name == null;
  }

  @Override
  public int hashCode() {
    // A null field adds 0 at its step, so a model whose three fields are all null hashes to 0.
    int result = id != null ? id.hashCode() : 0;
    result = 31 * result + (image != null ? image.hashCode() : 0);
    result = 31 * result + (name != null ? name.hashCode() : 0);
    return result;
  }

  public String getId() {
    return id;
  }

  public ImageUrl getImage() {
    return image;
  }

  public StringLanguage getName() {
    return name;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImage(ImageUrl image) {
    this.image = image;
  }

  public void setName(StringLanguage name) {
    this.name = name;
  }
}
