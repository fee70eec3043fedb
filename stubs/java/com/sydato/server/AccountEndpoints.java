/*
 * Part of the stand-in for the app's own server (see GuideServer): accounts and sign-in. Sign-in
 * checks the stored accounts (data "accounts": email, password, names, and optionally
 * temporary_password, two_factor_auth_enabled and email_verified) and hands out a token, which the app sends back
 * as its Authorization header ("JWT <token>"); profile changes and new accounts are stored, so a
 * later sign-in or read returns them.
 */
package com.sydato.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AccountEndpoints {
    /** Signed-in tokens, to the account's id. */
    private static final Map<String, Integer> tokens = new LinkedHashMap<>();
    /** Password resets asked for and not yet used: the account's email, to its reset token. */
    private static final Map<String, String> resets = new LinkedHashMap<>();
    /** Uploaded pictures, by path under /media/. */
    private static final Map<String, Api.Part> media = new LinkedHashMap<>();

    private static final Pattern PROFILES = Pattern.compile("/api/profiles/(\\d+)/");
    private static final Pattern MEDIA = Pattern.compile("/media/(avatars/[^/]+)");

    private AccountEndpoints() {
    }

    static synchronized void clear() {
        tokens.clear();
        resets.clear();
        media.clear();
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path, Map<String, String> query) throws IOException {
        Matcher m;
        if ("POST".equals(method) && path.equals("/ua/v1/login/")) {
            login(exchange, GuideServer.body(exchange));
            return true;
        }
        if ("POST".equals(method) && path.equals("/ua/v1/logout/")) {
            Api.read(exchange);
            String token = token(exchange);
            boolean known;
            synchronized (AccountEndpoints.class) {
                known = tokens.remove(token) != null;
            }
            GuideServer.send(exchange, known ? 200 : 401, known ? new JsonObject() : Api.error(3, "Not signed in"));
            return true;
        }
        if ("GET".equals(method) && path.equals("/ua/v1/profile/")) {
            JsonObject account = signedIn(exchange);
            if (account == null) {
                GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
                return true;
            }
            JsonObject data = new JsonObject();
            data.add("user", user(account));
            JsonObject result = new JsonObject();
            result.add("data", data);
            GuideServer.send(exchange, 200, result);
            return true;
        }
        if ("POST".equals(method) && path.equals("/api/auth/get-jwt-for-auth-user/")) {
            Api.read(exchange);
            JsonObject account = signedIn(exchange);
            if (account == null) {
                GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
                return true;
            }
            GuideServer.send(exchange, 200, jwtResponse(account, newToken(account)));
            return true;
        }
        if (path.equals("/two-factor-verification-webview/")) {
            twoFactorPage(exchange, "POST".equals(method) ? GuideServer.body(exchange) : null);
            return true;
        }
        if ("POST".equals(method) && path.equals("/api/auth/send-email-verification/")) {
            sendEmailVerification(exchange);
            return true;
        }
        if ("POST".equals(method) && path.equals("/ua/v1/startresetpassword/")) {
            startResetPassword(exchange, Api.multipart(exchange, Api.read(exchange)));
            return true;
        }
        if ("POST".equals(method) && path.equals("/api/auth/change-password/")) {
            changePassword(exchange, GuideServer.body(exchange));
            return true;
        }
        if (path.equals("/service/v5/profile/") && ("POST".equals(method) || "PATCH".equals(method))) {
            Map<String, Api.Part> parts = Api.multipart(exchange, Api.read(exchange));
            if ("POST".equals(method)) {
                createAccount(exchange, parts);
            } else {
                updateProfile(exchange, parts);
            }
            return true;
        }
        if ("PUT".equals(method) && (m = PROFILES.matcher(path)).matches()) {
            saveProfile(exchange, Integer.parseInt(m.group(1)), Api.multipart(exchange, Api.read(exchange)));
            return true;
        }
        if ("GET".equals(method) && (m = MEDIA.matcher(path)).matches()) {
            Api.Part picture;
            synchronized (AccountEndpoints.class) {
                picture = media.get(m.group(1));
            }
            if (picture == null) {
                return false; // a seed avatar: a file of stubs/media
            }
            GuideServer.sendBytes(exchange, 200, picture.contentType != null ? picture.contentType : "application/octet-stream", picture.bytes);
            return true;
        }
        return false;
    }

    /**
     * Sign-in with a provider's credentials. The app's own accounts ("guidebook") are checked by
     * email and password: an unknown email is DOES_NOT_EXIST (the app then offers to create the
     * account), a wrong password INVALID_CREDENTIALS. A space's single sign-on ("sso") sends the
     * access token that the space's sign-on page issued (data "sso_tokens": the token and the
     * email of the account it signed in); an unknown token is INVALID_CREDENTIALS. Other
     * providers' tokens can't be checked here, so they are refused as invalid input.
     */
    private static void login(HttpExchange exchange, JsonObject form) throws IOException {
        String provider = GuideServer.string(form, "provider");
        if (!"guidebook".equals(provider) && !"sso".equals(provider)) {
            GuideServer.send(exchange, 400, Api.error(2, "Sign-in with this provider is not available"));
            return;
        }
        JsonObject credentials;
        try {
            credentials = JsonParser.parseString(GuideServer.string(form, "credentials")).getAsJsonObject();
        } catch (RuntimeException e) {
            GuideServer.send(exchange, 400, Api.error(2, "Credentials are missing"));
            return;
        }
        JsonObject account;
        if ("sso".equals(provider)) {
            JsonObject issued;
            synchronized (GuideServer.class) {
                issued = GuideServer.find("sso_tokens", "token", GuideServer.string(credentials, "access_token"));
            }
            account = issued != null ? account(GuideServer.string(issued, "email")) : null;
            if (account == null) {
                GuideServer.send(exchange, 401, Api.error(5, "This sign-on is not valid"));
                return;
            }
        } else {
            account = account(GuideServer.string(credentials, "email"));
            if (account == null) {
                GuideServer.send(exchange, 404, Api.error(7, "There is no account with this email"));
                return;
            }
            if (!GuideServer.string(account, "password").equals(GuideServer.string(credentials, "password"))) {
                GuideServer.send(exchange, 401, Api.error(5, "Wrong email or password"));
                return;
            }
        }
        JsonObject data = new JsonObject();
        data.add("user", user(account));
        data.addProperty("jwt", "JWT " + twoFactorCode(account, newToken(account)));
        data.addProperty("passwordChangeNeeded", flag(account, "temporary_password"));
        data.addProperty("completeProfileNeeded",
                GuideServer.string(account, "first_name") == null || GuideServer.string(account, "last_name") == null);
        data.addProperty("twoFactorAuthEnabled", flag(account, "two_factor_auth_enabled"));
        JsonObject result = new JsonObject();
        result.add("data", data);
        GuideServer.send(exchange, 200, result);
    }

    /**
     * A password reset for the account with the form's email: a reset token is kept for it (the
     * mail that would carry it is not sent here); an unknown email is DOES_NOT_EXIST.
     */
    private static void startResetPassword(HttpExchange exchange, Map<String, Api.Part> parts) throws IOException {
        String email = text(parts, "email");
        if (email == null || account(email) == null) {
            GuideServer.send(exchange, 404, Api.error(7, "There is no account with this email"));
            return;
        }
        synchronized (AccountEndpoints.class) {
            resets.put(email, UUID.randomUUID().toString());
        }
        GuideServer.send(exchange, 200, new JsonObject());
    }

    /**
     * A verification mail for the signed-in user's email: kept in "email_verifications" (the mail
     * is not sent here) and 200; an account whose email is verified (email_verified) gets a 400.
     */
    private static void sendEmailVerification(HttpExchange exchange) throws IOException {
        Api.read(exchange);
        JsonObject account = signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
        } else if (flag(account, "email_verified")) {
            GuideServer.send(exchange, 400, Api.error(2, "This email is verified already"));
        } else {
            JsonObject sent = new JsonObject();
            synchronized (GuideServer.class) {
                sent.addProperty("id", NetworkingEndpoints.nextId("email_verifications"));
                sent.add("user_id", account.get("id"));
                sent.add("email", account.get("email"));
                GuideServer.array("email_verifications").add(sent);
            }
            GuideServer.send(exchange, 200, new JsonObject());
        }
    }

    /** The signed-in user's password: the old one must match; the new one ends a temporary one. */
    private static void changePassword(HttpExchange exchange, JsonObject body) throws IOException {
        JsonObject account = signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return;
        }
        String newPassword = GuideServer.string(body, "new_password");
        if (!GuideServer.string(account, "password").equals(GuideServer.string(body, "old_password")) || newPassword == null) {
            GuideServer.send(exchange, 400, Api.error(5, "The current password is wrong"));
            return;
        }
        String token;
        synchronized (GuideServer.class) {
            account.addProperty("password", newPassword);
            account.remove("temporary_password");
        }
        boolean issueNewJwt = body.has("issue_new_jwt") && body.get("issue_new_jwt").getAsBoolean();
        token = issueNewJwt ? newToken(account) : token(exchange);
        GuideServer.send(exchange, 200, jwtResponse(account, token));
    }

    /** A new account from the sign-up form; its email must be new (409 otherwise). */
    private static void createAccount(HttpExchange exchange, Map<String, Api.Part> parts) throws IOException {
        JsonObject credentials;
        try {
            credentials = JsonParser.parseString(parts.get("credentials").text()).getAsJsonObject();
        } catch (RuntimeException e) {
            GuideServer.send(exchange, 400, Api.error(2, "Credentials are missing"));
            return;
        }
        String email = GuideServer.string(credentials, "email");
        String password = GuideServer.string(credentials, "password");
        if (!"guidebook".equals(text(parts, "provider")) || email == null || password == null) {
            GuideServer.send(exchange, 400, Api.error(2, "An email and a password are required"));
            return;
        }
        JsonObject account = new JsonObject();
        synchronized (GuideServer.class) {
            if (account(email) != null) {
                GuideServer.send(exchange, 409, Api.error(6, "An account with this email exists"));
                return;
            }
            JsonArray accounts = GuideServer.array("accounts");
            account.addProperty("id", NetworkingEndpoints.nextId("accounts"));
            account.addProperty("email", email);
            account.addProperty("password", password);
            accounts.add(account);
        }
        applyProfile(exchange, account, parts, "avatar");
        JsonObject result = user(account);
        result.addProperty("jwt", "JWT " + newToken(account));
        GuideServer.send(exchange, 201, result);
    }

    /** The signed-in user's profile from the complete-profile form, with a new password if given. */
    private static void updateProfile(HttpExchange exchange, Map<String, Api.Part> parts) throws IOException {
        JsonObject account = signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return;
        }
        applyProfile(exchange, account, parts, "avatar");
        String newPassword = text(parts, "new_password");
        if (newPassword != null) {
            synchronized (GuideServer.class) {
                account.addProperty("password", newPassword);
                account.remove("temporary_password");
            }
        }
        JsonObject result = user(account);
        if ("true".equals(text(parts, "issue_new_jwt"))) {
            result.addProperty("jwt", "JWT " + newToken(account));
        }
        GuideServer.send(exchange, 200, result);
    }

    /** The signed-in user's profile from the settings form; only the user's own. */
    private static void saveProfile(HttpExchange exchange, int userId, Map<String, Api.Part> parts) throws IOException {
        JsonObject account = signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return;
        }
        if (account.get("id").getAsInt() != userId) {
            GuideServer.send(exchange, 403, Api.error(8, "Only your own profile can be changed"));
            return;
        }
        applyProfile(exchange, account, parts, "avatar");
        String phone = text(parts, "phone_number");
        if (phone != null) {
            synchronized (GuideServer.class) {
                account.addProperty("phone_number", phone);
            }
        }
        JsonObject result = new JsonObject();
        result.add("current_user", user(account));
        GuideServer.send(exchange, 200, result);
    }

    private static void applyProfile(HttpExchange exchange, JsonObject account, Map<String, Api.Part> parts, String avatarPart) {
        synchronized (GuideServer.class) {
            for (String name : new String[]{"first_name", "last_name"}) {
                String value = text(parts, name);
                if (value != null) {
                    account.addProperty(name, value);
                }
            }
            String appProfile = text(parts, "app_profile");
            if (appProfile != null) {
                try {
                    account.add("app_profile", JsonParser.parseString(appProfile));
                } catch (RuntimeException e) {
                    // not JSON: the stored app profile stays
                }
            }
            Api.Part avatar = parts.get(avatarPart);
            if (avatar != null && avatar.fileName != null && avatar.bytes.length > 0) {
                String key = "avatars/" + account.get("id").getAsInt() + "-" + UUID.randomUUID() + suffix(avatar.fileName);
                synchronized (AccountEndpoints.class) {
                    media.put(key, avatar);
                }
                account.addProperty("avatar", Api.base(exchange) + "/media/" + key);
            }
        }
    }

    private static String suffix(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot >= 0 ? fileName.substring(dot) : "";
    }

    private static String text(Map<String, Api.Part> parts, String name) {
        Api.Part part = parts.get(name);
        return part != null && part.fileName == null ? part.text() : null;
    }

    /**
     * A token handed to an account with two-factor sign-in is verified on the two-factor page: a
     * one-time code is made for it (data "two_factor_codes"; the mail or text that would carry it
     * is not sent here). The token itself is returned.
     */
    private static String twoFactorCode(JsonObject account, String token) {
        if (flag(account, "two_factor_auth_enabled")) {
            JsonObject code = new JsonObject();
            code.addProperty("token", token);
            code.add("user_id", account.get("id"));
            code.addProperty("code", String.format("%06d", new java.security.SecureRandom().nextInt(1000000)));
            synchronized (GuideServer.class) {
                GuideServer.array("two_factor_codes").add(code);
            }
        }
        return token;
    }

    /**
     * The two-factor page (WebViewActivity with its "GuidebookAuth" bridge): its form takes the
     * code sent for the sign-in's token, which its script reads from the bridge; the right code
     * gives a new, verified token, which the answer's script hands back to the app.
     */
    private static void twoFactorPage(HttpExchange exchange, JsonObject posted) throws IOException {
        if (posted == null) {
            PrivacyEndpoints.html(exchange, 200, "Two-factor verification", "<p>Enter the code we sent you.</p>"
                    + "<form method=\"post\"><input type=\"hidden\" name=\"jwt\" id=\"jwt\"><input type=\"text\" name=\"code\">"
                    + "<button type=\"submit\">Verify</button></form>"
                    + "<script>document.getElementById('jwt').value = GuidebookAuth.getJwt();</script>");
            return;
        }
        String jwt = GuideServer.string(posted, "jwt");
        String token = jwt != null ? jwt.substring(jwt.indexOf(' ') + 1) : null;
        JsonObject sent = null;
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("two_factor_codes")) {
                if (e.getAsJsonObject().get("token").getAsString().equals(token)
                        && e.getAsJsonObject().get("code").getAsString().equals(GuideServer.string(posted, "code"))) {
                    sent = e.getAsJsonObject();
                }
            }
            if (sent != null) {
                GuideServer.array("two_factor_codes").remove(sent);
            }
        }
        Integer id;
        synchronized (AccountEndpoints.class) {
            id = sent != null ? tokens.remove(token) : null;
        }
        if (id == null) {
            PrivacyEndpoints.html(exchange, 400, "Two-factor verification", "<p>That code is not valid.</p>");
            return;
        }
        String verified = "JWT " + newToken(GuideServer.find("accounts", "id", String.valueOf(id)));
        PrivacyEndpoints.html(exchange, 200, "Two-factor verification", "<p>Verified.</p><script>GuidebookAuth.verify2FASuccess('"
                + verified + "');</script>");
    }

    private static JsonObject jwtResponse(JsonObject account, String token) {
        JsonObject result = new JsonObject();
        result.addProperty("jwt", "JWT " + twoFactorCode(account, token));
        result.add("user", user(account));
        result.addProperty("jwt_two_factor_verified", !flag(account, "two_factor_auth_enabled"));
        return result;
    }

    /** The account as the app's User reads it: without what only the server keeps. */
    static JsonObject user(JsonObject account) {
        JsonObject user;
        synchronized (GuideServer.class) {
            user = account.deepCopy();
        }
        user.remove("password");
        user.remove("temporary_password");
        // The legacy (guide user) id is the account id here; seed avatars are files of this server.
        if (!user.has("id_legacy")) {
            user.addProperty("id_legacy", user.get("id").getAsString());
        }
        String avatar = GuideServer.string(user, "avatar");
        if (avatar != null && avatar.startsWith("/media/")) {
            user.addProperty("avatar", "http://" + GuideServer.ADDRESS.getHostAddress() + ":" + GuideServer.PORT + avatar);
        }
        return user;
    }

    private static boolean flag(JsonObject account, String key) {
        return account.has(key) && account.get(key).getAsBoolean();
    }

    static JsonObject account(String email) {
        if (email == null) {
            return null;
        }
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("accounts")) {
                JsonObject account = e.getAsJsonObject();
                if (email.equalsIgnoreCase(GuideServer.string(account, "email"))) {
                    return account;
                }
            }
        }
        return null;
    }

    static String newToken(JsonObject account) {
        String token = UUID.randomUUID().toString();
        synchronized (AccountEndpoints.class) {
            tokens.put(token, account.get("id").getAsInt());
        }
        return token;
    }

    /** The token of the Authorization header, less its scheme ("JWT", "GBST"). */
    static String token(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null) {
            return null;
        }
        int space = auth.indexOf(' ');
        return space >= 0 ? auth.substring(space + 1) : auth;
    }

    /**
     * The account the request's token was handed out for, or null. A bare token (an older
     * session's GBST token, sent without a scheme) is not taken: the app exchanges it for a JWT
     * at get-jwt-for-auth-user ("GBST <token>").
     */
    static JsonObject signedIn(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || auth.indexOf(' ') < 0) {
            return null;
        }
        Integer id;
        synchronized (AccountEndpoints.class) {
            id = tokens.get(token(exchange));
        }
        if (id == null) {
            return null;
        }
        synchronized (GuideServer.class) {
            for (JsonElement e : GuideServer.array("accounts")) {
                if (e.getAsJsonObject().get("id").getAsInt() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }
}
