// Stand-in for Twilio Programmable Chat (com.twilio.chat.StatusListener), which no registry here
// serves.
package com.twilio.chat;

import android.util.Log;

/**
 * Told whether an asynchronous call succeeded. Errors are logged unless a subclass handles them.
 */
public abstract class StatusListener {
    public abstract void onSuccess();

    public void onError(ErrorInfo errorInfo) {
        Log.e("StatusListener", "error: " + errorInfo);
    }
}
