package com.sydato.android.controller;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.sydato.android.util.push.PushNotificationHandler;
import com.sydato.chat.chatmanager.ChatManager;
import com.sydato.persistence.Push;

import java.util.Map;

/**
 * Receives the app's pushes from Firebase Cloud Messaging. A chat push (the chat service's, for the
 * token FcmPush registered with ChatManager) names the channel and the index of its new message;
 * the app server's pushes (guide messages, schedule changes, alerts, connection requests) go to
 * PushNotificationHandler. A new token is the device's new registration (FcmPush).
 */
public class FcmMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String channelSid = data.get("channel_id");
        String messageIndex = data.get("message_index");
        if (channelSid != null && messageIndex != null) {
            // Pushes come on a worker thread; the chat runs on the main thread.
            new Handler(Looper.getMainLooper()).post(() ->
                    ChatManager.onMessagePushed(getApplicationContext(), channelSid, Long.parseLong(messageIndex)));
        } else {
            new Handler(Looper.getMainLooper()).post(() ->
                    PushNotificationHandler.handle(getApplicationContext(), data));
        }
    }

    @Override
    public void onNewToken(String token) {
        if (Push.get() != null) {
            Push.get().onNewRegID(token);
        }
    }
}
