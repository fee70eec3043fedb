/*
 * Part of the stand-in for the app's own server (see GuideServer): the app's chat calls (ChatApi).
 * The chat itself is the in-process chat service stand-in (com.twilio.chat); this server is its
 * back end, as the app's server is Twilio's: it hands out the signed-in user's chat access token
 * (a JWT whose payload holds exp and grants.identity, the account's id) and makes the channel
 * between two users (one a pair and guide, the same sid when asked again), both users members of
 * it with their names and avatar as member attributes. Its seed data ("chat_channels": id,
 * guide_id, members (the first one makes the channel), messages: author, body) goes into the chat
 * service when the first chat token is handed out. The server does all of it as a chat client of
 * each user, through the chat service's own calls; the chat service keeps its channels for the
 * whole process, so this server keeps their sids as long.
 */
package com.sydato.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Member;
import com.twilio.chat.Message;
import com.twilio.chat.StatusListener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

final class ChatEndpoints {
    /** How long a chat token lasts. */
    private static final long CHAT_TOKEN_SECONDS = 3600;
    /** How long the server waits for one answer of the chat service. */
    private static final long CHAT_SERVICE_SECONDS = 10;

    /** "guide_id/lower user id/higher user id" -> channel sid. */
    private static final Map<String, String> channels = new HashMap<>();
    /** The server's chat client of each user, by identity. */
    private static final Map<String, ChatClient> clients = new HashMap<>();
    private static boolean seeded;

    private ChatEndpoints() {
    }

    /** Answers the call if it is one of these endpoints; false otherwise. */
    static boolean route(HttpExchange exchange, String method, String path) throws IOException {
        boolean token = "GET".equals(method) && path.equals("/api/chat-token/");
        boolean channel = "POST".equals(method) && path.equals("/api/chat-channels/");
        if (!token && !channel) {
            return false;
        }
        JsonObject body = channel ? GuideServer.body(exchange) : null;
        JsonObject account = AccountEndpoints.signedIn(exchange);
        if (account == null) {
            GuideServer.send(exchange, 401, Api.error(3, "Not signed in"));
            return true;
        }
        try {
            seed();
            if (token) {
                JsonObject result = new JsonObject();
                result.addProperty("token", token(account.get("id").getAsString()));
                GuideServer.send(exchange, 200, result);
            } else {
                createChannel(exchange, account, body);
            }
        } catch (IOException e) {
            GuideServer.send(exchange, 503, Api.error(1, "The chat service did not answer: " + e.getMessage()));
        }
        return true;
    }

