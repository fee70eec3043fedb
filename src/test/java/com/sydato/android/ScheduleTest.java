/*
 * Walks the schedule screen of guide 101, and once of guide 102, against the local test server. It
 * reads only the day page the pager has in view, so the pages kept alongside it do not leak into
 * the checks. Each case starts the server in setUp; after each case the app's serial task queue is
 * drained so a pending load cannot carry into the next case, and the guide server is stopped once
 * when the class ends. Loads run in the background, so each change of day, filter or search is
 * followed by a waitUntil on the page's text before any assertion.
 */
package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.openShellController;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.ScheduleTestSupport.dayPage;
import static com.sydato.android.ScheduleTestSupport.dialog;
import static com.sydato.android.ScheduleTestSupport.finishTasks;
import static com.sydato.android.ScheduleTestSupport.openSchedule;
import static com.sydato.android.ScheduleTestSupport.reachable;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The guide's schedule, opened from the shell's drawer: its days, its tracks and its search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w411dp-h1600dp")
public class ScheduleTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void finishAppTasks() throws Exception {
        // The serial queue outlives a case, so a load still waiting on it would hold up the next
        // case's tasks.
        finishTasks();
    }

    @AfterClass
    public static void stopServer() {
        // Stopped once per class, while the server is started again for every case in setUp.
        GuideServer.stop();
    }

    @Test
    public void theFirstDayShowsItsSessionsAndAnotherDaysTabShowsThatDay() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        String monday = dayPage(shell);
        // The first day's page must hold its own sessions and none of the ones checked on
        // Tuesday's page below.
        assertTrue(monday, monday.contains("Tall Ships on the Quay") && monday.contains("Opening of the Harbour"));
        assertFalse(monday, monday.contains("Oyster Masterclass"));

        // reachable requires the Tue tab to lie wholly inside the window with a non-zero size, not
        // just to be present in the view tree, before it is tapped.
        assertTrue("the day picker shows Tuesday's tab", reachable(shell, "Tue"));
        tap(shell, "Tue");
        waitUntil(() -> dayPage(shell).contains("Oyster Masterclass"));
        String tuesday = dayPage(shell);
        assertTrue(tuesday, tuesday.contains("Knot Tying Clinic"));
        assertFalse(tuesday, tuesday.contains("Opening of the Harbour"));
        // The month header is read from the whole screen, not from the day page.
        assertTrue(visibleText(shell), visibleText(shell).contains("June 2030"));
    }

    /** Guide 102's Sessions list its one session on its day (the loader reads each row's allDay). */
    @Test
    public void anotherGuidesScheduleListsItsSessionOnItsDay() throws Exception {
        // openSchedule always opens guide 101, so guide 102's shell is opened directly and its
        // drawer item, named Sessions there, is tapped.
        ContainerActivity shell = openShellController(app, 102).get();
        tapMenuItem(shell, "Sessions");
        waitUntil(() -> dayPage(shell).contains("Opening"));
        assertTrue(visibleText(shell), dayPage(shell).contains("Opening"));
        assertTrue(visibleText(shell), visibleText(shell).contains("September 2019"));
    }

    @Test
    public void aTrackFilterAndTheSearchNarrowTheDay() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        assertTrue("the toolbar shows the filter button", reachable(shell, "Filters"));
        tap(shell, "Filters");
        tap(dialog(), "Workshops");
        tap(dialog(), "Apply");
        // After the Workshops track is applied, the page must keep the workshop and drop the
        // sessions of other tracks.
        waitUntil(() -> dayPage(shell).contains("Sailmaking Workshop") && !dayPage(shell).contains("Opening of the Harbour"));
        assertTrue(visibleText(shell), dayPage(shell).contains("Sailmaking Workshop"));
        assertFalse(dayPage(shell), dayPage(shell).contains("Tall Ships on the Quay"));

        // Once a filter is applied the button reads Filters selected; Reset brings the whole day
        // back before the search is tried on its own.
        tap(shell, "Filters selected");
        tap(dialog(), "Reset");
        waitUntil(() -> dayPage(shell).contains("Opening of the Harbour"));
        type(shell.findViewById(R.id.searchBar), "ships");
        // Typing into the search bar narrows the day to matching sessions, so the case waits for
        // both the match to appear and the unmatched opening session to leave.
        waitUntil(() -> dayPage(shell).contains("Tall Ships on the Quay") && !dayPage(shell).contains("Opening of the Harbour"));
        assertTrue(visibleText(shell), dayPage(shell).contains("Tall Ships on the Quay"));
        assertFalse(dayPage(shell), dayPage(shell).contains("Opening of the Harbour"));
    }
}
