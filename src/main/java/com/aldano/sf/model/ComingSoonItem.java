/*
 * Wraps one coming-soon movie for a list by pairing its API data with a key and a group label. It
 * gives the item value equality over those three fields.
 */
package com.aldano.sf.model;

public class ComingSoonItem extends BaseComingSoonItem {
    private String key;
    private String group;
    private ComingSoonMovieApi mApiData;

    public ComingSoonItem() {
        // The literal 1 passed to the base class has the same value as ComingSoonItemType.ITEM,
        // which marks this as a movie row rather than a header; both constructors pass it.
        super(1);
    }

    public ComingSoonItem(String key, String group, ComingSoonMovieApi movie) {
        super(1);
        this.key = key;
        this.group = group;
        mApiData = movie;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ComingSoonItem that = (ComingSoonItem) o;

        if (key != null ? !key.equals(that.key) : that.key != null) return false;
        if (group != null ? !group.equals(that.group) : that.group != null) return false;
        return mApiData != null ? mApiData.equals(that.mApiData) : that.mApiData == null;

    }

    @Override
    public int hashCode() {
        // Combines key, group and movie data in that order with the usual multiply-by-31 step,
        // counting null as 0, so it agrees with equals, which compares the same three fields.
        int result = key != null ? key.hashCode() : 0;
        result = 31 * result + (group != null ? group.hashCode() : 0);
        result = 31 * result + (mApiData != null ? mApiData.hashCode() : 0);
        return result;
    }

    public ComingSoonMovieApi getApiData() {
        return mApiData;
    }

    public String getGroup() {
        return group;
    }

    public String getKey() {
        return key;
    }

    public void setApiData(ComingSoonMovieApi mApiData) {
        this.mApiData = mApiData;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
