/*
 * Describes one file to fetch: its URL, request headers and destination file. It also holds the
 * cancel flag that the download loop polls and hooks that subclasses can override. The framework
 * assigns parentGroup so that the task's events reach its group.
 */
package com.sydato.rxdownloader;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public class DownloadTask implements Downloadable {

    // META
    private String url;
    /**
     * When no headers are given this is an empty immutable map; each entry becomes a request
     * header.
     */
    private final Map<String, String> headers;

    private final File outFile;
    private boolean cancelled = false;
    private boolean cleanedUp = false;
    DownloadGroup parentGroup;

    public DownloadTask(String url, File outFile) {
        this(url, outFile, Collections.<String, String>emptyMap());
    }

    public DownloadTask(String url, File outFile, Map<String, String> headers) {
        this.url = url;
        this.outFile = outFile;
        this.headers = headers;
    }

    @Override
    public void afterDownload() throws IOException {
    }

    @Override
    public void beforeDownload() throws IOException {
    }

    /**
     * Package-private, so only the framework sets it; the download loop stops at its next chunk
     * once it is true.
     */
    void cancel() {
        cancelled = true;
    }

    @Override
    public void cleanUp() {
        // Set before the delete, so it stays true even when the delete fails.
        cleanedUp = true;

        // A missing file is fine, but a file that exists and cannot be deleted raises
        // CleanupFailedException.
        if (outFile.exists() && !outFile.delete()) {
            throw new CleanupFailedException();
        }
    }

    @Override
    public void onProgressChanged(long totalSize, long downloaded, long delta) {

    }

    @Override
    public void onSizeReceived(long size) {
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public File getOutFile() {
        return outFile;
    }

    public String getUrl() {
        return url;
    }

    boolean isCancelled() {
        return cancelled;
    }

    void setParentGroup(DownloadGroup parentGroup) {
        this.parentGroup = parentGroup;
    }

    private static class CleanupFailedException extends RuntimeException {}
}
