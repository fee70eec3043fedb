/*
 * Checks the guide's activity feed, opened through the shell's Feed item, against the posts and
 * cards the test server returns. The first test reads the feed signed out: the post button shows a
 * log-in dialog, then the path goes through the sign-up choice and the login screen, with results
 * handed back by hand, until the button opens the post screen. The photo test signs in, posts a
 * picked photo with text, then deletes it from the gallery its photo opens, and waits for the post
 * to leave the feed. The last test taps a photo's heart on the recent photos card twice and checks
 * the like count after each tap.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.inCardOf;
import static com.sydato.android.FeedTestSupport.openShellOn;
import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.tapPopupChoice;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.feature.photos.gallery.GalleryActivity;
import com.sydato.android.feed.CreatePostActivity;
import com.sydato.android.registration.LoginActivity;
import com.sydato.android.registration.SignUpForkActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The guide's activity feed, from the shell's Feed item: the server's posts and cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h3000dp")
public class FeedTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void tearDown() {
        // This stops the server that setUp started for the test.
        GuideServer.stop();
    }

    @Test
    public void feedShowsTheGuidesCardsAndSignedOutPostingLeadsToSignUp() throws Exception {
        ContainerActivity shell = openShellOn(app, "Feed");

        // The test waits for one post's text before taking a single snapshot of the screen, which
        // every card check below reads.
        waitForText(shell, "The tall ship is in!");
        String feed = visibleText(shell);
        // The list covers posts, a person's name and the server's other cards. Each failure
        // message carries the whole snapshot.
        for (String card : new String[]{"Who else is going to the harbour history talk?", "Ben Pier", "Welcome aboard",
                "Quayside Coffee", "Popular session", "Photo walk on the quay", "Harbour history talk"}) {
            assertTrue(card + " in " + feed, feed.contains(card));
        }

        // Signed out, a new post asks the user to sign in first, through the sign-up choice.
        tap(shell.findViewById(R.id.createPostFabButton));
        // When signed out, the post button opens a dialog instead of the post screen. Its positive
        // button leads to the sign-up choice.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Log in to create a post.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ActivityController<SignUpForkActivity> fork = Robolectric.buildActivity(SignUpForkActivity.class, nextStartedActivity(app)).setup();

        // Logged in from there (the fork stopped below the login screen), the user is back on the
        // feed, whose button now opens the post screen.
        tap(fork.get().findViewById(R.id.linkText));
        ShadowActivity.IntentForResult request = shadowOf(fork.get()).getNextStartedActivityForResult();
        fork.pause().stop();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, request.intent).setup().get();
        type(login.findViewById(R.id.email_field), "ada@example.com");
        type(login.findViewById(R.id.passwordField), "harbour-pass");
        tap(login.findViewById(R.id.providerAction));
        runUntil(login::isFinishing);
        fork.restart();
        shadowOf(fork.get()).receiveResult(request.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        // Receiving a successful login makes the fork finish, leaving the feed on top, whose
        // button now starts CreatePostActivity.
        assertTrue(fork.get().isFinishing());
        tap(shell.findViewById(R.id.createPostFabButton));
        startNext(app, CreatePostActivity.class);
    }

    /** A photo posted to the feed, then deleted from the gallery its photo opens, leaves the feed. */
    @Test
    public void aPhotoPostDeletedInItsGalleryLeavesTheFeed() throws Exception {
        // Signing in first lets the post button go straight to the post screen.
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Feed");
        waitForText(shell, "The tall ship is in!");
        tap(shell.findViewById(R.id.createPostFabButton));
        CreatePostActivity create = startNext(app, CreatePostActivity.class);
        tap(create.findViewById(R.id.createPostAddPhoto));
        // The picker's request is answered with a copy of a stub photo in the cache directory, as
        // the picked file.
        ShadowActivity.IntentForResult picker = shadowOf(create).getNextStartedActivityForResult();
        File picked = new File(app.getCacheDir(), "picked.png");
        Files.copy(Paths.get("stubs/media/photos/boats.png"), picked.toPath());
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Receiving the photo starts a second post screen, which takes the text and posts from its
        // menu.
        CreatePostActivity photoPost = startNext(app, CreatePostActivity.class);
        type(photoPost.findViewById(R.id.post_text), "Fireworks over the harbour");
        menu(photoPost, R.id.menu_post);

        // The photo in the new post's card gets its click listener only after the feed has loaded
        // it, so the test waits for it before tapping. The gallery's overflow icon is handled the
        // same way.
        View photo = inCardOf(shell, "Fireworks over the harbour", R.id.postCommentImage);
        runUntil(photo::hasOnClickListeners);
        tap(photo);
        GalleryActivity gallery = startNext(app, GalleryActivity.class);
        View overflow = inCardOf(gallery, "Fireworks over the harbour", R.id.photoOverflowMenuIcon);
        runUntil(overflow::hasOnClickListeners);
        tap(overflow);
        // Choosing Delete photo in the popup finishes the gallery. The feed is then expected to
        // drop the post without further input.
        tapPopupChoice(app, "Delete photo");
        runUntil(gallery::isFinishing);

        runUntil(() -> !visibleText(shell).contains("Fireworks over the harbour"));
        assertFalse(visibleText(shell), visibleText(shell).contains("Fireworks over the harbour"));
    }

    @Test
    public void aPhotoLikedOnTheRecentPhotosCardIsTakenBackByASecondTap() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Feed");
        // The recent photos card is found by its "2 photos added" text. Its first heart holds the
        // like count.
        waitForText(shell, "2 photos added");
        View heart = shell.findViewById(R.id.feedPhotoCardHeart1);
        TextView count = heart.findViewById(R.id.photo_like_count);
        // An empty count stands for no likes. The first tap shows 1, and the second tap clears it
        // back to empty. Each check runs straight after its tap, with no wait.
        assertEquals("", count.getText().toString());

        tap(heart.findViewById(R.id.photo_like_container));
        assertEquals("1", count.getText().toString());
        tap(heart.findViewById(R.id.photo_like_container));
        assertEquals("", count.getText().toString());
    }
}
