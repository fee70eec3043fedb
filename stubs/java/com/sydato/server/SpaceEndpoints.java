/*
 * Part of the stand-in for the app's own server (see GuideServer): spaces and their guides. A
 * space's home feed, its guide lists, the guide search and a guide's details are worked out from
 * the stored spaces, guides (their spaces, dates and gating) and categories, at the time of the
 * request: guides running now, guides to come, and all the space's open guides. A guide with a
 * passphrase is found only by its passphrase (a redeem code), a preview only by its link: neither
 * is listed or found by the search.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SpaceEndpoints {
    /** Guides a home feed card shows before "see all". */
    static final int CARD_SIZE = 10;
    /** How near a guide's venue is to be for the nearby guides card. */
    static final double NEARBY_KM = 50;

    private static final Pattern SPACE = Pattern.compile("/api/spaces/([^/]+)/");
    private static final Pattern HOME = Pattern.compile("/api/space-home/([^/]+)/");
    private static final Pattern HOME_LIST = Pattern.compile("/api/space-home/([^/]+)/(upcoming-guides|happening-now-guides|public-guides|categories)/");
    private static final Pattern CATEGORY = Pattern.compile("/api/space-home/([^/]+)/categories/(\\d+)/guides/");
    private static final Pattern GUIDE = Pattern.compile("/service/v5/guides/(\\d+)/");
    private static final Pattern REDEEM = Pattern.compile("/service/v5/guides/redeem/([^/]+)/");

    private SpaceEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        if (!"GET".equals(method)) {
            return false;
        }
        Matcher m;
        if ((m = SPACE.matcher(path)).matches()) {
            JsonObject space = space(m.group(1));
            GuideServer.send(exchange, space != null ? 200 : 404, space != null ? spaceJson(space) : Api.error(7, "No such space"));
            return true;
        }
        if (path.equals("/api/spaces/")) {
            String search = query.getOrDefault("search", "").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject space : objects("spaces")) {
                if (GuideServer.string(space, "name").toLowerCase(Locale.ROOT).contains(search)) {
                    found.add(space);
                }
            }
            found.sort(Comparator.comparing(s -> GuideServer.string(s, "name")));
            JsonArray results = new JsonArray();
            for (JsonObject space : found) {
                results.add(subspace(space));
            }
            GuideServer.send(exchange, 200, Api.page(exchange, path, query, results));
            return true;
        }
        if ((m = CATEGORY.matcher(path)).matches()) {
            JsonObject category = category(m.group(1), Integer.parseInt(m.group(2)));
            if (category == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such category in this space"));
                return true;
            }
            List<JsonObject> guides = new ArrayList<>();
            for (JsonObject guide : listed(m.group(1))) {
                if (contains(category.getAsJsonArray("guide_ids"), guide.get("id"))) {
                    guides.add(guide);
                }
            }
            GuideServer.send(exchange, 200, Api.page(exchange, path, query, homeGuides(guides)));
            return true;
        }
        if ((m = HOME_LIST.matcher(path)).matches()) {
            if (space(m.group(1)) == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such space"));
                return true;
            }
            JsonArray items = m.group(2).equals("categories") ? categories(m.group(1))
                    : homeGuides(guides(m.group(1), m.group(2), OffsetDateTime.now()));
            GuideServer.send(exchange, 200, Api.page(exchange, path, query, items));
            return true;
        }
        if ((m = HOME.matcher(path)).matches()) {
            if (space(m.group(1)) == null) {
                GuideServer.send(exchange, 404, Api.error(7, "No such space"));
                return true;
            }
            GuideServer.send(exchange, 200, feed(exchange, m.group(1), query));
            return true;
        }
        if (path.equals("/service/v5/search/")) {
            String text = query.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            boolean allSpaces = "true".equals(query.get("search_all_app_spaces"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject guide : objects("guides")) {
                boolean inScope = allSpaces || GuideServer.inSpace(guide, query.get("space_uid"));
                boolean preview = guide.has("is_preview") && guide.get("is_preview").getAsBoolean();
                if (inScope && !preview && !guide.has("passphrase") && (lower(guide, "name").contains(text)
                        || lower(guide, "description_html").contains(text))) {
                    found.add(guide);
                }
            }
            found.sort(Comparator.comparing(SpaceEndpoints::start, Comparator.nullsLast(Comparator.<OffsetDateTime>naturalOrder())).reversed());
            GuideServer.send(exchange, 200, Api.page(exchange, path, query, homeGuides(found)));
            return true;
        }
        if ((m = REDEEM.matcher(path)).matches()) {
            JsonObject guide = null;
            for (JsonObject g : objects("guides")) {
                if (g.has("passphrase") && GuideServer.string(g, "passphrase").equalsIgnoreCase(m.group(1))) {
                    guide = g;
                }
            }
            details(exchange, guide, query.get("space_uid"));
            return true;
        }
        if ((m = GUIDE.matcher(path)).matches()) {
            JsonObject guide = GuideServer.find("guides", "id", m.group(1));
            details(exchange, guide != null && !guide.has("passphrase") ? guide : null, query.get("space_uid"));
            return true;
        }
        return false;
    }

    /**
     * A guide's details; 404 when there is none, 401 when it is asked for from a space gated by
     * single sign-on or is a guide of such a space, whichever space asks, unless the signed-in
     * account holds that space's sign-on.
     */
    private static void details(HttpExchange exchange, JsonObject guide, String spaceUid) throws IOException {
        if (guide == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
            return;
        }
        JsonObject account = AccountEndpoints.signedIn(exchange);
        boolean refused = !signedOn(account, spaceUid != null ? space(spaceUid) : null);
        for (JsonElement uid : guide.getAsJsonArray("space_uids")) {
            refused = refused || !signedOn(account, space(uid.getAsString()));
        }
        if (refused) {
            GuideServer.send(exchange, 401, Api.error(3, "Sign in to this space to see its guides"));
            return;
        }
        GuideServer.send(exchange, 200, GuideServer.homeGuide(guide));
    }

    private static boolean gated(JsonObject space) {
        return space != null && space.has("gated_sso_space") && space.get("gated_sso_space").getAsBoolean();
    }

    /**
     * Whether the account may see a guide of the space: any space not gated by single sign-on, or
     * one whose sign-on ("sso_tokens": its space and the email it signs in) is the account's.
     */
    private static boolean signedOn(JsonObject account, JsonObject space) {
        if (!gated(space)) {
            return true;
        }
        if (account == null) {
            return false;
        }
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("sso_tokens")) {
                JsonObject issued = e.getAsJsonObject();
                if (GuideServer.string(space, "uid").equals(GuideServer.string(issued, "space_uid"))
                        && GuideServer.string(account, "email").equalsIgnoreCase(GuideServer.string(issued, "email"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The space's home feed, one card a kind, in this order: its featured guides, the guides
     * running now, the guides to come, its categories, a log-in card (for a request from no one
     * signed in), a passphrase card (when the space has guides found by passphrase), the guides
     * near the user (with the request's latitude and longitude; without, a card asking for the
     * user's location) and all its open guides; a card with nothing to show is left out.
     */
    private static JsonArray feed(HttpExchange exchange, String spaceUid, Map<String, String> query) throws IOException {
        OffsetDateTime now = OffsetDateTime.now();
        String base = Api.base(exchange) + "/api/space-home/" + spaceUid + "/";
        JsonArray cards = new JsonArray();
        JsonObject space = space(spaceUid);
        if (space.has("featured_guide_ids")) {
            for (JsonObject guide : listed(spaceUid)) {
                if (contains(space.getAsJsonArray("featured_guide_ids"), guide.get("id"))) {
                    JsonObject card = new JsonObject();
                    card.addProperty("card_type", "featured_guide");
                    card.add("guide", GuideServer.homeGuide(guide));
                    cards.add(card);
                }
            }
        }
        addGuidesCard(cards, "happening_now_guides", guides(spaceUid, "happening-now-guides", now), base + "happening-now-guides/");
        addGuidesCard(cards, "upcoming_guides", guides(spaceUid, "upcoming-guides", now), base + "upcoming-guides/");
        JsonArray categories = categories(spaceUid);
        if (categories.size() > 0) {
            JsonObject card = new JsonObject();
            card.addProperty("card_type", "categories");
            card.add("categories", first(categories));
            card.addProperty("has_more_results", categories.size() > CARD_SIZE);
            card.addProperty("detail_url", base + "categories/");
            cards.add(card);
        }
        if (AccountEndpoints.signedIn(exchange) == null) {
            cards.add(card("login"));
        }
        for (JsonObject guide : objects("guides")) {
            if (guide.has("passphrase") && GuideServer.inSpace(guide, spaceUid)) {
                cards.add(card("passphrase"));
                break;
            }
        }
        if (query.containsKey("latitude") && query.containsKey("longitude")) {
            addGuidesCard(cards, "nearby_guides", nearby(spaceUid, Double.parseDouble(query.get("latitude")),
                    Double.parseDouble(query.get("longitude"))), null);
        } else {
            cards.add(card("request_location_access"));
        }
        addGuidesCard(cards, "public_guides", guides(spaceUid, "public-guides", now), base + "public-guides/");
        return cards;
    }

    private static JsonObject card(String type) {
        JsonObject card = new JsonObject();
        card.addProperty("card_type", type);
        return card;
    }

    /**
     * The space's open guides whose venue (in the guide's bundle) lies within NEARBY_KM of the
     * location, nearest first.
     */
    private static List<JsonObject> nearby(String spaceUid, double latitude, double longitude) {
        Map<JsonObject, Double> distances = new LinkedHashMap<>();
        for (JsonObject guide : listed(spaceUid)) {
            JsonObject tables = guide.has("bundle") ? guide.getAsJsonObject("bundle").getAsJsonObject("tables") : null;
            JsonArray venues = tables != null && tables.has("guidebook_venue") ? tables.getAsJsonArray("guidebook_venue") : new JsonArray();
            for (JsonElement venue : venues) {
                JsonObject v = venue.getAsJsonObject();
                if (v.has("latitude") && !v.get("latitude").isJsonNull() && v.has("longitude") && !v.get("longitude").isJsonNull()) {
                    double km = distanceKm(latitude, longitude, v.get("latitude").getAsDouble(), v.get("longitude").getAsDouble());
                    if (km <= NEARBY_KM) {
                        distances.merge(guide, km, Math::min);
                    }
                }
            }
        }
        List<JsonObject> guides = new ArrayList<>(distances.keySet());
        guides.sort(Comparator.comparing(distances::get));
        return guides;
    }

    /** The great-circle distance between two points, in kilometres. */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static void addGuidesCard(JsonArray cards, String type, List<JsonObject> guides, String detailUrl) throws IOException {
        if (guides.isEmpty()) {
            return;
        }
        JsonObject card = new JsonObject();
        card.addProperty("card_type", type);
        card.add("guides", first(homeGuides(guides)));
        card.addProperty("has_more_results", guides.size() > CARD_SIZE);
        card.addProperty("detail_url", detailUrl);
        cards.add(card);
    }

    private static JsonArray first(JsonArray items) {
        JsonArray first = new JsonArray();
        for (int i = 0; i < Math.min(CARD_SIZE, items.size()); i++) {
            first.add(items.get(i));
        }
        return first;
    }

    /**
     * A list of the space's open guides: running now (or always, for evergreen guides), to come
     * (soonest first), or all of them (latest first).
     */
    private static List<JsonObject> guides(String spaceUid, String list, OffsetDateTime now) {
        List<JsonObject> guides = new ArrayList<>();
        for (JsonObject guide : listed(spaceUid)) {
            boolean evergreen = guide.has("evergreen") && guide.get("evergreen").getAsBoolean();
            OffsetDateTime start = start(guide);
            OffsetDateTime end = guide.has("end_date") && !guide.get("end_date").isJsonNull()
                    ? OffsetDateTime.parse(guide.get("end_date").getAsString()) : start;
            boolean running = evergreen || (start != null && !start.isAfter(now) && !end.isBefore(now));
            boolean toCome = !evergreen && start != null && start.isAfter(now);
            if (list.equals("public-guides") || (list.equals("happening-now-guides") && running)
                    || (list.equals("upcoming-guides") && toCome)) {
                guides.add(guide);
            }
        }
        Comparator<JsonObject> byStart = Comparator.comparing(SpaceEndpoints::start,
                Comparator.nullsLast(Comparator.naturalOrder()));
        guides.sort(list.equals("upcoming-guides") ? byStart : byStart.reversed());
        return guides;
    }

    /**
     * The space's guides that anyone may list: not invite-only, without a passphrase, not a preview
     * (a preview is opened by its link only).
     */
    private static List<JsonObject> listed(String spaceUid) {
        List<JsonObject> guides = new ArrayList<>();
        for (JsonObject guide : objects("guides")) {
            boolean inviteOnly = guide.has("invite_only") && guide.get("invite_only").getAsBoolean();
            boolean preview = guide.has("is_preview") && guide.get("is_preview").getAsBoolean();
            if (GuideServer.inSpace(guide, spaceUid) && !inviteOnly && !preview && !guide.has("passphrase")) {
                guides.add(guide);
            }
        }
        return guides;
    }

    private static OffsetDateTime start(JsonObject guide) {
        return guide.has("start_date") && !guide.get("start_date").isJsonNull()
                ? OffsetDateTime.parse(guide.get("start_date").getAsString()) : null;
    }

    private static JsonArray homeGuides(List<JsonObject> guides) throws IOException {
        JsonArray result = new JsonArray();
        for (JsonObject guide : guides) {
            result.add(GuideServer.homeGuide(guide));
        }
        return result;
    }

    /** The space's categories (data "categories", each with its space_uid and guide_ids). */
    private static JsonArray categories(String spaceUid) {
        JsonArray result = new JsonArray();
        for (JsonObject category : objects("categories")) {
            if (spaceUid.equals(GuideServer.string(category, "space_uid"))) {
                JsonObject c = new JsonObject();
                c.add("id", category.get("id"));
                c.add("name", category.get("name"));
                c.add("icon", category.get("icon"));
                c.add("tintable", category.has("tintable") ? category.get("tintable") : null);
                result.add(c);
            }
        }
        return result;
    }

    private static JsonObject category(String spaceUid, int id) {
        for (JsonObject category : objects("categories")) {
            if (spaceUid.equals(GuideServer.string(category, "space_uid")) && category.get("id").getAsInt() == id) {
                return category;
            }
        }
        return null;
    }

    private static JsonObject space(String uid) {
        return GuideServer.find("spaces", "uid", uid);
    }

    /** A space as the app reads it: without the server's own lists (featured guides). */
    private static JsonObject spaceJson(JsonObject space) {
        JsonObject result = space.deepCopy();
        result.remove("featured_guide_ids");
        return result;
    }

    private static JsonObject subspace(JsonObject space) {
        JsonObject subspace = new JsonObject();
        subspace.add("uid", space.get("uid"));
        subspace.add("name", space.get("name"));
        subspace.add("icon_image", space.has("icon_image") ? space.get("icon_image") : new JsonArray());
        return subspace;
    }

    private static boolean contains(JsonArray array, JsonElement value) {
        return array != null && array.contains(value);
    }

    private static String lower(JsonObject o, String key) {
        String value = GuideServer.string(o, key);
        return value != null ? value.toLowerCase(Locale.ROOT) : "";
    }

    private static List<JsonObject> objects(String collection) {
        List<JsonObject> result = new ArrayList<>();
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array(collection)) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }
}
