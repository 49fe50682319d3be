/*
 * Models the header entry of an event movie list, holding a localized name and a banner URL. It
 * passes 0 to the base constructor, while EventMovieItem passes 1. Equality and hashing use only
 * the name and the URL.
 */
package com.aldano.sf.model;

import java.util.Objects;

public class EventMovieHeader extends BaseEventMovieItem {
    private StringLanguage name;
    private String         bannerUrl;

    public EventMovieHeader(StringLanguage n, String url) {
        super(0);
        name        = n;
        bannerUrl       = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EventMovieHeader that = (EventMovieHeader) o;
        return  Objects.equals(name, that.name) &&
                Objects.equals(bannerUrl, that.bannerUrl);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same two fields that equals compares, so equal headers always hash
        // alike.
        return Objects.hash(name, bannerUrl);
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public StringLanguage getName() {
        return name;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setName(StringLanguage name) {
        this.name = name;
    }
}
