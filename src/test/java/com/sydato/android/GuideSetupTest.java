package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.WebPageTestSupport.page;
import static com.sydato.android.WebPageTestSupport.submit;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.attendance.util.RegisterUserManager;
import com.sydato.android.privacy.GuideSetupActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A signed-in user who opens a guide that asks its attendees for privacy consent (guide 102) is
 * registered as its attendee, and the guide's setup opens over its shell: its page wants the
 * consent ticked, then stores it with the visibility chosen and closes, back to the guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class GuideSetupTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        // The manager made at the app's start asks the server set up here, as on a device set up
        // before the app starts.
        RegisterUserManager.onAppStart(app);
        StartPathTestSupport.download(app, "harbour-events", 102);
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    private static JsonObject bensAttendance() {
        for (JsonElement row : TestServer.stored("guide_attendees")) {
            if (row.getAsJsonObject().get("user_id").getAsInt() == 2 && row.getAsJsonObject().get("guide_id").getAsInt() == 102) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theGuidesSetupAsksForConsentAndStoresIt() throws Exception {
        signIn(app, "ben@example.com", "pier-pass");
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/harbour-events/guide/102"))).setup();
        ContainerActivity shell = follow(app, ContainerActivity.class);
        GuideSetupActivity setup = follow(app, GuideSetupActivity.class);
        WebView view = setup.findViewById(R.id.webView);
        String page = page(view);
        assertTrue(page, page.contains("Welcome to Quayside Summit 2019, Ben."));
        assertFalse(bensAttendance().has("privacy_consent"));

        String refused = submit(view, "visible=on");
        assertTrue(refused, refused.contains("Please accept the privacy policy of Quayside Summit 2019 to go on."));
        assertFalse(bensAttendance().has("privacy_consent"));

        String done = submit(view, "consent=on&visible=on");
        assertTrue(done, done.contains("window.close()"));
        shadowOf(view).getWebChromeClient().onCloseWindow(view);
        idle();
        assertTrue(setup.isFinishing());
        assertFalse(shell.isFinishing());
        assertTrue(bensAttendance().has("privacy_consent"));
        assertTrue(bensAttendance().get("checked_in").getAsBoolean());
    }
}
