/*
 * Runs the app's guide storage path under Robolectric against the local GuideServer. Each test
 * joins a space through SpacesApi and fetches a guide's HomeGuide details. download() then fetches
 * the bundle zip with RxDownloader, unpacks it with GuideBundleFactory and rebuilds GuideSet, so
 * the guide can be looked up by its product identifier. setUp calls TestServer.startFor before
 * RetrofitProvider.init, so the clients built there read preferences that already point at the
 * server. Expected menu names come from the server's seed JSON, not from a copy kept in the test.
 */
package com.sydato.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.sydato.common.BaseGuidebookApplication;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.sydato.android.home.GuideApi;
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
import com.sydato.rest.Settings;
import com.sydato.rest.rest.BuilderInterceptor;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.rxdownloader.DownloadTask;
import com.sydato.rxdownloader.RxDownloader;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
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
@Config(application = GuideStorageTest.StorageApplication.class)
public class GuideStorageTest {
    /** The app's base application, without the rest of the app's start. */
    public static class StorageApplication extends BaseGuidebookApplication {
    }

    /**
     * Space uids seeded on the server; the tests fetch guide 101 under HARBOUR and guide 102 under
     * CITY.
     */
    private static final String HARBOUR = "harbour-events";
    private static final String CITY = "city-conferences";

