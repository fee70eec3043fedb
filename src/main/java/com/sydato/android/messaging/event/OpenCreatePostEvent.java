package com.sydato.android.messaging.event;

/**
 * Posted when the user asks, from an empty feed, to write the first post; the feed screen opens
 * the post editor when it receives it.
 */
public class OpenCreatePostEvent {
}
