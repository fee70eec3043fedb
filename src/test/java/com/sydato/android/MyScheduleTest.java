package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.ScheduleTestSupport.dayPage;
import static com.sydato.android.ScheduleTestSupport.dialog;
import static com.sydato.android.ScheduleTestSupport.openSchedule;
import static com.sydato.android.ScheduleTestSupport.tapAddButton;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * My Schedule from the schedule's rows: adding a session, the conflict with one already added,
 * registering for a session that needs it and the waitlist of a full one (the server decides from
 * the session's seats), leaving it, and a full session without a waitlist.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w411dp-h1600dp")
public class MyScheduleTest {
    private static final long SAILMAKING = 403;
    private static final long OYSTERS = 404;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        signIn(app, "ada@example.com", "harbour-pass");
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void anOverlappingSessionAsksFirstAndItsRegistrationIsDecidedByTheServer() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        tapAddButton(shell, "Opening of the Harbour");
        tap(dialog(), "No thanks");
        tapAddButton(shell, "Sailmaking Workshop");
        String conflict = visibleText(dialog());
        assertTrue(conflict, conflict.contains("Schedule conflict") && conflict.contains("Opening of the Harbour"));
        tap(dialog(), "Yes");
        waitUntil(() -> ScheduleUtil.isRegistered(app, SAILMAKING));
        assertTrue(ScheduleUtil.isRegistered(app, SAILMAKING));

        tap(shell, "My Schedule");
        waitUntil(() -> dayPage(shell).contains("Sailmaking Workshop"));
        String mine = dayPage(shell);
        assertTrue(mine, mine.contains("Opening of the Harbour") && mine.contains("Sailmaking Workshop"));
        assertFalse(mine, mine.contains("Tall Ships on the Quay"));
    }

    @Test
    public void aFullSessionTakesAWaitlistPlaceThatCanBeLeft() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell, "Tue");
        waitUntil(() -> dayPage(shell).contains("Oyster Masterclass"));
        tapAddButton(shell, "Oyster Masterclass");
        waitUntil(() -> ScheduleUtil.isOnWaitlist(app, OYSTERS));
        assertTrue(ScheduleUtil.isOnWaitlist(app, OYSTERS));

        tapAddButton(shell, "Oyster Masterclass");
        tap(dialog(), "Yes");
        waitUntil(() -> !ScheduleUtil.isAddedToMySchedule(app, OYSTERS) && !ScheduleUtil.isUnregistering(app, OYSTERS));
        assertFalse(ScheduleUtil.isOnWaitlist(app, OYSTERS));
    }

    @Test
    public void aFullSessionWithoutAWaitlistSaysSoAndOffersNoPlace() throws Exception {
        ContainerActivity shell = openSchedule(app, "Schedule");
        tap(shell, "Tue");
        waitUntil(() -> dayPage(shell).contains("Knot Tying Clinic"));
        View row = find(shell.getWindow().getDecorView(), "Knot Tying Clinic");
        while (row.getId() != R.id.schedule_item_row) {
            row = (View) row.getParent();
        }
        assertTrue(visibleText(row), visibleText(row).contains("Full"));
        assertNull(find(row.findViewById(R.id.myAlertImage), ""));
        assertFalse(row.findViewById(R.id.myAlertImage).isShown());
    }
}
