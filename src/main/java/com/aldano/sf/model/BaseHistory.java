package com.aldano.sf.model;

/**
 * A row of the club-card transaction history; its type picks the view type. Rows of one type are
 * equal here, and subclasses compare their own fields on top.
 */
public abstract class BaseHistory {
    private final HistoryType type;

    public BaseHistory(HistoryType type) {
        this.type = type;
    }

    public HistoryType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // HistoryType is compared by identity. Two rows with null types are equal here.
        return type == ((BaseHistory) o).type;
    }

    @Override
    public int hashCode() {
        // A null type hashes to 0, which agrees with equals treating two null types as equal.
        return type != null ? type.hashCode() : 0;
    }
}
