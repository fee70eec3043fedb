package com.sydato.android;

import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.scrolledText;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.home.list.CategoryDetailActivity;
import com.sydato.android.home.list.CategoryListActivity;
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

/**
 * Explore's Categories card shows a space's first categories; its "View all" lists them all from
 * the server, and a category lists its guides.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class CategoriesTest {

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
    public void viewAllCategoriesThenACategorysGuides() throws Exception {
        HomeActivity home = follow(app, Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/city-conferences"))).setup().get(), HomeActivity.class);
        // The card lies below the guides' cards: the feed is scrolled to it, as a user scrolls.
        waitForText(home, "Summits");
        assertTrue("a category's name has room beside its icon", find(home.getWindow().getDecorView(), "Summits").getWidth() > 0);
        // Seminars sits at position 10 of the full list, the eleventh, as the later scroll shows,
        // so it falls outside the card's ten.
        assertFalse("the card shows the first ten", scrolledText(home.getWindow().getDecorView()).contains("Seminars"));

        tap(home, app.getString(R.string.VIEW_ALL));
        CategoryListActivity categories = follow(app, home, CategoryListActivity.class);
        RecyclerView list = categories.findViewById(R.id.categoryListRecyclerView);
        // Waiting on the adapter count ensures all eleven categories have loaded before the list
        // is scrolled.
        waitUntil(() -> list.getAdapter().getItemCount() == 11);
        // A RecyclerView binds only rows near its scroll position, so the last row's text exists
        // only after scrolling to index 10.
        list.scrollToPosition(10);
        waitUntil(() -> visibleText(categories).contains("Seminars"));
        assertTrue(visibleText(categories), visibleText(categories).contains("Seminars"));
        // Back to the top so Summits is bound again before it is tapped.
        list.scrollToPosition(0);
        waitUntil(() -> visibleText(categories).contains("Summits"));

        tap(categories, "Summits");
        CategoryDetailActivity summits = follow(app, categories, CategoryDetailActivity.class);
        // The detail screen loads the category's guides from the server, so their text is awaited.
        waitUntil(() -> visibleText(summits).contains("Quayside Summit 2019"));
        assertTrue(visibleText(summits), visibleText(summits).contains("Quayside Summit 2019"));
    }
}
