/*
 * Part of the stand-in for the app's own server (see GuideServer): a space's owner changing the
 * space on the builder (its name and icon, or its gating behind single sign-on), which moves the space's last_updated on, as the app's
 * space update check reads it; and the spaces' image files, served from stubs/media.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpaceChanges {
    private static final String MEDIA_DIR = "stubs/media";
    private static final Pattern MEDIA = Pattern.compile("/media/([\\w./-]+)");

    private SpaceChanges() {
    }

    /**
     * The space gets a new name and one icon image (a file under stubs/media, of the given size),
     * and its last_updated becomes now.
     */
    public static void change(String uid, String name, String iconFile, int width, int height) {
        synchronized (GuideServer.class) {
            JsonObject space = GuideServer.find("spaces", "uid", uid);
            if (space == null) {
                throw new IllegalArgumentException("No such space: " + uid);
            }
            JsonObject icon = new JsonObject();
            icon.addProperty("width", width);
            icon.addProperty("height", height);
            icon.addProperty("url", "http://" + GuideServer.ADDRESS.getHostAddress() + ":"
                    + GuideServer.PORT + "/media/" + iconFile);
            JsonArray iconImage = new JsonArray();
            iconImage.add(icon);
            space.addProperty("name", name);
            space.add("icon_image", iconImage);
            space.addProperty("last_updated", OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString());
        }
    }

    /**
     * The space's guides become gated behind its single sign-on at that address, and its
     * last_updated becomes now.
     */
    public static void gateBySso(String uid, String ssoUrl, String displayName) {
        synchronized (GuideServer.class) {
            JsonObject space = GuideServer.find("spaces", "uid", uid);
            if (space == null) {
                throw new IllegalArgumentException("No such space: " + uid);
            }
            space.addProperty("gated_sso_space", true);
            space.addProperty("sso_url", ssoUrl);
            space.addProperty("sso_login_display_name", displayName);
            space.addProperty("last_updated", OffsetDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString());
        }
    }

    /**
     * Answers a GET of a media file, or a HEAD (its length, as the app's downloader asks first);
     * 404 when there is no such file. False for other calls.
     */
    static boolean route(HttpExchange exchange, String method, String path) throws IOException {
        Matcher m = MEDIA.matcher(path);
        boolean head = "HEAD".equals(method);
        if (!(head || "GET".equals(method)) || !m.matches() || m.group(1).contains("..")) {
            return false;
        }
        File file = new File(MEDIA_DIR, m.group(1));
        if (!file.isFile()) {
            if (head) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                GuideServer.send(exchange, 404, Api.error(7, "No such file"));
            }
            return true;
        }
        String type = Files.probeContentType(file.toPath());
        if (head) {
            exchange.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
            exchange.sendResponseHeaders(200, -1);
            return true;
        }
        GuideServer.sendBytes(exchange, 200, type != null ? type : "application/octet-stream", Files.readAllBytes(file.toPath()));
        return true;
    }
}
