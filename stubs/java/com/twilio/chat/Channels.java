// Stand-in for Twilio Programmable Chat (com.twilio.chat.Channels), which no registry here serves.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The channels a client can reach.
 */
public class Channels {
    private final ChatClient client;

    public enum SortCriterion {
        LAST_MESSAGE
    }

    public enum SortOrder {
        ASCENDING,
        DESCENDING
    }

    Channels(ChatClient client) {
        this.client = client;
    }

    /**
     * A private channel is given only to its members; others get error 50400. A channel this
     * client had not seen arrives at METADATA and reaches ALL right after.
     */
    public void getChannel(String channelSid, final CallbackListener<Channel> listener) {
        final ChatService.ChannelState state = ChatService.channel(channelSid);
        if (state == null) {
            ChatService.post(() -> listener.onError(new ErrorInfo(ChatService.ERROR_CHANNEL_NOT_FOUND, "Channel not found")));
            return;
        }
        boolean member;
        synchronized (ChatService.LOCK) {
            member = state.members.containsKey(client.getMyIdentity());
        }
        if (!member && state.type == Channel.ChannelType.PRIVATE) {
            ChatService.post(() -> listener.onError(new ErrorInfo(ChatService.ERROR_NOT_MEMBER, "User not member of channel")));
            return;
        }
        ChatService.post(() -> listener.onSuccess(client.view(state)));
    }

    /**
     * The channels this client's identity is a member of, oldest first.
     */
    public List<Channel> getSubscribedChannels() {
        List<Channel> result = new ArrayList<>();
        for (ChatService.ChannelState state : ChatService.channelsWithMember(client.getMyIdentity())) {
            result.add(client.view(state));
        }
        return result;
    }

    /**
     * Subscribed channels ordered by the time of their last message; a channel without messages
     * counts from its creation.
     */
    public List<Channel> getSubscribedChannelsSortedBy(SortCriterion criterion, SortOrder order) {
        List<Channel> result = getSubscribedChannels();
        Comparator<Channel> byLastMessage = (a, b) -> {
            synchronized (ChatService.LOCK) {
                return a.state().lastMessageDate().compareTo(b.state().lastMessageDate());
            }
        };
        Collections.sort(result, order == SortOrder.DESCENDING ? byLastMessage.reversed() : byLastMessage);
        return result;
    }

    /**
     * Creates an empty channel; the creator joins it with Channel.join.
     */
    public void createChannel(String friendlyName, Channel.ChannelType type, final CallbackListener<Channel> listener) {
        final ChatService.ChannelState state = ChatService.createChannel(friendlyName, type);
        ChatService.post(() -> listener.onSuccess(client.view(state)));
    }
}
