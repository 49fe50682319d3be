// Stand-in for Google Analytics v4's ecommerce ProductAction: the action and its fields as hit
// parameters (see com.google.android.gms.analytics.GoogleAnalytics).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the action name and, via chained setters, transaction and checkout fields keyed as hit
 * parameters, numbers as strings.
 */
public class ProductAction {
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_PURCHASE = "purchase";

    public final String action;
    public final Map<String, String> params = new HashMap<>();

    public ProductAction(String action) {
        this.action = action;
    }

    private ProductAction put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ProductAction setTransactionId(String id) {
        return put("&ti", id);
    }

    public ProductAction setTransactionRevenue(double revenue) {
        return put("&tr", String.valueOf(revenue));
    }

    public ProductAction setTransactionAffiliation(String affiliation) {
        return put("&ta", affiliation);
    }

    public ProductAction setCheckoutStep(int step) {
        return put("&cos", String.valueOf(step));
    }

    public ProductAction setCheckoutOptions(String options) {
        return put("&col", options);
    }
}
