package com.aldano.sf.model;

/**
 * A row of the coming-soon list; its type (ComingSoonItemType) is the adapter's view type.
 */
public abstract class BaseComingSoonItem {
    private final int type;

    /**
     * type must be a ComingSoonItemType value, since the adapter uses it as the view type.
     */
    public BaseComingSoonItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
