package com.sydato.android;

import com.squareup.picasso.Picasso;
import com.sydato.android.app.GuidebookApplication;
import com.sydato.chat.chatmanager.ChatManager;
import com.sydato.persistence.util.GlobalsUtil;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The app as a device's fresh process starts it, for tests with several cases: its start installs
 * the process's event bus and image loader, and Robolectric keeps statics between tests, so the
 * ones that an earlier test's app installed, the user it signed in (kept in memory), the chat
 * client it held and the conversations its screens showed are dropped first.
 */
public class FreshProcessApplication extends GuidebookApplication {

    @Override
    public void onCreate() {
        try {
            Field defaultInstance = EventBus.class.getDeclaredField("defaultInstance");
            defaultInstance.setAccessible(true);
            defaultInstance.set(null, null);
            Field picasso = Picasso.class.getDeclaredField("singleton");
            picasso.setAccessible(true);
            picasso.set(null, null);
            for (String held : new String[]{"chatClient", "pendingListeners"}) {
                Field chat = ChatManager.class.getDeclaredField(held);
                chat.setAccessible(true);
                chat.set(null, null);
            }
            Field openChannels = ChatManager.class.getDeclaredField("openChannels");
            openChannels.setAccessible(true);
            ((Map<?, ?>) openChannels.get(null)).clear();
            GlobalsUtil.CURRENT_USER = null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
