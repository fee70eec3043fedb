// Stand-in for Twilio Programmable Chat (com.twilio.chat.Members), which no registry here serves.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of one channel, as seen by one client.
 */
public class Members {
    private final Channel channel;

    Members(Channel channel) {
        this.channel = channel;
    }

    public List<Member> getMembersList() {
        List<Member> result = new ArrayList<>();
        synchronized (ChatService.LOCK) {
            for (ChatService.MemberState member : channel.state().members.values()) {
                result.add(new Member(channel, member));
            }
        }
        return result;
    }

    /**
     * Adds a user to the channel; every client's view of it hears onMemberAdded.
     */
    public void addByIdentity(String identity, final StatusListener listener) {
        ChatService.addMember(channel.state(), identity);
        ChatService.post(listener::onSuccess);
    }

    ChatService.MemberState myState() {
        return stateOf(channel.client().getMyIdentity());
    }

    ChatService.MemberState stateOf(String identity) {
        synchronized (ChatService.LOCK) {
            return channel.state().members.get(identity);
        }
    }
}
