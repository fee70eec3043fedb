/*
 * Drives the home screen's My Guides page through Robolectric against a local guide server that is
 * started before each test and stopped once after the class. The first test checks the empty
 * state, a downloaded guide's row layout, search filtering and that tapping a row starts the
 * guide's shell. The second opens two downloaded guides in turn, pressing back out of each shell,
 * and checks the Last Opened card once home resumes. Each test downloads the guides it needs, so
 * neither relies on the other's downloads.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.download;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Home, My Guides: empty while no guide is on the device; a downloaded guide is listed, a search
 * narrows the list (or says nothing matched), and a tap opens the guide's shell; the Last Opened
 * card on top shows the guide opened last.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class MyGuidesTest {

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

    @Test
    public void downloadedGuidesAreListedSearchedAndOpened() throws Exception {
        HomeActivity home = startFromLauncher(app, HomeActivity.class);
        tap(home, app.getString(R.string.MY_GUIDES));
        View page = home.findViewById(R.id.myGuidesSearchView);
        // Nothing has been downloaded yet, so the page must show its empty state.
        assertEquals(View.VISIBLE, page.findViewById(R.id.emptyState).getVisibility());

        download(app, app.getString(R.string.app_uid), 101);
        // The download completes asynchronously, so the test waits for the guide's name to become
        // visible; the assertions below would otherwise race the list's refresh.
        waitUntil(() -> visibleText(page).contains("Harbour Festival 2024"));
        assertEquals(View.GONE, page.findViewById(R.id.emptyState).getVisibility());
        // Its row shows its name over its date.
        View date = find(page, "Jun 10, 2024");
        // Climbs from the date label to its enclosing row. The loop has no other stop, so the date
        // must sit inside a view with the row's id.
        View row = date;
        while (row.getId() != R.id.guide) {
            row = (View) row.getParent();
        }
        int[] name = new int[2];
        int[] when = new int[2];
        row.findViewById(R.id.title).getLocationOnScreen(name);
        date.getLocationOnScreen(when);
        // Passes only when the title's bottom edge is at or above the date's top edge. For
        // example, a title at y 100 with height 40 passes with the date at 140 and fails with it
        // at 139. A zero height would mean the date was never laid out.
        assertTrue("name at " + name[1] + ", date at " + when[1], date.getHeight() > 0
                && name[1] + row.findViewById(R.id.title).getHeight() <= when[1]);

        View field = page.findViewById(R.id.componentSearchViewEditText);
        RecyclerView list = page.findViewById(R.id.myGuidesRecyclerView);
        type(field, "summit");
        // Only the Harbour guide is on the device, so a query matching no name empties the adapter
        // and shows the spelling hint.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(visibleText(page), visibleText(page).contains(app.getString(R.string.HAVE_YOU_SPELLED_IT_CORRECTLY)));

        // The lowercase query still matches the capitalised name, so the count of one depends on
        // the filter ignoring case.
        type(field, "harb");
        assertEquals(1, list.getAdapter().getItemCount());
        tap(page, "Harbour Festival 2024");
        Intent shell = nextStartedActivity(app);
        assertEquals(ContainerActivity.class.getName(), shell.getComponent().getClassName());
    }

    /**
     * Of two guides downloaded, the card first shows the later (102); each guide then opened from
     * its row and left with back is the card's.
     */
    @Test
    public void theLastOpenedCardFollowsTheGuideOpenedLast() throws Exception {
        download(app, app.getString(R.string.app_uid), 101);
        download(app, app.getString(R.string.app_uid), 102);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The controller is kept so the home screen can be stopped and restarted around each
        // shell, as the system would do when the shell covers it.
        ActivityController<HomeActivity> behind = Robolectric.buildActivity(HomeActivity.class, nextStartedActivity(app)).setup();
        HomeActivity home = behind.get();
        tap(home, app.getString(R.string.MY_GUIDES));
        View page = home.findViewById(R.id.myGuidesSearchView);
        for (String guide : new String[] {"Harbour Festival 2024", "Quayside Summit 2019"}) {
            tap(page, guide);
            behind.pause().stop();
            ContainerActivity shell = follow(app, ContainerActivity.class);
            // Presses back at most three times, since a press may only step back within the shell;
            // the loop stops as soon as the shell is finishing.
            for (int i = 0; i < 3 && !shell.isFinishing(); i++) {
                shell.onBackPressed();
            }
            // Restarting and resuming home gives it the chance to reload the card for the guide
            // just left.
            behind.restart().resume();
            // The expected card is the label with the guide's name on the next line. On the second
            // pass this must be the second guide, which shows the card follows the latest opening
            // rather than keeping the first.
            String card = app.getString(R.string.LAST_OPENED) + "\n" + guide;
            waitUntil(() -> visibleText(page).contains(card));
            assertTrue(visibleText(page), visibleText(page).contains(card));
        }
    }
}
