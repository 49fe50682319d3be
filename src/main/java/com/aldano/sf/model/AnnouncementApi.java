package com.aldano.sf.model;

/**
 * An announcement shown to every user at start, its message in both languages.
 */
public class AnnouncementApi {
    /**
     * Package-private with no setter, so only code in this package or reflection fills it.
     */
    StringLanguage message;

    public StringLanguage getMessage() {
        return message;
    }
}
