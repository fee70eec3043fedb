/*
 * Schedules or cancels reminder alarms for one guide's saved schedule items. Both public methods
 * first look up the downloaded guide and this guide's MyScheduleItem rows. For each item they load
 * the matching GuideEvent from the guide's own database by the item's id and pass it to
 * ScheduleReminderUtil, together with the receiver class given at construction. When the guide is
 * not downloaded, both methods return without doing anything.
 */
package com.sydato.persistence;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.migration.GuideProvider;
import com.sydato.persistence.util.ScheduleReminderUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Sets (or cancels) the reminder alarms of a downloaded guide's My Schedule sessions, each its
 * reminder time before the session starts.
 */
public class AlarmUpdater {
    private final Context context;
    private final Class<? extends BroadcastReceiver> alertReceiverClass;
    private final int guideId;

    public AlarmUpdater(Context context, Class<? extends BroadcastReceiver> alertReceiverClass, GuideProvider guideProvider) {
        this(context, alertReceiverClass, guideProvider.getGuideId());
    }

    public AlarmUpdater(Context context, Class<? extends BroadcastReceiver> alertReceiverClass, int guideId) {
        this.context = context;
        this.alertReceiverClass = alertReceiverClass;
        this.guideId = guideId;
    }

    /**
     * Opens a new app database session on every call and returns every item whose guide_id equals
     * this guide, hidden ones included.
     */
    private List<MyScheduleItem> getItems() {
        return new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao().queryBuilder()
                .where(MyScheduleItemDao.Properties.GuideId.eq(guideId))
                .list();
    }

    private Guide getGuide() {
        // Null when there is no GuideSet or when this guide is not among the downloaded ones.
        return GuideSet.get() != null ? GuideSet.get().getDownloadedWithId(guideId) : null;
    }

    /** Sets the alarm of each visible session; past reminders are skipped. */
    public void update() {
        Guide guide = getGuide();
        if (guide == null) {
            return;
        }
        for (MyScheduleItem item : getItems()) {
            // Boolean.TRUE.equals treats a null hidden flag as visible. Items with no prior value
            // have no reminder to set.
            if (Boolean.TRUE.equals(item.getHidden()) || item.getPrior() == null) {
                continue;
            }
            GuideEvent event = guide.getDatabase(context).getSession().getGuideEventDao().load(item.getId());
            if (event == null) {
                continue;
            }
            // prior is in milliseconds and is truncated to whole minutes, e.g. 900000 becomes 15
            // and 90000 becomes 1.
            ScheduleReminderUtil.createEventAlertAlarm(context, alertReceiverClass,
                    (int) TimeUnit.MILLISECONDS.toMinutes(item.getPrior()), event, guide.getProductIdentifier(), guide, false);
        }
    }

    public void cancelAll() {
        Guide guide = getGuide();
        if (guide == null) {
            return;
        }
        for (MyScheduleItem item : getItems()) {
            // Unlike update, this also cancels hidden items and items without a prior value. When
            // the event is missing, a null name is passed.
            GuideEvent event = guide.getDatabase(context).getSession().getGuideEventDao().load(item.getId());
            ScheduleReminderUtil.cancelEventAlertAlarm(context, alertReceiverClass, item.getId(),
                    event != null ? event.getName() : null, guide.getProductIdentifier());
        }
    }
}
