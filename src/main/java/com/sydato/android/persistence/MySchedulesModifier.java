/*
 * Adds an event to the user's schedule, or shows an existing entry again, on a background
 * AsyncTask. The caller's thread only resolves the DAOs. The task then sets the alert lead time
 * and registers the session. It saves the item and (re)creates the alert alarm, records the
 * session id in the feed id list, syncs the schedule both ways and posts an update event. Callers
 * go through addMySchedule, which returns before any of this work is done.
 */
package com.sydato.android.persistence;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.sydato.android.app.activity.guide.details.session.EventRegistration;
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent;
import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.MyScheduleItemWrapper;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.migration.GuideProvider;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MySchedulesModifier {

    /**
     * Fire-and-forget: the call starts the task and returns at once. minutesPrior is the alert
     * lead time in minutes.
     */
    public static void addMySchedule(MyScheduleItem myScheduleItem, GuideEvent event, Context context, GuideProvider guideProvider, int minutesPrior) {
        new AsyncMyScheduleItemAdd(context, myScheduleItem, event, guideProvider, minutesPrior).execute();
    }

    private static class AsyncMyScheduleItemAdd extends AsyncTask<Void, Void, Void> {
        private final MyScheduleItem myScheduleItem;
        private final GuideEvent event;
        private final Context context;
        private final GuideProvider guideProvider;
        private final MyScheduleItemDao myScheduleItemDao;
        private final GuideEventDao guideEventDao;
        private final int alertValue;

        public AsyncMyScheduleItemAdd(Context context, @NonNull MyScheduleItem myScheduleItem, @NonNull GuideEvent event, @NonNull GuideProvider guideProvider, int minutesPrior) {
            this.context = context;
            this.myScheduleItem = myScheduleItem;
            this.event = event;
            this.guideProvider = guideProvider;
            // Both DAOs are looked up here, on the caller's thread, so the lookups happen before
            // the background work starts. The event DAO belongs to the guide's own database, while
            // schedule items live in the app database.
            this.guideEventDao = GuideSet.get().getDownloadedWithId(guideProvider.getGuideId()).getDatabase(context).getSession().getGuideEventDao();
            this.myScheduleItemDao = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();
            this.alertValue = minutesPrior;
        }

        @Override
        protected Void doInBackground(Void... params) {
            EventRegistration eventRegistration = new EventRegistration();
            // Stays 0 unless the insert branch sets it, and 0 still passes the check that comes
            // before the alarm is created.
            Long insertId = 0L;
            if (myScheduleItem == null) {
                // Save it to the DB.
                myScheduleItem.setPrior(TimeUnit.MINUTES.toMillis(alertValue));
                eventRegistration.registerSession(context, myScheduleItem, event);
                insertId = myScheduleItemDao.insertOrReplace(myScheduleItem);

                new MyScheduleItemWrapper(context, BaseSessionState.getInstance(), EventAlertAlarm.class, myScheduleItem)
                        .setMinutesPriorNoSync(alertValue);
            } else {
                // Make it visible again.
                myScheduleItem.setHidden(false);
                // Stored in milliseconds, so an alertValue of 15 becomes 900000.
                myScheduleItem.setPrior(TimeUnit.MINUTES.toMillis(alertValue));
                eventRegistration.registerSession(context, myScheduleItem, event);
                myScheduleItemDao.insertOrReplace(myScheduleItem);

                // Updates the hidden flag through the wrapper without triggering a sync of its
                // own. The full sync happens once, further down.
                new MyScheduleItemWrapper(context, BaseSessionState.getInstance(), EventAlertAlarm.class, myScheduleItem)
                        .setHiddenNoSync(false);

                // The old alarm is cancelled first so that the alarm created below, with the new
                // lead time, replaces it.
                ScheduleUtil.cancelEventAlertAlarm(context, event.getId(), event.getName(), guideProvider.getProductIdentifier());
            }

            // An existing item keeps insertId at 0 and always gets an alarm. A new item is skipped
            // only when insertOrReplace reports -1.
            if (insertId != -1) {
                ScheduleUtil.createEventAlarm(
                        context,
                        event.getId().intValue(),
                        event.getName(),
                        guideProvider.getProductIdentifier(),
                        event.getUserZonedLocalStartTime().toDate(),
                        alertValue,
                        guideProvider.getGuideId(),
                        false);
            }

            // regardless of which branch ran, update the consolidated
            // my schedule item id list
            FeedUtil.addMyScheduleSessionId(context, myScheduleItem.getId().intValue());

            // The local change is pushed up as well as pulled down, whatever the alert value.
            ScheduleUtil.syncUpDown(context, BaseSessionState.getInstance());

            // Subscribers to MyScheduleUpdateEvent learn here that the schedule changed, once all
            // the work above has finished.
            EventBus.getDefault().post(new MyScheduleUpdateEvent());

            return null;
        }
    }

}
