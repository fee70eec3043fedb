package com.sydato.persistence.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.persistence.TodoList;
import com.sydato.persistence.TodoListDao;

import java.util.List;

/**
 * The versions of the to-do lists on this device. A local change is stamped with the next
 * version, which is never below the clock, so it is newer than every version synced so far.
 */
public class TodoVersionManager {
    private static final String PREFERENCES_NAME = "todo_versions";
    private static final String KEY_LAST_VERSION = "last_version";
    /** The name Edges gives the to-do list edge, which keys its sync timestamps. */
    private static final String EDGE_NAME = "TODO_LIST_RESOURCE";

    public synchronized long getNextVersion(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        long next = Math.max(preferences.getLong(KEY_LAST_VERSION, 0) + 1, System.currentTimeMillis());
        preferences.edit().putLong(KEY_LAST_VERSION, next).commit();
        return next;
    }

    /** Forgets up to which version the to-do lists were sent, so the next sync sends them all. */
    public void clearLastSyncedUp(Context context) {
        context.getSharedPreferences(Edges.PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
                .remove("up:" + EDGE_NAME).commit();
    }

    /** Forgets up to which version the to-do lists were fetched, so the next sync fetches them all. */
    public void clearLastSyncedDown(Context context) {
        context.getSharedPreferences(Edges.PREFERENCE_FILE, Context.MODE_PRIVATE).edit()
                .remove("down:" + EDGE_NAME).commit();
    }

    /** The highest version among the stored lists; 0 when there are none. */
    public long getLastSyncedDown(TodoListDao listDao) {
        List<TodoList> lists = listDao.queryBuilder()
                .orderDesc(TodoListDao.Properties.Received)
                .limit(1)
                .list();
        if (lists.isEmpty() || lists.get(0).getReceived() == null) {
            return 0;
        }
        return lists.get(0).getReceived();
    }
}
