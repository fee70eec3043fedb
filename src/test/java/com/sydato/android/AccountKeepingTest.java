package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.feature.user.profile.edit_settings.view.EditSettingsActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.util.AppStateUtil;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.GlobalsUtil;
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
 * The signed-in account kept on the device: the app's next start is signed in as the same user,
 * until the user logs out (settings' Log out), after which a start finds no one signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "h1600dp")
public class AccountKeepingTest {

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
    public void aSignedInAppStaysSignedInOnItsNextStartUntilTheUserLogsOut() throws Exception {
        startFromLauncher(app, HomeActivity.class);
        FeedTestSupport.signIn(app, "ada@example.com", "harbour-pass");

        // The app's next start, in a new process: the user comes back from what the device keeps.
        FreshProcessApplication.forgetSignedInUser();
        // After the restart the email must match the one signed in above.
        AppStateUtil.onAppCreate(app);
        assertEquals("ada@example.com", GlobalsUtil.CURRENT_USER.getEmail());
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gb://profile/settings"))).setup();
        EditSettingsActivity settings = follow(app, EditSettingsActivity.class);

        // Logging out must clear the user held in memory and close the settings screen.
        tap(settings.findViewById(R.id.logout));
        waitUntil(settings::isFinishing);
        assertNull(GlobalsUtil.CURRENT_USER);
        assertTrue(settings.isFinishing());
        // A second restart after logout must find no user and no logged-in session.
        FreshProcessApplication.forgetSignedInUser();
        AppStateUtil.onAppCreate(app);
        assertNull(GlobalsUtil.CURRENT_USER);
        assertFalse(BaseSessionState.getInstance().isUserLoggedIn());
    }

    @Test
    public void aSessionTokenTheServerRefusesIsExchangedForAFreshJwtAndTheUserStaysSignedIn() throws Exception {
        startFromLauncher(app, HomeActivity.class);
        FeedTestSupport.signIn(app, "ada@example.com", "harbour-pass");
        // The stored session data begins with "JWT " after sign-in. Stripping that prefix, for
        // example "JWT abc" becomes "abc", leaves a token the server refuses.
        String jwt = BaseSessionState.getInstance().getData();
        BaseSessionState.getInstance().setData(jwt.substring("JWT ".length()));
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gb://profile/settings"))).setup();
        EditSettingsActivity settings = follow(app, EditSettingsActivity.class);
        // The test waits until the server's first name shows, so the typed name replaces loaded
        // data rather than racing it.
        waitUntil(() -> "Ada".equals(((TextView) settings.findViewById(R.id.firstName)).getText().toString()));
        type(settings.findViewById(R.id.firstName), "Adele");

        // Saving makes the call that meets the refused token, which must be exchanged before the
        // save goes through.
        menu(settings, R.id.save);
        // A stored value starting with "JWT " again marks the exchange as done, and the next check
        // proves it is a new token and not the original one.
        waitUntil(() -> BaseSessionState.getInstance().getData().startsWith("JWT "));
        assertNotEquals(jwt, BaseSessionState.getInstance().getData());
        // The user must still be signed in after the exchange.
        assertEquals("ada@example.com", GlobalsUtil.CURRENT_USER.getEmail());
    }
}
