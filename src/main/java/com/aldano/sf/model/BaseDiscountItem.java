package com.aldano.sf.model;

/**
 * An entry of the seat discount lists, of a DiscountType. Entries of one type are equal here, and
 * subclasses compare their own fields on top.
 */
public abstract class BaseDiscountItem {
    private final int type;

    public BaseDiscountItem(int type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Objects of different subclasses never compare equal, even when their types match.
        return type == ((BaseDiscountItem) o).type;
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same type always gives the same hash.
        return type;
    }
}
