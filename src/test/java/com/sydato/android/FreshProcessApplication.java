package com.sydato.android;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.provider.Settings;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

import com.squareup.picasso.Picasso;
import com.sydato.android.home.feed.HomeFeedManager;
import com.sydato.android.app.GuidebookApplication;
import com.sydato.android.appReview.persistence.AppReviewRequestManager;
import com.sydato.chat.chatmanager.ChatManager;
import com.sydato.android.attendance.util.GuideAccessManager;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.sync.Edges;
import com.sydato.persistence.sync.TodoListResourceAsyncEdge;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.ApiUtil;
import com.sydato.server.TestServer;
import com.sydato.util.lazy.Lazy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;

/**
 * The app as a device's fresh process starts it, for tests with several cases: its start installs
 * the process's event bus and image loader, and Robolectric keeps statics between tests, so the
 * ones that an earlier test's app installed are dropped first, as are the app database, the home's
 * cards, the sync
 * edges, the REST adapters (with the server's address), the session, the guide access checker
 * watching it, the current user and guide, the chat client and the conversations its screens
 * showed that an earlier test's app made. Its settings point at the replacement server from the
 * start, as a device's settings are before its process starts.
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
            clear(Picasso.class, "singleton");
            clear(AppReviewRequestManager.class, "instance");
            clear(ChatManager.class, "chatClient");
            clear(ChatManager.class, "pendingListeners");
            clear(HomeFeedManager.class, "repository");
            Field openChannels = ChatManager.class.getDeclaredField("openChannels");
            openChannels.setAccessible(true);
            ((Map<?, ?>) openChannels.get(null)).clear();
            // The tour preferences kept the earlier app's preferences file (a tour begun there).
            Field created = Lazy.class.getDeclaredField("created");
            created.setAccessible(true);
            created.set(Persistence.TOUR_PREFERENCES, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // An earlier test's background task (the alerts' unread count) may still ask for the
        // session while this app starts: from here on it reads this app's preferences, not the
        // earlier app's (whose signed-in user this app then took for its own).
        Persistence.setApplication(this);
        GuidebookDatabase.resetDb();
        GlobalsUtil.reset();
        forgetSignedInUser();
        TestServer.pointAppAt(this);
        // The device's id, which a device has from its first start.
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, Long.toHexString(new Random().nextLong()));
        installPlayServices();
        super.onCreate();
    }

    /**
     * The device has Google Play services and the Play Store, as a phone has them: installed,
     * enabled, of the version the app is built against and signed with Google's release
     * certificate (the first one the Play services library checks signatures against), so the
     * library's availability check says yes, as the stand-ins (stubs/: Maps, location) provide
     * them.
     */
    private void installPlayServices() {
        try {
            Field known = Class.forName("com.google.android.gms.common.zzh").getDeclaredField("zzx");
            known.setAccessible(true);
            Object release = ((Object[]) known.get(null))[0];
            Method bytes = Class.forName("com.google.android.gms.common.zze").getDeclaredMethod("getBytes");
            bytes.setAccessible(true);
            for (String name : new String[]{"com.google.android.gms", "com.android.vending"}) {
                PackageInfo info = new PackageInfo();
                info.packageName = name;
                info.versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
                info.signatures = new Signature[]{new Signature((byte[]) bytes.invoke(release))};
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = name;
                info.applicationInfo.enabled = true;
                Shadows.shadowOf(getPackageManager()).installPackage(info);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * What a new process no longer holds in memory of the signed-in user: the user, the session and
     * the guide access checker that watches it.
     */
    public static void forgetSignedInUser() {
        GlobalsUtil.CURRENT_USER = null;
        try {
            clear(BaseSessionState.class, "instance");
            clear(GuideAccessManager.class, "INSTANCE");
            Field loggedIn = GuideAccessManager.class.getDeclaredField("loggedIn");
            loggedIn.setAccessible(true);
            loggedIn.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> type, String staticField) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }
}
