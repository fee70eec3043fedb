package com.sydato.android;

import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import java.util.function.Supplier;

import androidx.viewpager.widget.ViewPager;

import com.sydato.android.feature.user.profile.UserProfileActivity;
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
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The home's alerts badge: once the user signs in, the badge by the avatar counts what waits for
 * the user on the server (Ada's two unread alerts and Ben's connection request), then its tip
 * shows the counts by kind, whose alerts open the profile hub's alerts tab; the badge comes back
 * once the tip has gone.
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
        tap(home.findViewById(R.id.loginButton));
        tap(follow(app, SignUpForkActivity.class).findViewById(R.id.linkText));
        LoginActivity login = follow(app, LoginActivity.class);
        type(login.findViewById(R.id.email_field), "ada@example.com");
        type(login.findViewById(R.id.passwordField), "harbour-pass");
        tap(login.findViewById(R.id.providerAction));
        waitUntil(login::isFinishing);
        // The badge's animations run on the looper's clock, as on a device, not all at once when it idles.
        ShadowChoreographer.setPaused(true);

        // The counts are fetched off the main thread; the badge pops in two seconds after they
        // come, the tip two seconds later.
        Supplier<View> alerts = () -> home.findViewById(R.id.exploreAlertView);
        runUntil(() -> visibleText(alerts.get()).equals("3\n"));
        assertEquals("3\n", visibleText(alerts.get()));
        runUntil(() -> visibleText(alerts.get()).contains("Alerts"));
        assertEquals("2\nAlerts\n1\nConnections\n", visibleText(alerts.get()));

        // Once the tip has gone, the counts are fetched again and the badge shows them.
        runUntil(() -> visibleText(alerts.get()).equals("3\n"));
        assertEquals("3\n", visibleText(alerts.get()));
        runUntil(() -> visibleText(alerts.get()).contains("Alerts"));
        tap(alerts.get(), "Alerts");
        UserProfileActivity hub = follow(app, UserProfileActivity.class);
        waitUntil(() -> visibleText(hub).contains("Ben Pier commented on your post"));
        assertEquals(1, ((ViewPager) hub.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
