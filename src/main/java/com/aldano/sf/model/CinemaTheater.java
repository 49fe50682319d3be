/*
 * Holds one theater row of a cinema list: a key, a localized name, its showtime data and a group
 * label. Both constructors tag it with the THEATER item type through the base class, so list code
 * can tell it apart from other kinds of BaseCinemaListItem.
 */
package com.aldano.sf.model;

public class CinemaTheater extends BaseCinemaListItem {
    private String key;
    private StringLanguage cinemaName;
    private ShowtimeApi showtime;
    private String group;

    public CinemaTheater() {
        super(CinemaListItemType.THEATER);
    }

    public CinemaTheater(String key, StringLanguage cinemaName, ShowtimeApi showtime, String group) {
        super(CinemaListItemType.THEATER);
        this.key = key;
        this.cinemaName = cinemaName;
        this.showtime = showtime;
        this.group = group;
    }

    @Override
    public CinemaTheater clone() {
        // The new object shares the same cinemaName and showtime references, since the constructor
        // only assigns them, so a change made inside either object shows through both copies.
        return new CinemaTheater(key, cinemaName, showtime, group);
    }

    public StringLanguage getCinemaName() {
        return cinemaName;
    }

    @Override
    public String getGroup() {
        return group;
    }

    public String getKey() {
        return key;
    }

    public ShowtimeApi getShowtime() {
        return showtime;
    }

    public void setCinemaName(StringLanguage cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setShowtime(ShowtimeApi showtime) {
        this.showtime = showtime;
    }
}
