/*
 * Loads or wraps one my_schedule row and applies changes to it through MyScheduleItemDao. Each
 * public setter changes a field and then calls save. save stamps the edit time and the next
 * version number from ScheduleSyncUtil, then writes the row with insertOrReplace, replacing any
 * stored row with the same id.
 */
package com.sydato.persistence;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.util.ScheduleSyncUtil;
import com.sydato.sync.SystemTimestampProvider;

import java.util.concurrent.TimeUnit;

/**
 * Changes a session's My Schedule entry: each change is saved as a new version of it; the plain
 * setters also sync it up, the NoSync ones leave that to the caller.
 */
public class MyScheduleItemWrapper {
    private final Context context;
    private final BaseSessionState sessionState;
    private final Class<? extends BroadcastReceiver> alertReceiverClass;
    private final MyScheduleItemDao dao;
    private final MyScheduleItem item;

    public MyScheduleItemWrapper(Context context, BaseSessionState sessionState,
                                 Class<? extends BroadcastReceiver> alertReceiverClass, MyScheduleItem item) {
        this.context = context;
        this.sessionState = sessionState;
        this.alertReceiverClass = alertReceiverClass;
        this.dao = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();
        this.item = item;
    }

    /** The session's stored entry, if it has one. */
    public MyScheduleItemWrapper(Context context, BaseSessionState sessionState,
                                 Class<? extends BroadcastReceiver> alertReceiverClass, long eventId) {
        this.context = context;
        this.sessionState = sessionState;
        this.alertReceiverClass = alertReceiverClass;
        this.dao = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();
        // load looks the row up by primary key, so the schedule row's id is the event id. item is
        // null when no row exists, and the setters must not be called then, because save uses item
        // directly.
        this.item = dao.load(eventId);
    }

    public boolean exists() {
        return item != null;
    }

    public MyScheduleItem getMyScheduleItem() {
        return item;
    }

    public boolean getHidden() {
        // Boolean.TRUE.equals treats a null hidden value, like a missing item, as not hidden.
        return item != null && Boolean.TRUE.equals(item.getHidden());
    }

    private void save() {
        // Edited and received are set before the write so both go into the same row; received
        // takes a new version number on every save.
        item.setEdited(new SystemTimestampProvider().getTimestamp());
        item.setReceived(ScheduleSyncUtil.getNextVersion(context));
        dao.insertOrReplace(item);
    }

    public void setHiddenNoSync(boolean hidden) {
        item.setHidden(hidden);
        save();
    }

    public void setHidden(boolean hidden) {
        setHiddenNoSync(hidden);
        ScheduleSyncUtil.syncUp(context, sessionState, alertReceiverClass);
    }

    public void setMinutesPriorNoSync(int minutesPrior) {
        // Stored in milliseconds: 10 minutes becomes 600000.
        item.setPrior(TimeUnit.MINUTES.toMillis(minutesPrior));
        save();
    }
}
