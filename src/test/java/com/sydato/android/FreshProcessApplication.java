package com.sydato.android;

import com.sydato.android.app.GuidebookApplication;
import com.sydato.persistence.util.GlobalsUtil;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The app as a device's fresh process starts it, for tests with several cases: its start installs
 * the process's event bus, and Robolectric keeps statics between tests, so the bus that an earlier
 * test's app installed, and the user it signed in (kept in memory), are dropped first.
 */
public class FreshProcessApplication extends GuidebookApplication {

    @Override
    public void onCreate() {
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
            GlobalsUtil.CURRENT_USER = null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
