/*
 * Opens the attendee list as user 1, who is not yet shown in it, and connects to another attendee.
 * The test checks the dialog that asks the user to appear publicly. After the user agrees, it
 * polls the test server's stored rows for the visibility change and the new invitation. Only after
 * that does a menu refresh show the user and the profile banner in the list. setUp starts the test
 * server before the test and tearDown stops it after.
 */
package com.sydato.android;

import static com.sydato.android.AttendeesTestSupport.answerDialog;
import static com.sydato.android.AttendeesTestSupport.openAttendeeList;
import static com.sydato.android.AttendeesTestSupport.row;
import static com.sydato.android.FeedTestSupport.findText;
import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.settle;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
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
 * Connecting asks a user who is not publicly visible in the guide to appear publicly; once they
 * agree, the guide has them visible (the request goes out too), they show in the attendee list,
 * and the list's banner asks them to complete their profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class PublicVisibilityTest {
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

    /**
     * Returns checked_in of the first stored attendance row of user 1, whatever its guide, and
     * false when there is none; runUntil polls it below.
     */
    private static boolean adaIsVisible() {
        for (JsonElement e : TestServer.stored("guide_attendees")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("user_id").getAsInt() == 1) {
                return row.get("checked_in").getAsBoolean();
            }
        }
        return false;
    }

    @Test
    public void connectingMakesTheUserVisibleInTheGuide() throws Exception {
        ContainerActivity shell = openAttendeeList(app);
        // User 1 is absent from the list before agreeing to appear publicly.
        assertTrue(visibleText(shell.findViewById(R.id.attendeesList)).indexOf("Ada Quay") < 0);

        tap(findText(row(shell, "Eve Sail"), "Connect"));
        settle();
        // answerDialog presses Appear publicly and returns the dialog's message for comparison.
        assertEquals("To connect with others, your profile must be public.", answerDialog("Appear publicly"));
        // runUntil returns the condition's last value, so the assertion fails if the row never
        // turns visible.
        assertTrue(runUntil(PublicVisibilityTest::adaIsVisible));
        // The new invitation becomes the second stored row, read at index 1 below.
        assertTrue(runUntil(() -> TestServer.stored("connection_invitations").size() == 2));
        JsonObject invitation = TestServer.stored("connection_invitations").get(1).getAsJsonObject();
        assertEquals(1, invitation.get("inviter_id").getAsInt());
        assertEquals(602, invitation.get("invitee_id").getAsInt());

        // The list is reloaded from the menu so it reflects the changed visibility.
        menu(shell, R.id.refresh);
        assertTrue(runUntil(() -> visibleText(shell.findViewById(R.id.attendeesList)).contains("Ada Quay")));
        String list = visibleText(shell.findViewById(R.id.attendeesList));
        // The banner asking for a photo and contact details comes first in the list.
        assertTrue(list, list.startsWith("Add a photo and contact information to your profile.\n"));
        assertTrue(visibleText(row(shell, "Eve Sail")).contains("Request sent"));
    }
}
