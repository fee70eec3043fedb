package com.sydato.rxdownloader;

/**
 * The bytes of one task's file written since its last progress event.
 */
public class FileProgress {

    private final DownloadTask task;
    private final long delta;

    public FileProgress(DownloadTask task, long delta) {
        this.task = task;
        this.delta = delta;
    }

    public DownloadTask getTask() {
        return task;
    }

    public long getDelta() {
        return delta;
    }
}
