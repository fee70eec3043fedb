package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.backgroundBusy;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.tapAt;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonElement;
import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.attendance.util.RegisterUserManager;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.registration.LoginForPreviewActivity;
import com.sydato.android.registration.TermsAgreementActivity;
import com.sydato.android.registration.create_user.CompleteCreateUserActivity;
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
 * A preview guide (guide 1000, "Harbour Festival Preview", opened by its link; no list shows it):
 * once downloaded, it asks a signed-out user to log in before it opens; logged in, the guide's
 * shell opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class PreviewLoginTest {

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

    /** Opens the preview's link and taps Download on its page. */
    private DownloadGuideActivity downloadPreview() throws Exception {
        DownloadGuideActivity download = follow(app, Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/harbour-events/guide/1000"))).setup().get(),
                DownloadGuideActivity.class);
        tap(download.findViewById(R.id.download));
        return download;
    }

    @Test
    public void aPreviewGuideAsksToLogInThenOpens() throws Exception {
        DownloadGuideActivity download = downloadPreview();
        LoginForPreviewActivity login = follow(app, download, LoginForPreviewActivity.class);

        type(login.findViewById(R.id.email_field), "ada@example.com");
        type(login.findViewById(R.id.passwordField), "harbour-pass");
        tap(login.findViewById(R.id.providerAction));
        ContainerActivity shell = follow(app, ContainerActivity.class);
        waitUntil(login::isFinishing);
        assertEquals("ada@example.com", GlobalsUtil.CURRENT_USER.getEmail());
        // The shell opens on the guide's Welcome item, its details page with its venue.
        idleFor(1000);
        waitUntil(() -> visibleText(shell).contains("Harbour Quay"));
        assertTrue(visibleText(shell), visibleText(shell).contains("Harbour Quay"));
    }

    /**
     * Tess's temporary password leads from the sheet through the terms to the complete-account
     * screen; its success, handed back to the sheet, opens the preview.
     */
    @Test
    public void aTemporaryPasswordReplacedFromTheSheetOpensThePreview() throws Exception {
        DownloadGuideActivity download = downloadPreview();
        LoginForPreviewActivity login = follow(app, download, LoginForPreviewActivity.class);

        type(login.findViewById(R.id.email_field), "tess@example.com");
        type(login.findViewById(R.id.passwordField), "anchor-temp");
        tap(login.findViewById(R.id.providerAction));
        TermsAgreementActivity terms = follow(app, TermsAgreementActivity.class);
        CompleteCreateUserActivity complete = LoginTest.agreeAndReplaceTessPassword(app, terms);
        // The terms screen forwarded its request to the complete-account screen.
        shadowOf(login).receiveResult(terms.getIntent(), shadowOf(complete).getResultCode(), shadowOf(complete).getResultIntent());

        follow(app, ContainerActivity.class);
        waitUntil(login::isFinishing);
        assertTrue(login.isFinishing());
    }

    /** Signed in first, the user who opens the preview is not registered as an attendee of it. */
    @Test
    public void aPreviewGuideDoesNotRegisterItsViewerAsAttendee() throws Exception {
        RegisterUserManager.onAppStart(app);
        FeedTestSupport.signIn(app, "ada@example.com", "harbour-pass");
        downloadPreview();
        ContainerActivity shell = follow(app, ContainerActivity.class);
        waitUntil(() -> visibleText(shell).contains("Harbour Quay") && !backgroundBusy());
        for (JsonElement row : TestServer.stored("guide_attendees")) {
            assertNotEquals(row.toString(), 1000, row.getAsJsonObject().get("guide_id").getAsInt());
        }
    }

    /** A tap on the sheet's own text (no button there) leaves the sheet open. */
    @Test
    public void aTapOnTheLoginSheetLeavesItOpen() throws Exception {
        DownloadGuideActivity download = downloadPreview();
        LoginForPreviewActivity login = follow(app, download, LoginForPreviewActivity.class);

        View title = login.findViewById(R.id.title);
        tapAt(title, title.getWidth() / 2f, title.getHeight() / 2f);
        assertFalse("a tap on the sheet's title closed it", login.isFinishing());
        assertTrue(visibleText(login), visibleText(login).contains("Log in to open this preview"));
    }
}
