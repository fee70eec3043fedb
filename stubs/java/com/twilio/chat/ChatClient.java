// Stand-in for Twilio Programmable Chat (com.twilio.chat.ChatClient), which no registry here serves.
// Clients share the in-memory ChatService of this process instead of Twilio's servers.
package com.twilio.chat;

import android.content.Context;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * One signed-in chat user. The identity comes from the access token, a JWT whose payload carries
 * grants.identity.
 */
public class ChatClient {
    private final String identity;
    private final Channels channels;
    private final Map<String, Channel> views = new HashMap<>();

    private ChatClient(String identity) {
        this.identity = identity;
        this.channels = new Channels(this);
    }

    public static void create(Context context, String accessToken, Properties properties, final CallbackListener<ChatClient> listener) {
        final String identity = identityOf(accessToken);
        if (identity == null) {
            ChatService.post(() -> listener.onError(new ErrorInfo(ChatService.ERROR_INVALID_TOKEN, "Invalid Access Token")));
            return;
        }
        final ChatClient client = new ChatClient(identity);
        ChatService.addClient(client);
        ChatService.post(() -> listener.onSuccess(client));
    }

    private static String identityOf(String accessToken) {
        if (accessToken == null) {
            return null;
        }
        String[] parts = accessToken.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            String payload = new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8);
            JSONObject grants = new JSONObject(payload).optJSONObject("grants");
            String identity = grants != null ? grants.optString("identity", "") : "";
            return identity.isEmpty() ? null : identity;
        } catch (Exception e) {
            return null;
        }
    }

    public String getMyIdentity() {
        return identity;
    }

    /**
     * Registers the device's push token for this client's user; the service keeps the latest one.
     */
    public void registerFCMToken(String token, final StatusListener listener) {
        ChatService.setPushToken(identity, token);
        ChatService.post(listener::onSuccess);
    }

    public Channels getChannels() {
        return channels;
    }

    /**
     * Ends this client: the service hands it no more events.
     */
    public void shutdown() {
        ChatService.removeClient(this);
    }

    /**
     * This client's view of a channel; each channel has one view per client, which holds the
     * listeners added through it. A new view starts at METADATA and reaches ALL on the main thread
     * right after, which its listeners hear as onSynchronizationChanged.
     */
    Channel view(ChatService.ChannelState state) {
        final Channel view;
        synchronized (ChatService.LOCK) {
            Channel existing = views.get(state.sid);
            if (existing != null) {
                return existing;
            }
            view = new Channel(this, state);
            views.put(state.sid, view);
        }
        ChatService.post(() -> view.synchronizationReached(Channel.SynchronizationStatus.ALL));
        return view;
    }

    Channel existingView(String sid) {
        synchronized (ChatService.LOCK) {
            return views.get(sid);
        }
    }

    /**
     * Options for a new client; this stand-in reads none of them.
     */
    public static class Properties {
        private Properties() {
        }

        public static class Builder {
            public Properties createProperties() {
                return new Properties();
            }
        }
    }
}
