/*
 * Exercises My Schedule from a guide's schedule rows as a signed-in user against the local test
 * server. It covers adding sessions, the conflict prompt, server-decided registration and waitlist
 * places, leaving a waitlist, a full session with no place to take, a reminder alarm and its
 * notification, and export to a device calendar. Each test opens the schedule through shared
 * helpers and drives dialogs by their button text. State that changes through the server is
 * awaited with waitUntil before it is asserted. Tasks the app left running are finished after each
 * test so none carries into the next.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.ScheduleTestSupport.dayPage;
import static com.sydato.android.ScheduleTestSupport.dialog;
import static com.sydato.android.ScheduleTestSupport.finishTasks;
import static com.sydato.android.ScheduleTestSupport.openSchedule;
import static com.sydato.android.ScheduleTestSupport.tapAddButton;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SyncAdapterType;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

/**
 * My Schedule from the schedule's rows: adding a session, the conflict with one already added,
 * registering for a session that needs it and the waitlist of a full one (the server decides from
 * the session's seats), leaving it, and a full session without a waitlist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w411dp-h1600dp")
public class MyScheduleTest {
    /**
     * Session ids as the schedule helpers take them; each matches the session named by the tests
     * that use it.
     */
    private static final long SAILMAKING = 403;
    private static final long OYSTERS = 404;
    private static final long SEAFOOD = 406;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        // Registration and waitlist places belong to a user, so every test starts signed in.
        signIn(app, "ben@example.com", "pier-pass");
    }

    @After
    public void finishAppTasks() throws Exception {
        finishTasks();
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void anOverlappingSessionAsksFirstAndItsRegistrationIsDecidedByTheServer() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        tapAddButton(shell, "Opening of the Harbour");
        // Declines the dialog that follows an add, so the next add starts with no dialog open.
        tap(dialog(), "No thanks");
        tapAddButton(shell, "Sailmaking Workshop");
        // The second session overlaps the first, so adding it shows a conflict prompt that names
        // the session already added.
        String conflict = visibleText(dialog());
        assertTrue(conflict, conflict.contains("Schedule conflict") && conflict.contains("Opening of the Harbour"));
        tap(dialog(), "Yes");
        // Registration is a request to the server, and the flag turns true only once the answer is
        // stored; hence the wait before asserting it.
        waitUntil(() -> ScheduleUtil.isRegistered(app, SAILMAKING));
        assertTrue(ScheduleUtil.isRegistered(app, SAILMAKING));

        tap(shell, "My Schedule");
        waitUntil(() -> dayPage(shell).contains("Sailmaking Workshop"));
        String mine = dayPage(shell);
        assertTrue(mine, mine.contains("Opening of the Harbour") && mine.contains("Sailmaking Workshop"));
        // A session that appears on the schedule but was never added must not appear on the
        // personal day page.
        assertFalse(mine, mine.contains("Photo walk on the quay"));
    }

    @Test
    public void aFullSessionTakesAWaitlistPlaceThatCanBeLeft() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        // The Tuesday tab holds the session used here. Waiting on the day page's text covers the
        // time the page takes to switch.
        tap(shell, "Tue");
        waitUntil(() -> dayPage(shell).contains("Oyster Masterclass"));
        tapAddButton(shell, "Oyster Masterclass");
        // The session has no seats left, so the server answers with a waitlist place instead of a
        // registration.
        waitUntil(() -> ScheduleUtil.isOnWaitlist(app, OYSTERS));
        assertTrue(ScheduleUtil.isOnWaitlist(app, OYSTERS));

        // A second tap on the same add button offers to leave the waitlist; Yes starts the
        // unregistering request.
        tapAddButton(shell, "Oyster Masterclass");
        tap(dialog(), "Yes");
        // Waits on both flags, because the entry can leave My Schedule while its unregistering
        // request is still pending; asserting at that point could read a stale waitlist flag.
        waitUntil(() -> !ScheduleUtil.isAddedToMySchedule(app, OYSTERS) && !ScheduleUtil.isUnregistering(app, OYSTERS));
        assertFalse(ScheduleUtil.isOnWaitlist(app, OYSTERS));
    }

    @Test
    public void aFullSessionWithoutAWaitlistSaysSoAndOffersNoPlace() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell, "Tue");
        waitUntil(() -> dayPage(shell).contains("Knot Tying Clinic"));
        View row = find(shell.getWindow().getDecorView(), "Knot Tying Clinic");
        // Walks up to the row so its whole text and its alert button can be checked. The row must
        // enclose the title, or the walk has no stop.
        while (row.getId() != R.id.schedule_item_row) {
            row = (View) row.getParent();
        }
        assertTrue(visibleText(row), visibleText(row).contains("Full"));
        // No view with text sits inside the alert image area, and the image itself is not shown,
        // so the row offers no control for taking a place.
        assertNull(find(row.findViewById(R.id.myAlertImage), ""));
        assertFalse(row.findViewById(R.id.myAlertImage).isShown());
    }

    @Test
    public void aReminderChosenWhenAddingASessionIsNotifiedAtItsTime() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell, "Tue");
        waitUntil(() -> dayPage(shell).contains("Seafood Street Food"));
        tapAddButton(shell, "Seafood Street Food");
        // Picks the reminder option whose label the app builds for the value 10, which is the same
        // text the dialog shows.
        tap(dialog(), ScheduleUtil.getAlarmText(10, app));
        waitUntil(() -> ScheduleUtil.isAddedToMySchedule(app, SEAFOOD));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm must be set for this exact instant in the London zone; a reminder computed in
        // another zone or with another offset would miss it.
        assertEquals(new DateTime(2030, 6, 11, 12, 20, DateTimeZone.forID("Europe/London")).getMillis(), alarm.getTriggerAtMs());
        // Firing the alarm by hand and then idling the main looper lets the notification be posted
        // within the test.
        alarms.fireAlarm(alarm);
        idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's body text must be the session's title.
        assertEquals("Seafood Street Food", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void myScheduleIsExportedToTheChosenDeviceCalendar() throws Exception {
        // The export reads and writes the calendar provider, so both calendar permissions are
        // granted first.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The device's calendar account, with its sync adapter.
        ShadowContentResolver.setSyncAdapterTypes(new SyncAdapterType[] {
                new SyncAdapterType(CalendarContract.AUTHORITY, "com.example", true, true)});
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
            private int position = -1;

            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean moveToNext() {
                // The cursor starts before the first row: the first call moves to 0 and returns
                // true, and the second moves to 1 and returns false. So exactly one calendar is
                // seen.
                return ++position < 1;
            }

            @Override
            public long getLong(int column) {
                return 7;
            }

            @Override
            public String getString(int column) {
                return new String[] {null, "ada@example.com", "com.example", "Ada's calendar"}[column];
            }

            @Override
            public void close() {
            }
        });
        ContainerActivity shell = openSchedule(app, "Schedule");
        tapAddButton(shell, "Tall Ships on the Quay");
        tap(dialog(), "No thanks");
        tap(shell, "My Schedule");
        waitUntil(() -> dayPage(shell).contains("Tall Ships on the Quay"));

        tap(shell, "Export my schedule");
        // The chooser is the latest dialog, and its list must hold only the fake calendar's
        // display name.
        ListView calendars = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Ada's calendar", visibleText(calendars).trim());
        tap(dialog(), "Ada's calendar");
        tap(dialog(), "Done");
        List<String> written = new ArrayList<>();
        for (ShadowContentResolver.InsertStatement insert : shadowOf(app.getContentResolver()).getInsertStatements()) {
            // Every inserted event must target calendar 7, the id the fake cursor returns for each
            // long column.
            assertEquals(7L, (long) insert.getContentValues().getAsLong(CalendarContract.Events.CALENDAR_ID));
            written.add(insert.getContentValues().getAsString(CalendarContract.Events.TITLE));
        }
        // Both titles must be among the inserted events. Extra inserts still pass, since only
        // containment is checked.
        assertTrue(written.toString(), written.contains("Tall Ships on the Quay") && written.contains("Net mending"));
    }
}
