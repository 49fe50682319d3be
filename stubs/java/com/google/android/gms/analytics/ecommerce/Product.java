// Stand-in for Google Analytics v4's ecommerce Product: its fields as hit parameters (see
// com.google.android.gms.analytics.GoogleAnalytics).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

/**
 * Chained setters store each product field in params under a short key, numbers as strings.
 */
public class Product {
    public final Map<String, String> params = new HashMap<>();

    private Product put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Product setName(String name) {
        return put("nm", name);
    }

    public Product setCategory(String category) {
        return put("ca", category);
    }

    public Product setBrand(String brand) {
        return put("br", brand);
    }

    public Product setVariant(String variant) {
        return put("va", variant);
    }

    public Product setQuantity(int quantity) {
        return put("qt", String.valueOf(quantity));
    }

    public Product setPrice(double price) {
        return put("pr", String.valueOf(price));
    }
}
