/*
 * Signs a user in before each test and drives the meeting screens. The tests create a meeting from
 * the schedule's add button, create one from a meeting link and then edit and delete it, accept an
 * invitation from the schedule, and list a meeting's guests. Screens started for a result are
 * handled by hand: the test takes the pending request from the starting activity's shadow, builds
 * the target activity from that intent, and returns the result with receiveResult. The helpers set
 * a meeting's start with the date and time pickers, add guests by climbing from a name to its
 * row's add button, and read a schedule row's hours. Server-side checks poll TestServer's synced
 * and stored data, which change only some time after the UI step.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.GuideShellTestSupport.GUIDE;
import static com.sydato.android.GuideShellTestSupport.SPACE;
import static com.sydato.android.ScheduleTestSupport.dayPage;
import static com.sydato.android.ScheduleTestSupport.dialog;
import static com.sydato.android.ScheduleTestSupport.finishTasks;
import static com.sydato.android.ScheduleTestSupport.openSchedule;
import static com.sydato.android.StartPathTestSupport.download;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.app.activity.guide.details.ViewAllGuestActivity;
import com.sydato.android.schedule.adhoc.activity.AdHocGuestSelectActivity;
import com.sydato.android.schedule.adhoc.activity.AdHocLocationSelectActivity;
import com.sydato.android.schedule.adhoc.activity.CreateAdHocEventActivity;
import com.sydato.android.schedule.details.EventDetailsActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Meetings: one made from the schedule's button (a title, a day, a guest and a place) is saved,
 * synced and shown on its day; one made from a meeting link is edited and deleted from its details;
 * one the user is invited to is accepted from the schedule; a meeting's details list its first
 * guests, and View all lists them all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w411dp-h1600dp")
public class MeetingTest {
    /**
     * Set in setUp for each test, before the server is started and the user signed in.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        // Every test runs signed in; the synced data checked later is looked up under this user's
        // address.
        signIn(app, "ben@example.com", "pier-pass");
    }

    @After
    public void finishAppTasks() throws Exception {
        // Runs the schedule support's task cleanup after each test; the server stays up until the
        // class ends.
        finishTasks();
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void aMeetingMadeFromTheScheduleShowsOnItsDay() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell.findViewById(R.id.meetingAdd));
        // Lets the click start the create screen, so the request for a result is recorded on the
        // shell.
        idle();
        // The same request intent is passed back to receiveResult later, so the shell treats the
        // returned result as the answer to this request.
        ShadowActivity.IntentForResult request = shadowOf(shell).getNextStartedActivityForResult();
        CreateAdHocEventActivity meeting = Robolectric.buildActivity(CreateAdHocEventActivity.class, request.intent).setup().get();
        type(meeting.findViewById(R.id.adHocEventTitle), "Rigging chat");

        startOnTuesdayAt4(meeting);

        addGuests(meeting, "Cora Reef");

        tap(meeting.findViewById(R.id.adHocWhereView));
        ShadowActivity.IntentForResult placeRequest = shadowOf(meeting).getNextStartedActivityForResult();
        // The place picker is built from the request's intent and fills its list later, hence the
        // wait for the place's row.
        AdHocLocationSelectActivity places = Robolectric.buildActivity(AdHocLocationSelectActivity.class, placeRequest.intent).setup().get();
        waitUntil(() -> find(places.getWindow().getDecorView(), "Rigging Loft") != null);
        tap(places, "Rigging Loft");
        // Returns the picker's result to the meeting screen, as the system would once the picker
        // finished.
        shadowOf(meeting).receiveResult(placeRequest.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        idle();

        // Done saves the meeting and finishes the screen, leaving the result that is passed back
        // to the shell.
        menu(meeting, R.id.done);
        assertTrue(meeting.isFinishing());
        shadowOf(shell).receiveResult(request.intent, shadowOf(meeting).getResultCode(), shadowOf(meeting).getResultIntent());
        // The day page reloads after the result arrives; waits until the new meeting is listed.
        waitUntil(() -> dayPage(shell).contains("Rigging chat"));
        String day = dayPage(shell);
        assertTrue(day, day.contains("Oyster Masterclass") && day.contains("Rigging chat") && day.contains("Rigging Loft"));
        // An event from another day must not be on this page, which shows that the page is the
        // chosen day.
        assertFalse(day, day.contains("Opening of the Harbour"));
        // At the hour picked, in the guide's zone (Europe/London, locked) that the schedule shows.
        assertEquals("4:00 PM - 5:00 PM", rowHours(shell, "Rigging chat"));
        // The meeting reaches the server's synced items for this user only after a delay, so this
        // polls before checking the place.
        waitUntil(() -> TestServer.synced("ben@example.com", "ad-hoc-schedule-items").toString().contains("Rigging chat"));
        assertTrue(TestServer.synced("ben@example.com", "ad-hoc-schedule-items").toString().contains("Rigging Loft"));
    }

    @Test
    public void aMeetingFromAMeetingLinkIsEditedAndDeletedFromItsDetails() throws Exception {
        CreateAdHocEventActivity meeting = meetingFromLink("Knot talk");
        // The link's guest is filled in later; waits for that guest before saving.
        waitUntil(() -> visibleText(meeting).contains("Cora Reef"));
        menu(meeting, R.id.done);

        ContainerActivity shell = openSchedule(app, "Schedule");
        // Switches the schedule to the day the meeting was set on.
        tap(shell, "Tue");
        tap(shell, "Knot talk");
        EventDetailsActivity details = follow(app, EventDetailsActivity.class);
        tap(details.findViewById(R.id.edit));
        // Edit opens the create screen prefilled from the saved meeting, as the title check shows.
        CreateAdHocEventActivity edit = follow(app, CreateAdHocEventActivity.class);
        assertEquals("Knot talk", ((TextView) edit.findViewById(R.id.adHocEventTitle)).getText().toString());
        type(edit.findViewById(R.id.adHocEventTitle), "Knots and splices");
        menu(edit, R.id.done);
        // Saving the edit starts a fresh details activity and finishes the old one, checked just
        // below.
        EventDetailsActivity edited = follow(app, EventDetailsActivity.class);
        assertTrue(details.isFinishing());
        waitUntil(() -> visibleText(edited).contains("Knots and splices"));
        assertTrue(visibleText(edited), visibleText(edited).contains("Knots and splices"));

        tap(edited.findViewById(R.id.delete));
        idle();
        // The confirmation dialog's Delete button; the details screen finishes on deletion.
        tap(dialog(), "Delete");
        assertTrue(edited.isFinishing());
        // Deletion is synced as the item marked hidden, not as a removed item.
        waitUntil(() -> TestServer.synced("ben@example.com", "ad-hoc-schedule-items").toString().contains("\"hidden\":true"));
        String stored = "";
        // Keeps the last synced item whose text contains the title stem, which matches both the
        // original and the edited title.
        for (JsonElement item : TestServer.synced("ben@example.com", "ad-hoc-schedule-items")) {
            if (item.toString().contains("Knot")) {
                stored = item.toString();
            }
        }
        assertTrue(stored, stored.contains("\"title\":\"Knots and splices\"") && stored.contains("\"hidden\":true"));
    }

    @Test
    public void aMeetingInvitationFromTheServerIsAcceptedFromTheSchedule() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        // The invitation row shows once the server's invitations are loaded.
        waitUntil(() -> dayPage(shell).contains("Meeting invitation"));
        assertTrue(dayPage(shell), dayPage(shell).contains("Ropes and knots") && dayPage(shell).contains("Decline"));
        tap(shell, "Accept");
        // Waits for the server to record the acceptance, then for the invitation row to turn into
        // a plain schedule entry.
        waitUntil(() -> TestServer.stored("meeting_invitations").get(0).toString().contains("Accepted"));
        waitUntil(() -> !dayPage(shell).contains("Meeting invitation") && dayPage(shell).contains("Ropes and knots"));
        // Read from the schedule row before leaving it, to compare with the details screen.
        String hours = rowHours(shell, "Ropes and knots");

        tap(shell, "Ropes and knots");
        EventDetailsActivity details = follow(app, EventDetailsActivity.class);
        waitUntil(() -> visibleText(details).contains("Cora Reef"));
        assertTrue(visibleText(details), visibleText(details).contains("Dan Rigg"));
        // The meeting (15:00 UTC) at the hours its row shows: the guide's (Europe/London, locked).
        assertEquals("4:00 PM - 4:30 PM", hours);
        // The details screen shows the same hours as the row.
        assertTrue(visibleText(details), visibleText(details).contains(hours));
    }

    @Test
    public void aMeetingsDetailsListItsGuestsAndViewAllListsThemAll() throws Exception {
        CreateAdHocEventActivity meeting = meetingFromLink("Crew briefing");
        addGuests(meeting, "Dan Rigg", "Eve Sail");
        menu(meeting, R.id.done);

        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell, "Tue");
        tap(shell, "Crew briefing");
        EventDetailsActivity details = follow(app, EventDetailsActivity.class);
        String shown = visibleText(details);
        // The details screen lists only the first guests; the last one added is left for View all.
        assertTrue(shown, shown.contains("Ben Pier") && shown.contains("Cora Reef") && shown.contains("Dan Rigg"));
        assertFalse(shown, shown.contains("Eve Sail"));
        tap(details, "View all");
        ViewAllGuestActivity all = follow(app, ViewAllGuestActivity.class);
        String listed = visibleText(all);
        assertTrue(listed, listed.contains("Guests") && listed.contains("Ben Pier") && listed.contains("Cora Reef")
                && listed.contains("Dan Rigg") && listed.contains("Eve Sail"));
    }

    /**
     * A meeting with Cora (a profile's gb://meeting link, guide 101 downloaded), titled title and
     * starting on Tuesday at 4 pm; not saved yet.
     */
    private CreateAdHocEventActivity meetingFromLink(String title) throws Exception {
        // The guide is downloaded first, so the guide id in the link can be opened.
        download(app, SPACE, GUIDE);
        // The link is opened through LaunchActivity as a view intent; follow returns the create
        // screen it leads to.
        CreateAdHocEventActivity meeting = follow(app, Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://meeting?user=600&guideId=101"))).setup().get(),
                CreateAdHocEventActivity.class);
        type(meeting.findViewById(R.id.adHocEventTitle), title);
        startOnTuesdayAt4(meeting);
        return meeting;
    }

    /** Adds the attendees named to the meeting's guests, with the guest list's add buttons. */
    private static void addGuests(CreateAdHocEventActivity meeting, String... names) throws Exception {
        tap(meeting.findViewById(R.id.selectGuests));
        ShadowActivity.IntentForResult guestRequest = shadowOf(meeting).getNextStartedActivityForResult();
        AdHocGuestSelectActivity guests = Robolectric.buildActivity(AdHocGuestSelectActivity.class, guestRequest.intent).setup().get();
        for (String name : names) {
            // Guest rows load later; each name is waited for before its row is searched.
            waitUntil(() -> find(guests.getWindow().getDecorView(), name) != null);
            View row = find(guests.getWindow().getDecorView(), name);
            // Climbs from the name's view to the first ancestor that holds an add button, which is
            // that guest's row, so the Add tap stays inside it.
            while (row.findViewById(R.id.add) == null) {
                row = (View) row.getParent();
            }
            tap(row, "Add");
        }
        // Done returns the selection, which is handed to the meeting screen the same way as the
        // place result.
        menu(guests, R.id.done);
        shadowOf(meeting).receiveResult(guestRequest.intent, shadowOf(guests).getResultCode(), shadowOf(guests).getResultIntent());
        // Gives the meeting screen time to show the returned guests before the caller goes on.
        idleFor(500);
    }

    /** The start and end times ("4:00 PM - 4:30 PM") of the schedule row titled title. */
    private static String rowHours(Activity activity, String title) {
        View row = find(activity.getWindow().getDecorView(), title);
        // Climbs to the enclosing schedule row, so the times read belong to that title.
        while (row.getId() != R.id.schedule_item_row) {
            row = (View) row.getParent();
        }
        // The row's time format puts a narrow no-break space before PM, the details' a space.
        return (((TextView) row.findViewById(R.id.eventStartTime)).getText() + " - "
                + ((TextView) row.findViewById(R.id.eventEndTime)).getText()).replace('\u202f', ' ');
    }

    /** Sets the meeting's start, with the date and time pickers, to Tuesday 11 June 2030 at 4 pm. */
    private static void startOnTuesdayAt4(CreateAdHocEventActivity meeting) throws InterruptedException {
        tap(meeting.findViewById(R.id.startDate));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog counts months from zero, so the month argument is one below the
        // calendar month.
        date.updateDate(2030, 5, 11);
        // The positive button applies the picked date to the meeting screen.
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
        tap(meeting.findViewById(R.id.startTime));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The hour is in 24-hour form, so 16 is 4 pm.
        time.updateTime(16, 0);
        tap(time.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();
    }
}
