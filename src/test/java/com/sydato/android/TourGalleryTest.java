/*
 * Reaches the lighthouse stop of the Harbour Walk, taps the stop's image, and follows the gallery
 * activity that this starts. It then checks the gallery's pager page by page: how many pages there
 * are, the width of each page's image, the caption shown, and that the page number is laid out
 * above the caption. Pages are looked up by a tag equal to their position. The images arrive some
 * time after the page is shown, so each image check first waits for them.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.showsImageOfWidth;
import static com.sydato.android.StartPathTestSupport.swipe;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitForImages;
import static com.sydato.android.TourTestSupport.arriveAtTheLighthouse;
import static com.sydato.android.TourTestSupport.navigate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.sydato.android.app.activity.tour.TourNavigationActivity;
import com.sydato.android.app.activity.tour.audio.AudioPlayerService;
import com.sydato.android.app.activity.tour.gallery.TourGalleryActivity;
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
 * A Harbour Walk stop's images: its image opens the gallery of the stop's images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class TourGalleryTest {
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

    /** The stop's image opens its gallery, one image with its caption a page; a swipe goes on. */
    @Test
    public void stopImageOpensTheGalleryOfItsImages() throws Exception {
        TourNavigationActivity navigation = navigate(app, new AudioPlayerService[1]);
        View stop = arriveAtTheLighthouse(app, navigation);

        tap(stop.findViewById(R.id.stopImage));
        TourGalleryActivity gallery = follow(app, TourGalleryActivity.class);
        ViewPager pager = gallery.findViewById(R.id.view_pager);
        // The lighthouse stop has two images, so the pager has two pages.
        assertEquals(2, pager.getAdapter().getCount());
        // Each page shows its image from the guide's bundle (320 wide).
        waitForImages(() -> showsImageOfWidth(pager.findViewWithTag(0), 320));
        // The image is asserted after the wait, so an image that never arrives makes the test fail
        // here.
        assertTrue("the first page shows its image", showsImageOfWidth(pager.findViewWithTag(0), 320));
        String text = visibleText(gallery);
        assertTrue(text, text.contains("The lighthouse from the quay"));
        // getLocationInWindow fills an array with x and then y. The number's bottom edge (its y
        // plus its height) must not pass the caption's top: a number at y 100 that is 40 tall
        // needs the caption at y 140 or lower.
        int[] number = new int[2];
        int[] caption = new int[2];
        gallery.findViewById(R.id.pageNumber).getLocationInWindow(number);
        gallery.findViewById(R.id.captionText).getLocationInWindow(caption);
        assertTrue("the page number lies above the caption", number[1] + gallery.findViewById(R.id.pageNumber).getHeight() <= caption[1]);
        // Swiping to page 1 moves the current item, and the shown caption changes to the second
        // image's.
        swipe(pager, 1);
        assertEquals(1, pager.getCurrentItem());
        text = visibleText(gallery);
        assertTrue(text, text.contains("The lamp room"));
        // The second page's image is loaded only after the swipe, so it is awaited separately.
        waitForImages(() -> showsImageOfWidth(pager.findViewWithTag(1), 320));
        assertTrue("the second page shows its image", showsImageOfWidth(pager.findViewWithTag(1), 320));
    }
}
