// Stand-in for Twilio Programmable Chat (com.twilio.chat.ErrorInfo), which no registry here serves.
package com.twilio.chat;

/**
 * An error reported to a listener: a numeric code and a message.
 */
public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ErrorInfo(" + code + ", " + message + ")";
    }
}
