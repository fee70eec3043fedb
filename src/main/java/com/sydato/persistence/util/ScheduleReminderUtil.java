/*
 * Schedules and cancels AlarmManager reminders for guide events and ad-hoc schedule items, sent as
 * broadcasts to a receiver class the caller supplies. Each creation path (a server Alert, a
 * GuideEvent or an ad-hoc item) ends in createEventAlarm. That method validates its inputs, sets
 * the alarm time to the event start minus the reminder minutes, and skips reminders already past.
 * Cancelling rebuilds a matching PendingIntent with the alert id as request code and also removes
 * any shown notification with that id. Bulk updates and cancels walk either the downloaded guide
 * set through AlarmUpdater or every ad-hoc row in the database.
 */
package com.sydato.persistence.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.AdHocScheduleItemDao;
import com.sydato.persistence.AlarmUpdater;
import com.sydato.persistence.Alert;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.events.EventAlert;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.migration.GuideGuideProvider;
import com.sydato.util.DateUtil;

import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class ScheduleReminderUtil {

    /**
     * Every stored ad-hoc item is cancelled, using its row id as the alert id.
     */
    public static void cancelAdHocScheduleAlarms(@NonNull Context context, Class<? extends BroadcastReceiver> alertReceiverClass) {
        GuidebookDatabase database = new GuidebookDatabase(context);
        AdHocScheduleItemDao dao = database.newAppSession().getAdHocScheduleItemDao();
        List<AdHocScheduleItem> adHocScheduleItems = dao.loadAll();

        for (AdHocScheduleItem adHocScheduleItem : adHocScheduleItems) {
            cancelEventAlertAlarm(
                    context,
                    alertReceiverClass,
                    adHocScheduleItem.getId(),
                    adHocScheduleItem.getTitle(),
                    adHocScheduleItem.getProductIdentifier()
            );
        }
    }

    public static void cancelAllAlarms(Context context, Class<? extends BroadcastReceiver> alertReceiverClass) {
        for (Guide guide : GuideSet.get()) {
            AlarmUpdater alarmUpdater = new AlarmUpdater(context, alertReceiverClass, new GuideGuideProvider(guide));
            alarmUpdater.cancelAll();
        }
    }

    public static void cancelEventAlertAlarm(Context context, Class<? extends BroadcastReceiver> alertReceiverClass, long alertId,
                                             String eventTitle, String productIdentifier) {
        try {
            Intent inAppNotificationIntent = new Intent(context, alertReceiverClass);
            inAppNotificationIntent.putExtra("eventTitle", eventTitle);
            inAppNotificationIntent.putExtra("productIdentifier", productIdentifier);
            inAppNotificationIntent.putExtra("id", alertId);

            // Android matches PendingIntents by request code and intent identity, not by extras.
            // The (int) alertId request code therefore finds the alarm that createEventAlarm
            // registered under the same event id.
            PendingIntent notificationPendingIntent = PendingIntent.getBroadcast(
                    context,
                    (int) alertId,
                    inAppNotificationIntent,
                    PendingIntent.FLAG_IMMUTABLE
            );

            // The notification id is the same int, so an already-posted reminder for this alert is
            // also dismissed.
            NotificationManagerCompat.from(context).cancel((int) alertId);

            AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(notificationPendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void createAdHocScheduleAlarm(Context context, Class<? extends BroadcastReceiver> alertReceiverClass, AdHocScheduleItem adHocScheduleItem) {
        // Any exception from the guide lookup, event construction or scheduling is printed and
        // swallowed, so updateAdHocScheduleAlarms moves on to the next item.
        try {
            Guide guide = GuideSet.get().getDownloadedWithId(adHocScheduleItem.getGuideId());
            GuideEvent guideEvent = new GuideEvent(adHocScheduleItem, guide.getSummary().dateTimeZone); //Initialize start date, etc.

            createEventAlertAlarm(
                    context,
                    alertReceiverClass,
                    adHocScheduleItem.getReminderMinutesBefore(),
                    guideEvent,
                    adHocScheduleItem.getProductIdentifier(),
                    guide,
                    true
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns silently on any invalid input: a non-positive guide id, an empty title or product
     * identifier, a missing or past alarm time, or a non-positive event id for a non-ad-hoc event.
     * guideId is unboxed, so passing null throws NullPointerException.
     */
    public static void createEventAlarm(Context context, Class<? extends BroadcastReceiver> alertReceiverClass,
                                        int eventId, String eventTitle, String productIdentifier,
                                        Date startDate, int alertTime, Integer guideId, boolean isAdHoc) {
        if (guideId <= 0) {
            return;
        }

        // Only ad-hoc events may go without a valid event id.
        if (!isAdHoc && eventId <= 0) {
            return;
        }

        if (TextUtils.isEmpty(eventTitle) || TextUtils.isEmpty(productIdentifier)) {
            return;
        }

        final DateTime timeOfAlarm = getTimeOfAlarm(alertTime, startDate);

        if (timeOfAlarm == null) {
            return;
        }

        Intent inAppNotificationIntent = new Intent(context, alertReceiverClass);
        EventAlert alert = new EventAlert(eventTitle, productIdentifier, eventId, eventId, guideId, isAdHoc);
        alert.toExtras(inAppNotificationIntent);

        // FLAG_UPDATE_CURRENT makes scheduling the same event id again replace the extras of the
        // existing PendingIntent. FLAG_IMMUTABLE supplies the mutability flag that Android 12 and
        // later require.
        PendingIntent notificationPendingIntent = PendingIntent.getBroadcast(
                context, eventId, inAppNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // On Android 12 and later, an exact alarm that fires even in idle mode is set only when
        // the app may schedule exact alarms. Otherwise set() is used, which the system may defer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeOfAlarm.toInstant().getMillis(), notificationPendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, timeOfAlarm.toInstant().getMillis(), notificationPendingIntent);
            }
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, timeOfAlarm.toInstant().getMillis(), notificationPendingIntent);
        }
    }

    public static void createEventAlertAlarm(Context context, Class<? extends BroadcastReceiver> alertReceiverClass, Alert serverAlert, TimeZone guideTimeZone, int guideId, boolean isAdHoc) {
        Date eventDate = DateUtil.iso8601WithT_ToDate(serverAlert.getEventLocalStartString(), guideTimeZone);

        int eventId;
        try {
            // An empty id string becomes -1, which createEventAlarm rejects unless isAdHoc. A
            // non-numeric id such as "12a" stops here with no alarm.
            eventId = TextUtils.isEmpty(serverAlert.getEventIdString()) ? -1 : Integer.valueOf(serverAlert.getEventIdString());
        } catch (NumberFormatException e) {
            // Bad event... just don't create the alert.
            return;
        }

        createEventAlarm(context,
                alertReceiverClass,
                eventId,
                serverAlert.getEventTitle(),
                serverAlert.getProductIdentifier(),
                eventDate,
                serverAlert.getAlertTime().intValue(),
                guideId,
                isAdHoc);
    }

    /**
     * Returns null for a non-positive reminder or a null date. For an event at 10:00 with a
     * 15-minute reminder, the alarm time is 9:45, and null is returned if it is already 9:50. An
     * alarm time exactly equal to now is still returned, because isAfter is strict.
     */
    public static DateTime getTimeOfAlarm(int eventAlertTimeMinutes, Date eventDate) {
        if (eventAlertTimeMinutes <= 0) {
            return null;
        }

        if (eventDate == null) {
            return null;
        }

        final DateTime timeOfAlarm = new DateTime(eventDate).minusMinutes(eventAlertTimeMinutes);
        final DateTime now = DateTime.now();

        if (now.isAfter(timeOfAlarm)) {
            return null;
        }

        return timeOfAlarm;
    }

    /**
     * Calls initDates on the event, changing its state, then checks whether the start minus the
     * offset is strictly later than the current time.
     */
    public static boolean isReminderInFuture(GuideEvent guideEvent, DateTimeZone guideDateTimeZone, long alertOffsetMillis) {
        guideEvent.initDates(guideDateTimeZone);
        return guideEvent.getInterval().getStartMillis() - alertOffsetMillis > System.currentTimeMillis();
    }

    public static void updateAdHocScheduleAlarms(Context context, Class<? extends BroadcastReceiver> alertReceiverClass) {
        GuidebookDatabase database = new GuidebookDatabase(context);
        AdHocScheduleItemDao dao = database.newAppSession().getAdHocScheduleItemDao();
        List<AdHocScheduleItem> adHocScheduleItems = dao.loadAll();

        for (AdHocScheduleItem adHocScheduleItem : adHocScheduleItems) {
            createAdHocScheduleAlarm(context, alertReceiverClass, adHocScheduleItem);
        }
    }

    /**
     * Each downloaded guide gets its own AlarmUpdater, built with a provider for that guide.
     */
    public static void updateAllAlarms(Context context, Class<? extends BroadcastReceiver> alertReceiverClass) {
        for (Guide guide : GuideSet.get()) {
            AlarmUpdater alarmUpdater = new AlarmUpdater(context, alertReceiverClass, new GuideGuideProvider(guide));
            alarmUpdater.update();
        }
    }

    public static void createEventAlertAlarm(Context context, Class<? extends BroadcastReceiver> alertReceiverClass,
                                             int reminderTime, GuideEvent event, String productIdentifier,
                                             Guide guide, boolean isAdHoc) {
        // Dates are filled in only when missing and a guide is present. The guide is dereferenced
        // for its id below, so a null guide throws.
        if (event.getInterval() == null && guide != null) {
            event.initDates(guide.getSummary().dateTimeZone);
        }

        createEventAlarm(context,
                alertReceiverClass,
                event.getId().intValue(),
                event.getName(),
                productIdentifier,
                event.getUserZonedStartTime() != null ? event.getUserZonedStartTime().toDate() : null,
                reminderTime,
                guide.getGuideId(),
                isAdHoc);
    }

}