    private static void createChannel(HttpExchange exchange, JsonObject account, JsonObject body) throws IOException {
        JsonElement target = body.get("target_id");
        if (target == null || target.isJsonNull() || GuideServer.find("accounts", "id", target.getAsString()) == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such user"));
            return;
        }
        JsonElement guide = body.get("guide_id");
        String guideId = guide == null || guide.isJsonNull() ? null : guide.getAsString();
        if (guideId != null && GuideServer.find("guides", "id", guideId) == null) {
            GuideServer.send(exchange, 404, Api.error(7, "No such guide"));
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("sid", channel(account.get("id").getAsInt(), target.getAsInt(), guideId));
        GuideServer.send(exchange, 201, result);
    }

    /** The pair's channel in the guide (or outside any), made by the first user when there is none. */
    private static synchronized String channel(int creator, int other, String guideId) throws IOException {
        String key = guideId + "/" + Math.min(creator, other) + "/" + Math.max(creator, other);
        String sid = channels.get(key);
        if (sid != null) {
            return sid;
        }
        ChatClient client = client(String.valueOf(creator));
        Channel channel = await(l -> client.getChannels().createChannel(key, Channel.ChannelType.PRIVATE, l));
        awaitStatus(channel::join);
        awaitStatus(l -> channel.getMembers().addByIdentity(String.valueOf(other), l));
        for (Member member : channel.getMembers().getMembersList()) {
            awaitStatus(l -> member.setAttributes(attributes(member.getIdentity()), l));
        }
        channels.put(key, channel.getSid());
        return channel.getSid();
    }

    /** A member's attributes: the user's id, names and avatar, as the app reads them. */
    private static org.json.JSONObject attributes(String identity) {
        JsonObject account;
        synchronized (GuideServer.class) {
            account = GuideServer.find("accounts", "id", identity);
        }
        JsonObject user = AccountEndpoints.user(account);
        org.json.JSONObject metadata = new org.json.JSONObject();
        try {
            metadata.put("id", user.get("id").getAsInt());
            metadata.put("first_name", GuideServer.string(user, "first_name"));
            metadata.put("last_name", GuideServer.string(user, "last_name"));
            String avatar = GuideServer.string(user, "avatar");
            metadata.put("avatar", avatar != null ? avatar : "");
            return new org.json.JSONObject().put("user", metadata);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the seed channels and their messages into the chat service, once a process. */
    private static synchronized void seed() throws IOException {
        if (seeded) {
            return;
        }
        seeded = true;
        for (JsonElement e : GuideServer.array("chat_channels")) {
            JsonObject row = e.getAsJsonObject();
            int creator = row.getAsJsonArray("members").get(0).getAsInt();
            int other = row.getAsJsonArray("members").get(1).getAsInt();
            String guideId = row.get("guide_id").isJsonNull() ? null : row.get("guide_id").getAsString();
            String sid = channel(creator, other, guideId);
            for (JsonElement m : row.getAsJsonArray("messages")) {
                ChatClient author = client(m.getAsJsonObject().get("author").getAsString());
                Channel channel = await(l -> author.getChannels().getChannel(sid, l));
                String text = GuideServer.string(m.getAsJsonObject(), "body");
                ChatEndpoints.<Message>await(l -> channel.getMessages().sendMessage(Message.options().withBody(text), l));
                // The author has read the channel up to their own message.
                ChatEndpoints.<Long>await(l -> channel.getMessages().setAllMessagesConsumedWithResult(l));
            }
        }
    }

    private static ChatClient client(String identity) throws IOException {
        ChatClient client = clients.get(identity);
        if (client == null) {
            ChatClient.Properties properties = new ChatClient.Properties.Builder().createProperties();
            String token = token(identity);
            client = await(l -> ChatClient.create(null, token, properties, l));
            clients.put(identity, client);
        }
        return client;
    }

    /** A chat access token naming the identity, valid for CHAT_TOKEN_SECONDS. */
    private static String token(String identity) throws IOException {
        JsonObject grants = new JsonObject();
        grants.addProperty("identity", identity);
        JsonObject claims = new JsonObject();
        claims.addProperty("jti", UUID.randomUUID().toString());
        claims.addProperty("exp", System.currentTimeMillis() / 1000 + CHAT_TOKEN_SECONDS);
        claims.add("grants", grants);
        String payload = base64(claims.toString());
        String unsigned = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + payload;
        // Nothing checks the third part; a digest of the first two stands in for a signature.
        try {
            return unsigned + "." + Base64.getUrlEncoder().withoutPadding().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(unsigned.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Makes a call of the chat service and waits for its answer, which comes on the app's main
     * thread (never this one: the server answers on its own threads).
     */
    private static <T> T await(Consumer<CallbackListener<T>> call) throws IOException {
        CompletableFuture<T> answer = new CompletableFuture<>();
        call.accept(new CallbackListener<T>() {
            @Override
            public void onSuccess(T result) {
                answer.complete(result);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                answer.completeExceptionally(new IOException(errorInfo.toString()));
            }
        });
        try {
            return answer.get(CHAT_SERVICE_SECONDS, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IOException(e.getCause() != null ? e.getCause().getMessage() : e.toString());
        }
    }

    private static void awaitStatus(Consumer<StatusListener> call) throws IOException {
        ChatEndpoints.<Boolean>await(l -> call.accept(new StatusListener() {
            @Override
            public void onSuccess() {
                l.onSuccess(true);
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                l.onError(errorInfo);
            }
        }));
    }
}
