package com.aldano.sf.model;

/**
 * Base of the history list rows (header, date, item, movie); the type picks the row's view.
 */
public abstract class BaseHistory {
    private final HistoryType type;

    protected BaseHistory(HistoryType type) {
        this.type = type;
    }

    public HistoryType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return type == ((BaseHistory) o).type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
