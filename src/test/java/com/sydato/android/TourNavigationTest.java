/*
 * Robolectric tests of the tour's on-site navigation against the local test server. Each test
 * reaches the navigation through navigate, which grants the location permission, places the device
 * away from the stops and binds the audio player service. It then moves the simulated GPS fix and
 * reads the text of the ViewPager page on screen. The server is started before each test and
 * stopped once after the whole class.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.TourTestSupport.arriveAtTheLighthouse;
import static com.sydato.android.TourTestSupport.currentPage;
import static com.sydato.android.TourTestSupport.moveTo;
import static com.sydato.android.TourTestSupport.navigate;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;

import com.sydato.android.app.activity.tour.TourNavigationActivity;
import com.sydato.android.app.activity.tour.TourSkipToStopActivity;
import com.sydato.android.app.activity.tour.audio.AudioPlayerService;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Walking guide 101's Harbour Walk on site: the way to each stop, the arrival when the device
 * enters the stop's fence, the next stop, and the conclusion.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class TourNavigationTest {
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

    /** On the way, arrived as the device enters each stop's fence, on to the next stop, the conclusion. */
    @Test
    public void navigationArrivesAtEachStopAndConcludes() throws Exception {
        // The one-slot array receives the player service that navigate creates; these tests never
        // read it back.
        TourNavigationActivity navigation = navigate(app, new AudioPlayerService[1]);
        // On the way to the first stop, the app says why it asks for the location.
        String why = visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(why, why.contains("Event Guide needs access to your location to show where you are on the map."));
        // Checks the way page, walks into the first fence, dismisses the listen tutorial and
        // asserts the first stop's text.
        arriveAtTheLighthouse(app, navigation);

        // On an arrived stop's page this button turns the pager to the way page for the following
        // stop.
        tap(currentPage(navigation), "Next destination");
        String text = visibleText(currentPage(navigation));
        assertTrue(text, text.contains("Follow the path to") && text.contains("The Old Crane"));

        // A fix that the test expects to fall inside the second stop's fence. moveTo idles for a
        // second so the pager's scroll to the stop's page ends before the text is read.
        moveTo(app, 51.4512, -2.599);
        text = visibleText(currentPage(navigation));
        assertTrue(text, text.contains("A steam crane that unloaded ships until 1970."));
        tap(currentPage(navigation), "Next destination");
        text = visibleText(currentPage(navigation));
        assertTrue(text, text.contains("The Ferry Steps"));

        // Inside the third and last stop's fence, whose page offers Finish tour where the earlier
        // stops offered Next destination.
        moveTo(app, 51.452, -2.6005);
        text = visibleText(currentPage(navigation));
        assertTrue(text, text.contains("Where the harbour ferries have called for a century.") && text.contains("Finish tour"));
        tap(currentPage(navigation), "Finish tour");
        idleFor(1000);
        text = visibleText(currentPage(navigation));
        assertTrue(text, text.contains("All done!") && text.contains("Schedule") && text.contains("Attendees"));
    }

    /** Arrived at a stop, the screen turned off and on: the stop stays on screen. */
    @Test
    public void arrivalIsNotRepeatedOnResume() throws Exception {
        TourNavigationActivity navigation = navigate(app, new AudioPlayerService[1]);
        arriveAtTheLighthouse(app, navigation);
        // Pausing and resuming through Instrumentation stands for the screen going off and on
        // while the activity stays the same instance.
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(navigation);
        instrumentation.callActivityOnResume(navigation);
        // Idles after the resume so that an arrival repeated by it would already have moved the
        // pager; the stop's own text must still be on the page.
        idleFor(1000);
        String text = visibleText(currentPage(navigation));
        assertTrue(text, text.contains("Built in 1820 to guide ships into the harbour."));
    }

    /** The stop's skip button lists the stops; the one chosen and confirmed is the next. */
    @Test
    public void skipMakesTheChosenStopTheNext() throws Exception {
        TourNavigationActivity navigation = navigate(app, new AudioPlayerService[1]);
        tap(arriveAtTheLighthouse(app, navigation), "Skip");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // A height above zero shows that the third stop's entry is laid out in the sheet, not only
        // present in it.
        assertTrue(find(sheet, "3. The Ferry Steps").getHeight() > 0);
        tap(sheet, "3. The Ferry Steps");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes, skip");
        // Confirming starts the skip activity for a result. Robolectric does not run it, so the
        // test builds it from that intent and returns its result code with no data.
        Intent skip = shadowOf(navigation).getNextStartedActivityForResult().intent;
        TourSkipToStopActivity skipTo = Robolectric.buildActivity(TourSkipToStopActivity.class, skip).setup().get();
        shadowOf(navigation).receiveResult(skip, shadowOf(skipTo).getResultCode(), null);
        idle();
        String text = visibleText(currentPage(navigation));
        assertTrue(text, text.contains("The Ferry Steps") && text.contains("I've reached this stop"));
    }
}
