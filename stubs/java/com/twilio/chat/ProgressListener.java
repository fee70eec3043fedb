// Stand-in for Twilio Programmable Chat (com.twilio.chat.ProgressListener), which no registry here
// serves.
package com.twilio.chat;

/**
 * Follows a media transfer: started, bytes so far, then completed with the media sid.
 */
public abstract class ProgressListener {
    public abstract void onStarted();

    public abstract void onProgress(long bytes);

    public abstract void onCompleted(String mediaSid);
}
