/*
 * A placeholder list item that holds only a key, with type ITEM_FAVORITE_HOLDER and an empty name;
 * clone rebuilds it from the key alone.
 */
package com.aldano.sf.model;

public class CinemaItemFavoriteHolder extends CinemaItem {

    public CinemaItemFavoriteHolder(String key) {
        super.setItemType(CinemaListItemType.ITEM_FAVORITE_HOLDER);
        super.setKey(key);
        super.setName(new StringLanguage("", ""));
    }

    @Override
    public CinemaItemFavoriteHolder clone() {
        return new CinemaItemFavoriteHolder(getKey());
    }

}
