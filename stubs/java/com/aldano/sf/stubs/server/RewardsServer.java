// Stand-in for the rewards API (ui/rewardstatus/services/RewardStatusApi): coupon codes per user,
// useCoupon, promotion detail, and the bank's loyalty points (getpoints, usepoints), answered from
// the coupons, promotions and balances a test or the sample data puts in. A burn larger than the
// balance, or than the promotion's quota, is refused.
package com.aldano.sf.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class RewardsServer {
    private static final Map<String, JsonArray> coupons = new HashMap<>();
    private static final Map<String, JsonObject> promotions = new HashMap<>();
    private static final Map<String, JsonObject> points = new HashMap<>();
    private static int issued;

    private RewardsServer() {
    }

    /** A coupon of userId in the API's form (partnertype, promotionid, name, partnercode [...], status...). */
    public static synchronized void addCoupon(String userId, JsonObject coupon) {
        coupons.computeIfAbsent(userId, k -> new JsonArray()).add(coupon);
    }

    /**
     * A promotion: {name: {en, th}, start, end, quota_total, quota_used, seat_qty, points (per
     * right), partnertype}.
     */
    public static synchronized void putPromotion(String promotionCode, JsonObject promotion) {
        promotions.put(promotionCode, promotion);
    }

    /** The bank card behind a login's access token, and its point balance. */
    public static synchronized void putPoints(String accessToken, String cardNumber, double balance) {
        JsonObject card = new JsonObject();
        card.addProperty("cardNumber", cardNumber);
        card.addProperty("pointBalance", balance);
        points.put(accessToken, card);
    }

    public static synchronized double balance(String accessToken) {
        JsonObject card = points.get(accessToken);
        return card == null ? 0 : card.get("pointBalance").getAsDouble();
    }

    public static synchronized void clear() {
        coupons.clear();
        promotions.clear();
        points.clear();
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = Servers.params(exchange.getRequestURI().getRawQuery());
        boolean post = exchange.getRequestMethod().equals("POST");
        JsonObject req = post ? Servers.jsonBody(exchange) : new JsonObject();
        JsonObject res = new JsonObject();
        synchronized (RewardsServer.class) {
            if (post && path.equals("/api/coupon-code/useCoupon")) {
                JsonObject coupon = findCoupon(text(req, "userId"), text(req, "couponCode"));
                if (coupon == null || !"active".equalsIgnoreCase(text(coupon, "status"))) {
                    Servers.reply(exchange, 404, "application/json", "{\"Result\":\"fail\",\"Description\":\"No usable coupon "
                            + text(req, "couponCode") + "\"}");
                    return;
                }
                coupon.addProperty("status", "used");
                coupon.addProperty("is_available", false);
                res.addProperty("Result", "success");
                res.addProperty("Description", "Coupon " + text(req, "couponCode") + " used");
            } else if (!post && path.startsWith("/api/coupon-code/")) {
                JsonObject data = new JsonObject();
                data.add("Partnercode", coupons.getOrDefault(path.substring("/api/coupon-code/".length()), new JsonArray()));
                JsonObject body = new JsonObject();
                body.addProperty("Result", "success");
                body.addProperty("Description", "");
                body.add("Data", data);
                res.addProperty("statusCode", 200);
                res.add("body", body);
            } else if (!post && path.equals("/api/promotions/detail")) {
                JsonObject promotion = promotions.get(query.get("promotionCode"));
                if (promotion == null) {
                    res.addProperty("statusCode", 404);
                    res.addProperty("error", "No promotion " + query.get("promotionCode"));
                } else {
                    int total = number(promotion, "quota_total"), used = number(promotion, "quota_used");
                    JsonObject body = new JsonObject();
                    body.addProperty("promotionId", query.get("promotionCode"));
                    body.addProperty("proStartdate", text(promotion, "start"));
                    body.addProperty("proEnddate", text(promotion, "end"));
                    body.addProperty("quotaTotal", String.valueOf(total));
                    body.addProperty("quotaTotalUsed", String.valueOf(used));
                    body.addProperty("quotaTotalBal", String.valueOf(total - used));
                    body.addProperty("seatQty", String.valueOf(number(promotion, "seat_qty")));
                    res.addProperty("statusCode", 200);
                    res.add("body", body);
                }
            } else if (!post && path.equals("/api/redeems/getpoints")) {
                JsonObject card = points.get(query.get("accesstoken"));
                if (card == null) {
                    res.addProperty("statusCode", 401);
                    res.addProperty("error", "Unknown access token");
                } else {
                    res.addProperty("statusCode", 200);
                    res.add("body", card.deepCopy());
                }
            } else if (post && path.equals("/api/redeems/usepoints")) {
                usePoints(req, res);
            } else {
                Servers.reply(exchange, 404, "application/json", "{\"statusCode\":404}");
                return;
            }
        }
        Servers.replyJson(exchange, 200, res);
    }

    /** Burns points x rights from the token's card, issues one coupon per right to the user. */
    private static void usePoints(JsonObject req, JsonObject res) {
        JsonObject card = points.get(text(req, "accesstoken"));
        String code = text(req, "promotionCode");
        JsonObject promotion = promotions.get(code);
        int qty = number(req, "promotionQty");
        String refusal = null;
        double cost = promotion == null ? 0 : (double) number(promotion, "points") * qty;
        if (card == null) refusal = "Unknown access token";
        else if (promotion == null) refusal = "No promotion " + code;
        else if (qty <= 0) refusal = "No rights asked";
        else if (cost > card.get("pointBalance").getAsDouble()) refusal = "Not enough points: " + cost + " needed";
        else if (number(promotion, "quota_used") + qty > number(promotion, "quota_total")) refusal = "Quota used up";
        if (refusal != null) {
            res.addProperty("statusCode", 400);
            res.addProperty("error", refusal);
            return;
        }
        card.addProperty("pointBalance", card.get("pointBalance").getAsDouble() - cost);
        promotion.addProperty("quota_used", number(promotion, "quota_used") + qty);
        JsonArray issuedCodes = new JsonArray();
        for (int i = 0; i < qty; i++) {
            String barcode = code + "-" + (++issued);
            JsonArray partnerCodes = new JsonArray();
            partnerCodes.add(barcode);
            JsonObject coupon = new JsonObject();
            coupon.addProperty("partnertype", promotion.has("partnertype") ? text(promotion, "partnertype") : "B");
            coupon.addProperty("promotionid", code);
            coupon.add("name", promotion.get("name"));
            coupon.addProperty("start", text(promotion, "start"));
            coupon.addProperty("end", text(promotion, "end"));
            coupon.addProperty("codeqty", "1");
            coupon.add("partnercode", partnerCodes);
            coupon.addProperty("status", "active");
            coupon.addProperty("is_available", true);
            coupon.addProperty("seat_qty", number(promotion, "seat_qty"));
            addCoupon(text(req, "userId"), coupon);
            JsonObject issuedCode = new JsonObject();
            issuedCode.addProperty("@return_code", "0");
            issuedCode.addProperty("@return_Msg", "success");
            issuedCode.addProperty("@Promotion_ID", code);
            issuedCode.addProperty("@PartnerCode", text(req, "partnerCode"));
            issuedCode.addProperty("@Barcode", barcode);
            issuedCodes.add(issuedCode);
        }
        JsonObject body = new JsonObject();
        body.add("couponCode", issuedCodes);
        res.addProperty("statusCode", 200);
        res.add("body", body);
    }

    private static JsonObject findCoupon(String userId, String couponCode) {
        for (JsonElement coupon : coupons.getOrDefault(userId, new JsonArray())) {
            JsonElement codes = coupon.getAsJsonObject().get("partnercode");
            if (codes != null && codes.isJsonArray()) {
                for (JsonElement c : codes.getAsJsonArray()) {
                    if (c.getAsString().equals(couponCode)) return coupon.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int number(JsonObject o, String key) {
        String t = text(o, key);
        try {
            return t.isEmpty() ? 0 : (int) Double.parseDouble(t);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
