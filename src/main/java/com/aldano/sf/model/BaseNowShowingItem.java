package com.aldano.sf.model;

/**
 * A row of the now-showing list; its type's value is the adapter's view type.
 */
public abstract class BaseNowShowingItem {
    NowShowingType mType;

    /**
     * Nothing checks type for null. getType hands it on as is.
     */
    public BaseNowShowingItem(NowShowingType type) {
        this.mType = type;
    }

    public NowShowingType getType() {
        return mType;
    }
}
