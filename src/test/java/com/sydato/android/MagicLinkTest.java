package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.ViewSwitcher;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.attendance.activity.GuideInviteActivity;
import com.sydato.android.attendance.activity.ValidateMagicLinkTokenActivity;
import com.sydato.android.attendance.ui.MagicLinkSentView;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.registration.LoginActivity;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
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

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The invite-only guide 202 ("Skippers' Briefing", Ben invited), each link the app's first start
 * on a fresh device: its gate asks for the invited address and has a sign-in link sent to it (or
 * Ben logs in with his password); the e-mailed link signs Ben in and the gate lets him through to
 * the guide's download; a link used once is refused and leads back to the gate.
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

    /** Opens the link; the first one is the app's first start on a fresh device. */
    private void open(String link) throws Exception {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
    }

    @Test
    public void theInviteGateSendsASignInLinkToAnInvitedAddressOnlyWhoMayAlsoLogInWithAPassword() throws Exception {
        open("gb://space/harbour-events/guide/202");
        GuideInviteActivity gate = follow(app, GuideInviteActivity.class);
        ViewSwitcher switcher = gate.findViewById(R.id.inviteOnlyViewSwitcher);

        type(gate.findViewById(R.id.emailInput), "cal@example.com");
        tap(gate, "Continue");
        waitUntil(() -> visibleText(gate).contains(app.getString(R.string.INVITE_VIEW_USER_NOT_ON_WHITELIST)));
        assertTrue(visibleText(gate), visibleText(gate).contains(app.getString(R.string.INVITE_VIEW_USER_NOT_ON_WHITELIST)));

        type(gate.findViewById(R.id.emailInput), "ben@example.com");
        tap(gate, "Continue");
        waitUntil(() -> switcher.getCurrentView() instanceof MagicLinkSentView);
        assertTrue(switcher.getCurrentView() instanceof MagicLinkSentView);
        assertNull(GlobalsUtil.CURRENT_USER);

        tap(gate.findViewById(R.id.signInManuallyButton));
        LoginActivity login = follow(app, LoginActivity.class);
        type(login.findViewById(R.id.passwordField), "pier-pass");
        tap(login.findViewById(R.id.providerAction));
        waitUntil(login::isFinishing);
        shadowOf(gate).receiveResult(login.getIntent(), shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        DownloadGuideActivity download = follow(app, DownloadGuideActivity.class);
        assertEquals("ben@example.com", GlobalsUtil.CURRENT_USER.getEmail());
        waitUntil(() -> visibleText(download).contains("Skippers' Briefing"));
        assertTrue(visibleText(download), visibleText(download).contains("Skippers' Briefing"));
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

    /** A link whose token the server never issued (mistyped) is refused as well, signing no one in. */
    @Test
    public void anUnknownSignInLinkSaysItIsNoLongerValid() throws Exception {
        open("https://localhost/app/space/harbour-events/login/no-such-token");
        ValidateMagicLinkTokenActivity check = follow(app, ValidateMagicLinkTokenActivity.class);
        waitUntil(check::isFinishing);
        assertEquals(app.getString(R.string.MAGIC_LINK_INVALID), ShadowToast.getTextOfLatestToast());
        assertNull(GlobalsUtil.CURRENT_USER);
    }

    /** A gateway on the way answers with its own error page: the app asks to check the connection, signing no one in. */
    @Test
    public void aSignInLinkAnsweredByAGatewaysErrorPageAsksToCheckTheConnection() throws Exception {
        open(BENS_LINK);
        RetrofitProvider.client = RetrofitProvider.client.newBuilder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                .body(ResponseBody.create(MediaType.get("text/html"), "<html><body>502 Bad Gateway</body></html>")).build()).build();
        ValidateMagicLinkTokenActivity check = follow(app, ValidateMagicLinkTokenActivity.class);
        waitUntil(check::isFinishing);
        assertEquals(app.getString(R.string.ERROR_CHECK_CONNECTION), ShadowToast.getTextOfLatestToast());
        assertNull(GlobalsUtil.CURRENT_USER);
    }
}
