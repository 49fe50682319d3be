/*
 * Holds two integers, en and th, that CinemaItem keeps as its order; equals compares both, and
 * hashCode gives 31 × en + th, so en 2 and th 5 hash to 67.
 */
package com.aldano.sf.model;

import org.parceler.Parcel;

@Parcel
public class CinemaOrderApi {

    int en;
    int th;

    public int getEn() {
        return en;
    }

    public int getTh() {
        return th;
    }

    public void setEn(int en) {
        this.en = en;
    }

    public void setTh(int th) {
        this.th = th;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CinemaOrderApi that = (CinemaOrderApi) o;

        if (en != that.en) return false;
        return th == that.th;
    }

    @Override
    public int hashCode() {
        int result = en;
        result = 31 * result + th;
        return result;
    }

}
