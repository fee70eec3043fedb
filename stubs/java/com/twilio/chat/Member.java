// Stand-in for Twilio Programmable Chat (com.twilio.chat.Member), which no registry here serves.
package com.twilio.chat;

import org.json.JSONObject;

/**
 * A user's membership in one channel.
 */
public class Member {
    private final Channel channel;
    private final ChatService.MemberState state;

    public enum UpdateReason {
        LAST_CONSUMED_MESSAGE_INDEX,
        ATTRIBUTES
    }

    Member(Channel channel, ChatService.MemberState state) {
        this.channel = channel;
        this.state = state;
    }

    public String getIdentity() {
        return state.identity;
    }

    public JSONObject getAttributes() {
        synchronized (ChatService.LOCK) {
            return state.attributes;
        }
    }

    /**
     * Replaces the member's attributes; every client's view of the channel hears onMemberUpdated
     * with ATTRIBUTES.
     */
    public void setAttributes(JSONObject attributes, final StatusListener listener) {
        synchronized (ChatService.LOCK) {
            state.attributes = attributes;
        }
        ChatService.dispatch(channel.state(), (view, l) -> l.onMemberUpdated(new Member(view, state), UpdateReason.ATTRIBUTES));
        ChatService.post(listener::onSuccess);
    }

    public void getAndSubscribeUser(final CallbackListener<User> listener) {
        final User user = new User(state.identity);
        ChatService.post(() -> listener.onSuccess(user));
    }
}
