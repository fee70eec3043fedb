/*
 * Runs an incremental update of one guide's bundle. startUpdate records the product identifier in
 * a static in-flight list and enqueues the manifest request with this object as the callback. On a
 * good response, a background thread compares the stored manifest with the new one, saves the new
 * manifest in a temporary directory and submits each changed file to a five-thread pool. Workers
 * download into that directory, report progress through the static progressMap and retry once,
 * after eight seconds, on a second pool. The worker whose completion reaches the expected count
 * copies the files into the bundle root, copying the database last and reopening it on the
 * handler's thread. It then deletes removed files and reports finished.
 */
package com.sydato.persistence.guide.updater;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.google.gson.Gson;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.GuideDatabase;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.R;
import com.sydato.persistence.events.GuideCorruptedUpdateFinished;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.ApiUtils;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.Util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.commons.io.IOUtils;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateController implements Callback<GuideManifest> {

    /**
     * Shared by every controller and keyed by product identifier. Each pair is files done and
     * files expected. It is created lazily by the first constructor and is also the lock for
     * progress updates.
     */
    private static HashMap<String, Pair<Integer, Integer>> progressMap = null;
    /**
     * Product identifiers with an update in flight. Additions and removals synchronize on this
     * list itself.
     */
    private static ArrayList<String> guidesUpdating = new ArrayList<String>();
    /**
     * Static flag. When set, the worker that finishes an update clears it and posts
     * GuideCorruptedUpdateFinished.
     */
    private static boolean needUpdateCorrupted = false;
    private final OkHttpClient okHttpClient;
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;
    private final GuideBundle guideBundle;
    private String productIdentifier;
    private String spaceUid;
    private Context appContext;
    private UpdateHandler updateHandler;
    /**
     * Both pools are created in startUpdates: this one runs first attempts, and
     * fileRedownloadThreadPool runs the single retry of a failed file.
     */
    ExecutorService fileThreadPool;
    ExecutorService fileRedownloadThreadPool;

    /**
     * Number of worker completions that ends the update. It is filesToUpdate's size minus one when
     * manifest.json is listed, since no worker is submitted for it.
     */
    int numFilesAttemptedToUpdate = 0;
    private File tempDirectory;
    private ArrayList<String> filesToUpdate = new ArrayList<String>();
    private ArrayList<String> filesUpdated = new ArrayList<String>();
    /**
     * Both maps come from the manifest diff and map a file name to its version. requestFiles also
     * supplies the version query parameter on each download.
     */
    private HashMap<String, Double> deleteFiles = new HashMap<String, Double>();
    private HashMap<String, Double> requestFiles = new HashMap<String, Double>();
    /**
     * Created on the first successful response and not started again while it is still running.
     */
    private Thread startUpdatesThread = null;
    /**
     * Counts workers that finished a download. onResponse resets it before the file list thread
     * starts.
     */
    AtomicInteger finishedThreads = new AtomicInteger(0);

    public UpdateController(Guide guide, String spaceUid, Context context,
                            Class<? extends BroadcastReceiver> eventAlarmReceiver, UpdateHandler updateHandler) {
        // The bundle resolves the current guide's root directory and files, such as the stored
        // manifest.
        guideBundle = GuideBundleFactory.get(guide.getProductIdentifier(), context);
        this.okHttpClient = RetrofitProvider.client;
        this.eventAlarmReceiver = eventAlarmReceiver;
        // The map is static, so only the first controller creates it and later ones reuse the same
        // entries.
        if (progressMap == null) {
            progressMap = new HashMap<String, Pair<Integer, Integer>>();
        }
        this.productIdentifier = guide.getProductIdentifier();
        this.spaceUid = spaceUid;
        this.appContext = context;
        this.updateHandler = updateHandler;
    }

    private void appUpdateNeeded() {
        updateHandler.sendOnAppUpdateNeeded();
    }

    private void errorOccurred() {
        updateHandler.sendOnError();
    }

    public static boolean isGuideUpdating(String productIdentifier) {
        return guidesUpdating.contains(productIdentifier);
    }

    /**
     * Compares the app's gb_version integer resource with the manifest's minimum. For example,
     * gb_version 5 against a minimum of 6 returns true, and the update stops there.
     */
    private boolean needsAppUpdate(GuideManifest manifest) {
        int minAppVersion = manifest.getMinAppVersion();
        return appContext.getResources().getInteger(R.integer.gb_version) < minAppVersion;
    }

    private void noUpdatesAvailable() {
        updateHandler.sendOnNoUpdateAvailable();
    }

    /**
     * Takes the guide off the in-flight list under the lock that startUpdate checks and adds with.
     */
    private void removeFromUpdating() {
        synchronized (guidesUpdating) {
            guidesUpdating.remove(productIdentifier);
        }
    }

    private void onFinished() {
        removeFromUpdating();
        updateHandler.sendOnFinished();
    }

    /**
     * Forwards this guide's done and expected counts from progressMap to the handler.
     */
    private void onProgress() {
        Pair<Integer, Integer> progressForGuide = null;
        if (progressMap != null) {
            progressForGuide = progressMap.get(this.productIdentifier);
        }
        updateHandler.sendOnProgress(progressForGuide.first, progressForGuide.second);
    }

    private void onUpdateStarted() {
        updateHandler.sendOnUpdatedStarted();
    }

    /**
     * Static, so the flag applies to whichever controller next completes an update.
     */
    public static void setNeedUpdateCorrupted(boolean _needUpdateCorrupted) {
        needUpdateCorrupted = _needUpdateCorrupted;
    }

    /**
     * Seeds progress as 0 of requestFiles.size(). For a diff with a.png, b.png and manifest.json,
     * progress starts at 0 of 3, numFilesAttemptedToUpdate becomes 2, and two workers are
     * submitted. The manifest is skipped because the new one already sits in the temporary
     * directory.
     */
    private void startUpdates() {
        progressMap.put(this.productIdentifier, new Pair<Integer, Integer>(0, requestFiles.size()));
        numFilesAttemptedToUpdate = filesToUpdate.size();
        if (filesToUpdate.contains("manifest.json")) {
            numFilesAttemptedToUpdate--;
        }
        fileThreadPool = Executors.newFixedThreadPool(5);
        fileRedownloadThreadPool = Executors.newFixedThreadPool(5);
        for (String fileName : filesToUpdate) {
            if (fileName.equalsIgnoreCase("manifest.json")) {
                continue;
            }
            Runnable worker = new UpdateRunnable(fileName);
            fileThreadPool.submit(worker);
        }

    }

    /**
     * Canonical paths resolve ".." segments and symbolic links before the prefix test. A separator
     * is appended so that "/guides/abc" does not accept "/guides/abcd/x". When a path cannot be
     * resolved, the answer is false, so the file is rejected.
     */
    private static boolean isWithinDirectory(File directory, File file) {
        try {
            String directoryPath = directory.getCanonicalPath();
            if (!directoryPath.endsWith(File.separator)) {
                directoryPath = directoryPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(directoryPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True only when both guide.db-wal and guide.db-shm exist in the current bundle root. It is
     * checked before any files are copied there.
     */
    private boolean usesWriteAheadLogging() {
        File guideDirectory = guideBundle.getRootDirectory();
        File wal = new File(guideDirectory, "guide.db-wal");
        File shm = new File(guideDirectory, "guide.db-shm");

        return wal.exists() && shm.exists();
    }

    /**
     * The manifest request itself failed. Releasing the in-flight entry lets a later startUpdate
     * for this guide proceed.
     */
    @Override
    public void onFailure(Call<GuideManifest> call, Throwable t) {
        removeFromUpdating();
        errorOccurred();
    }

    @Override
    public void onResponse(Call<GuideManifest> call, Response<GuideManifest> response) {
        onUpdateStarted();
        if (!response.isSuccessful()) {
            removeFromUpdating();
            errorOccurred();
            return;
        }

        // Each early return first removes the guide from the in-flight list, then notifies the
        // handler.
        if (needsAppUpdate(response.body())) {
            removeFromUpdating();
            appUpdateNeeded();
            return;
        }
        GetUpdateFileListRunnable getUpdateFileListRunnable = new GetUpdateFileListRunnable(response.body());

        if (startUpdatesThread == null) {
            startUpdatesThread = new Thread(getUpdateFileListRunnable);
        }

        finishedThreads = new AtomicInteger(0);
        if (!(startUpdatesThread.isAlive())) {
            startUpdatesThread.start();
        }
    }

    /**
     * The check, the add and the enqueue happen under one lock, so two callers for the same guide
     * cannot both start. It returns false when the guide is already updating. The entry is later
     * removed on the failure, no-update, retry-exhausted and finish paths.
     */
    public boolean startUpdate(UpdateApi updateApi) {
        synchronized (guidesUpdating) {
            if (guidesUpdating.contains(productIdentifier)) {
                Log.d("Guidebook", "--------The current guide is updating " + this.productIdentifier
                        + " so we are going to cancel and try to let it finish.");

                return false;
            }
            guidesUpdating.add(productIdentifier);
            updateApi.getManifest(productIdentifier, spaceUid).enqueue(this);
            return true;
        }
    }


    private class GetUpdateFileListRunnable implements Runnable {
        private GuideManifest newManifest;
        private GuideManifest oldManifest;

        public GetUpdateFileListRunnable(GuideManifest manifest) {
            this.newManifest = manifest;
        }

        /**
         * Merges the diff into the shared maps and lists, then either starts the download workers
         * or, when nothing needs fetching, sends both the no-update and error events and releases
         * the in-flight entry.
         */
        private void getListOfFilesToUpdate() throws JSONException {
            ManifestDiffHelper.Diff diff = ManifestDiffHelper.getFileChanges(oldManifest, newManifest);

            requestFiles.putAll(diff.getFilesToUpdate());
            deleteFiles.putAll(diff.getFilesToDelete());

            filesToUpdate.addAll(diff.getFilesToUpdate().keySet());

            if (requestFiles.size() != 0) {
                startUpdates();
            } else {
                noUpdatesAvailable();
                errorOccurred();
                removeFromUpdating();
            }
        }

        /**
         * The saved manifest replaces the downloaded one only when its bundle and guide versions
         * both match. If the file is missing, the downloaded manifest stays in use.
         */
        private void loadManifestFromPreviousUpdate(int bundleVersion, int guideVersion) {
            File manifestFile = new File(tempDirectory.toString() + File.separator + "manifest.json");

            FileInputStream manifestSteam = null;

            try {
                manifestSteam = new FileInputStream(manifestFile);
                BufferedReader manifestBuffer = new BufferedReader(new InputStreamReader(manifestSteam));
                final GuideManifest manifest = RetrofitProvider.getGson().fromJson(manifestBuffer, GuideManifest.class);

                if (bundleVersion == manifest.getBundleVersion()
                        && guideVersion == manifest.getGuideVersion()) {
                    newManifest = manifest;
                }

            } catch (FileNotFoundException e) {
                //we don't have to do anything here
            } finally {
                IOUtils.closeQuietly(manifestSteam);
            }
        }

        /**
         * When there is no manifest in the bundle yet, an empty manifest with zero versions and no
         * files stands in for it.
         */
        private GuideManifest loadOldManifest() {
            File manifestFile = guideBundle.getFile("manifest.json");

            FileInputStream manifestSteam = null;

            try {
                manifestSteam = new FileInputStream(manifestFile);
                BufferedReader manifestBuffer = new BufferedReader(new InputStreamReader(manifestSteam));
                return RetrofitProvider.getGson().fromJson(manifestBuffer, GuideManifest.class);

            } catch (FileNotFoundException e) {
                return new GuideManifest(0, 0, 0, 0, new HashMap<String, Double>());
            } finally {
                IOUtils.closeQuietly(manifestSteam);
            }
        }

        @Override
        public void run() {
            try {
                // The file list work runs on its own thread because it reads and writes files.
                this.oldManifest = loadOldManifest();
                Integer bundleVersion = newManifest.getBundleVersion();
                Integer guideVersion = newManifest.getGuideVersion();
                tempDirectory = GuideBundle.getTemporaryGuideBundleDirectory(productIdentifier, appContext);

                if (tempDirectory.exists()) { //the update process could have been interrupted, reload the manifest from that
                    // This case keeps the existing temporary directory and any files already in
                    // it. The other case writes the new manifest there, so an interrupted run can
                    // pick it up next time.
                    loadManifestFromPreviousUpdate(bundleVersion, guideVersion);
                } else {
                    tempDirectory.mkdir();
                    //save the manifest to a file...
                    File manifestFile = new File(tempDirectory.toString() + File.separator + "manifest.json");
                    Gson gson = RetrofitProvider.getGson();
                    Writer writer = new FileWriter(manifestFile);
                    gson.toJson(newManifest, writer);
                    writer.flush();
                    writer.close();
                }

                // The diff runs after tempDirectory is set, because the workers it starts write
                // into that directory.
                getListOfFilesToUpdate();
            } catch (JSONException | IOException e) {
                e.printStackTrace();
                removeFromUpdating();
                errorOccurred();
            }
        }

    }

    /**
     * Downloads one bundle file into the temporary directory. The worker whose completion reaches
     * numFilesAttemptedToUpdate installs the whole update.
     */
    private class UpdateRunnable implements Runnable {
        /**
         * True on the single retry. A second failure ends the whole update instead of retrying
         * again.
         */
        private boolean isRedownload = false;
        private String requestFile;

        UpdateRunnable(String requestFile) {
            this.requestFile = requestFile;
        }

        UpdateRunnable(String requestFile, boolean isRedownload) {
            this.requestFile = requestFile;
            this.isRedownload = isRedownload;
        }

        /**
         * A first failure sleeps eight seconds on the current pool thread, then queues a retry on
         * the retry pool. A failed retry uses shutdownNow, which interrupts the other running
         * workers, reports an error, deletes the temporary directory and releases the in-flight
         * entry.
         */
        private void attemptRedownload(String filename) {
            if (!isRedownload) {
                try {
                    Thread.sleep(8000);
                    Runnable attemptAgain = new UpdateRunnable(filename, true);
                    fileRedownloadThreadPool.submit(attemptAgain);
                } catch (Exception e) {
                    Log.d("Guidebook", "There was an error sleeping...." + e);
                }
            } else {
                fileThreadPool.shutdownNow();
                fileRedownloadThreadPool.shutdownNow();
                errorOccurred();
                tempDirectory.delete();
                removeFromUpdating();
            }
        }

        /**
         * location is joined to file names by plain concatenation, so it must end with a
         * separator. Each non-database file replaces its counterpart in the bundle. A failure on
         * one file is logged and the loop moves on to the next. The "not deleted" log also fires
         * when there was no old file to delete.
         */
        private void copyFilesAndDeleteFromTemp(String location) {
            File dbFile = null;
            File[] files = tempDirectory.listFiles();
            boolean isUsingWAL = usesWriteAheadLogging();
            for (File file : files) {

                if (file.getName().equalsIgnoreCase("guide.db")) {
                    dbFile = file;
                } else {
                    try {
                        File toBeDeleted = new File(location + file.getName());
                        boolean success = false;
                        if (toBeDeleted.exists()) {
                            success = toBeDeleted.delete();
                        }
                        if (!success) {
                            Log.e("Guidebook", "File not deleted: " + toBeDeleted);
                        }
                        try (InputStream inputStream = new FileInputStream(file);
                             OutputStream outputBuffer =
                                     new BufferedOutputStream(new FileOutputStream(location + file.getName()))) {

                            IOUtils.copyLarge(inputStream, outputBuffer);
                        }

                    } catch (FileNotFoundException e) {
                        Log.e("Guidebook", "file does not exist: " + file);
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.e("Guidebook", "IOException copying file: " + file);
                        e.printStackTrace();
                    } catch (Exception e) {
                        Log.e("Guidebook", "Catch all exception : ");
                        e.printStackTrace();
                    }
                }
            }

            // the database is copied last, then reopened
            try {
                if (dbFile != null) {

                    // The WAL state was read before the copy loop. Deleting the old -wal and -shm
                    // files keeps them from being paired with the replaced database file.
                    if (isUsingWAL) {
                        File wal = new File(location + dbFile.getName() + "-wal");
                        File shm = new File(location + dbFile.getName() + "-shm");

                        wal.delete();
                        shm.delete();
                    }

                    File toBeDeleted = new File(location + dbFile.getName());
                    toBeDeleted.delete();
                    InputStream inputStream = new FileInputStream(dbFile);
                    OutputStream outputBuffer =
                            new BufferedOutputStream(new FileOutputStream(location + dbFile.getName()));

                    IOUtils.copy(inputStream, outputBuffer);

                    inputStream.close();
                    outputBuffer.close();

                    // Reopened on the handler's thread, in one step with dropping the guide's cached
                    // persistences, so that thread never queries through the closed old helper.
                    String databasePath = toBeDeleted.getAbsolutePath();
                    updateHandler.post(() -> {
                        GuideDatabase.reopenDatabase(databasePath, appContext, eventAlarmReceiver);
                        Persistence.clearGuideScope(productIdentifier);
                    });
                }
            } catch (FileNotFoundException e) {
                Log.e("Guidebook", "file does not exist: " + dbFile);
                e.printStackTrace();
            } catch (IOException e) {
                Log.e("Guidebook", "IOException copying file: " + dbFile);
                e.printStackTrace();
            }

            Util.deleteDirectory(tempDirectory);
        }

        /**
         * Skips manifest.json, because the new manifest was just copied into the bundle. Any entry
         * whose path escapes location, such as "../other/guide.db", is logged and left alone.
         */
        private void deleteFiles(String location) {
            for (String file : deleteFiles.keySet()) {
                if (file.equalsIgnoreCase("manifest.json")) {
                    continue;
                }
                File toBeDeleted = new File(location + file);
                if (!isWithinDirectory(new File(location), toBeDeleted)) {
                    Log.e("Guidebook", "File outside of guide directory not deleted: " + file);
                    continue;
                }
                toBeDeleted.delete();
            }
        }

        @Override
        public void run() {
            String url;

            try {
                // The file name is URL-encoded before it goes into the path. UTF-8 is always
                // available on Java, so the checked exception is only wrapped.
                url = String.format("%s/service/v5/guides/%s/bundle/%s?space_uid=%s", Settings.getAPIHost(appContext),
                        productIdentifier, URLEncoder.encode(requestFile, "UTF-8"), spaceUid);
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException(e);
            }

            try {
                // Double.toString supplies the version parameter, so a version of 3 is sent as
                // "version=3.0".
                HttpUrl httpUrl = HttpUrl.parse(url)
                        .newBuilder()
                        .addQueryParameter("version", requestFiles.get(requestFile).toString())
                        .build();

                final Request request = ApiUtils.setSecureHeaders(new Request.Builder().url(httpUrl));
                okhttp3.Response response = okHttpClient.newCall(request).execute();
                // A non-2xx reply is closed and turned into an IOException, so it takes the same
                // retry path as a lost connection.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException(response.message());
                }

                InputStream inputStream = response.body().byteStream();
                if (tempDirectory == null) { //if something really bad went wrong this is to prevent a nullpointer exception
                    tempDirectory = GuideBundle.getTemporaryGuideBundleDirectory(productIdentifier, appContext);
                }

                // File.delete fails on a non-empty directory, so files other workers have already
                // downloaded stay in place. The directory is recreated only if it was actually
                // removed.
                if (tempDirectory.exists()) {
                    tempDirectory.delete();
                }

                if (!tempDirectory.exists()) {
                    tempDirectory.mkdir();
                }
                File newFile = new File(tempDirectory.toString() + File.separator + this.requestFile);
                // Rejects manifest file names such as "../x" that would resolve outside the
                // temporary directory.
                if (!isWithinDirectory(tempDirectory, newFile)) {
                    inputStream.close();
                    throw new IOException("Invalid file name: " + this.requestFile);
                }

                try (OutputStream outputStream = new FileOutputStream(newFile)) {
                    IOUtils.copy(inputStream, outputStream);
                } finally {
                    response.close();
                }
                // filesUpdated is shared by all workers; it and the progress update are serialized
                // on progressMap.
                synchronized (progressMap) {
                    filesUpdated.add(requestFile);
                    progressMap.put(productIdentifier, new Pair<Integer, Integer>(filesUpdated.size(), filesToUpdate.size()));
                    onProgress();
                }
            } catch (MalformedURLException e) {
                Log.e("Guidebook", "Malformed DL URL");
                attemptRedownload(requestFile);
            } catch (IOException e) {
                Log.e("Guidebook", "-- No connection available?!");
                e.printStackTrace();
                // Returning here keeps a failed attempt from being counted. The retry worker
                // counts once it succeeds.
                attemptRedownload(requestFile);
                return;
            }

            // With two files to fetch, the first success returns 1 and the second returns 2, which
            // reaches numFilesAttemptedToUpdate and starts the install below.
            int finished = finishedThreads.addAndGet(1);

            if (finished >= numFilesAttemptedToUpdate) {

                // The directory is resolved again here because a failed retry may have removed it
                // while this worker was running.
                tempDirectory = GuideBundle.getTemporaryGuideBundleDirectory(productIdentifier, appContext);
                String currentGuidePackage = guideBundle.getRootPath();
                copyFilesAndDeleteFromTemp(currentGuidePackage);
                deleteFiles(currentGuidePackage);
                Log.d("Guidebook", "Attempting to delete the temporary directory");
                tempDirectory.delete();

                if (needUpdateCorrupted) {
                    setNeedUpdateCorrupted(false);
                    new GuideCorruptedUpdateFinished(productIdentifier).post();
                }

                progressMap.remove(productIdentifier);
                // Unlike the retry failure path, these calls let already-queued tasks run and
                // interrupt no one.
                fileThreadPool.shutdown();
                fileRedownloadThreadPool.shutdown();
                onFinished();
            }
        }
    }

    /**
     * Callbacks for update events, keyed by a guide's numeric id. It extends Serializable so a
     * listener can be stored in serialized state.
     */
    public interface UpdateControllerListener extends Serializable {
        void onAppUpdateNeeded();

        void onError(long guideId);

        void onFinished(long guideId);

        void onNoUpdateAvailable(long guideId);

        void onUpdateStarted(long guideId);

        void onProgress(long guideId, int current, int max);
    }
}
