package com.sydato.android.network;

import com.sydato.android.controller.FcmPush;

import java.util.Set;

import retrofit.RetrofitError;

/**
 * Sends a push channel set to the server off the main thread, one set after another in the order
 * they were queued.
 */
public class ChannelSubscriber extends Task<Void> {

    private final FcmPush push;
    private final Set<String> channels;

    private ChannelSubscriber(FcmPush push, Set<String> channels) {
        this.push = push;
        this.channels = channels;
    }

    public static void queue(FcmPush push, Set<String> channels) {
        new ChannelSubscriber(push, channels).queueSerial();
    }

    @Override
    protected Void execute() {
        try {
            push.updateSubscriptionWithGears(channels);
        } catch (RetrofitError e) {
            // The set is not stored as sent, so the next subscribe sends it again.
            e.printStackTrace();
        }
        return null;
    }
}
