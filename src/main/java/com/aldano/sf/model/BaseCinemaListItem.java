package com.aldano.sf.model;

import androidx.databinding.BaseObservable;

/**
 * A row of the cinema lists; its item type is the adapter's view type. Rows observable by their
 * layouts notify through the base.
 */
public abstract class BaseCinemaListItem extends BaseObservable {
    CinemaListItemType mType;

    public BaseCinemaListItem(CinemaListItemType itemType) {
        this.mType = itemType;
    }

    public CinemaListItemType getItemType() {
        return mType;
    }

    /**
     * The type is the view type, so after changing it the adapter must rebind the row.
     */
    public void setItemType(CinemaListItemType itemType) {
        this.mType = itemType;
    }

    /**
     * The cinema group the row belongs to; null for rows outside any group.
     */
    public String getGroup() {
        // Null by default. Subclasses for rows inside a group return their group.
        return null;
    }
}
