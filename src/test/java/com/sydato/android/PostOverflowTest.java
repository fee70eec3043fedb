/*
 * Drives a signed-in user's feed through the overflow popup of single posts, on a tall Robolectric
 * screen, and checks each choice's effect. The effects are checked on screen, on the test server,
 * on the clipboard or in the activity it starts. setUp starts the test server for the application
 * before every test and tearDown stops it after, so each test signs in and opens the shell's Feed
 * page itself.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.inCardOf;
import static com.sydato.android.FeedTestSupport.openShellOn;
import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.tapOverflowOf;
import static com.sydato.android.FeedTestSupport.tapPopupChoice;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitForImages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTools;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The overflow menu of a feed post: the signed-in user deletes their own post, reports another's
 * and copies its text, and shares a sponsor's post.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h3000dp")
public class PostOverflowTest {
    /**
     * Feed key passed to getFeed when onServer reads the posts back from the server.
     */
    private static final String HARBOUR_FESTIVAL = "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa00000101";
    private static final String OWN_POST = "Who else is going to the harbour history talk?";
    private static final String OTHERS_POST = "The tall ship is in! Berth 3, right by the fish market.";
    private static final String SPONSOR_POST = "Festival pass holders get a free espresso at the quay stall.";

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

    /**
     * Fetches the feed synchronously on the test thread through a new Retrofit API and reports
     * whether any Post card's text equals text exactly; cards of other types are skipped, and an
     * empty feed gives false.
     */
    private boolean onServer(String text) throws Exception {
        for (FeedCard card : RetrofitProvider.newBuilderApi(FeedApi.class).getFeed(HARBOUR_FESTIVAL).execute().body().getCards()) {
            if (card instanceof Post && text.equals(((Post) card).getText())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void ownPostIsDeletedOthersIsReportedAndCopied() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Feed");

        tapOverflowOf(shell, OWN_POST);
        tapPopupChoice(app, "Delete post");
        // Waits for the card to leave the screen, so the server check below runs only after the
        // app has acted on the choice.
        runUntil(() -> !visibleText(shell).contains(OWN_POST));
        assertFalse(visibleText(shell).contains(OWN_POST));
        // Reading the feed again from the server shows the post is gone there, not only hidden
        // from the list.
        assertFalse(onServer(OWN_POST));

        tapOverflowOf(shell, OTHERS_POST);
        tapPopupChoice(app, "Report post");
        // getTextOfLatestToast gives null until a toast is shown, so the comparison starts from
        // the literal and the wait condition never throws.
        runUntil(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Reported", ShadowToast.getTextOfLatestToast());

        // Each action opens the popup again from the same card's overflow button.
        tapOverflowOf(shell, OTHERS_POST);
        tapPopupChoice(app, "Copy");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(OTHERS_POST, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void sponsorPostIsSharedOnceWithItsImage() throws Exception {
        // Before sign-in, sets image_url on stored feed card 500 on the test server, so the feed
        // loaded afterwards carries that image.
        TestServer.editFeedCard(500, "image_url", "http://localhost:8000/media/guides/101/sponsor-300.png");
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Feed");
        ImageView image = (ImageView) inCardOf(shell, SPONSOR_POST, R.id.feedCardImage);
        // The image must have reached the card once before the cache is cleared below.
        waitForImages(() -> image.getDrawable() != null);
        // As after a guide update, the image is no longer in memory, so the share loads it again.
        PicassoTools.clearCache(Picasso.with(app));

        tapOverflowOf(shell, SPONSOR_POST);
        tapPopupChoice(app, "Share");
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it.
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The started intent carries the share itself under EXTRA_INTENT, as a chooser does.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        // No second activity was queued, so the share started exactly once although its image had
        // to be loaded again.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
