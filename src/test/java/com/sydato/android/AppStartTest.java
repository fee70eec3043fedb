package com.sydato.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sydato.android.app.GuidebookApplication;
import com.sydato.rest.ApiUtils;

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

    @Test
    public void requestsNameTheAppsOwnSpaceFromTheStart() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GuidebookApplication);
        assertEquals(app.getString(R.string.app_uid), ApiUtils.getHeaders().get("GB-SPACEUID"));
    }
}
