package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.download;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A guide link to a guide on the device, gb://space/{space}/guide/{id}, opens the guide's shell,
 * whose drawer holds the guide's menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class GuideLinkTest {

    private static final String SPACE = "harbour-events";
    private static final int GUIDE = 101;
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
    public void guideLinkOpensTheGuidesShellWithItsDrawerMenu() throws Exception {
        download(app, SPACE, GUIDE);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/" + SPACE + "/guide/" + GUIDE));
        Robolectric.buildActivity(LaunchActivity.class, link).setup();

        Intent shell = nextStartedActivity(app);
        assertEquals(ContainerActivity.class.getName(), shell.getComponent().getClassName());
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, shell).setup().get();

        List<GuideMenuItem> menu = Persistence.MENU_ITEMS_PERSISTENCE.get((long) GUIDE).getRootMenuItems();
        assertFalse(menu.isEmpty());
        ((DrawerLayout) activity.findViewById(R.id.folder)).openDrawer(Gravity.START, false);
        waitUntil(() -> visibleText(activity).contains(menu.get(0).getName()));
        // The drawer's list holds each item, in menu order; those below its fold scroll into view.
        ListView list = activity.findViewById(R.id.menu_items);
        assertEquals(menu.size(), list.getCount());
        for (int i = 0; i < menu.size(); i++) {
            assertEquals(menu.get(i).getName(), ((GuideMenuItem) list.getItemAtPosition(i)).getName());
        }
    }
}
