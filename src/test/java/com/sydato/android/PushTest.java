/*
 * Drives push handling end to end against the local test server, with guide 101 of the
 * harbour-events space downloaded before each case. One case waits for the device's channel
 * subscriptions to show up among the server's stored rows. It then feeds two guide messages
 * straight into a freshly created messaging service and checks which of them posts a notification
 * and where its tap leads. The other case signs in first, feeds a connection request and follows
 * the posted notification to the profile screen. Notifications are read back from Robolectric's
 * shadow of the system notification manager.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.Arrays;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.controller.FcmMessagingService;
import com.sydato.android.feature.user.profile.UserProfileActivity;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Pushes: the device registers its FCM token with the server for its channels (the app's and each
 * downloaded guide's); a push that FCM delivers to the app's messaging service posts its
 * notification, whose tap opens its link; one meant for another user posts nothing; a connection
 * request posts the connection notification, which opens the user's connections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class PushTest {
    private Application app;
    /**
     * Robolectric's shadow of this service records every posted notification, and those records
     * are what the assertions count and open.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestServer.startFor(app);
        // Downloading guide 101 gives the device a guide channel to subscribe to, the g101 that
        // the first case waits for.
        StartPathTestSupport.download(app, "harbour-events", 101);
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    /** Hands the app's messaging service a push with these data fields, as FCM delivers it. */
    private static void push(String... fields) throws InterruptedException {
        RemoteMessage.Builder message = new RemoteMessage.Builder("app@fcm.googleapis.com");
        // Fields come as key, value pairs, so push("t", "1") adds t=1; an odd count reads past the
        // end of the array and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) {
            message.addData(fields[i], fields[i + 1]);
        }
        // A new service instance is created for each push and its callback is called directly, as
        // FCM would call it; idle() then runs what the callback queued on the main looper, so its
        // posts are visible once push returns.
        Robolectric.buildService(FcmMessagingService.class).create().get().onMessageReceived(message.build());
        idle();
    }

    private static boolean subscribed(String channel) {
        for (JsonElement subscription : TestServer.stored("push_subscriptions")) {
            String channels = subscription.getAsJsonObject().get("channels").getAsString();
            // Each stored channels value is taken as a list with one delimiter character at each
            // end, so a value such as "[a1,g101]" splits into a1 and g101 and only exact entries
            // match; a space after a comma would stay in the entry, and a value shorter than two
            // characters throws.
            if (Arrays.asList(channels.substring(1, channels.length() - 1).split(",")).contains(channel)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theDeviceSubscribesItsGuidesChannelAndAGuideMessagePushOpensItsLink() throws Exception {
        // Registration runs in the background after start-up, so the case polls until the guide
        // channel is stored; the app's channel a1 is then checked too, with the stored rows as the
        // failure message.
        waitUntil(() -> subscribed("g101"));
        assertTrue(TestServer.stored("push_subscriptions").toString(), subscribed("g101") && subscribed("a1"));

        // Without g_id and with r set to 2, this push must post nothing, so the next push's
        // notification is the only one counted.
        push("t", "1", "m", "Someone else's news.", "u", "gb://guide/101", "disp", "1", "r", "2");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        push("t", "1", "m", "The 14:00 boat tour leaves from berth 3 today.", "u", "gb://guide/101",
                "g_id", "101", "disp", "1");
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("messagesChannel", notification.getChannelId());
        assertEquals("The 14:00 boat tour leaves from berth 3 today.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent plays the tap; follow then starts the activity it launched,
        // and the global guide shows that guide 101 was opened from the link.
        notification.contentIntent.send();
        follow(app, ContainerActivity.class);
        assertEquals(101, GlobalsUtil.GUIDE.getGuideId());
    }

    @Test
    public void aConnectionRequestPushPostsTheConnectionNotificationWhichOpensTheConnections() throws Exception {
        // The case signs in before the push, whereas the guide case needs no account.
        signIn(app, "ada@example.com", "harbour-pass");
        push("t", "4", "m", "Ben Pier wants to connect with you in Harbour Festival 2024.", "u",
                "gb://profile/connections/", "disp", "1", "r", "1", "meta", "{\"firstName\": \"Ben\"}");
        // Here the case polls for the notification instead of asserting at once after push, as the
        // guide case does.
        waitUntil(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("connectionsChannel", notification.getChannelId());
        assertEquals("Ben Pier wants to connect with you in Harbour Festival 2024.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(notification.getLargeIcon());
        notification.contentIntent.send();
        // The profile screen fills its connections in from the server, so both texts are awaited
        // rather than read once.
        UserProfileActivity profile = follow(app, UserProfileActivity.class);
        waitForText(profile, "Accept");
        waitForText(profile, "Cora Reef");
    }
}
