package com.sydato.android;

import com.sydato.android.app.GuidebookApplication;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.sync.Edges;
import com.sydato.persistence.sync.TodoListResourceAsyncEdge;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.ApiUtil;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * The app as a device's fresh process starts it, for tests with several cases: its start installs
 * the process's event bus, and Robolectric keeps statics between tests, so the bus that an earlier
 * test's app installed is dropped first, as are the app database, the sync edges, the REST
 * adapters (with the server's address), the session and the current user and guide that an
 * earlier test's app made.
 */
public class FreshProcessApplication extends GuidebookApplication {

    @Override
    public void onCreate() {
        try {
            clear(EventBus.class, "defaultInstance");
            clear(Edges.class, "edges");
            clear(TodoListResourceAsyncEdge.class, "instance");
            clear(ApiUtil.class, "adapterSecure");
            clear(ApiUtil.class, "retrofitSecure");
            clear(BaseSessionState.class, "instance");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        GuidebookDatabase.resetDb();
        GlobalsUtil.reset();
        super.onCreate();
    }

    private static void clear(Class<?> type, String staticField) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }
}
