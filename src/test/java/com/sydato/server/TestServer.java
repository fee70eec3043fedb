package com.sydato.server;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydato.android.R;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

/** The tests' way to reach the replacement server: started, and the app's settings pointed at it. */
public final class TestServer {

    private TestServer() {
    }

    public static void startFor(Application app) throws Exception {
        GuideServer.start();
        pointAppAt(app);
    }

    /**
     * The app's settings point at this server, as a device's settings are before its process
     * starts (the app makes some of its REST clients once, when it starts). The pages and pictures
     * that the app names at localhost:8000 (support, policies) reach it too, as through the
     * device's proxy setting, where a run beside another answers on its own address.
     */
    public static void pointAppAt(Application app) {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_environment", app.getString(R.string.EXTERNAL))
                .putString("host_ip", GuideServer.ADDRESS.getHostAddress())
                .commit();
        ProxySelector.setDefault(LOCALHOST_IS_THIS_SERVER);
    }

    private static final ProxySelector LOCALHOST_IS_THIS_SERVER = new ProxySelector() {
        @Override
        public List<Proxy> select(URI uri) {
            return Collections.singletonList("localhost".equals(uri.getHost()) && uri.getPort() == GuideServer.PORT
                    ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(GuideServer.ADDRESS, GuideServer.PORT))
                    : Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException failure) {
        }
    };

    /** A copy of what the server keeps in one of its tables (what the app's posts stored). */
    public static JsonArray stored(String table) {
        synchronized (GuideServer.class) {
            return GuideServer.array(table).deepCopy();
        }
    }

    /** What a user's devices synced of one kind (its "items"), as the server keeps it. */
    public static JsonArray synced(String email, String kind) {
        return SyncStore.changes(email, kind, 0).getAsJsonArray("items");
    }

    /** Sets a property of the feed card of that id (as its organisers do when they edit it). */
    public static void editFeedCard(int id, String property, String value) {
        synchronized (GuideServer.class) {
            for (JsonElement row : GuideServer.array("feed_cards")) {
                JsonObject card = row.getAsJsonObject().getAsJsonObject("card");
                if (card.has("id") && card.get("id").getAsInt() == id) {
                    card.addProperty(property, value);
                }
            }
        }
    }

    /** Deletes the row of that id from one of the server's tables (as its organisers do). */
    public static void delete(String table, int id) {
        synchronized (GuideServer.class) {
            JsonArray rows = GuideServer.array(table);
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (row.has("id") && row.get("id").getAsInt() == id) {
                    rows.remove(i);
                    return;
                }
            }
        }
    }
}
