/*
 * Holds a pair of texts, en and th, and acts as both a Parceler model and a directly implemented
 * android.os.Parcelable. Its own writeToParcel and CREATOR write and read en and then th. That is
 * the path Parcel.writeParcelable and readParcelable take when ShowtimeMovieApi carries its name.
 * Equality, hashing, concatenation and clone all work on just these two fields.
 */
package com.aldano.sf.model;

import android.os.Parcelable;

import org.parceler.Parcel;

@Parcel
public class StringLanguage implements Parcelable {

    String en;

    String th;

    //No args constructor for use in serialization
    public StringLanguage() {

    }

    public StringLanguage(String en, String th) {
        this.en = en;
        this.th = th;
    }

    /**
     * Single-text form: th takes the same value as en.
     */
    public StringLanguage(String en) {
        this.en = en;
        this.th = en;
    }

    /**
     * array must hold at least two elements, en at index 0 and th at index 1; a shorter array
     * throws ArrayIndexOutOfBoundsException, and any further elements are ignored.
     */
    public StringLanguage(String[] array){
        en = array[0];
        th = array[1];
    }

    /**
     * Joins each language separately into a new object, e.g. ("Hi ","a") with ("there","b") gives
     * ("Hi there","ab"). A null other returns this same instance, and a null field on either side
     * becomes the text null through string concatenation.
     */
    public StringLanguage concatenate(StringLanguage other){
        if (other==null){
            return this;
        } else {
            return new StringLanguage(getEn() + other.getEn(), getTh()+other.getTh());
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        StringLanguage that = (StringLanguage) o;

        if (en != null ? !en.equals(that.en) : that.en != null) return false;
        return th != null ? th.equals(that.th) : that.th == null;
    }

    @Override
    public int hashCode() {
        int result = en != null ? en.hashCode() : 0;
        result = 31 * result + (th != null ? th.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StringLanguage{" +
                "en='" + en + '\'' +
                ", th='" + th + '\'' +
                '}';
    }

    /**
     * Must read in the order writeToParcel writes, en then th.
     */
    protected StringLanguage(android.os.Parcel in) {
        en = in.readString();
        th = in.readString();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(en);
        dest.writeString(th);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<StringLanguage> CREATOR = new Parcelable.Creator<StringLanguage>() {
        @Override
        public StringLanguage createFromParcel(android.os.Parcel in) {
            return new StringLanguage(in);
        }

        @Override
        public StringLanguage[] newArray(int size) {
            return new StringLanguage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEn() {
        return en;
    }

    public String getTh() {

        return th;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setTh(String th) {
        this.th = th;
    }

    @Override
    public StringLanguage clone(){
            return new StringLanguage(getEn(), getTh());
    }

}
