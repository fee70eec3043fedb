package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.settings.SettingsActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The debug settings link is refused in this build, as its launcher says ("Only debug builds"):
 * the app says the link is not supported and starts as its launcher does, without the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class SettingsLinkTest {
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

    @Test
    public void theSettingsLinkIsRefused() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gb://settings"))).setup();
        assertEquals(app.getString(R.string.UNSUPPORTED_FEATURE), ShadowToast.getTextOfLatestToast());
        Intent next = nextStartedActivity(app);
        assertNotEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
