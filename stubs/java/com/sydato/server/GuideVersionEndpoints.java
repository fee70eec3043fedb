/*
 * Part of the stand-in for the app's own server (see GuideServer): publishing a guide. The
 * guide's stored edits (the "pending" tables of its record: rows that replace the bundle's rows
 * with the same id, or join them) become the guide's next bundle version: its guide version goes
 * up by one, in the bundle's version and in its guidebook_guide row, its publish time is now, and the bundle is made anew,
 * so that the app's version check (/service/v2/guides/{pi}/version/) and update find it.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class GuideVersionEndpoints {
    private static final Pattern PUBLISH = Pattern.compile("/api/guides/(\\d+)/publish/");

    private GuideVersionEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m = PUBLISH.matcher(path);
        if (!"POST".equals(method) || !m.matches()) {
            return false;
        }
        JsonObject version;
        synchronized (GuideServer.class) {
            JsonObject guide = GuideServer.find("guides", "id", m.group(1));
            version = guide != null ? publish(guide) : null;
        }
        if (version == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
            return true;
        }
        GuideBundles.clear();
        GuideServer.send(exchange, 200, version);
        return true;
    }

    /** Makes the guide's stored edits its next version; returns its versions now. */
    private static JsonObject publish(JsonObject guide) {
        JsonObject bundle = guide.getAsJsonObject("bundle");
        JsonObject tables = bundle.getAsJsonObject("tables");
        if (guide.has("pending")) {
            for (Map.Entry<String, JsonElement> edited : guide.getAsJsonObject("pending").entrySet()) {
                if (!tables.has(edited.getKey())) {
                    tables.add(edited.getKey(), new JsonArray());
                }
                for (JsonElement row : edited.getValue().getAsJsonArray()) {
                    replace(tables.getAsJsonArray(edited.getKey()), row.getAsJsonObject());
                }
            }
            guide.remove("pending");
        }
        int next = bundle.get("guide_version").getAsInt() + 1;
        bundle.addProperty("guide_version", next);
        bundle.addProperty("published", System.currentTimeMillis() / 1000);
        if (tables.has("guidebook_guide")) {
            for (JsonElement row : tables.getAsJsonArray("guidebook_guide")) {
                row.getAsJsonObject().addProperty("guideVersion", next);
            }
        }
        JsonObject version = new JsonObject();
        version.add("guide_version", bundle.get("guide_version"));
        version.add("bundle_version", bundle.get("bundle_version"));
        return version;
    }

    static void replace(JsonArray rows, JsonObject row) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().get("id").equals(row.get("id"))) {
                rows.set(i, row);
                return;
            }
        }
        rows.add(row);
    }
}
