package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.SwitchSpaceActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.io.File;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The download screen's button: Download fetches and unpacks the guide's bundle and opens the
 * guide, which then shows in My Guides; pressed again while the download runs, it cancels it and
 * leaves no guide behind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class DownloadGuideTest {

    private static final String PRODUCT_IDENTIFIER = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa00000101";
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

    /** The download screen that the guide's link leads to. */
    private DownloadGuideActivity downloadScreen() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/harbour-events/guide/101"))).setup();
        Robolectric.buildActivity(FetchGuideDetailsActivity.class,
                nextStartedActivity(app)).setup();
        Intent download = nextStartedActivity(app);
        assertEquals(DownloadGuideActivity.class.getName(), download.getComponent().getClassName());
        // Behind it, as behind any link's download screen, the current space's home: the link's
        // space, which the launcher fetched first on this fresh device.
        assertEquals(SwitchSpaceActivity.class.getName(), nextStartedActivity(app).getComponent().getClassName());
        return Robolectric.buildActivity(DownloadGuideActivity.class, download).setup().get();
    }

    @Test
    public void downloadOpensTheGuideWhichThenShowsInMyGuides() throws Exception {
        DownloadGuideActivity screen = downloadScreen();
        tap(screen.findViewById(R.id.download));

        Intent shell = nextStartedActivity(app);
        assertEquals(ContainerActivity.class.getName(), shell.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        Robolectric.buildActivity(ContainerActivity.class, shell).setup();

        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent home = nextStartedActivity(app);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        tap(homeActivity.findViewById(R.id.myGuides));
        waitUntil(() -> visibleText(homeActivity).contains("Harbour Festival 2024"));
        assertTrue(visibleText(homeActivity), visibleText(homeActivity).contains("Harbour Festival 2024"));
    }

    @Test
    public void cancelStopsTheDownloadAndLeavesNoGuide() throws Exception {
        DownloadGuideActivity screen = downloadScreen();
        TextView button = screen.findViewById(R.id.download);
        // Cancel is tapped at once, while the download (a small bundle here) is still running.
        assertNull(StartPathTestSupport.press(button));
        assertEquals(app.getString(R.string.CANCEL), button.getText().toString());
        tap(button);
        // The download's thread stops and removes its partial file in its own time.
        File zip = new File(GuideBundle.getGuideBundleRootDirectory(PRODUCT_IDENTIFIER, app), "bundle.zip");
        waitUntil(() -> !zip.exists() && button.getText().toString().startsWith(app.getString(R.string.DOWNLOAD)));

        assertTrue(button.getText().toString(), button.getText().toString().startsWith(app.getString(R.string.DOWNLOAD)));
        assertFalse(screen.isFinishing());
        assertNull(GuideSet.get().getDownloadedWithId(101));
        assertFalse(new File(GuideBundle.getGuideBundleRootDirectory(PRODUCT_IDENTIFIER, app), "guide.db").exists());
        assertFalse(zip.exists());
    }
}
