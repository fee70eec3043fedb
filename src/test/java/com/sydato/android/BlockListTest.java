package com.sydato.android;

import static com.sydato.android.AttendeesTestSupport.openAttendeeList;
import static com.sydato.android.AttendeesTestSupport.row;
import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.tapText;
import static com.sydato.android.FeedTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.attendees.publicprofile.PublicProfileActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Blocking from a profile adds the person to the user's block list on the server, and the list
 * then offers no action for them (as for Finn, blocked before); unblocking removes the block and
 * brings the action back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class BlockListTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    /** Whom Ada blocked, as the server keeps it. */
    private static String blockedByAda() {
        StringBuilder blocked = new StringBuilder();
        for (JsonElement e : TestServer.stored("blacklist")) {
            JsonObject block = e.getAsJsonObject();
            if (block.get("requestor_id").getAsInt() == 1) {
                blocked.append(block.get("user_id").getAsInt()).append(' ');
            }
        }
        return blocked.toString().trim();
    }

    private static boolean canConnect(ContainerActivity shell, String name) {
        return row(shell, name).findViewById(R.id.connectAction).isEnabled();
    }

    @Test
    public void blockingFromAProfileIsKeptAndUnblockingUndoesIt() throws Exception {
        ContainerActivity shell = openAttendeeList(app);
        assertTrue(runUntil(() -> !canConnect(shell, "Finn Keel")));
        assertTrue(canConnect(shell, "Eve Sail"));

        tapText(shell, "Eve Sail");
        PublicProfileActivity eve = startNext(app, PublicProfileActivity.class);
        waitForText(eve, "Connect with Eve");
        tapText(eve, "Block");
        waitForText(eve, "Unblock");
        assertEquals("603 602", blockedByAda());
        assertTrue(runUntil(() -> !canConnect(shell, "Eve Sail")));

        tapText(eve, "Unblock");
        assertTrue(runUntil(() -> "603".equals(blockedByAda())));
        assertTrue(runUntil(() -> canConnect(shell, "Eve Sail")));
        assertFalse(canConnect(shell, "Finn Keel"));
    }

    /**
     * A profile opened while the server is out of reach keeps the block list the app had, and the
     * app goes on (a crash on its main thread would end it on a device); back online, unblocking works.
     */
    @Test
    public void aProfileOpenedWhileTheServerIsOutOfReachKeepsTheBlockList() throws Exception {
        ContainerActivity shell = openAttendeeList(app);
        assertTrue(runUntil(() -> !canConnect(shell, "Finn Keel")));
        GuideServer.disconnect();
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            tapText(shell, "Finn Keel");
            PublicProfileActivity finn = startNext(app, PublicProfileActivity.class);
            waitForText(finn, "Unblock");
            GuideServer.start();
            tapText(finn, "Unblock");
            assertTrue(runUntil(() -> canConnect(shell, "Finn Keel")));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertNull(String.valueOf(crash[0]), crash[0]);
    }
}
