// Stand-in for Twilio Programmable Chat (com.twilio.chat.CallbackListener), which no registry here
// serves.
package com.twilio.chat;

import android.util.Log;

/**
 * Receives the result of an asynchronous call. Errors are logged unless a subclass handles them.
 */
public abstract class CallbackListener<T> {
    public abstract void onSuccess(T result);

    public void onError(ErrorInfo errorInfo) {
        Log.e("CallbackListener", "error: " + errorInfo);
    }
}
