/*
 * A placeholder list item that holds only a key, with type ITEM_LOCATION_HOLDER and an empty name;
 * clone rebuilds it from the key alone.
 */
package com.aldano.sf.model;

public class CinemaItemLocationHolder extends CinemaItem {

    public CinemaItemLocationHolder(String key) {
        super.setItemType(CinemaListItemType.ITEM_LOCATION_HOLDER);
        super.setKey(key);
        super.setName(new StringLanguage("", ""));
    }

    @Override
    public CinemaItemLocationHolder clone() {
        return new CinemaItemLocationHolder(getKey());
    }

}
