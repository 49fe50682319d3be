// Stand-in for Firebase Realtime Database's FirebaseDatabase (firebase-database is not served):
// one in-memory JSON tree with real reads, writes, queries and listeners (callbacks delivered on
// the main looper), ".info/serverTimeOffset" reading 0.0, and the tree served read-only as REST
// GET <path>.json on a loopback port (system property sf.database.port; 0 or absent: a free port).
// setDeniedPaths lets tests and server stand-ins refuse paths with DatabaseError PERMISSION_DENIED.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class FirebaseDatabase {
    /** System property naming the loopback port of the REST endpoint; 0 or absent picks a free one. */
    public static final String PORT_PROPERTY = "sf.database.port";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static final int[] lastPushRandom = new int[12];

    /** The tree: a Map of child key to node (String, Long, Double, Boolean or Map), or null. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private List<List<String>> deniedPaths = Collections.emptyList();
    private String baseUrl;

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        Object last;

        Registration(Query query, ValueEventListener listener, Object last) {
            this.query = query;
            this.listener = listener;
            this.last = last;
        }
    }

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, segments(path));
    }

    /**
     * Refuses reads and writes at, under or above the given paths with PERMISSION_DENIED, as
     * security rules would (listeners already there are cancelled); no paths allows everything.
     */
    public static void setDeniedPaths(String... paths) {
        List<Registration> cancelled = new ArrayList<>();
        synchronized (INSTANCE) {
            List<List<String>> denied = new ArrayList<>();
            for (String path : paths) denied.add(segments(path));
            INSTANCE.deniedPaths = denied;
            for (Iterator<Registration> it = INSTANCE.registrations.iterator(); it.hasNext(); ) {
                Registration r = it.next();
                if (INSTANCE.denied(r.query.path)) {
                    it.remove();
                    cancelled.add(r);
                }
            }
        }
        for (Registration r : cancelled) post(() -> r.listener.onCancelled(DatabaseError.permissionDenied()));
    }

    static List<String> segments(String path) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) segments.add(segment);
        }
        return Collections.unmodifiableList(segments);
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** 8 characters of time then 12 random ones, from an alphabet in ASCII order; unique, ordered. */
    static synchronized String pushKey() {
        long now = System.currentTimeMillis();
        char[] key = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            key[i] = PUSH_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        if (now != lastPushTime) {
            for (int i = 0; i < 12; i++) lastPushRandom[i] = RANDOM.nextInt(64);
        } else {
            int i = 11;
            for (; i >= 0 && lastPushRandom[i] == 63; i--) lastPushRandom[i] = 0;
            if (i >= 0) lastPushRandom[i]++;
        }
        lastPushTime = now;
        for (int i = 0; i < 12; i++) key[8 + i] = PUSH_CHARS.charAt(lastPushRandom[i]);
        return new String(key);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static boolean related(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    private boolean denied(List<String> path) {
        for (List<String> d : deniedPaths) {
            if (related(d, path)) return true;
        }
        return false;
    }

    /** A copy of the node at path, so snapshots don't change with the tree. */
    private Object read(List<String> path) {
        // Only serverTimeOffset is answered, with a fixed 0.0 where Firebase gives the estimated
        // clock skew in milliseconds; other .info paths, such as .info/connected, which is a
        // boolean in Firebase, read as missing here.
        if (!path.isEmpty() && path.get(0).equals(".info")) {
            return path.equals(Arrays.asList(".info", "serverTimeOffset")) ? (Object) 0.0 : null;
        }
        return copy(at(root, path));
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> copy = ClassMapper.newNode();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) copy.put((String) e.getKey(), copy(e.getValue()));
        return copy;
    }

    /** node with tree set at path[i..]; empty maps drop out, as the database keeps no empty nodes. */
    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, int i, Object tree) {
        if (i == path.size()) return tree;
        Map<String, Object> map = node instanceof Map ? (Map<String, Object>) node : ClassMapper.newNode();
        Object child = with(map.get(path.get(i)), path, i + 1, tree);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    Task<Void> write(List<String> path, Object tree) {
        TaskCompletionSource<Void> result = new TaskCompletionSource<>();
        synchronized (this) {
            if (denied(path) || (!path.isEmpty() && path.get(0).equals(".info"))) {
                post(() -> result.setException(DatabaseError.permissionDenied().toException()));
                return result.getTask();
            }
            // Writes stay in this process's memory; nothing is sent to a server or kept once the
            // process exits.
            root = with(root, path, 0, tree);
            for (Registration r : registrations) {
                if (!related(r.query.path, path)) continue;
                Object value = r.query.view(read(r.query.path));
                if (!Objects.equals(value, r.last)) {
                    r.last = value;
                    deliver(r, value);
                }
            }
        }
        // The Task succeeds as soon as the main looper runs it, with no server acknowledgement to
        // wait for as in Firebase.
        post(() -> result.setResult(null));
        return result.getTask();
    }

    private void deliver(Registration r, Object value) {
        DataSnapshot snapshot = new DataSnapshot(r.query.key(), value);
        post(() -> {
            boolean active;
            synchronized (this) {
                active = registrations.contains(r);
            }
            if (active) r.listener.onDataChange(snapshot);
        });
    }

    void listen(Query query, ValueEventListener listener, boolean once) {
        synchronized (this) {
            if (denied(query.path)) {
                post(() -> listener.onCancelled(DatabaseError.permissionDenied()));
                return;
            }
            Object value = query.view(read(query.path));
            if (once) {
                DataSnapshot snapshot = new DataSnapshot(query.key(), value);
                post(() -> listener.onDataChange(snapshot));
            } else {
                Registration r = new Registration(query, listener, value);
                registrations.add(r);
                deliver(r, value);
            }
        }
    }

    synchronized void unlisten(Query query, ValueEventListener listener) {
        registrations.removeIf(r -> r.listener == listener && r.query.equals(query));
    }

    String url(List<String> path) {
        StringBuilder url = new StringBuilder(baseUrl());
        try {
            for (String segment : path) url.append('/').append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.toString();
    }

    // ---------------------------------------------------------------- REST: GET <path>.json

    private synchronized String baseUrl() {
        if (baseUrl == null) {
            try {
                Integer port = Integer.getInteger(PORT_PROPERTY, 0);
                ServerSocket server = new ServerSocket(port == null ? 0 : port, 50, InetAddress.getByName("127.0.0.1"));
                Thread thread = new Thread(() -> serve(server), "firebase-database-rest");
                thread.setDaemon(true);
                thread.start();
                // References therefore print as http URLs on this loopback server, not as the
                // https address of a hosted database.
                baseUrl = "http://127.0.0.1:" + server.getLocalPort();
            } catch (IOException e) {
                throw new IllegalStateException("Can't open the database REST port", e);
            }
        }
        return baseUrl;
    }

    private void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                answer(socket);
            } catch (IOException e) {
                // that connection is lost; keep serving
            }
        }
    }

    private void answer(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        String requestLine = in.readLine();
        if (requestLine == null) return;
        for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
            // headers are not needed
        }
        String[] parts = requestLine.split(" ");
        String target = parts.length > 1 ? parts[1] : "";
        // Query parameters are dropped unread, so REST options Firebase honours, such as orderBy
        // or shallow, have no effect here.
        int query = target.indexOf('?');
        if (query >= 0) target = target.substring(0, query);
        String status;
        String body;
        // Only GET is answered; the Firebase REST API also accepts writes such as PUT, PATCH, POST
        // and DELETE.
        if (!parts[0].equals("GET")) {
            status = "405 Method Not Allowed";
            body = "{\"error\":\"Only GET is served\"}";
        } else if (!target.endsWith(".json")) {
            status = "404 Not Found";
            body = "{\"error\":\"Not found\"}";
        } else {
            List<String> path = new ArrayList<>();
            for (String segment : target.substring(0, target.length() - 5).split("/")) {
                if (!segment.isEmpty()) path.add(URLDecoder.decode(segment.replace("+", "%2B"), "UTF-8"));
            }
            synchronized (this) {
                if (denied(path)) {
                    status = "401 Unauthorized";
                    body = "{\"error\":\"Permission denied\"}";
                } else {
                    status = "200 OK";
                    body = new Gson().toJson(read(path));
                }
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(bytes);
        out.flush();
    }
}
