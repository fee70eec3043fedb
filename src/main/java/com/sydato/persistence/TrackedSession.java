package com.sydato.persistence;

/**
 * One timed session of TrackedSessionManager: when it started and how long it lasted. A session
 * expires once it has ended or when it stayed open longer than {@link #MAX_LENGTH}.
 */
public class TrackedSession {
    /** How long a session may stay open before it counts as abandoned, in milliseconds. */
    public static final long MAX_LENGTH = 30 * 60 * 1000;

    private final String uuid;
    private final long startTime;
    private long endTime = -1;

    public TrackedSession(String uuid) {
        this.uuid = uuid;
        this.startTime = System.currentTimeMillis();
    }

    public String getUuid() {
        return uuid;
    }

    /** When the session started, in milliseconds since the epoch. */
    public long getStartTime() {
        return startTime;
    }

    public void end() {
        endTime = System.currentTimeMillis();
    }

    public boolean isExpired() {
        return endTime >= 0 || System.currentTimeMillis() - startTime > MAX_LENGTH;
    }

    /** From start to end (or to now while open), in milliseconds. */
    public long getSessionLength() {
        return (endTime >= 0 ? endTime : System.currentTimeMillis()) - startTime;
    }
}
