package com.sydato.android.app.activity.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A guide queued for this device (as on leaving the app) is found by the first-launch check and
 * handed on as the guide's link in its space.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeferredDownloadTest {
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

    /** Runs the main thread until the condition holds or ten seconds have passed. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void queuedGuideIsFoundAtFirstLaunch() throws Exception {
        boolean[] queued = new boolean[1];
        new DeferredDownloadHelper().enqueueDownload(app, "101", "harbour-events", () -> queued[0] = true);
        await(() -> queued[0]);

        DeferredDownloadHelper firstLaunch = new DeferredDownloadHelper();
        List<Boolean> waiting = new ArrayList<>();
        firstLaunch.checkForDownload(app, waiting::add);
        await(() -> !waiting.isEmpty());

        assertEquals(List.of(true), waiting);
        assertEquals("gb://space/harbour-events/guide/101", firstLaunch.getDeferredDownloadUri());
    }
}
