package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.SwitchSpaceActivity;
import com.sydato.android.attendance.activity.GuideInviteActivity;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.android.registration.SignUpForkActivity;
import com.sydato.android.spaces.SSOLoginSplashActivity;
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
 * Fetching a guide's details from a link and applying its gating, on a fresh device (no space
 * stored yet).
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

    @Test
    public void guideLinkOnAFreshDeviceReachesTheDownloadScreen() throws Exception {
        Intent download = follow("gb://space/harbour-events/guide/101");
        assertNotNull("the fetch handed on", download);
        assertEquals(DownloadGuideActivity.class.getName(), download.getComponent().getClassName());
        DownloadGuideActivity activity = Robolectric.buildActivity(DownloadGuideActivity.class, download).setup().get();
        waitUntil(() -> visibleText(activity).contains("Harbour Festival 2024"));
        assertTrue(visibleText(activity), visibleText(activity).contains("Harbour Festival 2024"));
        assertTrue(visibleText(activity), visibleText(activity).contains(app.getString(R.string.DOWNLOAD)));
    }

    /**
     * The seed data holds a guide of each gating kind: a passphrase guide is found only by its
     * passphrase (the fetch goes to the passphrase entry, through its space), an invite-only guide
     * opens its invite gate, a guide that needs a login asks for one and leads to the sign-up
     * choice, and a guide of a space gated by single sign-on opens that space's sign-on splash.
     */
    @Test
    public void eachGatingKindLeadsToItsScreen() throws Exception {
        assertEquals(SwitchSpaceActivity.class.getName(),
                follow("gb://space/harbour-events/guide/201").getComponent().getClassName());
        assertEquals(GuideInviteActivity.class.getName(),
                follow("gb://space/harbour-events/guide/202").getComponent().getClassName());

        fetch("gb://space/city-conferences/guide/203");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog loginRequired = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(loginRequired.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(SignUpForkActivity.class.getName(), nextStartedActivity(app).getComponent().getClassName());

        Intent sso = follow("gb://space/dock-crew/guide/204");
        assertEquals(SSOLoginSplashActivity.class.getName(), sso.getComponent().getClassName());
    }
}
