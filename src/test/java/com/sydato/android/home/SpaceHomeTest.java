/*
 * Checks that a space found through the spaces API and stored by SpacesManager is still available
 * after the server is stopped and the app's start-up state is loaded again, together with its home
 * feed from HomeFeedManager's repository. homeFeed turns the repository's asynchronous stream into
 * a list by running the main looper. publicGuideNames reduces that list to the guide names that
 * are compared. The server is started before and stopped after each test.
 */
package com.sydato.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sydato.android.FreshProcessApplication;
import com.sydato.android.home.feed.HomeFeedManager;
import com.sydato.android.home.feed.HomeKey;
import com.sydato.android.home.feed.model.GuidesItem;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.android.home.feed.model.PublicGuidesItem;
import com.sydato.android.util.AppStateUtil;
import com.sydato.models.Subspace;
import com.sydato.persistence.Space;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A space found by search is fetched and kept as the current space, and its home feed (the
 * space's guides) is fetched and kept, so that it is shown again without the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class SpaceHomeTest {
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

    /** The space's home feed, running the main thread until the feed has been delivered. */
    private List<HomeFeedItem> homeFeed(Space space) throws InterruptedException {
        List<HomeFeedItem> items = new ArrayList<>();
        // A one-element array, because the lambdas below can capture only effectively final
        // locals; either an error or completion ends the wait.
        boolean[] done = new boolean[1];
        HomeFeedManager.getRepository(app).get(new HomeKey(space, null))
                .subscribe(items::add, error -> done[0] = true, () -> done[0] = true);
        // Runs the main looper every 10 ms for at most 10 seconds. On error or timeout the items
        // gathered so far, possibly none, are returned, so the comparison fails instead of
        // hanging.
        long end = System.currentTimeMillis() + 10000;
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return items;
    }

    private static List<String> publicGuideNames(List<HomeFeedItem> feed) {
        List<String> names = new ArrayList<>();
        for (HomeFeedItem item : feed) {
            // Only public guide entries count; their guides are read through GuidesItem and kept
            // in feed order.
            if (item instanceof PublicGuidesItem) {
                for (HomeGuide guide : ((GuidesItem) item).getGuides()) {
                    names.add(guide.getName());
                }
            }
        }
        return names;
    }

    @Test
    public void spaceAndItsGuidesAreFetchedAndKept() throws Exception {
        SpacesApi spacesApi = RetrofitProvider.newBuilderApi(SpacesApi.class);
        // The first search result is taken as the harbour space; only its uid is used to fetch the
        // full space.
        Subspace found = spacesApi.searchSpaces("harbour").execute().body().getResults().get(0);
        Space space = spacesApi.getSpace(found.getUid()).execute().body();
        SpacesManager.get().add(space);
        SpacesManager.get().setCurrentSpace(space.getUid());

        List<String> guides = publicGuideNames(homeFeed(SpacesManager.get().getCurrentSpace()));
        assertEquals(List.of("Harbour Festival 2024", "Quayside Summit 2019"), guides);

        // With the server down, everything read after this must come from what the device kept.
        GuideServer.stop();
        // Reloads the app's stored state as a new process start would, before the space is read
        // back by its uid.
        AppStateUtil.onAppCreate(app);
        Space kept = SpacesManager.get().getSpace("harbour-events");
        assertEquals("Harbour Events", kept.getName());
        assertTrue(SpacesManager.get().spaceExists("harbour-events"));
        // The kept feed must give the same names, in the same order, as the fetched one.
        assertEquals(guides, publicGuideNames(homeFeed(kept)));
    }
}
