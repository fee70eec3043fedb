/*
 * Exercises space storage across a simulated restart. setUp builds SpacesManager from the on-disk
 * persisters and creates a SpacesApi client. The tests change the server's copy with SpaceChanges,
 * and checkForUpdate drives SpaceUpdater until its listener reports. Calling startSpaces again
 * rebuilds SpacesManager from storage alone, so what it then returns is what was persisted.
 * tearDown stops the server after each test and setUp starts it again.
 */
package com.sydato.persistence.spaces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import com.sydato.common.presenter_utils.DebugLogger;
import com.sydato.models.Image;
import com.sydato.persistence.R;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.update.SpaceUpdateListener;
import com.sydato.persistence.spaces.update.SpaceUpdater;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.BuilderInterceptor;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.rxdownloader.RxDownloader;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;
import com.sydato.server.SpaceChanges;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A space is fetched from the stand-in server and stored; when its owner changes it, the app's
 * update check fetches the newer copy, downloads its icon and stores both, so that they are read
 * back from storage after a restart without the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpaceStorageTest {
    private static final String HARBOUR = "harbour-events";
    /**
     * Server media path of the new icon; the stored file is compared with stubs/media plus this
     * path.
     */
    private static final String ICON = "spaces/harbour-events-icon.png";

    private Application app;
    private SpacesApi spacesApi;
    /**
     * Set by the listener during the latest checkForUpdate call. Both fields are cleared when the
     * call starts, so null afterwards means that outcome was not reported.
     */
    private Space updated;
    private Space notUpdated;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        RetrofitProvider.init(app, new BuilderInterceptor.AuthHandler() {
            @Override
            public String getJwt() {
                return null;
            }

            @Override
            public void onUnauthorized() {
            }
        });
        // Trampoline schedulers keep the downloader's work, such as fetching the icon, on the
        // calling thread.
        RxDownloader.init(Schedulers.trampoline(), Schedulers.trampoline(), 1);
        // SpacesManager must exist before checkForUpdate reads the stored space from it.
        startSpaces();
        spacesApi = RetrofitProvider.newBuilderApi(SpacesApi.class);
    }

    @After
    public void tearDown() {
        // Stopped after every test; the first test also stops it mid-test to show that later reads
        // come from storage.
        GuideServer.stop();
    }

    /** The app's spaces as the app starts them, from what is stored. */
    private void startSpaces() {
        SpacesManager.init(new AndroidSpaceFilePersister(app), new DaoSpaceDbPersister(app),
                new SharedPreferencesCurrentSpacePersister(app, HARBOUR), () -> null, () -> false);
    }

    /**
     * Runs the app's update check of the stored space until it reports how it ended, or for the
     * time given (a failed update reports nothing).
     */
    private void checkForUpdate(String spaceUid, long millis) throws InterruptedException {
        updated = null;
        notUpdated = null;
        // A fresh updater is built on each call and given the copy of the space SpacesManager
        // holds at that moment.
        new SpaceUpdater(spacesApi, new SpaceUpdateListener() {
            @Override
            public void onSpaceUpdated(Space oldSpace, Space newSpace) {
                updated = newSpace;
            }

            @Override
            public void onSpaceNotUpdated(Space space) {
                notUpdated = space;
            }
        }, new DebugLogger()).checkForUpdate(SpacesManager.get().getSpace(spaceUid));
        // Polls until a deadline. Idling the main looper runs callbacks posted there, and the
        // sleep yields to other threads; e.g. millis 2000 gives up after about two seconds with
        // both fields still null.
        long end = System.currentTimeMillis() + millis;
        while (updated == null && notUpdated == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void spaceIsFetchedStoredAndUpdatedWithItsIcon() throws Exception {
        Space space = spacesApi.getSpace(HARBOUR).execute().body();
        SpacesManager.get().add(space);
        SpacesManager.get().setCurrentSpace(HARBOUR);

        // The server now returns a renamed space with a 64 by 64 icon at ICON, and the update
        // check is expected to pick it up as newer.
        SpaceChanges.change(HARBOUR, "Harbour Events and Fairs", ICON, 64, 64);
        checkForUpdate(HARBOUR, 10000);
        assertEquals("Harbour Events and Fairs", updated.getName());
        // The update must reach the stored current space, not only the listener.
        assertEquals("Harbour Events and Fairs", SpacesManager.get().getCurrentSpace().getName());

        // A second check finds the stored copy as new as the server's.
        checkForUpdate(HARBOUR, 10000);
        assertEquals(HARBOUR, notUpdated.getUid());

        // With the server stopped and SpacesManager rebuilt, the assertions below can pass only
        // from stored data.
        GuideServer.stop();
        startSpaces();
        Space kept = SpacesManager.get().getSpace(HARBOUR);
        assertEquals("Harbour Events and Fairs", kept.getName());
        assertEquals(Integer.valueOf(5), kept.getSchemaVersion());
        assertEquals(1, kept.getIconImage().size());
        Image icon = kept.getIconImage().get(0);
        assertEquals(64, icon.getWidth());
        // The stored icon URL is a local file URI; its path points to the downloaded copy, which
        // is compared byte for byte with the server's source file.
        File iconFile = new File(Uri.parse(icon.getUrl()).getPath());
        assertArrayEquals(Files.readAllBytes(new File("stubs/media", ICON).toPath()), Files.readAllBytes(iconFile.toPath()));
        // A sibling folder whose name ends in _update must not be left behind after the update.
        assertFalse("update copies were left", new File(iconFile.getParentFile().getPath() + "_update").exists());
    }

    @Test
    public void spaceWhoseIconCannotBeFetchedKeepsItsStoredCopy() throws Exception {
        // Stored but not made current; the update check reads it by uid.
        SpacesManager.get().add(spacesApi.getSpace(HARBOUR).execute().body());

        // The icon path names a file the server lacks, so the icon fetch fails; no outcome is
        // expected and the two-second wait simply runs out.
        SpaceChanges.change(HARBOUR, "Harbour Events and Fairs", "spaces/missing.png", 64, 64);
        checkForUpdate(HARBOUR, 2000);

        startSpaces();
        Space kept = SpacesManager.get().getSpace(HARBOUR);
        // The original name remains, so the failed icon fetch kept the renamed space from being
        // stored as well.
        assertEquals("Harbour Events", kept.getName());
        assertTrue(kept.getIconImage() == null || kept.getIconImage().isEmpty());
    }
}
