package com.sydato.android.app.activity.tour.media;

/**
 * Told of each media file's download by MediaFileDownloader: the bytes so far, its end, or its
 * failure.
 */
public interface ProgressListener {
    void onUpdate(String url, long totalBytesRead, long contentLength, boolean done);

    void onComplete(String url, long totalBytesRead);

    void onError(String url);
}
