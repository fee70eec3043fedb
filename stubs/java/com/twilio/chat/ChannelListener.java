// Stand-in for Twilio Programmable Chat (com.twilio.chat.ChannelListener), which no registry here
// serves.
package com.twilio.chat;

/**
 * Events of one channel, delivered on the main thread to the listeners added to it.
 */
public interface ChannelListener {
    void onMessageAdded(Message message);

    void onMessageUpdated(Message message, Message.UpdateReason updateReason);

    void onMessageDeleted(Message message);

    void onMemberAdded(Member member);

    void onMemberUpdated(Member member, Member.UpdateReason updateReason);

    void onMemberDeleted(Member member);

    void onTypingStarted(Channel channel, Member member);

    void onTypingEnded(Channel channel, Member member);

    void onSynchronizationChanged(Channel channel);
}
