package com.sydato.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sydato.android.app.GuidebookApplication;
import com.sydato.rest.ApiUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (GuidebookApplication.onCreate): with no space on the device yet, the requests
 * it makes from then on already name the app's own space, so the spaces are set up before the
 * REST headers that read the current space.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * The app's start installs the process's event bus, which a device's fresh process does not
     * have yet; Robolectric keeps statics between the tests of one JVM, so the one an earlier test
     * made is dropped first.
     */
    @BeforeClass
    public static void freshProcess() throws Exception {
        Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
        defaultInstance.setAccessible(true);
        defaultInstance.set(null, null);
    }

    @Test
    public void requestsNameTheAppsOwnSpaceFromTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GuidebookApplication);
        assertEquals(app.getString(R.string.app_uid), ApiUtils.getHeaders().get("GB-SPACEUID"));
    }
}
