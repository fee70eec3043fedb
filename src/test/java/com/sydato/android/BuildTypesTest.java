/*
 * Starts the app from the launcher under the resource qualifiers mcc001 and mcc002 and follows
 * each build to its first screen. The enterprise test reads the terms from the web view and
 * accepts them. It then checks that Home opens with the harbour-events space current and that the
 * agreement splash is no longer due. The standalone test first types a wrong password and expects
 * an error on the field, with the splash still open. It then types the right password, which opens
 * the guide's shell and finishes the splash. The test server is started before each test and
 * stopped after it.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.sydato.android.app.activity.AgreementSplashActivity;
import com.sydato.android.app.activity.PasswordSplashActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.spaces.SpacesManager;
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
 * The enterprise and standalone builds (their values chosen by the resource qualifiers mcc001 and
 * mcc002) start from the launcher to their first screens, through their gates: the enterprise
 * build's terms, and the standalone build's password, which refuses a wrong one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class BuildTypesTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void stopServer() {
        GuideServer.stop();
    }

    @Test
    @Config(qualifiers = "mcc001")
    public void enterpriseBuildOpensItsSpaceOnceItsTermsAreAccepted() throws Exception {
        AgreementSplashActivity splash = startFromLauncher(app, AgreementSplashActivity.class);
        String terms = WebPageTestSupport.page(splash.findViewById(R.id.webView));
        assertTrue(terms, terms.contains("Harbour Events lets you use this app"));
        tap(splash, app.getString(R.string.ACCEPT));

        follow(app, HomeActivity.class);
        assertEquals("harbour-events", SpacesManager.get().getCurrentSpace().getUid());
        // Checked after acceptance: the app now reports that the agreement splash should not be
        // shown again.
        assertFalse(Build.shouldShowAgreementSplash(app));
    }

    @Test
    @Config(qualifiers = "mcc002")
    public void standaloneBuildOpensItsGuideBehindItsPassword() throws Exception {
        PasswordSplashActivity splash = startFromLauncher(app, PasswordSplashActivity.class);
        EditText password = splash.findViewById(R.id.passwordField);

        type(password, "harbour");
        tap(splash, app.getString(R.string.SUBMIT));
        // String.valueOf turns a missing error into "null", so the comparison fails plainly if no
        // error was set.
        assertEquals(app.getString(R.string.INVALID_PASSWORD), String.valueOf(password.getError()));
        // A wrong password keeps the user on the splash.
        assertFalse(splash.isFinishing());

        type(password, "lighthouse");
        tap(splash, app.getString(R.string.SUBMIT));
        follow(app, ContainerActivity.class);
        // The splash is finishing once the shell has started.
        assertTrue(splash.isFinishing());
    }
}
