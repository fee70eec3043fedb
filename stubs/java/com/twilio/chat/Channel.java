// Stand-in for Twilio Programmable Chat (com.twilio.chat.Channel), which no registry here serves.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * One client's view of a channel: its state lives in ChatService, its listeners here.
 */
public class Channel {
    private final ChatClient client;
    private final ChatService.ChannelState state;
    private final List<ChannelListener> listeners = new ArrayList<>();
    private final Messages messages;
    private final Members members;
    private volatile SynchronizationStatus synchronizationStatus = SynchronizationStatus.METADATA;

    public enum ChannelType {
        PUBLIC,
        PRIVATE
    }

    public enum SynchronizationStatus {
        NONE,
        IDENTIFIER,
        METADATA,
        ALL,
        FAILED;

        public boolean isAtLeast(SynchronizationStatus other) {
            return ordinal() >= other.ordinal();
        }
    }

    Channel(ChatClient client, ChatService.ChannelState state) {
        this.client = client;
        this.state = state;
        this.messages = new Messages(this);
        this.members = new Members(this);
    }

    ChatClient client() {
        return client;
    }

    ChatService.ChannelState state() {
        return state;
    }

    public String getSid() {
        return state.sid;
    }

    public SynchronizationStatus getSynchronizationStatus() {
        return synchronizationStatus;
    }

    void synchronizationReached(SynchronizationStatus status) {
        synchronizationStatus = status;
        for (ChannelListener listener : listenersCopy()) {
            listener.onSynchronizationChanged(this);
        }
    }

    public Messages getMessages() {
        return messages;
    }

    public Members getMembers() {
        return members;
    }

    public void addListener(ChannelListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ChannelListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    List<ChannelListener> listenersCopy() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    /**
     * Tells the other members' clients that this user is typing; they hear onTypingEnded once no
     * typing() call has come for five seconds.
     */
    public void typing() {
        ChatService.MemberState me = members.myState();
        if (me != null) {
            ChatService.typing(state, me);
        }
    }

    public void join(final StatusListener listener) {
        // Any identity joins any channel, private ones included, and the listener always gets
        // onSuccess, unlike Twilio, where a private channel can be joined only after an invitation
        // and join can fail.
        ChatService.addMember(state, client.getMyIdentity());
        ChatService.post(listener::onSuccess);
    }
}
