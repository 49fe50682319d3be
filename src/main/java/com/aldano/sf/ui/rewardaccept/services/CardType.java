package com.aldano.sf.ui.rewardaccept.services;

import java.util.regex.Pattern;

/**
 * The scheme of a payment card, told from the leading digits of its number (the rest may be
 * masked).
 */
public enum CardType {

    /**
     * detect returns the first type in declaration order whose pattern matches the start of the
     * number. UNKNOWN has no pattern and is only the fallback.
     */
    VISA("^4"),
    /**
     * For example, "51" to "55" and "2221" to "2720" match, while "2721" does not.
     */
    MASTERCARD("^(5[1-5]|222[1-9]|22[3-9]|2[3-6]|27[01]|2720)"),
    /**
     * This covers "3528" to "3589".
     */
    JCB("^35(2[89]|[3-8])"),
    UNKNOWN(null);

    private final Pattern prefix;

    CardType(String prefix) {
        this.prefix = prefix == null ? null : Pattern.compile(prefix);
    }

    /** Spaces and dashes between digit groups are ignored. */
    public static CardType detect(String cardNumber) {
        // For example, "4111 1111-1111" becomes "411111111111" and is VISA. A null number throws.
        String number = cardNumber.replaceAll("[\\s-]", "");
        for (CardType type : values()) {
            if (type.prefix != null && type.prefix.matcher(number).find()) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
