// Stand-in for the Twilio Programmable Chat service behind com.twilio.chat, which can't be had here:
// it keeps every channel, member, message and user attribute of this process in memory, shared by
// all ChatClients, and hands each event to the channel listeners that the clients registered.
package com.twilio.chat;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps all shared state under LOCK, then posts each listener call to the main looper through one
 * lazily made Handler, after the lock is released.
 */
final class ChatService {
    static final int ERROR_INVALID_TOKEN = 20101;
    static final int ERROR_CHANNEL_NOT_FOUND = 50300;
    static final int ERROR_NOT_MEMBER = 50400;
    static final int ERROR_MESSAGE_NOT_FOUND = 50500;

    /**
     * How long a typing indicator lasts after the last typing() call.
     */
    static final long TYPING_TIMEOUT_MS = 5000L;

    static final Object LOCK = new Object();

    private static final Map<String, ChannelState> channels = new LinkedHashMap<>();
    private static final Map<String, JSONObject> userAttributes = new HashMap<>();
    /** Identity -> the push token its device registered last. */
    private static final Map<String, String> pushTokens = new HashMap<>();
    private static final List<ChatClient> clients = new ArrayList<>();
    private static final Map<String, Runnable> typingEnds = new HashMap<>();
    private static Handler mainHandler;

    private ChatService() {
    }

    static final class ChannelState {
        final String sid;
        final String friendlyName;
        final Channel.ChannelType type;
        final Date dateCreated = new Date();
        final Map<String, MemberState> members = new LinkedHashMap<>();
        final List<MessageState> messages = new ArrayList<>();

        ChannelState(String sid, String friendlyName, Channel.ChannelType type) {
            this.sid = sid;
            this.friendlyName = friendlyName;
            this.type = type;
        }

        Date lastMessageDate() {
            return messages.isEmpty() ? dateCreated : messages.get(messages.size() - 1).dateCreated;
        }
    }

    static final class MemberState {
        final String identity;
        JSONObject attributes = new JSONObject();
        Long lastConsumedMessageIndex;

        MemberState(String identity) {
            this.identity = identity;
        }
    }

    static final class MessageState {
        final String sid = newSid("IM");
        final long index;
        final String author;
        final String body;
        final JSONObject attributes;
        final MediaState media;
        final Date dateCreated = new Date();

        MessageState(long index, String author, String body, JSONObject attributes, MediaState media) {
            this.index = index;
            this.author = author;
            this.body = body;
            this.attributes = attributes;
            this.media = media;
        }
    }

    static final class MediaState {
        final String sid = newSid("ME");
        final String contentType;
        final byte[] data;

        MediaState(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** Prefix -> how many sids with it were handed out. */
    private static final Map<String, Long> sidCounts = new HashMap<>();

    /**
     * Twilio-style sid: a two-letter prefix and 32 hex digits, counted up per prefix, so that the
     * channels made in the same order in a fresh process get the same sids.
     */
    static String newSid(String prefix) {
        synchronized (LOCK) {
            long count = sidCounts.merge(prefix, 1L, Long::sum);
            return prefix + String.format("%032x", count);
        }
    }

    static void post(Runnable runnable) {
        synchronized (LOCK) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    static void addClient(ChatClient client) {
        synchronized (LOCK) {
            clients.add(client);
        }
    }

    static void removeClient(ChatClient client) {
        synchronized (LOCK) {
            clients.remove(client);
        }
    }

    static ChannelState channel(String sid) {
        synchronized (LOCK) {
            return channels.get(sid);
        }
    }

    static ChannelState createChannel(String friendlyName, Channel.ChannelType type) {
        ChannelState state = new ChannelState(newSid("CH"), friendlyName, type);
        synchronized (LOCK) {
            channels.put(state.sid, state);
        }
        return state;
    }

    static List<ChannelState> channelsWithMember(String identity) {
        List<ChannelState> result = new ArrayList<>();
        synchronized (LOCK) {
            for (ChannelState state : channels.values()) {
                if (state.members.containsKey(identity)) {
                    result.add(state);
                }
            }
        }
        return result;
    }

    static JSONObject userAttributes(String identity) {
        synchronized (LOCK) {
            JSONObject attributes = userAttributes.get(identity);
            return attributes != null ? attributes : new JSONObject();
        }
    }

    static void setUserAttributes(String identity, JSONObject attributes) {
        synchronized (LOCK) {
            userAttributes.put(identity, attributes);
        }
    }

    /**
     * The token is only stored here and nothing reads it back, so no push notification is ever
     * sent, unlike Twilio, which delivers pushes through FCM to registered tokens when push is
     * configured for the service.
     */
    static void setPushToken(String identity, String token) {
        synchronized (LOCK) {
            pushTokens.put(identity, token);
        }
    }

    /**
     * Adds the identity to the channel and tells every client's view of it. Returns false when the
     * identity was already a member.
     */
    static boolean addMember(final ChannelState state, String identity) {
        final MemberState member;
        synchronized (LOCK) {
            if (state.members.containsKey(identity)) {
                return false;
            }
            member = new MemberState(identity);
            state.members.put(identity, member);
        }
        dispatch(state, (view, listener) -> listener.onMemberAdded(new Member(view, member)));
        return true;
    }

    static void typing(final ChannelState state, final MemberState typist) {
        final String key = state.sid + "/" + typist.identity;
        final boolean started;
        Runnable end = () -> {
            synchronized (LOCK) {
                typingEnds.remove(key);
            }
            dispatchToOthers(state, typist.identity, (view, listener) -> listener.onTypingEnded(view, new Member(view, typist)));
        };
        Runnable previous;
        synchronized (LOCK) {
            previous = typingEnds.put(key, end);
            started = previous == null;
        }
        post(() -> {
            if (previous != null) {
                mainHandler.removeCallbacks(previous);
            }
            mainHandler.postDelayed(end, TYPING_TIMEOUT_MS);
        });
        if (started) {
            dispatchToOthers(state, typist.identity, (view, listener) -> listener.onTypingStarted(view, new Member(view, typist)));
        }
    }

    interface ChannelEvent {
        void fire(Channel view, ChannelListener listener);
    }

    static void dispatch(ChannelState state, ChannelEvent event) {
        dispatchToOthers(state, null, event);
    }

    /**
     * Posts the event to the listeners of every client's view of the channel, leaving out the
     * client whose identity is given.
     */
    static void dispatchToOthers(ChannelState state, String exceptIdentity, ChannelEvent event) {
        List<Channel> views = new ArrayList<>();
        synchronized (LOCK) {
            for (ChatClient client : clients) {
                if (exceptIdentity != null && exceptIdentity.equals(client.getMyIdentity())) {
                    continue;
                }
                Channel view = client.existingView(state.sid);
                if (view != null) {
                    views.add(view);
                }
            }
        }
        for (final Channel view : views) {
            post(() -> {
                for (ChannelListener listener : view.listenersCopy()) {
                    event.fire(view, listener);
                }
            });
        }
    }
}
