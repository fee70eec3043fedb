package com.sydato.android;

import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.settle;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.press;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.app.activity.ChangePasswordActivity;
import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.feature.user.profile.UserProfileActivity;
import com.sydato.android.feature.user.profile.edit_settings.view.EditSettingsActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The password changed from the profile hub's settings: a new password without a special
 * character is refused on the screen; a valid one is stored by the server, so a later sign-in
 * takes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class ChangePasswordTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        StartPathTestSupport.download(app, "harbour-events", 101);
        signIn(app, "ada@example.com", "harbour-pass");
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    /** The profile's settings, "Change password" tapped there. */
    private void openChangePassword() throws Exception {
        // The deep link goes through LaunchActivity, which starts the profile; startNext picks up
        // that started activity.
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gb://profile"))).setup();
        UserProfileActivity profile = startNext(app, UserProfileActivity.class);
        waitForText(profile, "Ada Quay");
        menu(profile, R.id.settings);
        EditSettingsActivity settings = startNext(app, EditSettingsActivity.class);
        // settle lets the settings screen finish loading before its Change password row is tapped.
        settle();
        tap(settings.findViewById(R.id.changePassword));
    }

    @Test
    public void settingsChangePasswordStoresTheNewPassword() throws Exception {
        openChangePassword();
        ChangePasswordActivity change = startNext(app, ChangePasswordActivity.class);
        settle();

        type(change.findViewById(R.id.changePasswordCurrent), "harbour-pass");
        type(change.findViewById(R.id.changePasswordNew), "QuayPass2025x");
        type(change.findViewById(R.id.changePasswordConfirm), "QuayPass2025x");
        tap(change.findViewById(R.id.container), "Change password");
        settle();
        assertEquals("Invalid password.", ShadowToast.getTextOfLatestToast());
        // The first stored account, holding harbour-pass, must keep it after the refusal.
        assertEquals("harbour-pass", TestServer.stored("accounts").get(0).getAsJsonObject().get("password").getAsString());

        type(change.findViewById(R.id.changePasswordNew), "Quay-Pass-2025!");
        type(change.findViewById(R.id.changePasswordConfirm), "Quay-Pass-2025!");
        tap(change.findViewById(R.id.container), "Change password");
        // The success dialog comes only after the server's reply, so the test runs until one
        // exists.
        runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Your password was changed.", shadowOf(done).getMessage().toString());
        // Signing in with the new password shows that the server now holds it.
        signIn(app, "ada@example.com", "Quay-Pass-2025!");
    }

    /** Left while the change is out: the new token is kept, and the reply shows nothing. */
    @Test
    public void aChangeAnsweredAfterTheScreenIsLeftKeepsTheNewToken() throws Exception {
        openChangePassword();
        // Built by hand from the started intent so the test holds the controller and can destroy
        // the screen itself.
        ActivityController<ChangePasswordActivity> change =
                Robolectric.buildActivity(ChangePasswordActivity.class, nextStartedActivity(app)).setup();
        settle();
        // The token before the change, compared later with the one the reply stores.
        String token = BaseSessionState.getInstance().getData();

        type(change.get().findViewById(R.id.changePasswordCurrent), "harbour-pass");
        type(change.get().findViewById(R.id.changePasswordNew), "Quay-Pass-2025!");
        type(change.get().findViewById(R.id.changePasswordConfirm), "Quay-Pass-2025!");
        // Pressed without running the main looper, so the reply is handed over after the screen is gone.
        assertNull(press(find(change.get().findViewById(R.id.container), "Change password")));
        change.get().onBackPressed();
        // Back, then the lifecycle run down to destroy, so the reply arrives with no live screen.
        change.pause().stop().destroy();
        // Runs until the stored token differs from the one read earlier, meaning the reply has
        // been handled.
        runUntil(() -> !token.equals(BaseSessionState.getInstance().getData()));
        assertNotEquals(token, BaseSessionState.getInstance().getData());
        // No dialog was shown for the late reply.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
