// Stand-in for the app's task backend: the worker behind util/TaskUtil's queue on the Realtime
// Database stand-in. It answers each request under TASK/<queue>/tasks/<id> at
// TASK/<queue>/responses/<id>, computed from the request and the database (api/1_0/..., users/...)
// plus the backend's own records under "backend/" (which a test or the sample data puts in):
//   backend/cards/<card_no>          club cards: {card_id, id_card, pin, tel_no, name, balance, point, expiry_date, status...}
//                                    (a paid club card order adds one, linked to the buyer)
//   backend/sms/<tel_no>             the last one-time password sent to that number (written here)
//   backend/my_coupon/<uid>          {coupons, items, partners} (PrivilegeRecogModel lists; none: empty)
//   backend/privileges/<uid>, backend/gifts/<uid>   PrivilegeRecogModel lists by recog id; one may carry a
//                                    ticket_type {code, name, price, seat_in_pack?}: offered on seats as recog_id <id>
//                                    (a paid package adds its items here, or to the friend's gifts)
//   backend/recog_codes/<recog_item_id>/<code>   the PrivilegeRecogModel a redeemable code gives (used once)
//   backend/promo_codes/<code>       {promo_id?, areas?} a promotion code that applies, and the ticket types it
//                                    gives (areas; none: the session's); seat_select prices seats from them
//   backend/transactions/<uid>/<wallet|movie|detail> (a paid top-up adds to wallet), backend/rewards/<uid>/{reward, reward_old},
//   backend/packages/<uid> [{id, status}], backend/credit_cards/<uid>/{customer_id, cards},
//   backend/pdpa/<uid>, Firestore users/<uid>/friend_list/<fid> (friend requests and friends, written here), backend/tokens/<token> (written here), backend/club_card/price.
// Payments are billing and are never taken: a payment answers with an order that stays unpaid (its
// redirect or form points at the loopback /pay/<order_no> page), or success=false; only a test's
// markPaid(orderNo) completes one. Payments from a club card's balance are refused unless a test
// called takeBalancePayments(true): then the card, PIN and balance are checked, the balance is
// deducted and the order completes at once. A queue with no handler gets success=false with a reason.
package com.aldano.sf.stubs.server;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class TaskWorker {
    private static final Map<String, Function<Map<String, Object>, Map<String, Object>>> HANDLERS = new HashMap<>();
    private static final Set<String> answered = new HashSet<>();
    /** Orders by user_session_id (bookings) and by order_no (payments). */
    private static final Map<String, Map<String, Object>> orders = new HashMap<>();
    private static final Map<String, Map<String, Object>> payments = new LinkedHashMap<>();
    /** One-time passwords by otp_token: {uid, tel_no, otp, purpose, card_no, verified}. */
    private static final Map<String, Map<String, Object>> otps = new HashMap<>();
    /** Promotion lists by promo_list_session_id: the areas (ticket types) each applied promo_session_id gave. */
    private static final Map<String, Map<Integer, List<Object>>> promoLists = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();
    private static int promoSessions;
    private static boolean started;
    private static volatile boolean balancePayments;

    static {
        HANDLERS.put("seat_select", TaskWorker::seatSelect);
        HANDLERS.put("cancel_order", TaskWorker::cancelOrder);
        HANDLERS.put("seat_map_update", r -> exists("api/1_0/seat_map/" + s(r, "session_key"), "Seat map"));
        HANDLERS.put("partner_promo_update", r -> exists("api/1_0/seat_map/" + s(r, "session_key"), "Session"));
        HANDLERS.put("reserve_ticket", r -> issueTicket(r, false));
        HANDLERS.put("confirm_ticket", r -> issueTicket(r, true));
        HANDLERS.put("cancel_booking", TaskWorker::cancelBooking);
        HANDLERS.put("booking_status_update", r -> ok("Bookings of " + s(r, "user_key") + " are up to date"));
        HANDLERS.put("set_concession", TaskWorker::setConcession);
        // payments: unpaid orders
        HANDLERS.put("payment_kmobile", r -> pay(r, "booking", "form"));
        HANDLERS.put("loyalty_payment_kmobile", r -> pay(r, "booking", "form"));
        HANDLERS.put("payment_airpay", r -> pay(r, "booking", "redirect_url"));
        HANDLERS.put("loyalty_payment_airpay", r -> pay(r, "booking", "redirect_url"));
        HANDLERS.put("payment_jfin", r -> pay(r, "booking", "redirect_url"));
        HANDLERS.put("payment_acu", r -> pay(r, "booking", "pay_url"));
        HANDLERS.put("all_payment_credit_card_direct", r -> s(r, "card_id").isEmpty() && s(r, "token").isEmpty()
                ? with(fail("No card: neither a saved card nor a card token"), one("error_code", 101)) : pay(r, "booking", "redirect_url"));
        HANDLERS.put("other_payment_airpay", r -> pay(r, null, "redirect_url"));
        HANDLERS.put("other_payment_jfin", r -> pay(r, null, "redirect_url"));
        HANDLERS.put("other_payment_credit_card", r -> pay(r, null, "redirect_url"));
        HANDLERS.put("other_payment_kmobile", r -> pay(r, null, "form"));
        HANDLERS.put("other_confirm_transaction", r -> { // a free package: no payment, given at once
            String packId = s(r.get("data"), "pack_id");
            if (packId.isEmpty() || d(get("api/1_0/buy_package_list/" + packId), "price") != 0) return fail("Only a free package is confirmed without payment");
            Map<String, Object> res = pay(r, null, null);
            markPaid((String) res.get("order_no"));
            return res;
        });
        HANDLERS.put("other_payment_sfplus", r -> payByBalance(r, null));
        HANDLERS.put("payment_sf_movie_club", r -> payByBalance(r, "booking"));
        // club card
        HANDLERS.put("link_card", TaskWorker::linkCard);
        HANDLERS.put("link_card_verify", r -> verifyOtp(r, "link"));
        HANDLERS.put("loyalty_otp_request", r -> sendOtp(s(r, "user_key"), s(r, "tel_no"), "purchase", null));
        HANDLERS.put("loyalty_otp_verify", TaskWorker::purchaseOtpVerify);
        HANDLERS.put("loyalty_edit_pin", TaskWorker::editPin);
        HANDLERS.put("loyalty_forget_pin_request", r -> {
            Map<String, Object> card = userCard(s(r, "user_key"));
            return card == null ? fail("No club card linked") : sendOtp(s(r, "user_key"), s(card, "tel_no"), "pin", s(card, "card_no"));
        });
        HANDLERS.put("loyalty_forget_pin_verify", r -> verifyOtp(r, "pin"));
        HANDLERS.put("loyalty_reset_pin_verify", TaskWorker::resetPin);
        HANDLERS.put("sfp_change_telno", r -> userCard(s(r, "user_key")) == null ? fail("No club card linked")
                : sendOtp(s(r, "user_key"), s(r, "tel_no"), "telno", s(r, "mc_card_no")));
        HANDLERS.put("sfp_change_telno_verify", r -> verifyOtp(r, "telno"));
        HANDLERS.put("unlink_card", r -> {
            if (userCard(s(r, "user_key")) == null) return fail("No club card linked");
            set("users/" + s(r, "user_key") + "/sf_movie_club", null);
            return ok("Club card unlinked");
        });
        HANDLERS.put("member_card_image", TaskWorker::refreshCard);
        HANDLERS.put("member_info_update", TaskWorker::refreshCard);
        // friends and gifts
        HANDLERS.put("friend_add", TaskWorker::friendAdd);
        HANDLERS.put("friend_accept", r -> {
            friendList(s(r, "user_key")).document(s(r, "fid")).set(one("status", "friend"), SetOptions.merge());
            friendList(s(r, "fid")).document(s(r, "user_key")).set(one("status", "friend"), SetOptions.merge());
            return ok("Friend request accepted");
        });
        HANDLERS.put("friend_reject", r -> unfriend(r, "Friend request declined"));
        HANDLERS.put("friend_cancel", r -> unfriend(r, "Friend request cancelled"));
        HANDLERS.put("friend_remove", r -> unfriend(r, "Friend removed"));
        HANDLERS.put("privilege_share", TaskWorker::privilegeShare);
        HANDLERS.put("set_recog_to_member", TaskWorker::setRecogToMember);
        // PDPA
        HANDLERS.put("pdpa_set_consent", r -> storeConsent(r, "sf_consent", "partner_consent", "other_consent"));
        HANDLERS.put("pdpa_set_cookie", r -> storePolicy(r, "cookie_policy"));
        HANDLERS.put("pdpa_set_member", r -> storePolicy(r, "member_policy"));
        HANDLERS.put("pdpa_set_cust", r -> storePolicy(r, "customer_policy"));
        HANDLERS.put("pdpa_get_consent", r -> {
            Map<String, Object> consent = map(get("backend/pdpa/" + s(r, "user_key")));
            return consent.isEmpty() ? fail("No consent stored") : with(ok("Consent"), consent);
        });
        // answered from stored data
        HANDLERS.put("my_coupon", r -> {
            Map<String, Object> mine = map(get("backend/my_coupon/" + s(r, "user_key")));
            for (String kind : new String[]{"coupons", "items", "partners"}) mine.putIfAbsent(kind, new ArrayList<>());
            return with(ok("Coupons"), mine);
        });
        HANDLERS.put("member_privilege", r -> privileges(r, "backend/privileges/"));
        HANDLERS.put("my_gift", r -> privileges(r, "backend/gifts/"));
        HANDLERS.put("apply_promo_code", TaskWorker::applyPromoCode);
        HANDLERS.put("cancel_promo_code", r -> {
            synchronized (promoLists) {
                for (Map<Integer, List<Object>> promos : promoLists.values()) promos.remove(n(r, "promo_session_id"));
            }
            return with(ok("Promotion cancelled"), one("promo_session_id", r.get("promo_session_id")));
        });
        HANDLERS.put("cancel_promo_list", r -> {
            synchronized (promoLists) {
                promoLists.remove(s(r, "promo_list_session_id"));
            }
            return ok("Promotion list " + s(r, "promo_list_session_id") + " cancelled");
        });
        HANDLERS.put("transaction_wallet_history", r -> history(r, "wallet"));
        HANDLERS.put("transaction_movie_history", r -> history(r, "movie"));
        HANDLERS.put("transaction_detail_history", r -> history(r, "detail"));
        HANDLERS.put("get_reward", r -> stored("backend/rewards/" + s(r, "user_key"), null));
        HANDLERS.put("buy_package_list_status", r -> stored("backend/packages/" + s(r, "user_key"), "data"));
        HANDLERS.put("list_credit_cards", r -> stored("backend/credit_cards/" + s(r, "user_key"), null));
        HANDLERS.put("delete_credit_card", r -> {
            String path = "backend/credit_cards/" + s(r, "user_key") + "/cards";
            List<Object> cards = list(get(path));
            if (!cards.removeIf(card -> s(card, "id").equals(s(r, "card_id")))) return fail("No saved card " + s(r, "card_id"));
            set(path, cards);
            return ok("Card deleted");
        });
        HANDLERS.put("token_request", r -> {
            String token = newId();
            set("backend/tokens/" + token, s(r, "user_key"));
            Map<String, Object> res = ok("Token");
            res.put("token", token);
            res.put("timestamp", System.currentTimeMillis());
            return res;
        });
        HANDLERS.put("profile_image_upload", r -> {
            String gsPath = s(r, "gs_path");
            if (!gsPath.startsWith("gs://") || !FirebaseStorage.getStoredFiles().containsKey(gsPath)) return fail("No file at " + gsPath);
            set("users/" + s(r, "user_key") + "/info/profile_image_url", Servers.baseUrl() + "/storage/" + gsPath.substring(5));
            return ok("Profile image set");
        });
    }

    private TaskWorker() {
    }

    /** Listens to the queues; Servers.startAll calls it (again after the listener was cancelled). */
    static synchronized void start() {
        if (started) return;
        started = true;
        FirebaseDatabase.getInstance().getReference("TASK").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                for (Map.Entry<String, Object> queue : map(snapshot.getValue(Object.class)).entrySet()) {
                    for (Map.Entry<String, Object> task : map(map(queue.getValue()).get("tasks")).entrySet()) {
                        if (answered.add(queue.getKey() + "/" + task.getKey())) answer(queue.getKey(), task.getKey(), map(task.getValue()));
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // a denied path under TASK (a test's setDeniedPaths) drops this listener: the next start listens again
                synchronized (TaskWorker.class) {
                    started = false;
                }
            }
        });
    }

    private static void answer(String queue, String id, Map<String, Object> request) {
        Function<Map<String, Object>, Map<String, Object>> handler = HANDLERS.get(queue);
        Map<String, Object> response;
        try {
            response = handler == null ? fail("Unknown task " + queue) : handler.apply(request);
        } catch (RuntimeException e) {
            response = fail(queue + " failed: " + e);
        }
        set("TASK/" + queue + "/tasks/" + id, null);
        set("TASK/" + queue + "/responses/" + id, response);
    }

    // ---------------------------------------------------------------- booking

    private static Map<String, Object> seatSelect(Map<String, Object> r) {
        String session = s(r, "session_key"), uid = s(r, "user_key");
        Map<String, Object> seatMap = map(get("api/1_0/seat_map/" + session));
        List<Object> areas = withPrivileges(uid, list(map(get("api/1_0/seat_type/" + session)).get("areas")));
        synchronized (promoLists) { // the ticket types the promotion list gave (promotion codes, coupons, vouchers)
            for (List<Object> promo : promoLists.getOrDefault(s(r, "promo_list_session_id"), Map.of()).values()) areas.addAll(promo);
        }
        Map<String, Object> settings = map(get("api/1_0/settings"));
        if (seatMap.isEmpty() && areas.isEmpty()) return fail("No session " + session);
        List<Object> seats = list(r.get("seats"));
        List<Object> ticketTypes = list(r.get("ticket_types"));
        int wanted = 0;
        for (Object t : ticketTypes) wanted += n(t, "qty");
        int maxSeat = n(settings, "max_reserve_seat");
        if (maxSeat > 0 && Math.max(wanted, seats.size()) > maxSeat) return fail("At most " + maxSeat + " seats can be reserved");
        List<Object> rows = list(seatMap.get("rows"));
        List<Map<String, Object>> taken = new ArrayList<>();
        List<Object> resSeats = new ArrayList<>();
        int priceAll = 0;
        for (Object seat : seats) {
            int row = n(seat, "row"), col = n(seat, "col");
            if (row >= rows.size()) return fail("No seat at row " + row);
            List<Object> rowSeats = list(map(rows.get(row)).get("seats"));
            String was = col < rowSeats.size() ? (String) rowSeats.get(col) : "";
            if (was.length() < 3 || "_DHB".indexOf(was.charAt(2)) >= 0) return fail("Seat " + map(rows.get(row)).get("id") + was.substring(Math.min(1, was.length()), Math.min(2, was.length())) + " is not available");
            int price = price(areas, s(seat, "area_code"), s(seat, "ticket_type_code"));
            priceAll += price;
            String code = map(rows.get(row)).get("id") + was.substring(1, 2);
            resSeats.add(with(one("code", code), one("price", price)));
            taken.add(with(with(one("row", row), one("col", col)), one("was", was)));
        }
        List<Object> items = new ArrayList<>();
        if (seats.isEmpty()) {
            if (wanted == 0) return fail("No seats chosen");
            for (Object t : ticketTypes) {
                int price = price(areas, s(t, "area_code"), s(t, "ticket_type_code"));
                priceAll += n(t, "qty") * price;
                Map<String, Object> item = with(one("id", s(t, "ticket_type_code")), one("quantity", n(t, "qty")));
                item.put("name", ticketType(areas, s(t, "area_code"), s(t, "ticket_type_code")).get("name"));
                items.add(with(item, one("price", price)));
            }
        }
        for (Map<String, Object> t : taken) {
            String was = (String) t.get("was");
            set("api/1_0/seat_map/" + session + "/rows/" + t.get("row") + "/seats/" + t.get("col"), was.substring(0, 2) + "B" + was.substring(3));
        }
        if (!seatMap.isEmpty()) set("api/1_0/seat_map/" + session + "/n_seat_reserved", n(seatMap, "n_seat_reserved") + taken.size());
        String usid = newId();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("uid", uid);
        order.put("session_key", session);
        order.put("taken", taken);
        order.put("price_all", priceAll);
        order.put("seats", resSeats);
        order.put("ticket_types", ticketTypes);
        order.put("items", items);
        orders.put(usid, order);
        Map<String, Object> res = ok("Seats reserved");
        res.put("user_session_id", usid);
        res.put("session_key", session);
        res.put("session_timeout", Math.max(1, n(settings, "max_reserve_minute")) * 60);
        res.put("price_all", priceAll);
        res.put(seats.isEmpty() ? "ticket_types" : "seats", seats.isEmpty() ? ticketTypes : resSeats);
        return res;
    }

    /** The price of a ticket type of an area in the session's seat types (price_pack when a pack). */
    private static int price(List<Object> areas, String areaCode, String ticketType) {
        Map<String, Object> t = ticketType(areas, areaCode, ticketType);
        return (int) (d(t, "price_pack") != 0 ? d(t, "price_pack") : d(t, "price"));
    }

    private static Map<String, Object> ticketType(List<Object> areas, String areaCode, String ticketType) {
        for (Object area : areas) {
            if (!areaCode.equals(s(area, "code"))) continue;
            for (Object t : list(map(area).get("ticket_types"))) {
                if (ticketType.equals(s(t, "code"))) return map(t);
            }
        }
        throw new IllegalArgumentException("No ticket type " + ticketType + " in area " + areaCode);
    }

    private static Map<String, Object> cancelOrder(Map<String, Object> r) {
        Map<String, Object> order = orders.get(s(r, "user_session_id"));
        if (order == null || order.containsKey("cancelled")) return fail("No open order " + s(r, "user_session_id"));
        if (order.get("status") != null) return fail("Order is already " + order.get("status")); // a ticket: kept
        freeSeats(order);
        order.put("cancelled", s(r, "event"));
        return ok("Order cancelled");
    }

    private static void freeSeats(Map<String, Object> order) {
        String session = (String) order.get("session_key");
        List<Map<String, Object>> taken = (List<Map<String, Object>>) order.get("taken");
        for (Map<String, Object> t : taken) {
            set("api/1_0/seat_map/" + session + "/rows/" + t.get("row") + "/seats/" + t.get("col"), t.get("was"));
        }
        Object reserved = map(get("api/1_0/seat_map/" + session)).get("n_seat_reserved");
        if (reserved != null) set("api/1_0/seat_map/" + session + "/n_seat_reserved", Math.max(0, ((Number) reserved).intValue() - taken.size()));
    }

    /** Reserve (pay at the cinema) or confirm a free order: writes users/<uid>/tickets/<usid>. */
    private static Map<String, Object> issueTicket(Map<String, Object> r, boolean confirm) {
        String usid = s(r, "user_session_id");
        Map<String, Object> order = orders.get(usid);
        if (order == null || order.containsKey("cancelled")) return fail("No open order " + usid);
        if (!s(r, "user_key").equals(order.get("uid"))) return fail("Order " + usid + " is not this user's");
        if (confirm && charge(order) != 0) return fail("Order " + usid + " is not free");
        writeTicket(usid, order, confirm ? "buy" : "reserve");
        return ok(confirm ? "Ticket confirmed" : "Ticket reserved");
    }

    /** What the order costs: its seats and its concessions. */
    private static int charge(Map<String, Object> order) {
        int total = n(order, "price_all");
        for (Object c : list(order.get("concessions"))) total += (int) d(c, "price") * n(c, "quantity");
        return total;
    }

    private static void writeTicket(String usid, Map<String, Object> order, String status) {
        String session = (String) order.get("session_key");
        Map<String, Object> ticket = new LinkedHashMap<>();
        List<String> codes = new ArrayList<>();
        for (Object seat : list(order.get("seats"))) codes.add(s(seat, "code"));
        List<Object> items = list(order.get("items"));
        Map<String, Object> ticketType = new LinkedHashMap<>();
        if (codes.isEmpty() && !items.isEmpty()) { // no seat plan: one entry a ticket, by ticket type
            int quantity = 0;
            for (Object item : items) {
                for (int i = 0; i < n(item, "quantity"); i++) codes.add(s(map(item).get("name"), "en"));
                quantity += n(item, "quantity");
            }
            ticketType.put("items", items);
            ticketType.put("total_price", order.get("price_all"));
            ticketType.put("total_quantity", quantity);
        }
        ticket.put("user_session_id", usid);
        ticket.put("booking_number", usid.substring(usid.length() - 8).toUpperCase());
        ticket.put("status", status);
        ticket.put("reserve", status.equals("reserve"));
        ticket.put("price", charge(order));
        ticket.put("total_seat_price", order.get("price_all"));
        List<Object> concessions = list(order.get("concessions"));
        if (!concessions.isEmpty()) {
            int quantity = 0;
            for (Object c : concessions) quantity += n(c, "quantity");
            Map<String, Object> bought = with(one("items", concessions), one("total_quantity", quantity));
            ticket.put("concessions", with(bought, one("total_price", charge(order) - n(order, "price_all"))));
        }
        ticket.put("select_seat", codes);
        ticket.put("type", ticketType.isEmpty() ? "movie" : "no_seat");
        if (!ticketType.isEmpty()) ticket.put("ticket_type", ticketType);
        ticket.putAll(sessionInfo(session));
        order.put("status", status);
        set("users/" + order.get("uid") + "/tickets/" + usid, ticket);
    }

    /** The showtime, movie and cinema of a session, found in api/1_0/showtime. */
    private static Map<String, Object> sessionInfo(String session) {
        Map<String, Object> info = new LinkedHashMap<>();
        List<String> path = find(map(get("api/1_0/showtime")), session, new ArrayList<>());
        if (path == null) return info;
        // the node that holds "sessions" holds the theatre's tags too; a session may name its own theatre
        Map<String, Object> parent = map(get("api/1_0/showtime/" + String.join("/", path.subList(0, path.size() - 2))));
        Map<String, Object> node = map(map(parent.get("sessions")).get(session));
        String movie = after(path, "movies"), cinema = after(path, "cinemas");
        Map<String, Object> showtime = new LinkedHashMap<>();
        showtime.put("date", path.get(0));
        showtime.put("start_time", node.get("start_time"));
        showtime.put("time_text", node.get("time_text"));
        Map<String, Object> tags = map(parent.get("tags"));
        if (node.get("theater_number") != null && tags.get("theater") != null) map(tags.get("theater")).put("number", node.get("theater_number"));
        showtime.put("tags", tags);
        info.put("showtime", showtime);
        if (movie != null) {
            Map<String, Object> m = map(get("api/1_0/showtime/" + path.get(0) + "/movies/" + movie));
            if (m.isEmpty()) m = map(get("api/1_0/now_showing/movies/" + movie));
            info.put("movie", with(with(one("id", movie), one("name", m.get("name"))), one("image", m.get("image_url"))));
        }
        if (cinema != null) {
            Map<String, Object> c = map(get("api/1_0/cinemas_detail/" + cinema));
            info.put("cinema", with(with(one("id", cinema), one("name", c.get("name"))), one("type", c.get("type"))));
        }
        return info;
    }

    private static List<String> find(Object node, String key, List<String> path) {
        Map<String, Object> children = map(node);
        if (node instanceof List) {
            for (int i = 0; i < ((List<Object>) node).size(); i++) children.put(String.valueOf(i), ((List<Object>) node).get(i));
        }
        for (Map.Entry<String, Object> e : children.entrySet()) {
            path.add(e.getKey());
            if (e.getKey().equals(key) && path.size() > 1 && path.get(path.size() - 2).equals("sessions")) return path;
            if ((e.getValue() instanceof Map || e.getValue() instanceof List) && find(e.getValue(), key, path) != null) return path;
            path.remove(path.size() - 1);
        }
        return null;
    }

    private static String after(List<String> path, String segment) {
        int i = path.lastIndexOf(segment);
        return i >= 0 && i + 1 < path.size() ? path.get(i + 1) : null;
    }

    private static Map<String, Object> cancelBooking(Map<String, Object> r) {
        String ref = "users/" + s(r, "user_key") + "/tickets/" + s(r, "user_session_id");
        Map<String, Object> ticket = map(get(ref));
        if (ticket.isEmpty()) return fail("No ticket " + s(r, "user_session_id"));
        if (!"reserve".equals(ticket.get("status"))) return fail("Only a reserved ticket can be cancelled");
        Map<String, Object> order = orders.get(s(r, "user_session_id"));
        if (order != null) {
            freeSeats(order);
            order.put("cancelled", "booking");
        }
        set(ref + "/status", "cancel");
        return with(ok(ref), one("reason", lang(ref)));
    }

    private static Map<String, Object> setConcession(Map<String, Object> r) {
        Map<String, Object> order = orders.get(s(r, "user_session_id"));
        if (order == null || order.containsKey("cancelled")) return fail("No open order " + s(r, "user_session_id"));
        Map<String, Object> menu = map(get("api/1_0/concession_items/" + s(r, "cinema_id")));
        List<Object> items = new ArrayList<>();
        for (Object c : list(r.get("concessions"))) {
            if (n(c, "quantity") <= 0) continue;
            if (!menu.containsKey(s(c, "id"))) return fail("No item " + s(c, "id") + " at " + s(r, "cinema_id"));
            Map<String, Object> item = with(one("id", s(c, "id")), one("name", map(menu.get(s(c, "id"))).get("name")));
            item.put("price", d(menu.get(s(c, "id")), "price"));
            items.add(with(item, one("quantity", n(c, "quantity"))));
        }
        order.put("concessions", items);
        return ok("Concessions set");
    }

    // ---------------------------------------------------------------- payments (billing: unpaid)

    /** An unpaid order for a booking (kind "booking") or a package/top-up (from the action). */
    private static Map<String, Object> pay(Map<String, Object> r, String kind, String pageField) {
        Map<String, Object> payment = new LinkedHashMap<>(r);
        if (kind != null) {
            // a new order, or a reserved ticket paid later from the ticket list (convert)
            String usid = s(r, "user_session_id");
            Map<String, Object> order = orders.get(usid);
            Object status = order != null ? order.get("status") : get("users/" + s(r, "user_key") + "/tickets/" + usid + "/status");
            if (order == null && status == null || order != null && order.containsKey("cancelled")) return fail("No open order " + usid);
            if (status != null && !status.equals("reserve")) return fail("Order is already " + status);
        } else {
            kind = "topup".equals(s(r, "action")) ? "topup" : "buy_package";
        }
        String orderNo = newId();
        payment.put("kind", kind);
        payments.put(orderNo, payment);
        String page = Servers.baseUrl() + "/pay/" + orderNo;
        Map<String, Object> res = ok("Order " + orderNo + " awaits payment");
        res.put("order_no", orderNo);
        res.put("user_session_id", r.get("user_session_id"));
        res.put("email", r.get("email"));
        res.put("phone", r.get("phone"));
        res.put("user_key", r.get("user_key"));
        if ("form".equals(pageField)) {
            res.put("form", "<form id=\"pay\" method=\"get\" action=\"" + page + "\"></form>");
        } else if (pageField != null) {
            res.put(pageField, page);
            if (pageField.equals("pay_url")) res.put("redirect_url", page);
        }
        return res;
    }

    /** A test's own call: take payments from the club card's balance (true), or refuse them (false, the default). */
    public static void takeBalancePayments(boolean take) {
        balancePayments = take;
    }

    /** A payment from a club card's balance (card_no, pin): checked, deducted, then completed as a paid order. */
    private static Map<String, Object> payByBalance(Map<String, Object> r, String kind) {
        if (!balancePayments) return fail("Club card balance payments are not taken by this stand-in");
        String cardRef = "backend/cards/" + s(r, "card_no"), uid = s(r, "user_key"), usid = s(r, "user_session_id");
        Map<String, Object> card = map(get(cardRef));
        if (card.isEmpty() || !s(card, "pin").equals(s(r, "pin"))) return fail("Card number or PIN does not match");
        double amount = kind == null ? d(r, "amount")
                : orders.containsKey(usid) ? charge(orders.get(usid)) : d(get("users/" + uid + "/tickets/" + usid), "price");
        if (d(card, "balance") < amount) return fail("The card's balance is too low");
        Map<String, Object> res = pay(r, kind, null);
        if (!Boolean.TRUE.equals(res.get("success"))) return res;
        set(cardRef + "/balance", d(card, "balance") - amount);
        if (s(r, "card_no").equals(s(userCard(uid), "card_no"))) set("users/" + uid + "/sf_movie_club/balance", d(card, "balance") - amount);
        markPaid((String) res.get("order_no"));
        return res;
    }

    /**
     * A test's own call: the payment of orderNo went through. Writes the ticket (bookings), issues
     * the club card (a card order), tops the card up (and records it in the wallet history) or gives
     * the package's privileges, then TASK/order_complete (buy_package_complete, topup_sfplus_complete).
     */
    public static void markPaid(String orderNo) {
        Map<String, Object> payment = payments.get(orderNo);
        if (payment == null) throw new IllegalArgumentException("No order " + orderNo);
        String kind = (String) payment.get("kind");
        Map<String, Object> done = ok("Paid");
        if (kind.equals("booking")) {
            String usid = s(payment, "user_session_id");
            if (orders.containsKey(usid) && orders.get(usid).containsKey("card_order")) {
                issueCard(payment, orders.get(usid));
            } else if (orders.containsKey(usid)) {
                writeTicket(usid, orders.get(usid), "buy");
            } else { // a reserved ticket the worker did not book itself
                String ref = "users/" + s(payment, "user_key") + "/tickets/" + usid;
                set(ref + "/status", "buy");
                set(ref + "/reserve", false);
            }
            set("TASK/order_complete/" + orderNo, done);
        } else if (kind.equals("topup")) {
            String uid = s(payment, "user_key");
            double balance = d(get("users/" + uid + "/sf_movie_club"), "balance") + d(payment, "amount");
            set("users/" + uid + "/sf_movie_club/balance", balance);
            set("backend/cards/" + s(get("users/" + uid + "/sf_movie_club"), "card_no") + "/balance", balance);
            done.put("balance", (int) balance);
            set("backend/transactions/" + uid + "/wallet/" + orderNo, walletEntry(with(one("en", "Top up"), one("th", "เติมเงิน")), d(payment, "amount"), "recharge"));
            set("TASK/topup_sfplus_complete/" + orderNo, done);
        } else {
            grantPackage(payment);
            set("TASK/buy_package_complete/" + orderNo, done);
        }
    }

    /** A wallet history entry (a Transaction of one TransactionItem) for now, in Thai time. */
    private static Map<String, Object> walletEntry(Map<String, Object> name, double amount, String type) {
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Asia/Bangkok"));
        Map<String, Object> date = with(one("day", String.valueOf(now.getDayOfMonth())), one("year", lang(String.valueOf(now.getYear()))));
        for (String field : new String[]{"month", "day_of_week"}) {
            Map<String, Object> text = new LinkedHashMap<>();
            for (String language : new String[]{"en", "th"}) {
                Locale locale = new Locale(language);
                text.put(language, field.equals("month") ? now.getMonth().getDisplayName(TextStyle.SHORT, locale)
                        : now.getDayOfWeek().getDisplayName(TextStyle.SHORT, locale));
            }
            date.put(field, text);
        }
        Map<String, Object> item = with(one("name", name), one("price", String.format(Locale.US, "%,.2f", amount)));
        item.put("time", String.format("%02d:%02d", now.getHour(), now.getMinute()));
        item.put("type", type);
        item.put("qty", 1);
        item.put("timestamp", now.toInstant().toEpochMilli());
        Map<String, Object> entry = with(one("date_format", date), one("items", List.of(item)));
        entry.put("timestamp", now.toInstant().toEpochMilli());
        return entry;
    }

    /** The order numbers of the payments asked for so far, oldest first. */
    public static List<String> orderNumbers() {
        return new ArrayList<>(payments.keySet());
    }

    // ---------------------------------------------------------------- club card

    private static Map<String, Object> userCard(String uid) {
        Map<String, Object> card = map(get("users/" + uid + "/sf_movie_club"));
        return card.isEmpty() ? null : card;
    }

    private static Map<String, Object> linkCard(Map<String, Object> r) {
        Map<String, Object> card = map(get("backend/cards/" + s(r, "card_no")));
        if (card.isEmpty() || !s(card, "id_card").equals(s(r, "id_card")) || !s(card, "pin").equals(s(r, "pin"))) {
            return fail("Card number, ID card or PIN does not match");
        }
        return sendOtp(s(r, "user_key"), s(card, "tel_no"), "link", s(r, "card_no"));
    }

    private static Map<String, Object> sendOtp(String uid, String telNo, String purpose, String cardNo) {
        if (telNo.isEmpty()) return fail("No phone number");
        String token = newId(), otp = String.format("%06d", random.nextInt(1000000));
        Map<String, Object> pending = new HashMap<>();
        pending.put("uid", uid);
        pending.put("tel_no", telNo);
        pending.put("otp", otp);
        pending.put("purpose", purpose);
        pending.put("card_no", cardNo);
        otps.put(token, pending);
        set("backend/sms/" + telNo, otp);
        Map<String, Object> res = ok("OTP sent to " + telNo);
        res.put("ref", token.substring(token.length() - 4).toUpperCase());
        res.put("expiry_sec", 300);
        res.put("otp_token", token);
        res.put("tel_no", telNo);
        return res;
    }

    private static Map<String, Object> checkOtp(Map<String, Object> r, String purpose) {
        Map<String, Object> pending = otps.get(s(r, "otp_token"));
        if (pending == null || !purpose.equals(pending.get("purpose")) || !s(r, "user_key").equals(pending.get("uid"))) return null;
        return s(r, "otp").equals(pending.get("otp")) ? pending : null;
    }

    private static Map<String, Object> verifyOtp(Map<String, Object> r, String purpose) {
        Map<String, Object> pending = checkOtp(r, purpose);
        if (pending == null) return fail("Wrong OTP");
        String uid = s(r, "user_key"), cardNo = (String) pending.get("card_no");
        if (purpose.equals("link")) {
            linkToUser(uid, cardNo);
        } else if (purpose.equals("telno")) {
            set("backend/cards/" + cardNo + "/tel_no", pending.get("tel_no"));
            set("users/" + uid + "/sf_movie_club/tel_no", pending.get("tel_no"));
        }
        pending.put("verified", true);
        return ok("OTP verified");
    }

    private static void linkToUser(String uid, String cardNo) {
        Map<String, Object> card = new LinkedHashMap<>(map(get("backend/cards/" + cardNo)));
        card.remove("id_card");
        card.put("card_no", cardNo);
        set("users/" + uid + "/sf_movie_club", card);
    }

    private static Map<String, Object> refreshCard(Map<String, Object> r) {
        Map<String, Object> card = userCard(s(r, "user_key"));
        if (card == null) return fail("No club card linked");
        linkToUser(s(r, "user_key"), s(card, "card_no"));
        return ok("Club card updated");
    }

    private static Map<String, Object> purchaseOtpVerify(Map<String, Object> r) {
        Map<String, Object> pending = checkOtp(r, "purchase");
        if (pending == null) return fail("Wrong OTP");
        Object price = get("backend/club_card/price");
        if (price == null) return fail("Club cards are not sold");
        String usid = newId();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("uid", s(r, "user_key"));
        order.put("session_key", "");
        order.put("taken", new ArrayList<>());
        order.put("price_all", ((Number) price).intValue());
        order.put("tel_no", pending.get("tel_no"));
        order.put("card_order", true);
        orders.put(usid, order);
        Map<String, Object> res = ok("Club card order");
        res.put("user_session_id", usid);
        res.put("price", ((Number) price).doubleValue());
        res.put("session_timeout", Math.max(1, n(get("api/1_0/settings"), "max_reserve_minute")) * 60);
        return res;
    }

    /** A paid club card order: a new card at the backend from the registration's details, linked to the buyer. */
    private static void issueCard(Map<String, Object> payment, Map<String, Object> order) {
        String cardNo;
        do {
            cardNo = String.format("%08d%08d", random.nextInt(100000000), random.nextInt(100000000));
        } while (get("backend/cards/" + cardNo) != null);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_id", newId());
        card.put("name", (s(payment, "name") + " " + s(payment, "surname")).trim());
        card.put("id_card", s(payment, "id_card"));
        card.put("pin", s(payment, "pin"));
        card.put("tel_no", order.get("tel_no"));
        card.put("balance", 0);
        card.put("point", 0);
        card.put("status", "active");
        card.put("expiry_date", LocalDate.now(ZoneId.of("Asia/Bangkok")).plusYears(2).toString());
        set("backend/cards/" + cardNo, card);
        linkToUser((String) order.get("uid"), cardNo);
        order.put("status", "buy");
    }

    private static Map<String, Object> editPin(Map<String, Object> r) {
        Map<String, Object> card = userCard(s(r, "user_key"));
        if (card == null) return fail("No club card linked");
        String ref = "backend/cards/" + s(card, "card_no") + "/pin";
        if (!s(r, "old_pin").equals(get(ref))) return fail("Wrong PIN");
        set(ref, s(r, "new_pin"));
        set("users/" + s(r, "user_key") + "/sf_movie_club/pin", s(r, "new_pin"));
        return ok("PIN changed");
    }

    private static Map<String, Object> resetPin(Map<String, Object> r) {
        Map<String, Object> pending = otps.get(s(r, "otp_token"));
        if (pending == null || !"pin".equals(pending.get("purpose")) || pending.get("verified") == null
                || !s(r, "user_key").equals(pending.get("uid"))) {
            return fail("OTP not verified");
        }
        set("backend/cards/" + pending.get("card_no") + "/pin", s(r, "pin"));
        set("users/" + pending.get("uid") + "/sf_movie_club/pin", s(r, "pin"));
        otps.remove(s(r, "otp_token"));
        return ok("PIN reset");
    }

    // ---------------------------------------------------------------- friends, gifts, promotions

    private static Map<String, Object> friendAdd(Map<String, Object> r) {
        String uid = s(r, "user_key");
        for (Map.Entry<String, Object> user : map(get("users")).entrySet()) {
            if (s(map(user.getValue()).get("sf_movie_club"), "card_no").equals(s(r, "card_no")) && !user.getKey().equals(uid)) {
                String fid = user.getKey();
                Map<String, Object> me = map(get("users/" + uid));
                friendList(uid).document(fid).set(friendRow("pending", map(user.getValue())));
                friendList(fid).document(uid).set(friendRow("pending_accept", me));
                return ok("Friend request sent");
            }
        }
        return fail("No member with card " + s(r, "card_no"));
    }

    /** A friend_list row about user: the status, the name on user's club card and the profile image. */
    private static Map<String, Object> friendRow(String status, Map<String, Object> user) {
        Map<String, Object> row = with(one("status", status), one("name", map(user.get("sf_movie_club")).get("name")));
        return with(row, one("image_url", map(user.get("info")).get("profile_image_url")));
    }

    /** Drops the rows of both users about each other (a declined, cancelled or ended friendship). */
    private static Map<String, Object> unfriend(Map<String, Object> r, String reason) {
        friendList(s(r, "user_key")).document(s(r, "fid")).delete();
        friendList(s(r, "fid")).document(s(r, "user_key")).delete();
        return ok(reason);
    }

    /** Firestore users/<uid>/friend_list, which the friend screens read. */
    private static CollectionReference friendList(String uid) {
        return FirebaseFirestore.getInstance().collection("users").document(uid).collection("friend_list");
    }

    private static Map<String, Object> privilegeShare(Map<String, Object> r) {
        String from = "backend/privileges/" + s(r, "user_key") + "/" + r.get("recog_id");
        Object gift = get(from);
        if (gift == null) return fail("No privilege " + r.get("recog_id"));
        set("backend/gifts/" + s(r, "fid") + "/" + r.get("recog_id"), gift);
        set(from, null);
        return ok("Privilege shared");
    }

    /** Redeems a code held at backend/recog_codes/<recog_item_id>/<code> (the privilege it gives) once. */
    private static Map<String, Object> setRecogToMember(Map<String, Object> r) {
        String codeRef = "backend/recog_codes/" + s(r, "recog_item_id") + "/" + s(r, "barcode");
        Map<String, Object> recog = map(get(codeRef));
        if (s(r, "barcode").isEmpty() || recog.isEmpty()) return fail("Code " + s(r, "barcode") + " is not valid for this offer");
        set("backend/privileges/" + s(r, "user_key") + "/" + s(recog, "id"), recog);
        set(codeRef, null);
        return ok("Privilege added");
    }

    /**
     * A paid package (data: pack_id, fid, items): each of its items (the chosen ones, else those of
     * api/1_0/buy_package_list/<pack_id>; none: the package itself) joins the buyer's privileges, or the friend's gifts.
     */
    private static void grantPackage(Map<String, Object> payment) {
        Map<String, Object> data = map(payment.get("data"));
        Map<String, Object> pack = map(get("api/1_0/buy_package_list/" + s(data, "pack_id")));
        List<Object> items = list(data.get("items"));
        if (items.isEmpty()) items = list(pack.get("items"));
        if (items.isEmpty()) items = List.of(with(with(one("id", s(data, "pack_id")), one("name", pack.get("title"))), one("qty", 1)));
        String store = s(data, "fid").isEmpty() ? "backend/privileges/" + s(payment, "user_key") : "backend/gifts/" + s(data, "fid");
        for (Object item : items) {
            String id = s(item, "id").matches("\\d{1,9}") ? s(item, "id") : String.valueOf((s(data, "pack_id") + "/" + s(item, "id")).hashCode() & 0x7fffffff);
            Map<String, Object> recog = map(get(store + "/" + id));
            int qty = n(recog, "qty") + Math.max(1, n(item, "qty") > 0 ? n(item, "qty") : n(item, "default_qty"));
            if (recog.isEmpty()) {
                recog = with(with(one("id", Integer.parseInt(id)), one("title", map(item).get("name"))), one("desc", pack.get("title")));
                recog.put("type", pack.get("type"));
                recog.put("status", "Active");
            }
            set(store + "/" + id, with(recog, one("qty", qty)));
        }
    }

    private static Map<String, Object> privileges(Map<String, Object> r, String store) {
        Map<String, Object> res = ok("Privileges");
        res.put("recogs", new ArrayList<>(map(get(store + s(r, "user_key"))).values()));
        res.put("areas", withPrivileges(s(r, "user_key"), list(map(get("api/1_0/seat_type/" + s(r, "session_key"))).get("areas"))));
        return res;
    }

    /**
     * The session's areas, each also offering the ticket type ({code, name, price, seat_in_pack...})
     * that a privilege or gift of uid carries, with that privilege's id as recog_id and type "R" (a recog's,
     * SeatTicketTypeModel.RECOG: an untyped second type would be read as the member's ordinary price).
     */
    private static List<Object> withPrivileges(String uid, List<Object> sessionAreas) {
        List<Object> areas = new ArrayList<>();
        for (Object a : sessionAreas) {
            List<Object> types = new ArrayList<>(list(map(a).get("ticket_types")));
            for (String store : new String[]{"backend/privileges/", "backend/gifts/"}) {
                for (Object recog : list(get(store + uid))) {
                    if (map(recog).get("ticket_type") == null) continue;
                    Map<String, Object> type = with(with(one("seat_in_pack", 1), map(map(recog).get("ticket_type"))), with(one("recog_id", n(recog, "id")), one("type", "R")));
                    types.add(type);
                }
            }
            areas.add(with(new LinkedHashMap<>(map(a)), one("ticket_types", types)));
        }
        return areas;
    }

    private static Map<String, Object> applyPromoCode(Map<String, Object> r) {
        Map<String, Object> promo = map(get("backend/promo_codes/" + s(r, "promo_code")));
        if (promo.isEmpty() || (promo.get("promo_id") != null && !s(promo, "promo_id").equals(s(r, "promo_id")))) {
            return fail("Code " + s(r, "promo_code") + " does not apply");
        }
        Map<String, Object> res = ok("Code applied");
        String listId = s(r, "promo_list_session_id").isEmpty() ? newId() : s(r, "promo_list_session_id");
        List<Object> areas = list(promo.containsKey("areas") ? promo.get("areas") : map(get("api/1_0/seat_type/" + s(r, "session_key"))).get("areas"));
        synchronized (promoLists) {
            res.put("promo_session_id", ++promoSessions);
            promoLists.computeIfAbsent(listId, k -> new HashMap<>()).put(promoSessions, areas);
        }
        res.put("promo_list_session_id", listId);
        res.put("areas", areas);
        return res;
    }

    // ---------------------------------------------------------------- PDPA

    private static Map<String, Object> storeConsent(Map<String, Object> r, String... keys) {
        for (String key : keys) {
            if (r.get(key) != null) set("backend/pdpa/" + s(r, "user_key") + "/" + key, r.get(key));
        }
        return ok("Consent stored");
    }

    private static Map<String, Object> storePolicy(Map<String, Object> r, String key) {
        if (r.get("status") == null) return fail("No status");
        set("backend/pdpa/" + s(r, "user_key") + "/" + key, r.get("status"));
        return ok("Policy stored");
    }

    // ---------------------------------------------------------------- tree helpers

    /** The node at path, read now through the database stand-in's REST port (maps, lists, numbers). */
    static Object get(String path) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(FirebaseDatabase.getInstance().getReference(path) + ".json").openConnection();
            try (InputStream in = c.getInputStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
                return new Gson().fromJson(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "null", Object.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + path, e);
        }
    }

    static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
    }

    private static Map<String, Object> stored(String path, String field) {
        Object data = get(path);
        if (data == null) return fail("Nothing stored at " + path);
        return field == null ? with(ok("Stored"), map(data)) : with(ok("Stored"), one(field, data));
    }

    /** A member's transactions of one kind (wallet, movie, detail); none stored is an empty history. */
    private static Map<String, Object> history(Map<String, Object> r, String kind) {
        return with(ok("Transactions"), one("transactions", get("backend/transactions/" + s(r, "user_key") + "/" + kind)));
    }

    private static Map<String, Object> exists(String path, String what) {
        return get(path) == null ? fail(what + " not found") : ok(what + " is current");
    }

    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** A list, or a node with keys 0..n (how the tree keeps lists), as a list. */
    static List<Object> list(Object o) {
        if (o instanceof List) return (List<Object>) o;
        if (!(o instanceof Map)) return new ArrayList<>();
        List<Object> out = new ArrayList<>();
        Map<String, Object> m = (Map<String, Object>) o;
        for (int i = 0; m.containsKey(String.valueOf(i)); i++) out.add(m.get(String.valueOf(i)));
        return out.isEmpty() ? new ArrayList<>(m.values()) : out;
    }

    static String s(Object o, String key) {
        Object v = map(o).get(key);
        return v == null ? "" : v instanceof Number && ((Number) v).doubleValue() == ((Number) v).longValue()
                ? String.valueOf(((Number) v).longValue()) : String.valueOf(v);
    }

    static double d(Object o, String key) {
        Object v = map(o).get(key);
        return v instanceof Number ? ((Number) v).doubleValue() : v instanceof String && !((String) v).isEmpty() ? Double.parseDouble((String) v) : 0;
    }

    static int n(Object o, String key) {
        return (int) d(o, key);
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> with(Map<String, Object> a, Map<String, Object> b) {
        a.putAll(b);
        return a;
    }

    private static Map<String, Object> lang(String text) {
        return with(one("en", text), one("th", text));
    }

    static Map<String, Object> ok(String reason) {
        return with(one("success", true), one("reason", lang(reason)));
    }

    static Map<String, Object> fail(String reason) {
        return with(one("success", false), one("reason", lang(reason)));
    }

    private static String newId() {
        return FirebaseDatabase.getInstance().getReference("backend").push().getKey();
    }
}
