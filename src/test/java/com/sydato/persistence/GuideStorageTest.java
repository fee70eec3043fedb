package com.sydato.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.sydato.android.home.GuideApi;
import com.sydato.android.home.guide_download.DownloadExtras;
import com.sydato.android.migration.MigrationDbUtils;
import com.sydato.android.network.GuideDownloadTask;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.AndroidSpaceFilePersister;
import com.sydato.persistence.spaces.DaoSpaceDbPersister;
import com.sydato.persistence.spaces.SharedPreferencesCurrentSpacePersister;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.BuilderInterceptor;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.rxdownloader.RxDownloader;
import com.sydato.server.GuideServer;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The storage jobs against the stand-in server: a guide's bundle is downloaded through the app's
 * download path, unpacked and opened, and its menu read back from its database; an older guide's
 * database is migrated when it is opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GuideStorageTest {
    private static final String HARBOUR = "harbour-events";
    private static final String CITY = "city-conferences";

    private Application app;

    @Before
    public void setUp() throws Exception {
        GuideServer.start();
        app = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_environment", app.getString(R.string.EXTERNAL))
                .putString("host_ip", InetAddress.getLoopbackAddress().getHostAddress())
                .commit();
        Persistence.setApplication(app);
        RetrofitProvider.init(app, new BuilderInterceptor.AuthHandler() {
            @Override
            public String getJwt() {
                return null;
            }

            @Override
            public void onUnauthorized() {
            }
        });
        RxDownloader.init(Schedulers.trampoline(), Schedulers.trampoline(), 1);
        SpacesManager.init(new AndroidSpaceFilePersister(app), new DaoSpaceDbPersister(app),
                new SharedPreferencesCurrentSpacePersister(app, HARBOUR), () -> null, () -> false);
        GuideSet.reInitialize(app, BaseSessionState.getInstance(), null);
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    /** Fetches the space from the server and keeps it as the current space. */
    private void joinSpace(String spaceUid) throws Exception {
        Space space = RetrofitProvider.newBuilderApi(SpacesApi.class).getSpace(spaceUid).execute().body();
        SpacesManager.get().add(space);
        SpacesManager.get().setCurrentSpace(spaceUid);
    }

    /** Fetches the guide's details and downloads its bundle for the space; rethrows a failure. */
    private HomeGuide download(int guideId, String spaceUid) throws Exception {
        HomeGuide guide = RetrofitProvider.newBuilderApi(GuideApi.class).getGuideDetails(guideId, null).execute().body();
        DownloadExtras extras = new DownloadExtras("test", null, "none", null, null, spaceUid, null);
        RxDownloader.getInstance().download()
                .addTask(new GuideDownloadTask(app, guide, extras, spaceUid, null))
                .build()
                .blockingLast();
        return guide;
    }

    private static List<String> names(List<GuideMenuItem> items) {
        List<String> names = new ArrayList<>();
        for (GuideMenuItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void downloadedGuideOpensWithItsMenu() throws Exception {
        joinSpace(HARBOUR);
        HomeGuide homeGuide = download(101, HARBOUR);

        Guide guide = GuideSet.get().get(homeGuide.getProductIdentifier());
        assertNotNull(guide);
        assertEquals(101, guide.getGuideId());
        assertEquals("Harbour Festival 2024", guide.getName());
        assertTrue(guide.getBundle().exists());
        assertNotNull(GuideSet.forSpace(HARBOUR).get(homeGuide.getProductIdentifier()));

        MenuItemsPersistence menu = Persistence.MENU_ITEMS_PERSISTENCE.get(101L);
        List<String> expected = new ArrayList<>();
        expected.add("Welcome");
        expected.add("Schedule");
        expected.add("Attendees");
        assertEquals(expected, names(menu.getRootMenuItems()));
        assertEquals("Welcome", menu.getCurrentItem().getName());
    }

    @Test
    public void olderGuideIsMigratedWhenOpened() throws Exception {
        joinSpace(CITY);
        HomeGuide homeGuide = download(102, CITY);

        Guide guide = GuideSet.get().get(homeGuide.getProductIdentifier());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(guide.getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            assertEquals(app.getResources().getStringArray(R.array.migrations).length, db.getVersion());
            Cursor columns = db.rawQuery("SELECT quick_info, registration_end_date FROM guidebook_event", null);
            columns.close();
        } finally {
            db.close();
        }

        List<GuideEvent> events = guide.getDatabase(app).getSession().getGuideEventDao().loadAll();
        assertEquals(1, events.size());
        assertEquals("Opening", events.get(0).getName());
        assertNull(events.get(0).getQuickInfo());
    }

    @Test
    public void bundleOfAGuideOfAnotherSpaceIsRefused() throws Exception {
        joinSpace(CITY);
        try {
            download(101, CITY);
            fail("The server gave a bundle of a guide that is not in the space");
        } catch (RxDownloader.DownloadFailedException expected) {
        }

        HomeGuide guide = RetrofitProvider.newBuilderApi(GuideApi.class).getGuideDetails(101, null).execute().body();
        assertFalse(GuideBundleFactory.get(guide.getProductIdentifier(), app).exists());
        assertNull(GuideSet.get().get(guide.getProductIdentifier()));
    }

    @Test
    public void migrationStepAddingAnExistingColumnLeavesTheTableAndGoesOn() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE guidebook_event (id INTEGER PRIMARY KEY, quick_info TEXT)");
        db.execSQL("INSERT INTO guidebook_event (id, quick_info) VALUES (1, 'kept')");

        int done = MigrationDbUtils.executeSqlScript(db,
                "ALTER TABLE guidebook_event ADD COLUMN quick_info TEXT;\n"
                        + "ALTER TABLE guidebook_event ADD COLUMN registration_end_date TEXT;\n");

        assertEquals(1, done);
        Cursor cursor = db.rawQuery("SELECT quick_info, registration_end_date FROM guidebook_event", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("kept", cursor.getString(0));
        cursor.close();
        db.close();
    }
}
