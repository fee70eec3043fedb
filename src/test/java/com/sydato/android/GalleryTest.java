/*
 * Drives one signed-in user through an album photo's gallery, end to end, against the local test
 * server. The user signs in and opens the guide's Photos menu item, and the first grid cell starts
 * the gallery; the later steps act on the second page, which is found by its caption. Each effect
 * is checked where it lands: like counts through the server's album request, the download through
 * the content resolver's recorded inserts, the report through the toast, sharing through the
 * chooser intent, and the comment on the post detail screen.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.findText;
import static com.sydato.android.FeedTestSupport.openShellOn;
import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.tapPopupChoice;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.swipe;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.feature.photos.gallery.GalleryActivity;
import com.sydato.android.feed.PostDetailActivity;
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
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/**
 * The photo gallery from an album photo: swiping to the next photo, liking it, commenting on it,
 * saving it to the device's pictures, reporting it and sharing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h3000dp")
public class GalleryTest {
    /**
     * The key that the album request in serverLikes is made with; the photos it returns are then
     * searched by id.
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
     * Reads the like count from the server's album list instead of from the screen, so a like
     * counts only once the app's request has reached the server.
     */
    private int serverLikes(int photoId) throws Exception {
        for (AlbumPhoto photo : RetrofitProvider.newBuilderApi(PhotoApi.class).getAlbum(HARBOUR_FESTIVAL, 500).execute().body()) {
            if (photo.getId() == photoId) {
                return photo.getLikeCount();
            }
        }
        // Returned when no photo with that id is in the list.
        return -1;
    }

    /** The gallery page that shows the caption. */
    private static View page(GalleryActivity gallery, String caption) {
        // Climbs from the caption's text view to the pager's direct child, which is the page
        // itself; the caption must already be on screen, since otherwise findText gives null.
        View view = findText(gallery.getWindow().getDecorView(), caption);
        while (!(view.getParent() instanceof ViewPager)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void galleryPhotoIsSwipedToLikedCommentedSavedReportedAndShared() throws Exception {
        signIn(app, "ada@example.com", "harbour-pass");
        ContainerActivity shell = openShellOn(app, "Photos");
        // The grid fills after the album loads; the loop waits until there are exactly two cells
        // before the first one is tapped.
        runUntil(() -> {
            RecyclerView grid = shell.findViewById(R.id.photos_recycler_view);
            return grid != null && grid.getChildCount() == 2;
        });
        tap(((RecyclerView) shell.findViewById(R.id.photos_recycler_view)).getChildAt(0));
        GalleryActivity gallery = startNext(app, GalleryActivity.class);
        ViewPager pager = gallery.findViewById(R.id.photo_gallery_view_pager);
        // Waiting for the first caption lets the pager settle, and the pager must start on item 0,
        // the photo that was tapped.
        waitForText(gallery, "Boats at berth 3");
        assertEquals(0, pager.getCurrentItem());

        // One swipe moves the pager one page on; the second caption, the index 1 and the poster's
        // name all show that it left item 0.
        swipe(pager, 1);
        View sunrise = page(gallery, "Sunrise over the lighthouse");
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Ben Pier", ((TextView) sunrise.findViewById(R.id.username)).getText().toString());

        tap(sunrise.findViewById(R.id.photo_like_container));
        // The like reaches the server asynchronously, so the server is polled; a failed request
        // counts as not yet, and the assertion after the loop reports the final count.
        runUntil(() -> {
            try {
                return serverLikes(500) == 1;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(1, serverLikes(500));

        // Saving and reporting come from the photo's overflow once the photo has loaded.
        runUntil(() -> sunrise.findViewById(R.id.photoOverflowMenuIcon).hasOnClickListeners());
        // The tap shows a popup list, and tapPopupChoice picks from the latest popup the shadow
        // app recorded, so each choice below needs its own tap on the icon first.
        tap(sunrise.findViewById(R.id.photoOverflowMenuIcon));
        tapPopupChoice(app, "Download photo");
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // The download is checked through the first insert the resolver recorded: it goes into the
        // external images collection and is named photo_500.jpg.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertEquals("photo_500.jpg", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));

        tap(sunrise.findViewById(R.id.photoOverflowMenuIcon));
        tapPopupChoice(app, "Report photo");
        // The report is confirmed only through the toast's text.
        runUntil(() -> "Reported".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Reported", ShadowToast.getTextOfLatestToast());

        // Share hands the photo's message to the system's chooser.
        tap(sunrise.findViewById(R.id.photoOverflowMenuIcon));
        tapPopupChoice(app, "Share");
        // The chooser is the next activity started, and the share text sits in the intent it
        // wraps, under EXTRA_TEXT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("A photo from Harbour Festival 2024: http://photos.example/guide/101/album/500/photo/500/",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // The comment count opens the photo's post detail, whose title must be the same poster's
        // name.
        tap(sunrise.findViewById(R.id.photoCommentCount));
        PostDetailActivity detail = startNext(app, PostDetailActivity.class);
        assertEquals("Ben Pier", ((TextView) detail.findViewById(R.id.postDetailTitle)).getText().toString());
        EditText comment = detail.findViewById(R.id.postDetailCommentText);
        type(comment, "What a sky");
        tap(detail.findViewById(R.id.postDetailSendIcon));
        // An emptied field is taken to mean the send has finished; after that, the comment is
        // looked for among the text views on screen.
        runUntil(() -> comment.getText().length() == 0);
        assertTrue(FeedTestSupport.findText(detail.getWindow().getDecorView(), "What a sky") != null);
    }
}
