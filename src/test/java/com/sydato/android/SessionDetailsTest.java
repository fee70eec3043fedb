/*
 * Opens sessions from guide 101's schedule and checks the details screen: its text, its calendar
 * hand-off, its speaker link, its discussion and the attendance tools. Every case opens the
 * schedule through openSchedule, taps a row and takes the details activity with follow. Cases that
 * need an account sign in before the schedule opens, and the two accounts used differ in whether
 * Tools appear. As in the schedule's own tests, the server starts for each case, the serial task
 * queue is drained after each one, and the guide server stops once for the class.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.ScheduleTestSupport.dayPage;
import static com.sydato.android.ScheduleTestSupport.finishTasks;
import static com.sydato.android.ScheduleTestSupport.openSchedule;
import static com.sydato.android.ScheduleTestSupport.reachable;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.feed.CreatePostActivity;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.schedule.details.EventDetailsActivity;
import com.sydato.android.session_verification.AttendanceRecordActivity;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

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

/**
 * A session's details, opened from its row in the schedule, its discussion, and an attendance
 * manager's tools.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w411dp-h1600dp")
public class SessionDetailsTest {
    /**
     * Passed as the first argument of the comments query in the discussion case, next to the
     * tagged object's type and id.
     */
    private static final String HARBOUR_FESTIVAL = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa00000101";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void finishAppTasks() throws Exception {
        // Drains the app's serial task queue so that a load from this case cannot hold up the next
        // one.
        finishTasks();
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void aSessionsRowOpensItsTimeTrackDescriptionAndSpeakers() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell, "Opening of the Harbour");
        EventDetailsActivity details = follow(app, EventDetailsActivity.class);
        // The page text is read once, after a speaker's name shows that the details have arrived.
        waitUntil(() -> visibleText(details).contains("Marina Keel"));
        String page = visibleText(details);
        assertTrue(page, page.contains("Opening of the Harbour"));
        assertTrue(page, page.contains("Maritime Heritage"));
        // The description sits in a web view, whose HTML is not part of visibleText, so the check
        // looks at the data last passed to loadDataWithBaseURL, as Robolectric's shadow records
        // it.
        assertTrue(shadowOf(description(details.getWindow().getDecorView())).getLastLoadDataWithBaseURL().data
                .contains("The harbour master opens the festival from the main stage."));
        assertTrue(page, page.contains("Marina Keel"));
        // The date and the time range are checked exactly as the page prints them.
        assertTrue(page, page.contains("Mon, Jun 10, 2030") && page.contains("9:00 AM - 10:00 AM"));
        assertTrue(page, page.contains("Main Stage"));
        // reachable checks that the footer's Add lies fully inside the window with a size, so it
        // is on screen and not merely in the layout.
        assertTrue("the footer's Add is on screen", reachable(details, "Add"));
    }

    @Test
    public void addToCalendarOpensTheCalendarsInsertScreenWithTheSessionsNameAndTimes() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell, "Opening of the Harbour");
        EventDetailsActivity details = follow(app, EventDetailsActivity.class);
        waitUntil(() -> visibleText(details).contains("9:00 AM - 10:00 AM"));
        tap(details, "Add to calendar");
        // nextStartedActivity takes the intent the details screen started, without launching any
        // calendar.
        Intent insert = nextStartedActivity(app);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, insert.getData());
        assertEquals("Opening of the Harbour", insert.getStringExtra(CalendarContract.Events.TITLE));
        DateTimeZone london = DateTimeZone.forID("Europe/London");
        // Expected times are built in Europe/London, where 9:00 on 10 June 2030 falls in summer
        // time at UTC+1; the begin extra must therefore equal 08:00 UTC that day in epoch
        // milliseconds, and the end extra one hour later.
        assertEquals(new DateTime(2030, 6, 10, 9, 0, london).getMillis(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(new DateTime(2030, 6, 10, 10, 0, london).getMillis(), insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void aSessionsSpeakerOpensTheSpeakersPage() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell, "Sailmaking Workshop");
        EventDetailsActivity details = follow(app, EventDetailsActivity.class);
        // The details fill in the background, so the speaker's name is awaited before it is
        // tapped.
        waitForText(details, "Tom Rigger");
        tap(details, "Tom Rigger");
        PoiActivity speaker = follow(app, PoiActivity.class);
        waitForText(speaker, "Master sailmaker");
    }

    @Test
    public void sessionsWithoutASeatLimitOpenTheirDetails() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell, "Photo walk on the quay");
        waitForText(follow(app, EventDetailsActivity.class), "Photo walk on the quay");
        // The first details screen is left open; the case goes back to the shell it still holds,
        // switches it to Tuesday and taps the next row there.
        tap(shell, "Tue");
        waitUntil(() -> dayPage(shell).contains("Harbour history talk"));
        tap(shell, "Harbour history talk");
        waitForText(follow(app, EventDetailsActivity.class), "Harbour history talk");
    }

    @Test
    public void aSessionsDiscussionListsItsCommentsAndTakesANewOne() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell, "Opening of the Harbour");
        EventDetailsActivity details = follow(app, EventDetailsActivity.class);
        tap(details, "Discussion");
        waitForText(details, "Is the opening on the main stage even if it rains?");
        // For this account the session shows no Tools; the attendance manager's case below expects
        // them.
        assertFalse(visibleText(details).contains("Tools"));

        tap(details.findViewById(R.id.createPostFabButton));
        // startNext takes the composer that the floating button started.
        CreatePostActivity create = startNext(app, CreatePostActivity.class);
        type(create.findViewById(R.id.post_text), "Bring a raincoat just in case");
        menu(create, R.id.menu_post);
        // Posting ends with the composer finishing, and runUntil waits for that before the new
        // comment is looked for.
        runUntil(create::isFinishing);
        waitForText(details, "Bring a raincoat just in case");
        // The comment is also read back from the server through the feed API for the session's
        // tagged object, type schedule.session with id 401, and the first card returned must be
        // the new comment.
        List<FeedCard> discussion = RetrofitProvider.newBuilderApi(FeedApi.class)
                .getCommentsWithTaggedObject(HARBOUR_FESTIVAL, "schedule.session", 401L).execute().body().getCards();
        assertEquals("Bring a raincoat just in case", ((Post) discussion.get(0)).getText());
    }

    @Test
    public void anAttendanceManagersSessionHasToolsThatOpenItsAttendanceRecord() throws Exception {
        // Unlike the account in the discussion case, this one sees Tools on the Sailmaking
        // session.
        signIn(app, "gwen@example.com", "gate-pass");
        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell, "Sailmaking Workshop");
        EventDetailsActivity details = follow(app, EventDetailsActivity.class);
        waitForText(details, "Tools");
        tap(details, "Tools");
        // The Scan attendee code entry shows that Tools has opened; Attendance record then starts
        // its own screen.
        waitForText(details, "Scan attendee code");
        tap(details, "Attendance record");
        AttendanceRecordActivity records = follow(app, AttendanceRecordActivity.class);
        // The record screen must show the session's capacity of 3.
        waitForText(records, "Capacity: 3");
    }

    /** The session's description: the page's web view. */
    private static WebView description(View view) {
        // Searches depth-first, children in index order, and returns the first web view it meets,
        // or null when the tree holds none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = description(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
