package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.scroll;
import static com.sydato.android.StartPathTestSupport.scrolledText;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Home, Find Guides: a query typed into the page's search field is searched on the server
 * (service/v5/search/) and the matching guides are listed; a tap opens the guide's details. An
 * emptied field shows the page's empty state again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class FindGuidesTest {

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
    public void typedQueryListsMatchingGuidesAndATapOpensItsDetails() throws Exception {
        HomeActivity home = startFromLauncher(app, HomeActivity.class);
        tap(home, app.getString(R.string.FIND_GUIDES));
        View page = home.findViewById(R.id.globalSearchView);
        View field = page.findViewById(R.id.componentSearchViewEditText);

        type(field, "festival");
        waitUntil(() -> visibleText(page).contains("Harbour Festival 2024"));
        assertTrue(visibleText(page), visibleText(page).contains("Harbour Festival 2024"));
        assertFalse(visibleText(page).contains("Quayside Summit 2019"));
        // The preview guide 1000 (a festival guide too) is opened by its link only.
        assertFalse(scrolledText(page).contains("Harbour Festival Preview"));
        // The found guide's row shows its name before its Get button.
        idleFor(100);
        View row = find(page, "Harbour Festival 2024");
        while (row.findViewById(R.id.guideAction) == null) {
            row = (View) row.getParent();
        }
        View name = row.findViewById(R.id.title);
        View get = row.findViewById(R.id.guideAction);
        int[] nameAt = new int[2];
        int[] getAt = new int[2];
        name.getLocationOnScreen(nameAt);
        get.getLocationOnScreen(getAt);
        assertTrue("name at " + nameAt[0] + ", Get at " + getAt[0], name.getWidth() > 0 && get.getWidth() > 0
                && nameAt[0] + name.getWidth() <= getAt[0]);
        // Under the name, its venue's place and its dates.
        assertTrue(visibleText(row), visibleText(row).contains("Bristol, England")
                && visibleText(row).contains("Jun 10 - 12, 2024"));

        // Each found guide's row is drawn whole inside the page (the page fills the home's pager),
        // the list scrolled on to the next as a user scrolls.
        type(field, "quay");
        waitUntil(() -> visibleText(page).contains("Quayside Summit 2019"));
        for (String found : new String[]{"Harbour Festival 2024", "Quayside Summit 2019"}) {
            View shown = find(page, found);
            while (shown.findViewById(R.id.guideAction) == null) {
                shown = (View) shown.getParent();
            }
            Rect drawn = new Rect();
            assertTrue(found + " drawn in " + drawn, shown.getGlobalVisibleRect(drawn) && drawn.height() == shown.getHeight());
            scroll(page, 1);
            idle();
        }

        tap(page, "Harbour Festival 2024");
        Intent details = nextStartedActivity(app);
        assertEquals(FetchGuideDetailsActivity.class.getName(), details.getComponent().getClassName());

        // Emptied, the field shows the page's empty state (and its passphrase button) again.
        type(field, "");
        assertEquals(View.VISIBLE, page.findViewById(R.id.guideSearchEmptyState).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.viewPager).getVisibility());
    }

    /** A guide downloaded from its found row, left with back and searched again, says Open. */
    @Test
    public void aDownloadedGuidesRowSaysOpenWhenSearchedAgain() throws Exception {
        HomeActivity home = startFromLauncher(app, HomeActivity.class);
        tap(home, app.getString(R.string.FIND_GUIDES));
        View page = home.findViewById(R.id.globalSearchView);
        View field = page.findViewById(R.id.componentSearchViewEditText);
        type(field, "Harbour");
        waitUntil(() -> visibleText(page).contains("Harbour Festival 2024"));
        assertEquals(app.getString(R.string.GET), action(page));
        tap(page, "Harbour Festival 2024");
        tap(follow(app, DownloadGuideActivity.class).findViewById(R.id.download));
        ContainerActivity shell = follow(app, ContainerActivity.class);
        for (int i = 0; i < 3 && !shell.isFinishing(); i++) {
            shell.onBackPressed();
        }

        type(field, "Harbour");
        waitUntil(() -> app.getString(R.string.OPEN_BUTTON).equals(action(page)));
        assertEquals(app.getString(R.string.OPEN_BUTTON), action(page));
    }

    /** The label of the action button on the row of "Harbour Festival 2024". */
    private static String action(View page) {
        View row = find(page, "Harbour Festival 2024");
        while (row.findViewById(R.id.guideAction) == null) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.guideAction)).getText().toString();
    }
}
