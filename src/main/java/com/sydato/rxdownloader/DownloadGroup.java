/*
 * Merges per-task download callbacks into group-level ones, so a subclass sees its tasks as one
 * download. Each onItem method forwards to the task first and then updates the group's counters.
 * The group callback fires when a counter reaches the number of tasks. The framework must call
 * setTasksInternal before any onItem method, because the counters are compared against that list
 * and the cleanup map is seeded from it.
 */
package com.sydato.rxdownloader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DownloadGroup implements Downloadable {

    private List<DownloadTask> tasksInternal = new ArrayList<>();

    /**
     * Records for each task whether cleanUp has run; setTasksInternal seeds every task with false.
     */
    private Map<DownloadTask, Boolean> cleanUpMap = new HashMap<>();

    private boolean beforeDownloadOnce = false;

    private int sizeReceivedCount = 0;

    private int afterDownloadCount = 0;

    /**
     * Running sum of the sizes reported so far, passed as the group total with every progress
     * call.
     */
    private long downloadSize = 0;

    private long downloadedAmount = 0;

    public abstract List<DownloadTask> getTasks() throws IOException;

    // User callbacks
    @Override
    public void afterDownload() throws IOException {
    }

    @Override
    public void beforeDownload() throws IOException {
    }

    @Override
    public void cleanUp() {
    }

    @Override
    public void onProgressChanged(long totalSize, long downloaded, long delta) {
    }

    @Override
    public void onSizeReceived(long size) {
    }

    // Framework callbacks
    List<DownloadTask> getTasksInternal() {
        return tasksInternal;
    }

    void onItemAfterDownload(DownloadTask task) throws IOException {
        task.afterDownload();
        afterDownloadCount++;

        // Uses equality, so the group callback fires exactly once, on the call that matches the
        // task count; with three tasks it fires on the third call.
        if (afterDownloadCount == tasksInternal.size()) {
            afterDownload();
        }
    }

    void onItemBeforeDownload(DownloadTask task) throws IOException {
        // the group callback only runs for the first task
        if (!beforeDownloadOnce) {
            beforeDownload();
            beforeDownloadOnce = true;
        }
        task.beforeDownload();


    }

    /**
     * Synchronized because it guards the shared map and the all-cleaned check; the group cleanUp
     * runs only once every seeded task is marked true.
     */
    synchronized void onItemCleanUp(DownloadTask task) {
        if (cleanUpMap.get(task)) {
            // already cleaned up, don't call cleanup multiple times
            return;
        }

        // The task is marked before task.cleanUp runs, so a task whose cleanUp throws still counts
        // as cleaned and is not retried on a later call.
        cleanUpMap.put(task, true);
        task.cleanUp();


        boolean allCleanedUp = true;
        for (DownloadTask key : cleanUpMap.keySet()) {
            if (!cleanUpMap.get(key)) {
                allCleanedUp = false;
            }
        }

        if (allCleanedUp) {
            cleanUp();
        }
    }

    void onItemProgressChanged(DownloadTask task, long totalSize, long fileDownloaded, long amt) {
        task.onProgressChanged(totalSize, fileDownloaded, amt);
        // Group progress is the sum of deltas from all tasks against downloadSize; with tasks of
        // 1000 and 3000 bytes, a 500-byte chunk of either reports 500 of 4000.
        downloadedAmount += amt;
        onProgressChanged(downloadSize, downloadedAmount, amt);
    }

    void onItemSizeReceived(DownloadTask task, long bytes) {
        task.onSizeReceived(bytes);
        sizeReceivedCount++;
        downloadSize += bytes;

        if (sizeReceivedCount == tasksInternal.size()) {
            onSizeReceived(downloadSize);
        }
    }

    void setTasksInternal(List<DownloadTask> tasks) {
        tasksInternal = tasks;

        for (DownloadTask task : tasks) {
            cleanUpMap.put(task, false);
        }
    }
}
