// Stand-in for the event server (an ads/promotion service): POST /task/getPopupTasks,
// /task/onlineevent and /task/eventskip as util/PopUpTask, OnlineEvent and EventSkip send them,
// answered from the popup tasks and events a test or the sample data puts in, and recording skips.
package com.aldano.sf.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class EventServer {
    private static final Map<String, JsonArray> popupTasks = new HashMap<>();
    private static final List<JsonObject> events = new ArrayList<>();
    private static final Set<String> skips = new TreeSet<>();

    private EventServer() {
    }

    /**
     * The popup tasks (PopupTask objects: type, url, link_url, ...) answered for a request type
     * ("home", "ticket", "buypackage"...); a task with a "uid" goes to that user only.
     */
    public static synchronized void putPopupTasks(String requestType, JsonArray tasks) {
        popupTasks.put(requestType, tasks);
    }

    /**
     * An online event: {movie_id?, cinema_id?, session_id?, data: {event_name, event_image_url},
     * service_details: {service_img, service_group_id}}; the ids it has must match the request.
     */
    public static synchronized void addEvent(JsonObject event) {
        events.add(event);
    }

    /** Whether uid skipped the service group (eventskip with isskip=true). */
    public static synchronized boolean isSkipped(String uid, int serviceGroupId) {
        return skips.contains(uid + "/" + serviceGroupId);
    }

    public static synchronized void clear() {
        popupTasks.clear();
        events.clear();
        skips.clear();
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = Servers.params(Servers.body(exchange));
        String uid = form.get("uid");
        JsonObject res = new JsonObject();
        synchronized (EventServer.class) {
            switch (exchange.getRequestURI().getPath()) {
                case "/task/getPopupTasks": {
                    JsonArray tasks = new JsonArray();
                    JsonArray stored = popupTasks.get(String.valueOf(form.get("type")));
                    if (stored != null) {
                        for (JsonElement task : stored) {
                            JsonElement to = task.getAsJsonObject().get("uid");
                            if (to == null || to.getAsString().equals(uid)) tasks.add(task);
                        }
                    }
                    res.addProperty("success", true);
                    res.add("tasks", tasks);
                    break;
                }
                case "/task/onlineevent": {
                    for (JsonObject event : events) {
                        if (matches(event, form, "movie_id") && matches(event, form, "cinema_id") && matches(event, form, "session_id")
                                && !skips.contains(uid + "/" + groupOf(event))) {
                            res.addProperty("success", true);
                            res.add("data", event.get("data"));
                            res.add("service_details", event.get("service_details"));
                            break;
                        }
                    }
                    if (!res.has("success")) {
                        res.addProperty("success", false);
                        res.addProperty("error_code", 404);
                    }
                    break;
                }
                case "/task/eventskip": {
                    String key = uid + "/" + form.get("service_group_id");
                    if ("true".equals(form.get("isskip"))) skips.add(key); else skips.remove(key);
                    res.addProperty("result", "success");
                    res.addProperty("description", "service group " + form.get("service_group_id")
                            + ("true".equals(form.get("isskip")) ? " skipped" : " shown") + " for " + uid);
                    break;
                }
                default:
                    Servers.reply(exchange, 404, "application/json", "{\"success\":false}");
                    return;
            }
        }
        Servers.replyJson(exchange, 200, res);
    }

    private static boolean matches(JsonObject event, Map<String, String> form, String key) {
        return !event.has(key) || event.get(key).getAsString().equals(form.get(key));
    }

    private static String groupOf(JsonObject event) {
        JsonElement details = event.get("service_details");
        return details != null && details.getAsJsonObject().has("service_group_id")
                ? details.getAsJsonObject().get("service_group_id").getAsString() : "";
    }
}
