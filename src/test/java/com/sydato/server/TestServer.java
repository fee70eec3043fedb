package com.sydato.server;

import android.app.Application;
import android.preference.PreferenceManager;

import com.google.gson.JsonArray;
import com.sydato.android.R;

import java.net.InetAddress;

/** The tests' way to reach the replacement server: started, and the app's settings pointed at it. */
public final class TestServer {

    private TestServer() {
    }

    public static void startFor(Application app) throws Exception {
        GuideServer.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_environment", app.getString(R.string.EXTERNAL))
                .putString("host_ip", InetAddress.getLoopbackAddress().getHostAddress())
                .commit();
    }

    /** A copy of what the server keeps in one of its tables (what the app's posts stored). */
    public static JsonArray stored(String table) {
        synchronized (GuideServer.class) {
            return GuideServer.array(table).deepCopy();
        }
    }
}
