// Stand-in for Google Analytics v4's HitBuilders: event and screen-view hits as parameter maps
// (see GoogleAnalytics).
package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Chained setters collect one hit's parameters in a map; each added product's fields go under a
 * numbered "&pr<n>" prefix, "&prc" keeps the count, and build() returns a copy.
 */
public class HitBuilders {
    protected static class HitBuilder<T extends HitBuilder<T>> {
        final Map<String, String> hit = new HashMap<>();
        private int products;

        @SuppressWarnings("unchecked")
        T put(String key, String value) {
            hit.put(key, value);
            return (T) this;
        }

        public T addProduct(Product product) {
            products++;
            for (Map.Entry<String, String> entry : product.params.entrySet()) {
                hit.put("&pr" + products + entry.getKey(), entry.getValue());
            }
            return put("&prc", String.valueOf(products));
        }

        public T setProductAction(ProductAction action) {
            hit.putAll(action.params);
            return put("&pa", action.action);
        }

        public Map<String, String> build() {
            return new HashMap<>(hit);
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            put("&t", "event");
        }

        public EventBuilder setCategory(String category) {
            return put("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return put("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return put("&el", label);
        }

        public EventBuilder setValue(long value) {
            return put("&ev", String.valueOf(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            put("&t", "screenview");
        }
    }
}
