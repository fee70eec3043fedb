package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.textScrolledThrough;
import static com.sydato.android.StartPathTestSupport.download;
import static com.sydato.android.StartPathTestSupport.follow;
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
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guide.updater.UpdateApi;
import com.sydato.persistence.updatemanager.UpdateManager;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * A newer version of a downloaded guide: once the organiser publishes the guide's edits (a
 * renamed menu item), the guide's shell offers the update, installs it and shows the new content.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
// The guide's menu stays cached in the process from one test to the next, so the test that first
// sees the old menu (shellOffers...) runs before the one that leaves the updated guide behind.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GuideUpdateTest {

    private static final String LINK = "gb://space/harbour-events/guide/101";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        // The app's start makes its update API from the settings of that time, as a start with
        // these settings already stored would.
        UpdateManager.init(RetrofitProvider.newBuilderApi(UpdateApi.class));
    }

    /** The server back to its seed data: each test publishes the guide's edits. */
    @After
    public void stopServer() {
        GuideServer.stop();
    }

    /** The organiser publishes the guide's edits on the server (its own tools, not this app). */
    private static void publish(int guideId) throws Exception {
        URL url = new URL("http://" + GuideServer.ADDRESS.getHostAddress() + ":" + GuideServer.PORT
                + "/api/guides/" + guideId + "/publish/");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        assertEquals(200, connection.getResponseCode());
    }

    private ContainerActivity openWithDrawer() throws Exception {
        ContainerActivity shell = follow(app, Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup().get(), ContainerActivity.class);
        ((DrawerLayout) shell.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        return shell;
    }

    @Test
    public void shellOffersTheNewerVersionAndShowsItOnceInstalled() throws Exception {
        download(app, "harbour-events", 101);
        publish(101);

        ContainerActivity shell = openWithDrawer();
        waitUntil(() -> visibleText(shell).contains(app.getString(R.string.UPDATE)));
        // The drawer's menu, below the guide header, is scrolled through as a user scrolls it.
        String menu = textScrolledThrough(shell);
        assertTrue(menu, menu.contains("Welcome"));
        assertFalse(menu, menu.contains("Welcome aboard"));

        tap(shell, app.getString(R.string.UPDATE));
        ContainerActivity updated = follow(app, ContainerActivity.class);
        ((DrawerLayout) updated.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        // The new version's menu comes once it is read; the user scrolls through the drawer again until then.
        String[] updatedMenu = new String[1];
        waitUntil(() -> (updatedMenu[0] = scrolledThrough(updated)).contains("Welcome aboard"));
        assertTrue(updatedMenu[0], updatedMenu[0].contains("Welcome aboard"));
    }

    /** The user leaves the app while the update installs; back in it, the shell shows the new version. */
    @Test
    public void shellShowsAnUpdateThatEndedWhileTheAppWasAway() throws Exception {
        download(app, "harbour-events", 101);
        publish(101);
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(LINK))).setup();
        ActivityController<ContainerActivity> shell =
                Robolectric.buildActivity(ContainerActivity.class, nextStartedActivity(app)).setup();
        ((DrawerLayout) shell.get().findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        waitUntil(() -> visibleText(shell.get()).contains(app.getString(R.string.UPDATE)));

        tap(shell.get(), app.getString(R.string.UPDATE));
        // The app's main thread does not crash (which ends the app on a device) while it is away.
        Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        ContainerActivity updated;
        try {
            shell.pause().stop();
            // The update installs while the app is away: the guide on the device becomes version 5.
            waitUntil(() -> GuideSet.get().getDownloadedWithId(101) != null
                    && Integer.valueOf(5).equals(GuideSet.get().getDownloadedWithId(101).getSummary().guideVersion));
            shell.restart().start().resume();
            updated = follow(app, ContainerActivity.class);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertNull(String.valueOf(crash[0]), crash[0]);

        ((DrawerLayout) updated.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        String[] updatedMenu = new String[1];
        waitUntil(() -> (updatedMenu[0] = scrolledThrough(updated)).contains("Welcome aboard"));
        assertTrue(updatedMenu[0], updatedMenu[0].contains("Welcome aboard"));
    }

    private static String scrolledThrough(ContainerActivity shell) {
        try {
            return textScrolledThrough(shell);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
