// Stand-in for Twilio Programmable Chat (com.twilio.chat.Messages), which no registry here serves.
package com.twilio.chat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The messages of one channel, as seen by one client. Indexes start at 0 and grow by one a message.
 */
public class Messages {
    private final Channel channel;

    Messages(Channel channel) {
        this.channel = channel;
    }

    /**
     * The newest count messages, oldest first.
     */
    public void getLastMessages(int count, final CallbackListener<List<Message>> listener) {
        final List<Message> result = new ArrayList<>();
        synchronized (ChatService.LOCK) {
            List<ChatService.MessageState> all = channel.state().messages;
            for (int i = Math.max(0, all.size() - count); i < all.size(); i++) {
                result.add(new Message(channel, all.get(i)));
            }
        }
        ChatService.post(() -> listener.onSuccess(result));
    }

    /**
     * At most count messages with an index below the given one, oldest first.
     */
    public void getMessagesBefore(long index, int count, final CallbackListener<List<Message>> listener) {
        final List<Message> result = new ArrayList<>();
        synchronized (ChatService.LOCK) {
            List<ChatService.MessageState> all = channel.state().messages;
            int end = (int) Math.max(0, Math.min(index, all.size()));
            for (int i = Math.max(0, end - count); i < end; i++) {
                result.add(new Message(channel, all.get(i)));
            }
        }
        ChatService.post(() -> listener.onSuccess(result));
    }

    public void getMessageByIndex(long index, final CallbackListener<Message> listener) {
        final Message message;
        synchronized (ChatService.LOCK) {
            List<ChatService.MessageState> all = channel.state().messages;
            message = index >= 0 && index < all.size() ? new Message(channel, all.get((int) index)) : null;
        }
        if (message == null) {
            ChatService.post(() -> listener.onError(new ErrorInfo(ChatService.ERROR_MESSAGE_NOT_FOUND, "Message not found")));
        } else {
            ChatService.post(() -> listener.onSuccess(message));
        }
    }

    /**
     * The index of the last message this client's user has read, or null when none is read.
     */
    public Long getLastConsumedMessageIndex() {
        ChatService.MemberState me = channel.getMembers().myState();
        if (me == null) {
            return null;
        }
        synchronized (ChatService.LOCK) {
            return me.lastConsumedMessageIndex;
        }
    }

    /**
     * Marks every message read by this client's user and answers the new last read index (-1 in
     * a channel without messages). The channel's views hear onMemberUpdated when the index moves.
     */
    public void setAllMessagesConsumedWithResult(final CallbackListener<Long> listener) {
        final ChatService.MemberState me = channel.getMembers().myState();
        if (me == null) {
            ChatService.post(() -> listener.onError(new ErrorInfo(ChatService.ERROR_NOT_MEMBER, "User not member of channel")));
            return;
        }
        final long last;
        final boolean moved;
        synchronized (ChatService.LOCK) {
            last = channel.state().messages.size() - 1;
            moved = last >= 0 && (me.lastConsumedMessageIndex == null || me.lastConsumedMessageIndex != last);
            if (moved) {
                me.lastConsumedMessageIndex = last;
            }
        }
        if (moved) {
            ChatService.dispatch(channel.state(), (view, l) -> l.onMemberUpdated(new Member(view, me), Member.UpdateReason.LAST_CONSUMED_MESSAGE_INDEX));
        }
        ChatService.post(() -> listener.onSuccess(last));
    }

    /**
     * Adds a message from this client's user. Media is read from its stream first, reporting
     * progress to the options' listener. The sender hears onSuccess, then every view of the
     * channel, the sender's too, hears onMessageAdded.
     */
    public void sendMessage(Message.Options options, final CallbackListener<Message> listener) {
        if (channel.getMembers().myState() == null) {
            ChatService.post(() -> listener.onError(new ErrorInfo(ChatService.ERROR_NOT_MEMBER, "User not member of channel")));
            return;
        }
        ChatService.MediaState media = null;
        if (options.mediaStream != null) {
            try {
                media = new ChatService.MediaState(options.mediaContentType, readMedia(options.mediaStream, options.mediaProgressListener));
            } catch (IOException e) {
                ChatService.post(() -> listener.onError(new ErrorInfo(0, "Media upload failed: " + e.getMessage())));
                return;
            }
            if (options.mediaProgressListener != null) {
                options.mediaProgressListener.onCompleted(media.sid);
            }
        }
        final ChatService.MessageState state;
        synchronized (ChatService.LOCK) {
            List<ChatService.MessageState> all = channel.state().messages;
            state = new ChatService.MessageState(all.size(), channel.client().getMyIdentity(), options.body, options.attributes, media);
            all.add(state);
        }
        final Message message = new Message(channel, state);
        ChatService.post(() -> listener.onSuccess(message));
        ChatService.dispatch(channel.state(), (view, l) -> l.onMessageAdded(new Message(view, state)));
    }

    private static byte[] readMedia(InputStream stream, ProgressListener progress) throws IOException {
        if (progress != null) {
            progress.onStarted();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        try {
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                if (progress != null) {
                    progress.onProgress(out.size());
                }
            }
        } finally {
            stream.close();
        }
        return out.toByteArray();
    }
}
