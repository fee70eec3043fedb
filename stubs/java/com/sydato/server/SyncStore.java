/*
 * Part of the stand-in for the app's own server (see GuideServer): keeps what each signed-in user's
 * devices sync (My Schedule entries, own schedule items, to-do lists) through the app's sync APIs
 * (com.sydato.persistence.sync.remote), starting from what its data holds for each account. Per
 * user and kind of data it keeps the items by id and a version that goes up with each item a
 * device sends; a device asks for the items changed after the version it has seen.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

final class SyncStore {
    /** The items of one user's kind of data, by id, with the version each was stored at. */
    private static final class Collection {
        final Map<String, JsonObject> items = new LinkedHashMap<>();
        final Map<String, Long> versions = new HashMap<>();
        long version;
    }

    private static final Map<String, Collection> COLLECTIONS = new HashMap<>();

    private SyncStore() {
    }

    static synchronized void clear() {
        COLLECTIONS.clear();
    }

    private static Collection collection(String user, String kind) {
        return COLLECTIONS.computeIfAbsent(user + "/" + kind, k -> seeded(user, kind));
    }

    /**
     * A user's items of a kind as the server's data holds them (data "synced_items": each with its
     * account_id, kind and item), synced from the user's other devices before.
     */
    private static Collection seeded(String user, String kind) {
        Collection collection = new Collection();
        for (JsonElement e : GuideServer.array("synced_items")) {
            JsonObject row = e.getAsJsonObject();
            JsonObject account = GuideServer.find("accounts", "id", row.get("account_id").getAsString());
            if (kind.equals(GuideServer.string(row, "kind")) && account != null
                    && user.equals(GuideServer.string(account, "email"))) {
                put(collection, row.getAsJsonObject("item"));
            }
        }
        return collection;
    }

    private static void put(Collection collection, JsonObject item) {
        String id = itemId(item).get();
        collection.version++;
        collection.items.put(id, item);
        collection.versions.put(id, collection.version);
    }

    /** The user's items of this kind stored after the version, and the version now. */
    static synchronized JsonObject changes(String user, String kind, long since) {
        Collection collection = collection(user, kind);
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonObject> item : collection.items.entrySet()) {
            if (collection.versions.get(item.getKey()) > since) {
                items.add(item.getValue());
            }
        }
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.addProperty("version", collection.version);
        return result;
    }

    /** Keeps each item, replacing the stored one with the same id; an item without an id is refused. */
    static synchronized boolean store(String user, String kind, JsonArray items) {
        for (JsonElement element : items) {
            if (!element.isJsonObject() || !itemId(element.getAsJsonObject()).isPresent()) {
                return false;
            }
        }
        Collection collection = collection(user, kind);
        for (JsonElement element : items) {
            put(collection, element.getAsJsonObject());
        }
        return true;
    }

    /** An item's id: its own "id", or for a to-do list the id of its list row. */
    private static Optional<String> itemId(JsonObject item) {
        if (item.has("id") && !item.get("id").isJsonNull()) {
            return Optional.of(item.get("id").getAsString());
        }
        if (item.has("list") && item.get("list").isJsonObject()) {
            return itemId(item.getAsJsonObject("list"));
        }
        return Optional.empty();
    }
}
