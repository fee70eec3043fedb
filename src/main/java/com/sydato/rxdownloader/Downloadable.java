package com.sydato.rxdownloader;

import java.io.IOException;

/**
 * The callbacks a download task or group gets while RxDownloader fetches its files.
 */
public interface Downloadable {

    void afterDownload() throws IOException;

    void beforeDownload() throws IOException;

    void cleanUp();

    void onProgressChanged(long totalSize, long downloaded, long delta);

    void onSizeReceived(long size);
}
