package com.sydato.android;

import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.settle;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.tapText;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.feature.user.profile.CropProfileImageActivity;
import com.sydato.android.feature.user.profile.edit_settings.view.EditSettingsActivity;
import com.sydato.android.registration.SignUpForkActivity;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings link opens the signed-in user's settings: a changed name, company and cropped
 * avatar are saved to the server, a name left empty is refused, and logging out signs the user
 * out, after which the profile link asks to log in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class EditSettingsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        // Each test starts on a device that already holds a downloaded guide and has Ada signed
        // in, so the settings link opens her settings.
        StartPathTestSupport.download(app, "harbour-events", 101);
        signIn(app, "ada@example.com", "harbour-pass");
    }

    @After
    public void tearDown() {
        // This stops the server that setUp started, so each test begins with its own startFor.
        GuideServer.stop();
    }

    /**
     * This fires the link at LaunchActivity and returns the intent the app then started, without
     * creating that activity.
     */
    private Intent open(String link) throws InterruptedException {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        return nextStartedActivity(app);
    }

    /**
     * The method returns only once the first name field shows Ada, the stored account's name, so
     * the test types over loaded values. Asserting runUntil's result makes a load that never
     * arrives fail here.
     */
    private EditSettingsActivity openSettings() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gb://profile/settings"))).setup();
        EditSettingsActivity settings = startNext(app, EditSettingsActivity.class);
        assertTrue(runUntil(() -> "Ada".equals(((android.widget.TextView) settings.findViewById(R.id.firstName)).getText().toString())));
        return settings;
    }

    /**
     * This is the first stored account. It is called anew in each assertion, so each check sees
     * the server's state after the save.
     */
    private static JsonObject ada() {
        return TestServer.stored("accounts").get(0).getAsJsonObject();
    }

    @Test
    public void changedNameCompanyAndCroppedAvatarAreSaved() throws Exception {
        EditSettingsActivity settings = openSettings();
        type(settings.findViewById(R.id.firstName), "Adele");
        type(settings.findViewById(R.id.company), "Harbour Board");

        // Changing the avatar starts a picker. The test answers it with a file URI for a 600 px
        // stub image, as if the user had picked it.
        tap(settings.findViewById(R.id.editSettingsChangeAvatar));
        Intent pick = nextStartedActivity(app);
        File photo = new File("stubs/media/avatars/600.png").getAbsoluteFile();
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked image leads to the crop screen. Its result code and intent are handed back to
        // settings by hand once it finishes.
        CropProfileImageActivity crop = startNext(app, CropProfileImageActivity.class);
        settle();
        tap(crop.findViewById(R.id.save));
        assertTrue(runUntil(crop::isFinishing));
        shadowOf(settings).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        // Saving from the menu finishes settings. The test then checks first_name,
        // app_profile.company and the avatar path on the server, and the in-memory current user.
        menu(settings, R.id.save);
        assertTrue(runUntil(settings::isFinishing));
        assertEquals("Adele", ada().get("first_name").getAsString());
        assertEquals("Harbour Board", ada().getAsJsonObject("app_profile").get("company").getAsString());
        assertTrue(ada().get("avatar").getAsString().contains("/media/avatars/1-"));
        assertEquals("Adele", GlobalsUtil.CURRENT_USER.getFirstName());
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        EditSettingsActivity settings = openSettings();
        // With the first name cleared, save shows a toast instead of finishing. The server's
        // account keeps the name Ada.
        type(settings.findViewById(R.id.firstName), "");
        menu(settings, R.id.save);
        settle();
        assertEquals("Please enter your first and last name.", ShadowToast.getTextOfLatestToast());
        assertTrue(!settings.isFinishing());
        assertEquals("Ada", ada().get("first_name").getAsString());
    }

    @Test
    public void logOutSignsOutAndTheProfileLinkThenAsksToLogIn() throws Exception {
        EditSettingsActivity settings = openSettings();
        // After logging out there is no current user, so the profile link's next screen is the
        // sign-up choice instead of the profile.
        tapText(settings, "Log out");
        assertTrue(runUntil(settings::isFinishing));
        assertNull(GlobalsUtil.CURRENT_USER);
        Intent next = open("gb://profile");
        assertNotNull(next);
        assertEquals(SignUpForkActivity.class.getName(), next.getComponent().getClassName());
    }
}
