/*
 * Drives the guide's photo album through Robolectric against a local test server. Each test signs
 * in, opens the shell on Photos, waits for the grid to show the album's two photos, then picks an
 * image, captions it and posts it. setUp starts the server before each test and tearDown stops it,
 * so every test begins with the same two-photo album. The first test checks that the grid and the
 * server's album both reach three. The second stops the server before posting, finds the failure
 * notification, restarts the server and fires that notification's intent to retry.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.openShellOn;
import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.feed.CreatePostActivity;
import com.sydato.android.rest.api.PhotoApi;
import com.sydato.models.AlbumPhoto;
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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The guide's photo album from the shell's Photos item, and a photo added to it: picked, given a
 * caption, compressed and uploaded, then shown in the album.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h3000dp")
public class AlbumUploadTest {
    /**
     * Id of the album whose photos serverAlbum asks the server for.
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
        GuideServer.stop();
    }

    /**
     * Reads the album straight from the server through the app's Retrofit builder, not the UI, so
     * the tests check what was really stored; execute runs the call synchronously and the parsed
     * body is returned.
     */
    private List<AlbumPhoto> serverAlbum() throws Exception {
        return RetrofitProvider.newBuilderApi(PhotoApi.class).getAlbum(HARBOUR_FESTIVAL, 500).execute().body();
    }

    /** The album's photo button tapped, and an image file picked in the system's photo picker. */
    static CreatePostActivity pickPhoto(Application app, ContainerActivity shell) throws Exception {
        // The tap makes the shell start the picker for a result, which Robolectric records instead
        // of launching anything.
        tap(shell.findViewById(R.id.photo_upload_fab));
        ShadowActivity.IntentForResult picker = shadowOf(shell).getNextStartedActivityForResult();
        // The upload needs a real file it can read and compress, so the stub image is copied into
        // the app's cache; Files.copy throws if picked.png already exists there, so this runs once
        // per test.
        File picked = new File(app.getCacheDir(), "picked.png");
        Files.copy(Paths.get("stubs/media/photos/boats.png"), picked.toPath());
        // Answering the recorded request intent routes RESULT_OK and the file URI to the shell's
        // result handling, as if the user had chosen the image.
        shadowOf(shell).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return startNext(app, CreatePostActivity.class);
    }

    @Test
    public void albumShowsItsPhotosAndTakesAnUploadedOne() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Photos");
        // The album screen is built after the shell opens, so the grid is polled for before it is
        // read.
        runUntil(() -> shell.findViewById(R.id.photos_recycler_view) != null);
        RecyclerView grid = shell.findViewById(R.id.photos_recycler_view);
        // The adapter is only set and filled once the album has loaded, and the server's album
        // starts with two photos.
        runUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals(2, grid.getAdapter().getItemCount());

        CreatePostActivity upload = pickPhoto(app, shell);
        type(upload.findViewById(R.id.post_text), "Fireworks over the harbour");
        menu(upload, R.id.menu_post);

        // The same grid takes the new photo once the upload finishes, going from 2 to 3.
        runUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The server must have stored the photo with the caption typed above, not just the grid
        // showing it.
        List<AlbumPhoto> album = serverAlbum();
        assertEquals(3, album.size());
        assertTrue(album.stream().anyMatch(photo -> "Fireworks over the harbour".equals(photo.getCaption())));
    }

    @Test
    public void failedUploadIsSentAgainFromItsNotification() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Photos");
        // photosShown gives -1 until the grid and its adapter exist, so this wait also covers the
        // screen still being built.
        runUntil(() -> photosShown(shell) == 2);
        CreatePostActivity upload = pickPhoto(app, shell);
        // Post is greyed until the photo has a caption, once the screen has set it up.
        type(upload.findViewById(R.id.post_text), "Boats at the quay");

        // The server can't be reached: the upload fails, and its notification offers a retry.
        GuideServer.stop();
        menu(upload, R.id.menu_post);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The failure is only reported as a notification, so the test waits until one titled
        // Upload failed has been posted.
        runUntil(() -> failed(notifications) != null);
        Notification failed = failed(notifications);
        assertEquals("Upload failed. Tap to try again.", failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        TestServer.startFor(app);
        signIn(app, "ada@example.com", "harbour-pass");
        // Sending the notification's content intent retries the upload, now against the restarted
        // server.
        failed.contentIntent.send();
        // Signing in again remade the shell's album screen.
        runUntil(() -> photosShown(shell) == 3);
        // Three on the server, not four, shows the photo was stored once.
        assertEquals(3, serverAlbum().size());
        assertEquals(3, photosShown(shell));
    }

    /**
     * Looks the grid up on each call because the album screen is remade after signing in again, so
     * a grid held from before would no longer be the one shown; -1 means no grid or adapter yet.
     */
    private static int photosShown(ContainerActivity shell) {
        RecyclerView grid = shell.findViewById(R.id.photos_recycler_view);
        return grid != null && grid.getAdapter() != null ? grid.getAdapter().getItemCount() : -1;
    }

    /**
     * Returns the first posted notification whose title is exactly Upload failed, or null while
     * none is posted, which is the condition runUntil polls on.
     */
    private static Notification failed(NotificationManager notifications) {
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if ("Upload failed".contentEquals(notification.extras.getCharSequence(Notification.EXTRA_TITLE))) {
                return notification;
            }
        }
        return null;
    }
}
