package com.sydato.android.admin.util;

/**
 * Publish state of a guide, read from the guide endpoint's "status" field.
 */
public class PublishStatus {
    public static final int PUBLISHED = 1;
    public static final int IN_PUBLISHING_QUEUE = 2;
    public static final int PENDING_APPROVAL = 3;

    private int status;

    public int getStatus() {
        return status;
    }
}
