package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import java.util.function.Supplier;

import com.sydato.android.home.HomeActivity;
import com.sydato.android.registration.LoginActivity;
import com.sydato.android.registration.SignUpForkActivity;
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
 * The home's alerts badge: once the user signs in, the badge by the avatar counts what waits for
 * the user on the server (Ada's two unread alerts and Ben's connection request).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class AlertsBadgeTest {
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
    public void signedInTheHomesBadgeCountsTheUnreadAlertsAndConnectionRequests() throws Exception {
        HomeActivity home = startFromLauncher(app, HomeActivity.class);
        waitUntil(() -> home.findViewById(R.id.loginButton) != null);
        home.findViewById(R.id.loginButton).performClick();
        follow(app, SignUpForkActivity.class).findViewById(R.id.linkText).performClick();
        LoginActivity login = follow(app, LoginActivity.class);
        type(login.findViewById(R.id.email_field), "ada@example.com");
        type(login.findViewById(R.id.passwordField), "harbour-pass");
        login.findViewById(R.id.providerAction).performClick();
        waitUntil(login::isFinishing);

        // The badge pops in two seconds after the counts come.
        Supplier<View> alerts = () -> home.findViewById(R.id.exploreAlertView);
        for (int i = 0; i < 20 && !visibleText(alerts.get()).equals("3\n"); i++) {
            idleFor(500);
        }
        assertEquals("3\n", visibleText(alerts.get()));
    }
}
