package com.aldano.sf.model;

/**
 * The header row over one month of coming-soon movies; key is that month's key.
 */
public class ComingSoonHeader extends BaseComingSoonItem {
    private final String key;

    public ComingSoonHeader(String key) {
        super(ComingSoonItemType.HEADER);
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ComingSoonHeader that = (ComingSoonHeader) o;

        // Equality rests on key alone, so two headers for the same month are equal, and a null key
        // equals only another null key.
        return key != null ? key.equals(that.key) : that.key == null;
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, which keeps hashCode in line with equals.
        return key != null ? key.hashCode() : 0;
    }
}
