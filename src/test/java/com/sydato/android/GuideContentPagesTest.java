/*
 * Each test opens guide 101's shell with openShell, taps a drawer menu item, and checks what that
 * item shows. A web page loads in the shell's WebFragment. The video item and RSS item rows
 * instead start activities of their own. Robolectric only records these starts, so each test takes
 * the intent with nextStartedActivity and builds the activity from it. The video tests also reach
 * the server through the player's page and its JavaScript interface.
 */
package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.content;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapListItem;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.sydato.android.app.activity.RssInfoActivity;
import com.sydato.android.app.activity.WebActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.app.activity.video.VideoActivity;
import com.sydato.android.app.fragment.WebFragment;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowResolveInfo;

/**
 * The content pages of a guide's shell, each from its drawer menu item: a web page, a video, an RSS
 * feed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class GuideContentPagesTest {
    /**
     * Set afresh before each test from Robolectric's application; all of the class's helpers take
     * it.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Runs before each test, but the server is stopped only once, after the class's last test.
        TestServer.startFor(app);
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    /** The page loads in the shell; a page's "http+new:" link opens the linked page on a screen of its own. */
    @Test
    public void webPageMenuItemLoadsItsPageAndNewWindowLinks() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Harbour FAQ");

        assertTrue(content(shell) instanceof WebFragment);
        WebView page = content(shell).requireView().findViewById(R.id.webviewDisplay);
        // The shell's WebView keeps the URL it was told to load, so this shows which page the menu
        // item's link opened.
        assertEquals("http://localhost:8000/pages/harbour-faq/", shadowOf(page).getLastLoadedUrl());

        // Calls the page's WebViewClient directly, as a tap on the link in the page would. The
        // "http+new" address is expected to start a WebActivity rather than load in place.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http+new://localhost:8000/pages/ferry-times/");
        Intent window = nextStartedActivity(app);
        assertEquals(WebActivity.class.getName(), window.getComponent().getClassName());
        // Building the activity from the recorded intent runs its create and resume, which is when
        // it loads its page.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, window).setup().get();
        assertEquals("http://localhost:8000/pages/ferry-times/",
                shadowOf((WebView) activity.findViewById(R.id.webviewDisplay)).getLastLoadedUrl());
    }

    /** A video menu item opens the video screen, which plays the link's page. */
    @Test
    public void videoMenuItemPlaysItsVideo() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Harbour Film");

        // The video item starts VideoActivity instead of swapping the shell's content.
        Intent video = nextStartedActivity(app);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, video).setup().get();
        WebView player = activity.findViewById(R.id.webView);
        assertEquals("http://localhost:8000/pages/harbour-film/", shadowOf(player).getLastLoadedUrl());

        // the page's video, as the player's page fetches it: a clip there to play
        URL page = new URL(shadowOf(player).getLastLoadedUrl());
        // Takes the first video tag whose src attribute follows a space and is in double quotes.
        // Group 1 is the attribute's value.
        Matcher src = Pattern.compile("<video[^>]* src=\"([^\"]+)\"").matcher(new String(page.openStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(src.find());
        // Resolves the src against the page's URL, so a relative path works as it would in the
        // player.
        HttpURLConnection clip = (HttpURLConnection) new URL(page, src.group(1)).openConnection();
        assertEquals(200, clip.getResponseCode());
        // An exact match, so the clip must be served with this content type and nothing after it.
        assertEquals("video/mp4", clip.getContentType());
    }

    /** A link that the video's page opens through the player: a web link opens, a link of another kind does not. */
    @Test
    public void videoPageOpensOnlyWebLinks() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Harbour Film");
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, nextStartedActivity(app)).setup().get();
        // The object the player's page reaches under the JavaScript name "ok".
        Object page = shadowOf((WebView) activity.findViewById(R.id.webView)).getJavascriptInterface("ok");
        // Looked up by reflection and made accessible, so it can be invoked here as the page would
        // call it.
        Method click = page.getClass().getMethod("performClick", String.class);
        click.setAccessible(true);
        for (String link : new String[] {"tel:+441170000000", "https://harbour.example/film"}) {
            // An app is registered for each link's view intent. A link then goes unopened only
            // because of how the player handles it, not because nothing could open it.
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)),
                    ShadowResolveInfo.newResolveInfo("Opener", "com.example.opener", "com.example.opener.Open"));
            click.invoke(page, link);
        }
        // The tel link was clicked first, so if it had started anything that intent would come out
        // before the https one. Only the https link's view intent is queued.
        assertEquals("https://harbour.example/film", shadowOf(app).getNextStartedActivity().getDataString());
        // Nothing else was started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The feed's items come from the server's feed, newest first; a tap opens the item. */
    @Test
    public void rssMenuItemListsTheFeedAndOpensAnItem() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Harbour News");

        // The feed loads off the main thread, so the test waits until an item shows.
        waitUntil(() -> visibleText(shell).contains("Tall ships berth on Monday"));
        String text = visibleText(shell);
        // Newest first means the ferry timetable item comes before the tall ships item in the
        // shown text.
        assertTrue(text, text.indexOf("Ferry timetable for the festival") < text.indexOf("Tall ships berth on Monday"));

        tapListItem(shell, "Tall ships berth on Monday");
        // A tap on a feed row starts RssInfoActivity with the item.
        Intent item = nextStartedActivity(app);
        assertEquals(RssInfoActivity.class.getName(), item.getComponent().getClassName());
        RssInfoActivity activity = Robolectric.buildActivity(RssInfoActivity.class, item).setup().get();
        assertTrue(visibleText(activity), visibleText(activity).contains("Tall ships berth on Monday"));
    }
}
