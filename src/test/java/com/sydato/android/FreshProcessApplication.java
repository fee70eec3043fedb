package com.sydato.android;

import com.sydato.android.app.GuidebookApplication;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.util.GlobalsUtil;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The app as a device's fresh process starts it, for tests with several cases: its start installs
 * the process's event bus, and Robolectric keeps statics between tests, so the bus that an earlier
 * test's app installed, the user it signed in (kept in memory) and the database it opened (in its
 * own files' folder) are dropped first.
 */
public class FreshProcessApplication extends GuidebookApplication {

    @Override
    public void onCreate() {
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
            GlobalsUtil.CURRENT_USER = null;
            GuidebookDatabase.resetDb();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
