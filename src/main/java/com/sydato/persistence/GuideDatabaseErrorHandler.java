/*
 * Recovers a corrupted guide database by forcing a fresh download of that guide. SQLite calls the
 * DatabaseErrorHandler returned by newInstance; onCorruption logs the event and calls
 * resolveCorruption, which takes the product identifier from the name of the directory holding the
 * database file, zeroes the version fields in that bundle's manifest.json, builds a Guide from
 * summary.xml with zeroed versions and asks UpdateManager for a background update on the main
 * thread. After a successful request the handler registers on EventBus and, when a
 * GuideCorruptedUpdateFinished for that guide arrives, reinitialises the GuideSet if it no longer
 * holds the guide. The productIdentifier field carries the guide from resolveCorruption to that
 * event.
 */
package com.sydato.persistence;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.events.GuideCorruptedUpdateFinished;
import com.sydato.persistence.guide.updater.UpdateController;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.updatemanager.UpdateManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GuideDatabaseErrorHandler {
    private final Context context;
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;
    /**
     * Written by resolveCorruption and read by onEvent, so it names the last guide this instance
     * tried to recover.
     */
    private String productIdentifier;

    public static GuideDatabaseErrorHandler newInstance(final Context context, final Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        // The outer object only serves as the enclosing instance; the returned inner object has
        // its own context, receiver and productIdentifier fields and is the one SQLite calls.
        return new GuideDatabaseErrorHandler(context, eventAlarmReceiver).new ModernDatabaseErrorHandler(context, eventAlarmReceiver);
    }

    private GuideDatabaseErrorHandler(final Context context, final Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        this.context = context;
        this.eventAlarmReceiver = eventAlarmReceiver;
    }

    public void onCorruption(SQLiteDatabase db) {
        onCorruption(db.getPath());
    }

    public void onCorruption(String path) {
        // The exception is created only to record the corruption; nothing throws it.
        CrashLogger.logException(new SQLiteDatabaseCorruptException());

        // The handler waits for the finished-update event only when an update was actually
        // requested.
        boolean isSuccessful = resolveCorruption(path);
        if (isSuccessful) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideCorruptedUpdateFinished event) {
        // Unregisters on the first event of this type, whichever guide it names, so at most one
        // reset follows each registration.
        EventBus.getDefault().unregister(this);

        if (event.matches(productIdentifier)) {
            resetGuideSet(productIdentifier);
        }
    }

    private void resetGuideSet(String productIdentifier) {
        GuideSet guideSet = GuideSet.get();
        if (guideSet == null) {
            return;
        }
        Guide guide = guideSet.get(productIdentifier);

        // A guide still present in the set needs no reset; only a missing one leads to a full
        // reinitialisation.
        if (guide != null) {
            return;
        }

        GuideSet.reInitialize(context.getApplicationContext(), BaseSessionState.getInstance(), eventAlarmReceiver);
    }

    public boolean resolveCorruption(Database db) {
        // Only a StandardDatabase exposes the SQLiteDatabase whose file path is needed; other
        // wrappers give false.
        if (db instanceof StandardDatabase) {
            return resolveCorruption(((StandardDatabase) db).getSQLiteDatabase());
        }

        return false;
    }

    public boolean resolveCorruption(SQLiteDatabase db) {
        return resolveCorruption(db.getPath());
    }

    public boolean resolveCorruption(String path) {
        BundleLocator bundleLocator = new BundleLocator(path);
        productIdentifier = bundleLocator.getProductIdentifier();
        String bundlePath = bundleLocator.getBundlePath();

        // Recovery needs both a product identifier and a bundle directory; if either is empty
        // nothing on disk is touched.
        if (TextUtils.isEmpty(productIdentifier) || TextUtils.isEmpty(bundlePath)) {
            return false;
        }

        // A guide that is already updating is left alone, so a second update is not started for
        // it.
        if (UpdateController.isGuideUpdating(productIdentifier)) {
            return false;
        }

        // The manifest on disk is changed first, then the update is requested.
        ManifestUpdater manifestUpdater = new ManifestUpdater(bundlePath);
        manifestUpdater.updateManifest();

        final GuideUpdater guideUpdater = new GuideUpdater(context, productIdentifier);
        guideUpdater.forceGuideUpdate();

        return true;
    }

    public boolean isCorrupted(Database db) {
        return isCorrupted(((StandardDatabase) db).getSQLiteDatabase());
    }

    public boolean isCorrupted(SQLiteDatabase db) {
        try {
            // quick_check returns a single row reading "ok" for a sound database, or rows
            // describing the problems found; only the first row is read.
            Cursor cursor = db.rawQuery("PRAGMA quick_check", null);
            final String result;
            try {
                cursor.moveToNext();
                result = cursor.getString(0);
            } finally {
                cursor.close();
            }

            // The comparison ignores case; any other first row counts as corrupted.
            return !String.valueOf("ok").equalsIgnoreCase(result);
        } catch (SQLiteDatabaseCorruptException ex) {
            CrashLogger.logException(ex);
            return true;
        }
    }

    @SuppressLint("NewApi")
    private class ModernDatabaseErrorHandler extends GuideDatabaseErrorHandler implements DatabaseErrorHandler {
        private ModernDatabaseErrorHandler(Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
            super(context, eventAlarmReceiver);
        }

        @Override
        public void onCorruption(SQLiteDatabase db) {
            super.onCorruption(db);
        }
    }

    private class GuideUpdater {
        private final Context context;
        private final String prodId;

        public GuideUpdater(Context context, String prodId) {
            this.context = context;
            this.prodId = prodId;
        }

        private Guide makeGuideObject() {
            // Uses the unpacked bundle if present, otherwise extracts it from assets again, which
            // may give an InvalidGuideBundle.
            GuideBundle bundle = GuideBundleFactory.getExistingOrCreateFromAssets(prodId, context);
            String bundlePath = bundle.getRootPath();

            GuideSummary guideSummary = makeGuideSummary(bundlePath);
            // Without a readable summary.xml no Guide is built and forceGuideUpdate requests
            // nothing.
            if (guideSummary == null) {
                return null;
            }

            return new Guide(
                    bundle,
                    guideSummary,
                    (Application) context.getApplicationContext(),
                    eventAlarmReceiver);
        }

        private GuideSummary makeGuideSummary(final String bundlePath) {
            try {
                File summaryFile = new File(bundlePath + File.separator + "summary.xml");

                XmlPullParserFactory xmlFactory = XmlPullParserFactory.newInstance();
                XmlPullParser summaryParser = xmlFactory.newPullParser();
                InputStream summaryStream = FileUtils.openInputStream(summaryFile);
                try {
                    // The summary is parsed as UTF-8, and the stream is closed whether or not
                    // GuideSummary builds.
                    summaryParser.setInput(summaryStream, "utf-8");

                    GuideSummary guideSummary = new GuideSummary(summaryParser);
                    modifyGuideSummary(guideSummary);

                    return guideSummary;
                } finally {
                    summaryStream.close();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        private void modifyGuideSummary(final GuideSummary guideSummary) {
            if (guideSummary == null) {
                return;
            }

            // Both versions are set to 0, matching the values written to the manifest.
            guideSummary.guideVersion = 0;
            guideSummary.bundleVersion = 0;
        }

        private void requestGuideUpdate(final Guide guide) {
            // The update is launched from the main thread, whatever thread the corruption callback
            // ran on.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The flag is set before the launch, so it is already true when the background
                    // update starts.
                    UpdateController.setNeedUpdateCorrupted(true);
                    // The update targets the guide's product in the space that is current when the
                    // runnable runs.
                    UpdateManager.getInstance().createUpdateIntent(guide.getProductIdentifier(), SpacesManager.get().getCurrentSpace().getUid())
                            .launchBackgroundUpdate(context, eventAlarmReceiver);
                }
            });
        }

        public void forceGuideUpdate() {
            Guide guide = makeGuideObject();
            if (guide != null) {
                requestGuideUpdate(guide);
            }
        }
    }

    private class ManifestUpdater {
        private final String GUIDE_DB = "guide.db";
        private final String GUIDE_VERSION = "guideVersion";
        private final String BUNDLE_VERSION = "bundleVersion";
        private final String FILES = "files";
        private final String path;

        public ManifestUpdater(String path) {
            this.path = path;
        }

        private File findManifest() {
            String manifestPath = path + File.separator + "manifest.json";
            File manifestFile = new File(manifestPath);

            if (!manifestFile.exists()) {
                return null;
            }

            return manifestFile;
        }

        private JSONObject createJsonFrom(final File file) {
            try {
                String content = FileUtils.readFileToString(file, "utf-8");
                return new JSONObject(content);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        private boolean changeManifestProperties(final JSONObject manifest) {
            // Changes happen only when files, files.guide.db, guideVersion and bundleVersion are
            // all present; otherwise the manifest stays as it is.
            if (manifest == null || !manifest.has(FILES)) {
                return false;
            }

            try {
                JSONObject files = manifest.getJSONObject(FILES);
                if (!files.has(GUIDE_DB) || !manifest.has(GUIDE_VERSION) || !manifest.has(BUNDLE_VERSION)) {
                    return false;
                }

                // The guide.db entry inside files and the top-level guideVersion and bundleVersion
                // are each replaced by 0.
                changeProperty(files, GUIDE_DB, 0);
                changeProperty(manifest, GUIDE_VERSION, 0);
                changeProperty(manifest, BUNDLE_VERSION, 0);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }

            return true;
        }

        private void changeProperty(final JSONObject json, final String key, final int value) throws JSONException {
            json.put(key, value);
        }

        private void writeToManifest(final File file, final JSONObject manifest) {
            try {
                // The whole file is overwritten with the modified JSON encoded as UTF-8.
                FileUtils.writeByteArrayToFile(file, manifest.toString().getBytes("utf-8"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void updateManifest() {
            File file = findManifest();
            if (file == null) {
                return;
            }

            JSONObject manifest = createJsonFrom(file);
            // A null manifest from a read or parse failure also gives false, so nothing is
            // written.
            boolean success = changeManifestProperties(manifest);
            if (success) {
                writeToManifest(file, manifest);
            }
        }
    }

    private class BundleLocator {
        private final String bundlePath;
        private final String prodId;

        public BundleLocator(String path) {
            // For a database at /data/guides/abc/guide.db the bundle path is /data/guides/abc and
            // the product identifier is abc.
            bundlePath = new File(path).getParent();
            prodId = new File(bundlePath).getName();
        }

        public String getBundlePath() {
            return bundlePath;
        }

        public String getProductIdentifier() {
            return prodId;
        }
    }
}
