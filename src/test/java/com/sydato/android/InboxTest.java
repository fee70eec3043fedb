/*
 * Opens the inbox from the guide shell's Messages menu item and checks the messages served by the
 * test server, then filters the list to unread messages and reads one. Reading a message opens its
 * link in the guide shell and, once the read state is stored, removes the message from the unread
 * list. The server is started before and stopped after every test.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.tapPopupChoice;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.feature.inbox.view.InboxActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The guide's Messages item opens its inbox: the guide's messages from the server, unread ones
 * marked; the spinner's Unread shows those alone, and a message read (tapped) leaves them and
 * opens its link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class InboxTest {
    /**
     * Set in setUp for each test, before the server is started against it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void tearDown() {
        // Stopped after every test, matching the per-test start in setUp.
        GuideServer.stop();
    }

    @Test
    public void messagesItemListsTheInboxAndAReadMessageLeavesTheUnreadOnes() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Messages");
        InboxActivity inbox = follow(app, InboxActivity.class);
        // Waits for the last expected message to load, so the whole list is present before its
        // text is read.
        waitForText(inbox, "Boat tours moved");
        String all = visibleText(inbox);
        // One contains check covers order and layout: the first message's title, body and date
        // lines, followed directly by the next title, joined by the line breaks visibleText puts
        // between views.
        assertTrue(all, all.contains("Welcome to the quay\nBadges are handed out at the harbour office from 08:30.\nJune 9, 2024\nBoat tours moved"));
        assertTrue(all, all.contains("Messages"));
        // A message from the server that must not show in this inbox, so the list is filtered
        // rather than showing every stored message.
        assertFalse(all, all.contains("Exhibitor deliveries"));

        // Opens the spinner's popup so the Unread choice can be tapped in it.
        tap(inbox.findViewById(R.id.spinner));
        tapPopupChoice(app, "Unread");
        // Gives the filtered list time to redraw before a row is tapped by its text.
        idleFor(500);
        tap(inbox, "Boat tours moved");
        // The message's link leads to ContainerActivity; follow checks that it was started.
        follow(app, ContainerActivity.class);
        // The read message is stored and the list read again off the main thread.
        waitUntil(() -> !visibleText(inbox).contains("Boat tours moved"));
        // Read only after the message has gone, so this is the filtered list after the store and
        // reload.
        String unread = visibleText(inbox);
        assertTrue(unread, unread.contains("Welcome to the quay"));
        assertFalse(unread, unread.contains("Boat tours moved"));
    }
}
