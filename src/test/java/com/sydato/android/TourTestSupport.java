package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.content;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.scrolledText;
import static com.sydato.android.StartPathTestSupport.showsImageOfWidth;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitForImages;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.app.activity.tour.TourFragment;
import com.sydato.android.app.activity.tour.TourNavigationActivity;
import com.sydato.android.app.activity.tour.TourTrackSelectionActivity;
import com.sydato.android.app.activity.tour.audio.AudioPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the tour tests share: guide 101's Harbour Walk opened from the shell's drawer and begun,
 * the device's location, and the audio player service that the navigation binds.
 */
final class TourTestSupport {
    private TourTestSupport() {
    }

    /** The tour's overview, begun in the way given ("Walk it on site", "Listen from anywhere"): the track list. */
    static TourTrackSelectionActivity beginTour(Application app, String way) throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Harbour Walk");
        assertTrue(content(shell) instanceof TourFragment);
        String overview = scrolledText(shell.getWindow().getDecorView());
        assertTrue(overview, overview.contains("Harbour Walk") && overview.contains("The Lighthouse")
                && overview.contains("The Old Crane") && overview.contains("The Ferry Steps"));
        assertTrue(find(shell.getWindow().getDecorView(), "3. The Ferry Steps").getWidth() > 0);
        // The overview's map of the route shows above them, under the tour's cover (its image
        // fitted to the header, not the placeholder).
        assertTrue(shell.findViewById(R.id.mapView).isShown());
        View cover = shell.findViewById(R.id.coverImage);
        waitForImages(() -> showsImageOfWidth(cover, cover.getWidth()));
        assertTrue("the overview shows the tour's cover", cover.getWidth() > 0 && showsImageOfWidth(cover, cover.getWidth()));
        tap(shell, "Begin tour");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), way);
        return follow(app, shell, TourTrackSelectionActivity.class);
    }

    /**
     * The tour begun on site on its English track, its media downloaded: its navigation, with the
     * location permission given and the device far from the stops. The host runs no services of
     * its own, so the app's player service is created here and handed to the navigation's binding;
     * MediaPlayer's shadow plays each file for three seconds.
     */
    static TourNavigationActivity navigate(Application app, AudioPlayerService[] service) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        moveTo(app, 51.46, -2.62);
        service[0] = Robolectric.buildService(AudioPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioPlayerService.class), service[0].onBind(null));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        tap(beginTour(app, "Walk it on site"), "English");
        return follow(app, TourNavigationActivity.class);
    }

    /**
     * The device's location, as its GPS reports it, and the screen settled as a user waits for it:
     * an arrival turns the navigation's pager to the stop's page in a scroll that takes its time.
     */
    static void moveTo(Application app, double latitude, double longitude) throws InterruptedException {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idleFor(1000);
    }

    /** The navigation's page on screen. */
    static View currentPage(Activity navigation) {
        ViewPager pager = navigation.findViewById(R.id.viewPager);
        return pager.findViewWithTag(pager.getCurrentItem());
    }

    /** On the way to the first stop, the device walks into its fence: the stop's page. */
    static View arriveAtTheLighthouse(Application app, Activity navigation) throws InterruptedException {
        String text = visibleText(currentPage(navigation));
        assertTrue(text, text.contains("Please proceed to") && text.contains("The Lighthouse"));
        moveTo(app, 51.4505, -2.5975);
        // The first stop's listen tutorial covers it until dismissed.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Got it");
        View stop = currentPage(navigation);
        text = visibleText(stop);
        assertTrue(text, text.contains("Built in 1820 to guide ships into the harbour.") && text.contains("Next destination"));
        return stop;
    }
}
