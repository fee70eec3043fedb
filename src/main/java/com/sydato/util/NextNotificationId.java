package com.sydato.util;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out notification ids, a new one on every call, so that notifications posted by different
 * tasks do not replace each other.
 */
public class NextNotificationId {

    private static final AtomicInteger next = new AtomicInteger(1);

    public static int get() {
        return next.getAndIncrement();
    }
}
