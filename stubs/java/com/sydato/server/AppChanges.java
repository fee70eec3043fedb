/*
 * Part of the stand-in for the app's own server (see GuideServer): the app's maker ending the
 * support of the app's older versions (data "apps": min_version_code, update_message), which the
 * app's compatibility check (service/v5/apps/{app_id}/compatibility/) then answers with a 400.
 */
package com.sydato.server;

import com.google.gson.JsonObject;

public final class AppChanges {

    private AppChanges() {
    }

    /** Versions of the app below that version code may no longer be used. */
    public static void requireVersion(String appId, int minVersionCode) {
        synchronized (GuideServer.class) {
            JsonObject app = GuideServer.find("apps", "id", appId);
            if (app == null) {
                throw new IllegalArgumentException("No such app: " + appId);
            }
            app.addProperty("min_version_code", minVersionCode);
        }
    }
}
