package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.home.feed.view.GuidesCard;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.android.home.passphrase.EnterPassphraseActivity;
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
 * Home, Explore: the space's cards from the server (its featured guide; a log-in card, as no one
 * is signed in; a card asking for the location, which once given, and with the location known,
 * brings the guides nearby), and a tap on a card's guide opens its details.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class ExploreTest {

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

    /** On a tall screen, where the whole feed fits. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void cardsFromTheServerAndTheGuidesNearby() throws Exception {
        HomeActivity home = startFromLauncher(app, HomeActivity.class);
        String allowLocation = app.getString(R.string.REQUEST_LOCATION_ACCESS);
        waitUntil(() -> visibleText(home).contains(allowLocation));
        String cards = visibleText(home);
        assertTrue(cards, cards.contains("Harbour Festival 2024"));
        assertTrue(cards, cards.contains(app.getString(R.string.LOG_IN)));

        // At the harbour: the festival's venue is near.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.46);
        here.setLongitude(-2.60);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).simulateLocation(here);
        tap(home, allowLocation);
        // The card asking for the location gives way to the guides nearby.
        String nearby = app.getString(R.string.NEARBY_GUIDES);
        waitUntil(() -> !visibleText(home).contains(allowLocation));
        assertFalse(visibleText(home), visibleText(home).contains(allowLocation));
        assertTrue(visibleText(home), visibleText(home).contains(nearby));

        // The nearby card's guide is a card of its own (the first of the card's strip), which takes the tap.
        View card = find(home.getWindow().getDecorView(), nearby);
        while (!(card instanceof GuidesCard)) {
            card = (View) card.getParent();
        }
        idleFor(500);
        ViewGroup strip = (ViewGroup) ((ViewGroup) card).getChildAt(1);
        assertTrue("the nearby card draws its guide", strip.getChildCount() > 0);
        View guide = strip.getChildAt(0).findViewById(R.id.guide);
        assertTrue("the nearby guide's card has a size", guide.isShown() && guide.getHeight() > 0);
        tap(guide, "Harbour Festival 2024");
        follow(app, FetchGuideDetailsActivity.class);
    }

    /** A space with passphrase guides: its card opens the passphrase entry, whose passphrase leads to the guide. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void passphraseCardOpensThePassphraseEntry() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/harbour-events"))).setup();
        HomeActivity home = follow(app, HomeActivity.class);
        String card = app.getString(R.string.ENTER_PASSPHRASE);
        waitUntil(() -> visibleText(home).contains(card));
        // The card's button (its header shows the same words).
        tap(home.findViewById(R.id.passphraseEmptyState), card);

        EnterPassphraseActivity entry = follow(app, EnterPassphraseActivity.class);
        type(entry.findViewById(R.id.passphrase), "lantern");
        tap(entry.findViewById(R.id.continueButton));
        DownloadGuideActivity download = follow(app, DownloadGuideActivity.class);
        assertTrue(visibleText(download), visibleText(download).contains("Lantern Walk 2024"));
    }
}
