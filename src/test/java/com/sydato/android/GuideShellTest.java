package com.sydato.android;

import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.GuideShellTestSupport.GUIDE;
import static com.sydato.android.GuideShellTestSupport.content;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapListItem;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.GuideShellTestSupport.textScrolledThrough;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.unreachable;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.SearchableActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.app.fragment.WebFragment;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.identity.IdentityActivity;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The guide's shell: the drawer's guide header, its drawer menu's folders, an item's module shown as the shell's content, and
 * back through the items shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class GuideShellTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void guideHeaderShowsTheGuideAndSearchesSharesAndExits() throws Exception {
        ContainerActivity shell = openShell(app);
        ((DrawerLayout) shell.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        idleFor(1000);
        View header = shell.findViewById(R.id.guideHeader);
        String shown = visibleText(header);
        assertTrue(shown, shown.contains("Harbour Festival 2024"));
        assertTrue(shown, shown.contains("Harbour Quay"));
        assertTrue(shown, shown.contains("2024"));

        tap(header, app.getString(R.string.SEARCH_GUIDE));
        assertEquals(SearchableActivity.class.getName(), nextStartedActivity(app).getComponent().getClassName());

        tap(header, app.getString(R.string.SHARE));
        Intent chooser = nextStartedActivity(app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).contains("Harbour Festival 2024"));

        tap(header, app.getString(R.string.MY_GUIDES));
        assertTrue(shell.isFinishing());
    }

    @Test
    public void folderOpensItsItemsTheItemShowsItsModuleAndBackReturnsHome() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Visitor Info");
        String folder = textScrolledThrough(shell);
        assertTrue(folder, folder.contains("Ferry Times"));
        assertFalse(folder, folder.contains("Harbour News"));

        tap(shell, "Visitor Info");
        String root = textScrolledThrough(shell);
        assertTrue(root, root.contains("Harbour News"));

        tapMenuItem(shell, "Visitor Info");
        tapListItem(shell, "Ferry Times");
        assertTrue(content(shell) instanceof WebFragment);
        MenuItemsPersistence menu = Persistence.MENU_ITEMS_PERSISTENCE.get((long) GUIDE);
        assertEquals(305L, (long) menu.getCurrentItem().getId());

        // The drawer's closing slide runs on drawn frames, which this host does not draw: it ends.
        ((DrawerLayout) shell.findViewById(R.id.folder)).closeDrawer(Gravity.START, false);
        shell.onBackPressed();
        idleFor(1000);
        assertEquals(menu.getHomeId(), (long) menu.getCurrentItem().getId());
        assertFalse(content(shell) instanceof WebFragment);
    }

    /**
     * An open drawer covers the shell's content (its scrim the rest): the home's cards beneath it
     * are neither read nor reached, and "Attendees" is the drawer's row, not the home's card.
     */
    @Test
    public void anOpenDrawerCoversTheHomeBeneathIt() throws Exception {
        ContainerActivity shell = openShell(app);
        View content = shell.findViewById(R.id.content);
        ((DrawerLayout) shell.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        idleFor(1000);

        assertEquals("", visibleText(content));
        assertTrue(String.valueOf(unreachable(content)).contains("is under the open drawer"));
        assertSame(find(shell.findViewById(R.id.scroll_view), "Attendees"), find(shell.getWindow().getDecorView(), "Attendees"));
    }

    /**
     * The guide's link on a fresh device makes its space current, with the space's theme, which
     * names the navbar's colour but not its text's: the shell's title takes the app's colour for
     * it (white), not black.
     */
    @Test
    public void coloursTheSpacesThemeLeavesOutAreTheApps() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/harbour-events/guide/101"))).setup();
        DownloadGuideActivity download = follow(app, DownloadGuideActivity.class);
        waitUntil(() -> download.findViewById(R.id.download).isEnabled());
        tap(download.findViewById(R.id.download));
        View toolbar = follow(app, ContainerActivity.class).findViewById(R.id.toolbar);
        assertEquals(0xff0a6e8a, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals(app.getColor(R.color.navbar_text_main), ((TextView) find(toolbar, "Harbour Home")).getCurrentTextColor());
    }

    /**
     * Signed in in the guide, the user's alerts badge sits small in a corner; the drawer's footer shows the user;
     * its code button opens the user's badge.
     */
    @Test
    public void drawerFooterShowsTheSignedInUserAndOpensTheirBadge() throws Exception {
        ContainerActivity shell = openShell(app);
        signIn(app, "ada@example.com", "harbour-pass");
        // Her alerts' count, fetched off the main thread, pops in as a small badge in the content's
        // corner, leaving the guide in view.
        View alert = shell.findViewById(R.id.alertInGuideView);
        runUntil(() -> find(alert, "3") != null);
        Rect count = new Rect();
        Rect content = new Rect();
        find(alert, "3").getGlobalVisibleRect(count);
        shell.findViewById(R.id.content).getGlobalVisibleRect(content);
        assertEquals(Math.round(18 * app.getResources().getDisplayMetrics().density), count.height());
        assertFalse(count.contains(content.centerX(), content.centerY()));
        ((DrawerLayout) shell.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        idleFor(1000);

        assertTrue(visibleText(shell.findViewById(R.id.attendeeFooter)).contains("Ada Quay"));
        tap(shell, app.getString(R.string.MY_CODE));
        Intent badge = nextStartedActivity(app);
        assertEquals(IdentityActivity.class.getName(), badge.getComponent().getClassName());
    }
}
