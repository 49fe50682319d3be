// Starts the stand-ins for the app's three servers beside the app (the start command and the tests
// call startAll): the task worker on the Realtime Database stand-in, and one loopback HTTP port
// serving the event server (/task/...), the rewards API (/api/...), the payment gateway's pages
// (/pay/..., which never take a payment) and the Storage stand-in's files (/storage/<bucket>/<path>).
// Sets the system properties the app reads for them.
package com.aldano.sf.stubs.server;

import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Servers {
    private static String baseUrl;

    private Servers() {
    }

    /** Starts everything once; later calls set the properties again and restart a stopped task worker. Returns the HTTP base URL. */
    public static synchronized String startAll() {
        if (baseUrl == null) {
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 50);
                server.createContext("/task/", EventServer::handle);
                server.createContext("/api/", RewardsServer::handle);
                server.createContext("/pay/", exchange -> reply(exchange, 200, "text/html",
                        "<html><body>Order " + exchange.getRequestURI().getPath().substring(5)
                                + ": payment gateway stand-in, no payment is taken; the order stays unpaid.</body></html>"));
                server.createContext("/storage/", exchange -> { // a stored file; a trailing size option (=w152-h152...) is ignored
                    String path = exchange.getRequestURI().getPath().substring(9);
                    byte[] bytes = FirebaseStorage.getStoredFiles().get("gs://" + (path.contains("=") ? path.substring(0, path.lastIndexOf('=')) : path));
                    exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
                    exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        if (bytes != null) out.write(bytes);
                    }
                });
                server.start();
                baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException("Can't open the servers' loopback port", e);
            }
        }
        TaskWorker.start();
        System.setProperty("sf.event.url", baseUrl);
        System.setProperty("sf.rewards.url", baseUrl + "/");
        return baseUrl;
    }

    static String baseUrl() {
        return baseUrl;
    }

    /** The form fields (application/x-www-form-urlencoded) or query parameters of a request. */
    static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null) return params;
        try {
            for (String pair : encoded.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    static String body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static JsonObject jsonBody(HttpExchange exchange) throws IOException {
        JsonElement json = JsonParser.parseString(body(exchange));
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    static void replyJson(HttpExchange exchange, int status, Object json) throws IOException {
        reply(exchange, status, "application/json", new Gson().toJson(json));
    }

    static void reply(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
