package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.download;
import static com.sydato.android.FeedTestSupport.findText;
import static com.sydato.android.FeedTestSupport.openShellOn;
import static com.sydato.android.FeedTestSupport.settle;
import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.tapText;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.registration.SignUpForkActivity;
import com.sydato.attendees.AttendeesActivity;
import com.sydato.attendees.NetworkingApi;
import com.sydato.models.Connection;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A guide's attendee list, opened from its attendees link: the signed-in user's incoming request
 * (accepted here), the connection suggested for a shared interest, the attendees and the user's
 * connections, all from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class AttendeeListTest {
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

    /** The names of the people the signed-in user is connected with, as the server has them. */
    private static List<String> connectionNames() throws Exception {
        List<String> names = new ArrayList<>();
        for (Connection connection : RetrofitProvider.newBuilderApi(NetworkingApi.class).getConnections().execute().body().getResults()) {
            names.add(connection.getUser().getFirstName());
        }
        return names;
    }

    private AttendeesActivity openAttendeesLink() throws Exception {
        download(app, FeedTestSupport.SPACE, FeedTestSupport.GUIDE);
        signIn(app, "ada@example.com", "harbour-pass");
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gb://guide/101/attendees"))).setup();
        return startNext(app, AttendeesActivity.class);
    }

    @Test
    public void attendeeListShowsRequestsSuggestionsAndConnectionsAndAcceptsARequest() throws Exception {
        AttendeesActivity list = openAttendeesLink();
        waitForText(list, "Dan Rigg");
        String all = visibleText(list.findViewById(R.id.attendeesList));
        // Dan shares Ada's interest in sailing; Ben asked to connect; Cora is a connection.
        assertTrue(all, all.contains("Dan Rigg\nShipwright, Rigg & Hull\nSailing\nConnect"));
        assertTrue(all, all.contains("Ben Pier\nAccept\nDecline"));
        // Ben's own row answers his request too: a Connect there would ask him again (refused).
        assertFalse(all, all.contains("Ben Pier\nConnect"));
        assertTrue(all, all.contains("Cora Reef\nPilot, Quayside Pilots\nConnected"));
        tap(list, "Connections");
        idleFor(500);
        String connections = visibleText(list.findViewById(R.id.connectionsList));
        assertTrue(connections, connections.contains("Cora Reef"));
        assertFalse(connections, connections.contains("Ben Pier"));

        tap(list, "All");
        idleFor(500);
        tapText(list, "Accept");
        assertTrue(runUntil(() -> visibleText(list.findViewById(R.id.attendeesList)).contains("Ben Pier\nConnected")));
        assertEquals(List.of("Cora", "Ben"), connectionNames());
    }

    /** The list's interest filter, from the shell's toolbar: Jazz leaves the one attendee who likes it. */
    @Test
    public void anInterestPickedInTheFilterNarrowsTheList() throws Exception {
        ContainerActivity shell = AttendeesTestSupport.openAttendeeList(app);
        waitForText(shell, "Dan Rigg");
        // The filter button comes into the toolbar once the guide's interests are loaded.
        StartPathTestSupport.waitUntil(() -> shell.findViewById(R.id.track_filter) != null);
        tap(shell.findViewById(R.id.track_filter));
        tap(ScheduleTestSupport.dialog(), "Jazz");
        tap(ScheduleTestSupport.dialog(), "Apply");
        assertTrue(runUntil(() -> !visibleText(shell.findViewById(R.id.attendeesList)).contains("Dan Rigg")));
        assertTrue(visibleText(shell), visibleText(shell.findViewById(R.id.attendeesList)).contains("Eve Sail"));
    }

    /** A refresh while the server is out of reach ends, and the list keeps the people it showed. */
    @Test
    public void aRefreshWhileTheServerIsOutOfReachKeepsTheList() throws Exception {
        ContainerActivity shell = AttendeesTestSupport.openAttendeeList(app);
        waitForText(shell, "Dan Rigg");
        GuideServer.disconnect();
        menu(shell, R.id.refresh);
        // The search, off while the list loads, comes back once the load has ended.
        assertTrue(runUntil(() -> shell.findViewById(R.id.no_action).isEnabled()));
        assertTrue(visibleText(shell.findViewById(R.id.attendeesList)).contains("Dan Rigg"));
    }

    /** The signed-in user's avatar in the toolbar has the size of the toolbar's icons (the search beside it). */
    @Test
    public void theToolbarsAvatarHasTheSizeOfAnIcon() throws Exception {
        ContainerActivity shell = AttendeesTestSupport.openAttendeeList(app);
        View avatar = shell.findViewById(R.id.currentUserAvatarView);
        Rect icon = ((TextView) shell.findViewById(R.id.no_action)).getCompoundDrawables()[0].getBounds();
        assertTrue(avatar.isShown());
        assertEquals(icon.width() + "x" + icon.height(), avatar.getWidth() + "x" + avatar.getHeight());
    }

    @Test
    public void signedOutConnectAsksToLogIn() throws Exception {
        ContainerActivity shell = openShellOn(app, "Attendees");
        waitForText(shell, "Dan Rigg");
        tap(findText(AttendeesTestSupport.row(shell, "Dan Rigg"), "Connect"));
        settle();
        assertEquals(SignUpForkActivity.class.getName(), nextStartedActivity(app).getComponent().getClassName());
    }
}