    private Application app;
    /**
     * The zip path of the latest download() call. It is set even when the download throws, so a
     * test can check what a failed download left on disk.
     */
    private File partialDownload;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Starts the server and writes the API environment preferences before any REST client is
        // built in the following steps.
        TestServer.startFor(app);
        Persistence.setApplication(app);
        // The session handler gives no token and does nothing when the server answers
        // unauthorized.
        RetrofitProvider.init(app, new BuilderInterceptor.AuthHandler() {
            @Override
            public String getJwt() {
                return null;
            }

            @Override
            public void onUnauthorized() {
            }
        });
        // Trampoline schedulers run the downloader's work on the calling thread, so the whole
        // transfer happens inside the test thread.
        RxDownloader.init(Schedulers.trampoline(), Schedulers.trampoline(), 1);
        // SpacesManager is rebuilt from the on-disk persisters for every test, with HARBOUR passed
        // to the current-space persister.
        SpacesManager.init(new AndroidSpaceFilePersister(app), new DaoSpaceDbPersister(app),
                new SharedPreferencesCurrentSpacePersister(app, HARBOUR), () -> null, () -> false);
        // Rebuilt so each test starts from the guides on disk at this point; download() repeats
        // the call after unpacking.
        GuideSet.reInitialize(app, BaseSessionState.getInstance(), null);
    }

    /**
     * Runs once after all tests, while setUp starts the server before each one.
     */
    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    /** Fetches the space from the server and keeps it as the current space. */
    private void joinSpace(String spaceUid) throws Exception {
        // Fetched synchronously with execute(); the space is stored first and then selected by its
        // uid.
        Space space = RetrofitProvider.newBuilderApi(SpacesApi.class).getSpace(spaceUid).execute().body();
        SpacesManager.get().add(space);
        SpacesManager.get().setCurrentSpace(spaceUid);
    }

    /** The guide's details, as the app fetches them for a space. */
    private HomeGuide details(int guideId, String spaceUid) throws Exception {
        // Synchronous fetch. The product identifier of the returned HomeGuide names the zip, the
        // bundle folder and the GuideSet key.
        return RetrofitProvider.newBuilderApi(GuideApi.class).getGuideDetails(guideId, spaceUid).execute().body();
    }

    /**
     * Downloads the guide's bundle for the space with the app's downloader, from the address the
     * app's guide download asks, then unpacks it into the guide's bundle folder.
     */
    private void download(HomeGuide guide, String spaceUid) throws Exception {
        // The zip is written to the app's cache directory as <productIdentifier>.zip.
        File zip = new File(app.getCacheDir(), guide.getProductIdentifier() + ".zip");
        // Same form as the app's bundle address: the API host, the product identifier as a path
        // segment and the space as a query, e.g.
        // <host>/service/v5/guides/<id>/bundle/?space_uid=city-conferences.
        String url = String.format("%s/service/v5/guides/%s/bundle/?space_uid=%s", Settings.getAPIHost(app),
                guide.getProductIdentifier(), spaceUid);
        try {
            // blockingLast waits for the last emission and rethrows a failure; the refusal test
            // expects DownloadFailedException here.
            RxDownloader.getInstance().download()
                    .addTask(new DownloadTask(url, zip))
                    .build()
                    .blockingLast();
        } finally {
            partialDownload = zip;
        }
        // Unpacking is reached only if the download succeeded. The try-with-resources closes the
        // zip stream even when unpacking throws.
        try (InputStream in = new FileInputStream(zip)) {
            GuideBundleFactory.createFromZipFile(in, guide.getProductIdentifier(), app);
        }
        // Rebuilt after unpacking so that GuideSet.get() finds the new bundle by its product
        // identifier.
        GuideSet.reInitialize(app, BaseSessionState.getInstance(), null);
    }

    /**
     * Menu item names in the list's own order, for comparison with rootMenuNames.
     */
    private static List<String> names(List<GuideMenuItem> items) {
        List<String> names = new ArrayList<>();
        for (GuideMenuItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    /** The names of the guide's top-level menu rows in the server's seed data, by rank. */
    private static List<String> rootMenuNames(int guideId) throws Exception {
        // stubs/server-data.json is resolved against the working directory of the test run.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        List<JsonObject> rows = new ArrayList<>();
        // Rows of every guide entry with a matching id are collected. A top-level row is one whose
        // parent_id is JSON null or an empty string.
        for (JsonElement guide : data.getAsJsonArray("guides")) {
            if (guide.getAsJsonObject().get("id").getAsInt() != guideId) {
                continue;
            }
            for (JsonElement row : guide.getAsJsonObject().getAsJsonObject("bundle").getAsJsonObject("tables")
                    .getAsJsonArray("guidebook_menuitem")) {
                JsonElement parent = row.getAsJsonObject().get("parent_id");
                if (parent.isJsonNull() || parent.getAsString().isEmpty()) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        // Sorted by rank ascending, the order getRootMenuItems is expected to return; e.g. ranks
        // 2, 0, 1 give the rows in rank order 0, 1, 2.
        rows.sort(Comparator.comparingInt(row -> row.get("rank").getAsInt()));
        List<String> names = new ArrayList<>();
        for (JsonObject row : rows) {
            names.add(row.get("name").getAsString());
        }
        return names;
    }

    @Test
    public void downloadedGuideOpensWithItsMenu() throws Exception {
        joinSpace(HARBOUR);
        // Guide 101 is fetched under its own space, so the bundle request is expected to succeed.
        HomeGuide homeGuide = details(101, HARBOUR);
        download(homeGuide, HARBOUR);

        Guide guide = GuideSet.get().get(homeGuide.getProductIdentifier());
        assertNotNull(guide);
        assertEquals(101, guide.getGuideId());
        assertEquals("Harbour Festival 2024", guide.getName());
        assertTrue(guide.getBundle().exists());

        // The menu persistence is keyed by the guide id as a long, and its current item is
        // expected to be the seeded home row.
        MenuItemsPersistence menu = Persistence.MENU_ITEMS_PERSISTENCE.get(101L);
        assertEquals(rootMenuNames(101), names(menu.getRootMenuItems()));
        assertEquals("Harbour Home", menu.getCurrentItem().getName());
    }

    @Test
    public void olderGuideIsMigratedWhenOpened() throws Exception {
        // Guide 102 under CITY ships a bundle database that the app is expected to migrate when it
        // opens the guide.
        joinSpace(CITY);
        HomeGuide homeGuide = details(102, CITY);
        download(homeGuide, CITY);

        Guide guide = GuideSet.get().get(homeGuide.getProductIdentifier());
        // Opened directly and read-only, outside the DAO layer, to check the schema the migration
        // left behind.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(guide.getDatabasePath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            // The expected version equals the number of entries in R.array.migrations; e.g. five
            // entries mean version 5 after migrating.
            assertEquals(app.getResources().getStringArray(R.array.migrations).length, db.getVersion());
            // The query only has to compile: rawQuery throws if either added column is missing, so
            // the cursor is closed unread.
            Cursor columns = db.rawQuery("SELECT quick_info, registration_end_date FROM guidebook_event", null);
            columns.close();
        } finally {
            db.close();
        }

        // Read back through the DAO to check that the existing row survived and that the added
        // column is null for it.
        List<GuideEvent> events = guide.getDatabase(app).getSession().getGuideEventDao().loadAll();
        assertEquals(1, events.size());
        assertEquals("Opening", events.get(0).getName());
        assertNull(events.get(0).getQuickInfo());
    }

    @Test
    public void bundleOfAGuideOfAnotherSpaceIsRefused() throws Exception {
        // Details are fetched under HARBOUR, where guide 101 belongs, and the bundle is then
        // requested under CITY.
        HomeGuide guide = details(101, HARBOUR);
        joinSpace(CITY);
        try {
            // The server's refusal surfaces as DownloadFailedException from blockingLast; any
            // other exception fails the test.
            download(guide, CITY);
            fail("The server gave a bundle of a guide that is not in the space");
        } catch (RxDownloader.DownloadFailedException expected) {
        }

        // After a refusal the downloader is expected to have removed its zip, no bundle folder
        // exists, and GuideSet has no entry.
        assertFalse("the refused download left a partial file", partialDownload.exists());
        assertFalse(GuideBundleFactory.get(guide.getProductIdentifier(), app).exists());
        assertNull(GuideSet.get().get(guide.getProductIdentifier()));
    }
}
