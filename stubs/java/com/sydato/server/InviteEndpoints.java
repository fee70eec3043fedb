/*
 * Part of the stand-in for the app's own server (see GuideServer): who may open a guide, and the
 * e-mailed sign-in links of invite-only guides. An invite-only guide lets in the addresses of its
 * rows in "guide_invitations" (guide_id, email); any other guide lets in whoever is signed in. An
 * invited address that the app checked may ask for a sign-in link: the link is stored in
 * "magic_links" (token, email, guide_id; the mail that would carry it is not sent here), and its
 * token signs in once as that address's account (made when there is none) and names the guide to
 * open; a used token is refused with the guide it was for, an unknown one with no guide (0).
 */
package com.sydato.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class InviteEndpoints {
    /** Addresses checked for a guide, to the guide's id: what a sign-in link asked for opens. */
    private static final Map<String, Integer> checked = new LinkedHashMap<>();

    private static final Pattern VALIDATE_ATTENDEE = Pattern.compile("/api/guides/(\\d+)/validate-attendee/");
    private static final Pattern VALIDATE_EMAIL = Pattern.compile("/api/guides/(\\d+)/validate-attendee-email/");

    private InviteEndpoints() {
    }

    static synchronized void clear() {
        checked.clear();
    }

    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m;
        if ("POST".equals(method) && (m = VALIDATE_ATTENDEE.matcher(path)).matches()) {
            Api.read(exchange);
            JsonObject account = AccountEndpoints.signedIn(exchange);
            JsonObject guide = GuideServer.find("guides", "id", m.group(1));
            if (account == null) {
                GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            } else if (guide == null || !mayOpen(guide, GuideServer.string(account, "email"))) {
                GuideServer.send(exchange, 404, Api.error(7, "Not an attendee of this guide"));
            } else {
                GuideServer.send(exchange, 200, new JsonObject());
            }
            return true;
        }
        if ("POST".equals(method) && (m = VALIDATE_EMAIL.matcher(path)).matches()) {
            String email = GuideServer.string(GuideServer.body(exchange), "email");
            JsonObject guide = GuideServer.find("guides", "id", m.group(1));
            if (email == null || !email.contains("@")) {
                GuideServer.send(exchange, 400, Api.error(2, "An email address is needed"));
            } else if (guide == null || !mayOpen(guide, email)) {
                GuideServer.send(exchange, 403, Api.error(5, "This address is not invited"));
            } else {
                synchronized (InviteEndpoints.class) {
                    checked.put(email.toLowerCase(), guide.get("id").getAsInt());
                }
                GuideServer.send(exchange, 200, new JsonObject());
            }
            return true;
        }
        if ("POST".equals(method) && path.equals("/service/v5/request-magic-link/")) {
            String email = GuideServer.string(GuideServer.body(exchange), "email");
            Integer guideId;
            synchronized (InviteEndpoints.class) {
                guideId = email == null ? null : checked.get(email.toLowerCase());
            }
            if (guideId != null) {
                JsonObject link = new JsonObject();
                link.addProperty("token", UUID.randomUUID().toString());
                link.addProperty("email", email);
                link.addProperty("guide_id", guideId);
                synchronized (GuideServer.class) {
                    GuideServer.array("magic_links").add(link);
                }
            }
            if (guideId == null) {
                GuideServer.send(exchange, 400, Api.error(2, "No invitation was checked for this address"));
            } else {
                GuideServer.send(exchange, 200, new JsonObject());
            }
            return true;
        }
        if ("POST".equals(method) && path.equals("/service/v5/consume-token/")) {
            consume(exchange, GuideServer.string(GuideServer.body(exchange), "token"));
            return true;
        }
        return false;
    }

    private static void consume(HttpExchange exchange, String token) throws IOException {
        JsonObject link = GuideServer.find("magic_links", "token", token);
        JsonObject guide = link == null ? null : GuideServer.find("guides", "id", GuideServer.string(link, "guide_id"));
        if (guide == null) {
            // A token never issued names no guide (0); its context is the space the app asks from.
            refuse(exchange, 404, "Unknown sign-in link", 0, exchange.getRequestHeaders().getFirst("GB-SPACEUID"));
            return;
        }
        String spaceUid = guide.getAsJsonArray("space_uids").get(0).getAsString();
        boolean wasUsed;
        synchronized (GuideServer.class) {
            wasUsed = link.has("used") && link.get("used").getAsBoolean();
            link.addProperty("used", true);
        }
        if (wasUsed) {
            refuse(exchange, 400, "This sign-in link was used already", guide.get("id").getAsInt(), spaceUid);
            return;
        }
        String email = GuideServer.string(link, "email");
        JsonObject account = AccountEndpoints.account(email);
        if (account == null) {
            account = new JsonObject();
            synchronized (GuideServer.class) {
                account.addProperty("id", NetworkingEndpoints.nextId("accounts"));
                account.addProperty("email", email);
                GuideServer.array("accounts").add(account);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("jwt", "JWT " + AccountEndpoints.newToken(account));
        result.add("user", AccountEndpoints.user(account));
        result.addProperty("gb_url", "gb://space/" + spaceUid + "/guide/" + guide.get("id").getAsString());
        GuideServer.send(exchange, 200, result);
    }

    /** A refused token's error, with the guide and space it was for (its "context"). */
    private static void refuse(HttpExchange exchange, int status, String message, int guideId, String spaceUid) throws IOException {
        JsonObject context = new JsonObject();
        context.addProperty("guide_id", guideId);
        context.addProperty("space_uid", spaceUid);
        JsonObject error = new JsonObject();
        error.addProperty("error_msg", message);
        error.add("context", context);
        GuideServer.send(exchange, status, error);
    }

    /** Whether the address may open the guide: any for a guide not invite-only, else the invited. */
    private static boolean mayOpen(JsonObject guide, String email) {
        if (!guide.has("invite_only") || !guide.get("invite_only").getAsBoolean()) {
            return true;
        }
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("guide_invitations")) {
                JsonObject invitation = e.getAsJsonObject();
                if (invitation.get("guide_id").getAsInt() == guide.get("id").getAsInt()
                        && email.equalsIgnoreCase(GuideServer.string(invitation, "email"))) {
                    return true;
                }
            }
        }
        return false;
    }
}
