package com.sydato.rxdownloader;

/**
 * A task together with the size its server announced for the file.
 */
public class DownloadData {

    private final DownloadTask task;
    private final long totalSize;

    public DownloadData(DownloadTask task, long totalSize) {
        this.task = task;
        this.totalSize = totalSize;
    }

    public DownloadTask getTask() {
        return task;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
