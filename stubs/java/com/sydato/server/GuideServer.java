/*
 * Stands in for the app's own server, which can't be had: a small HTTP server on this machine
 * (loopback, port 8000), which the app reaches through its settings api_environment = EXTERNAL and
 * host_ip (ADDRESS: 127.0.0.1, or another loopback address where another run on this machine
 * holds that one's port). It answers the app's calls from the data it keeps (seeded from stubs/server-data.json)
 * and stores what the app posts, so that a later read returns it. Areas add their endpoints here.
 */
package com.sydato.server;


import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;


import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GuideServer {
    public static final int PORT = 8000;
    /** The loopback address it answers on, the app's host_ip. */
    public static final InetAddress ADDRESS = freeAddress();
    /** Held while this process answers on 127.0.0.1 (see freeAddress). */
    private static FileLock lock;
    private static final String DATA_FILE = "stubs/server-data.json";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static HttpServer server;
    private static JsonObject data;
    /** What the app posted, by path, in order. */
    private static final Map<String, JsonArray> posted = new LinkedHashMap<>();

    private GuideServer() {
    }

    /**
     * Starts the server with the seed data, unless it runs already; after disconnect() it answers
     * again with what it held.
     */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        if (data == null) {
            data = JsonParser.parseString(new String(Files.readAllBytes(new File(DATA_FILE).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(ADDRESS, PORT), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", GuideServer::handle);
        server.start();
    }

    /**
     * 127.0.0.1, or where its port is taken, a loopback address of this process's own whose port is free.
     * The process that takes 127.0.0.1 holds a lock on it for its life (lockLoopback), so that another run's
     * check can't take it while this one is between a stop and a start.
     */
    private static InetAddress freeAddress() {
        long pid = ProcessHandle.current().pid();
        for (int i = 0; ; i++) {
            try {
                InetAddress address = i == 0 ? InetAddress.getLoopbackAddress() : InetAddress.getByAddress(
                        new byte[] {127, (byte) (pid >> 16), (byte) (pid >> 8), (byte) (pid + i)});
                if (i == 0 && !lockLoopback()) {
                    continue;
                }
                try (ServerSocket free = new ServerSocket(PORT, 0, address)) {
                    return address;
                }
            } catch (IOException taken) {
                if (i == 255) {
                    throw new UncheckedIOException(taken);
                }
            }
        }
    }

    /** Whether this process now holds 127.0.0.1's lock, which no other run holds. */
    private static boolean lockLoopback() throws IOException {
        try {
            lock = FileChannel.open(new File(System.getProperty("java.io.tmpdir"), "guide-server-" + PORT
                    + ".lock").toPath(), StandardOpenOption.CREATE, StandardOpenOption.WRITE).tryLock();
        } catch (OverlappingFileLockException heldHere) {
            return false;
        }
        return lock != null;
    }

    /** Stops answering, as when the device loses its connection, and keeps what it holds. */
    public static synchronized void disconnect() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized void stop() {
        if (data != null) {
            disconnect();
            data = null;
            posted.clear();
            AccountEndpoints.clear();
            AppEndpoints.clear();
            GuideItemEndpoints.clear();
            FeedEndpoints.clear();
            GuideBundles.clear();
            SyncStore.clear();
            SurveyEndpoints.clear();
            InviteEndpoints.clear();
            ScheduleEndpoints.clear();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            route(exchange);
        } catch (RuntimeException e) {
            send(exchange, 500, error(e.toString()));
        } finally {
            exchange.close();
        }
    }

    private static final Pattern BUNDLE = Pattern.compile("/service/v5/guides/([^/]+)/bundle/");
    private static final Pattern MANIFEST = Pattern.compile("/service/v5/guides/([^/]+)/bundle/manifest.json");
    private static final Pattern BUNDLE_FILE = Pattern.compile("/service/v5/guides/([^/]+)/bundle/([^/]+)");
    private static final Pattern SYNC = Pattern.compile("/api/sync/([a-z-]+)/");
    private static final Pattern VERSION = Pattern.compile("/service/v2/guides/([^/]+)/version/");

    private static void route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        Matcher m;

        if (AccountEndpoints.route(exchange, method, path, query) || SpaceEndpoints.route(exchange, method, path, query)
                || AppEndpoints.route(exchange, method, path, query) || GuideItemEndpoints.route(exchange, method, path, query)
                || FeedEndpoints.route(exchange, method, path, query) || AlertEndpoints.route(exchange, method, path, query)
                || ChatEndpoints.route(exchange, method, path)
                || NetworkingEndpoints.route(exchange, method, path, query)
                || SpaceChanges.route(exchange, method, path)
                || GuideVersionEndpoints.route(exchange, method, path, query)
                || WebContentEndpoints.route(exchange, method, path, query)
                || SurveyEndpoints.route(exchange, method, path, query)
                || InviteEndpoints.route(exchange, method, path, query)
                || ScheduleEndpoints.route(exchange, method, path, query)
                || AdminEndpoints.route(exchange, method, path, query)
                || PrivacyEndpoints.route(exchange, method, path, query)
                || AttendanceEndpoints.route(exchange, method, path, query)
                || MeetingEndpoints.route(exchange, method, path, query)
                || IdentityEndpoints.route(exchange, method, path)
                || LeaderboardEndpoints.route(exchange, method, path)) {
            return;
        }

        if ((m = SYNC.matcher(path)).matches()) {
            sync(exchange, method, m.group(1), query);
            return;
        }

        if ("HEAD".equals(method) && (m = BUNDLE.matcher(path)).matches()) {
            JsonObject guide = bundleGuide(m.group(1), query);
            if (guide == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", "application/zip");
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(GuideBundles.zip(data, guide).length));
            exchange.sendResponseHeaders(200, -1);
            return;
        }

        if ("GET".equals(method)) {
            if ((m = MANIFEST.matcher(path)).matches()) {
                JsonObject guide = bundleGuide(m.group(1), query);
                send(exchange, guide != null ? 200 : 404, guide != null ? GuideBundles.manifest(guide) : error("No such guide in this space"));
                return;
            }
            if ((m = BUNDLE.matcher(path)).matches()) {
                JsonObject guide = bundleGuide(m.group(1), query);
                if (guide == null) {
                    send(exchange, 404, error("No such guide in this space"));
                    return;
                }
                sendBytes(exchange, 200, "application/zip", GuideBundles.zip(data, guide));
                return;
            }
            if ((m = BUNDLE_FILE.matcher(path)).matches()) {
                JsonObject guide = bundleGuide(m.group(1), query);
                byte[] file = guide != null ? GuideBundles.file(data, guide, m.group(2)) : null;
                if (file == null) {
                    send(exchange, 404, error("No such file in this guide's bundle"));
                    return;
                }
                sendBytes(exchange, 200, "application/octet-stream", file);
                return;
            }
            if ((m = VERSION.matcher(path)).matches()) {
                JsonObject guide = find("guides", "product_identifier", m.group(1));
                send(exchange, guide != null ? 200 : 404, guide != null ? version(guide) : error("No such guide"));
                return;
            }
            JsonArray stored;
            synchronized (posted) {
                stored = posted.get(path);
            }
            if (stored != null) {
                send(exchange, 200, page(stored));
                return;
            }
            send(exchange, 404, error("Not found: " + path));
            return;
        }

        JsonObject body = body(exchange);
        if ("POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method)) {
            JsonObject item = body.deepCopy();
            synchronized (posted) {
                JsonArray list = posted.computeIfAbsent(path, p -> new JsonArray());
                if (!item.has("id")) {
                    item.addProperty("id", list.size() + 1);
                }
                list.add(item);
            }
            send(exchange, "POST".equals(method) ? 201 : 200, item);
            return;
        }
        send(exchange, 405, error("Method not allowed"));
    }

    // ----- data -----

    static JsonArray array(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    static JsonObject find(String collection, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : array(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && value.equals(o.get(key).getAsString())) {
                return o;
            }
        }
        return null;
    }

    static boolean inSpace(JsonObject guide, String spaceUid) {
        for (JsonElement uid : guide.getAsJsonArray("space_uids")) {
            if (uid.getAsString().equals(spaceUid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The guide whose bundle is asked for, or null when there is none or it is not in the space the
     * request names (space_uid): a space's app gets only that space's guides.
     */
    private static JsonObject bundleGuide(String productIdentifier, Map<String, String> query) {
        JsonObject guide = find("guides", "product_identifier", productIdentifier);
        if (guide == null || (query.containsKey("space_uid") && !inSpace(guide, query.get("space_uid")))) {
            return null;
        }
        return guide;
    }

    /** A guide as the API lists it: its fields less the bundle, with its spaces, venue (its bundle's first) and bundle size. */
    static JsonObject homeGuide(JsonObject guide) throws IOException {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> e : guide.entrySet()) {
            if (!e.getKey().equals("bundle") && !e.getKey().equals("space_uids") && !e.getKey().equals("passphrase")
                    && !e.getKey().equals("pending")) {
                result.add(e.getKey(), e.getValue());
            }
        }
        JsonArray spaces = new JsonArray();
        for (JsonElement uid : guide.getAsJsonArray("space_uids")) {
            JsonObject space = find("spaces", "uid", uid.getAsString());
            if (space != null) {
                JsonObject subspace = new JsonObject();
                subspace.add("uid", space.get("uid"));
                subspace.add("name", space.get("name"));
                spaces.add(subspace);
            }
        }
        result.add("spaces", spaces);
        JsonObject tables = guide.getAsJsonObject("bundle").getAsJsonObject("tables");
        if (tables.has("guidebook_venue") && tables.getAsJsonArray("guidebook_venue").size() > 0) {
            JsonObject row = tables.getAsJsonArray("guidebook_venue").get(0).getAsJsonObject();
            JsonObject venue = new JsonObject();
            JsonObject address = new JsonObject();
            venue.add("name", row.get("name"));
            venue.add("latitude", row.get("latitude"));
            venue.add("longitude", row.get("longitude"));
            for (String field : new String[]{"street", "city", "state", "zipcode", "country"}) {
                address.add(field, row.get(field));
            }
            venue.add("address", address);
            result.add("venue", venue);
        }
        result.addProperty("bundle_size", GuideBundles.zip(data, guide).length);
        return result;
    }

    private static JsonObject page(JsonArray results) {
        JsonObject page = new JsonObject();
        page.addProperty("count", results.size());
        page.add("next", null);
        page.add("previous", null);
        page.add("results", results);
        return page;
    }

    private static JsonObject version(JsonObject guide) {
        JsonObject bundle = guide.getAsJsonObject("bundle");
        JsonObject version = new JsonObject();
        version.add("guide_version", bundle.get("guide_version"));
        version.add("bundle_version", bundle.get("bundle_version"));
        return version;
    }

    // ----- sync -----

    /** A signed-in user's synced data of one kind: GET the changes since a version, POST items. */
    private static void sync(HttpExchange exchange, String method, String kind, Map<String, String> query) throws IOException {
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            send(exchange, 401, error("Not signed in"));
            return;
        }
        String user = string(account, "email");
        if ("GET".equals(method)) {
            long since;
            try {
                since = Long.parseLong(query.getOrDefault("since", "0"));
            } catch (NumberFormatException e) {
                send(exchange, 400, error("since must be a number"));
                return;
            }
            send(exchange, 200, MeetingEndpoints.withMeetings(kind, SyncStore.changes(user, kind, since)));
            return;
        }
        if ("POST".equals(method)) {
            JsonElement items = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (!items.isJsonArray() || !SyncStore.store(user, kind, items.getAsJsonArray())) {
                send(exchange, 400, error("Expected a list of items with ids"));
                return;
            }
            send(exchange, 200, SyncStore.changes(user, kind, Long.MAX_VALUE));
            return;
        }
        send(exchange, 405, error("Method not allowed"));
    }

    // ----- HTTP -----

    private static Map<String, String> query(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null) {
            return result;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq >= 0 ? pair.substring(0, eq) : pair, StandardCharsets.UTF_8);
            String value = eq >= 0 ? URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8) : "";
            result.put(key, value);
        }
        return result;
    }

    static JsonObject body(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        String text = new String(bytes, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject form = new JsonObject();
        for (Map.Entry<String, String> e : query(text.isEmpty() ? null : text).entrySet()) {
            form.addProperty(e.getKey(), e.getValue());
        }
        return form;
    }

    static String string(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static JsonObject error(String detail) {
        JsonObject error = new JsonObject();
        error.addProperty("detail", detail);
        return error;
    }

    static void send(HttpExchange exchange, int code, JsonElement body) throws IOException {
        sendBytes(exchange, code, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void sendBytes(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
