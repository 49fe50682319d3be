/*
 * Holds card brand keys, the regular expression for each brand's number prefix, and the drawable
 * for each brand, all filled in static blocks. It also groups card numbers into blocks of four for
 * display and picks a random brand or brand icon from one lazily created Random.
 */
package com.aldano.sf.util;

import com.aldano.sf.R;

import java.util.HashMap;
import java.util.Random;

public class CardUtil {

    public static final String JCB = "jcb";
    public static final String MASTER = "master";
    public static final String UNION = "union";
    public static final String VISA = "visa";

    public static final String UNKNOWN = "UNKNOWN";

    public static final int CREDIT_CARD_DISPLAY_LENGTH = 19;
    public static final int CREDIT_CARD_LENGTH = 16;
    public static final int CARD_NUMBER_SEPARATE_EVERY = 4;

    public static final HashMap<String, String> CREDIT_CARD_PATTERN_MAP = new HashMap<>();

    static {
        // Visa numbers start with 4 followed by at least six more digits, so seven digits is the
        // shortest match.
        CREDIT_CARD_PATTERN_MAP.put(VISA, "^4[0-9]{6,}$");
        CREDIT_CARD_PATTERN_MAP.put(MASTER, "^5[1-5][0-9]{5,}$");
        CREDIT_CARD_PATTERN_MAP.put(JCB, "^(?:2131|1800|35[0-9]{3})[0-9]{3,}$");
        CREDIT_CARD_PATTERN_MAP.put(UNION, "^(62[0-9]{5,})$");
    }

    public static final HashMap<String, Integer> CREDIT_CARD_RESOURCE_MAP = new HashMap<>();

    static {
        CREDIT_CARD_RESOURCE_MAP.put(VISA, R.drawable.ic_credit_card_visa);
        CREDIT_CARD_RESOURCE_MAP.put(MASTER, R.drawable.ic_credit_card_master_card);
        CREDIT_CARD_RESOURCE_MAP.put(JCB, R.drawable.ic_credit_card_jcb);
        CREDIT_CARD_RESOURCE_MAP.put(UNION, R.drawable.ic_credit_card_unionpay);
    }

    public static String separateCardNumber(String text) {
        if (text == null) {
            return null;
        }
        // Appends a space after each run of four characters, then trims the trailing one, so
        // "1234567812345678" becomes "1234 5678 1234 5678", 19 characters, and "12345" becomes
        // "1234 5".
        return text.replaceAll("(.{4})", "$1 ").trim();
    }

    private static Random random;

    public static int randomCreditCardResource() {
        Random random = getRandom();
        // The brand is drawn by index from the key set's array, whose order follows the HashMap
        // and is not fixed.
        return CREDIT_CARD_RESOURCE_MAP.get(CREDIT_CARD_RESOURCE_MAP.keySet().toArray()[random.nextInt(CREDIT_CARD_RESOURCE_MAP.size())]);
    }

    public static String randomCreditCardType() {
        Random random = getRandom();
        return (String) CREDIT_CARD_RESOURCE_MAP.keySet().toArray()[random.nextInt(CREDIT_CARD_RESOURCE_MAP.size())];
    }

    /**
     * The Random is created on first use and reused by both random pickers.
     */
    private static Random getRandom() {
        if (random == null) {
            random = new Random();
        }
        return random;
    }
}
