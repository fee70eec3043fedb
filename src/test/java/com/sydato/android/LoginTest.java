package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.sydato.android.home.HomeActivity;
import com.sydato.android.registration.LoginActivity;
import com.sydato.android.registration.SignUpForkActivity;
import com.sydato.persistence.util.GlobalsUtil;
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
 * Signing in from the home's log-in card: the sign-up choice, then the login with email and
 * password against the server's accounts (a wrong password shows the error).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "h1600dp")
public class LoginTest {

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

    /** From the launcher, the home's log-in card: the sign-up choice. */
    static SignUpForkActivity openSignUpChoice(Application app) throws Exception {
        HomeActivity home = startFromLauncher(app, HomeActivity.class);
        waitUntil(() -> home.findViewById(R.id.loginButton) != null);
        if (home.findViewById(R.id.loginButton) == null) {
            throw new AssertionError("no log-in card on the home:\n" + visibleText(home));
        }
        tap(home.findViewById(R.id.loginButton));
        return follow(app, SignUpForkActivity.class);
    }

    @Test
    public void theHomesLogInCardLeadsThroughTheSignUpChoiceToSignedIn() throws Exception {
        SignUpForkActivity fork = openSignUpChoice(app);
        tap(fork.findViewById(R.id.linkText));
        LoginActivity login = follow(app, LoginActivity.class);

        type(login.findViewById(R.id.email_field), "ada@example.com");
        type(login.findViewById(R.id.passwordField), "wrong");
        tap(login.findViewById(R.id.providerAction));
        waitUntil(() -> visibleText(login).contains("Incorrect email or password."));
        assertTrue(visibleText(login), visibleText(login).contains("Incorrect email or password."));
        assertNull(GlobalsUtil.CURRENT_USER);

        type(login.findViewById(R.id.passwordField), "harbour-pass");
        tap(login.findViewById(R.id.providerAction));
        waitUntil(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("ada@example.com", GlobalsUtil.CURRENT_USER.getEmail());
    }

}
