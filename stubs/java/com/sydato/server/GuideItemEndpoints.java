/*
 * Part of the stand-in for the app's own server (see GuideServer): what the app sends about a
 * guide's items and people and keeps on the server: ratings of an item (one a device, the answer
 * is the item's average) (the public visibility (check-in) is NetworkingEndpoints'); and the
 * search of a guide's documents held on the server (data "documents": id, guide_id, type, name,
 * file, text, gated_lists), by the words of their text; and a guide's messages in one inbox
 * (data "messages": id, product_identifier, inbox_id, title, text, post_date, author_name, gb_url,
 * read_by: the ids of the users who have read it), those after the id the app already holds.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers four kinds of call in route, which returns false for any other call so that
 * GuideServer.route goes on to its next area: GET and POST of an item's ratings, GET of a guide's
 * content search and GET of an inbox's messages. Ratings are kept only in memory, by
 * "product_identifier/content_type/object_id" and then by the X-GB-UID header, so a device's new
 * rating replaces its old one; each answer gives the mean and the count, e.g. ratings 4 and 5 give
 * 4.5 with count 2. Search and messages read the shared "documents" and "messages" arrays while
 * holding GuideServer's class lock. Search keeps documents whose lowercased text contains the
 * lowercased query and returns up to 40 characters on each side of the match. Messages are those
 * of the asked inbox with ids above min_id, with has_read true when the signed-in account's id is
 * in read_by. clear(), called from GuideServer.stop, drops all ratings.
 */
final class GuideItemEndpoints {
    private static final Pattern RATINGS = Pattern.compile("/api/ratings/([^/]+)/([^/]+)/(\\d+)/");
    private static final Pattern CONTENT_SEARCH = Pattern.compile("/service/v5/guides/([^/]+)/content-search/");
    private static final Pattern MESSAGES = Pattern.compile("/service/v2/guides/([^/]+)/messages/");

    /** Item ("product_identifier/content_type/object_id") -> device id -> rating. */
    private static final Map<String, Map<String, Integer>> ratings = new LinkedHashMap<>();

    private GuideItemEndpoints() {
    }

    static synchronized void clear() {
        ratings.clear();
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m;
        if ("GET".equals(method) && (m = RATINGS.matcher(path)).matches()) {
            if (GuideServer.find("guides", "product_identifier", m.group(1)) == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
                return true;
            }
            GuideServer.send(exchange, 200, ratings(m.group(1) + "/" + m.group(2) + "/" + m.group(3)));
            return true;
        }
        if ("POST".equals(method) && path.equals("/api/ratings/")) {
            rate(exchange, GuideServer.body(exchange));
            return true;
        }
        if ("GET".equals(method) && (m = CONTENT_SEARCH.matcher(path)).matches()) {
            contentSearch(exchange, m.group(1), query);
            return true;
        }
        if ("GET".equals(method) && (m = MESSAGES.matcher(path)).matches()) {
            messages(exchange, m.group(1), query);
            return true;
        }
        return false;
    }

    private static void rate(HttpExchange exchange, JsonObject form) throws IOException {
        String productIdentifier = GuideServer.string(form, "product_identifier");
        String contentType = GuideServer.string(form, "content_type");
        String objectId = GuideServer.string(form, "object_id");
        int rating;
        try {
            rating = Integer.parseInt(GuideServer.string(form, "rating"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (contentType == null || objectId == null || rating < 1 || rating > 5) {
            GuideServer.send(exchange, 400, Api.error(2, "A rating from 1 to 5 of an item is needed"));
            return;
        }
        if (GuideServer.find("guides", "product_identifier", productIdentifier) == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
            return;
        }
        String device = exchange.getRequestHeaders().getFirst("X-GB-UID");
        String item = productIdentifier + "/" + contentType + "/" + objectId;
        synchronized (GuideItemEndpoints.class) {
            Map<String, Integer> itemRatings = ratings.computeIfAbsent(item, k -> new LinkedHashMap<>());
            itemRatings.put(device != null ? device : "device-" + itemRatings.size(), rating);
        }
        GuideServer.send(exchange, 201, ratings(item));
    }

    private static synchronized JsonObject ratings(String item) {
        Map<String, Integer> itemRatings = ratings.getOrDefault(item, Map.of());
        int sum = 0;
        for (int rating : itemRatings.values()) {
            sum += rating;
        }
        JsonObject result = new JsonObject();
        result.addProperty("average_rating", itemRatings.isEmpty() ? 0f : (float) sum / itemRatings.size());
        result.addProperty("count", itemRatings.size());
        return result;
    }


    private static void contentSearch(HttpExchange exchange, String guideId, Map<String, String> query) throws IOException {
        JsonObject guide = GuideServer.find("guides", "id", guideId);
        if (guide == null) {
            guide = GuideServer.find("guides", "product_identifier", guideId);
        }
        if (guide == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
            return;
        }
        String text = query.getOrDefault("query", "").toLowerCase(Locale.ROOT).trim();
        String type = query.get("type");
        JsonArray results = new JsonArray();
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("documents")) {
                JsonObject document = e.getAsJsonObject();
                if (document.get("guide_id").getAsInt() != guide.get("id").getAsInt()
                        || (type != null && !type.equals(GuideServer.string(document, "type")))) {
                    continue;
                }
                String body = GuideServer.string(document, "text");
                int at = text.isEmpty() || body == null ? -1 : body.toLowerCase(Locale.ROOT).indexOf(text);
                if (at < 0) {
                    continue;
                }
                JsonObject result = new JsonObject();
                result.add("id", guide.get("product_identifier"));
                result.add("name", document.get("name"));
                result.add("description", document.get("file"));
                result.addProperty("snippet", body.substring(Math.max(0, at - 40), Math.min(body.length(), at + text.length() + 40)));
                result.add("type", document.get("type"));
                result.add("gb_url", null);
                result.add("gated_lists", document.get("gated_lists"));
                results.add(result);
            }
        }
        GuideServer.send(exchange, 200, results);
    }

    private static void messages(HttpExchange exchange, String productIdentifier, Map<String, String> query) throws IOException {
        JsonObject guide = GuideServer.find("guides", "product_identifier", productIdentifier);
        if (guide == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
            return;
        }
        int inboxId;
        long minId;
        try {
            inboxId = Integer.parseInt(query.getOrDefault("inbox_id", ""));
            minId = Long.parseLong(query.getOrDefault("min_id", "-1"));
        } catch (NumberFormatException e) {
            GuideServer.send(exchange, 400, Api.error(2, "An inbox is needed"));
            return;
        }
        JsonObject account = AccountEndpoints.signedIn(exchange);
        JsonArray results = new JsonArray();
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("messages")) {
                JsonObject message = e.getAsJsonObject();
                if (!productIdentifier.equals(GuideServer.string(message, "product_identifier"))
                        || message.get("inbox_id").getAsInt() != inboxId || message.get("id").getAsLong() <= minId) {
                    continue;
                }
                JsonObject result = new JsonObject();
                for (String key : new String[]{"id", "inbox_id", "title", "text", "post_date", "author_name", "gb_url"}) {
                    if (message.has(key) && !message.get(key).isJsonNull()) {
                        result.add(key, message.get(key));
                    }
                }
                result.add("guide_id", guide.get("id"));
                result.addProperty("has_read", account != null && message.getAsJsonArray("read_by").contains(account.get("id")));
                results.add(result);
            }
        }
        GuideServer.send(exchange, 200, results);
    }
}
