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

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ViewSwitcher;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.attendance.activity.GuideInviteActivity;
import com.sydato.android.attendance.ui.MagicLinkSentView;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.persistence.spaces.SpacesManager;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The invite-only guide 202 ("Skippers' Briefing", Ben invited): its gate asks for the invited
 * address and has a sign-in link sent to it; the e-mailed link signs Ben in and the gate lets him
 * through to the guide's download; a link used once is refused and leads back to the gate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class MagicLinkTest {
    /** Ben's sign-in link for guide 202, as the server e-mailed it (seed data "magic_links"). */
    private static final String BENS_LINK = "https://localhost/app/space/harbour-events/login/skippers-briefing-ben";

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

    private void open(String link) throws Exception {
        if (SpacesManager.get().getCurrentSpace() == null) {
            // The app started once before: its space is on the device.
            startFromLauncher(app, HomeActivity.class);
        }
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    @Test
    public void theInviteGateSendsASignInLinkToAnInvitedAddressOnly() throws Exception {
        open("gb://space/harbour-events/guide/202");
        GuideInviteActivity gate = follow(app, GuideInviteActivity.class);
        ViewSwitcher switcher = gate.findViewById(R.id.inviteOnlyViewSwitcher);

        type(gate.findViewById(R.id.emailInput), "cal@example.com");
        tap(gate.findViewById(R.id.continueButton));
        waitUntil(() -> visibleText(gate).contains(app.getString(R.string.INVITE_VIEW_USER_NOT_ON_WHITELIST)));
        assertTrue(visibleText(gate), visibleText(gate).contains(app.getString(R.string.INVITE_VIEW_USER_NOT_ON_WHITELIST)));

        type(gate.findViewById(R.id.emailInput), "ben@example.com");
        tap(gate.findViewById(R.id.continueButton));
        waitUntil(() -> switcher.getCurrentView() instanceof MagicLinkSentView);
        assertTrue(switcher.getCurrentView() instanceof MagicLinkSentView);
        assertNull(GlobalsUtil.CURRENT_USER);
    }

    @Test
    public void theSignInLinkSignsInOnceAndOpensTheGuide() throws Exception {
        open(BENS_LINK);
        DownloadGuideActivity download = follow(app, DownloadGuideActivity.class);
        assertEquals("ben@example.com", GlobalsUtil.CURRENT_USER.getEmail());
        waitUntil(() -> visibleText(download).contains("Skippers' Briefing"));
        assertTrue(visibleText(download), visibleText(download).contains("Skippers' Briefing"));

        open(BENS_LINK);
        follow(app, GuideInviteActivity.class);
        assertEquals(app.getString(R.string.MAGIC_LINK_INVALID), ShadowToast.getTextOfLatestToast());
    }
}
