/*
 * Checks the account's privacy web pages, each reached by a deep link or from settings. For each
 * page, the test asserts the HTML the web view was given, posts a form body and asserts both the
 * returned page and the rows the test server stored. setUp starts the test server before each test
 * and tearDown stops it after. The signed-in tests download guide 101 and sign in before opening
 * any link; bensAttendance reads the attendance row a form changes.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.WebPageTestSupport.page;
import static com.sydato.android.WebPageTestSupport.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.feature.user.profile.edit_settings.view.EditSettingsActivity;
import com.sydato.android.privacy.EditInterestsActivity;
import com.sydato.android.privacy.PrivacyCenterActivity;
import com.sydato.android.registration.SignUpForkActivity;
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
 * The account's privacy pages (web pages of the API host for the signed-in account): the privacy
 * center from its link, where Ben leaves the attendee list of the guide he attends, and his
 * interests from the settings' Edit interests, where he picks one and adds a new one to the
 * guide's interests. Signed out, the privacy link asks to log in first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class PrivacyTest {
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
     * Sends a deep link to LaunchActivity and runs it through setup; the activity it starts next
     * is taken afterwards from the started-activity queue.
     */
    private static void open(String link) {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    /**
     * Finds the attendance row of user 2 in guide 101 among the stored rows, failing the test with
     * an AssertionError when there is none.
     */
    private static JsonObject bensAttendance() {
        for (JsonElement row : TestServer.stored("guide_attendees")) {
            if (row.getAsJsonObject().get("user_id").getAsInt() == 2 && row.getAsJsonObject().get("guide_id").getAsInt() == 101) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError("Ben attends guide 101");
    }

    @Test
    public void thePrivacyCenterShowsTheAccountsSettingsAndStoresAChange() throws Exception {
        StartPathTestSupport.download(app, "harbour-events", 101);
        signIn(app, "ben@example.com", "pier-pass");
        open("gb://profile/privacy-settings");
        PrivacyCenterActivity privacy = follow(app, PrivacyCenterActivity.class);
        WebView view = privacy.findViewById(R.id.webView);
        String page = page(view);
        assertTrue(page, page.contains("ben@example.com"));
        // The page must offer a visibility checkbox for guide 101 that starts ticked.
        assertTrue(page, page.contains("name=\"visible_101\" checked> Show me in the attendee list of Harbour Festival 2024"));
        assertEquals(View.VISIBLE, view.getVisibility());
        // Once the page has loaded, the web view is shown and the loading indicator is gone.
        assertEquals(View.GONE, privacy.findViewById(R.id.loading).getVisibility());

        // An empty body sends no visible_101 field; in HTML form encoding an unticked checkbox is
        // simply absent, so the server reads it as off and clears checked_in.
        String saved = submit(view, "");
        assertTrue(saved, saved.contains("Your privacy settings are saved."));
        assertFalse(bensAttendance().get("checked_in").getAsBoolean());
    }

    @Test
    public void editInterestsShowsTheAccountsInterestsAndSavesThem() throws Exception {
        StartPathTestSupport.download(app, "harbour-events", 101);
        signIn(app, "ben@example.com", "pier-pass");
        open("gb://profile/settings");
        EditSettingsActivity settings = startNext(app, EditSettingsActivity.class);
        tap(settings, "Edit interests");
        EditInterestsActivity interests = startNext(app, EditInterestsActivity.class);
        WebView view = interests.findViewById(R.id.webView);
        String page = page(view);
        // Before the edit, interest 601 is ticked and 600 is not.
        assertTrue(page, page.contains("name=\"interest_601\" checked> Seafood"));
        assertTrue(page, page.contains("name=\"interest_600\"> Sailing"));

        // Only interest_600 is named, so the omitted 601 is unticked, and new_interest_101 adds a
        // new interest named Rowing to guide 101.
        String saved = submit(view, "interest_600=on&new_interest_101=Rowing");
        assertTrue(saved, saved.contains("name=\"interest_600\" checked> Sailing"));
        JsonObject rowing = null;
        // Keeps the last stored interest named Rowing.
        for (JsonElement interest : TestServer.stored("guide_user_interests")) {
            if ("Rowing".equals(interest.getAsJsonObject().get("name").getAsString())) {
                rowing = interest.getAsJsonObject();
            }
        }
        assertEquals(101, rowing.get("guide_id").getAsInt());
        // The attendance now lists 600 then the new interest's id, with 601 gone; had Rowing been
        // stored with id 700, the expected text would be [600,700].
        assertEquals("[600," + rowing.get("id").getAsInt() + "]", bensAttendance().get("interests").toString());
    }

    /** On a fresh device (no space stored yet), as the link comes from outside the app. */
    @Test
    public void signedOutThePrivacyLinkAsksToLogInFirst() throws Exception {
        // Nothing is stored and no one is signed in, so the link must lead to the sign-up fork
        // instead of the privacy center.
        open("gb://profile/privacy-settings");
        Intent next = nextStartedActivity(app);
        assertEquals(SignUpForkActivity.class.getName(), next.getComponent().getClassName());
    }
}
