/*
 * Opens the Harbour Walk's navigation against the test server, reaches the lighthouse stop through
 * the shared tour helpers, and plays the stop's audio from its play button. It then pauses the
 * audio through the player's notification. The one-element array handed to navigate receives the
 * player service that the navigation binds, and the test reads the playing state from it. Each
 * check follows idle() so that the work queued on the main thread has already run.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.TourTestSupport.arriveAtTheLighthouse;
import static com.sydato.android.TourTestSupport.navigate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;

import com.sydato.android.app.activity.tour.TourNavigationActivity;
import com.sydato.android.app.activity.tour.audio.AudioPlayerService;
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
 * A Harbour Walk stop's audio: played by the player service that the navigation binds, with its
 * notification, which pauses it; the audio focus is taken and given back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class TourAudioTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    /**
     * The server is stopped once after every test of the class has run, while setUp starts it
     * before each test.
     */
    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    /** The stop's audio plays in the player service with its notification, which pauses it. */
    @Test
    public void stopAudioPlaysWithItsNotificationAndGivesBackTheFocus() throws Exception {
        AudioPlayerService[] service = new AudioPlayerService[1];
        TourNavigationActivity navigation = navigate(app, service);
        View stop = arriveAtTheLighthouse(app, navigation);

        tap(stop.findViewById(R.id.play));
        idle();
        // Tapping play starts the service, and the button's description turns to Pause, the action
        // it now offers.
        assertTrue(service[0].isPlaying());
        assertEquals("Pause", stop.findViewById(R.id.play).getContentDescription());
        AudioManager audioManager = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Playing requests audio focus; the shadow keeps the last request that was made.
        assertNotNull(shadowOf(audioManager).getLastAudioFocusRequest());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The player's notification is the first one posted, and its action at index 1 is the
        // pause action.
        Notification playing = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("The Lighthouse", playing.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Pause", playing.actions[1].title.toString());

        // The pause action's pending intent is unwrapped to the intent it holds and delivered
        // straight to onStartCommand with flags 0 and start id 1, as the system does when the
        // action is tapped.
        Intent pause = shadowOf(playing.actions[1].actionIntent).getSavedIntent();
        service[0].onStartCommand(pause, 0, 1);
        idle();
        assertFalse(service[0].isPlaying());
        assertEquals("Play", stop.findViewById(R.id.play).getContentDescription());
        // Pausing gives the audio focus back, and the stop's button offers Play again.
        assertNotNull(shadowOf(audioManager).getLastAbandonedAudioFocusRequest());
    }
}
