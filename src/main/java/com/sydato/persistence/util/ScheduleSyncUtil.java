/*
 * Runs the two schedule edges, My Schedule entries and own schedule items, together, and hands out
 * version stamps for each kind from one preferences file. Each sync call first checks that a user
 * is signed in, then builds fresh edges from Edges and runs them in a fixed order, My Schedule
 * first. Both edges share one hook that rebuilds the reminder alarms for both kinds.
 */
package com.sydato.persistence.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.sync.AsyncEdge;
import com.sydato.persistence.sync.Edges;
import com.sydato.sync.syncables.Edge;

import java.util.List;

/**
 * Syncs the user's schedule (My Schedule entries and own schedule items) with the server, and
 * gives the versions local changes are stamped with. After the server's changes come down, the
 * reminder alarms are set again.
 */
public class ScheduleSyncUtil {
    /**
     * A file apart from the to-do versions; each kind keeps its own counter under its own key.
     */
    private static final String PREFERENCES_NAME = "schedule_versions";
    private static final String KEY_MY_SCHEDULE = "my_schedule_item";
    private static final String KEY_AD_HOC = "ad_hoc_schedule_item";

    private ScheduleSyncUtil() {
    }

    /** The next version, never below the clock, so it is newer than every version synced so far. */
    private static synchronized long nextVersion(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // Always above the stored value and never below the clock. With a stored 1000 and a clock
        // of 900 the result is 1001; with a clock of 5000 it is 5000. The static synchronized
        // method locks the class, so two threads here never get the same number.
        long next = Math.max(preferences.getLong(key, 0) + 1, System.currentTimeMillis());
        // Unlike apply, commit writes to disk before returning, so the stamp is stored before it
        // is handed out.
        preferences.edit().putLong(key, next).commit();
        return next;
    }

    public static long getNextVersion(Context context) {
        return nextVersion(context, KEY_MY_SCHEDULE);
    }

    public static long getAdHocScheduleItemNextVersion(Context context) {
        return nextVersion(context, KEY_AD_HOC);
    }

    /**
     * Each edge, whichever kind it syncs, rebuilds the alarms of both kinds rather than only its
     * own.
     */
    private static class ScheduleEdge<T> extends AsyncEdge<T, Edge<List<T>>> {
        private final Class<? extends BroadcastReceiver> alertReceiverClass;

        ScheduleEdge(Context context, Edge<List<T>> edge, Class<? extends BroadcastReceiver> alertReceiverClass) {
            super(context, edge);
            this.alertReceiverClass = alertReceiverClass;
        }

        @Override
        protected void postSyncDown() {
            ScheduleReminderUtil.updateAllAlarms(context, alertReceiverClass);
            ScheduleReminderUtil.updateAdHocScheduleAlarms(context, alertReceiverClass);
        }
    }

    /**
     * New edges are built on every call, unlike the single to-do edge; the array puts My Schedule
     * first and own schedule items second, and the loops run them in that order.
     */
    private static ScheduleEdge<?>[] edges(Context context, BaseSessionState sessionState,
                                          Class<? extends BroadcastReceiver> alertReceiverClass) {
        Edges edges = Edges.get(context, sessionState);
        return new ScheduleEdge<?>[]{
                new ScheduleEdge<>(context, edges.buildMyScheduleItemEdge(), alertReceiverClass),
                new ScheduleEdge<>(context, edges.buildAdHocScheduleItemEdge(), alertReceiverClass)
        };
    }

    public static void syncDown(Context context, BaseSessionState sessionState, Class<? extends BroadcastReceiver> alertReceiverClass) {
        // When no user is signed in, nothing is synced and no edge is built.
        if (!sessionState.isUserLoggedIn()) {
            return;
        }
        for (ScheduleEdge<?> edge : edges(context, sessionState, alertReceiverClass)) {
            edge.syncDown();
        }
    }

    public static void syncUp(Context context, BaseSessionState sessionState, Class<? extends BroadcastReceiver> alertReceiverClass) {
        // Same sign-in guard as syncDown, checked before any edge is built.
        if (!sessionState.isUserLoggedIn()) {
            return;
        }
        for (ScheduleEdge<?> edge : edges(context, sessionState, alertReceiverClass)) {
            edge.syncUp();
        }
    }

    public static void syncUpDown(Context context, BaseSessionState sessionState, Class<? extends BroadcastReceiver> alertReceiverClass) {
        // Same sign-in guard again; the edges then run their combined sync one after the other.
        if (!sessionState.isUserLoggedIn()) {
            return;
        }
        for (ScheduleEdge<?> edge : edges(context, sessionState, alertReceiverClass)) {
            edge.syncUpDown();
        }
    }
}
