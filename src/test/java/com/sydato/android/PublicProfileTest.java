/*
 * Opens the guide's attendee list as a signed-in user and works through two public profiles, one
 * per attendee. Each action is checked by the activity it starts or by the rows the test server
 * stores. nextStartedActivity takes each started intent off the queue, so every assertion sees
 * only the intent of the tap just before it. setUp starts the test server before the test and
 * tearDown stops it after.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.openShellOn;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.tapText;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.JsonObject;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.attendees.publicprofile.PublicProfileActivity;
import com.sydato.chat.createchat.CreateChatByIdActivity;
import com.sydato.android.schedule.adhoc.activity.CreateAdHocEventActivity;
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
 * A tap on an attendee in the guide's attendee list opens their public profile, whose actions
 * reach the server or the screens they open: message (chat), meeting, report, and accepting a
 * request, after which the profile offers messaging.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class PublicProfileTest {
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

    @Test
    public void profileActionsReachTheServerAndTheirScreens() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Attendees");
        // Waits for the list to load before any row is tapped.
        waitForText(shell, "Cora Reef");

        tapText(shell, "Cora Reef");
        PublicProfileActivity cora = startNext(app, PublicProfileActivity.class);
        waitForText(cora, "Message Cora");
        tapText(cora, "Message Cora");
        assertEquals(CreateChatByIdActivity.class.getName(), nextStartedActivity(app).getComponent().getClassName());
        tapText(cora, "Schedule meeting");
        assertEquals(CreateAdHocEventActivity.class.getName(), nextStartedActivity(app).getComponent().getClassName());
        tapText(cora, "Report");
        // The report is the first stored row: account 600 reported by user 1, the signed-in user.
        JsonObject report = TestServer.stored("reports").get(0).getAsJsonObject();
        assertEquals(600, report.get("account_id").getAsInt());
        assertEquals(1, report.get("reporter_id").getAsInt());
        // Closes this profile before the next attendee is opened from the shell.
        cora.finish();

        tapText(shell, "Ben Pier");
        PublicProfileActivity ben = startNext(app, PublicProfileActivity.class);
        waitForText(ben, "Accept");
        tapText(ben, "Accept");
        // After the accept, the profile offers messaging in place of Accept.
        waitForText(ben, "Message Ben");
        // Two connection rows are stored once the request is accepted.
        assertEquals(2, TestServer.stored("user_connections").size());
    }
}
