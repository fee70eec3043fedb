package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.Gravity;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sydato.android.app.activity.PasswordSplashActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The standalone build (resource qualifier mcc002) ships guide 101's bundle in its assets, made
 * from the seed data when the app is built: its first start unpacks it (nothing downloads it) and
 * opens it with its menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "mcc002")
public class StandaloneBundleTest {

    @After
    public void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void firstStartUnpacksTheBundledGuideAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        assertEquals(0, GuideSet.get().size());

        PasswordSplashActivity splash = startFromLauncher(app, PasswordSplashActivity.class);
        Guide guide = GuideSet.get().getDownloadedWithId(101);
        assertEquals("Harbour Festival 2024", guide.getName());
        type(splash.findViewById(R.id.passwordField), "lighthouse");
        tap(splash, app.getString(R.string.SUBMIT));

        ContainerActivity shell = follow(app, ContainerActivity.class);
        List<GuideMenuItem> menu = Persistence.MENU_ITEMS_PERSISTENCE.get(101L).getRootMenuItems();
        assertFalse(menu.isEmpty());
        ((DrawerLayout) shell.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        waitUntil(() -> visibleText(shell).contains(menu.get(0).getName()));
        // The drawer's list is longer than the screen: it is scrolled to each item in turn.
        ListView list = shell.findViewById(R.id.menu_items);
        for (int i = 0; i < menu.size(); i++) {
            list.setSelection(i + list.getHeaderViewsCount());
            idleFor(100);
            String item = menu.get(i).getName();
            assertTrue(item + " in " + visibleText(shell), visibleText(shell).contains(item));
        }
    }
}
