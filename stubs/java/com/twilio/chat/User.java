// Stand-in for Twilio Programmable Chat (com.twilio.chat.User), which no registry here serves.
package com.twilio.chat;

import org.json.JSONObject;

/**
 * A chat user; the attributes are kept per identity in ChatService.
 */
public class User {
    private final String identity;

    User(String identity) {
        this.identity = identity;
    }

    public JSONObject getAttributes() {
        return ChatService.userAttributes(identity);
    }

    public void setAttributes(JSONObject attributes, final StatusListener listener) {
        ChatService.setUserAttributes(identity, attributes);
        ChatService.post(listener::onSuccess);
    }
}
