package com.sydato.persistence.sync;

import android.content.Context;

/**
 * The sync progress of the My Schedule entries: Edges keeps, in its preferences, up to which version the
 * edge has sent them and up to which it has fetched them. Clearing one makes the next sync carry
 * everything again in that direction.
 */
public class MyScheduleItemVersionManager {
    /** The name Edges gives this edge, which keys its sync timestamps. */
    private static final String EDGE_NAME = "MY_SCHEDULE_ITEM";

    public void clearLastSyncedUp(Context context) {
        context.getSharedPreferences(Edges.PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
                .remove("up:" + EDGE_NAME).commit();
    }

    public void clearLastSyncedDown(Context context) {
        context.getSharedPreferences(Edges.PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
                .remove("down:" + EDGE_NAME).commit();
    }
}
