/*
 * Tests the post screen reached from the feed's floating button, under Robolectric against the
 * test server, which is started before and stopped after every test. Each test signs in, opens the
 * feed in the guide shell and drives CreatePostActivity. It then checks the result twice: on the
 * server, by reading the feed back with FeedApi, and in the shell's visible text. Tagging a
 * session runs through a second activity whose result the test hands back itself, by building that
 * activity from the started intent and passing its result to the post screen.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.openShellOn;
import static com.sydato.android.FeedTestSupport.settle;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.tapText;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.pickMenuItem;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.feed.CreatePostActivity;
import com.sydato.android.feed.TagSessionActivity;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;
import com.sydato.persistence.cache.FeedCache;
import com.sydato.rest.rest.RetrofitProvider;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/**
 * Making a post from the feed's button: its text and a tagged session go to the server, and the
 * post shows at the top of the feed; an empty post is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h3000dp")
public class CreatePostTest {
    /**
     * The guide id whose feed serverFeed reads and whose local cache the empty-feed test clears.
     */
    private static final String HARBOUR_FESTIVAL = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa00000101";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void tearDown() {
        // Stops the server after every test; setUp starts it again before the next one.
        GuideServer.stop();
    }

    /** The signed-in user's feed, and the post screen opened from its button. */
    private CreatePostActivity openCreatePost(ContainerActivity shell) throws Exception {
        // Waits for a seeded card, so the feed has loaded before its button is tapped.
        waitForText(shell, "The tall ship is in!");
        tap(shell.findViewById(R.id.createPostFabButton));
        return startNext(app, CreatePostActivity.class);
    }

    private List<FeedCard> serverFeed() throws Exception {
        // Reads the feed straight from the server, synchronously, so a post's arrival is checked
        // apart from what the app shows. The tests take card 0 to be the newest post.
        return RetrofitProvider.newBuilderApi(FeedApi.class).getFeed(HARBOUR_FESTIVAL).execute().body().getCards();
    }

    @Test
    public void postWithATaggedSessionGoesToTheServerAndTopsTheFeed() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Feed");
        CreatePostActivity create = openCreatePost(shell);

        type(create.findViewById(R.id.post_text), "Meet me by the lighthouse");
        tap(create.findViewById(R.id.createPostTagSession));
        // The tag button starts TagSessionActivity for a result. The test builds that activity
        // from the same intent, taps a session, and returns the activity's result code and intent
        // to the post screen.
        ShadowActivity.IntentForResult request = shadowOf(create).getNextStartedActivityForResult();
        TagSessionActivity tagSession = Robolectric.buildActivity(TagSessionActivity.class, request.intent).setup().get();
        tapText(tagSession, "Photo walk on the quay");
        shadowOf(create).receiveResult(request.intent, shadowOf(tagSession).getResultCode(), shadowOf(tagSession).getResultIntent());
        waitForText(create, "Photo walk on the quay");

        menu(create, R.id.menu_post);
        FeedTestSupport.runUntil(create::isFinishing);
        assertTrue(create.isFinishing());

        Post sent = (Post) serverFeed().get(0);
        assertEquals("Meet me by the lighthouse", sent.getText());
        // The tag map's first value refers to the picked session by its object id, 500.
        assertEquals(500, sent.getTags().values().iterator().next().getObjectId());
        waitForText(shell, "Meet me by the lighthouse");
        // A smaller index in the visible text means the new post is shown above the seeded card.
        assertTrue(visibleText(shell).indexOf("Meet me by the lighthouse") < visibleText(shell).indexOf("The tall ship is in!"));
    }

    /** "Tag a person" lists the guide's attendees, narrowed by what follows the "@"; the picked one is posted and shown. */
    @Test
    public void aPersonTaggedFromTheListIsPostedAndShown() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Feed");
        CreatePostActivity create = openCreatePost(shell);
        EditText text = create.findViewById(R.id.post_text);
        text.setText("Knots with ");
        // The cursor is put at the end, so text appended next follows the existing words.
        text.setSelection(text.length());

        tap(create.findViewById(R.id.createPostTagPerson));
        View list = create.findViewById(R.id.tagAttendeesList);
        waitForText(create, "Dan Rigg");
        // Appending C narrows the attendee list, so a name that does not match C drops out.
        text.append("C");
        settle();
        assertFalse(visibleText(list), visibleText(list).contains("Dan Rigg"));
        // The "C" taken back, all of them show again.
        text.getText().delete(text.length() - 1, text.length());
        settle();
        assertTrue(visibleText(list), visibleText(list).contains("Dan Rigg"));
        text.append("C");
        settle();
        tapText(create, "Cora Reef");
        // Picking an attendee replaces the typed C with the attendee's full name.
        assertEquals("Knots with Cora Reef", text.getText().toString());

        shadowOf(create).clickMenuItem(R.id.menu_post);
        FeedTestSupport.runUntil(create::isFinishing);
        Post sent = (Post) serverFeed().get(0);
        // The attendee picked from the list is tagged by object id 600.
        assertEquals(600, sent.getTags().values().iterator().next().getObjectId());
        waitForText(shell, "Knots with Cora Reef");
    }

    /** A first post on a feed that could not load, its empty state shown, takes that state's place. */
    @Test
    public void aPostOnAnEmptyFeedReplacesItsEmptyState() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Photos");
        // Nothing of the feed is kept from before (its cache outlives a test), and the server is
        // out of reach.
        new FeedCache(app, HARBOUR_FESTIVAL).deleteAll();
        GuideServer.disconnect();
        GuideShellTestSupport.tapMenuItem(shell, "Feed");
        assertTrue(FeedTestSupport.runUntil(() -> shell.findViewById(R.id.emptyFeedView) != null));
        // The server is reachable again before posting, so the new post is accepted.
        GuideServer.start();
        tap(shell.findViewById(R.id.createPostFabButton));
        CreatePostActivity create = startNext(app, CreatePostActivity.class);
        type(create.findViewById(R.id.post_text), "First ashore");
        menu(create, R.id.menu_post);

        waitForText(shell, "First ashore");
        // The empty view is removed from the hierarchy rather than hidden, which is why
        // findViewById is expected to return null.
        FeedTestSupport.runUntil(() -> shell.findViewById(R.id.emptyFeedView) == null);
        assertNull(shell.findViewById(R.id.emptyFeedView));
    }

    @Test
    public void emptyPostIsNotSent() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        CreatePostActivity create = openCreatePost(openShellOn(app, "Feed"));
        // The card count is taken before anything is typed, so any send would show up as one card
        // more.
        int cards = serverFeed().size();

        // Text made only of spaces counts as blank.
        type(create.findViewById(R.id.post_text), "   ");
        // Blank, the post can't be sent: its Post is greyed once the screen has set it up.
        waitUntil(() -> create.findViewById(R.id.menu_post) != null && !create.findViewById(R.id.menu_post).isEnabled());
        assertEquals("the menu item Post is disabled",
                pickMenuItem(create.getWindow().getDecorView(), item -> item.getItemId() == R.id.menu_post));
        // settle gives any send a chance to happen before the checks that nothing was sent and the
        // screen stays open.
        settle();

        assertFalse(create.isFinishing());
        assertEquals(cards, serverFeed().size());
    }
}
