package com.sydato.android;

import static com.sydato.android.FeedTestSupport.runUntil;
import static com.sydato.android.GuideShellTestSupport.content;
import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.app.activity.menuitem_card.FolderCardView;
import com.sydato.android.app.activity.menuitem_card.MenuItemCard;
import com.sydato.android.app.activity.menuitem_card.MenuItemCardFragment;
import com.sydato.android.app.fragment.WebFragment;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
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
 * The guide's menu item cards home: the guide opens on a card for each item of its menu (a custom
 * list's card lists its places); a card opens its item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class MenuItemCardsTest {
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
    public void guideHomeShowsItsMenuAsCardsAndACardOpensItsItem() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Harbour Home");
        // The drawer's closing slide runs on drawn frames, which this host does not draw: it ends.
        ((DrawerLayout) shell.findViewById(R.id.folder)).closeDrawer(Gravity.START, false);

        assertTrue(content(shell) instanceof MenuItemCardFragment);
        // The cards below the cover fill more than a screen: each is scrolled to in turn.
        RecyclerView cards = shell.findViewById(R.id.cardsView);
        StringBuilder home = new StringBuilder();
        for (int i = 0; i < cards.getAdapter().getItemCount(); i++) {
            cards.scrollToPosition(i);
            idleFor(100);
            home.append(visibleText(cards));
        }
        assertTrue(home.toString(), home.toString().contains("Harbour FAQ"));
        assertTrue(home.toString(), home.toString().contains("Exhibitors"));
        assertTrue(home.toString(), home.toString().contains("Quayside Chandlery"));

        for (int i = 0; find(cards, "Harbour FAQ") == null && i < cards.getAdapter().getItemCount(); i++) {
            cards.scrollToPosition(i);
            idleFor(100);
        }
        tap(shell, "Harbour FAQ");
        Intent item = nextStartedActivity(app);
        assertEquals(ContainerActivity.class.getName(), item.getComponent().getClassName());
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, item).setup().get();
        idleFor(1000);
        assertTrue(content(page) instanceof WebFragment);
    }

    /**
     * A folder's card shows its rows (medium display type); reused for a folder shown without rows
     * (low display type, the guide's "Visitor Info"), it no longer shows the rows it showed before.
     */
    @Test
    public void folderCardReusedForAFolderWithoutRowsDropsTheOldRows() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Harbour Home");
        ((DrawerLayout) shell.findViewById(R.id.folder)).closeDrawer(Gravity.START, false);
        RecyclerView cards = shell.findViewById(R.id.cardsView);
        for (int i = 0; find(cards, "Visitor Info") == null && i < cards.getAdapter().getItemCount(); i++) {
            cards.scrollToPosition(i);
            idleFor(100);
        }
        FolderCardView folder = (FolderCardView) cards.findContainingItemView(find(cards, "Visitor Info"));

        GuideMenuItem low = Persistence.MENU_ITEMS_PERSISTENCE.get((long) GuideShellTestSupport.GUIDE).getItem(304L);
        GuideMenuItem medium = new GuideMenuItem(low.getId(), low.getGuideId(), low.getName(), low.getPurpose(),
                low.getUrl() + "&display_type=medium", low.getImage(), low.getParentId(), low.getRank());
        folder.setItem(new MenuItemCard(medium));
        runUntil(() -> !folder.isLayoutRequested());
        assertTrue(visibleText(folder), visibleText(folder).contains("Ferry Times"));
        folder.setItem(new MenuItemCard(low));
        // The card is laid out anew for the item it now shows.
        runUntil(() -> !folder.isLayoutRequested());
        assertFalse(visibleText(folder), visibleText(folder).contains("Ferry Times"));
    }
}
