package com.sydato.android;

import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapListItem;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sydato.android.app.activity.SearchableActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.controller.pdf.OpenPdfActivity;
import com.sydato.android.model.Event;
import com.sydato.android.model.GBObject;
import com.sydato.android.model.POI;
import com.sydato.android.persistence.GBSearchAdapter;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Search in a guide, from its menu item: a query lists the guide's matching places and the
 * server's matching documents; a place opens its page, a PDF document the PDF viewer; a query that
 * matches nothing says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class GuideSearchTest {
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

    /** The search screen's text once it shows that text (the search runs off the main thread). */
    private static String shownOnceItSays(SearchableActivity search, String text) throws InterruptedException {
        runUntil(() -> visibleText(search).contains(text));
        return visibleText(search);
    }

    /** The guide's search screen, opened from its menu item, with the query typed in. */
    private SearchableActivity search(String query) throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Search the Festival");
        SearchableActivity search = Robolectric.buildActivity(SearchableActivity.class, nextStartedActivity(app))
                .setup().get();
        type(search.findViewById(R.id.searchBar), query);
        return search;
    }

    /** On a screen tall enough for all of the results (each a row of its own). */
    @Test
    @Config(qualifiers = "h1400dp")
    public void queryListsMatchesAndOpensOneOrSaysNothingMatches() throws Exception {
        SearchableActivity search = search("Quay");
        String shown = shownOnceItSays(search, "Quayside Chandlery");
        assertTrue(shown, shown.contains("Quayside Chandlery"));
        assertTrue(shown, shown.contains("Quay safety rules"));
        // A place's row names its location (guidebook_location), after its label.
        assertTrue(shown, shown.contains("Stand 4, North Quay, North Quay, Stand 4"));

        tapListItem(search, "Quayside Chandlery");
        Intent place = nextStartedActivity(app);
        assertEquals(PoiActivity.class.getName(), place.getComponent().getClassName());
        assertEquals("300", place.getStringExtra("id"));

        // The speakers are places of the guide too.
        type(search.findViewById(R.id.searchBar), "Rigger");
        shown = shownOnceItSays(search, "Tom Rigger");
        assertTrue(shown, shown.contains("Tom Rigger"));

        type(search.findViewById(R.id.searchBar), "zebra crossing");
        shown = shownOnceItSays(search, search.getString(R.string.GUIDE_DOWNLOAD_NO_RESULTS));
        assertTrue(shown, shown.contains(search.getString(R.string.GUIDE_DOWNLOAD_NO_RESULTS)));
    }

    /**
     * A PDF document of the guide found by search opens in the device's PDF viewer, handed over as
     * a content address that the viewer may read; once its file is gone, it says so.
     */
    @Test
    public void documentFoundBySearchOpensAsPdf() throws Exception {
        SearchableActivity search = search("lifejackets");
        opensAsPdf(search, "Quay safety rules");
        type(search.findViewById(R.id.searchBar), "harbour master");
        Intent opened = opensAsPdf(search, "Exhibitor handbook");

        assertTrue(GuideBundleFactory.get(opened.getStringExtra("productIdentifier"), app)
                .getFile(opened.getStringExtra("file")).delete());
        tapListItem(search, "Exhibitor handbook");
        Robolectric.buildActivity(OpenPdfActivity.class, nextStartedActivity(app)).setup();
        assertEquals("Not available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * A session's row that showed a place without label or location before (its subtitle hidden),
     * as the list reuses its rows, shows the session's time.
     */
    @Test
    public void sessionRowReusedFromAPlaceWithoutDetailsShowsItsTime() throws Exception {
        SearchableActivity search = search("Tall Ships");
        shownOnceItSays(search, "Tall Ships on the Quay");
        GBSearchAdapter.SearchAdapter results = search.gbSearch.newSearchAdapter;
        ArrayList<GBObject> rows = new ArrayList<>();
        rows.add(new POI("Slipway", "", "1", "300", null, null));
        for (int i = 0; i < results.getCount(); i++) {
            if (results.getItem(i) instanceof Event) {
                rows.add((GBObject) results.getItem(i));
            }
        }
        GBSearchAdapter.SearchAdapter adapter = search.gbSearch.new SearchAdapter(search, R.layout.searchresultsrow,
                rows, GBSearchAdapter.DEFAULT_THEME, null);
        View row = adapter.getView(0, null, search.getListView());
        row = adapter.getView(1, row, search.getListView());

        TextView time = row.findViewById(R.id.searchResultsSubtitle);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals(search.getString(R.string.ALL_DAY_EVENT), time.getText().toString());
    }

    private Intent opensAsPdf(SearchableActivity search, String document) throws Exception {
        shownOnceItSays(search, document);
        tapListItem(search, document);
        Intent opened = nextStartedActivity(app);
        assertEquals(OpenPdfActivity.class.getName(), opened.getComponent().getClassName());
        Robolectric.buildActivity(OpenPdfActivity.class, opened).setup();

        Intent viewer = nextStartedActivity(app);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals("content", viewer.getData().getScheme());
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(viewer.getData())) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
        }
        return opened;
    }
}
