/*
 * Follows a passphrase guide's deep link through the launch screen, the guide-details fetch and
 * the space switch to the passphrase entry. It then tries a wrong and a right passphrase against
 * the local server. Activities are built one at a time from each started intent, so the space
 * switch's result is handed back to the fetch screen by hand. The same entry screen is used for
 * both tries, and the right passphrase leads through the download screen to a shell that shows
 * sharing.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.SwitchSpaceActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.android.home.passphrase.EnterPassphraseActivity;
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
 * A passphrase guide's link leads, through its space, to the passphrase entry; the server checks
 * what is typed: a wrong passphrase is refused, the right one leads to the guide's download screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class PassphraseTest {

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

    /** Types the passphrase and continues; returns the fetch screen that redeems it. */
    private FetchGuideDetailsActivity redeem(EnterPassphraseActivity entry, String passphrase) throws Exception {
        // Each call builds a new fetch screen from the intent the entry starts. Building it with
        // setup is what starts its request, so callers may ignore the returned screen.
        type(entry.findViewById(R.id.passphrase), passphrase);
        tap(entry.findViewById(R.id.continueButton));
        Intent fetch = nextStartedActivity(app);
        assertEquals(FetchGuideDetailsActivity.class.getName(), fetch.getComponent().getClassName());
        return Robolectric.buildActivity(FetchGuideDetailsActivity.class, fetch).setup().get();
    }

    @Test
    public void passphraseGuideLinkLeadsThroughThePassphraseToTheDownloadScreen() throws Exception {
        // The link names a space and a guide; the launch screen routes it to the fetch screen.
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/harbour-events/guide/201"))).setup();
        FetchGuideDetailsActivity fetch = Robolectric.buildActivity(FetchGuideDetailsActivity.class,
                nextStartedActivity(app)).setup().get();
        Intent switchSpace = nextStartedActivity(app);
        SwitchSpaceActivity switching = Robolectric.buildActivity(SwitchSpaceActivity.class, switchSpace).setup().get();
        // The switch screen's result code is read only after it is finishing, once its result has
        // been set.
        waitUntil(switching::isFinishing);
        // Separately built activities do not pass results to each other, so the switch's result
        // code is delivered to the fetch screen here; the fetch screen then moves on to the
        // passphrase entry.
        shadowOf(fetch).receiveResult(switchSpace, shadowOf(switching).getResultCode(), null);

        Intent passphrase = nextStartedActivity(app);
        assertEquals(EnterPassphraseActivity.class.getName(), passphrase.getComponent().getClassName());
        EnterPassphraseActivity entry = Robolectric.buildActivity(EnterPassphraseActivity.class, passphrase).setup().get();

        redeem(entry, "anchor");
        // The server's refusal arrives asynchronously as a dialog. Waiting for one that is showing
        // keeps the check from reading an absent or hidden dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.PASSPHRASE_INVALID),
                ((TextView) refused.findViewById(android.R.id.message)).getText().toString());

        // The entry stays open after the refusal, so the second try reuses it.
        redeem(entry, "lantern");
        // The download intent is started by the second fetch screen once the server accepts the
        // passphrase.
        Intent download = nextStartedActivity(app);
        assertEquals(DownloadGuideActivity.class.getName(), download.getComponent().getClassName());
        DownloadGuideActivity screen = Robolectric.buildActivity(DownloadGuideActivity.class, download).setup().get();
        assertTrue(visibleText(screen), visibleText(screen).contains("Lantern Walk 2024"));

        // Its download opens the guide's shell, whose header offers sharing (the bundle's option).
        tap(screen.findViewById(R.id.download));
        ContainerActivity shell = follow(app, ContainerActivity.class);
        assertEquals(View.VISIBLE, shell.findViewById(R.id.shareButton).getVisibility());
    }
}
