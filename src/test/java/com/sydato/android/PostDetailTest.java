/*
 * Checks a feed post's detail screen, with native graphics on a screen 320 dp wide and 3000 dp
 * tall, where the width decides how many likers fit in the row. Each test signs in as a chosen
 * user or as no one, opens the shell on Feed, taps a card's text and takes the PostDetailActivity
 * that tap started. It then checks the screen and reads back through Retrofit what the taps
 * changed on the server. The server starts before each test and stops after it.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.openShellOn;
import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.settle;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.tapText;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.feed.PostDetailActivity;
import com.sydato.android.feed.UserLikesActivity;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.api.LikeApi;
import com.sydato.models.User;
import com.sydato.models.WhoLiked;
import com.sydato.models.feed.card.Comment;
import com.sydato.persistence.BaseSessionState;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's detail from its feed card: its comments, a new comment, a like given and taken back,
 * and everyone who likes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w320dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostDetailTest {
    /**
     * The same value goes with post ids 500 and 501 into both server reads below.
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
        // Stops the server after every test, so each setUp starts it again.
        GuideServer.stop();
    }

    /** The names of the users the server says like post 500. */
    private List<String> likersOfThePost() throws Exception {
        // Sends the signed-in session's data as the first argument, so a user must be signed in;
        // only first names are kept, which is why the waits compare with "Ben".
        WhoLiked whoLiked = RetrofitProvider.newBuilderApi(LikeApi.class).getWhoLikedObject(
                BaseSessionState.getInstance().getData(), HARBOUR_FESTIVAL, "comment.comment", 500).execute().body();
        List<String> names = new ArrayList<>();
        for (User user : whoLiked.getUserList()) {
            names.add(user.getFirstName());
        }
        return names;
    }

    /** The texts of the comments the server keeps on post 501, Ada's. */
    private List<String> commentsOnAdasPost() throws Exception {
        List<String> texts = new ArrayList<>();
        // Sends no session data, unlike the likers read above.
        for (Comment comment : RetrofitProvider.newBuilderApi(FeedApi.class)
                .getComments(HARBOUR_FESTIVAL, "comment.comment", 501).execute().body().getComments()) {
            texts.add(comment.getText());
        }
        return texts;
    }

    /** Finn, whom Ada blocked, finds her post's comment field barred, and its comment icon sends nothing. */
    @Test
    public void aBlockedUsersCommentIconSendsNoComment() throws Exception {
        signIn(app, "finn@example.com", "keel-pass");
        ContainerActivity shell = openShellOn(app, "Feed");
        tapText(shell, "Who else is going to the harbour history talk?");
        PostDetailActivity detail = startNext(app, PostDetailActivity.class);
        EditText comment = detail.findViewById(R.id.postDetailCommentText);
        // Finn is blocked by the post's author, and the wait ends once the comment field turns
        // disabled.
        runUntil(() -> !comment.isEnabled());
        // The comments before the tap are the baseline, so equality afterwards shows the tap added
        // none, whatever the post already held.
        List<String> before = commentsOnAdasPost();

        tap(detail.findViewById(R.id.postDetailCommentIcon));
        // settle lets pending work finish before the second server read is compared.
        settle();
        assertEquals(before, commentsOnAdasPost());
    }

    @Test
    public void adasLikeShowsOnThePostAndTheAdminPostOpensItsDetail() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Feed");
        // "1 comment" is the card's comment count, and tapping it opens the detail of Ben's post.
        tapText(shell, "1 comment");
        PostDetailActivity detail = startNext(app, PostDetailActivity.class);
        waitForText(detail, "On my way with the kids.");
        // Ada likes Ben's post on the server (her likes synced as she signed in).
        assertEquals("Liked", ((Button) detail.findViewById(R.id.postDetailLikeButton)).getText().toString());
        // The likers' row takes the width beside the button: five of the seven likers, and "+2".
        RecyclerView likers = detail.findViewById(R.id.postDetailLikesRecyclerView);
        // runUntil waits for layout to fill the row before the children are counted.
        runUntil(() -> likers.getChildCount() == 6);
        assertEquals(6, likers.getChildCount());
        assertEquals("+2", likers.getChildAt(5).findViewById(R.id.avatar).getContentDescription());

        // The admin post is tapped on the shell, which stays open beneath the detail.
        tapText(shell, "Welcome aboard");
        waitForText(startNext(app, PostDetailActivity.class), "The festival opens on the quay at 09:00.");
    }

    @Test
    public void signedOutAPostsDetailShowsWhoLikedIt() throws Exception {
        // No one signs in, yet the likers' row still fills to six children.
        ContainerActivity shell = openShellOn(app, "Feed");
        tapText(shell, "1 comment");
        PostDetailActivity detail = startNext(app, PostDetailActivity.class);
        waitForText(detail, "On my way with the kids.");
        RecyclerView likers = detail.findViewById(R.id.postDetailLikesRecyclerView);
        runUntil(() -> likers.getChildCount() == 6);
        assertEquals(6, likers.getChildCount());
        // No toast text was shown during the test.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postDetailShowsCommentsTakesOneAndLikesAndWhoLiked() throws Exception {
        signIn(app, "ben@example.com", "pier-pass");
        ContainerActivity shell = openShellOn(app, "Feed");
        tapText(shell, "1 comment");
        PostDetailActivity detail = startNext(app, PostDetailActivity.class);

        waitForText(detail, "On my way with the kids.");
        assertTrue(visibleText(detail).contains("The tall ship is in!"));

        EditText comment = detail.findViewById(R.id.postDetailCommentText);
        type(comment, "Berth 3 it is");
        // After the send, the field is cleared, the new comment ends a line of the page, and the
        // count goes from 1 to 2 comments.
        tap(detail.findViewById(R.id.postDetailSendIcon));
        runUntil(() -> comment.getText().length() == 0);
        assertTrue(visibleText(detail), visibleText(detail).contains("Berth 3 it is\n"));
        assertTrue(visibleText(detail).contains("2 comments"));

        Button like = detail.findViewById(R.id.postDetailLikeButton);
        // Ben has not liked the post yet, so the button reads Like; after the tap it reads Liked
        // at once, while the server's likers are polled.
        waitForText(detail, "Like");
        tap(like);
        assertEquals("Liked", like.getText().toString());
        // A failed read counts as not yet, so the wait keeps polling.
        runUntil(() -> {
            try {
                return likersOfThePost().contains("Ben");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(likersOfThePost().contains("Ben"));

        // The likers' row shows what fits and a count of the others, which opens them all.
        RecyclerView likers = detail.findViewById(R.id.postDetailLikesRecyclerView);
        runUntil(() -> likers.getChildCount() > 0);
        // The last child is the count of the other likers, whose avatar description starts with
        // "+"; tapping it opens UserLikesActivity.
        View others = likers.getChildAt(likers.getChildCount() - 1);
        assertTrue(String.valueOf(others.findViewById(R.id.avatar).getContentDescription()).startsWith("+"));
        tap(others);
        UserLikesActivity likes = startNext(app, UserLikesActivity.class);
        // That screen lists full names, while likersOfThePost returns first names only.
        for (String name : new String[]{"Cal Dock", "Dee Mast", "Ada Quay", "Dan Rigg"}) {
            waitForText(likes, name);
        }

        // A second tap takes the like back: the button returns to Like, and the server's likers
        // must lose Ben.
        tap(like);
        assertEquals("Like", like.getText().toString());
        runUntil(() -> {
            try {
                return !likersOfThePost().contains("Ben");
            } catch (Exception e) {
                return false;
            }
        });
        assertTrue(!likersOfThePost().contains("Ben"));
    }
}
