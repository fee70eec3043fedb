package com.sydato.rxdownloader;

/**
 * How far a whole download has come: the bytes written out of the sizes known so far.
 */
public class DownloadProgress {

    private final long totalSize;
    private final long downloaded;

    public DownloadProgress(long totalSize, long downloaded) {
        this.totalSize = totalSize;
        this.downloaded = downloaded;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloaded() {
        return downloaded;
    }

    /** The share downloaded, from 0 to 1; 0 while no size is known. */
    public float getProgress() {
        return totalSize > 0 ? (float) downloaded / totalSize : 0;
    }
}
