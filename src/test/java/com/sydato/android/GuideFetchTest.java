package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.SwitchSpaceActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.android.registration.LoginActivity;
import com.sydato.android.registration.SignUpForkActivity;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Fetching a guide's details from a link and applying its gating, the link the app's first start
 * on a fresh device (no space stored yet); the other gating kinds from their links are
 * PassphraseTest's (201), MagicLinkTest's (202) and SsoSplashTest's (204).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class GuideFetchTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    /** Follows a link from the launcher to the fetch screen, which then asks the server. */
    private void fetch(String link) throws Exception {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent fetch = nextStartedActivity(app);
        assertEquals(FetchGuideDetailsActivity.class.getName(), fetch.getComponent().getClassName());
        Robolectric.buildActivity(FetchGuideDetailsActivity.class, fetch).setup();
    }

    /** Follows a link to the fetch screen; returns the screen it hands on to. */
    private Intent follow(String link) throws Exception {
        fetch(link);
        return nextStartedActivity(app);
    }

    /**
     * Behind the download screen and then the guide's shell, the home of the space the link names,
     * which the launcher made current: the guide downloaded is under its My Guides.
     */
    @Test
    public void guideLinkOnAFreshDeviceReachesTheDownloadScreenWithItsSpaceBehind() throws Exception {
        Intent download = follow("gb://space/harbour-events/guide/101");
        assertNotNull("the fetch handed on", download);
        assertEquals(DownloadGuideActivity.class.getName(), download.getComponent().getClassName());
        DownloadGuideActivity activity = Robolectric.buildActivity(DownloadGuideActivity.class, download).setup().get();
        waitUntil(() -> visibleText(activity).contains("Harbour Festival 2024"));
        assertTrue(visibleText(activity), visibleText(activity).contains("Harbour Festival 2024"));
        assertTrue(visibleText(activity), visibleText(activity).contains(app.getString(R.string.DOWNLOAD)));

        Intent behind = nextStartedActivity(app);
        assertEquals(SwitchSpaceActivity.class.getName(), behind.getComponent().getClassName());
        tap(activity.findViewById(R.id.download));
        StartPathTestSupport.follow(app, ContainerActivity.class);
        HomeActivity home = StartPathTestSupport.follow(app,
                Robolectric.buildActivity(SwitchSpaceActivity.class, behind).setup().get(), HomeActivity.class);
        tap(home.findViewById(R.id.myGuides));
        View myGuides = home.findViewById(R.id.myGuidesSearchView);
        waitUntil(() -> visibleText(myGuides).contains("Harbour Festival 2024"));
        assertTrue(visibleText(myGuides), visibleText(myGuides).contains("Harbour Festival 2024"));
        assertEquals("harbour-events", SpacesManager.get().getCurrentSpace().getUid());
    }

    /**
     * A guide that needs a login asks for one, as the app's first start on a fresh device: its
     * Log in opens the sign-up choice, whose login signs Ada in; the link then opens the guide.
     */
    @Test
    public void aGuideThatNeedsALoginAsksForOneAndOpensOnceSignedIn() throws Exception {
        fetch("gb://space/city-conferences/guide/203");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog loginRequired = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(loginRequired.getButton(DialogInterface.BUTTON_POSITIVE));
        SignUpForkActivity fork = StartPathTestSupport.follow(app, SignUpForkActivity.class);
        assertTrue(visibleText(fork), visibleText(fork).contains(app.getString(R.string.SIGN_UP)));

        tap(fork.findViewById(R.id.linkText));
        LoginActivity login = StartPathTestSupport.follow(app, LoginActivity.class);
        type(login.findViewById(R.id.email_field), "ada@example.com");
        type(login.findViewById(R.id.passwordField), "harbour-pass");
        tap(login.findViewById(R.id.providerAction));
        waitUntil(login::isFinishing);
        assertEquals("ada@example.com", GlobalsUtil.CURRENT_USER.getEmail());

        DownloadGuideActivity download = Robolectric.buildActivity(DownloadGuideActivity.class,
                follow("gb://space/city-conferences/guide/203")).setup().get();
        waitUntil(() -> visibleText(download).contains("Volunteer Day"));
        assertTrue(visibleText(download), visibleText(download).contains("Volunteer Day"));
    }
}
