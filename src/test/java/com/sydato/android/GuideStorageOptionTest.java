/*
 * Checks that the guide storage option moves a downloaded guide's database between the SD card and
 * internal directories, and that the guide opens from either place. keepGuidesOnSdCard sets the
 * option and blocks until the move's listener reports, and openLink starts the launch screen from
 * the guide's link and follows it to the shell. The test chooses the SD card before the guide is
 * downloaded, downloads and opens it, then chooses internal storage and reruns the app's start
 * code before reopening the guide from its link.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.util.AppStateUtil;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideStorageOptions;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The guide storage option: with the SD card chosen, a downloaded guide is kept there and opens
 * from there; choosing internal storage again moves it back, and it still opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class GuideStorageOptionTest {

    private static final String LINK = "gb://space/harbour-events/guide/101";
    /**
     * Name of guide 101's bundle directory; the SD card and internal paths of guide.db in the test
     * are both built from it.
     */
    private static final String PRODUCT_IDENTIFIER = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa00000101";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        // Robolectric reports external storage as mounted before each test, since choosing the SD
        // card acts on external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    /** Chooses where guides are kept, waiting for the move to end; returns what it reported. */
    private List<String> keepGuidesOnSdCard(boolean sdCard) throws Exception {
        // Each listener callback appends one entry, "moved" or the error text, so comparing with
        // List.of("moved") fails if the move failed or reported more than once.
        List<String> outcome = new ArrayList<>();
        new GuideStorageOptions(app).setGuidesSavedToSDCard(sdCard, new GuideStorageOptions.MoveGuidesListener() {
            @Override
            public void onMoveSuccessful() {
                outcome.add("moved");
            }

            @Override
            public void onMoveFailed(String error) {
                outcome.add(error);
            }
        });
        // Blocks until either callback has fired, so the caller sees the move's outcome and not an
        // empty list.
        waitUntil(() -> !outcome.isEmpty());
        return outcome;
    }

    /**
     * Goes straight to the shell, so it fits only once the guide is downloaded; before that the
     * link leads to the download screen instead.
     */
    private ContainerActivity openLink() throws Exception {
        return follow(app, Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup().get(), ContainerActivity.class);
    }

    @Test
    public void guidesAreKeptWhereTheOptionSays() throws Exception {
        assertEquals(List.of("moved"), keepGuidesOnSdCard(true));

        DownloadGuideActivity download = follow(app, Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup().get(), DownloadGuideActivity.class);
        tap(download.findViewById(R.id.download));
        ContainerActivity shell = follow(app, download, ContainerActivity.class);
        // Both locations are checked each time, so the guide is shown to exist in one and to be
        // absent from the other.
        File onSdCard = new File(new File(GuideBundle.getExternalGuideBundlesDirectory(app), PRODUCT_IDENTIFIER), "guide.db");
        File internal = new File(new File(GuideBundle.getInternalGuideBundlesDirectory(app), PRODUCT_IDENTIFIER), "guide.db");
        assertTrue(onSdCard.exists());
        assertFalse(internal.exists());
        waitUntil(() -> visibleText(shell).contains("Harbour Home"));
        // Repeats the wait's check with the screen's text as its failure message.
        assertTrue(visibleText(shell), visibleText(shell).contains("Harbour Home"));

        assertEquals(List.of("moved"), keepGuidesOnSdCard(false));
        // The database is internal again and gone from the SD card, so it was moved rather than
        // copied.
        assertTrue(internal.exists());
        assertFalse(onSdCard.exists());
        // The app's next start finds the guide where it is kept now.
        AppStateUtil.onAppCreate(app);
        assertNotNull(GuideSet.get().getDownloadedWithId(101));
        ContainerActivity reopened = openLink();
        waitUntil(() -> visibleText(reopened).contains("Harbour Home"));
        assertTrue(visibleText(reopened), visibleText(reopened).contains("Harbour Home"));
    }
}
