// Stand-in for Twilio Programmable Chat (com.twilio.chat.Message), which no registry here serves.
package com.twilio.chat;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * One message of a channel, as seen by one client.
 */
public class Message {
    private final Channel channel;
    private final ChatService.MessageState state;

    public enum UpdateReason {
        BODY,
        ATTRIBUTES
    }

    Message(Channel channel, ChatService.MessageState state) {
        this.channel = channel;
        this.state = state;
    }

    public static Options options() {
        return new Options();
    }

    public String getSid() {
        return state.sid;
    }

    public long getMessageIndex() {
        return state.index;
    }

    public String getAuthor() {
        return state.author;
    }

    public String getMessageBody() {
        return state.body;
    }

    public JSONObject getAttributes() {
        return state.attributes;
    }

    public boolean hasMedia() {
        return state.media != null;
    }

    public Media getMedia() {
        return state.media != null ? new Media(state.media) : null;
    }

    /**
     * The author's membership, or null once the author has left the channel.
     */
    public Member getMember() {
        ChatService.MemberState member = channel.getMembers().stateOf(state.author);
        return member != null ? new Member(channel, member) : null;
    }

    public String getChannelSid() {
        return channel.getSid();
    }

    public Date getDateCreatedAsDate() {
        return state.dateCreated;
    }

    /**
     * What a new message carries: a text body, or media read from a stream, and attributes.
     */
    public static class Options {
        String body;
        InputStream mediaStream;
        String mediaContentType;
        JSONObject attributes = new JSONObject();
        ProgressListener mediaProgressListener;

        Options() {
        }

        public Options withBody(String body) {
            this.body = body;
            return this;
        }

        public Options withMedia(InputStream stream, String contentType) {
            this.mediaStream = stream;
            this.mediaContentType = contentType;
            return this;
        }

        public Options withAttributes(JSONObject attributes) {
            this.attributes = attributes;
            return this;
        }

        public Options withMediaProgressListener(ProgressListener listener) {
            this.mediaProgressListener = listener;
            return this;
        }
    }

    /**
     * Media attached to a message; its bytes are kept by ChatService.
     */
    public static class Media {
        private final ChatService.MediaState state;

        Media(ChatService.MediaState state) {
            this.state = state;
        }

        public String getSid() {
            return state.sid;
        }

        public long getSize() {
            return state.data.length;
        }

        /**
         * Writes the bytes to the stream on the calling thread, reporting progress, then tells
         * the status listener. The stream is left open for the caller.
         */
        public void download(OutputStream output, StatusListener status, ProgressListener progress) {
            progress.onStarted();
            try {
                int chunk = 8192;
                for (int offset = 0; offset < state.data.length; offset += chunk) {
                    int length = Math.min(chunk, state.data.length - offset);
                    output.write(state.data, offset, length);
                    progress.onProgress(offset + length);
                }
            } catch (IOException e) {
                status.onError(new ErrorInfo(0, "Media download failed: " + e.getMessage()));
                return;
            }
            progress.onCompleted(state.sid);
            status.onSuccess();
        }
    }
}
